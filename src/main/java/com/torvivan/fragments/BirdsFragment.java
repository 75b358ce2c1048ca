/*
 * Shows a strip of bird pictures above a ViewPager of the same birds and plays each bird's sound.
 * images and sounds are parallel arrays of 25 entries, and birdsname supplies the page texts, so
 * position i is the same bird in the gallery, the pager and the sound list. Selecting an item in
 * the gallery moves the pager. Clicking a gallery item or settling on a page plays
 * sounds[position] through one shared MediaPlayer, which is released before each new sound and
 * again in onDestroy.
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

public class BirdsFragment extends Fragment {
	View view;


	/**
	 * This array is parallel to sounds. Adding a bird needs an entry in both arrays and in the
	 * birdsname array, since ViewPagerAdapter receives all three.
	 */
	private int[] images = { R.drawable.kavala, R.drawable.chimanni, R.drawable.popat, R.drawable.mor, R.drawable.landhor, R.drawable.kabootar, R.drawable.hola_pakshi, R.drawable.badak, R.drawable.rajhans, R.drawable.bagla, R.drawable.karkocha, R.drawable.kokilaa, R.drawable.bulbul, R.drawable.salunkhi, R.drawable.bhaardwaj, R.drawable.khandya, R.drawable.sutaarpakshi, R.drawable.vedaraghu, R.drawable.kotwaal, R.drawable.ghubad_owl, R.drawable.ghaar, R.drawable.garud, R.drawable.gidhaad, R.drawable.sasaana, R.drawable.shahamrug };
	private int[] sounds = { R.raw.bird1, R.raw.bird2, R.raw.bird3, R.raw.bird4, R.raw.bird5, R.raw.bird6, R.raw.bird7, R.raw.bird8, R.raw.bird9, R.raw.bird10, R.raw.bird11, R.raw.bird12, R.raw.bird13, R.raw.bird14, R.raw.bird15, R.raw.bird16, R.raw.bird17, R.raw.bird18, R.raw.bird19, R.raw.bird20, R.raw.bird21, R.raw.bird22, R.raw.bird23, R.raw.bird24, R.raw.bird25 };


	private Gallery gallery;
	/**
	 * Both listeners share this player. Each new sound releases the old player first, so only one
	 * plays at a time.
	 */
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
		// The screen height in pixels is passed to ImageAdapeter together with the images.
		height = displaymetrics.heightPixels;
		View view = inflater.inflate(R.layout.bird_fragment_layout, container, false);
		gallery = view.findViewById(R.id.BirdGallery);
		gallery.setAdapter(new ImageAdapeter(getActivity(), images,height));

		text = getResources().getStringArray(R.array.birdsname);  
        viewPager = view.findViewById(R.id.viewPager);
        myCustomPagerAdapter = new ViewPagerAdapter(getActivity(), images,sounds,text);
        viewPager.setAdapter(myCustomPagerAdapter);
		gallery.setSelection(0);

		gallery
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// If this changes the page, onPageSelected below plays that bird's sound,
						// so scrolling through the gallery also plays sounds. Its setSelection
						// back to the same item fires no new selection, so the two listeners do
						// not keep triggering each other.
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

				// The old player is released before it is replaced, which stops its playback and
				// frees it.
				if (mediaPlayer != null) {
					mediaPlayer.release();
				}
				// create prepares the player synchronously, so start can be called straight after
				// it.
				mediaPlayer = MediaPlayer.create(getActivity(), sounds[position]);
				mediaPlayer.start();

			}

		});
		 viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				

				public void onPageSelected(int position) {
					// Any exception here, such as a null player from create, is swallowed so that
					// a failed sound does not interrupt the page change.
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
    	// Releasing the player here stops any sound still playing when the fragment is destroyed.
    	if (mediaPlayer != null)
			mediaPlayer.release();
    	
    	super.onDestroy();
    	
    }
    
	
}
