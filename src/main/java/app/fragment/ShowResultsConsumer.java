/*
 * Handles the video scan's result on the main thread. It closes the loading dialog and copies the
 * list into VideoFragment.videoPaths in descending path order. It then either shows the
 * empty-state views or installs a fresh ImageAdapter.
 */
package app.fragment;

import android.app.ProgressDialog;
import android.view.View;

import app.adapter.ImageAdapter;

import java.util.ArrayList;
import java.util.Collections;

import io.reactivex.rxjava3.functions.Consumer;

public final class ShowResultsConsumer implements Consumer<Object> {
    public final VideoFragment fragment;

    @Override
    public final void accept(Object result) {
        // The value is the list from VideoScanTask, or an empty list from VideoFragment's error
        // handler.
        ArrayList it = (ArrayList) result;
        ProgressDialog progressDialog = fragment.progressDialog;
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        fragment.videoPaths.clear();
        fragment.videoPaths.addAll(it);
        // Sort then reverse gives descending order: a.mp4, c.mp4, b.mp4 becomes c.mp4, b.mp4,
        // a.mp4.
        Collections.sort(fragment.videoPaths);
        Collections.reverse(fragment.videoPaths);
        if (fragment.videoPaths.size() == 0) {
            fragment.emptyImage.setVisibility(View.VISIBLE);
            fragment.emptyText.setVisibility(View.VISIBLE);
            fragment.recyclerView.setVisibility(View.GONE);
        } else {
            fragment.emptyImage.setVisibility(View.GONE);
            fragment.emptyText.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);

            // A new adapter for each result, copying the sorted list as it stands now.
            ImageAdapter newAdapter = new ImageAdapter(fragment.context,
                    fragment.videoPaths, fragment.imageLoader);
            fragment.adapter = newAdapter;
            fragment.recyclerView.setAdapter(newAdapter);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    public ShowResultsConsumer(VideoFragment fragment) {
        this.fragment = fragment;
    }
}
