// Stand-in for the image-picker library's ImageGridActivity: a picker screen built in code. It
// lists the jpg/jpeg/png files under the public Pictures and DCIM folders (recursively, newest
// first) in a 3-column GridView drawn through ImagePicker's ImageLoader. In single-pick mode a tap
// returns the image at once (cut to the focus width x height around its centre and saved as a new
// JPEG in the cache dir when crop is on); in multi mode taps toggle a selection up to the limit and
// "完成" returns it. Results: ArrayList<ImageItem> under ImagePicker.EXTRA_RESULT_ITEMS with result
// code ImagePicker.RESULT_CODE_ITEMS. The camera tile is a plain stand-in (no camera device): it
// only shows the toast "无可用相机".
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ImageGridActivity extends Activity {
    /** Optional start extra: ArrayList<ImageItem> selected earlier, preselected in multi mode. */
    public static final String EXTRA_IMAGES = "IMAGES";

    private static final int COLUMNS = 3;
    private static final int MAX_DEPTH = 12;

    private ImagePicker picker;
    private final List<ImageItem> images = new ArrayList<ImageItem>();
    private final ArrayList<ImageItem> selected = new ArrayList<ImageItem>();
    private GridAdapter adapter;
    private TextView titleView;
    private TextView doneButton;
    private TextView emptyView;
    private int cellSize;
    private boolean busy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();

        if (!picker.isSinglePick()) {
            Serializable pre = getIntent() == null ? null : getIntent().getSerializableExtra(EXTRA_IMAGES);
            if (pre instanceof List) {
                for (Object o : (List<?>) pre) {
                    if (o instanceof ImageItem && ((ImageItem) o).path != null
                            && new File(((ImageItem) o).path).isFile()
                            && selected.size() < picker.getSelectLimit()) {
                        selected.add((ImageItem) o);
                    }
                }
            }
        }

        setContentView(buildContent());
        updateTitle();
        loadImagesAsync();
    }

    // ---------------------------------------------------------------- views

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private View buildContent() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);

        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.rgb(0x30, 0x31, 0x35));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        TextView back = new TextView(this);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        back.setGravity(Gravity.CENTER);
        back.setPadding(dp(16), 0, dp(16), 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        bar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        titleView = new TextView(this);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        doneButton = new TextView(this);
        doneButton.setText("完成");
        doneButton.setTextColor(Color.WHITE);
        doneButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        doneButton.setGravity(Gravity.CENTER);
        doneButton.setPadding(dp(12), dp(4), dp(12), dp(4));
        GradientDrawable doneBg = new GradientDrawable();
        doneBg.setColor(Color.rgb(0x1A, 0xAD, 0x19));
        doneBg.setCornerRadius(dp(3));
        doneButton.setBackgroundDrawable(doneBg);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (busy) return;
                if (selected.isEmpty()) {
                    Toast.makeText(ImageGridActivity.this, "请选择图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                returnItems(new ArrayList<ImageItem>(selected));
            }
        });
        LinearLayout.LayoutParams doneLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(32));
        doneLp.rightMargin = dp(10);
        bar.addView(doneButton, doneLp);
        // A right-side spacer as wide as the back button keeps the title centred in single mode.
        if (picker.isSinglePick()) {
            doneButton.setVisibility(View.GONE);
            View spacer = new View(this);
            bar.addView(spacer, new LinearLayout.LayoutParams(dp(64), 1));
        }

        FrameLayout body = new FrameLayout(this);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setHorizontalSpacing(dp(2));
        grid.setVerticalSpacing(dp(2));
        grid.setSelector(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        cellSize = (getResources().getDisplayMetrics().widthPixels - dp(2) * (COLUMNS - 1)) / COLUMNS;
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClicked(position);
            }
        });
        body.addView(grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        emptyView = new TextView(this);
        emptyView.setTextColor(Color.LTGRAY);
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText("正在加载图片...");
        FrameLayout.LayoutParams emptyLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyLp.gravity = Gravity.CENTER;
        emptyLp.topMargin = picker.isShowCamera() ? cellSize / 2 : 0;
        body.addView(emptyView, emptyLp);
        return root;
    }

    private void updateTitle() {
        if (picker.isSinglePick()) {
            titleView.setText("选择图片");
        } else {
            titleView.setText("已选 " + selected.size() + "/" + picker.getSelectLimit());
            doneButton.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + ")");
        }
    }

    // ---------------------------------------------------------------- clicks

    private void onCellClicked(int position) {
        if (busy) return;
        if (picker.isShowCamera()) {
            if (position == 0) {
                // No camera device in this stand-in.
                Toast.makeText(this, "无可用相机", Toast.LENGTH_SHORT).show();
                return;
            }
            position--;
        }
        if (position < 0 || position >= images.size()) return;
        ImageItem item = images.get(position);
        if (!new File(item.path).isFile()) {
            Toast.makeText(this, "图片已不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        if (picker.isSinglePick()) {
            if (picker.isCrop() && picker.getFocusWidth() > 0 && picker.getFocusHeight() > 0) {
                cropAndReturn(item);
            } else {
                ArrayList<ImageItem> list = new ArrayList<ImageItem>();
                list.add(item);
                returnItems(list);
            }
            return;
        }
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= picker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + picker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(item);
        }
        updateTitle();
        adapter.notifyDataSetChanged();
    }

    private void returnItems(ArrayList<ImageItem> items) {
        for (ImageItem it : items) {
            if (it.width <= 0 || it.height <= 0) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(it.path, o);
                if (o.outWidth > 0) {
                    it.width = o.outWidth;
                    it.height = o.outHeight;
                }
            }
        }
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private void cropAndReturn(final ImageItem item) {
        busy = true;
        final int fw = picker.getFocusWidth();
        final int fh = picker.getFocusHeight();
        final File cacheDir = getCacheDir();
        Toast.makeText(this, "正在处理图片...", Toast.LENGTH_SHORT).show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File out = null;
                try {
                    out = cropCenter(item.path, fw, fh, cacheDir);
                } catch (Throwable t) {
                    out = null;
                }
                final File result = out;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        busy = false;
                        if (isFinishing()) return;
                        if (result == null) {
                            Toast.makeText(ImageGridActivity.this, "图片裁剪失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ImageItem cropped = new ImageItem();
                        cropped.name = result.getName();
                        cropped.path = result.getAbsolutePath();
                        cropped.size = result.length();
                        cropped.width = fw;
                        cropped.height = fh;
                        cropped.mimeType = "image/jpeg";
                        cropped.addTime = result.lastModified();
                        ArrayList<ImageItem> list = new ArrayList<ImageItem>();
                        list.add(cropped);
                        returnItems(list);
                    }
                });
            }
        }, "imagepicker-crop").start();
    }

    /**
     * Scales the (upright) image so a fw x fh box just fits inside it, cuts that box around the
     * centre and writes it as a new JPEG in the cache dir. Returns the new file.
     */
    static File cropCenter(String path, int fw, int fh, File cacheDir) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        if (o.outWidth <= 0 || o.outHeight <= 0) throw new IOException("not an image: " + path);
        int rotation = exifRotation(path);
        boolean swap = rotation == 90 || rotation == 270;
        // Box size in the raw (unrotated) orientation, used to pick a sample that keeps enough pixels.
        int needW = swap ? fh : fw;
        int needH = swap ? fw : fh;
        double scale = Math.max(needW / (double) o.outWidth, needH / (double) o.outHeight);
        // Source region in raw pixels that maps onto the box.
        int regionW = (int) Math.ceil(needW / scale);
        int regionH = (int) Math.ceil(needH / scale);
        int sample = 1;
        while (regionW / (sample * 2) >= needW && regionH / (sample * 2) >= needH) sample *= 2;

        BitmapFactory.Options d = new BitmapFactory.Options();
        d.inSampleSize = sample;
        Bitmap src = BitmapFactory.decodeFile(path, d);
        if (src == null) throw new IOException("cannot decode " + path);
        if (rotation != 0) {
            Matrix m = new Matrix();
            m.postRotate(rotation);
            Bitmap r = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
            if (r != src) src.recycle();
            src = r;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        double s = Math.max(fw / (double) w, fh / (double) h);
        double cw = fw / s;
        double ch = fh / s;
        int left = (int) Math.round((w - cw) / 2);
        int top = (int) Math.round((h - ch) / 2);
        Rect srcRect = new Rect(Math.max(0, left), Math.max(0, top),
                Math.min(w, (int) Math.round(left + cw)), Math.min(h, (int) Math.round(top + ch)));

        Bitmap out = Bitmap.createBitmap(fw, fh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(src, srcRect, new RectF(0, 0, fw, fh), new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        src.recycle();

        if (cacheDir == null) throw new IOException("no cache dir");
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) throw new IOException("cannot create " + cacheDir);
        File file = new File(cacheDir, "crop_" + System.currentTimeMillis() + ".jpg");
        boolean ok = false;
        OutputStream os = new FileOutputStream(file);
        try {
            ok = out.compress(Bitmap.CompressFormat.JPEG, 90, os);
            os.flush();
        } finally {
            os.close();
            out.recycle();
            if (!ok) file.delete();
        }
        if (!ok) throw new IOException("JPEG encoding failed");
        return file;
    }

    private static int exifRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (Throwable t) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- scanning

    private void loadImagesAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ImageItem> found = scanPictureFolders();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        images.clear();
                        images.addAll(found);
                        emptyView.setText("没有找到图片");
                        emptyView.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }, "imagepicker-scan").start();
    }

    /** Image files (jpg/jpeg/png) under the public Pictures and DCIM folders, newest first. */
    static List<ImageItem> scanPictureFolders() {
        List<File> roots = new ArrayList<File>();
        try {
            roots.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
            roots.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        } catch (Throwable ignored) {
            // no external storage
        }
        Set<String> seen = new LinkedHashSet<String>();
        List<ImageItem> out = new ArrayList<ImageItem>();
        for (File root : roots) {
            collect(root, 0, seen, out);
        }
        Collections.sort(out, new Comparator<ImageItem>() {
            @Override
            public int compare(ImageItem a, ImageItem b) {
                return a.addTime == b.addTime ? 0 : (a.addTime > b.addTime ? -1 : 1);
            }
        });
        return out;
    }

    private static void collect(File dir, int depth, Set<String> seen, List<ImageItem> out) {
        if (dir == null || depth > MAX_DEPTH || !dir.isDirectory()) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            String name = f.getName();
            if (name.startsWith(".")) continue; // hidden folders such as .thumbnails
            if (f.isDirectory()) {
                collect(f, depth + 1, seen, out);
                continue;
            }
            String mime = mimeOf(name);
            if (mime == null || f.length() <= 0) continue;
            String path = f.getAbsolutePath();
            if (!seen.add(path)) continue;
            ImageItem item = new ImageItem();
            item.name = name;
            item.path = path;
            item.size = f.length();
            item.mimeType = mime;
            item.addTime = f.lastModified();
            out.add(item);
        }
    }

    private static String mimeOf(String name) {
        String n = name.toLowerCase(Locale.US);
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        return null;
    }

    // ---------------------------------------------------------------- grid

    /** A FrameLayout that is always as tall as it is wide. */
    private static class SquareCell extends FrameLayout {
        SquareCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private static class Holder {
        ImageView image;
        View mask;
        TextView check;
    }

    private class GridAdapter extends BaseAdapter {
        private static final int TYPE_CAMERA = 0;
        private static final int TYPE_IMAGE = 1;

        private boolean camera() {
            return picker.isShowCamera();
        }

        @Override
        public int getCount() {
            return images.size() + (camera() ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            if (camera()) position--;
            return position >= 0 && position < images.size() ? images.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return camera() && position == 0 ? TYPE_CAMERA : TYPE_IMAGE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == TYPE_CAMERA) {
                if (convertView != null) return convertView;
                SquareCell cell = new SquareCell(ImageGridActivity.this);
                cell.setBackgroundColor(Color.rgb(0x44, 0x44, 0x44));
                TextView label = new TextView(ImageGridActivity.this);
                label.setText("拍照");
                label.setTextColor(Color.WHITE);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                label.setGravity(Gravity.CENTER);
                cell.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return cell;
            }
            Holder h;
            if (convertView == null) {
                SquareCell cell = new SquareCell(ImageGridActivity.this);
                cell.setBackgroundColor(Color.DKGRAY);
                h = new Holder();
                h.image = new ImageView(ImageGridActivity.this);
                h.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(h.image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                h.mask = new View(ImageGridActivity.this);
                h.mask.setBackgroundColor(0x88000000);
                cell.addView(h.mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                h.check = new TextView(ImageGridActivity.this);
                h.check.setGravity(Gravity.CENTER);
                h.check.setTextColor(Color.WHITE);
                h.check.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp(24), dp(24));
                lp.gravity = Gravity.TOP | Gravity.RIGHT;
                lp.topMargin = dp(6);
                lp.rightMargin = dp(6);
                cell.addView(h.check, lp);
                cell.setTag(h);
                convertView = cell;
            } else {
                h = (Holder) convertView.getTag();
            }
            ImageItem item = (ImageItem) getItem(position);
            boolean multi = !picker.isSinglePick();
            boolean isSelected = multi && selected.contains(item);
            h.mask.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            h.check.setVisibility(multi ? View.VISIBLE : View.GONE);
            if (multi) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(isSelected ? Color.rgb(0x1A, 0xAD, 0x19) : 0x44000000);
                circle.setStroke(dp(1.5f), Color.WHITE);
                h.check.setBackgroundDrawable(circle);
                h.check.setText(isSelected ? "✓" : "");
            }
            if (item != null) {
                display(h.image, item.path);
            }
            return convertView;
        }
    }

    private void display(ImageView view, String path) {
        ImageLoader loader = picker.getImageLoader();
        if (loader != null) {
            loader.displayImage(this, path, view, cellSize, cellSize);
        } else {
            fallbackDisplay(view, path);
        }
    }

    /** Used only when no ImageLoader was set: a sampled decode on a worker thread. */
    private void fallbackDisplay(final ImageView view, final String path) {
        view.setImageDrawable(null);
        view.setContentDescription(path);
        final int size = cellSize;
        new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, o);
                int sample = 1;
                while (o.outWidth / (sample * 2) >= size && o.outHeight / (sample * 2) >= size) sample *= 2;
                BitmapFactory.Options d = new BitmapFactory.Options();
                d.inSampleSize = sample;
                final Bitmap bm = o.outWidth > 0 ? BitmapFactory.decodeFile(path, d) : null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (path.contentEquals(String.valueOf(view.getContentDescription()))) {
                            view.setImageBitmap(bm);
                        }
                    }
                });
            }
        }).start();
    }
}
