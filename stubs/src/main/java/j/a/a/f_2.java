// Stand-in for EasyImage's MediaFile (minified j.a.a.f_2): a picked item, its uri and the app's own copy of it.
package j.a.a;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class f_2 implements Parcelable {

    public final Uri e_4;
    public final File f;

    public f_2(Uri uri, File file) {
        this.e_4 = uri;
        this.f = file;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(e_4, flags);
        dest.writeString(f.getPath());
    }

    public static final Creator<f_2> CREATOR = new Creator<f_2>() {
        @Override
        public f_2 createFromParcel(Parcel in) {
            Uri uri = in.readParcelable(Uri.class.getClassLoader());
            return new f_2(uri, new File(in.readString()));
        }

        @Override
        public f_2[] newArray(int size) {
            return new f_2[size];
        }
    };
}
