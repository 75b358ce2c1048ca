/*
 * Lists the twelve Marathi months with an image for each and plays a matching audio clip when a
 * row is tapped. The row position indexes the sounds array directly, so the marathimonths string
 * array must not be longer than the sound table. One shared MediaPlayer field holds the current
 * clip. It is released before a new clip starts, and again when the fragment stops or is
 * destroyed.
 */
package com.torvivan.fragments;

import android.animation.Animator;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.torvivan.educationapp.R;

public class MarathiMonths extends Fragment implements AdapterView.OnItemClickListener {
    View view;
    private CustomAdapter adapter;
    /**
     * images and sounds are parallel tables in month order, and each has twelve entries. Position
     * 0 pairs the first image with the first sound.
     */
    private int[] images = {R.raw.chaitra, R.raw.vaishakh, R.raw.jeshth, R.raw.ashadh, R.raw.shrawan, R.raw.bhadrapat,
                            R.raw.ashwin, R.raw.kartik, R.raw.margshirsh, R.raw.paush, R.raw.magh, R.raw.phalgun};

    private int[] sounds = {R.raw.marathimarathi1, R.raw.marathimarathi2, R.raw.marathimarathi3, R.raw.marathimarathi4,
            R.raw.marathimarathi5, R.raw.marathimarathi6, R.raw.marathimarathi7, R.raw.marathimarathi8, R.raw.marathimarathi9,
            R.raw.marathimarathi10, R.raw.marathimarathi11, R.raw.marathimarathi12};

    private ListView listView;
    MediaPlayer mediaPlayer;
    private Animator animator;
    private int mshortduration;
    int height;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The screen height in pixels is passed to the adapter to size its rows.
        height = displayMetrics.heightPixels;

        view = inflater.inflate(R.layout.marathi_months_layout, container, false);
        listView = view.findViewById(R.id.ListDays);

        adapter = new CustomAdapter(getActivity(), getResources().getStringArray(R.array.marathimonths), images, height);
        listView.setAdapter(adapter);

        listView.setFastScrollEnabled(true);

        listView.setOnItemClickListener(this);
        mshortduration = getResources().getInteger(android.R.integer.config_shortAnimTime);

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mediaPlayer != null)
            mediaPlayer.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null)
            mediaPlayer.release();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        // Releasing the previous player before creating a new one stops any clip still playing and
        // frees its resources, so only one clip plays at a time.
        if (mediaPlayer != null)
            mediaPlayer.release();
        // MediaPlayer.create returns a player that is already prepared, so start can follow
        // immediately; tapping row 3 plays the fourth sound.
        mediaPlayer = MediaPlayer.create(getActivity(), sounds[i]);
        mediaPlayer.start();
    }
}
