/*
 * Shows pictures of computer parts in a horizontal Gallery strip that stays in step with a
 * ViewPager of full pages, and plays a spoken clip for the chosen item. Choosing an item in the
 * Gallery moves the pager. When the pager lands on a new page, it moves the Gallery back to the
 * same index and plays that page's sound. One MediaPlayer field is shared by the click and
 * page-change handlers. Each new clip releases the previous player first, and onDestroy releases
 * the last one.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torvivan.adapters.ViewPagerAdapter;
import com.torvivan.educationapp.R;

public class ComputerPartsFragment extends Fragment {
    /**
     * Screen height in pixels, filled in onCreateView before ImageAdapeter is built, because that
     * adapter takes it in its constructor.
     */
    int height;
    private Gallery gallery;
    /**
     * images and sounds are parallel and hold 19 entries each, so Gallery and pager position n
     * uses images[n] and sounds[n]; the string array loaded into text is indexed the same way by
     * ViewPagerAdapter.
     */
    private int[] images = {R.raw.part1, R.raw.part2, R.raw.part3, R.raw.part4, R.raw.part5, R.raw.part6, R.raw.part7, R.raw.part8, R.raw.part9, R.raw.part10, R.raw.part11, R.raw.part12, R.raw.part13, R.raw.part14, R.raw.part15, R.raw.part16, R.raw.part17, R.raw.part18, R.raw.part19};
    private int[] sounds = {R.raw.cpart1, R.raw.cpart2, R.raw.cpart3, R.raw.cpart4, R.raw.cpart5, R.raw.cpart6, R.raw.cpart7, R.raw.cpart8, R.raw.cpart9, R.raw.cpart10, R.raw.cpart11, R.raw.cpart12, R.raw.cpart13, R.raw.cpart14, R.raw.cpart15, R.raw.cpart16, R.raw.cpart17, R.raw.cpart18, R.raw.cpart19,};


    String[] text;
    TextView textView;

    ViewPagerAdapter myCustomPagerAdapter;
    ViewPager viewPager;

    /**
     * Holds at most one live player; stays null until the first click or page change.
     */
    MediaPlayer mediaPlayer;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;

        View view = inflater.inflate(R.layout.computer_parts_fragment, container, false);

        Bundle args = new Bundle();
        args.putString("npa", "1");

        gallery = view.findViewById(R.id.ComputerGallery);

        gallery.setAdapter(new ImageAdapeter(getActivity(), images, height));

        text = getResources().getStringArray(R.array.computers);

        viewPager = view.findViewById(R.id.viewPager);

        myCustomPagerAdapter = new ViewPagerAdapter(getActivity(), images, sounds, text);
        viewPager.setAdapter(myCustomPagerAdapter);
        // Starts on the first item; the listeners are attached only after this call.
        gallery.setSelection(0);

        // A selection change, for example from a fling, only moves the pager. Any sound comes from
        // onPageSelected, and only when the page actually changes, since setCurrentItem on the
        // current page does not fire it again.
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // If the click moves the pager to a new page, onPageSelected also creates a player. This
        // handler then releases that player and starts its own, so only one clip keeps playing.
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                viewPager.setCurrentItem(position);
                // Releasing before replacing stops the old clip and frees its native resources;
                // without it, clips would overlap.
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getActivity(), sounds[position]);
                mediaPlayer.start();
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any exception here is swallowed, including one from starting a player that
                // failed to be created, so a bad clip leaves the page change silent instead of
                // crashing.
                try {
                    gallery.setSelection(position);
                    if (mediaPlayer != null)
                        mediaPlayer.release();

                    mediaPlayer = MediaPlayer.create(getActivity(), sounds[position]);
                    mediaPlayer.start();
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        // Frees the last player when the fragment itself is destroyed; the view may already be
        // gone by then.
        if (mediaPlayer != null)
            mediaPlayer.release();
        super.onDestroy();
    }

}
