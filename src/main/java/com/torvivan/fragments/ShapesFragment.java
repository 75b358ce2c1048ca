/*
 * Shows ten shapes in a Gallery strip linked to a ViewPager, and hands both the same images and
 * sounds arrays so that position i means the same shape in each. Selecting or clicking a gallery
 * item moves the pager, and a page change moves the gallery selection back, so the two stay in
 * step. Clicks and page changes release the current MediaPlayer and play that shape's sound, and
 * onStop and onDestroy release whichever player is held last.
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

public class ShapesFragment extends Fragment {
    private Gallery gallery;
    View view;
    MediaPlayer mediaPlayer;
    ViewPagerAdapter myCustomPagerAdapter;
    ViewPager viewPager;
    String text[];
    /**
     * Screen height in pixels, passed to ImageAdapeter when the gallery is built.
     */
    int height;
    /**
     * sounds and images are parallel, so index i in each is the same shape, and the callbacks
     * index sounds by gallery or pager position.
     */
    public int sounds[]={R.raw.shape1,R.raw.shape2,R.raw.shape3,R.raw.shape4,R.raw.shape5,R.raw.shape6,R.raw.shape7,R.raw.shape8,R.raw.shape9,R.raw.shape10};
    public int images[]={R.raw.circle,R.raw.square,R.raw.rectangle,R.raw.ellipse,R.raw.triangle,R.raw.octagon,R.raw.pentagon,R.raw.parallelogram,R.raw.rhombus,R.raw.hexagon};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the display size before inflating so the gallery adapter can be given the height.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        view = inflater.inflate(R.layout.shapes_layout,container,false);
        gallery = view.findViewById(R.id.ShapeGallery);
        gallery.setAdapter(new ImageAdapeter(getActivity(),images,height));
        text = getResources().getStringArray(R.array.shapes);
        viewPager = view.findViewById(R.id.viewPager);
        // The pager adapter gets the same images and sounds plus the labels from R.array.shapes,
        // so page i matches gallery item i.
        myCustomPagerAdapter = new ViewPagerAdapter(getActivity(),images,sounds,text);
        viewPager.setAdapter(myCustomPagerAdapter);
        gallery.setSelection(0);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selection only moves the pager; the sound comes from onPageSelected when the
                // page actually changes.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });



        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // setCurrentItem runs first, so if it changes the page, the player created in
                // onPageSelected is released here and replaced; tapping the shape already shown
                // still replays its sound.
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
                    // Keeps the gallery highlight in step with swipes on the pager; an exception
                    // while creating or starting the sound is caught, and the page change stays in
                    // place.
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
    public void onStop() {
        // Releasing here stops the sound as soon as the fragment is no longer visible.
        super.onStop();
        if(mediaPlayer != null)
            mediaPlayer.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mediaPlayer != null)
            mediaPlayer.release();
        gallery=null;
    }
}
