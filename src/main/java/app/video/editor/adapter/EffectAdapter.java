package app.video.editor.adapter;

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
 * Horizontal list of the video editor's effects, one icon per item; a tap selects the item.
 */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder> {

    /**
     * 1 once an effect was tapped in this list, 0 until then. VideoGalleryActivity resets it when it
     * is created or resumed and shows the intensity bar only while it is nonzero.
     */
    public static int galleryMode = 0;
    public final Context context;
    public final ArrayList<VideoEffect> items;
    public final ItemSelectListener listener;
    public final int[] icons;
    /**
     * The marked item; -1 until a tap.
     */
    public int selectedPosition = -1;

    public EffectAdapter(Context context, ArrayList<VideoEffect> items, ItemSelectListener listener, int[] icons) {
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
    public EffectViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new EffectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_effect_icon, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(EffectViewHolder holder, final int position) {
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
        galleryMode = 1;
        listener.onItemSelected(position, items.get(position));
    }

    public static class EffectViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public EffectViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.effect_icon);
        }
    }
}
