/*
 * Fills a challenge header from a v3ChallengeBanner, either as a full banner image or as a partial
 * banner built from a background color, an optional icon and the challenge name.
 * initChallengeDetail hides the views that are not used and calls initWithBanner or
 * initWithoutBanner; both can also be called directly. Images load asynchronously with Glide, and
 * the full banner stays invisible until its image arrives. The partial banner takes its colors
 * from the banner's fields, the brand color or a fixed grey.
 */
package com.cylarix.cylarix.view1;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cylarix.cylarix.network1.v3Challenges.v3ChallengeBanner;
import com.cylarix.cylarix.util2.Constants;

import timber.log.Timber;

public class ChallengeBannerUtilV3 {

    public static void initChallengeDetail(v3ChallengeBanner banner, ImageView imgChallenge,
                                         LinearLayout layoutNoBannerPartialWithoutProgress,
                                           ImageView imgNoBannerThumbnail,
                                           TextView txtNoBannerChallengeName, boolean isPersonal){

        // Only the exact type Standard gets the full image; any other value goes to the partial
        // layout. type must not be null.
        if (banner.type.equals("Standard")) {
            layoutNoBannerPartialWithoutProgress.setVisibility(View.GONE);
            initWithBanner(banner, imgChallenge);
        }
        else {
            // init the partial banner
            imgChallenge.setVisibility(View.GONE);
            initWithoutBanner(banner, layoutNoBannerPartialWithoutProgress, imgNoBannerThumbnail, txtNoBannerChallengeName, isPersonal);
        }
    }

    public static void initWithBanner(v3ChallengeBanner banner, ImageView imgChallenge) {

        // INVISIBLE rather than GONE keeps the view's space in the layout while the image loads.
        imgChallenge.setVisibility(View.INVISIBLE);

        String imageUrl = banner.url;

        // relative paths are resolved against the image root
        if (imageUrl.indexOf("https") == -1){
            // Any URL without https in it gets the image root prefixed, so a relative banner path
            // becomes the root plus that path; an http URL would be prefixed too.
            imageUrl = Constants.imageRoot + imageUrl;
        }

        Glide.with(imgChallenge.getContext()).load(imageUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Timber.d("Error Loading Thumbnail");
                // A failed load gives the view 300 pixels of minimum height, but the view stays
                // invisible.
                imgChallenge.setMinimumHeight(300);
                // Returning false lets Glide carry on with its normal handling on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The view is shown only once Glide delivers the image.
                imgChallenge.setVisibility(View.VISIBLE);
                return false;
            }

        }).into(imgChallenge);
    }

    public static void initWithoutBanner(v3ChallengeBanner banner, LinearLayout layoutNoBannerPartialWithoutProgress,
                                         ImageView imgNoBannerThumbnail, TextView txtNoBannerChallengeName, boolean isPersonal)
    {
        // A supplied color wins; if it cannot be parsed, the fixed grey is used.
        if (banner.backgroundColor != null && banner.backgroundColor.length() > 0) {
            try{
                layoutNoBannerPartialWithoutProgress.setBackgroundColor(Color.parseColor(banner.backgroundColor));
            } catch (Exception e){
                // Default backup color
                layoutNoBannerPartialWithoutProgress.setBackgroundColor(Color.parseColor("#b2c5c9"));
            }

        } else {
            // if personal, use brand color
            if (isPersonal) {
                // Without a supplied color, personal challenges use the brand color and all others
                // use the grey.
                layoutNoBannerPartialWithoutProgress.setBackgroundColor(BrandHelper.getBrandColor());
            } else {
                layoutNoBannerPartialWithoutProgress.setBackgroundColor(Color.parseColor("#b2c5c9"));
            }
        }

        if (banner.iconUrl != null && banner.iconUrl.length() > 0) {

            String iconUrl = banner.iconUrl;

            // The thumbnail is shown before loading starts, so a failed load leaves an empty
            // visible slot; the listener only logs.
            imgNoBannerThumbnail.setVisibility(View.VISIBLE);

            Glide.with(imgNoBannerThumbnail.getContext()).load(iconUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Timber.d("Error Loading Thumbnail");
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

            }).into(imgNoBannerThumbnail);

        }else{
            // A null thumbnail view is tolerated only when the banner has no icon.
            if (imgNoBannerThumbnail != null) {
                imgNoBannerThumbnail.setVisibility(View.GONE);
            }
        }

        if (txtNoBannerChallengeName != null) {
            txtNoBannerChallengeName.setText(banner.text);

            try {
                // Only the presence of textColor matters: any non-empty value gives black text,
                // otherwise the text is white. The value itself is not parsed.
                if (banner.textColor != null && banner.textColor.length() > 0) {
                    txtNoBannerChallengeName.setTextColor(Color.BLACK);
                } else {
                    txtNoBannerChallengeName.setTextColor(Color.WHITE);
                }
            } catch (Exception e) {
                Timber.d("Invalid banner color: ");
            }
        }
    }
}
