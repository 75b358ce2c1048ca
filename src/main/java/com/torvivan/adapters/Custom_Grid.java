/*
 * Builds square, bold, centred text cells for a grid, one per string in the array given at
 * construction, sized from the height passed alongside it. getCount follows the array length,
 * while getItem and getItemId return only fixed placeholders. Callers therefore see each cell's
 * text only through the views.
 */
package com.torvivan.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvivan.educationapp.R;

public class Custom_Grid extends BaseAdapter {
    TextView textView;
    Activity context;
    int height;
    private String[] text;

    public Custom_Grid(Activity context, String[] text, int height) {
        this.context = context;
        this.height = height;
        this.text = text;
    }

    @Override
    public int getCount() {
        return text.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;

        if (convertView == null) {
            textView = new TextView(context);
            // Each side is one twelfth of the height. For example, a height of 1200 gives 100 by
            // 100 cells. This is set only on new views, so recycled ones keep it.
            textView.setLayoutParams(new AbsListView.LayoutParams(height / 12, height / 12));
            textView.setTypeface(null, Typeface.BOLD);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#79443b")); //custom color
        } else
            textView = (TextView) convertView;

        // A height of 1200 gives a text size of 1200 / 30 = 40. Heights below 400 or from 1300
        // upward leave the default size unchanged.
        if (height >= 1000 && height < 1300) {
            textView.setTextSize(height / 30);
        } else if (height >= 700 && height < 1000) {
            textView.setTextSize(height / 25);
        } else if (height >= 400 && height < 700) {
            textView.setTextSize(height / 20);
        }

        textView.setBackgroundResource(R.drawable.grid_child_back);
        textView.setPadding(1, 1, 1, 2);
        textView.setText(text[position]);

        return textView;
    }

}
