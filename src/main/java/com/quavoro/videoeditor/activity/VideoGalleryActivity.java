/*
 * Plays the video whose URI arrives in the "live" intent extra through an ezfilter RenderPipeline
 * into a SurfaceFitView, lets the user layer effects and a frame overlay on it, and records the
 * rendered output to an mp4 file. onCreate builds a looping, recording pipeline, finds its
 * RecordableRender, and hands the public fields and methods to listener classes that drive
 * recording, tabs and touch seeking. The effect choice and the adapters' mode flags are static
 * fields, so onCreate and onResume set them back to 0. Stopping a recording either finishes the
 * activity, when onPause triggered it, or scans and exports the file on the io scheduler and
 * reports back on the main thread.
 */
package com.quavoro.videoeditor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ezandroid.ezfilter.core.GLRender;
import cn.ezandroid.ezfilter.core.RenderPipeline;
import cn.ezandroid.ezfilter.core.environment.SurfaceFitView;
import cn.ezandroid.ezfilter.media.record.RecordableRender;
import cn.ezandroid.ezfilter.video.VideoBuilder;
import cn.ezandroid.ezfilter.video.VideoInput;

import com.zenlavo.quavoro.photoglitch.R;

import app.video.editor.adapter.EffectAdapter;
import app.adapter.LiveFrameAdapter;
import app.video.editor.effects.BlurEffect;
import app.video.editor.effects.ColorShiftEffect;
import app.video.editor.effects.DistortEffect;
import app.video.editor.effects.EmptyFrameItem;
import app.video.editor.effects.FrameItem;
import app.video.editor.effects.GrainEffect;
import app.video.editor.effects.NoiseEffect;
import app.video.editor.effects.PixelateEffect;
import app.video.editor.effects.ScanlineEffect;
import app.video.editor.effects.SplitEffect;
import app.video.editor.effects.VignetteEffect;
import app.video.editor.effects.ZoomEffect;
import app.listeners.DeleteConfirmClickListener;
import app.listeners.DismissDialogClick;
import app.listeners.DialogHomeClickListener;
import app.listeners.ExitGalleryDialogListener;
import app.listeners.GalleryFileObserver;
import app.listeners.GalleryItemSelectListener;
import app.listeners.GalleryMicToggleListener;
import app.listeners.GalleryTabListener;
import app.listeners.SeekTouchListener;
import app.listeners.ShowGalleryListClick;
import app.listeners.ToggleGalleryModeClick;
import app.listeners.ToggleHandClick;
import app.listeners.ToggleRecordClick;
import app.listeners.VideoGalleryExportCallback;
import app.listeners.VideoScanListener;
import app.video.editor.select.ItemSelectListener;
import app.effect.VideoEffect;
import app.video.player.VideoPlayerApi;
import app.storage.StoragePaths;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

public class VideoGalleryActivity extends BaseActivity {


