/*
 * Builds a fragment view from a layout and gives its two text views a typeface loaded from a font
 * file in the app's assets, the first shown bold.
 */
package com.torvivan.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvivan.educationapp.R;

public class Information_Fragment extends Fragment {
    View view;
    TextView textView1,textView2;


    public Information_Fragment() {

    }


    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing false leaves attaching to the fragment manager, which adds the returned view to
        // the container itself.
        view =inflater.inflate(R.layout.info_fragment_layout, container, false);
        textView1 = view.findViewById(R.id.Appinfo);
        textView2 = view.findViewById(R.id.Appdetail);
        // The font is reloaded from assets on every view creation.
        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "shivaji.ttf");
        textView1.setTypeface(myTypeface, Typeface.BOLD);
        textView2.setTypeface(myTypeface);

        return view;
    }
}
