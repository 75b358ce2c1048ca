/*
 * Feeds a pager with 13 SlideFragment pages, each pairing one bundled raw image with the caption
 * at the same position in the family string array. Pages are rebuilt from their position alone,
 * using the same argument keys as the other slide adapter.
 */
package com.torvivan.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torvivan.educationapp.R;

class ScreenSlidePagerAdapter1 extends FragmentStatePagerAdapter {
    String[] deviceDiscription;
    public ScreenSlidePagerAdapter1(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        // Captions are indexed by page position, so the family array needs at least 13 entries or
        // getItem throws for the missing positions.
        deviceDiscription = context.getResources().getStringArray(R.array.family);
    }
    @Override
    public Fragment getItem(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("imagekey", getDeviceImageID(i));
        bundle.putString("discriptionkey", deviceDiscription[i]);
        Fragment fragment = new SlideFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // This count must match the switch below, which covers positions 0 through 12, and the
        // length of the caption array.
        return 13;
    }

    private int getDeviceImageID(int i) {
        // Stays 0 for any position without a case.
        int imageID = 0;
        switch (i) {
            case 0:
                imageID = R.raw.fam1;
                break;
            case 1:
                imageID = R.raw.fam2;
                break;
            case 2:
                imageID = R.raw.fam3;
                break;
            case 3:
                imageID = R.raw.fam4;
                break;
            case 4:
                imageID = R.raw.fam5;
                break;
            case 5:
                imageID = R.raw.fam6;
                break;
            case 6:
                imageID = R.raw.fam7;
                break;
            case 7:
                imageID = R.raw.fam8;
                break;
            case 8:
                imageID = R.raw.fam9;
                break;
            // Positions 9 through 11 use fam11 to fam13, and fam10 is moved to the last page at
            // position 12.
            case 9:
                imageID = R.raw.fam11;
                break;
            case 10:
                imageID = R.raw.fam12;
                break;
            case 11:
                imageID = R.raw.fam13;
                break;
            case 12:
                imageID = R.raw.fam10;
                break;
        }
        return imageID;
    }
}
