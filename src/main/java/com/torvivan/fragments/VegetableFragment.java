/*
 * Presents fifteen vegetables as a Gallery of thumbnails tied to a ViewPager of pages, both built
 * from the same images array so gallery item i and page i show the same vegetable. The gallery's
 * selection listener moves the pager, and the pager's page listener moves the gallery selection
 * back, so either control drives the other. Each click or page change releases the one MediaPlayer
 * held in the field and starts a new player for sounds at that position; onDestroy releases
 * whatever player is left.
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

public class VegetableFragment extends Fragment {
    private Gallery gallery;
    View view;
    MediaPlayer mediaPlayer;
    ViewPagerAdapter myCustomPagerAdapter;
    ViewPager viewPager;
    String text[];
    /**
     * Display height in pixels, handed to ImageAdapeter for sizing the gallery items.
     */
    int height;
    /**
     * sounds and images are parallel arrays of fifteen entries, and the listeners index sounds
     * with the same position the gallery and pager use.
     */
    private int sounds[]={R.raw.mvegsound1,R.raw.mvegsound2,R.raw.mvegsound3,R.raw.mvegsound4,R.raw.mvegsound5,R.raw.mvegsound6,R.raw.mvegsound7,R.raw.mvegsound8,R.raw.mvegsound9,R.raw.mvegsound10,R.raw.mvegsound11,R.raw.mvegsound12,R.raw.mvegsound13,R.raw.mvegsound14,R.raw.mvegsound15};
    private int images[]={R.raw.mveg1,R.raw.mveg2,R.raw.mveg3,R.raw.mveg4,R.raw.mveg5,R.raw.mveg6,R.raw.mveg7,R.raw.mveg8,R.raw.mveg9,R.raw.mveg10,R.raw.mveg11,R.raw.mveg12,R.raw.mveg13,R.raw.mveg14,R.raw.mveg15};
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics metrics = new DisplayMetrics();
        // The metrics are read before inflation because the gallery adapter is built with the
        // height.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        // This local view is the one inflated, filled in and returned.
        View view = inflater.inflate(R.layout.vegetables_fragment_layout,container,false);
        gallery = view.findViewById(R.id.VegetableGallery);
        gallery.setAdapter(new ImageAdapeter(getActivity(),images,height));
        text = getResources().getStringArray(R.array.vegetables);
        viewPager = view.findViewById(R.id.viewPager);
        // The pager adapter receives the same images and sounds plus the labels from
        // R.array.vegetables, so each page lines up with its gallery item.
        myCustomPagerAdapter = new ViewPagerAdapter(getActivity(),images,sounds,text);
        viewPager.setAdapter(myCustomPagerAdapter);
        gallery.setSelection(0);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Moving the pager here triggers onPageSelected when the position differs, which
                // is where selection plays its sound.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });



        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The pager moves before the sound is set up, so a player made by onPageSelected
                // for this change is released and replaced here, and a tap on the vegetable
                // already shown still replays its sound.
                viewPager.setCurrentItem(i);
                if(mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getActivity(), sounds[i]);
                mediaPlayer.start();
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // Moves the gallery highlight to match a swiped page; any exception from
                    // creating or starting the player is caught, leaving the new page showing
                    // without sound.
                    gallery.setSelection(position);
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = MediaPlayer.create(getActivity(), sounds[position]);
                    mediaPlayer.start();
                }catch (Exception e){}
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }
    @Override
    public void onDestroy() {
        // The check avoids releasing when no sound has ever been played.
        if(mediaPlayer != null){
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
