/*
 * Feeds a swipeable pager with 64 SlideFragment pages, each built from one bundled raw image and
 * the caption at the same position in the habbits string array. getItem creates a new fragment for
 * each request and passes both values through its arguments Bundle. getDeviceImageID maps a page
 * position to a raw resource ID through a fixed switch. Because FragmentStatePagerAdapter may
 * destroy off-screen pages and call getItem again, each page has to be rebuildable from its
 * position alone.
 */
package com.torvivan.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torvivan.educationapp.R;

class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The captions are indexed by page position, so the habbits array needs at least 64 entries. A
     * shorter array makes getItem throw ArrayIndexOutOfBoundsException on the pages past its end.
     */
    String[] deviceDiscription;
    public ScreenSlidePagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        // The captions are loaded once here, so later changes to the string resources are not
        // picked up until a new adapter is created.
        deviceDiscription = context.getResources().getStringArray(R.array.habbits);
    }
    @Override
    public Fragment getItem(int i) {
        Bundle bundle = new Bundle();
        // The argument keys are plain strings spelled as shown. Any code that reads these
        // arguments has to use exactly "imagekey" and "discriptionkey".
        bundle.putInt("imagekey", getDeviceImageID(i));
        bundle.putString("discriptionkey", deviceDiscription[i]);
        Fragment fragment = new SlideFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return 64;
    }

    /**
     * Page order is set entirely by this switch. Moving a case changes which picture appears
     * beside the caption at that position, while the captions keep their own order.
     */
    private int getDeviceImageID(int i) {
        // Stays 0 for any position without a case, so a count above 64 would produce pages with
        // resource ID 0.
        int imageID = 0;
        switch (i) {
            // Positions 0 through 11 run in sequence through h7 to h18.
            case 0:
                imageID = R.raw.h7;
                break;
            case 1:
                imageID = R.raw.h8;
                break;
            case 2:
                imageID = R.raw.h9;
                break;
            case 3:
                imageID = R.raw.h10;
                break;
            case 4:
                imageID = R.raw.h11;
                break;
            case 5:
                imageID = R.raw.h12;
                break;
            case 6:
                imageID = R.raw.h13;
                break;
            case 7:
                imageID = R.raw.h14;
                break;
            case 8:
                imageID = R.raw.h15;
                break;
            case 9:
                imageID = R.raw.h16;
                break;
            case 10:
                imageID = R.raw.h17;
                break;
            case 11:
                imageID = R.raw.h18;
                break;
            // Positions 12 through 19 use tbl1 to tbl8 in order.
            case 12:
                imageID = R.raw.tbl1;
                break;
            case 13:
                imageID = R.raw.tbl2;
                break;
            case 14:
                imageID = R.raw.tbl3;
                break;
            case 15:
                imageID = R.raw.tbl4;
                break;
            case 16:
                imageID = R.raw.tbl5;
                break;
            case 17:
                imageID = R.raw.tbl6;
                break;
            case 18:
                imageID = R.raw.tbl7;
                break;
            case 19:
                imageID = R.raw.tbl8;
                break;
            // Positions 20 through 25 use h1 to h6.
            case 20:
                imageID = R.raw.h1;
                break;
            case 21:
                imageID = R.raw.h2;
                break;
            case 22:
                imageID = R.raw.h3;
                break;
            case 23:
                imageID = R.raw.h4;
                break;
            case 24:
                imageID = R.raw.h5;
                break;
            case 25:
                imageID = R.raw.h6;
                break;
            // Positions 26 through 32 use school1 to school7.
            case 26:
                imageID = R.raw.school1;
                break;
            case 27:
                imageID = R.raw.school2;
                break;
            case 28:
                imageID = R.raw.school3;
                break;
            case 29:
                imageID = R.raw.school4;
                break;
            case 30:
                imageID = R.raw.school5;
                break;
            case 31:
                imageID = R.raw.school6;
                break;
            case 32:
                imageID = R.raw.school7;
                break;
            // Positions 33 through 38 use p1 to p5 and then p7.
            case 33:
                imageID = R.raw.p1;
                break;
            case 34:
                imageID = R.raw.p2;
                break;
            case 35:
                imageID = R.raw.p3;
                break;
            case 36:
                imageID = R.raw.p4;
                break;
            case 37:
                imageID = R.raw.p5;
                break;
            case 38:
                imageID = R.raw.p7;
                break;
            // Positions 39 through 43 use the k images in the order k1, k2, k3, k5, k4. So
            // position 42 shows k5 and position 43 shows k4.
            case 39:
                imageID = R.raw.k1;
                break;
            case 40:
                imageID = R.raw.k2;
                break;
            case 41:
                imageID = R.raw.k3;
                break;
            case 42:
                imageID = R.raw.k5;
                break;
            case 43:
                imageID = R.raw.k4;
                break;
            // Positions 44 through 47 use bn1, bn2, bn3 and bn5.
            case 44:
                imageID = R.raw.bn1;
                break;
            case 45:
                imageID = R.raw.bn2;
                break;
            case 46:
                imageID = R.raw.bn3;
                break;
            case 47:
                imageID = R.raw.bn5;
                break;
            // Positions 48 through 58 use the sh images, skipping sh6 and sh9.
            case 48:
                imageID = R.raw.sh1;
                break;
            case 49:
                imageID = R.raw.sh2;
                break;
            case 50:
                imageID = R.raw.sh3;
                break;
            case 51:
                imageID = R.raw.sh4;
                break;
            case 52:
                imageID = R.raw.sh5;
                break;
            case 53:
                imageID = R.raw.sh7;
                break;
            case 54:
                imageID = R.raw.sh8;
                break;
            case 55:
                imageID = R.raw.sh10;
                break;
            case 56:
                imageID = R.raw.sh11;
                break;
            case 57:
                imageID = R.raw.sh12;
                break;
            case 58:
                imageID = R.raw.sh13;
                break;
            // Positions 59, 60 and 62 reuse the images from positions 5, 1 and 8 (h12, h8 and
            // h15), paired with different captions.
            case 59:
                imageID = R.raw.h12;
                break;
            case 60:
                imageID = R.raw.h8;
                break;
            case 61:
                imageID = R.raw.h30;
                break;
            case 62:
                imageID = R.raw.h15;
                break;
            case 63:
                imageID = R.raw.h31;
                break;
        }
        return imageID;
    }
}
