// Stand-in for the Luban image-compression library's Luban builder: compresses one image file.
// A file no larger than ignoreBy KB is returned unchanged; a larger one is decoded with a
// power-of-two inSampleSize so its longer side is at most 1280 px, turned upright according to its
// EXIF orientation, and written as a quality-60 JPEG under a new name in context.getCacheDir().
// Listener callbacks are posted to the main thread; the work runs on the calling thread (or on a
// new worker thread when launch() is called from the main thread).
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public class Luban {
    /** Longest side, in pixels, of a compressed image (before power-of-two rounding). */
    static final int MAX_SIDE = 1280;
    /** JPEG quality of a compressed image. */
    static final int QUALITY = 60;

    private static final AtomicInteger COUNTER = new AtomicInteger();

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private File file;
        private int ignoreByKb = 100;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            this.file = file;
            return this;
        }

        /** Files of at most this many KB are returned as they are. */
        public Builder ignoreBy(int kb) {
            this.ignoreByKb = kb;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Starts the compression; results arrive through the listener on the main thread. */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final File source = file;
            final OnCompressListener l = listener;
            final Context ctx = context;
            final int ignoreBy = ignoreByKb;
            Runnable work = new Runnable() {
                @Override
                public void run() {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (l != null) l.onStart();
                        }
                    });
                    File result = null;
                    Throwable error = null;
                    try {
                        result = compress(ctx, source, ignoreBy);
                    } catch (Throwable t) {
                        error = t;
                    }
                    final File r = result;
                    final Throwable e = error;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (l == null) return;
                            if (e != null) l.onError(e);
                            else l.onSuccess(r);
                        }
                    });
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(work, "luban-compress").start();
            } else {
                work.run();
            }
        }
    }

    /** Does the actual work; returns the file to hand back or throws on failure. */
    static File compress(Context context, File source, int ignoreByKb) throws IOException {
        if (source == null) throw new IOException("no image file given");
        if (!source.isFile() || !source.canRead()) throw new IOException("cannot read image " + source);
        if (source.length() <= (long) ignoreByKb * 1024L) return source;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) throw new IOException("not a decodable image: " + source);
        int longer = Math.max(opts.outWidth, opts.outHeight);
        int sample = 1;
        while (longer / sample > MAX_SIDE) sample *= 2;

        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), opts);
        if (bitmap == null) throw new IOException("failed to decode image: " + source);

        int degrees = exifRotation(source.getAbsolutePath());
        if (degrees != 0) {
            Matrix m = new Matrix();
            m.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            if (rotated != bitmap) bitmap.recycle();
            bitmap = rotated;
        }
        if (bitmap.hasAlpha()) {
            // JPEG has no alpha: put transparent areas (PNG) on white instead of black.
            Bitmap opaque = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
            Canvas c = new Canvas(opaque);
            c.drawColor(Color.WHITE);
            c.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
            bitmap.recycle();
            bitmap = opaque;
        }

        File dir = context.getCacheDir();
        if (dir == null) throw new IOException("no cache directory");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = new File(dir, "luban_" + System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ".jpg");
        boolean ok = false;
        OutputStream os = new FileOutputStream(out);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                throw new IOException("JPEG encoding failed");
            }
            os.flush();
            ok = true;
        } finally {
            os.close();
            bitmap.recycle();
            if (!ok) out.delete();
        }
        return out;
    }

    private static int exifRotation(String path) {
        try {
            int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (o) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (Throwable t) {
            return 0;
        }
    }
}
