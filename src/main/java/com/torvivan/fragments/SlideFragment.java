/*
 * Page fragment that inflates slide_page and fills its image and its text from the arguments
 * bundle.
 */
package com.torvivan.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvivan.educationapp.R;

public class SlideFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.slide_page, container, false);
        ImageView imageView = view.findViewById(R.id.imageView);
        TextView textView = view.findViewById(R.id.textView);

        // The arguments must be set before the view is created, with an int resource id under
        // "imagekey" and text under "discriptionkey"; a null bundle throws here.
        Bundle bundle = getArguments();
        imageView.setImageResource(bundle.getInt("imagekey"));
        textView.setText(bundle.getString("discriptionkey"));
        return view;
    }
}
