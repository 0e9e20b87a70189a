// Stand-in for the Luban image compressor: a file of at most ignoreBy KB comes back as is; a larger
// one is decoded with an inSampleSize so its longer side is <= 1280 and written as a quality-60 JPEG
// "luban_*.jpg" in the cache dir. Work runs on a new thread; callbacks arrive on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {
    private final Context context;
    private File file;
    private int ignoreByKb = 100;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban ignoreBy(int kb) {
        this.ignoreByKb = kb;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Callbacks here go to listener with no null check, while Luban itself skips them when no
     * listener is set.
     */
    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart();
                    }
                });
                File result = null;
                Throwable error = null;
                try {
                    result = compress();
                } catch (Throwable t) {
                    error = t;
                }
                final File r = result;
                final Throwable e = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e != null) listener.onError(e);
                        else listener.onSuccess(r);
                    }
                });
            }
        }).start();
    }

    private File compress() throws IOException {
        if (!file.isFile()) throw new IOException("cannot read " + file);
        if (file.length() <= ignoreByKb * 1024L) return file;
        String path = file.getAbsolutePath();
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int sample = 1;
        while (Math.max(o.outWidth, o.outHeight) / sample > 1280) sample *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, o);
        if (bitmap == null) throw new IOException("cannot decode " + file);
        File out = new File(context.getCacheDir(), "luban_" + System.nanoTime() + ".jpg");
        OutputStream os = new FileOutputStream(out);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os)) throw new IOException("JPEG encoding failed");
        } finally {
            os.close();
            bitmap.recycle();
        }
        return out;
    }
}
