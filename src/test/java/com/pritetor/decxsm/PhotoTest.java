/*
 * Drives the photo steps of a new entry from start to finish. Each test logs in as a depot keeper
 * and opens the save screen from the main menu. The first test also handles the permissions screen
 * that the photo screen goes through. Each test then picks a prepared image and checks the
 * compressed file, its thumbnail and the uploaded copies that are handed back to the save screen.
 * The sample photo must come out as an 800 square with a 200 thumbnail, while the other photo
 * keeps its 640 by 480 shape with a quarter-size thumbnail.
 */
package com.pritetor.decxsm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.pritetor.decxsm.Activity.MainActivity;
import com.pritetor.decxsm.Activity.PermissionsActivity;
import com.pritetor.decxsm.Activity.PhotoStandardActivity;
import com.pritetor.decxsm.Activity.SaveActivity;
import com.pritetor.decxsm.Activity.UpQuanActivity;
import com.pritetor.decxsm.Activity.UpWuActivity;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/** The sample photo and the other (ownership) photo of an ordinary entry. */
public class PhotoTest extends EntryCase {

    @Test
    public void samplePhotoIsCroppedCompressedThumbnailedAndUploaded() throws Throwable {
        // The 1200 by 900 source is wider than it is tall, so the square 800 by 800 size checked
        // below shows the image was cropped and not only scaled.
        writePhoto("sample.jpg", 1200, 900);
        MainActivity main = logIn("keeper1", "123456", false);
        SaveActivity save = fromMenu(main, R.id.tv_pu_mainPop, SaveActivity.class);
        save.findViewById(R.id.rl_upImage_save).performClick();
        UpWuActivity up = next(save, UpWuActivity.class);

        // Opening the photo screen first goes through the permissions screen, whose granted result
        // must be handed back to the photo screen before a photo can be picked.
        PermissionsActivity perm = next(up, PermissionsActivity.class);
        PermissionsRequest asked = shadowOf(perm).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)));
        shadowOf(app()).grantPermissions(asked.requestedPermissions);
        // Every requested permission is reported as granted, so the result array is sized to match
        // the requested list.
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        perm.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        assertTrue(perm.isFinishing());
        assertEquals(PermissionsActivity.PERMISSIONS_GRANTED, shadowOf(perm).getResultCode());
        returnResult(perm, up);

        pickPhoto(up, R.id.iv1);
        String compressed = app().getWuImage();
        // The compressed file's name starts with luban_, and its thumbnail sits next to it with
        // small inserted before .jpg.
        assertTrue(compressed, new File(compressed).getName().startsWith("luban_"));
        assertArrayEquals(new int[] {800, 800}, size(compressed));
        assertArrayEquals(new int[] {200, 200}, size(compressed.replace(".jpg", "small.jpg")));

        up.findViewById(R.id.tv_photo).performClick();
        PhotoStandardActivity standard = next(up, PhotoStandardActivity.class);
        assertEquals("http://www.market-portal.example/trade/push/article?classId=1&articleId=128",
                shadowOf((WebView) standard.findViewById(R.id.web_hangdetail)).getLastLoadedUrl());

        up.findViewById(R.id.btn_back).performClick();
        Intent result = shadowOf(up).getResultIntent();
        // The result carries both uploaded sizes under netImageBig and netImageSmall, and fetching
        // them shows the server holds the cropped 800 square and the 200 thumbnail.
        assertArrayEquals(new int[] {800, 800}, size(fetch(result.getStringExtra("netImageBig"))));
        assertArrayEquals(new int[] {200, 200}, size(fetch(result.getStringExtra("netImageSmall"))));
        returnResult(up, save);
        assertEquals("货物样品已上传", text(save, R.id.tv_upImage));
    }

    @Test
    public void otherPhotoIsUploadedUncropped() throws Throwable {
        writePhoto("deed.jpg", 640, 480);
        MainActivity main = logIn("keeper1", "123456", false);
        SaveActivity save = fromMenu(main, R.id.tv_pu_mainPop, SaveActivity.class);
        Intent result = photo(save, R.id.rl_upQuan_save, UpQuanActivity.class, R.id.iv);
        String compressed = app().getQuanImage();
        assertTrue(compressed, new File(compressed).getName().startsWith("luban_"));
        // There is no crop here, so the thumbnail is 640 by 480 divided by four on each side (160
        // by 120), and the uploaded full image keeps 640 by 480.
        assertArrayEquals(new int[] {160, 120}, size(compressed.replace(".jpg", "small.jpg")));
        assertArrayEquals(new int[] {640, 480}, size(fetch(result.getStringExtra("netImageBigNoCut"))));
        assertArrayEquals(new int[] {160, 120}, size(fetch(result.getStringExtra("netImageSmallNoCut"))));
        assertEquals("其他图片已上传", text(save, R.id.tv_upQuan));
    }
}
