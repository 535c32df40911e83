package com.quavoro.videoeditor.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ezandroid.ezfilter.camera.CameraBuilder;
import cn.ezandroid.ezfilter.core.GLRender;
import cn.ezandroid.ezfilter.core.RenderPipeline;
import cn.ezandroid.ezfilter.core.environment.SurfaceFitView;
import cn.ezandroid.ezfilter.media.record.RecordableRender;
import cn.ezandroid.ezfilter.video.VideoBuilder;
import cn.ezandroid.ezfilter.video.VideoInput;

import com.zenlavo.quavoro.photoglitch.R;

import app.adapter.LiveFrameAdapter;
import app.effect.VideoEffect;
import app.listeners.CameraObserverListener;
import app.listeners.CaptureClickListener;
import app.listeners.CloseDialogClick;
import app.listeners.ConfirmLiveStartListener;
import app.listeners.ExitDialogListener;
import app.listeners.FlashToggleClickListener;
import app.listeners.GoHomeFromLiveCameraClick;
import app.listeners.GridSetupClickListener;
import app.listeners.LiveCameraExportCallback;
import app.listeners.LiveCameraFileObserver;
import app.listeners.MicToggleListener;
import app.listeners.PickVideoClick;
import app.listeners.RecordToggleClickListener;
import app.listeners.SeekBarTouchListener;
import app.listeners.SwitchCameraClick;
import app.listeners.SwitchToLiveModeClick;
import app.listeners.ToggleLiveHandClick;
import app.storage.StoragePaths;
import app.video.editor.adapter.EffectAdapter;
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
import app.video.editor.select.ItemSelectListener;
import app.video.player.VideoPlayerApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The live camera: the camera preview through the effect pipeline, with effects and frames over it, photo capture
 * and video recording; a video picked from the gallery can take the camera's place.
 */
public class LiveCameraActivity extends AppCompatActivity {

    /**
     * The chosen frame's position in the frames grid (0 is the empty item); static, so the grid comes back to it.
     */
    public static int savedScrollIndex = 0;
    /**
     * Shows the level that a touch across the preview sets.
     */
    public static SeekBar intensitySeekBar;

    public final int pickVideoRequestCode = 111;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final CompositeDisposable disposables = new CompositeDisposable();

    public SurfaceFitView liveView, galleryView;
    public ImageView flashIcon, micIcon, handButton;
    public TextView timerLabel, recordTime;
    public View cameraControls, modeSwitcher, liveButton, galleryButton, captureButton, recordButton, stopIcon,
            hintView, controlsLayout, saveProgressLayout, tabLayout, filterLabel, frameButtons, gridTitle, gridButton,
            switchCameraButton;
    public RecyclerView effectRecycler, gridRecycler;
    public Animation pulseAnimation;

    public Camera camera;
    public Camera.Parameters cameraParameters;
    public int cameraIndex = 0;
    public boolean isFlashOn = false;

    /**
     * The pipeline: the camera (or the picked video) through the effects, into the view and the recorder.
     */
    public RenderPipeline frameRecorder;
    public RecordableRender cameraRecorder;
    public String outputPath;
    public LiveCameraFileObserver fileObserver;
    public boolean isMicOn = true;
    public boolean isRecording = false;
    /**
     * 0 while the recording may still be dropped; 1 once it is handed to the export.
     */
    public int recordingState = 0;
    /**
     * 1 asks the next stopRecording to skip the export: the screen is left or the live view starts again.
     */
    public int pendingMode = 0;
    public long recordStartTime;
    public int elapsedSeconds;

    /**
     * 1: the effects list is shown and a touch sets the effect's level; 2: the frames grid, the frame's opacity.
     */
    public int mode = 1;
    public int currentValue = 50;
    /**
     * Hand mode takes the effect and the frame off the preview until it is turned off again.
     */
    public Boolean handModeOn = Boolean.FALSE;
    /**
     * The pass-through item: the effects list's "no effect" entry, and what stays on the pipeline in hand mode.
     */
    public final EmptyFrameItem tapListener = new EmptyFrameItem();
    /**
     * The chosen effect.
     */
    public VideoEffect gestureListener = tapListener;
    /**
     * The chosen frame; null when none is.
     */
    public FrameItem swipeListener;
    /**
     * The last level of the effect and of the frame, set again when hand mode ends.
     */
    public int pendingHandListener = 50;
    public int activeHandListener = 50;
    public ArrayList<VideoEffect> effectItems;
    public ArrayList<VideoEffect> frameItems;
    /**
     * Pixels from the grid's start edge at which the chosen frame comes back.
     */
    public int scrollOffset = 0;

