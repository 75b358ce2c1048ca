/*
 * Shows a strip of animal pictures in a Gallery above a ViewPager of pages built from the same
 * pictures, their sounds and a string array of names, and keeps the two on the same index.
 * Selecting or tapping a gallery item moves the pager to that index. Settling on a pager page
 * selects the matching gallery item and plays that index's sound. One MediaPlayer field is shared
 * by both paths: each new sound releases the previous player first, and onDestroy releases the
 * last one.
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

public class AnimalsFragment extends Fragment {
	View view;


	/**
	 * Parallel to sounds: index i in both arrays is the same animal, and both have 30 entries, so
	 * every gallery or page position has a sound.
	 */
	private int[] images = { R.drawable.dog, R.drawable.cat,
			R.drawable.goat, R.drawable.sheep,R.drawable.buffelo,R.drawable.cow, R.drawable.horse, R.drawable.ox, R.drawable.donkey, R.drawable.pig, R.drawable.elephant, R.drawable.squirrel,R.drawable.rabitt,R.drawable.fish,R.drawable.frog,R.drawable.mouse,R.drawable.moongus,R.drawable.monkey,R.drawable.jiraff, R.drawable.genda, R.drawable.hippo, R.drawable.camel, R.drawable.zebra, R.drawable.bear, R.drawable.dear, R.drawable.fox, R.drawable.landaga, R.drawable.chitta, R.drawable.tiger, R.drawable.lion };
	private int[] sounds = { R.raw.dog, R.raw.cat,
			R.raw.goat, R.raw.sheep,R.raw.buffelo,R.raw.cow, R.raw.horse, R.raw.ox, R.raw.donkey, R.raw.pig, R.raw.elephant, R.raw.squirrel,R.raw.rabitt,R.raw.fish,R.raw.frog,R.raw.mouse,R.raw.moongus,R.raw.monkey,R.raw.jiraff, R.raw.genda, R.raw.hippo, R.raw.camel, R.raw.zebra, R.raw.bear, R.raw.dear, R.raw.fox, R.raw.landaga, R.raw.chitta, R.raw.tiger, R.raw.lion };


	private Gallery gallery;
	MediaPlayer mediaPlayer;
	int height;



    String[] text;   
    TextView textView;
    ViewPager viewPager; 
    ViewPagerAdapter myCustomPagerAdapter;
    	@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(
				displaymetrics);
		// Screen height in pixels, handed to the gallery adapter for sizing its items.
		height = displaymetrics.heightPixels;
		View view = inflater.inflate(R.layout.animals_layout, container, false);
		gallery = view.findViewById(R.id.AnimalGallery);
		gallery.setAdapter(new ImageAdapeter(getActivity(), images,height));

		// These names go to the pager adapter alongside images and sounds, one name per position.
		text = getResources().getStringArray(R.array.animalname);  
        viewPager = view.findViewById(R.id.viewPager);
        myCustomPagerAdapter = new ViewPagerAdapter(getActivity(), images,sounds,text);
        viewPager.setAdapter(myCustomPagerAdapter);
		gallery.setSelection(0);

		gallery
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Only moves the pager; sound for this path comes from onPageSelected once
						// the page actually changes.
						viewPager.setCurrentItem(position);
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}

				});

		// add a click listener to the gallery
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(android.widget.AdapterView<?> parent,
					View view, int position, long id) {

				viewPager.setCurrentItem(position);

				if (mediaPlayer != null) {
					mediaPlayer.release();
				}
				// MediaPlayer.create returns a player that is already prepared, so start can
				// follow directly; releasing the old one first keeps a single player alive.
				mediaPlayer = MediaPlayer.create(getActivity(), sounds[position]);
				mediaPlayer.start();

			}

		});
		 viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				

				// Any exception here is caught and ignored, so a failed sound never interrupts the
				// page change.
				public void onPageSelected(int position) {
					try{
						gallery.setSelection(position);
						if (mediaPlayer != null) {
							mediaPlayer.release();
						}
						mediaPlayer = MediaPlayer.create(getActivity(), sounds[position]);
						mediaPlayer.start();
					}
					catch(Exception e){
						
					}
					
				}

				public void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels) {
					
					
				}

				public void onPageScrollStateChanged(int state) {
					
					
				}
			});

		return view;
	}
 
     
    
    @Override
    public void onDestroy() {
    	// Releases the player left by the last tap or page change; it is still null if nothing was
    	// ever played.
    	if (mediaPlayer != null)
			mediaPlayer.release();
    	
    	super.onDestroy();
    	
    }
    
	
}
