/*
 * Shows saved image files in a grid. Each cell loads its path with Glide and is sized from the
 * screen metrics, and a tap opens PreviewActivity with the path under extra_image_path.
 * ImageFragment builds this adapter from its sorted image paths once its scan is done. It works
 * like ImageAdapter, apart from that extra key and the inline click listener.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoro.videoeditor.activity.PreviewActivity;
import com.zenlavo.quavoro.photoglitch.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

/**
 * Image grid adapter that binds cells from wallpaperArray.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ViewHolder> {

    private final com.nostra13.universalimageloader.core.ImageLoader imageLoader;

    public ArrayList<String> wallpaperArray = new ArrayList<String>();

    private DisplayMetrics displayMetrics;

    private int width, height;

    public LayoutInflater inflater ;
    private Context context;

    public ThumbnailAdapter(Context context, ArrayList<String> temp, com.nostra13.universalimageloader.core.ImageLoader mImageLoader) {
        this.context = context;
        this.inflater =  (LayoutInflater) context
                .getSystemService("layout_inflater");
        // Copies the paths, so the adapter's list is separate from the caller's.
        wallpaperArray.addAll(temp);
        displayMetrics = context.getResources()
                .getDisplayMetrics();
        // The fields first take the full screen size, then are cut to half the width and a third
        // of the height: a 1080x1920 screen gives 540x640 cells.
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        this.width = width / 2;
        this.height = height / 3;

        this.imageLoader =  mImageLoader;
    }

    @Override
    public ThumbnailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbnailAdapter.ViewHolder(this.inflater.inflate(R.layout.my_creation_img_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ThumbnailAdapter.ViewHolder holder, final int position) {
        String imagePath = this.wallpaperArray.get(position);
        RequestManager requestManager = Glide.get(this.context).requestManagerRetriever.get(this.context);
        // Glide fetches the file off the main thread and sets it on the ImageView when ready.
        new RequestBuilder<>(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(imagePath).into(holder.imageview);
        // Every cell gets the same size, whatever the image's own proportions.
        holder.imageview.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        holder.imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PreviewActivity.class);
                // The position is captured at bind time, and the click reads the list at that
                // index. The result is the path PreviewActivity receives as extra_image_path.
                intent.putExtra("extra_image_path", wallpaperArray.get(position));
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return wallpaperArray.size();
    }

    public static  class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageview;
        public ViewHolder(View itemView) {
            super(itemView);
            imageview = (ImageView) itemView.findViewById(R.id.recyler_img_item);
        }
    }
}
