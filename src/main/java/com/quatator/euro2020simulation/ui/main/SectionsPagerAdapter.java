/*
 * Serves three match-day fragments to a ViewPager and titles them from string resources. It also
 * remembers each page's fragment tag, so that getFragment can later return the live instance.
 */
package com.quatator.euro2020simulation.ui.main;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quatator.euro2020simulation.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private static final Integer[] TAB_TITLES = new Integer[]{R.string.matchday1, R.string.matchday2, R.string.matchday3};
    private final Context mContext;
    private FragmentManager fragmentManager;
    /**
     * Maps each position to its fragment tag; filled in instantiateItem and read by getFragment.
     */
    private Map<Integer, String> fragmentTags;


    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
        fragmentManager = fm;
        fragmentTags = new HashMap<>();
    }

    @Override
    public Fragment getItem(int position) {
        //Pozisyona göre ilgili maç günü sekmesi döndürülür
        switch (position) {
            case 0:
                return new MatchDay1Tab();
            case 1:
                return new MatchDay2Tab();
            case 2:
                return new MatchDay3Tab();
        }

        // Positions beyond 2 get null; getCount keeps the pager within 0 to 2.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        //Showing a total of 3 pages.
        return TAB_TITLES.length;
    }

    /**
     * The base class returns the already attached fragment, found by its tag, when one exists. The
     * tag is therefore recorded on every call, and the map tracks the instance in use.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            // record the fragment tag here.
            Fragment f = (Fragment) obj;
            String tag = f.getTag();
            fragmentTags.put(position, tag);
        }
        return obj;
    }

    /**
     * Returns null until the page has been instantiated, or when the manager no longer holds a
     * fragment with that tag.
     */
    public Fragment getFragment(int position) {
        String tag = fragmentTags.get(position);
        if (tag == null)
            return null;
        return fragmentManager.findFragmentByTag(tag);
    }
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page, so each
        // view is rebuilt.
        return POSITION_NONE;
    }
}
