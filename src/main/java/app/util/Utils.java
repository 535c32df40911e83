/*
 * Static one-line helpers for float and int arithmetic and for string concatenation, some with a
 * StringBuilder starting capacity. Others bridge to Android and Google Play services classes for
 * logging, parcels and color resources.
 */
package app.util;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoro.videoeditor.activity.PreviewActivity;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzazk;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.measurement.internal.zzfv;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class Utils {
    /**
     * Subtracts, scales, then offsets; for example, (5, 1, 2, 3) gives (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleAndOffset(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    /**
     * Integer division truncates after the product; for example, (7, 3, 2, 1) gives 21 / 2 + 1 =
     * 11. A large product can overflow int before the division.
     */
    public static int mulDivAdd(int i, int i2, int i3, int i4) {
        return ((i * i2) / i3) + i4;
    }

    public static String appendRecyclerLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }

    public static String concatInt(String str, int i) {
        return str + i;
    }

    public static String concatUri(String str, Uri uri) {
        return str + uri;
    }

    public static String concatFragment(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    public static String concatTwo(String str, String str2) {
        return str + str2;
    }

    public static String concatThree(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String appendTwoToBuilder(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String appendPositionDescription(XmlPullParser xmlPullParser, StringBuilder sb, String str) {
        sb.append(xmlPullParser.getPositionDescription());
        sb.append(str);
        return sb.toString();
    }

    /**
     * The int is only the builder's starting capacity and never limits the text.
     */
    public static StringBuilder builderOfFour(int i, String str, String str2, String str3, String str4) {
        return new StringBuilder(i).append(str).append(str2).append(str3).append(str4);
    }

    public static StringBuilder newBuilderWith(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * String.valueOf turns null into "null", so lengthPlus(null, 1) returns 5 instead of throwing.
     */
    public static int lengthPlus(String str, int i) {
        return String.valueOf(str).length() + i;
    }

    public static StringBuilder builderOfTwo(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    /**
     * The int is a color resource id, resolved through the activity's resources.
     */
    public static void setButtonTextColor(PreviewActivity previewActivity, int i, Button button) {
        button.setTextColor(previewActivity.getResources().getColor(i));
    }

    /**
     * Takes the object from zzay(), picks zzd() and passes the message to zza. The next two
     * helpers differ only in using zzj() and zzk().
     */
    public static void logOnChannelD(zzfv instance, String str) {
        instance.zzay().zzd().zza(str);
    }

    public static void logOnChannelJ(zzfv instance, String str) {
        instance.zzay().zzj().zza(str);
    }

    public static void logOnChannelK(zzfv instance, String str) {
        instance.zzay().zzk().zza(str);
    }

    /**
     * Hands the message and cause to zzazk.zzc, then returns a RemoteException with neither
     * attached. It does not throw the exception.
     */
    public static RemoteException logAndCreateRemoteException(String str, Throwable th) {
        zzazk.zzc(str, th);
        return new RemoteException();
    }

    /**
     * The parcel is recycled here, so the caller must not read it afterwards.
     */
    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return asInterface;
    }

    /**
     * zzh.zzh gets the command name, the int and the list before element i2 is fetched. An i2
     * outside the list throws IndexOutOfBoundsException.
     */
    public static Object checkArgsAndGet(zzbl command, int i, List list, int i2) {
        zzh.zzh(command.name(), i, list);
        return list.get(i2);
    }

    /**
     * For example, (16, "w=", 3) gives "w=3"; the first int is again only the capacity.
     */
    public static String concatSizedInt(int i, String str, int i2) {
        return new StringBuilder(i).append(str).append(i2).toString();
    }

    public static String concatSizedIntPair(int i, String str, int i2, String str2, int i3) {
        return new StringBuilder(i).append(str).append(i2).append(str2).append(i3).toString();
    }

    public static String concatSizedTwo(int i, String str, String str2) {
        return new StringBuilder(i).append(str).append(str2).toString();
    }

    public static String concatSizedThree(int i, String str, String str2, String str3) {
        return new StringBuilder(i).append(str).append(str2).append(str3).toString();
    }
}
