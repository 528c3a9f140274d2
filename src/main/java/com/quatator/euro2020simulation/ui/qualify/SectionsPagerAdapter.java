/*
 * Supplies the four knockout tabs to a view pager. Positions 0 to 3 map to the last-16,
 * quarter-final, semi-final and final fragments, and each title comes from a string resource. The
 * adapter records each page's fragment-manager tag as the pager instantiates it, so getFragment
 * can later return the live fragment for a position.
 */
package com.quatator.euro2020simulation.ui.qualify;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quatator.euro2020simulation.R;

import java.util.HashMap;
import java.util.Map;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * The array length sets the page count, so every title index needs a matching case in getItem.
     */
    @StringRes
    private static final Integer[] TAB_TITLES = {R.string.last16, R.string.qf, R.string.sf,R.string.fi };
    private final Context mContext;
    private FragmentManager fragmentManager;
    /**
     * Maps page position to fragment tag and is filled by instantiateItem.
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
        // getItem is called to instantiate the fragment for the given page.
        switch (position) {
            case 0:
                return new Last16();
            case 1:
                return new QuarterFinals();
            case 2:
                return new SemiFinals();
            case 3:
                return new Final();
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(TAB_TITLES[position]);
    }


    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass either reuses the fragment already held under its tag or creates one
        // through getItem. In both cases the tag is recorded.
        Object obj = super.instantiateItem(container, position);
        if ((obj instanceof Fragment)) {
            Fragment fragment = (Fragment) obj;
            String tag = fragment.getTag();
            fragmentTags.put(position, tag);
        }
        return obj;
    }
    public Fragment getFragment(int position) {
        String tag = fragmentTags.get(position);
        // The tag is null until the page has been instantiated at least once.
        if (tag == null)
            return null;

        return fragmentManager.findFragmentByTag(tag);
    }
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // the pages are instantiated again.
        return POSITION_NONE;
    }
}
