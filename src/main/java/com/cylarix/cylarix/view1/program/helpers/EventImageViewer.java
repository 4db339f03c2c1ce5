/*
 * A full-screen activity that shows a downloaded image whose path arrives in EXTRA_IMAGE_FILEPATH.
 * onCreate inflates the layout, binds the views with ButterKnife and decodes the file into the
 * ImageView. It does this only when the file exists and its path ends in jpg, jpeg or png, a test
 * that is case-sensitive here.
 */
package com.cylarix.cylarix.view1.program.helpers;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.view1.BaseCylarixActivityNoActionBar;

import java.io.File;

public class EventImageViewer extends BaseCylarixActivityNoActionBar {

    /**
     * The key EventDocumentHelper uses when it starts this activity.
     */
    public static final String EXTRA_IMAGE_FILEPATH = "EXTRA_IMAGE_FILEPATH";

    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.webView)
    WebView webView;

    @Override
    public View getSnackbarView() {
        return image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view1_activity_fullscreen_image_pdf);
        ButterKnife.bind(this);

        // Callers must always set the extra, because a missing one yields null and new File(null)
        // throws NullPointerException.
        String filepath = getIntent().getStringExtra(EXTRA_IMAGE_FILEPATH);
        File file = new File(filepath);
        if (file.exists()) {
            if (filepath.endsWith("jpg") || filepath.endsWith("jpeg") || filepath.endsWith("png")) {
                showImage(file);
            }
        }
    }

    /**
     * decodeFile returns null when the file cannot be decoded, which leaves the ImageView empty.
     * Decoding runs on the calling thread, and runOnUiThread runs the setter at once when already
     * on the UI thread.
     */
    public void showImage(File imgFile) {

        final Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

        runOnUiThread(new Runnable() {
            public void run() {
                image.setImageBitmap(myBitmap);
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
