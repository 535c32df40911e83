/*
 * Scans the app's video folder for files ending in mp4 and emits the collected paths once, as a
 * single list. VideoFragment subscribes it on an IO thread. It appends to the list passed in and
 * reads folder names through the fragment's context, which must already be set.
 */
package app.fragment;

import android.os.Build;
import android.os.Environment;

import com.zenlavo.quavoro.photoglitch.R;

import app.storage.StoragePaths;

import java.io.File;
import java.util.ArrayList;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class VideoScanTask implements ObservableOnSubscribe<Object> {
    public final VideoFragment fragment;
    public final ArrayList videoPaths;

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        String folderPath;
        // On SDK 29 and lower the path is externalDir, then the parent_folder_name folder, then
        // video_folder. Later versions insert DCIM after externalDir.
        if (Build.VERSION.SDK_INT <= 29) {
            folderPath = StoragePaths.externalDir.getPath() + File.separator + (fragment.context.getResources().getString(R.string.parent_folder_name)) +
                    File.separator + fragment.context.getResources().getString(R.string.video_folder);
        } else {
            folderPath = StoragePaths.externalDir.getPath() + File.separator + Environment.DIRECTORY_DCIM + File.separator +
                    (fragment.context.getResources().getString(R.string.parent_folder_name)) + File.separator + fragment.context.getResources().getString(R.string.video_folder);
        }

        File file = new File(folderPath);
        // list() is null for a missing folder or one that cannot be read; both count as empty.
        String[] fileNames = file.list();
        if (fileNames != null) {
            for (String fileName : fileNames) {
                String filePath = new StringBuilder().append(file.getPath()).append(File.separator).append(fileName).toString();
                File entry = new File(filePath);
                // Case-sensitive suffix test: clip.mp4 is added, clip.MP4 is not.
                if (entry.getName().endsWith("mp4")) {
                    videoPaths.add(entry.getPath());
                }
            }
        }
        // Emitted even when nothing matched, so ShowResultsConsumer can show the empty state.
        emitter.onNext(videoPaths);
    }

    public VideoScanTask(VideoFragment fragment, ArrayList videoPaths) {
        this.fragment = fragment;
        this.videoPaths = videoPaths;
    }
}
