/*
 * Presents swipeable good-habit pages with a sound clip per page, a mute checkbox and an image
 * that opens a fixed web video. onCreateView builds the pager from ScreenSlidePagerAdapter and
 * plays the first clip at once. It then attaches pageChangeListener, so each later page change
 * releases the current MediaPlayer and plays mAudio at that page's index. The checkbox mutes or
 * unmutes the device's music stream through AudioManager. onStop and onDestroy both unmute it so
 * leaving the screen does not leave the device silent.
 */
package com.torvivan.fragments;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.torvivan.educationapp.R;

public class GoodHabbits extends Fragment {

    ImageView youtube;
    int height;
    static int NUM_PAGES = 100;
    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    /**
     * Single player shared by onCreateView and the page listener; each new clip replaces and
     * releases the previous one.
     */
    public MediaPlayer mediaPlayer;
    private int selectedPage;
    AudioManager audioManager;
    CheckBox checkBox1;
    View view;

    /**
     * Clip per page position: onPageSelected reads mAudio[position]. The listing skips
     * godhbtsound44, so from index 43 on the resource number runs one ahead of the index, e.g.
     * index 43 is godhbtsound45.
     */
    private int[] mAudio = {
            R.raw.godhbtsound1,
            R.raw.godhbtsound2,
            R.raw.godhbtsound3,
            R.raw.godhbtsound4,
            R.raw.godhbtsound5,
            R.raw.godhbtsound6,
            R.raw.godhbtsound7,
            R.raw.godhbtsound8,
            R.raw.godhbtsound9,
            R.raw.godhbtsound10,
            R.raw.godhbtsound11,
            R.raw.godhbtsound12,
            R.raw.godhbtsound13,
            R.raw.godhbtsound14,
            R.raw.godhbtsound15,
            R.raw.godhbtsound16,
            R.raw.godhbtsound17,
            R.raw.godhbtsound18,
            R.raw.godhbtsound19,
            R.raw.godhbtsound20,
            R.raw.godhbtsound21,
            R.raw.godhbtsound22,
            R.raw.godhbtsound23,
            R.raw.godhbtsound24,
            R.raw.godhbtsound25,
            R.raw.godhbtsound26,
            R.raw.godhbtsound27,
            R.raw.godhbtsound28,
            R.raw.godhbtsound29,
            R.raw.godhbtsound30,
            R.raw.godhbtsound31,
            R.raw.godhbtsound32,
            R.raw.godhbtsound33,
            R.raw.godhbtsound34,
            R.raw.godhbtsound35,
            R.raw.godhbtsound36,
            R.raw.godhbtsound37,
            R.raw.godhbtsound38,
            R.raw.godhbtsound39,
            R.raw.godhbtsound40,
            R.raw.godhbtsound41,
            R.raw.godhbtsound42,
            R.raw.godhbtsound43,
            R.raw.godhbtsound45,
            R.raw.godhbtsound46,
            R.raw.godhbtsound47,
            R.raw.godhbtsound48,
            R.raw.godhbtsound49,
            R.raw.godhbtsound50,
            R.raw.godhbtsound51,
            R.raw.godhbtsound52,
            R.raw.godhbtsound53,
            R.raw.godhbtsound54,
            R.raw.godhbtsound55,
            R.raw.godhbtsound56,
            R.raw.godhbtsound57,
            R.raw.godhbtsound58,
            R.raw.godhbtsound59,
            R.raw.godhbtsound60,
            R.raw.godhbtsound61,
            R.raw.godhbtsound62,
            R.raw.godhbtsound63,
            R.raw.godhbtsound64,
            R.raw.godhbtsound65,
    };

    /**
     * Only onPageSelected does work: it releases the old player before creating the new one, so
     * clips never overlap.
     */
    public ViewPager.OnPageChangeListener pageChangeListener=new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(getActivity(), mAudio[position]);
            mediaPlayer.start();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    public  GoodHabbits() {

    }


    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        height = dm.heightPixels;


        view =inflater.inflate(R.layout.activity_good_habbits, container, false);

        // Process-wide switch that lets AppCompat load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        youtube=view.findViewById(R.id.imageView);
        mPager = view.findViewById(R.id.pager);
        // Animates swipes with the library's cube-out page transform.
        mPager.setPageTransformer(true, new CubeOutTransformer());

        checkBox1=view.findViewById(R.id.checkBox1);

        // Pages come from ScreenSlidePagerAdapter, built with the fragment manager and context.
        mPagerAdapter = new ScreenSlidePagerAdapter(getFragmentManager() , getContext());

        mPager.setAdapter(mPagerAdapter);
        mPager.setPageTransformer(true,new CubeOutTransformer());
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        checkBox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(checkBox1.isChecked()){
                    // setStreamMute changes the device-wide music stream, not just this player, so
                    // the mute outlasts this screen unless it is undone.
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC,true);

                }else {
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC,false);

                }
            }
        });

        youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens the fixed video address with ACTION_VIEW, letting the system pick an app
                // to show it.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/watch?v=SvUqBE7F0KA&t=37s"));
                startActivity(intent);
            }
        });



        selectedPage=0;
        // A player left from an earlier view of this same fragment instance is released before the
        // first clip starts.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getActivity(), mAudio[0]);
        mediaPlayer.start();
        // Attached after the first clip starts; since the pager is already at page 0,
        // setCurrentItem(0) selects no new page and the listener does not play the clip again.
        mPager.setOnPageChangeListener(pageChangeListener);
        mPager.setCurrentItem(selectedPage);






        return view;
    }




    @Override
    public void onStop() {

        // Unmutes unconditionally; the box is cleared and the clip paused only when a player
        // exists.
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC,false);
        if (mediaPlayer != null) {

            checkBox1.setChecked(false);
            // Pauses rather than releases, leaving the release to onDestroy.
            mediaPlayer.pause();
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {


        // Final release, plus the same unmute and uncheck as onStop in case the fragment is
        // destroyed with a player still held.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC,false);
            checkBox1.setChecked(false);

        }

        // Both lines only request a collection after the player is freed; the runtime may ignore
        // them.
        Runtime.getRuntime().gc();
        System.gc();


        super.onDestroy();
    }


    @Override
    public void onResume() {


        super.onResume();


    }


}
