/*
 * Lists saved mp4 videos in a two-column grid. onCreateView only inflates the layout.
 * onViewCreated binds the views, sets context, sets up the Universal Image Loader singleton and
 * subscribes an RxJava pipeline. In that pipeline VideoScanTask scans on an IO thread,
 * ShowLoadingConsumer opens a dialog on subscription and ShowResultsConsumer updates the grid on
 * the main thread. Those classes read and write this fragment's public fields, so the fields must
 * be bound before subscribing. onDestroy disposes the subscription.
 */
package app.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.zenlavo.quavoro.photoglitch.R;

import app.adapter.ImageAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

public class VideoFragment extends Fragment {
    public RecyclerView recyclerView;
    public ImageView emptyImage;
    public TextView emptyText;
    public Context context;
    public ImageAdapter adapter;
    /**
     * Filled only by ShowResultsConsumer, which clears it and copies each scan result in.
     */
    public ArrayList<String> videoPaths=new ArrayList<String>();
    public final static  ArrayList<String> myCreationArrayList = new ArrayList<String>();
    /**
     * Set by ShowLoadingConsumer and dismissed by ShowResultsConsumer.
     */
    public ProgressDialog progressDialog;
    public ImageLoader imageLoader;
    /**
     * Receives the scan pipeline in onViewCreated; onDestroy calls dispose() on it before the
     * fragment is torn down.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroy() {
        // Disposing drops the scan subscription, so ShowResultsConsumer is not called once the
        // fragment is destroyed.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_recycler, viewGroup, false);
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        recyclerView = (RecyclerView) view.findViewById(R.id.gridView);
        emptyImage = (ImageView) view.findViewById(R.id.nullimg);
        TextView imageText = (TextView) view.findViewById(R.id.imagetext);
        // emptyText is bound to the videotext view, while ImageFragment binds imagetext for its
        // own empty message.
        emptyText = (TextView) view.findViewById(R.id.videotext);
        // Set before subscribing, because VideoScanTask reads its resources on the IO thread.
        context = getActivity();
        recyclerView.setLayoutManager(new GridLayoutManager((Context) getActivity(), 2));
        recyclerView.setHasFixedSize(true);
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(requireActivity());
        config.diskCacheFileNameGenerator(
                new HashCodeFileNameGenerator());
        DisplayImageOptions.Builder builder =
                new DisplayImageOptions.Builder();

        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
        if (bitmapConfig != null) {
            builder.bitmapConfig(bitmapConfig);
            builder.displayer(new FadeInBitmapDisplayer(400));
            config.defaultDisplayImageOptions(builder.build());
            ImageLoaderConfiguration configuration = config.build();
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(configuration);
        } else {
            throw new IllegalArgumentException("bitmapConfig can't be null");
        }

        // A fresh list for this scan, separate from the videoPaths field.
        ArrayList videoPaths = new ArrayList();
        // The scan subscribes on an IO thread, and its result is delivered on the main thread,
        // where views can be changed.
        Observable<Object> videoScan = Observable.create(new VideoScanTask(this, videoPaths)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ShowLoadingConsumer showLoading = new ShowLoadingConsumer( this);

        // Wires ShowLoadingConsumer, which opens the dialog, and ShowResultsConsumer, which gets
        // the scanned list; an error is printed and shown as an empty list.
        ShowResultsConsumer showResults = new ShowResultsConsumer(this);
        // doOnSubscribe runs showLoading at subscribe time, before the scan emits.
        Disposable subscription = videoScan.doOnSubscribe(showLoading).subscribe(showResults, e -> {
            e.printStackTrace();
            showResults.accept(new ArrayList());
        });
        disposables.add(subscription);


    }
}
