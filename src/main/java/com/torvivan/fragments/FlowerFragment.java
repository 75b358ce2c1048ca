/*
 * Shows pictures of flowers in a horizontal Gallery strip kept in step with a ViewPager, and plays
 * a spoken clip for the chosen flower. Gallery selection moves the pager. The pager's page change
 * moves the Gallery back to the same index and plays that index's sound. Both handlers share one
 * MediaPlayer field, and each releases the previous player before creating the next one. onDestroy
 * frees the last player.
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

public class FlowerFragment extends Fragment {

    /**
     * Screen height in pixels, passed to ImageAdapeter for sizing the strip.
     */
    int height;

    private Gallery gallery;
    /**
     * sounds and images each hold 19 entries and are read by the same position. The flowers string
     * array supplies page text by that same index.
     */
    private int[] sounds={R.raw.mflwsound1,R.raw.mflwsound2,R.raw.mflwsound3,R.raw.mflwsound4,R.raw.mflwsound5,R.raw.mflwsound6,R.raw.mflwsound7,R.raw.mflwsound8,R.raw.mflwsound9,R.raw.mflwsound10,R.raw.mflwsound11,R.raw.mflwsound12,R.raw.mflwsound13,R.raw.mflwsound14,R.raw.mflwsound15,R.raw.mflwsound16,R.raw.mflwsound17,R.raw.mflwsound18,R.raw.mflwsound19};
    private int[] images={R.raw.mflower1,R.raw.mflower2,R.raw.mflower3,R.raw.mflower4,R.raw.mflower5,R.raw.mflower6,R.raw.mflower7,R.raw.mflower8,R.raw.mflower9,R.raw.mflower10,R.raw.mflower11,R.raw.mflower12,R.raw.mflower13,R.raw.mflower14,R.raw.mflower15,R.raw.mflower16,R.raw.mflower17,R.raw.mflower18,R.raw.mflower19};

    String[] text;
    TextView textView;

    ViewPagerAdapter myCustomPagerAdapter;
    ViewPager viewPager;

    MediaPlayer mediaPlayer;
    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;

        View view = inflater.inflate(R.layout.flower_fragment_layout, container, false);

        gallery = view.findViewById(R.id.FlowerGallery);

        // Height must be read before this point because the adapter takes it in its constructor.
        gallery.setAdapter(new ImageAdapeter(getActivity(), images, height));

        text = getResources().getStringArray(R.array.flowers);

        viewPager = view.findViewById(R.id.viewPager);

        myCustomPagerAdapter = new ViewPagerAdapter(getActivity(), images, sounds, text);
        viewPager.setAdapter(myCustomPagerAdapter);
        // Starts on the first flower before any listener is attached.
        gallery.setSelection(0);

        // Selection only moves the pager; setCurrentItem on the page already shown fires no
        // onPageSelected, so the two-way link does not loop.
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // When the click also changes the page, onPageSelected plays first. This handler then
        // releases that player and starts its own, so one clip remains.
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                viewPager.setCurrentItem(position);
                if(mediaPlayer!=null)
                    mediaPlayer.release();

                mediaPlayer=MediaPlayer.create(getActivity(),sounds[position]);
                mediaPlayer.start();
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {}

            @Override
            public void onPageSelected(int position) {
                // Any failure while syncing or starting the clip is swallowed, so a page change
                // never crashes; the page just stays silent.
                try{
                    gallery.setSelection(position);
                    if(mediaPlayer!=null)
                        mediaPlayer.release();

                    mediaPlayer=MediaPlayer.create(getActivity(),sounds[position]);
                    mediaPlayer.start();
                }catch (Exception e){

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) { }
        });

        return view;
    }
    @Override
    public void onDestroy() {
        // Frees the last player at fragment destruction, whichever handler created it.
        if(mediaPlayer!=null)
            mediaPlayer.release();
        super.onDestroy();
    }
}
