// Stand-in for the image picker's ImageGridActivity: a GridView, built in code, of the jpg/jpeg/png
// files under the public Pictures and DCIM folders (recursively, newest first), drawn through
// ImagePicker's ImageLoader. A tap returns that one image (with crop on: cut around its centre to
// focusWidth x focusHeight and saved as a new JPEG in the cache dir) as ArrayList<ImageItem> under
// EXTRA_RESULT_ITEMS with RESULT_CODE_ITEMS. The camera tile only says "无可用相机" (no camera here).
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImageGridActivity extends Activity {
    private final ImagePicker picker = ImagePicker.getInstance();
    private final List<File> images = new ArrayList<File>();
    private BaseAdapter adapter;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView back = new TextView(this);
        back.setText("返回");
        back.setTextSize(18);
        back.setPadding(30, 30, 30, 30);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        root.addView(back);

        cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size() + (picker.isShowCamera() ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                AbsListView.LayoutParams square = new AbsListView.LayoutParams(cellSize, cellSize);
                if (picker.isShowCamera() && position == 0) {
                    TextView camera = new TextView(ImageGridActivity.this);
                    camera.setText("拍照");
                    camera.setGravity(Gravity.CENTER);
                    camera.setLayoutParams(square);
                    return camera;
                }
                ImageView view = convertView instanceof ImageView
                        ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
                view.setLayoutParams(square);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = imageAt(position).getAbsolutePath();
                picker.getImageLoader().displayImage(ImageGridActivity.this, path, view, cellSize, cellSize);
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (picker.isShowCamera() && position == 0) {
                    // Taking a photo is not possible in this stub, because tapping the camera tile
                    // only shows a toast; in the library, this tile opens the device camera and
                    // the new photo is then used as the pick.
                    Toast.makeText(ImageGridActivity.this, "无可用相机", Toast.LENGTH_SHORT).show();
                } else if (picker.isCrop()) {
                    // With crop on, the stub cuts the box from the image centre right away, with
                    // no user step. The library instead opens a crop screen, where the user places
                    // the focusWidth x focusHeight box before the result comes back.
                    cropAndReturn(imageAt(position));
                } else {
                    returnFile(imageAt(position));
                }
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        // The stub finds images by walking only the public Pictures and DCIM folders. The library
        // instead asks the MediaStore images provider, so an image stored elsewhere on external
        // storage is missing from this grid but would show in the library's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<File> found = new ArrayList<File>();
                collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found);
                collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), found);
                Collections.sort(found, new Comparator<File>() {
                    @Override
                    public int compare(File a, File b) {
                        return Long.compare(b.lastModified(), a.lastModified());
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        images.addAll(found);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    private File imageAt(int position) {
        return images.get(picker.isShowCamera() ? position - 1 : position);
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) collect(f, out);
            else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) out.add(f);
        }
    }

    private void returnFile(File file) {
        ImageItem item = new ImageItem();
        item.name = file.getName();
        item.path = file.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<ImageItem>();
        items.add(item);
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }

    private void cropAndReturn(final File source) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File cropped = null;
                try {
                    cropped = crop(source, picker.getFocusWidth(), picker.getFocusHeight());
                } catch (IOException ignored) {
                    // reported below
                }
                final File result = cropped;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) returnFile(result);
                        else Toast.makeText(ImageGridActivity.this, "图片裁剪失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    // Scales the image so a fw x fh box just fits, cuts the box around the centre, saves it as a JPEG.
    private File crop(File source, int fw, int fh) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), o);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (o.outWidth / (o.inSampleSize * 2) >= fw && o.outHeight / (o.inSampleSize * 2) >= fh) o.inSampleSize *= 2;
        Bitmap src = BitmapFactory.decodeFile(source.getPath(), o);
        if (src == null) throw new IOException("cannot decode " + source);
        double scale = Math.max(fw / (double) src.getWidth(), fh / (double) src.getHeight());
        int sw = Math.max(fw, (int) Math.round(src.getWidth() * scale));
        int sh = Math.max(fh, (int) Math.round(src.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(src, sw, sh, true);
        Bitmap box = Bitmap.createBitmap(scaled, (sw - fw) / 2, (sh - fh) / 2, fw, fh);
        File out = new File(getCacheDir(), "crop_" + System.nanoTime() + ".jpg");
        OutputStream os = new FileOutputStream(out);
        try {
            if (!box.compress(Bitmap.CompressFormat.JPEG, 90, os)) throw new IOException("JPEG encoding failed");
        } finally {
            os.close();
        }
        return out;
    }
}
