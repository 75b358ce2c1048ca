/*
 * Shows twenty fruit pictures twice, as a horizontal thumbnail Gallery and as a ViewPager, and
 * plays the matching sound clip when a page is chosen. onCreateView reads the screen height to
 * size the thumbnails. It then gives both widgets the same images array and hands sounds and the
 * fruits string array to ViewPagerAdapter. Selecting or clicking a thumbnail moves the pager. Each
 * newly selected page moves the Gallery back and swaps the single MediaPlayer to that page's clip,
 * and onDestroy frees whichever player is still held.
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

public class FruitsFragment extends Fragment {


    /**
     * Full display height in pixels, read in onCreateView; ImageAdapeter makes each thumbnail a
     * square of height/5.
     */
    int height;
    private Gallery gallery;
    View view;
    ViewPager viewPager;
    ViewPagerAdapter myCustomPagerAdapter;
    String[] text;
    /**
     * Single player shared by the click and page listeners; each new clip releases the previous
     * player first, so at most one clip is held at a time.
     */
    MediaPlayer mediaPlayer;

    /**
     * Sound for each index, paired by position with images and the fruits text array, so the three
     * must stay in the same order.
     */
    private int[] sounds ={
            R.raw.mfruitsound1,
            R.raw.mfruitsound2,
            R.raw.mfruitsound3,
            R.raw.mfruitsound4,
            R.raw.mfruitsound5,
            R.raw.mfruitsound6,
            R.raw.mfruitsound7,
            R.raw.mfruitsound8,
            R.raw.mfruitsound9,
            R.raw.mfruitsound10,
            R.raw.mfruitsound11,
            R.raw.mfruitsound12,
            R.raw.mfruitsound13,
            R.raw.mfruitsound14,
            R.raw.mfruitsound15,
            R.raw.mfruitsound16,
            R.raw.mfruitsound17,
            R.raw.mfruitsound18,
            R.raw.mfruitsound19,
            R.raw.mfruitsound20,
    };

        private int[] images = {
                R.raw.mfruit1,
                R.raw.mfruit2,
                R.raw.mfruit3,
                R.raw.mfruit4,
                R.raw.mfruit5,
                R.raw.mfruit6,
                R.raw.mfruit7,
                R.raw.mfruit8,
                R.raw.mfruit9,
                R.raw.mfruit10,
                R.raw.mfruit11,
                R.raw.mfruit12,
                R.raw.mfruit13,
                R.raw.mfruit14,
                R.raw.mfruit15,
                R.raw.mfruit16,
                R.raw.mfruit17,
                R.raw.mfruit18,
                R.raw.mfruit19,
                R.raw.mfruit20
        };



    public FruitsFragment() {

    }


    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        height = dm.heightPixels;
        view =  inflater.inflate(R.layout.fruit_fragment_layout, container, false);
        gallery=view.findViewById(R.id.FruitGallery);
        gallery.setAdapter(new ImageAdapeter(getActivity(), images,height));
        text = getResources().getStringArray(R.array.fruits);

        viewPager = view.findViewById(R.id.viewPager);
       myCustomPagerAdapter = new ViewPagerAdapter(getActivity(),images,sounds,text);
        viewPager.setAdapter(myCustomPagerAdapter);
        // Starts the strip on the first item, in step with the pager's first page.
        gallery.setSelection(0);

        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Only moves the pager; any sound comes from onPageSelected when the page actually
                // changes.
                viewPager.setCurrentItem(position);

            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Plays the clip here as well, so tapping the thumbnail already shown replays its
                // sound even though the page does not change.
                viewPager.setCurrentItem(position);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }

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

                // Mirrors the pager back onto the strip so both show the same index.
                gallery.setSelection(position);

                // Any exception here, such as start on a null player when create fails, is
                // swallowed, so the page still changes but stays silent.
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


        // Frees the last clip; players from earlier selections were already released when they
        // were replaced.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }



        super.onDestroy();
    }
}
