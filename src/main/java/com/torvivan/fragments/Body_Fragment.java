/*
 * Pairs a Gallery of body-part pictures with a ViewPager built from the same images, a list of
 * audio clips and a string array of labels, and keeps both widgets on the same index. A gallery
 * selection or tap moves the pager. A pager page change updates the gallery and plays the clip at
 * that index, releasing the previous MediaPlayer first. The player is released again when the
 * fragment is destroyed.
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

public class Body_Fragment extends Fragment {
	View view;

	/**
	 * Picture ids come from raw resources; the 21 entries line up one-to-one with the 21 sounds
	 * below, position for position.
	 */
	private int[] images = { R.raw.e1, R.raw.e2, R.raw.e3, R.raw.mouth,
			R.raw.cheek, R.raw.neck, R.raw.head, R.raw.e4, R.raw.elbow,
			R.raw.shoulder, R.raw.finger, R.raw.arm, R.raw.thumb, R.raw.e6,
			R.raw.e7, R.raw.e8, R.raw.e9, R.raw.e10, R.raw.e5, R.raw.knee,
			R.raw.toes };

	private int[] sounds = { R.raw.bodyparts1, R.raw.bodyparts2,
			R.raw.bodyparts3, R.raw.bodyparts4, R.raw.bodyparts5,
			R.raw.bodyparts6, R.raw.bodyparts7, R.raw.bodyparts8,
			R.raw.bodyparts9, R.raw.bodyparts10, R.raw.bodyparts11,
			R.raw.bodyparts12, R.raw.bodyparts13, R.raw.bodyparts14,
			R.raw.bodyparts15, R.raw.bodyparts16, R.raw.bodyparts17,
			R.raw.bodyparts18, R.raw.bodyparts19, R.raw.bodyparts20,
			R.raw.bodyparts21 };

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
		height = displaymetrics.heightPixels;

		// The inflated view is kept in the field so it outlives this call; the gallery and pager
		// are looked up inside it.
		view = inflater.inflate(R.layout.body__fragment, container, false);
		gallery = view.findViewById(R.id.FoodGallery);

		gallery.setAdapter(new ImageAdapeter(getActivity(), images, height));

		// Labels for the pager pages, passed by position together with images and sounds.
		text = getResources().getStringArray(R.array.body);
		viewPager = view.findViewById(R.id.viewPager);
		myCustomPagerAdapter = new ViewPagerAdapter(getActivity(),images,sounds,text);
		viewPager.setAdapter(myCustomPagerAdapter);

		// Starts both widgets on the first item.
		gallery.setSelection(0);

		gallery
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						viewPager.setCurrentItem(position);
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}

				});

		// add a click listener to the gallery
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(android.widget.AdapterView<?> parent,
					View view, int position, long id) {

				// A tap also plays the clip right here, in addition to moving the pager.
				viewPager.setCurrentItem(position);

				if (mediaPlayer != null) {
					mediaPlayer.release();
				}
				mediaPlayer = MediaPlayer.create(getActivity(), sounds[position]);
				mediaPlayer.start();

			}

		});

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// The position indexes sounds directly; any exception from that lookup, from create or
			// from start is swallowed by the empty catch, so paging still works without sound.
			public void onPageSelected(int position) {
				try {
					gallery.setSelection(position);
					if (mediaPlayer != null) {
						mediaPlayer.release();
					}

					mediaPlayer = MediaPlayer.create(getActivity(),	sounds[position]);
					mediaPlayer.start();
				} catch (Exception e) {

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
		 
		// Frees the last player, if any clip was ever played.
		if (mediaPlayer != null)
			mediaPlayer.release();
		    
		super.onDestroy();
		
	}

}
