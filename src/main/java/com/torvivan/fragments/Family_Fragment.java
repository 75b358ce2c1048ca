/*
 * Shows family pictures in a ViewPager with a cube transition and plays one clip per page,
 * starting with page 0 as soon as the view is built. A checkbox mutes or unmutes the device's
 * music stream through AudioManager. The mediaPlayer field is shared by onCreateView, the page
 * listener and the lifecycle callbacks. onStop unmutes the stream and pauses the clip, and
 * onDestroy releases the player.
 */
package com.torvivan.fragments;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.torvivan.educationapp.R;

public class Family_Fragment extends Fragment{

    int height;
    private int[] images = {R.raw.fam1, R.raw.fam2, R.raw.fam3, R.raw.fam4, R.raw.fam5,  R.raw.fam6, R.raw.fam7, R.raw.fam8, R.raw.fam9, R.raw.fam10, };
    /**
     * Indexed by page number in onPageSelected, so it must cover every page the adapter reports;
     * there are 13 clips but only 10 images.
     */
    private int[] mAudio = {R.raw.famsound1, R.raw.famsound2,R.raw.famsound3, R.raw.famsound4, R.raw.famsound5,R.raw.famsound6, R.raw.famsound7, R.raw.famsound8,R.raw.famsound9, R.raw.famsound10,R.raw.famsound11, R.raw.famsound12, R.raw.famsound13,};
    private ViewPager mPager;
    CheckBox checkBox1;
    static int NUM_PAGES =100;
    private PagerAdapter mPagerAdapter;
    private int selectedPage;
    AudioManager audioManager;

    View view;

    MediaPlayer mediaPlayer;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        view = inflater.inflate(R.layout.family__fragment, container, false);

        // This is a process-wide static switch, not limited to this fragment.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The flag goes on the host activity's window, so it applies beyond this fragment's pages.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mPager = view.findViewById(R.id.pager);
        checkBox1 = view.findViewById(R.id.checkBox1);
        mPagerAdapter = new ScreenSlidePagerAdapter1(getFragmentManager(),getContext());
        mPager.setAdapter(mPagerAdapter);
        // The true argument draws pages in reverse order, which the cube transform relies on for
        // overlap.
        mPager.setPageTransformer(true, new CubeOutTransformer());
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        checkBox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setStreamMute acts on the device-wide music stream, not only on this app's
                // player.
                if (checkBox1.isChecked()) {
                    muteAudio();
                } else {
                    unmuteAudio();
                }
            }
        });

        selectedPage=0;
        // The field can survive when the view is rebuilt, so an old player is freed before page
        // 0's clip starts.
        if(mediaPlayer!=null){
            mediaPlayer.release();
        }
        mediaPlayer=MediaPlayer.create(getActivity(),mAudio[0]);
        mediaPlayer.start();
        // The listener is attached after the first clip starts. setCurrentItem(0) on page 0 then
        // fires nothing, so page 0's sound plays once.
        mPager.setOnPageChangeListener(player);
        mPager.setCurrentItem(selectedPage);

        return  view;
    }

    /// Audio Player

    public ViewPager.OnPageChangeListener player=new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {


        }

        @Override
        public void onPageSelected(int i) {
            if(mediaPlayer!=null){
                // Reset then release stops the old clip before the new page's clip is created.
                mediaPlayer.reset();
                mediaPlayer.release();
            }

            mediaPlayer=MediaPlayer.create(getActivity(),mAudio[i]);
            mediaPlayer.start();
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };
    //// Mute Audio
    void muteAudio() {
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
    }

    //Audio Unmute
    void unmuteAudio() {
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }


    @Override
    public void onStop() {
        // Unmuting here means leaving the screen never leaves the device's music stream muted. The
        // checkbox is cleared to match, and the player is only paused, not freed.
        unmuteAudio();
        if (mediaPlayer != null) {
            checkBox1.setChecked(false);
            mediaPlayer.pause();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {

        // Releases the player and unmutes again in case the stream was muted after onStop.
        if(mediaPlayer!=null){
            mediaPlayer.release();
            unmuteAudio();
            checkBox1.setChecked(false);
        }
        // Both calls only request a collection; the runtime may ignore them.
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();

    }


}
