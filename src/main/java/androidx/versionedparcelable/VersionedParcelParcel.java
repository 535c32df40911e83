/*
 * Reads and writes versioned fields on an android.os.Parcel, framing each field as an int size, an
 * int id and then the value. setOutputField() opens a field by reserving the size slot, and
 * closeField(), which setOutputField() also calls first, goes back and fills it in. On the read
 * side readField() hops from header to header using the stored sizes until it meets the wanted id,
 * leaving the parcel just past that header. The other read and write methods pass straight through
 * to the parcel, so both sides must use them in the same order.
 */
package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import app.util.Utils;

import java.lang.reflect.Method;

public class VersionedParcelParcel extends VersionedParcel {

    /**
     * Maps each output field id to the parcel position of its size slot, which closeField()
     * returns to.
     */
    public final SparseIntArray d;
    public final Parcel e_4;
    /**
     * Read limit: readField() stops hopping once j reaches it.
     */
    public final int g;
    public final String h;
    public int i;
    /**
     * Id of the last field header read by readField(); -1 before any has been read.
     */
    public int k;
    /**
     * Parcel offset of the next field header to read; starts at f and grows by each field's size.
     */
    public int j;
    public final int f;


    public VersionedParcelParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
                new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }


    public VersionedParcelParcel(Parcel parcel, int start, int parcelSize, String prefix,
                ArrayMap<String, Method> readMethods, ArrayMap<String, Method> writeMethods, ArrayMap<String, Class> classes) {
        super(readMethods, writeMethods, classes);
        this.d = new SparseIntArray();
        // -1 means no field is open yet, so the first setOutputField() has nothing to close.
        this.i = -1;
        this.j = 0;
        this.k = -1;
        this.e_4 = parcel;
        this.f = start;
        this.g = parcelSize;
        this.j = this.f;
        this.h = prefix;

    }


    @Override
    public void closeField() {
        // Does nothing until setOutputField() has opened a field.
        int currentFieldId = this.i;
        if (currentFieldId >= 0) {
            // write the finished field's size into the slot reserved at its start
            int fieldStart = this.d.get(currentFieldId);
            int position = this.e_4.dataPosition();
            this.e_4.setDataPosition(fieldStart);
            // The size counts the 8-byte header too: a field opened at 100 holding one int ends at
            // 112, so 12 is written at 100, and j + 12 in readField() lands on the next header.
            this.e_4.writeInt(position - fieldStart);
            this.e_4.setDataPosition(position);
        }
    }


    @Override
    public VersionedParcel createSubParcel() {
        Parcel parcel = this.e_4;
        int position = parcel.dataPosition();
        int end = this.j;
        // j still equal to f means no header has been read, so the sub-parcel may run to the outer
        // limit g; otherwise it ends at the next unread header.
        if (end == this.f) {
            end = this.g;
        }
        // The sub-parcel starts at the current position and shares this parcel's three caches.
        return new VersionedParcelParcel(parcel, position, end, Utils.appendTwoToBuilder(new StringBuilder(), this.h, "  "),
                this.mReadCache, this.mWriteCache, this.mParcelizerCache);
    }


    @Override
    public boolean readBoolean() {
        return this.e_4.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        // -1 is what writeByteArray() writes for a null array.
        int length = this.e_4.readInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        this.e_4.readByteArray(bytes);
        return bytes;
    }


    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.e_4);
    }


    @Override
    public boolean readField(int fieldId) {
        // skip ahead field by field until the wanted id is reached
        while (true) {
            int offset = this.j;
            // With no headers left, the answer is whether the last one read was the wanted id.
            if (offset >= this.g) {
                return this.k == fieldId;
            }

            int current = this.k;
            if (current == fieldId) {
                return true;
            }

            String str = String.valueOf(current);
            // Ids are compared as decimal strings, not numbers: with current 10 and fieldId 9,
            // "10" sorts before "9", so the search goes on. A current id that sorts after the
            // wanted one returns false without moving j.
            boolean inOrder = str.compareTo(String.valueOf(fieldId)) <= 0;
            if (!inOrder) {
                return false;
            }

            // Seeks to the next header; since size covers header and value, j + size is the header
            // after it.
            this.e_4.setDataPosition(this.j);
            int size = this.e_4.readInt();
            this.k = this.e_4.readInt();
            this.j += size;
        }
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return this.e_4.readParcelable(VersionedParcelParcel.class.getClassLoader());
    }


    @Override
    public int readInt() {
        return this.e_4.readInt();
    }

    @Override
    public String readString() {
        return this.e_4.readString();
    }


    @Override
    public void setOutputField(int fieldId) {
        this.closeField();
        this.i = fieldId;
        // Records where the size slot begins so closeField() can come back to it.
        this.d.put(fieldId, this.e_4.dataPosition());
        // Placeholder size, overwritten by closeField() when the field ends.
        this.e_4.writeInt(0);
        this.e_4.writeInt(fieldId);
    }


    @Override
    public void writeBoolean(boolean value) {
        // Stored as a full int; readBoolean() treats any nonzero value as true.
        this.e_4.writeInt((int) (value ? 1 : 0));
    }

    @Override
    public void writeByteArray(byte[] value) {
        if (value != null) {
            this.e_4.writeInt(value.length);
            this.e_4.writeByteArray(value);
        } else {
            this.e_4.writeInt(-1);
        }
    }


    @Override
    public void writeCharSequence(CharSequence text) {
        TextUtils.writeToParcel(text, this.e_4, 0);
    }


    @Override
    public void writeInt(int value) {
        this.e_4.writeInt(value);
    }


    @Override
    public void writeParcelable(Parcelable parcelable) {
        this.e_4.writeParcelable(parcelable, 0);
    }

    @Override
    public void writeString(String value) {
        this.e_4.writeString(value);
    }
}
