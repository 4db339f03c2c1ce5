// Stand-in for LoopingViewPager (com.asksira.loopingviewpager), not served by a registry: a pager adapter whose pages wrap around.
package com.asksira.loopingviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * In infinite mode with more than one item, the pages are [last, item 0 .. item n-1, first]: the two
 * extra pages let the pager swipe past either end, and {@link LoopingViewPager} then jumps to the
 * real page of the same item.
 */
public abstract class LoopingPagerAdapter<T> extends PagerAdapter {

    protected List<T> itemList;
    protected boolean isInfinite;

    public LoopingPagerAdapter(List<T> itemList, boolean isInfinite) {
        this.itemList = itemList;
        this.isInfinite = isInfinite;
    }

    protected abstract View inflateView(int viewType, ViewGroup container, int listPosition);

    protected abstract void bindView(View convertView, int listPosition, int viewType);

    protected int getItemViewType(int listPosition) {
        return 0;
    }

    public int getListCount() {
        return itemList == null ? 0 : itemList.size();
    }

    boolean loops() {
        return isInfinite && getListCount() > 1;
    }

    /** The list position shown on a pager position. */
    public int getListPosition(int pagerPosition) {
        int count = getListCount();
        if (!loops()) return pagerPosition;
        if (pagerPosition == 0) return count - 1;
        if (pagerPosition == count + 1) return 0;
        return pagerPosition - 1;
    }

    @Override
    public int getCount() {
        return loops() ? getListCount() + 2 : getListCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int listPosition = getListPosition(position);
        int viewType = getItemViewType(listPosition);
        View view = inflateView(viewType, container, listPosition);
        bindView(view, listPosition, viewType);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
