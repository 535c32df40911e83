/*
 * Binds a recycler list of frame thumbnails: the count comes from frameImages, and the item at
 * each position takes its bitmap from frameImages and its edge colour from the row of frames with
 * the same index.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.quavoro.photoglitch.R;

import java.util.ArrayList;

/**
 * The image editor's frame list: one item per frame image, edged in the colour of the channels
 * that frame keeps (its row of frames).
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
    /**
     * Each row needs at least three entries, read as red, green and blue, and there must be a row
     * for every bitmap in frameImages.
     */
    public final int[][] frames;
    public final ArrayList<Bitmap> frameImages;
    public final LayoutInflater inflater;

    public FrameAdapter(int[][] frames, ArrayList<Bitmap> frameImages, Context context) {
        this.frames = frames;
        this.frameImages = frameImages;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return frameImages.size();
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        int[] keep = frames[position];
        // The edge is opaque; a row starting {255, 0, 0} gives a red edge.
        holder.itemView.setBackgroundColor(Color.rgb(keep[0], keep[1], keep[2]));
        holder.imageView.setImageBitmap(frameImages.get(position));
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The item is not attached here because the list adds it itself.
        return new FrameViewHolder(inflater.inflate(R.layout.item_frame, viewGroup, false));
    }

    public static class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public FrameViewHolder(View view) {
            super(view);
            // The layout must hold a view with this id, or imageView is null and binding fails.
            this.imageView = view.findViewById(R.id.frame_image);
        }
    }
}
