/*
 * Shows thirty-five job pictures in a thumbnail Gallery and a ViewPager kept on the same index,
 * playing each job's sound clip as pages are chosen. onCreateView sizes the thumbnails from the
 * screen height and gives both widgets the images array. It hands sounds and the jobs string array
 * to ViewPagerAdapter. Gallery selection and clicks move the pager. Each page selection moves the
 * Gallery back and swaps the single MediaPlayer to that page's clip, and onDestroy releases the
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

public class JobsFragment extends Fragment {


    /**
     * Display height in pixels; ImageAdapeter sizes each thumbnail as a square of height/5.
     */
    int height;
    private Gallery gallery;
    View view;
    ViewPager viewPager;
    ViewPagerAdapter myCustomPagerAdapter;
    String[] text;
    TextView textView;
    /**
     * One player shared by the listeners; each new clip replaces it after the old one is released.
     */
    MediaPlayer mediaPlayer;

    /**
     * Image per index, paired with sounds and the jobs text by position. The listing runs job16,
     * then job18 to job25, then job17, so index 16 shows job18 and index 24 shows job17.
     */
    private int[] images = {
            R.raw.job1,
            R.raw.job2,
            R.raw.job3,
            R.raw.job4,
            R.raw.job5,
            R.raw.job6,
            R.raw.job7,
            R.raw.job8,
            R.raw.job9,
            R.raw.job10,
            R.raw.job11,
            R.raw.job12,
            R.raw.job13,
            R.raw.job14,
            R.raw.job15,
            R.raw.job16,
            R.raw.job18,
            R.raw.job19,
            R.raw.job20,
            R.raw.job21,
            R.raw.job22,
            R.raw.job23,
            R.raw.job24,
            R.raw.job25,
            R.raw.job17,
            R.raw.job26,
            R.raw.job27,
            R.raw.job28,
            R.raw.job29,
            R.raw.job30,
            R.raw.job31,
            R.raw.job33,
            R.raw.job35,
            R.raw.job36,
            R.raw.job37
    };
    /**
     * Thirty-five clips, matching images in count; the listeners index it by pager or gallery
     * position.
     */
    private int[] sounds ={
            R.raw.jobsound1,
            R.raw.jobsound2,
            R.raw.jobsound3,
            R.raw.jobsound4,
            R.raw.jobsound5,
            R.raw.jobsound6,
            R.raw.jobsound7,
            R.raw.jobsound8,
            R.raw.jobsound9,
            R.raw.jobsound10,
            R.raw.jobsound11,
            R.raw.jobsound12,
            R.raw.jobsound13,
            R.raw.jobsound14,
            R.raw.jobsound15,
            R.raw.jobsound16,
            R.raw.jobsound17,
            R.raw.jobsound18,
            R.raw.jobsound19,
            R.raw.jobsound20,
            R.raw.jobsound21,
            R.raw.jobsound22,
            R.raw.jobsound23,
            R.raw.jobsound24,
            R.raw.jobsound25,
            R.raw.jobsound26,
            R.raw.jobsound27,
            R.raw.jobsound28,
            R.raw.jobsound29,
            R.raw.jobsound30,
            R.raw.jobsound31,
            R.raw.jobsound32,
            R.raw.jobsound33,
            R.raw.jobsound34,
            R.raw.jobsound35
    };

    public JobsFragment(){

    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        height = dm.heightPixels;
        view=  inflater.inflate(R.layout.jobs_fragment, container, false);
        gallery = view.findViewById(R.id.JobsGallery);
        gallery.setAdapter(new ImageAdapeter(getActivity(), images,height));

        text = getResources().getStringArray(R.array.jobs);

        viewPager = view.findViewById(R.id.viewPager);
       myCustomPagerAdapter = new ViewPagerAdapter(getActivity(),images,sounds,text);
        viewPager.setAdapter(myCustomPagerAdapter);
        // Starts the strip on the first item, in step with the pager's first page.
        gallery.setSelection(0);


        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Only moves the pager; sound follows from onPageSelected if the page changes.
                viewPager.setCurrentItem(position);

            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Also plays the clip directly, so tapping the thumbnail already shown replays it.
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
            { }

            @Override
            public void onPageSelected(int position) {

                // Keeps the strip on the pager's index.
                gallery.setSelection(position);

                // Exceptions, including start on a null player when create fails, are swallowed;
                // the page still changes, without sound.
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


        // Releases the clip still held when the fragment is destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        super.onDestroy();
    }
}
