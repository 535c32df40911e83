package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.quavoro.photoglitch.R;

import java.util.ArrayList;

import app.effect.VideoEffect;
import app.video.editor.select.ItemSelectListener;

/**
 * Horizontal list of frames to lay over the picture (the live camera's frames, the video editor's
 * filters), one icon per item; a tap selects the item.
 */
public class LiveFrameAdapter extends RecyclerView.Adapter<LiveFrameAdapter.FrameViewHolder> {

    /**
     * 1 once a frame was tapped in this list, 0 until then. VideoGalleryActivity resets it when it
     * is created or resumed and shows the intensity bar only while it is nonzero.
     */
    public static int liveMode = 0;
    public final Context context;
    public final ArrayList<VideoEffect> items;
    public final ItemSelectListener listener;
    public final int[] icons;
    /**
     * The marked item; -1 until a tap.
     */
    public int selectedPosition = -1;

    public LiveFrameAdapter(Context context, ArrayList<VideoEffect> items, ItemSelectListener listener, int[] icons) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.icons = icons;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FrameViewHolder(LayoutInflater.from(context).inflate(R.layout.item_effect_icon, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, final int position) {
        holder.icon.setImageResource(icons[position]);
        holder.icon.setBackgroundColor(position == selectedPosition
                ? ContextCompat.getColor(context, R.color.item_selected) : Color.TRANSPARENT);
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select(position);
            }
        });
    }

    /**
     * Marks the item, moves the mark off the one marked before, and hands the item to the listener.
     */
    public void select(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        if (previous >= 0) notifyItemChanged(previous);
        notifyItemChanged(position);
        setMode();
        listener.onItemSelected(position, items.get(position));
    }

    /**
     * Tells the screen that this list now has a chosen item.
     */
    protected void setMode() {
        liveMode = 1;
    }

    public static class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public FrameViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.effect_icon);
        }
    }
}
