/*
 * Lets the user pick or photograph one goods sample image, compress it, save a smaller copy,
 * upload both, and hand the server's image paths back to the caller. initView sets up the shared
 * ImagePicker, restores the last local image kept in the application object, and asks for storage
 * and camera permissions if any are missing. Tapping the image or the upload button opens
 * ImageGridActivity. onActivityResult compresses the first picked image with Luban, getBitmap
 * writes a sampled copy and records both paths, and upLoad posts them. A successful upload fills
 * netImageBig and netImageSmall, which the back button and back key return with RESULT_OK.
 */
package com.pritetor.decxsm.Activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.AppUtils;
import com.pritetor.decxsm.Utils.JsonUtils;
import com.pritetor.decxsm.Utils.PermissionsChecker;
import com.pritetor.decxsm.Utils.XHttpuTools;
import com.pritetor.decxsm.Utils.XUtils3ImageLoader;
import com.pritetor.decxsm.application.ComApplication;
import com.pritetor.decxsm.url.SaveUrl;
import com.pritetor.decxsm.view.CustomProgress;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 货物样品
 */
public class UpWuActivity extends BaseActivity {

    /**
     * Unused; REQUEST_CAMERA carries the same value 0x01.
     */
    private final int WU_ONE = 0x01;

    /**
     * Request code used when opening ImageGridActivity.
     */
    private final int REQUEST_CAMERA = 0x01;

    /**
     * Last list returned by the picker; it stays null until the first pick and is passed back as
     * the IMAGES extra each time the picker is reopened.
     */
    ArrayList<ImageItem> images = null;

    private Button btn_back, btn_upload;

    private ImageView iv1;

    private ImageView left_icon;

    //我们自定义的一个工具类
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    private static final int REQUEST_PERMISSION = 4; //权限请求码
    private TextView tv_photo;
    /**
     * If any of these is missing, init launches PermissionsActivity with request code 4.
     */
    static final String[] PERMISSIONS = new String[]{  //所要申请的权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    private ComApplication comApplication;

    private CustomProgress customProgress;

    private ImagePicker imagePicker;

    private String imageUrl;

    /**
     * Path of the Luban-compressed file sent as the large image; it is set in getBitmap before
     * upLoad reads it.
     */
    private String picPath;

    /**
     * Path of the sampled copy written by getBitmap, sent as the small image.
     */
    private String picPathLit;

    /**
     * Server paths from the last upload that returned code 1, with backslashes removed; they stay
     * null until then and are returned to the caller as extras.
     */
    private String netImageSmall;

    private String netImageBig;

    @Override
    public void initView() {
        setContentView(R.layout.activity_up_wu);


        setTitleBar("货物样品");

        comApplication = ((ComApplication) getApplication());

        // ImagePicker is a shared instance, so these settings carry over to the ImageGridActivity
        // opened later.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new XUtils3ImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
        // The crop box is 800 by 800 px.
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);

        // init must run before click, because click registers listeners on the views that init
        // looks up.
        init();
        click();
    }

