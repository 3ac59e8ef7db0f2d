/*
 * Supplies the two tabs of a pager: position 0 builds a Groups fragment titled "New Groups", and
 * position 1 builds a Chat fragment titled "Group Chat".
 */
package com.evdaren.joinactivegroupsjoingroups.Activity.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evdaren.joinactivegroupsjoingroups.Activity.Fragment.Chat;
import com.evdaren.joinactivegroupsjoingroups.Activity.Fragment.Groups;

public class ViewPagerAdapter extends FragmentPagerAdapter {


    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position, so
        // returning a new instance on each call is expected.
        if (position == 0) {
            return new Groups();

        } else if (position == 1) {
            return new Chat();

        }
        // Any other position falls back to Groups, while getCount keeps the pager to positions 0
        // and 1.
        return new Groups();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "New Groups";

        } else if (position == 1) {
            return "Group Chat";

        }
        // There is no title for positions outside 0 to 1.
        return null;
    }
}
