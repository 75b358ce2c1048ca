/*
 * A list adapter that draws each name beside a thumbnail, using rows inflated from
 * customlistadapter. A ViewHolder stored in each row's tag lets recycled rows skip view lookups.
 * The screen height passed in sets the image size and picks a text size band. Row colours
 * alternate with position parity.
 */
package com.torvivan.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.squareup.picasso.Picasso;
import com.torvivan.educationapp.R;

class CustomAdapter extends ArrayAdapter<String> {
    Activity context;
    String[] names;
    int height;
    /**
     * Read by the same position as names. The row count comes from names through the super
     * constructor, so images must be at least as long.
     */
    int[] images;

    public CustomAdapter(Activity activity, String[] names, int images[], int height) {
        super(activity, R.layout.customlistadapter, names);
        context = activity;
        this.names = names;
        this.height = height;
        this.images = images;
    }

    /**
     * Caches a row's two child views so a recycled row skips findViewById.
     */
    static class ViewHolder {
        TextView textView;
        ImageView imageView;
    }

    @NonNull
    @Override
    public View getView(int position, View view, @NonNull ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.customlistadapter, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imageView = view.findViewById(R.id.imageView1);
            // Sizing happens only for newly inflated rows. The image is a square of height / 8, so
            // a height of 1280 gives 160 px. These LayoutParams work only if the image's parent is
            // a RelativeLayout.
            viewHolder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(height / 8, height / 8));
            viewHolder.imageView.setPadding(5, 5, 5, 5);
            viewHolder.textView = view.findViewById(R.id.Imagetext);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Picasso loads the drawable asynchronously into the recycled ImageView and replaces any
        // earlier request aimed at it.
        Picasso.get().load(images[position]).into(viewHolder.imageView);
        viewHolder.textView.setText(names[position]);
        // Integer division in sp: 1280/50 gives 25, 800/35 gives 22, and 480/20 gives 24. Heights
        // below 400 or at 1300 and above keep the layout's size, or whatever size a recycled row
        // last had.
        if (height >= 1000 && height < 1300) {
            viewHolder.textView.setTextSize(height / 50);
        } else if (height >= 700 && height < 1000) {
            viewHolder.textView.setTextSize(height / 35);
        } else if (height >= 400 && height < 700) {
            viewHolder.textView.setTextSize(height / 20);
        }

        // Both branches set both colour and background on every call, so a recycled row never
        // keeps the look of the other parity.
        if (position % 2 == 0) {
            viewHolder.textView.setTextColor(Color.parseColor("#f1f1f1"));
            view.setBackgroundResource(R.drawable.fancy_back1);
        } else {
            viewHolder.textView.setTextColor(Color.parseColor("#5D4037"));
            view.setBackgroundResource(R.drawable.fancy_back2);

        }
        return view;
    }
}