    /**
     * Static and shared with the adapters and listeners. Values 1 to 10 match the positions in
     * setupEffectList and pick the effect that applyEffectIntensity scales; 0 is the empty item.
     */
    public static int selectedEffectType = 0;
    /**
     * Position last chosen in filterSelectListener; 0 means no overlay and makes
     * applyFilterIntensity force opacity to 0.
     */
    public static int selectedFilterIndex = 0;
    /**
     * Each effect instance is created once and also put into effectList, so the adapter and
     * applyEffectIntensity work on the same objects.
     */
    public final ColorShiftEffect colorShiftEffect = new ColorShiftEffect();
    public final NoiseEffect noiseEffect = new NoiseEffect();
    public final SplitEffect splitEffect = new SplitEffect();
    public final PixelateEffect pixelateEffect = new PixelateEffect();
    public final BlurEffect blurEffect = new BlurEffect();
    /**
     * Position 0 of effectList and the starting value of defaultEffect.
     */
    public final EmptyFrameItem emptyItem = new EmptyFrameItem();
    public final GrainEffect grainEffect = new GrainEffect();
    public final ScanlineEffect scanlineEffect = new ScanlineEffect();
    public final VignetteEffect vignetteEffect = new VignetteEffect();
    public final DistortEffect distortEffect = new DistortEffect();
    public ConstraintLayout rejectLayout, recordLayout, surfaceTouchLayout, renderEffectLayout, filterEffectLayout;
    public ImageView tapIcon, recordingIcon, micIcon, pressIcon, unpressIcon, filterUnpressIcon, filterPressIcon;
    public Animation focusAnimation;
    public RecyclerView renderRecyclerView;
    public int screenThird;
    public int effectSelected;
    /**
     * -1 is set when recording stops; when it is 0, onPause stops the recording and back shows the
     * exit dialog.
     */
    public int recordState = -1;
    public boolean isRecording;
    public int selectedListType = 1;
    /**
     * Both intensities start at 50 to match the seek bar's initial progress; stopRecording sets
     * both to 0.
     */
    public int filterIntensity = 50;
    public int intensityProgress;
    public int effectIntensity = 50;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * timerRunnable runs on the main thread.
     */
    public final Handler handler = new Handler();
    /**
     * Set to 1 by onPause just before stopRecording, which then resets it and finishes instead of
     * exporting.
     */
    public int pauseFlag = 0;
    public RecordableRender recorderFilter;
    public SurfaceFitView _surfaceView;
    /**
     * A boxed Boolean read by unboxing in filterSelectListener; onCreate sets it to false before
     * any listener can run.
     */
    public Boolean isPaused;
    public ArrayList<VideoEffect> effectItems;
    public VideoEffect currentEffect;
    public boolean isMicOn = true;
    public RenderPipeline videoPipeline;
    public SeekBar intensitySeekBar;
    public VideoEffect lastEffect;
    public VideoEffect defaultEffect;
    public TextView saveProgressText;
    /**
     * uptimeMillis base for the timer; elapsedTime is measured from it.
     */
    public long startTime = 0;
    public TextView timerTextView;
    public GalleryFileObserver fileObserver;

