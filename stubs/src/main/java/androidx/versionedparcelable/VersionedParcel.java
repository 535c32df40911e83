// Stand-in for androidx.versionedparcelable.VersionedParcel (versionedparcelable AAR): the abstract base of
// VersionedParcelParcel, holding the shared method and class caches and declaring the reads and writes it implements.
package androidx.versionedparcelable;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public abstract class VersionedParcel {
    /** Read methods, write methods and parcelable classes, shared with every child parcel. */
    public final ArrayMap<String, Method> mReadCache;
    public final ArrayMap<String, Method> mWriteCache;
    public final ArrayMap<String, Class> mParcelizerCache;

    public VersionedParcel(ArrayMap<String, Method> readMethods, ArrayMap<String, Method> writeMethods,
                           ArrayMap<String, Class> classes) {
        this.mReadCache = readMethods;
        this.mWriteCache = writeMethods;
        this.mParcelizerCache = classes;
    }

    /** Closes the field being written. */
    public abstract void a();

    /** Creates a child parcel over the current block. */
    public abstract VersionedParcel createSubParcel();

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
