/*
 * ViewPager whose user swiping can be switched off while programmatic page changes still work;
 * ChartHelperV3 toggles it together with the indicator dots.
 */
package com.cylarix.cylarix.view1.program.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager
{
    private boolean allowSwiping = true;

    public CustomViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // When swiping is off, returning false here and in onInterceptTouchEvent means the pager
        // neither consumes touches nor takes them from its children.
        if(allowSwiping)
        {
            return super.onTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        if(allowSwiping)
        {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }

    public void setPagingEnabled(boolean enabled)
    {
        allowSwiping = enabled;
    }
}
