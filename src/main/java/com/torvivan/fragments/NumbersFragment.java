/*
 * Shows a grid built from the ujalani string array and opens other screens when the user taps it.
 * onCreateView reads the display height, which Custom_Grid uses to scale its cells, and the
 * display width. A tap on a grid cell opens Detail_Activity with the tapped position and two fixed
 * extras. A tap on the btnpopup view opens DisplayPictureActivity.
 */
package com.torvivan.fragments;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvivan.MarathiKidsApp.Detail_Activity;
import com.torvivan.MarathiKidsApp.DisplayPictureActivity;
import com.torvivan.adapters.Custom_Grid;
import com.torvivan.educationapp.R;

public class NumbersFragment extends Fragment {
    int height;
    RelativeLayout r1;
    View view;

    private GridView gridView;
    private Custom_Grid custom_Grid;
    TextView btnpopup;
    private PopupWindow popupWindow;
    private TextView textView;
    Display display;
    ImageButton btnclose;
    int width,adIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // heightPixels is the full display height in pixels. It is the only size passed on to the
        // grid adapter.
        height = displayMetrics.heightPixels;

        view = inflater.inflate(R.layout.number_fragment_layout, container, false);
        display = getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        // Display.getSize is missing on some older platforms, so a NoSuchMethodError falls back to
        // the deprecated getWidth. Only the x coordinate is filled on that path.
        try{
            display.getSize(point);
        } catch (java.lang.NoSuchMethodError ignore) { // Older device
            point.x = display.getWidth();
            width = point.x;
        }
        // This runs after either path, so width always ends up as point.x.
        width = point.x;
        gridView = view.findViewById(R.id.Englishgrid);

        btnpopup = view.findViewById(R.id.btnpopup);


        custom_Grid = new Custom_Grid(getActivity(), getResources().getStringArray(R.array.ujalani), height);
        gridView.setAdapter(custom_Grid);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                adIndex++;
                startActivity(i);
            }
        });

        btnpopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DisplayPictureActivity.class);
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * This overload takes a position and builds the Intent itself. The inner startActivity call
     * gets an Intent, so it resolves to Fragment.startActivity(Intent) and does not call back into
     * this method.
     */
    void startActivity(int index){
        Intent intent = new Intent(getActivity(), Detail_Activity.class);
        intent.putExtra("index", index);
        // "grid" and "index_point" carry the same fixed values on every tap. Only "index" changes
        // with the cell.
        intent.putExtra("grid", 4);
        intent.putExtra("index_point", 3);
        startActivity(intent);
    }
}
