package com.example.hamidreza.music;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Returns a new fragment for each position. The stateful adapter may destroy off-screen fragments
 * and call getItem again.
 */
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

        // Positions follow the tab order in MainActivity.Activity_Page2. Counts above 5 reach the
        // default case and get null.
        switch (position)
        {
            case 0:

                Play_List tab1 = new Play_List();
                return tab1;

            case 1:

                Song tab2 = new Song();
                return tab2;

            case 2:

                Folder tab25 = new Folder();
                return tab25;


            case 3:

                Artist tab3 = new Artist();
                return tab3;

            case 4:

                Albums tab4 = new Albums();
                return tab4;

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
