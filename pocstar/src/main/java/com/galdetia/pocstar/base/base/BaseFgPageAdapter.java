/*
 * addFragment and removeAllFragment change both lists together and then notify. getItemPosition
 * then makes the pager drop every page and ask for it again. The two lists are kept index-aligned,
 * and titles are read by page index.
 */
package com.galdetia.pocstar.base.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment per title; the lists passed in are the adapter's own.
 */
public class BaseFgPageAdapter extends FragmentStatePagerAdapter {
    private final List<String> titles;
    private final List<Fragment> fragments;

    public BaseFgPageAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        // With this behaviour only the current page reaches resumed, so BaseFragment.lazyLoadData
        // runs when a page first becomes current, not when it is merely created.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = fragments;
    }

    public void addFragment(String title, Fragment fragment) {
        // Both lists must be mutable, or add and clear will throw.
        titles.add(title);
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    public void removeAllFragment() {
        titles.clear();
        fragments.clear();
        notifyDataSetChanged();
    }

    public List<String> getTitles() {
        return titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Pages are rebuilt on every data change, so removed fragments do not stay.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // With three fragments and two titles, page 2 gets a null title instead of throwing.
        return position < titles.size() ? titles.get(position) : null;
    }
}
