/*
 * Binds a list of file paths to a grid of image cells. Each cell loads its path through Glide and
 * is sized to half the screen width by a third of its height. A tap on a cell opens
 * PreviewActivity with that path, through ItemClickListener. VideoFragment's ShowResultsConsumer
 * builds this adapter from the sorted video paths.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.quavoro.photoglitch.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

public class ImageAdapter
        extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    public LayoutInflater inflater;
    /**
     * Filled once by copying the constructor's list, so later changes to the caller's list do not
     * reach the grid.
     */
    public ArrayList<String> items = new ArrayList<>();
    public int itemWidth, itemHeight;
    public final Context context;

    @SuppressLint("WrongConstant")
    public ImageAdapter(Context context, ArrayList<String> arrayList, com.nostra13.universalimageloader.core.ImageLoader mImageLoader) {
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService("layout_inflater");
        items.addAll(arrayList);
        DisplayMetrics displayMetrics = context.getResources()
                .getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Cell size comes from the screen: a 1080x1920 screen gives 540x640 cells. The half width
        // fits the fragments' two-span grid.
        this.itemWidth = width / 2;
        this.itemHeight = height / 3;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder imageViewHolder, final int i) {
        ImageViewHolder imageViewHolder2 = imageViewHolder;
        String item = this.items.get(i);
        RequestManager requestManager = Glide.get(context).requestManagerRetriever.get(context);
        // Glide loads the path off the main thread into the cell's ImageView. A recycled view gets
        // this request in place of its old one.
        new RequestBuilder<>(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(item).into(imageViewHolder2.imageView);

        imageViewHolder2.imageView.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, itemHeight));
        // The listener keeps the bound position, so a tap reads items at that index.
        imageViewHolder2.imageView.setOnClickListener(new ItemClickListener(this, i));
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                              int i) {
        return new ImageViewHolder(this.inflater.inflate(R.layout.my_creation_img_item, viewGroup, false));
    }

    public static class ImageViewHolder
            extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.recyler_img_item);
        }
    }
}
