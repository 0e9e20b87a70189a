// Stand-in for the QR-code scanner library's QRCodeView: the base scanner view (a FrameLayout with a
// ScanBoxView overlay). decodeQRCode(path) really decodes the code in an image file on a worker
// thread (the subclass supplies the decoder) and reports the text, or null when none is found or
// the file cannot be read, to the Delegate on the main thread. The camera methods are plain
// stand-ins (there is no camera device): they only keep state flags and show/hide the scan box.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    /** Longest side a picked image is reduced to before decoding (keeps memory bounded). */
    private static final int MAX_DECODE_SIDE = 2048;

    public interface Delegate {
        /** Called with the decoded text, or null when no code was found. */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected final ScanBoxView mScanBoxView;
    protected Delegate mDelegate;
    protected final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean cameraStarted;
    private boolean spotting;
    private boolean destroyed;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Plain stand-in: records that the camera should be running (there is no camera device). */
    public void startCamera() {
        cameraStarted = true;
    }

    /** Plain stand-in: records that the camera is stopped; spotting stops with it. */
    public void stopCamera() {
        cameraStarted = false;
        spotting = false;
        mScanBoxView.setShowRect(false);
    }

    /** Plain stand-in: records that spotting is on and shows the scan box. */
    public void startSpotAndShowRect() {
        spotting = true;
        mScanBoxView.setShowRect(true);
    }

    public boolean isCameraStarted() {
        return cameraStarted;
    }

    public boolean isSpotting() {
        return spotting;
    }

    /** Stops the camera stand-in and drops the delegate so no late result is delivered. */
    public void onDestroy() {
        stopCamera();
        destroyed = true;
        mDelegate = null;
    }

    /**
     * Decodes the QR code in the image file at picturePath on a worker thread and passes the text
     * (or null) to the delegate's onScanQRCodeSuccess on the main thread.
     */
    public void decodeQRCode(final String picturePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text = null;
                try {
                    Bitmap bitmap = loadBitmap(picturePath);
                    if (bitmap != null) {
                        try {
                            text = decodeBitmap(bitmap);
                        } finally {
                            bitmap.recycle();
                        }
                    }
                } catch (Throwable t) {
                    text = null;
                }
                final String result = text;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Delegate d = mDelegate;
                        if (d != null && !destroyed) d.onScanQRCodeSuccess(result);
                    }
                });
            }
        }, "qrcode-decode").start();
    }

    /** Reads the image file, reduced so its longer side is at most MAX_DECODE_SIDE; null if unreadable. */
    static Bitmap loadBitmap(String path) {
        if (path == null) return null;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        if (o.outWidth <= 0 || o.outHeight <= 0) return null;
        int longer = Math.max(o.outWidth, o.outHeight);
        int sample = 1;
        while (longer / sample > MAX_DECODE_SIDE) sample *= 2;
        BitmapFactory.Options d = new BitmapFactory.Options();
        d.inSampleSize = sample;
        d.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(path, d);
    }

    /** Returns the text of the code found in the bitmap, or null. Runs on a worker thread. */
    protected abstract String decodeBitmap(Bitmap bitmap);
}
