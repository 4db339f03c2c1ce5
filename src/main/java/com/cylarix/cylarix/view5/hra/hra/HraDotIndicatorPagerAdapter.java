/*
 * Supplies a two-page ViewPager. Position 0 inflates an image layout and loads imageUri into it
 * with Glide; any other position inflates a text layout whose WebView renders description inside a
 * styled HTML body. instantiateItem returns the inflated layout itself, so isViewFromObject
 * compares by identity and destroyItem removes that same view. The image, webView and scrollView
 * fields hold the views from the latest inflation, so imageUri and description must be set before
 * pages are instantiated.
 */
package com.cylarix.cylarix.view5.hra.hra;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.meritain.CylaRix.R;

public class HraDotIndicatorPagerAdapter extends PagerAdapter {
    public String imageUri;
    ImageView image = null;

    public String description;
    WebView webView = null;
    ScrollView scrollView = null;
    public HraDotIndicatorPagerAdapter(){
        imageUri = "https://cdn.example/Good+Job.png";
        description = "";

    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewGroup layout;

        if(position == 0){
            layout = (ViewGroup) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.view5_pager_view_hra3_image, container, false);
            image = layout.findViewById(com.hbb20.R.id.image);
            Glide.with(image).load(imageUri).into(image);
        }else{
            layout = (ViewGroup) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.view5_pager_view_hra3_text, container, false);
            // description is concatenated as is, so any markup it contains is rendered by the
            // WebView.
            String textHtml = "<html><body style=\"color:#202020; font-size: 12pt;\">" + description + "</body></html>";
            webView = layout.findViewById(R.id.webView);
            webView.loadDataWithBaseURL("", textHtml, "text/html", "UTF-8", "");
            scrollView = layout.findViewById(R.id.scrollview);
        }
        container.addView(layout);
        return layout;
    }
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull  Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Gives the scroll view full width and the given pixel height; before the text page has been
     * instantiated, scrollView is null and the call does nothing.
     */
    public void updateTextHeight(int height){
       if(scrollView != null){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            scrollView.setLayoutParams(layoutParams);
        }

    }
}
