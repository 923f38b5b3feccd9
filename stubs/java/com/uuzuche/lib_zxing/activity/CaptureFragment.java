// Replacement for lib_zxing's CaptureFragment (com.uuzuche.lib_zxing, served by no registry here): shows
// the layout given through CodeUtils.setFragmentArgs over a camera preview (its first SurfaceView, or one
// placed behind it), opens the camera, and decodes preview frames with the served ZXing core on a
// background thread until one decodes. The decoded result goes to the AnalyzeCallback (an empty text
// counts as a failed analysis); decoding then waits until the host sends the "restart_preview" message
// (R.id.restart_preview) to getHandler(). No result is reported unless a frame decodes.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.uuzuche.lib_zxing.camera.CameraManager;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CaptureFragment extends Fragment implements SurfaceHolder.Callback {

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private CaptureHandler handler;
    private SurfaceView surfaceView;
    private boolean hasSurface;
    private int scanMarginTop = -1;
    private int scanHeight = -1;
    private ExecutorService decodeExecutor;
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraManager.init(requireContext().getApplicationContext());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        decodeExecutor = Executors.newSingleThreadExecutor();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        int layoutId = args == null ? 0 : args.getInt(CodeUtils.LAYOUT_ID, 0);
        View content = layoutId == 0 ? null : inflater.inflate(layoutId, container, false);
        surfaceView = findSurfaceView(content);
        if (surfaceView != null) {
            return content;
        }
        FrameLayout frame = new FrameLayout(inflater.getContext());
        surfaceView = new SurfaceView(inflater.getContext());
        frame.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (content != null) {
            frame.addView(content);
        }
        return frame;
    }

    private static SurfaceView findSurfaceView(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SurfaceView found = findSurfaceView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        SurfaceHolder holder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        decodeExecutor.shutdownNow();
    }

    private void initCamera(SurfaceHolder holder) {
        try {
            CameraManager.get().openDriver(holder);
        } catch (IOException | RuntimeException e) {
            return;
        }
        CameraManager.get().startPreview();
        if (handler == null) {
            handler = new CaptureHandler(restartPreviewId(requireContext()));
        }
        handler.requestDecode();
    }

    private static int restartPreviewId(Context context) {
        return context.getResources().getIdentifier("restart_preview", "id", context.getPackageName());
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            if (isResumed()) {
                initCamera(holder);
            }
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        hasSurface = false;
    }

    /** Null until the camera runs. Send it R.id.restart_preview to decode again after a result. */
    public Handler getHandler() {
        return handler;
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    /** Height in pixels of the scan frame on screen; only codes inside it are decoded. */
    public void setScanHeight(int scanHeight) {
        this.scanHeight = scanHeight;
    }

    /** Distance in pixels from the top of the preview to the scan frame. */
    public void setScanMarginTop(int scanMarginTop) {
        this.scanMarginTop = scanMarginTop;
    }

    private void decode(byte[] data, int width, int height, int viewHeight, CaptureHandler target) {
        if (CameraManager.get().isPortrait()) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            data = rotated;
            int tmp = width;
            width = height;
            height = tmp;
        }
        int top = 0;
        int cropHeight = height;
        if (scanMarginTop >= 0 && scanHeight > 0 && viewHeight > 0) {
            top = Math.min(height - 1, scanMarginTop * height / viewHeight);
            cropHeight = Math.max(1, Math.min(height - top, scanHeight * height / viewHeight));
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, top,
                width, cropHeight, false);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // not decoded: ask for the next frame
        } finally {
            reader.reset();
        }
        if (result == null) {
            target.post(target::requestDecode);
            return;
        }
        int[] thumbnail = source.renderThumbnail();
        Bitmap bitmap = Bitmap.createBitmap(thumbnail, source.getThumbnailWidth(), source.getThumbnailHeight(),
                Bitmap.Config.ARGB_8888);
        final Result decoded = result;
        target.post(() -> target.deliver(bitmap, decoded));
    }

    private final class CaptureHandler extends Handler {

        private final int restartPreviewId;
        private boolean running = true;

        CaptureHandler(int restartPreviewId) {
            super(Looper.getMainLooper());
            this.restartPreviewId = restartPreviewId;
        }

        void quit() {
            running = false;
            removeCallbacksAndMessages(null);
        }

        void requestDecode() {
            if (!running) {
                return;
            }
            CameraManager.get().requestPreviewFrame(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    if (!running || data == null) {
                        return;
                    }
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    int viewHeight = surfaceView.getHeight();
                    decodeExecutor.execute(() -> decode(data, size.width, size.height, viewHeight,
                            CaptureHandler.this));
                }
            });
        }

        void deliver(Bitmap bitmap, Result result) {
            // A result here plays no beep and makes no vibration, unlike lib_zxing's
            // CaptureFragment, which plays a beep and vibrates before calling the AnalyzeCallback.
            if (!running || analyzeCallback == null) {
                return;
            }
            if (TextUtils.isEmpty(result.getText())) {
                analyzeCallback.onAnalyzeFailed();
            } else {
                analyzeCallback.onAnalyzeSuccess(bitmap, result);
            }
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // The host's only message is R.id.restart_preview; when that id can't be resolved, any
            // message it sends restarts decoding.
            if (restartPreviewId == 0 || msg.what == restartPreviewId) {
                CameraManager.get().startPreview();
                requestDecode();
            }
        }
    }
}
