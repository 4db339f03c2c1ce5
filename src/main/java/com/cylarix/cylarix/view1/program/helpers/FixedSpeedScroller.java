/*
 * Both startScroll overloads forward to Scroller with swipeDuration, so every scroll started
 * through them lasts that long, whatever duration was asked for.
 */
package com.cylarix.cylarix.view1.program.helpers;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller that ignores the duration the pager asks for and always takes the set swipe duration.
 */
public class FixedSpeedScroller extends Scroller
{
    private int swipeDuration;

    public FixedSpeedScroller(Context context, int swipeDuration)
    {
        super(context);
        this.swipeDuration = swipeDuration;
    }

    /**
     * Takes effect for the next scroll started; a scroll already running keeps the duration it
     * began with.
     */
    public void setSwipeDuration(int swipeDuration)
    {
        this.swipeDuration = swipeDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration)
    {
        super.startScroll(startX, startY, dx, dy, swipeDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy)
    {
        super.startScroll(startX, startY, dx, dy, swipeDuration);
    }
}
