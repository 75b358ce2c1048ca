/*
 * Lists the seven weekdays with pictures and plays a spoken sound when a row is tapped. The days
 * string array, images and sounds line up row by row. One MediaPlayer is released before each new
 * sound and again when the fragment stops.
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

import androidx.fragment.app.Fragment;

import com.torvivan.educationapp.R;

public class DaysFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * These ids are raw resources, not drawables. ListimageAdapter receives them along with the
     * day names.
     */
    private int[] images = {R.raw.sunday, R.raw.monday, R.raw.tuesday, R.raw.wednesday,
            R.raw.thusday, R.raw.friday, R.raw.saturday};

    private int[] sounds = {R.raw.day1, R.raw.day2, R.raw.day3, R.raw.day4,
            R.raw.day5, R.raw.day6, R.raw.day7};

    private ListView listView;
    MediaPlayer mediaPlayer;
    int height;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;

        View view = inflater.inflate(R.layout.days_layout, container, false);
        listView = view.findViewById(R.id.DaysList);

        ListimageAdapter adapter = new ListimageAdapter(getActivity(), getResources().getStringArray(R.array.days), images, height);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing on stop means no sound continues after the user leaves. The field keeps the
        // released player until the next tap replaces it.
        if (mediaPlayer != null)
            mediaPlayer.release();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        if (mediaPlayer != null)
            mediaPlayer.release();
        // The row index chooses the sound; for example, the first row plays day1.
        mediaPlayer = MediaPlayer.create(getActivity(), sounds[i]);
        mediaPlayer.start();
    }
}
