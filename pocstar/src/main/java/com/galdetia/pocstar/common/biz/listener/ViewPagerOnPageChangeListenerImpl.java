package com.galdetia.pocstar.common.biz.listener;

import androidx.viewpager.widget.ViewPager;

/**
 * A page change listener whose methods do nothing; callers override those they need.
 */
public class ViewPagerOnPageChangeListenerImpl implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
