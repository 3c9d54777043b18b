package com.galdetia.pocstar.small.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the small home's launcher, one tile each. With menu looping (RWWrapper
 * isSupportMenuLoop) the tiles repeat, so the keys can move on past the last tile to the first.
 */
public abstract class LauncherAdapter<T> extends PagerAdapter {
    /**
     * How many times the tiles repeat when looping.
     */
    private static final int LOOP_TIMES = 100;

    protected final Context mContext;
    private final int layoutId;
    private final List<T> mData = new ArrayList<>();

    public LauncherAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
        if (data != null) {
            mData.addAll(data);
        }
    }

    protected abstract void convert(CommonViewHolder holder, T model, int position);

    /**
     * The number of distinct tiles.
     */
    public int getRealSize() {
        return mData.size();
    }

    private boolean loop() {
        return RWWrapper.isSupportMenuLoop() && mData.size() > 1;
    }

    @Override
    public int getCount() {
        return loop() ? mData.size() * LOOP_TIMES : mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, container, false);
        int realPosition = position % mData.size();
        convert(new CommonViewHolder(view), mData.get(realPosition), realPosition);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Every page is bound again after a change.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * Replaces the tiles and keeps the pager on the page it shows, within the new count.
     */
    public void setAllData(ViewPager viewPager, List<T> data) {
        int current = viewPager.getCurrentItem();
        int oldSize = mData.size();
        int real = oldSize > 0 ? current % oldSize : 0;
        int block = oldSize > 0 ? current / oldSize : 0;
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
        if (getCount() > 0) {
            int newReal = Math.min(real, mData.size() - 1);
            int target = loop() ? block * mData.size() + newReal : newReal;
            viewPager.setCurrentItem(Math.min(target, getCount() - 1), false);
        }
    }
}
