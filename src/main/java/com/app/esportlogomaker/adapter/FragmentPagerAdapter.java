/*
 * Supplies a FragmentStatePagerAdapter with the given fragments and the tab titles "Logos" and
 * "Drawing". getCount is fixed at 2, so the fragments array needs at least two entries and only
 * the first two are ever shown.
 */
package com.app.esportlogomaker.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class FragmentPagerAdapter extends FragmentStatePagerAdapter {

    Fragment[] fragments;
    private String[] tabTitles = new String[]{"Logos", "Drawing"};

    public FragmentPagerAdapter(@NonNull FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are matched to fragments by index, so fragments[0] should be the logos page and
        // fragments[1] the drawing page.
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        return 2;
    }
}
