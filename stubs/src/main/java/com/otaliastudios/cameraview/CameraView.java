/*
 * Stand-in for CameraView (com.otaliastudios:cameraview) as the project modified it (Facing.RED,
 * reloadDisplayOrientation(), the rotation/size flags of the project's own CustomConstants): the
 * camera is a device. This plain View opens android.hardware.Camera where the device has the
 * camera asked for, shows its preview, takes JPEGs and records with MediaRecorder; where there
 * is no such camera it opens nothing and takes nothing.
 */
package com.otaliastudios.cameraview;

import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaActionSound;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.AudioCodec;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.controls.VideoCodec;
import com.otaliastudios.cameraview.filter.Filter;
import com.otaliastudios.cameraview.filter.NoFilter;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout implements SurfaceHolder.Callback {
    private final List<CameraListener> listeners = new ArrayList<>();
    private final List<FrameProcessor> frameProcessors = new ArrayList<>();
    private final SurfaceView surfaceView;
    private boolean surfaceReady;

    private Mode mode = Mode.PICTURE;
    private Facing facing = Facing.BACK;
    private Filter filter = new NoFilter();
    private SizeSelector pictureSize;
    private SizeSelector previewStreamSize;
    private SizeSelector videoSize;
    private int videoMaxDuration;
    private int videoBitRate;
    private float zoom;
    private LifecycleOwner lifecycleOwner;

    private Camera camera;
    private int cameraId = -1;
    private boolean takingPicture;
    private MediaRecorder recorder;
    private File videoFile;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Opens on resume, closes on pause and is destroyed with the owner. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner == owner) {
            return;
        }
        lifecycleOwner = owner;
        if (owner == null) {
            return;
        }
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                open();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                close();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                destroy();
            }
        });
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void addFrameProcessor(FrameProcessor processor) {
        frameProcessors.add(processor);
        if (camera != null) {
            startPreview();
        }
    }

    /**
     * Always SURFACE in this stub, whatever was configured; CameraView returns the preview type
     * set on it.
     */
    public Preview getPreview() {
        return Preview.SURFACE;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Facing getFacing() {
        return facing;
    }

    public void setFacing(Facing facing) {
        if (this.facing == facing) {
            return;
        }
        this.facing = facing;
        if (camera != null) {
            close();
            open();
        }
    }

    public Facing toggleFacing() {
        setFacing(facing == Facing.BACK ? Facing.FRONT : Facing.BACK);
        return facing;
    }

    /**
     * This setter and the audio codec, picture format and preview frame rate setters below have
     * empty bodies here; CameraView applies each to its recordings, pictures or preview.
     */
    public void setVideoCodec(VideoCodec codec) {
    }

    public void setAudioCodec(AudioCodec codec) {
    }

    public void setPictureFormat(PictureFormat format) {
    }

    /** The display orientation always comes from CustomConstants here. */
    public void setUseDeviceOrientation(boolean use) {
    }

    public void setPreviewFrameRate(float frameRate) {
    }

    public void setVideoMaxDuration(int millis) {
        videoMaxDuration = millis;
    }

    public void setVideoBitRate(int bitRate) {
        videoBitRate = bitRate;
    }

    public void setPictureSize(SizeSelector selector) {
        pictureSize = selector;
    }

    public void setPreviewStreamSize(SizeSelector selector) {
        previewStreamSize = selector;
    }

    public void setVideoSize(SizeSelector selector) {
        videoSize = selector;
    }

    /** zoom from 0 (none) to 1 (the camera's most). */
    public void setZoom(float zoom) {
        this.zoom = Math.max(0f, Math.min(1f, zoom));
        applyParameters();
    }

    /**
     * Only a colour effect that the camera lists as supported is set from the filter here, and a
     * filter without one changes nothing; CameraView draws its filters with OpenGL.
     */
    public void setFilter(Filter filter) {
        this.filter = filter;
        applyParameters();
    }

    public boolean isTakingPicture() {
        return takingPicture;
    }

    public boolean isTakingVideo() {
        return recorder != null;
    }

    /**
     * No camera permission is checked or asked for here, unlike CameraView's open(), which checks
     * the needed permissions and requests any that are missing.
     */
    public void open() {
        if (camera != null) {
            return;
        }
        cameraId = findCameraId(facing);
        if (cameraId < 0) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            Size picture = select(pictureSize, parameters.getSupportedPictureSizes());
            if (picture != null) {
                parameters.setPictureSize(picture.getWidth(), picture.getHeight());
            }
            Size preview = select(previewStreamSize, parameters.getSupportedPreviewSizes());
            if (preview != null) {
                parameters.setPreviewSize(preview.getWidth(), preview.getHeight());
            }
            camera.setParameters(parameters);
            applyParameters();
            reloadDisplayOrientation();
            if (surfaceReady) {
                startPreview();
            }
        } catch (RuntimeException e) {
            releaseCamera();
            dispatchError(e);
        }
    }

    public void close() {
        if (recorder != null) {
            finishVideo(VideoResult.REASON_USER);
        }
        releaseCamera();
    }

    public void destroy() {
        close();
        listeners.clear();
        frameProcessors.clear();
    }

    /** Reads the rotation flags of CustomConstants again and turns the preview to match. */
    public void reloadDisplayOrientation() {
        if (camera != null) {
            camera.setDisplayOrientation(displayRotation());
        }
    }

    public void takePicture() {
        if (camera == null || takingPicture || recorder != null) {
            return;
        }
        takingPicture = true;
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setRotation(displayRotation());
            camera.setParameters(parameters);
            // No shutter sound is played here, while CameraView plays one by default when it takes
            // a picture.
            camera.takePicture(null, null, (data, taken) -> {
                takingPicture = false;
                taken.startPreview();
                PictureResult result = new PictureResult(data);
                for (CameraListener listener : new ArrayList<>(listeners)) {
                    listener.onPictureTaken(result);
                }
            });
        } catch (RuntimeException e) {
            takingPicture = false;
            dispatchError(e);
        }
    }

    /** A still of the preview; here the camera takes a picture. */
    public void takePictureSnapshot() {
        takePicture();
    }

    public void takeVideo(File file) {
        if (camera == null || recorder != null) {
            return;
        }
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            camera.unlock();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH));
            List<Camera.Size> videoSizes = camera.getParameters().getSupportedVideoSizes();
            Size size = select(videoSize, videoSizes != null ? videoSizes : camera.getParameters().getSupportedPreviewSizes());
            if (size != null) {
                mediaRecorder.setVideoSize(size.getWidth(), size.getHeight());
            }
            if (videoBitRate > 0) {
                mediaRecorder.setVideoEncodingBitRate(videoBitRate);
            }
            if (videoMaxDuration > 0) {
                mediaRecorder.setMaxDuration(videoMaxDuration);
            }
            mediaRecorder.setOrientationHint(displayRotation());
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    post(() -> finishVideo(VideoResult.REASON_MAX_DURATION_REACHED));
                } else if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                    post(() -> finishVideo(VideoResult.REASON_MAX_SIZE_REACHED));
                }
            });
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            mediaRecorder.release();
            camera.lock();
            dispatchError(e);
            return;
        }
        recorder = mediaRecorder;
        videoFile = file;
        for (CameraListener listener : new ArrayList<>(listeners)) {
            listener.onVideoRecordingStart();
        }
    }

    /** A recording of the preview; here the camera records. */
    public void takeVideoSnapshot(File file) {
        takeVideo(file);
    }

    public void stopVideo() {
        if (recorder != null) {
            finishVideo(VideoResult.REASON_USER);
        }
    }

    private void finishVideo(int reason) {
        MediaRecorder mediaRecorder = recorder;
        if (mediaRecorder == null) {
            return;
        }
        recorder = null;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            dispatchError(e);
        }
        mediaRecorder.release();
        if (camera != null) {
            camera.lock();
        }
        for (CameraListener listener : new ArrayList<>(listeners)) {
            listener.onVideoRecordingEnd();
        }
        VideoResult result = new VideoResult(videoFile, reason);
        for (CameraListener listener : new ArrayList<>(listeners)) {
            listener.onVideoTaken(result);
        }
    }

    /** Called by name (reflection) for the shutter sound; 0 is the shutter click. */
    private void playSound(int sound) {
        new MediaActionSound().play(sound == 0 ? MediaActionSound.SHUTTER_CLICK : sound);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            if (!frameProcessors.isEmpty()) {
                camera.setPreviewCallback((data, previewed) -> {
                    Camera.Size size = previewed.getParameters().getPreviewSize();
                    Frame frame = new Frame(data, new Size(size.width, size.height));
                    for (FrameProcessor processor : new ArrayList<>(frameProcessors)) {
                        processor.process(frame);
                    }
                });
            }
            camera.startPreview();
        } catch (Exception e) {
            dispatchError(e);
        }
    }

    private void applyParameters() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.isZoomSupported()) {
            parameters.setZoom(Math.round(zoom * parameters.getMaxZoom()));
        }
        List<String> effects = parameters.getSupportedColorEffects();
        if (effects != null && effects.contains(filter.getColorEffect())) {
            parameters.setColorEffect(filter.getColorEffect());
        }
        camera.setParameters(parameters);
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        takingPicture = false;
    }

    private void dispatchError(Exception e) {
        CameraException exception = new CameraException(e);
        for (CameraListener listener : new ArrayList<>(listeners)) {
            listener.onCameraError(exception);
        }
    }

    /** BACK and FRONT are the first camera of that facing; RED is the third camera where there is one. */
    private static int findCameraId(Facing facing) {
        int count = Camera.getNumberOfCameras();
        if (facing == Facing.RED) {
            return count > 2 ? 2 : -1;
        }
        int wanted = facing == Facing.FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < count; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == wanted) {
                return id;
            }
        }
        return -1;
    }

    /**
     * CustomConstants.*_media_camera_rotate: degrees to turn the preview and the taken media by;
     * -1 leaves the camera's own mounting angle.
     */
    private int displayRotation() {
        boolean front = facing == Facing.FRONT;
        int rotate = constant(front ? "front_media_camera_rotate" : "back_media_camera_rotate", -1);
        if (rotate >= 0) {
            return rotate % 360;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info.orientation;
    }

    /**
     * The camera's sizes as the selectors see them: with CustomConstants.*_reverse_width_height set
     * each is given as height x width, and the choice is turned back for the camera.
     */
    private Size select(SizeSelector selector, List<Camera.Size> cameraSizes) {
        if (cameraSizes == null || cameraSizes.isEmpty()) {
            return null;
        }
        boolean reverse = constant(facing == Facing.FRONT
                ? "front_media_camera_reverse_width_height" : "back_media_camera_reverse_width_height", false);
        List<Size> sizes = new ArrayList<>();
        for (Camera.Size size : cameraSizes) {
            sizes.add(reverse ? new Size(size.height, size.width) : new Size(size.width, size.height));
        }
        List<Size> chosen = selector != null ? selector.select(sizes) : sizes;
        if (chosen == null || chosen.isEmpty() || chosen.get(0) == null) {
            return null;
        }
        Size size = chosen.get(0);
        return reverse ? new Size(size.getHeight(), size.getWidth()) : size;
    }

    /** The program's CustomConstants (com.otaliastudios.cameraview, in the program's own tree). */
    private static int constant(String name, int fallback) {
        try {
            return Class.forName("com.otaliastudios.cameraview.CustomConstants").getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return fallback;
        }
    }

    private static boolean constant(String name, boolean fallback) {
        try {
            return Class.forName("com.otaliastudios.cameraview.CustomConstants").getField(name).getBoolean(null);
        } catch (ReflectiveOperationException e) {
            return fallback;
        }
    }
}
