/*
 * Shows school items as a gallery strip linked to a ViewPager and plays a spoken sound for each
 * item. images and sounds both have 23 entries and line up with the School string array, so
 * position i is the same item everywhere. Gallery selection moves the pager, while gallery clicks
 * and page selections play sounds[position]. A single MediaPlayer is released before each new
 * sound and again in onDestroy.
 */
package com.torvivan.fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torvivan.adapters.ViewPagerAdapter;
import com.torvivan.educationapp.R;

public class School_Fragment extends Fragment {


    int height;
    private Gallery gallery;
    /**
     * Holds the inflated layout, which onCreateView returns.
     */
    View view;
    ViewPager viewPager;
    ViewPagerAdapter myCustomPagerAdapter;
    String[] text;
    MediaPlayer mediaPlayer;

    private int[] sounds ={
            R.raw.ss1,
            R.raw.ss2,
            R.raw.ss3,
            R.raw.ss4,
            R.raw.ss5,
            R.raw.ss6,
            R.raw.ss7,
            R.raw.ss8,
            R.raw.ss9,
            R.raw.ss10,
            R.raw.ss11,
            R.raw.ss12,
            R.raw.ss13,
            R.raw.ss14,
            R.raw.ss15,
            R.raw.ss16,
            R.raw.ss17,
            R.raw.ss18,
            R.raw.ss19,
            R.raw.ss20,
            R.raw.ss21,
            R.raw.ss22,
            R.raw.ss23
    };

        /**
         * These raw resource ids are the pictures, parallel to sounds; index 0 pairs s1 with ss1.
         */
        private int[] images = {
                R.raw.s1,
                R.raw.s2,
                R.raw.s3,
                R.raw.s4,
                R.raw.s5,
                R.raw.s6,
                R.raw.s7,
                R.raw.s8,
                R.raw.s9,
                R.raw.s10,
                R.raw.s11,
                R.raw.s12,
                R.raw.s13,
                R.raw.s14,
                R.raw.s15,
                R.raw.s16,
                R.raw.s17,
                R.raw.s18,
                R.raw.s19,
                R.raw.s20,
                R.raw.s21,
                R.raw.s22,
                R.raw.s23
        };



    /**
     * The fragment framework needs an empty public constructor to recreate the fragment.
     */
    public School_Fragment() {

    }


    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The screen height in pixels is passed to ImageAdapeter together with the images.
        height = dm.heightPixels;
        view =  inflater.inflate(R.layout.school__fragment, container, false);
        gallery=view.findViewById(R.id.gallery);
        gallery.setAdapter(new ImageAdapeter(getActivity(), images,height));
        text = getResources().getStringArray(R.array.School);

        viewPager = view.findViewById(R.id.viewPager);
       myCustomPagerAdapter = new ViewPagerAdapter(getActivity(),images,sounds,text);
        viewPager.setAdapter(myCustomPagerAdapter);
        // The strip starts on the first item.
        gallery.setSelection(0);

        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // A page change fires onPageSelected below, which plays that item's sound.
                viewPager.setCurrentItem(position);

            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                viewPager.setCurrentItem(position);
                // The old player is released before it is replaced, so only one sound plays at a
                // time.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }

                // create prepares the player synchronously, so start can follow at once.
                mediaPlayer = MediaPlayer.create(getActivity(),sounds[position]);
                mediaPlayer.start();


            }
        });



        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position) {

                // This call sits outside the try, so a failure here is not swallowed. Selecting
                // the item that is already selected fires no new gallery callback, which stops the
                // listeners from bouncing back and forth.
                gallery.setSelection(position);

                try {

                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }

                    mediaPlayer = MediaPlayer.create(getActivity(),sounds[position]);
                    mediaPlayer.start();


                }catch (Exception e){}



            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    return  view;

    }



    @Override
    public void onDestroy() {


        // Releasing here stops any sound still playing when the fragment is destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }



        super.onDestroy();
    }
}
