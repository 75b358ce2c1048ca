/*
 * Shows the consonants from the vyanjan string array in a grid, skipping ङ and ञ, and opens
 * MarathiBarakhadiActivity for the tapped consonant. A separate button opens a centred popup with
 * explanatory text and a close button. The screen height read in onCreateView sizes the grid
 * adapter's cells, and the screen width sizes the popup. The filtered list is kept in a field so
 * that the tap handler can look up the chosen letter by its grid position.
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

import com.torvivan.MarathiKidsApp.MarathiBarakhadiActivity;
import com.torvivan.MarathiKidsApp.MarathiBarakhadiActivity.CustomAdapter1;
import com.torvivan.educationapp.R;

import java.util.ArrayList;
import java.util.List;

public class MarathiBarakhadi extends Fragment {
    private final String TAG = "Information_Fragment";
    private GridView gridView;
    private List<String> list;
    View view;
    Button btnpopup;
    Display display;
    /**
     * width comes from the display size and sets the popup width; height comes from the display
     * metrics and is passed to the grid adapter.
     */
    int width,height,adIndex;
    private PopupWindow popupWindow;
    private TextView textView;
    ImageButton btnclose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;

        display = getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        width = point.x;

        view = inflater.inflate(R.layout.barakhadi_layout, container, false);
        btnpopup = view.findViewById(R.id.btnpopup);
        list = new ArrayList<>();
        // Filtering shifts later positions down, so grid positions index this list, not the raw
        // array. For example, if ङ were the fifth array entry, the sixth entry would appear at
        // position 4.
        for (String value : getResources().getStringArray(R.array.vyanjan)) {
            if (!value.equals("ङ") && !value.equals("ञ")) {
                list.add(value);
            }
        }

        gridView = view.findViewById(R.id.subgrid1);
        // The adapter and the click handler share the same list, so a tapped position always maps
        // to the letter displayed in that cell.
        gridView.setAdapter(new CustomAdapter1(getActivity(), list, height));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // This calls the fragment's own startActivity(int) overload defined below, not
                // Fragment.startActivity(Intent).
                startActivity(i);
            }
        });

        btnpopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater layoutInflater
                        = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.popupwindow, (ViewGroup) MarathiBarakhadi.this.view.findViewById(R.id.popup_element));

                // Each tap builds a new PopupWindow and overwrites this field, so the close button
                // acts on the most recently created popup.
                popupWindow = new PopupWindow(popupView);
                // The popup is 20 pixels narrower than the screen and its height wraps its
                // content.
                popupWindow.setWidth(width - 20);
                popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                textView = popupView.findViewById(R.id.gettext);
                btnclose = popupView.findViewById(R.id.getbutton);
                textView.setText(getResources().getString(R.string.aboutbarakhadi));

                btnclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
            }
        });

        return view;
    }

    /**
     * Sends both the grid position and the letter at that position in the filtered list, so index
     * must lie within list's bounds.
     */
    void startActivity(int index) {
        Intent intent = new Intent(getActivity(), MarathiBarakhadiActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("value", list.get(index));
        startActivity(intent);
    }
}
