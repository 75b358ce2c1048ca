/*
 * Lists fifteen vehicles twice, as a Gallery of thumbnails and as a ViewPager of pages, built from
 * one images array so position i refers to the same vehicle in both. Selecting in the gallery sets
 * the pager's item, and selecting a page sets the gallery's selection, keeping the two controls
 * matched. A click or page change releases the single MediaPlayer kept in the field and creates
 * one for sounds at that position, then starts it; onDestroy releases the last player if one
 * exists.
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

public class VehicleFragment extends Fragment {
    private Gallery gallery;
    View view;
    MediaPlayer mediaPlayer;
    ViewPagerAdapter myCustomPagerAdapter;
    ViewPager viewPager;
    TextView textView;
    /**
     * Screen height in pixels, taken from the display metrics and given to ImageAdapeter.
     */
    int height;
    String text[];
    /**
     * sounds and images hold fifteen entries each in matching order, and position i from the
     * gallery or pager indexes both.
     */
    private int sounds[]={R.raw.mvehsound1,R.raw.mvehsound2,R.raw.mvehsound3,R.raw.mvehsound4,R.raw.mvehsound5,R.raw.mvehsound6,R.raw.mvehsound7,R.raw.mvehsound8,R.raw.mvehsound9,R.raw.mvehsound10,R.raw.mvehsound11,R.raw.mvehsound12,R.raw.mvehsound13,R.raw.mvehsound14,R.raw.mvehsound15};
    private int images[]={R.raw.mveh1,R.raw.mveh2,R.raw.mveh3,R.raw.mveh4,R.raw.mveh5,R.raw.mveh6,R.raw.mveh7,R.raw.mveh8,R.raw.mveh9,R.raw.mveh10,R.raw.mveh11,R.raw.mveh12,R.raw.mveh13,R.raw.mveh14,R.raw.mveh15};
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Height must be known before the gallery adapter is created, so the metrics are read
        // first.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        View view = inflater.inflate(R.layout.vehicle_fragment_layout,container,false);
        gallery = view.findViewById(R.id.VehicleGallery);
        // Gallery thumbnails come from ImageAdapeter, built from the images array and the screen
        // height.
        gallery.setAdapter(new ImageAdapeter(getActivity(),images,height));
        text = getResources().getStringArray(R.array.vehicle);
        viewPager = view.findViewById(R.id.viewPager);
        // The pager adapter is given the same images and sounds plus the labels from
        // R.array.vehicle, so page i and gallery item i match.
        myCustomPagerAdapter = new ViewPagerAdapter(getActivity(),images,sounds,text);
        viewPager.setAdapter(myCustomPagerAdapter);
        gallery.setSelection(0);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the pager moves here; if the page changes, onPageSelected plays the sound.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });



        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // setCurrentItem is called before the sound, so a player made by onPageSelected
                // for a page change is released and replaced here, while a tap on the current
                // vehicle still replays its sound.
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
                // Matches the gallery selection to the swiped page; an exception while the player
                // is created or started is caught, so the page change still stands.
                try {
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
        // Without this check, a fragment that never played a sound would call release on a null
        // field.
        if(mediaPlayer != null){
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
