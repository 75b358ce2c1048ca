/*
 * Binds two parallel arrays, captions and image resource IDs, to list rows that each show one
 * picture loaded with Picasso and one caption. getView inflates a row only when no recycled view
 * is passed in, and caches the row's two child views in a ViewHolder kept as the view's tag. It
 * then sizes the text and image from the screen height given to the constructor, and alternates
 * colors by position. Because ArrayAdapter takes the row count from days, list must hold at least
 * as many entries as days.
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

class ListimageAdapter extends ArrayAdapter<String> {
    Activity context;
    String[] days;
    int height;
    int[] list;

    /**
     * height is a pixel height supplied by the caller and is only read in getView. days is also
     * handed to the superclass, which makes its length the row count.
     */
    public ListimageAdapter(Activity context, String[] days, int[] list, int height) {
        super(context, R.layout.single_grid, days);
        this.context = context;
        this.days = days;
        this.height = height;
        this.list = list;
    }

    /**
     * Holds the row's child views so a recycled row skips findViewById lookups.
     */
    static class ViewHolder {
        ImageView imageView;
        TextView textView;

    }

    @NonNull
    @Override
    public View getView(int position, View view, @NonNull ViewGroup parent) {

        ViewHolder viewHolder = null;
        // A null view means no row is available for reuse, so one is inflated and its holder is
        // attached. Otherwise the holder stored earlier in setTag is read back.
        if (view == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.customlistadapter, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imageView = view.findViewById(R.id.imageView1);
            viewHolder.textView = view.findViewById(R.id.Imagetext);
            // This square size of height / 8 stays in place for heights outside every branch
            // below, for example 1920 gives a 240 x 240 image.
            viewHolder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(height / 8, height / 8));
            viewHolder.imageView.setPadding(5,10,5,10);

            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Integer division picks the sizes per band, so 1100 gives text size 22 and a 137 px
        // image, 800 gives 20 and 114, and 500 gives 25 and 83. Heights of 1300 and over, or under
        // 400, leave the text size from the layout.
        if (height >= 1000 && height < 1300) {
            viewHolder.textView.setTextSize(height / 50);
            viewHolder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(height / 8, height / 8));
        }
        else if (height >= 700 && height < 1000) {
            viewHolder.textView.setTextSize(height / 40);
            viewHolder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(height / 7, height / 7));
        }
        else if (height >= 400 && height < 700) {
            viewHolder.textView.setTextSize(height / 20);
            viewHolder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(height / 6, height / 6));
        }
        // Both branches set the text color and the background, so a recycled row never keeps the
        // colors of the position it showed before. Even positions get light text on fancy_back1
        // and odd positions get dark text on fancy_back2.
        if (position % 2 == 0) {
            viewHolder.textView.setTextColor(Color.parseColor("#f1f1f1"));
            view.setBackgroundResource(R.drawable.fancy_back1);
        }
        else {
            viewHolder.textView.setTextColor(Color.parseColor("#5D4037"));
            view.setBackgroundResource(R.drawable.fancy_back2);
        }

        // list[position] is an int resource ID, so Picasso loads a bundled drawable rather than a
        // URL.
        Picasso.get()
                .load(list[position])
                .into(viewHolder.imageView);
        viewHolder.textView.setText(days[position]);
        return view;
    }
}