    public void  init(){

        iv1=(ImageView)findViewById(R.id.iv1);
        left_icon=(ImageView) findViewById(R.id.left_icon);
        btn_upload=(Button) findViewById(R.id.btn_upload);
        btn_back=(Button) findViewById(R.id.btn_back);
        imageUrl = getIntent().getStringExtra("image");

        //如果不为空就显示存储的图片
        if (!TextUtils.isEmpty(comApplication.getWuImage())) {

            // The application object keeps the local path from an earlier pick, so the previous
            // sample shows again here and the upload button is made visible.
            iv1.setImageBitmap(BitmapFactory.decodeFile(comApplication.getWuImage()));
            btn_upload.setVisibility(View.VISIBLE);
        }
        tv_photo = (TextView) findViewById(R.id.tv_photo);
        //创建权限检测器，通过权限检测器来判断权限是否开启
        mPermissionsChecker = new PermissionsChecker(this);
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        }
    }

    public void click(){
        iv1.setOnClickListener(this);
        left_icon.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_upload.setOnClickListener(this);
        tv_photo.setOnClickListener(this);
    }

    // 请求所需权限
    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_PERMISSION, PERMISSIONS);
    }
    @Override
    public void widgetClick(View view) {
        // Every branch uses this one Intent; only the back branch puts result extras on it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_back://返回按钮
                // Both extras are null if no upload has succeeded yet.
                intent.putExtra("netImageSmall",netImageSmall);
                intent.putExtra("netImageBig",netImageBig);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_upload:
                startActivityToUpload(intent);
                break;
            case R.id.iv1:
                startActivityToUpload(intent);
                break;

            case R.id.left_icon:
                // Unlike btn_back and the back key, the left icon returns RESULT_OK with no image
                // paths.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_photo://查看规范

                intent.setClass(UpWuActivity.this,PhotoStandardActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void startActivityToUpload(Intent intent) {
        intent.setClass(UpWuActivity.this, ImageGridActivity.class);
        intent.putExtra("IMAGES", images);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    // 捕捉返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns the same extras as btn_back, then finishes and consumes nothing further.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("netImageSmall",netImageSmall);
            intent.putExtra("netImageBig",netImageBig);

            setResult(RESULT_OK,intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Reads the image size first, then picks a power-of-two sample so that both sides fit within
     * width by height. It decodes in RGB_565, writes the result as JPEG to mFile, records both
     * paths, stores filePath in the application object, shows a progress dialog and starts the
     * upload.
     */
    public void getBitmap(final String filePath, int width, int height,final String mFile){
        //此对象中提供了一些信息
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, decodeFile returns no pixels and only fills outWidth and outHeight.
        options.inJustDecodeBounds = true;

        Bitmap bitmap = BitmapFactory.decodeFile(filePath,options);//此操作并没有真正解码图片，只将图片信息差出
        //获取内置的宽和高
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        //缩放比例
        int intSample = 1;
        // Example: a 1200x900 image with a 300x300 limit tries sample 1, then 2 (600x450), then 4
        // (300x225), and stops because 300 is not greater than 300.
        while (outHeight/intSample > height || outWidth/intSample>width) {
            intSample *= 2; //每次翻倍
        }

        //真正解码图片
        options.inJustDecodeBounds = false; //是否真实加载图片
        options.inSampleSize = intSample;//设置了缩放的比例
        // RGB_565 drops alpha and uses 2 bytes per pixel, half of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;//设置了颜色的保存方式(每个像素占用两个字节)
        bitmap = BitmapFactory.decodeFile(filePath,options);
        //将缩放后的bitmap存进去
        try {
            FileOutputStream fos = new FileOutputStream(mFile);
            // Quality 100 means the smaller size comes only from the sampling above.
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        iv1.setImageBitmap(bitmap);
        picPath = filePath;
        picPathLit = mFile;

        // Storing the path here lets init show this image on the next visit.
        comApplication.setWuImage(filePath);
        //存路径 filePath

        customProgress = CustomProgress.show(UpWuActivity.this, "", false);
        // upLoad reads picPath and picPathLit, so it has to run after they are set above.
        upLoad();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//选择照片之后的事件
        if (data == null) {
            return;
        }
        // Multi-select is off, so only the first item of this list is used below.
        images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

        for (int i = 0; i < this.images.size(); i++) {
            Log.e("UpWuActitity", this.images.get(i).name + "---" + this.images.get(i).path);
        }
        final ImageItem imageItem = this.images.get(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                //压缩选中的第一张图片
                Luban.with(UpWuActivity.this)
                        .load(new File(imageItem.path))
                        .ignoreBy(100)// 忽略不压缩图片的大小
                        .setCompressListener(new OnCompressListener() { // 设置回调
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(final File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                final String path = file.toString();

                                // Shows the compressed image right away; getBitmap replaces it
                                // with the sampled bitmap.
                                iv1.setImageBitmap(BitmapFactory.decodeFile(path));

                                //截取路径名

                                String mFile = subFile(path);
                                //调用写图片的方法里面是压缩
                                getBitmap(path,300,300,mFile);

                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }).launch();    //启动压缩

            }
        }).start();


    }


    //返回文件路径名字；
    private String subFile(String path) {
        // Example: "/x/pic.jpg" becomes "/x/picsmall.jpg". The path must contain a dot: with none,
        // lastIndexOf returns -1 and substring throws.
        int indexOf = path.lastIndexOf(".");
        //aaa.png  截取.png
        String substring = path.substring(indexOf, path.length());
        //返回文件名+.png
        return path.substring(0, indexOf) + "small" + substring;
    }

    /**
     * 上传货物标记
     */
    private void upLoad() {
        // An anonymous XHttpuTools subclass supplies the callbacks, and datePostAddToast sends the
        // two files built from picPath and picPathLit.
        new XHttpuTools() {
            @Override
            public void success(final int code, String msg, String data) {

                Log.e("UpWuActitity", msg);
                Log.e("UpWuActitity", data);
                // Code 1 means success. The img and img_small fields of data have backslashes
                // stripped, so "a\/b.jpg" becomes "a/b.jpg".
                if (code == 1) {
                    //返回大图路径
                   netImageBig = JsonUtils.getJsonParam(data, "img").replaceAll("\\\\", "");
                    //返回小图路径
                    netImageSmall = JsonUtils.getJsonParam(data, "img_small").replaceAll("\\\\", "");
                    btn_upload.setVisibility(View.VISIBLE);
                    btn_back.setVisibility(View.VISIBLE);

                }else {
                    // On a non-1 code, the message is toasted, a failure image is shown and the
                    // back button is hidden, while upload stays available to retry.
                    btn_upload.setVisibility(View.VISIBLE);
                    btn_back.setVisibility(View.GONE);
                    AppUtils.toastText(UpWuActivity.this,msg);
                    iv1.setImageResource(R.drawable.shibai);
                }
            }

            @Override
            public void successNull() {
                // An empty response is handled like a failure, but with no toast.
                btn_upload.setVisibility(View.VISIBLE);
                btn_back.setVisibility(View.GONE);
                iv1.setImageResource(R.drawable.shibai);
            }



            @Override
            public void failed(Throwable ex, boolean isOnCallback) {
                btn_upload.setVisibility(View.VISIBLE);
                btn_back.setVisibility(View.GONE);

                iv1.setImageResource(R.drawable.shibai);
            }

            @Override
            public void finished() {
                // Runs after any outcome and dismisses the dialog shown in getBitmap through the
                // static cancle.
                if (customProgress!=null&&customProgress.isShowing()) {
                    CustomProgress.cancle();
                }
            }
        }.datePostAddToast(SaveUrl.postUpLoadImage(new File(picPath), new File(picPathLit)), this);
    }
}
