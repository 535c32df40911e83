/*
 * Lists saved image files ending in jpg in a two-column grid. onCreateView binds the views, sets
 * context, sets up the Universal Image Loader singleton and starts ImageLoadTask. That task shows
 * a loading dialog and scans the image folder on a worker thread into imagePaths. Back on the main
 * thread it dismisses the dialog, sorts the paths and either shows the empty-state views or
 * attaches a ThumbnailAdapter. The task reads context and the view fields, so they must be set
 * before it runs.
 */
package app.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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

import app.adapter.ThumbnailAdapter;

import app.storage.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ImageFragment extends Fragment {

    public RecyclerView recyclerView;
    public ImageView emptyImage;
    public TextView emptyText;
    public Context context;
    /**
     * Replaced with a new list on each scan on the worker thread, and read on the main thread only
     * after doInBackground returns.
     */
    public ArrayList<String> imagePaths;
    public final static  ArrayList<String> myCreationArrayList = new ArrayList<String>();
    public ImageLoader imageLoader;
    /**
     * AsyncTask runs onPreExecute, then doInBackground on a worker thread, then onPostExecute back
     * on the main thread.
     */
    public class ImageLoadTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Stays null if the activity was finishing when the task started; onPostExecute checks for
         * that before dismissing.
         */
        public ProgressDialog progressDialog = null;

        @Override
        public void onPreExecute() {
            // Avoids showing a dialog on an activity that is closing.
            if (!getActivity().isFinishing()) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(true);
                progressDialog.show();
            }
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            // Same layout as the video scan: root/parent/image up to SDK 29,
            // root/DCIM/parent/image after. The activity's resources, since the fragment may be
            // detached by now.
            String dirPath = "";
            if (Build.VERSION.SDK_INT <= 29) {
                dirPath = StoragePaths.externalDir.getPath() + File.separator + (context.getResources().getString(R.string.parent_folder_name)) +
                        File.separator + context.getResources().getString(R.string.image_folder);
            } else {
                dirPath = StoragePaths.externalDir.getPath() + File.separator + Environment.DIRECTORY_DCIM + File.separator +
                        (context.getResources().getString(R.string.parent_folder_name)) + File.separator + context.getResources().getString(R.string.image_folder);
            }
            imagePaths = new ArrayList<>();
            File file = new File(dirPath);
            // list() is null for a missing folder or one that cannot be read; both count as empty.
            String[] fileNames = file.list();
            if (fileNames != null) {
                for (String fileName : fileNames) {
                    String filePath = new StringBuilder().append(file.getPath()).append(File.separator).append(fileName).toString();
                    File entry = new File(filePath);
                    // Case-sensitive suffix test: photo.jpg is kept, while photo.JPG and
                    // photo.jpeg are not.
                    if (entry.getName().endsWith("jpg")) {
                        imagePaths.add(entry.getPath());
                    }
                }
            }

            // Always true; onPostExecute ignores the value and decides from imagePaths alone.
            return true;
        }

        @Override
        public void onPostExecute(Boolean bool) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            // Sort then reverse gives descending path order: names stamped with their save time
            // list the newest first.
            Collections.sort(imagePaths);
            Collections.reverse(imagePaths);
            // An empty scan hides the grid and shows the placeholder image and text instead.
            if (imagePaths.size() == 0) {
                emptyImage.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyImage.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The adapter copies the already sorted list, so its order is fixed here.
                ThumbnailAdapter adapter = new ThumbnailAdapter(context, imagePaths, imageLoader);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_recycler, viewGroup, false);
        recyclerView = (RecyclerView) inflate.findViewById(R.id.gridView);
        emptyImage = (ImageView) inflate.findViewById(R.id.nullimg);
        emptyText = (TextView) inflate.findViewById(R.id.imagetext);
        TextView videoText = (TextView) inflate.findViewById(R.id.videotext);

        // Must be set before the task starts, because its dialog and resource lookups use this
        // context.
        context = getActivity();
        // Two spans match the half-screen cell width that ThumbnailAdapter uses.
        GridLayoutManager gridLayoutManager = new GridLayoutManager((Context) getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Tells the RecyclerView that item changes do not change its own size, so it can skip
        // those layout passes.
        recyclerView.setHasFixedSize(true);

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getActivity());
        config.diskCacheFileNameGenerator(
                new HashCodeFileNameGenerator());
        DisplayImageOptions.Builder builder =
                new DisplayImageOptions.Builder();

        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        // RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888.
        Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
        if (bitmapConfig != null) {
            builder.bitmapConfig(bitmapConfig);
            // Bitmaps shown through this loader fade in over 400 milliseconds.
            builder.displayer(new FadeInBitmapDisplayer(400));
            config.defaultDisplayImageOptions(builder.build());
            ImageLoaderConfiguration configuration = config.build();
            // Sets up the process-wide ImageLoader singleton; VideoFragment runs the same setup.
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(configuration);

            // Started last, once context and the views are bound.
            new ImageLoadTask().execute();

        } else {
            throw new IllegalArgumentException("bitmapConfig can't be null");
        }


        // Returned while the scan may still be running; onPostExecute fills the view in later.
        return inflate;
    }
}
