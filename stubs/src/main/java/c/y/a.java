// Stand-in for androidx.versionedparcelable.VersionedParcel (minified c.y.a): the abstract base of c.y.b_2,
// holding the shared method and class caches and declaring the reads and writes b_2 implements.
package c.y;

import android.os.Parcelable;

import java.lang.reflect.Method;

public abstract class a {
    /** Read methods, write methods and parcelable classes, shared with every child parcel. */
    public final c.f.a<String, Method> a_4;
    public final c.f.a<String, Method> b;
    public final c.f.a<String, Class> c;

    public a(c.f.a<String, Method> readMethods, c.f.a<String, Method> writeMethods, c.f.a<String, Class> classes) {
        this.a_4 = readMethods;
        this.b = writeMethods;
        this.c = classes;
    }

    /** Closes the field being written. */
    public abstract void a();

    /** Creates a child parcel over the current block. */
    public abstract a b();

    public abstract boolean f();

    public abstract byte[] g();

    public abstract CharSequence h();

    /** Moves to the field with this id; false when it is absent. */
    public abstract boolean i(int fieldId);

    public abstract int j();

    public abstract <T extends Parcelable> T l();

    public abstract String n();

    /** Starts writing the field with this id. */
    public abstract void p(int fieldId);

    public abstract void q(boolean value);

    public abstract void r(byte[] value);

    public abstract void s(CharSequence text);

    public abstract void t(int value);

    public abstract void u(Parcelable parcelable);

    public abstract void v(String value);
}
