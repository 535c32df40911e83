package c.z.a;

import android.database.DataSetObservable;
import android.os.Parcelable;
import android.view.ViewGroup;

public abstract class a {
    /**
     * Observers registered here are notified when the data set changes.
     */
    public final DataSetObservable a_4 = new DataSetObservable();

    public abstract void a(ViewGroup container, int position, Object object);

    public abstract void b(ViewGroup container);

    public abstract void d(ViewGroup container);

    public abstract void c(Parcelable state, ClassLoader loader);
}
