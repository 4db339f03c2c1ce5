/*
 * Supplies a fixed two-page pager. Page 0 loads the image at imageUri with Glide, and page 1
 * renders description as styled HTML in a WebView inside a scroll view. Both public fields must be
 * set before their page is instantiated, because they are read only at that point.
 */
package com.cylarix.cylarix.view1.hraV3;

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

public class HraDotIndicatorPagerAdapter extends PagerAdapter
{
    public String imageUri = "https://images.example/Good+Job.png";
    /**
     * image, webView and scrollView hold the most recently built views and stay null until their
     * page is instantiated.
     */
    ImageView image = null;
    public String description = "";
    WebView webView = null;
    ScrollView scrollView = null;

    @Override
    public int getCount()
    {
        // Fixed at two pages; any position other than 0 is treated as the text page.
        return 2;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position)
    {
        if(position == 0) {
            ViewGroup layout = (ViewGroup) LayoutInflater.from(container.getContext())
                .inflate(R.layout.view1_pager_view_hra3_image, container, false);
            image = layout.findViewById(com.hbb20.R.id.image);
            Glide.with(image).load(imageUri).into(image);
            container.addView(layout);
            return layout;
        } else {
            ViewGroup layout = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.view1_pager_view_hra3_text, container, false);

            // description is inserted as raw markup, so any HTML tags in it are rendered rather
            // than shown as text.
            String styledText = "<html><body style=\"color:#202020; font-size: 12pt;\">" + description + "</body></html>";
            webView = layout.findViewById(R.id.webView);
            webView.loadDataWithBaseURL("", styledText, "text/html", "UTF-8", "");
            scrollView = layout.findViewById(R.id.scrollview);
            container.addView(layout);
            return layout;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
    {
        return view == object;
    }

    /**
     * Has no effect until the text page exists, because scrollView is null before then. The height
     * is in pixels, as LayoutParams expects, and the width stays MATCH_PARENT.
     */
    public void updateTextHeight(int height)
    {
        if(scrollView != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height);
            scrollView.setLayoutParams(layoutParams);
        }
    }
}
