/*
 * Shows the Marathi vowels (swar) and consonants (vyanjan) in two separate grids. Tapping a cell
 * opens Detail_Activity, passing the cell position plus two extras that identify which grid was
 * tapped. Each grid has an info button, and both buttons share this fragment's onClick, which
 * opens a centred popup with that grid's description. Only one popup exists at a time: any open
 * popup is dismissed before a new one is shown, and onDestroyView dismisses whatever remains open.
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
import android.view.WindowManager;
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

public class MarathiVarnmala extends Fragment implements View.OnClickListener {
    private GridView grid1, grid2;
    private Custom_Grid marathiv1, marathiv2;
    /**
     * height comes from the display metrics and sizes the grid cells; width and height1 come from
     * the display size, and width sets the popup width.
     */
    int height, height1, width;
    View view;
    Button btnpopup, btnpopup1;
    private PopupWindow popupWindow;
    private TextView textView;
    Display display;
    ImageButton btnclose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;

        view = inflater.inflate(R.layout.marathi_varnmala, container, false);
        grid1 = view.findViewById(R.id.subgrid1);
        grid2 = view.findViewById(R.id.subgrid2);
        btnpopup = view.findViewById(R.id.btnpopup);
        btnpopup1 = view.findViewById(R.id.btnpopup1);

        // Both adapters receive the same screen height, so cells in the two grids are sized alike.
        marathiv1 = new Custom_Grid(getActivity(), getResources().getStringArray(R.array.swar), height);
        grid1.setAdapter(marathiv1);

        marathiv2 = new Custom_Grid(getActivity(), getResources().getStringArray(R.array.vyanjan), height);
        grid2.setAdapter(marathiv2);

        display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // On devices without Display.getSize, the call throws NoSuchMethodError and the fallback
        // reads the deprecated getWidth and getHeight instead.
        try {
            display.getSize(size);
        } catch (java.lang.NoSuchMethodError ignore) { // Older device
            size.x = display.getWidth();
            size.y = display.getHeight();
            width = size.x;
            height1 = size.y;
        }
        // These assignments run after either path, so width is always set from whichever source
        // filled size.
        width = size.x;
        height1 = size.y;


        grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                // Open the detail screen for the tapped vowel

                Intent intent = new Intent(getActivity(), Detail_Activity.class);
                // The vowel grid sends grid 1 with index_point 0, while the consonant grid below
                // sends grid 2 with index_point 1. index is the position within the tapped grid
                // only.
                intent.putExtra("index", i);
                intent.putExtra("grid", 1);
                intent.putExtra("index_point", 0);
                startActivity(intent);

            }
        });

        grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                // Open the detail screen for the tapped consonant

                Intent intent = new Intent(getActivity(), Detail_Activity.class);
                intent.putExtra("index", i);
                intent.putExtra("grid", 2);
                // index counts from zero within the consonant array, so the first consonant sends
                // 0 even though it follows the vowels on screen.
                intent.putExtra("index_point", 1);
                startActivity(intent);

            }
        });

        btnpopup.setOnClickListener(this);
        btnpopup1.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // The tapped view is compared by identity against the two button fields to choose which
        // description to show.
        if (v == btnpopup) {
            LayoutInflater layoutInflater
                    = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.popupwindow, (ViewGroup) view.findViewById(R.id.popup_element));

            // Dismissing any popup already on screen keeps only one open before the field is
            // replaced.
            if (popupWindow != null) popupWindow.dismiss();
            popupWindow = new PopupWindow(popupView);
            // The popup is 20 pixels narrower than the screen, centred, and wraps its content
            // height.
            popupWindow.setWidth(width - 20);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            textView = popupView.findViewById(R.id.gettext);
            btnclose = popupView.findViewById(R.id.getbutton);
            // The two branches differ only in this text resource: the vowel description here and
            // the consonant description in the branch below.
            textView.setText(getResources().getString(R.string.aboutswar));

            btnclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Because any earlier popup was dismissed when this one opened, the field
                    // refers to the popup on screen when close is tapped.
                    popupWindow.dismiss();
                }
            });
        }else if (v == btnpopup1) {
            LayoutInflater layoutInflater
                    = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.popupwindow, (ViewGroup) view.findViewById(R.id.popup_element));

            if (popupWindow != null) popupWindow.dismiss();
            popupWindow = new PopupWindow(popupView);
            popupWindow.setWidth(width - 20);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            textView = popupView.findViewById(R.id.gettext);
            btnclose = popupView.findViewById(R.id.getbutton);
            textView.setText(getResources().getString(R.string.aboutvyanjan));

            btnclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // The popup is dismissed before the view is torn down so that it does not stay attached to
        // a window whose fragment view is gone.
        if (popupWindow != null) popupWindow.dismiss();
        super.onDestroyView();
    }

}
