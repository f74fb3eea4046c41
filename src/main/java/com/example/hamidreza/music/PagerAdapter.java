/*
 * Supplies the pages of MainActivity's ViewPager, creating one fragment per tab position. The page
 * count is the tab count passed in.
 */
package com.example.hamidreza.music;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PagerAdapter extends FragmentStatePagerAdapter
{

    int mNumOfTabs;

    public PagerAdapter(FragmentManager fm, int NumOfTabs)
    {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }
    @Override
    public Fragment getItem(int position) {

        // Positions 0 to 4 each get a fresh fragment, and other positions get null, so mNumOfTabs
        // must be at most five for every page to get one.
        switch (position)
        {
            case 0:

                return new Play_List();

            case 1:

                return new Song();

            case 2:

                return new Folder();


            case 3:

                return new Artist();

            case 4:

                return new Albums();

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