    /**
     * Yes/no exit prompt; the positive button's listener leaves the gallery and the negative one
     * handles the decline.
     */
    public void showExitDialog(Activity activity) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(getString(R.string.message3))
                .setCancelable(true)
                .setNegativeButton(getString(R.string.tv_no), new DeleteConfirmClickListener(this))
                .setPositiveButton(getString(R.string.tv_yes), new ExitGalleryDialogListener(this));
        AlertDialog alert11 = alertDialog.create();
        alert11.show();
        // The buttons are recolored only after show(), because AlertDialog creates its buttons
        // when the dialog is shown and getButton returns null before that.
        alert11.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        alert11.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Title-less custom dialog with Cancel and Discard buttons, shown when back is pressed while
     * recordState is not 0.
     */
    public void showBackConfirmDialog(final Activity activity) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_back_confirm, null);

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);

        // Handle Cancel button
        dialogView.findViewById(R.id.btnCancel).setOnClickListener(new DismissDialogClick(dialog));

        // Handle Discard button
        dialogView.findViewById(R.id.btnDiscard).setOnClickListener(new DialogHomeClickListener(this, dialog));

        dialog.show();
        // Run after show() so the full-width, wrap-height layout is set on the window the dialog
        // has just set up.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * STOP VIDEO RECORDING
     */
    public void stopRecording() {
        // Returns when onCreate found no RecordableRender in the pipeline's filter list.
        if (recorderFilter == null) return;
            // Shows the save progress text while the file is finalized, zeroes both intensities
            // and hides the seek bar.
            saveProgressText.setVisibility(View.VISIBLE);
            effectIntensity = 0;
            filterIntensity = 0;
            recorderFilter.stopRecording();
            intensitySeekBar.setVisibility(View.GONE);
            // Folds this segment into accumulatedTime so the timer resumes from the total if it is
            // started again.
            accumulatedTime += elapsedTime;
            handler.removeCallbacks(timerRunnable);
            recordLayout.clearAnimation();
            recordingIcon.setVisibility(View.INVISIBLE);
            recordState = -1;
            isRecording = false;
            // Path taken from onPause: the activity finishes and the scan and export steps below
            // are skipped.
            if(pauseFlag == 1){
                pauseFlag =0;
                finish();
                return;
            }
            // Scans the recorded file on Schedulers.io and delivers the result to
            // VideoGalleryExportCallback on the main thread; errors are only printed.
            VideoScanListener videoScanListener = new VideoScanListener(this);
            // The subscription is kept in disposables, the same object onDestroy calls dispose() on.
            Disposable subscription = Observable.create(videoScanListener).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new VideoGalleryExportCallback(VideoGalleryActivity.this), Throwable::printStackTrace);
            disposables.add(subscription);
    }


    /**
     * The seek bar is shown only when a real effect is chosen (type not 0) and the effect
     * adapter's mode is not 0.
     */
    public void updateIntensityVisibilityForEffect() {
        if (selectedEffectType == 0 || EffectAdapter.galleryMode == 0) {
            intensitySeekBar.setVisibility(View.GONE);
        } else {
            intensitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rule for the frame overlay, using the selected filter index and the live adapter's
     * mode.
     */
    public void updateIntensityVisibilityForFilter() {
        if (selectedFilterIndex == 0 || LiveFrameAdapter.liveMode == 0) {
            intensitySeekBar.setVisibility(View.GONE);
        } else {
            intensitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-adds the current overlay and the default effect to the pipeline, then turns the seek
     * value into overlay opacity.
     */
    public void applyFilterIntensity(int intensityCount) {
        videoPipeline.addEffect(currentEffect);
        videoPipeline.addEffect(defaultEffect);

        // Index 0 is the "no filter" entry, so the opacity is forced to 0 and filterIntensity keeps
        // its previous value.
        if (selectedFilterIndex == 0) {
            filterEffect.opacity = 0.0f;
            return;
        }

        this.filterIntensity = intensityCount;
        // Seek value 0 to 100 becomes a fraction: 50 gives 0.5 and 100 gives 1.0.
        final float normalizedIntensity = intensityCount * 0.01f;
        filterEffect.opacity = normalizedIntensity;
    }

    /**
     * Re-adds the default and current effects, stores the raw seek value, then scales it onto the
     * effect picked by selectedEffectType.
     */
    public void applyEffectIntensity(int intensityCount) {

        videoPipeline.addEffect(defaultEffect);
        videoPipeline.addEffect(currentEffect);
        this.effectIntensity = intensityCount;
        // Base scale of 0.012 per step, so a progress of 50 gives 0.6 and 100 gives 1.2.
        final float normalizedIntensity = intensityCount * 0.012f;

        if (selectedEffectType == 1) {
            splitEffect.intensity = normalizedIntensity;
            return;
        }

        if (selectedEffectType == 2) {
            colorShiftEffect.intensity = normalizedIntensity;
            return;
        }

        if (selectedEffectType == 3) {
            noiseEffect.intensity = normalizedIntensity;
            return;
        }

        if (selectedEffectType == 4) {
            // Pixelate uses four times the base: 50 gives 2.4.
            pixelateEffect.intensity = normalizedIntensity * 4;
            return;
        }

        if (selectedEffectType == 5) {
            blurEffect.intensity = normalizedIntensity;
            return;
        }

        if (selectedEffectType == 6) {
            // Grain uses a tenth of the base: 50 gives 0.06.
            grainEffect.intensity = normalizedIntensity / 10;
            return;
        }

        if (selectedEffectType == 7) {
            scanlineEffect.intensity = normalizedIntensity;
            return;
        }

        if (selectedEffectType == 8) {
            vignetteEffect.intensity = normalizedIntensity;
            return;
        }

        if (selectedEffectType == 9) {
            distortEffect.intensity = normalizedIntensity;
            return;
        }

        if (selectedEffectType == 10) {
            // Zoom uses ten times the base: 50 gives 6.0.
            zoomEffect.intensity = normalizedIntensity * 10;
            return;
        }


        // Reached only for types outside 1 to 10; the pipeline keeps its state unless the type is
        // 0 or the gallery mode is 0, in which case defaultEffect is swapped for emptyItem.
        if (selectedEffectType != 0 && EffectAdapter.galleryMode != 0) {
            return;
        }
        videoPipeline.removeEffect(defaultEffect);
        videoPipeline.addEffect(emptyItem);
    }

    public final ZoomEffect zoomEffect = new ZoomEffect();
    /**
     * Initial overlay built with the activity as context; filterSelectListener replaces it with
     * one built on the application context.
     */
    public FrameItem filterEffect = new FrameItem(this, R.drawable.duo_1);
    public String outputPath = null;
    public boolean isTaps = false;
    /**
     * Holds the export subscriptions so onDestroy can dispose them together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public long elapsedTime = 0L;
    public long accumulatedTime = 0L;
    /**
     * Eleven icons, one per effectList entry, handed to EffectAdapter; index 0 is the no-filter
     * entry.
     */
    public static final int[] filterIcons = {
            R.drawable.no_filter,
            R.drawable.fil_0, R.drawable.fil_1, R.drawable.fil_2, R.drawable.fil_3, R.drawable.fil_4, R.drawable.fil_5,
            R.drawable.fil_6, R.drawable.fil_7, R.drawable.fil_8, R.drawable.fil_9
    };
    /**
     * Overlay picker: position 0 removes the overlay, an existing overlay gets a new drawable, and
     * otherwise a new FrameItem is created and inserted.
     */
    public ItemSelectListener filterSelectListener = new ItemSelectListener() {

        @Override
        public void onItemSelected(int position, VideoEffect item) {
            selectedFilterIndex = position;
            // Resets the seek bar to 50 before the visibility check, matching the 0.5 opacity
            // given to a reused overlay.
            intensitySeekBar.setProgress(50);
            updateIntensityVisibilityForFilter();

            if (position == 0) {
                videoPipeline.removeEffect(currentEffect);
                currentEffect = null;
                return;
            }

            // Reuses the FrameItem already in the pipeline: only its drawable changes and its
            // opacity returns to 0.5, which is 50 times 0.01.
            if (currentEffect != null) {
                filterEffect.setDrawableRes(effectIcons[position]);
                filterEffect.opacity = 0.5f;
                return;
            }

            filterEffect = new FrameItem(getApplicationContext(), effectIcons[position]);
            currentEffect = filterEffect;

            // While paused the new overlay becomes currentEffect but is not added to the pipeline.
            if (isPaused) return;
            // Inserted at pipeline index 2 so that it sits at that position among the pipeline's
            // filters.
            videoPipeline.addEffect(2, filterEffect);
        }
    };
    /**
     * Updates the recording time shown in the timer view.
     */
    public final Runnable timerRunnable = new Runnable() {
        // Formats accumulated plus current elapsed time as mm:ss and reposts itself every second;
        // for 60000 ms accumulated and 15300 ms elapsed, 75 seconds shows as 01:15.
        @SuppressLint({"SetTextI18n", "DefaultLocale"})
        @Override
        public void run() {
            // Stores elapsedTime so stopRecording can add this segment to accumulatedTime.
            elapsedTime = SystemClock.uptimeMillis() - startTime;

            long totalTime = accumulatedTime + elapsedTime;
            int totalSeconds = (int) (totalTime / 1000);
            int minutes = totalSeconds / 60;
            int seconds = totalSeconds % 60;

            String formattedTime = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
            timerTextView.setText(formattedTime);
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * During an active recording (state 0) the exit dialog is shown; in every other state the
     * back-confirm dialog is shown.
     */
    @Override
    public void onBackPressed() {
        if (recordState == 0) {
            showExitDialog(this);
        } else {
            showBackConfirmDialog(this);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_video);
        _surfaceView = findViewById(R.id.render_view);
        renderRecyclerView = findViewById(R.id.rc_render);
        filterRecyclerView = findViewById(R.id.rc_filter);
        recordingIcon = findViewById(R.id.yes_recording);
        rejectLayout = findViewById(R.id.reject);
        timerTextView = findViewById(R.id.timer);
        intensitySeekBar = findViewById(R.id.entensity);
        filterPressIcon = findViewById(R.id.filter_press);
        filterUnpressIcon = findViewById(R.id.filter_unpress);
        unpressIcon = findViewById(R.id.unpress);
        pressIcon = findViewById(R.id.press);
        renderEffectLayout = findViewById(R.id.render_effect);
        filterEffectLayout = findViewById(R.id.filter_effect1);
        tapIcon = findViewById(R.id.tap);
        surfaceTouchLayout = findViewById(R.id.surfacere2);
        micIcon = findViewById(R.id.mic);
        recordLayout = findViewById(R.id.record);
        saveProgressText = findViewById(R.id.progress_txt_save);
        // The static selections and adapter modes outlive this instance, so they are reset before
        // the lists are built.
        selectedEffectType = 0;
        selectedFilterIndex = 0;
        EffectAdapter.galleryMode = 0;
        LiveFrameAdapter.liveMode = 0;
        isPaused = false;

        // The pipeline starts with emptyItem as its default effect.
        defaultEffect = emptyItem;
        tapIcon.setImageResource(R.drawable.ic_hand);
        tapIcon.setPadding(15, 15, 15, 15);
        focusAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.focus);
        intensitySeekBar.setProgress(50);
        renderRecyclerView.setVisibility(View.VISIBLE);
        // Must run after renderRecyclerView is found, since it sets that view's adapter.
        setupEffectList();
        // The intent must carry extras with a "live" string; it is parsed as the source video URI.
        String liveUri = getIntent().getExtras().getString("live");

        // On API 29 and below the file goes directly under the parent folder; newer versions put
        // it under DCIM first. The millisecond timestamp gives each activity instance its own file
        // name.
        if (Build.VERSION.SDK_INT<=29) {
            outputPath = StoragePaths.externalDir.getPath() + File.separator +
                    getResources().getString(R.string.parent_folder_name) + File.separator + getResources().getString(R.string.video_folder) + File.separator + getResources().getString(R.string.namevideo) + "_" + System.currentTimeMillis() + ".mp4";
        } else
        {
            outputPath = StoragePaths.externalDir.getPath() + File.separator +
                    Environment.DIRECTORY_DCIM + File.separator + getResources().getString(R.string.parent_folder_name) + File.separator + getResources().getString(R.string.video_folder) + File.separator + getResources().getString(R.string.namevideo) + "_" + System.currentTimeMillis() + ".mp4";
        }

        Uri sourceUri = Uri.parse(liveUri);

        // Builds a looping player that records both video and audio to outputPath and renders into
        // the surface view.
        VideoBuilder builder = new VideoBuilder(sourceUri);
        builder.loop = true;
        builder.outputPath = outputPath;
        builder.recordVideo = true;
        builder.recordAudio = true;
        videoPipeline = builder.into(_surfaceView);

        // Keeps the last RecordableRender found among the end-point renders; if none is found
        // recorderFilter stays null and stopRecording returns early.
        for (GLRender filter:videoPipeline.endPointRenders) {
            if (filter instanceof RecordableRender) {
                 recorderFilter = (RecordableRender) filter;
            }
        }

        rejectLayout.setOnClickListener(new ToggleGalleryModeClick(VideoGalleryActivity.this));
        recordLayout.setOnClickListener(new ToggleRecordClick(VideoGalleryActivity.this));
        micIcon.setOnClickListener(new GalleryMicToggleListener(VideoGalleryActivity.this));
        renderEffectLayout.setOnClickListener(new GalleryTabListener(VideoGalleryActivity.this));
        filterEffectLayout.setOnClickListener(new ShowGalleryListClick(VideoGalleryActivity.this));
        tapIcon.setOnClickListener(new ToggleHandClick(VideoGalleryActivity.this));
        // The full screen width goes to the touch seek listener and a third of it is stored in
        // screenThird.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        screenThird = screenWidth / 3;
        surfaceTouchLayout.setOnTouchListener(new SeekTouchListener(VideoGalleryActivity.this, screenWidth));
        // isMicOn starts true, so the icon shows the microphone-on state on first launch.
        if (isMicOn) {
            micIcon.setImageResource(R.drawable.ic_microphone_on);
        } else {
            micIcon.setImageResource(R.drawable.ic_microphone_off);
        }

    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy so a pending export no longer delivers its result to
        // this activity.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();


        // Stops an active recording with pauseFlag set, which makes stopRecording finish the
        // activity.
        if (recordState == 0) {
            pauseFlag = 1;
            stopRecording();
        }
        if (videoPipeline!=null) {
            // The pipeline's start point is assumed to be a VideoInput; its player is paused, and
            // an IllegalStateException from it is printed, not thrown.
            VideoPlayerApi player = ((VideoInput) videoPipeline.startPointRender).player;
            if (player != null) {
                try {
                    player.pause();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the shared modes and selections and hides the seek bar, so every resume starts
        // with no effect or overlay selected.
        EffectAdapter.galleryMode = 0;
        LiveFrameAdapter.liveMode = 0;
        selectedFilterIndex = 0;
        selectedEffectType = 0;
        intensitySeekBar.setVisibility(View.GONE);
        if(videoPipeline!=null) {
            // If the input is not prepared yet, startWhenPrepared asks it to start playback once
            // preparation completes.
            VideoInput input = (VideoInput) videoPipeline.startPointRender;
            // When prepared is false or player is null, startWhenPrepared is set instead of calling start().
            if (input.prepared && input.player != null) {
                input.player.start();
            } else {
                input.startWhenPrepared = true;
            }
        }
    }

    /**
     * The insertion order fixes the meaning of selectedEffectType: 1 split, 2 color shift, 3
     * noise, 4 pixelate, 5 blur, 6 grain, 7 scanline, 8 vignette, 9 distort, 10 zoom.
     */
    public void setupEffectList() {
        effectList = new ArrayList<>();
        effectList.add(emptyItem);
        effectList.add(splitEffect);
        effectList.add(colorShiftEffect);
        effectList.add(noiseEffect);
        effectList.add(pixelateEffect);
        effectList.add(blurEffect);
        effectList.add(grainEffect);
        effectList.add(scanlineEffect);
        effectList.add(vignetteEffect);
        effectList.add(distortEffect);
        effectList.add(zoomEffect);
        // Orientation 0 is RecyclerView.HORIZONTAL, not reversed, and the list is scrolled to its
        // first item.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 0, false);
        EffectAdapter imageAdapter = new EffectAdapter(this, effectList, effectSelectListener, filterIcons);
        layoutManager.scrollToPositionWithOffset(0, 0);
        renderRecyclerView.setLayoutManager(layoutManager);
        renderRecyclerView.setAdapter(imageAdapter);

    }

    /**
     * Overlay drawables indexed by the position passed to filterSelectListener.
     */
    public static final int[] effectIcons = {
            R.drawable.duo_14, R.drawable.duo_1, R.drawable.duo_2, R.drawable.duo_3, R.drawable.duo_4, R.drawable.duo_5, R.drawable.duo_17, R.drawable.duo_7,
            R.drawable.duo_8, R.drawable.duo_9, R.drawable.duo_10, R.drawable.duo_11, R.drawable.duo_12, R.drawable.duo_13, R.drawable.duo_14,
            R.drawable.duo_15, R.drawable.duo_16, R.drawable.duo_17, R.drawable.duo_18, R.drawable.duo_19, R.drawable.duo_20,
            R.drawable.filter2, R.drawable.filter3, R.drawable.filter6, R.drawable.filter7, R.drawable.filter8, R.drawable.filter14, R.drawable.filter15, R.drawable.filter16, R.drawable.filter17,
            R.drawable.filter18, R.drawable.filter20, R.drawable.filter21, R.drawable.filter22, R.drawable.filter23, R.drawable.filter24, R.drawable.filter25, R.drawable.filter26, R.drawable.filter27,
            R.drawable.filter28, R.drawable.filter29, R.drawable.filter30, R.drawable.filter31, R.drawable.filter32, R.drawable.filter33,
            R.drawable.filter34, R.drawable.filter35, R.drawable.filter36, R.drawable.filter37, R.drawable.filter38, R.drawable.filter39, R.drawable.filter40, R.drawable.filter41,
            R.drawable.filter42, R.drawable.filter43, R.drawable.filter44, R.drawable.filter45, R.drawable.trippy_1,
            R.drawable.trippy_2, R.drawable.trippy_3, R.drawable.trippy_4, R.drawable.trippy_5, R.drawable.trippy_6,
            R.drawable.trippy_7, R.drawable.trippy_8, R.drawable.trippy_9, R.drawable.trippy_10, R.drawable.trippy_11,
            R.drawable.trippy_12, R.drawable.trippy_13, R.drawable.trippy_14, R.drawable.trippy_15, R.drawable.trippy_16,
            R.drawable.trippy_17, R.drawable.trippy_18,
    };
    public ArrayList<VideoEffect> effectList;
    public RecyclerView filterRecyclerView;
    /**
     * Receives selections from the effect list adapter built in setupEffectList.
     */
    public ItemSelectListener effectSelectListener = new GalleryItemSelectListener(this);
}
