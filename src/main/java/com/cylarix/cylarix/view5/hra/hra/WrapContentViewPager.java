package com.cylarix.cylarix.view5.hra.hra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose wrap_content height follows the page it is showing: the current page is
 * measured at its own height and the pager takes that height (plus padding). The height is
 * measured again whenever another page is selected.
 */
public class WrapContentViewPager extends ViewPager
{
    private int currentHeight = 0;
    private boolean measuredBeforeLayout = false;

    public WrapContentViewPager(Context context)
    {
        this(context, null);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position)
            {
                requestLayout();
            }
        });
    }

    /**
     * Height in pixels of the current page, as last measured.
     */
    public int getCurrentHeight()
    {
        return currentHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // The first pass creates the pages and fixes the pager's width.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int pageWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int pageWidthSpec = MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY);
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

            View page = findCurrentPage(pageWidth);
            int height = 0;
            if (page != null) {
                page.measure(pageWidthSpec, unspecified);
                height = page.getMeasuredHeight();
            } else {
                // Pages not laid out yet: the tallest page is used until the first layout.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child.getVisibility() == GONE || ((LayoutParams) child.getLayoutParams()).isDecor) {
                        continue;
                    }
                    child.measure(pageWidthSpec, unspecified);
                    height = Math.max(height, child.getMeasuredHeight());
                }
                measuredBeforeLayout = getChildCount() > 0;
            }
            currentHeight = height;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        if (measuredBeforeLayout) {
            // Now that the pages have their places, measure again to the current page alone.
            measuredBeforeLayout = false;
            post(this::requestLayout);
        }
    }

    /**
     * The page laid out at the current item's offset, or null when no single page is there yet.
     */
    private View findCurrentPage(int pageWidth)
    {
        int left = getPaddingLeft() + getCurrentItem() * (pageWidth + getPageMargin());
        View found = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || ((LayoutParams) child.getLayoutParams()).isDecor) {
                continue;
            }
            if (child.getLeft() == left) {
                if (found != null) {
                    return null;
                }
                found = child;
            }
        }
        return found;
    }
}
