package app.adapter;

import android.content.Intent;
import android.view.View;

import com.quavoro.videoeditor.activity.PreviewActivity;

/**
 * Set on each bound cell by ImageAdapter; opens PreviewActivity for the video at that position.
 */
public class ItemClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final int position;

    public ItemClickListener(ImageAdapter imageAdapter, int i) {
        this.adapter = imageAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, PreviewActivity.class);
        intent.putExtra("extra_video_path", adapter.items.get(position));
        adapter.context.startActivity(intent);
    }
}
