/*
 * Shows one image full screen in a plain, non-zoomable ImageView. Glide loads it from the URL or
 * path in EXTRA_IMAGE_URI. A value with no "http" in it is treated as a path and given a fixed
 * base URL.
 */
package com.cylarix.cylarix.view1;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meritain.CylaRix.R;

public class FullScreenImagePortraitActivity extends BaseCylarixActivityNoActionBar {

    public static final String EXTRA_IMAGE_URI = "EXTRA_IMAGE_URI";
    @BindView(com.hbb20.R.id.image)
    ImageView image;


    @Override
    public View getSnackbarView() {
       return image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view1_activity_fullscreen_image);
        ButterKnife.bind(this);


        Intent intent = getIntent();
        if (intent != null) {

            // The extra is required: getStringExtra returns null when it is absent, and indexOf
            // would then throw.
            String url = intent.getStringExtra(FullScreenImagePortraitActivity.EXTRA_IMAGE_URI);
            if (url.indexOf("http") == -1)
                url = "https://images.example/" + url;

            Glide.with(image).load(url).into(image);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
