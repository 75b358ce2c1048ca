/*
 * Lists English month names, paired with a second string array, through CenterTextAdapter; tapping
 * a row plays that row's clip. One MediaPlayer field is replaced on each tap, and the previous
 * player is released first. onStop releases the current one so playback ends when the fragment
 * leaves the screen.
 */
package com.torvivan.fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.torvivan.educationapp.R;

public class EnglishMonths_fragment extends Fragment {
    private ListView listView;
    /**
     * One clip per row, picked by list position; the englishmonths array must not have more than
     * these 12 entries.
     */
    private int[] sounds = {R.raw.englishmonth1, R.raw.englishmonth2, R.raw.englishmonth3, R.raw.englishmonth4, R.raw.englishmonth5, R.raw.englishmonth6, R.raw.englishmonth7, R.raw.englishmonth8, R.raw.englishmonth9, R.raw.englishmonth10, R.raw.englishmonth11, R.raw.englishmonth12};

    RelativeLayout r1;
    int height;

    MediaPlayer mediaPlayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Screen height is read before the adapter is built because CenterTextAdapter takes it as
        // a constructor argument.
        height = displayMetrics.heightPixels;

        View view = inflater.inflate(R.layout.englishmonths_layout, container, false);

        listView = view.findViewById(R.id.listView1);

        CenterTextAdapter adapter = new CenterTextAdapter(getActivity(), R.layout.center_text, getResources().getStringArray(R.array.englishmonths), getResources().getStringArray(R.array.englistomarathihmonths), height);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Releasing before creating stops a clip that is still playing, so two taps never
                // overlap.
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getActivity(), sounds[position]);

                mediaPlayer.start();
            }
        });

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The field is not cleared, so the next tap after returning releases this same player
        // again before creating a new one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
