/*
 * Decodes the picture at the launching intent's data Uri, shows it, and on confirm saves its
 * largest centred square as a JPEG, then returns that file's Uri with RESULT_OK. If decoding
 * fails, an alert is shown and the screen closes before either button is wired, so clip only ever
 * runs with a decoded source. Cancel closes without calling setResult. The cut square is at most
 * 480 pixels a side and is written to the app's cache directory.
 */
package com.lanvatix.qhtask.app.ui.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.droidlover.xdroidmvp.mvp.IPresent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The avatar crop: shows the picture given as the intent's data and, on 确定, returns RESULT_OK
 * with the Uri of its centre square saved as a JPEG.
 */
public class ClipImageActivity extends BaseActivity<IPresent> {
    /** The longest side of the saved avatar, in pixels. */
    private static final int MAX_SIDE = 480;
    private Bitmap source;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clip_image;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Any exception from opening or reading the stream lands in the same null source as an
        // undecodable picture, so one check below covers both.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            source = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            source = null;
        }
        if (source == null) {
            showAlert("图片读取失败");
            finish();
            // finish does not stop this method, so the return is what keeps a null bitmap out of
            // the view and the buttons unwired.
            return;
        }
        ((ImageView) findViewById(R.id.iv_clip)).setImageBitmap(source);
        findViewById(R.id.bt_clip_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.bt_clip_ok).setOnClickListener(v -> clip());
    }

    private void clip() {
        int side = Math.min(source.getWidth(), source.getHeight());
        // A 1200x800 source gives side 800 and offsets (200, 0). A 300x400 source gives side 300
        // and offsets (0, 50).
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        // Only larger squares are scaled, so the 800 square becomes 480x480, while the 300 square
        // keeps its size.
        if (side > MAX_SIDE) {
            square = Bitmap.createScaledBitmap(square, MAX_SIDE, MAX_SIDE, true);
        }
        // The millisecond timestamp gives each confirm its own file name, so an earlier returned
        // Uri is not overwritten by a later tap.
        File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // On a failed write the screen stays open with no result set, so the user can confirm
            // again or cancel.
            showAlert("图片保存失败");
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}
