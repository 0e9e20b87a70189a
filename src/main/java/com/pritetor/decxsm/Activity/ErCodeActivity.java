/*
 * Shows the pickup code passed in the "tiCode" extra as a QR image with the code printed as text
 * above it. generateBitmap turns the text into a black and white QR bitmap with ZXing. saveImage
 * puts that bitmap on a taller white canvas with a caption band on top. It writes the result as a
 * JPEG to a DECXPIC folder on external storage, asks the media scanner to index it, and returns it
 * for the ImageView.
 */
package com.pritetor.decxsm.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.pritetor.decxsm.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码显示界面
 */
public class ErCodeActivity extends BaseActivity {
    private ImageView imageView;
    //提货码
    private String tiCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_er_code);
        setTitleBar("提货码");
        imageView = (ImageView) findViewById(R.id.imageView);
        //保存的文件名
        tiCode = getIntent().getStringExtra("tiCode");
        // Builds a 600x600 code. The returned bitmap is 600x730 because a 130 px caption band is
        // added.
        imageView.setImageBitmap(saveImage(tiCode, 600, 600));
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * 生成二维码
     */
    private Bitmap generateBitmap(String content, int width, int height) {
        QRCodeWriter writer = new QRCodeWriter();
        // UTF-8 is set as the character set so non-ASCII text in the code is encoded as UTF-8 in
        // the QR data.
        Map<EncodeHintType, String> hint = new HashMap<>();
        hint.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix encode = null;
        try {
            encode = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hint);
            // Pixels are stored row by row, so cell (column j, row i) goes to index i * width + j.
            // For example, with width 600, row 2 column 5 is index 1205.
            int[] pixels = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (encode.get(j, i)) {
                        // The bitmap is RGB_565, which has no alpha channel, so this zero value
                        // comes out as black. The white value comes out as white.
                        pixels[i * width + j] = 0x00000000;
                    } else {
                        pixels[i * width + j] = 0xffffffff;
                    }
                }
            }
            return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将二维码保存至本地
     *
     * @param content  保存的文件名（二维码包括的文字）
     * @param widthOr  宽（像素点）
     * @param heightOr 高（像素点）
     * @return 要显示的二维码bitmap
     */
    public Bitmap saveImage(String content, int widthOr, int heightOr) {
        // Creates only the last folder level. The image is saved as DECXPIC/<content>.jpg under
        // the external storage root.
        File path = new File(Environment.getExternalStorageDirectory().getPath() + "/DECXPIC");
        if (!path.exists()) {
            path.mkdir();
        }
        //加上边界
        int borde = 130;
        Bitmap bitmap = generateBitmap(content, widthOr, heightOr);
        Bitmap bma = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + borde,
                Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        Canvas canvas = new Canvas(bma);
        // Fills the whole enlarged canvas with white, so the caption band has the same white
        // background as the code.
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight() + borde, paint);//绘制边界颜色
        Rect bounds = new Rect();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);

        //字体大小
        paint.setTextSize(50);
        paint.getTextBounds(content, 0, content.length(), bounds);
        // Centres the text across the band. For example, with a 600 px wide code and text
        // measuring 200 px, x is 300 - 100 = 200. The baseline sits 70 px plus half the measured
        // text height below the top, which keeps it inside the 130 px band.
        canvas.drawText(content, (bitmap.getWidth()) / 2 - bounds.width() / 2, bounds.height() / 2 + 70, paint);
        canvas.drawBitmap(bitmap, 0, borde, paint);
        canvas.save();
        canvas.restore();
        // The code's text is also the file name, so showing the same code again writes over the
        // same file.
        String fileName = content + ".jpg";
        File fil = new File(path, fileName);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(fil);
            bma.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If the write fails, the bitmap is still returned for display, but the media scanner
            // broadcast is skipped.
            return bma;
        } catch (IOException e) {
            e.printStackTrace();
            return bma;
        }
        // 通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile
                (fil));
        // Asks the media scanner to index the new file so gallery apps can see it.
        sendBroadcast(intent);
        return bma;
    }

}
