package app.adapter;

import android.view.View;

/**
 * Set on each bound cell by ImageAdapter; the adapter and position it receives are not stored.
 */
public class ItemClickListener implements View.OnClickListener {
    public ItemClickListener(ImageAdapter imageAdapter, int i) {
    }

    @Override
    public void onClick(View view) {
    }
}