    /** The 75 frames to lay over the preview: the video editor's filter overlays. */
    public final int[] frameIds = VideoGalleryActivity.effectIcons;

    /**
     * A chosen effect replaces the one before at the level's midpoint.
     */
    public final ItemSelectListener effectOptions = new ItemSelectListener() {
        @Override
        public void onItemSelected(int position, VideoEffect item) {
            frameRecorder.removeEffect(gestureListener);
            gestureListener = item;
            intensitySeekBar.setProgress(50);
            setGalleryLevel(50);
            refreshFrames();
        }
    };

    /**
     * A chosen frame replaces the one before at half opacity; position 0, the empty item, takes the frame off.
     */
    public final ItemSelectListener frameOptions = new ItemSelectListener() {
        @Override
        public void onItemSelected(int position, VideoEffect item) {
            savedScrollIndex = position;
            frameRecorder.removeEffect(swipeListener);
            swipeListener = position == 0 ? null : (FrameItem) item;
            intensitySeekBar.setProgress(50);
            setLiveLevel(50);
            refreshFrames();
        }
    };

    /**
     * Shows the recording's running time, once a second until stopRecording removes it.
     */
    public final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            elapsedSeconds = (int) ((SystemClock.uptimeMillis() - recordStartTime) / 1000);
            recordTime.setText(String.format(Locale.US, "%02d:%02d", elapsedSeconds / 60, elapsedSeconds % 60));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_camera);
        liveView = findViewById(R.id.live_view);
        galleryView = findViewById(R.id.gallery_view);
        flashIcon = findViewById(R.id.flash_button);
        micIcon = findViewById(R.id.mic_button);
        handButton = findViewById(R.id.hand_button);
        timerLabel = findViewById(R.id.timer_label);
        recordTime = findViewById(R.id.record_time);
        cameraControls = findViewById(R.id.camera_controls);
        modeSwitcher = findViewById(R.id.mode_switcher);
        switchCameraButton = findViewById(R.id.switch_camera_button);
        liveButton = findViewById(R.id.live_button);
        galleryButton = findViewById(R.id.gallery_button);
        captureButton = findViewById(R.id.capture_button);
        recordButton = findViewById(R.id.record_button);
        stopIcon = findViewById(R.id.stop_icon);
        hintView = findViewById(R.id.hint_text);
        controlsLayout = findViewById(R.id.controls_layout);
        saveProgressLayout = findViewById(R.id.save_progress_layout);
        tabLayout = findViewById(R.id.effect_tab);
        effectRecycler = findViewById(R.id.effect_list);
        filterLabel = findViewById(R.id.filter_label);
        frameButtons = findViewById(R.id.frame_buttons);
        gridTitle = findViewById(R.id.grid_title);
        gridRecycler = findViewById(R.id.frame_grid);
        gridButton = findViewById(R.id.grid_button);
        intensitySeekBar = findViewById(R.id.intensity_seek_bar);
        pulseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.focus);
        // The adapters' marks are static; a new screen starts with nothing chosen.
        EffectAdapter.galleryMode = 0;
        LiveFrameAdapter.liveMode = 0;

        outputPath = newOutputPath();
        setupEffectList();

        findViewById(R.id.home_button).setOnClickListener(v -> onBackPressed());
        handButton.setOnClickListener(new ToggleLiveHandClick(this));
        micIcon.setOnClickListener(new MicToggleListener(this));
        flashIcon.setOnClickListener(new FlashToggleClickListener(this));
        switchCameraButton.setOnClickListener(new SwitchCameraClick(this));
        frameButtons.setOnClickListener(new GridSetupClickListener(this));
        gridButton.setOnClickListener(v -> resetView());
        captureButton.setOnClickListener(new CaptureClickListener(this));
        PickVideoClick pickVideoClick = new PickVideoClick(this);
        modeSwitcher.setOnClickListener(pickVideoClick);
        galleryButton.setOnClickListener(pickVideoClick);
        liveButton.setOnClickListener(new SwitchToLiveModeClick(this));
        recordButton.setOnClickListener(new RecordToggleClickListener(this));
        SeekBarTouchListener levelTouch = new SeekBarTouchListener(this, getWindowManager().getDefaultDisplay().getWidth());
        liveView.setOnTouchListener(levelTouch);
        galleryView.setOnTouchListener(levelTouch);
        micIcon.setImageResource(isMicOn ? R.drawable.ic_microphone_on : R.drawable.ic_microphone_off);

        startCamera();
    }

    /**
     * API 29 and below write under the storage root, newer versions under DCIM; the time in the name gives each
     * recording its own file.
     */
    private String newOutputPath() {
        String folder = Build.VERSION.SDK_INT <= 29
                ? StoragePaths.externalDir.getPath()
                : StoragePaths.externalDir.getPath() + File.separator + Environment.DIRECTORY_DCIM;
        return folder + File.separator + getResources().getString(R.string.parent_folder_name) + File.separator
                + getResources().getString(R.string.video_folder) + File.separator
                + getResources().getString(R.string.namevideo) + "_" + System.currentTimeMillis() + ".mp4";
    }

    public void setupEffectList() {
        // Position 0 is the "no effect" entry; the order is the gallery screen's.
        effectItems = new ArrayList<>();
        effectItems.add(tapListener);
        effectItems.add(new SplitEffect());
        effectItems.add(new ColorShiftEffect());
        effectItems.add(new NoiseEffect());
        effectItems.add(new PixelateEffect());
        effectItems.add(new BlurEffect());
        effectItems.add(new GrainEffect());
        effectItems.add(new ScanlineEffect());
        effectItems.add(new VignetteEffect());
        effectItems.add(new DistortEffect());
        effectItems.add(new ZoomEffect());
        effectRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        effectRecycler.setAdapter(new EffectAdapter(this, effectItems, effectOptions, VideoGalleryActivity.filterIcons));
    }

    /**
     * Opens the camera at cameraIndex into the live view, after the source shown before is let go.
     */
    public void startCamera() {
        releaseVideo();
        releaseCamera();
        openCamera(cameraIndex);
    }

    public void openCamera(int index) {
        cameraIndex = index;
        camera = Camera.open(index);
        cameraParameters = camera.getParameters();
        isFlashOn = false;
        flashIcon.setImageResource(R.drawable.ic_flash_off);
        frameRecorder = new CameraBuilder(camera).enableRecord(outputPath, true, isMicOn).into(liveView);
        attachPipeline();
    }

    public void releaseCamera() {
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /**
     * Stops the picked video's player when the gallery's pipeline is the one shown.
     */
    private void releaseVideo() {
        if (frameRecorder != null && frameRecorder.startPointRender instanceof VideoInput) {
            VideoPlayerApi player = ((VideoInput) frameRecorder.startPointRender).player;
            if (player != null) {
                player.release();
            }
        }
    }

    /**
     * Takes the recorder from the new pipeline's end points and puts the chosen effect and frame on it (only the
     * pass-through item in hand mode).
     */
    private void attachPipeline() {
        for (GLRender end : frameRecorder.endPointRenders) {
            if (end instanceof RecordableRender) {
                cameraRecorder = (RecordableRender) end;
            }
        }
        if (handModeOn) {
            frameRecorder.addEffect(tapListener);
        } else {
            addEffects();
        }
    }

    /**
     * The effect goes first and the frame over it; each is on the pipeline once.
     */
    private void addEffects() {
        frameRecorder.removeEffect(gestureListener);
        frameRecorder.addEffect(0, gestureListener);
        frameRecorder.addEffect(swipeListener);
    }

    public void turnOffFlash() {
        cameraParameters = camera.getParameters();
        cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(cameraParameters);
        isFlashOn = false;
    }

    /**
     * Sets the effect's level, 0 to 100, with the gallery screen's scale: 50 gives 0.6; pixelate, grain and zoom
     * rescale it.
     */
    public void setGalleryLevel(int level) {
        pendingHandListener = level;
        addEffects();
        float intensity = level * 0.012f;
        VideoEffect effect = gestureListener;
        effect.intensity = effect instanceof PixelateEffect ? intensity * 4
                : effect instanceof GrainEffect ? intensity / 10
                : effect instanceof ZoomEffect ? intensity * 10 : intensity;
    }

    /**
     * Sets the frame's opacity from a level of 0 to 100.
     */
    public void setLiveLevel(int level) {
        activeHandListener = level;
        addEffects();
        if (swipeListener != null) {
            swipeListener.opacity = level * 0.01f;
        }
    }

    /**
     * The level bar shows while the list on screen has a choice other than its empty item.
     */
    public void refreshFrames() {
        boolean chosen = mode == 1 ? gestureListener != tapListener : swipeListener != null;
        intensitySeekBar.setVisibility(chosen ? View.VISIBLE : View.GONE);
    }

    /**
     * Puts the controls back to the effects list of the live view.
     */
    public void resetView() {
        mode = 1;
        gridRecycler.setVisibility(View.GONE);
        gridTitle.setVisibility(View.GONE);
        gridButton.setVisibility(View.GONE);
        frameButtons.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        filterLabel.setVisibility(View.VISIBLE);
        modeSwitcher.setVisibility(View.VISIBLE);
        controlsLayout.setVisibility(View.VISIBLE);
        switchCameraButton.setVisibility(View.VISIBLE);
        refreshFrames();
    }

    /**
     * Starts a recording as the record button's first tap does.
     */
    public void startRecording() {
        if (!isRecording) {
            new RecordToggleClickListener(this).onClick(recordButton);
        }
    }

    /**
     * Stops the recording; the export then waits for the recorder to close the file and opens the preview, unless
     * pendingMode asks to skip it.
     */
    public void stopRecording() {
        if (!isRecording) {
            return;
        }
        isRecording = false;
        cameraRecorder.stopRecording();
        handler.removeCallbacks(timerRunnable);
        recordButton.clearAnimation();
        stopIcon.setVisibility(View.GONE);
        timerLabel.setText(recordTime.getText());
        timerLabel.setVisibility(View.VISIBLE);
        if (pendingMode == 1) {
            pendingMode = 0;
            return;
        }
        recordingState = 1;
        saveProgressLayout.setVisibility(View.VISIBLE);
        disposables.add(Observable.create(new CameraObserverListener(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new LiveCameraExportCallback(this), Throwable::printStackTrace));
    }

    /**
     * Ends the running recording and keeps its file, then starts the live camera again, as the live button does,
     * with a new file for the next recording.
     */
    public void startLive() {
        stopRecording();
        outputPath = newOutputPath();
        new SwitchToLiveModeClick(this).onClick(liveButton);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != pickVideoRequestCode || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        showVideo(data.getData());
    }

    /**
     * Plays the picked video in the gallery view through the effects, in the camera's place.
     */
    public void showVideo(Uri uri) {
        releaseVideo();
        releaseCamera();
        liveView.setVisibility(View.GONE);
        captureButton.setVisibility(View.GONE);
        cameraControls.setVisibility(View.GONE);
        modeSwitcher.setVisibility(View.GONE);
        galleryView.setVisibility(View.VISIBLE);
        galleryButton.setVisibility(View.VISIBLE);
        liveButton.setVisibility(View.VISIBLE);
        VideoBuilder builder = new VideoBuilder(uri);
        builder.loop = true;
        builder.outputPath = outputPath;
        builder.recordVideo = true;
        builder.recordAudio = isMicOn;
        frameRecorder = builder.into(galleryView);
        // As the video editor's onResume: the picked video starts as soon as it is ready.
        ((VideoInput) frameRecorder.startPointRender).startWhenPrepared = true;
        attachPipeline();
    }

    @Override
    public void onBackPressed() {
        if (isRecording) {
            showExitDialog();
        } else {
            showHomeDialog();
        }
    }

    /**
     * While recording: drop it and leave, or keep it and go on with the live camera.
     */
    public void showExitDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.live_exit_message)
                .setCancelable(true)
                .setPositiveButton(R.string.live_exit_discard, new ExitDialogListener(this))
                .setNegativeButton(R.string.live_exit_keep, new ConfirmLiveStartListener(this))
                .show();
    }

    public void showHomeDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_back_confirm, null);
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialogView.findViewById(R.id.btnCancel).setOnClickListener(new CloseDialogClick(dialog));
        dialogView.findViewById(R.id.btnDiscard).setOnClickListener(new GoHomeFromLiveCameraClick(this, dialog));
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        handler.removeCallbacks(timerRunnable);
        if (fileObserver != null) {
            fileObserver.stopWatching();
        }
        releaseVideo();
        releaseCamera();
        super.onDestroy();
    }
}
