/*
 * Shows the English alphabet in a grid through Custom_Grid. Tapping a letter opens Detail_Activity
 * with the letter's position and two fixed extras. A button opens a centred popup with descriptive
 * text, which closes from its own button or when the fragment's view is destroyed. Screen height
 * sizes the grid, and screen width sizes the popup.
 */
package com.torvivan.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvivan.MarathiKidsApp.Detail_Activity;
import com.torvivan.adapters.Custom_Grid;
import com.torvivan.educationapp.R;

public class EnglishVarnmala extends Fragment {

    private GridView gridView;
    private Custom_Grid custom_Grid;
    private TextView textView;
    Button btnpopup;
    private PopupWindow popupWindow;
    View view;
    Display display;
    /**
     * Screen height passed to Custom_Grid.
     */
    int height;
    /**
     * Screen width, used only for the popup's width.
     */
    int width;
    ImageButton btnclose;
    int adIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;

        view = inflater.inflate(R.layout.english_layout, container, false);
         display = getActivity().getWindowManager().getDefaultDisplay();
        // get the width of the screen
        Point size = new Point();
        // Display.getSize may be missing on old platforms, which raises NoSuchMethodError; the
        // catch falls back to getWidth, so size.x is set on either path.
        try {
            // get the size of the screen on newer versions of Android
            display.getSize(size);
        } catch (NoSuchMethodError ex) {
            // get the size of the screen on older versions of Android
            size.x = display.getWidth();
            width=size.x;
        }
        width = size.x;

        gridView = view.findViewById(R.id.Englishgrid);
        btnpopup=view.findViewById(R.id.btnpopup);

        custom_Grid = new Custom_Grid(getActivity(), getResources().getStringArray(R.array.enslishalpha) ,height);
        gridView.setAdapter(custom_Grid);
        gridView.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // The int argument selects this class's startActivity(int) overload, not
                // Fragment.startActivity(Intent).
                startActivity(position);
            }
        });

        btnpopup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.popupwindow, (ViewGroup) view.findViewById(R.id.popup_element));
                // Dismisses any popup already showing, so repeated taps replace it instead of
                // stacking windows.
                if (popupWindow != null) popupWindow.dismiss();
                popupWindow = new PopupWindow(popupView);
                // Leaves 20 px of margin in total, so a width of 720 gives a 700 px popup.
                popupWindow.setWidth(width - 20);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                textView = popupView.findViewById(R.id.gettext);
                btnclose = popupView.findViewById(R.id.getbutton);
                textView.setText(getResources().getString(R.string.aboutenglish));
                // Dismisses whatever popup the field holds at click time, which is the one just
                // created because each tap replaces it.
                btnclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();

                    }
                });
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Closes a popup that is still open so it does not outlive the fragment's views.
        if (popupWindow != null) popupWindow.dismiss();
        super.onDestroyView();
    }

    /**
     * Packs the tapped grid position as index, plus the fixed values 3 for grid and 2 for
     * index_point.
     */
    void startActivity(int i){
        Intent intent = new Intent(getActivity(), Detail_Activity.class);
        intent.putExtra("index", i);
        intent.putExtra("grid", 3);
        intent.putExtra("index_point", 2);
        startActivity(intent);
    }
}
