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
    public abstract void closeField();

    /** Creates a child parcel over the current block. */
    public abstract VersionedParcel createSubParcel();

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    /** Moves to the field with this id; false when it is absent. */
    public abstract boolean readField(int fieldId);

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    /** Starts writing the field with this id. */
    public abstract void setOutputField(int fieldId);

    public abstract void writeBoolean(boolean value);

    public abstract void writeByteArray(byte[] value);

    public abstract void writeCharSequence(CharSequence text);

    public abstract void writeInt(int value);

    public abstract void writeParcelable(Parcelable parcelable);

    public abstract void writeString(String value);
}
