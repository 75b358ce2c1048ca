/*
 * Renders each string of names as a centered, bold row reading "name / subtitle", with row height
 * and text size derived from a screen height passed in. Rows are recycled through a ViewHolder
 * kept in the view's tag. Even and odd positions alternate background and text color.
 */
package com.torvivan.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvivan.educationapp.R;

class CenterTextAdapter extends ArrayAdapter<String> {

	Activity context;
	String[] names,subtitles;
	int height;
	
	public CenterTextAdapter(Activity context, int resource, String[] names,String[] subtitles,int height) {
		// The item count comes from names, so subtitles must have at least as many entries.
		super(context, resource,names);
		
		this.names = names;
		this.subtitles=subtitles;
		this.context = context;
		this.height=height;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = null;
		ViewHolder holder = null;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.center_text, parent, false);
			
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					height/7);
			 
			holder = new ViewHolder();
			holder.textView = row.findViewById(R.id.text);
			holder.textView.setGravity(Gravity.CENTER);
			holder.textView.setTypeface(null, Typeface.BOLD);
			holder.textView.setLayoutParams(param);
			holder.textView.setTextSize(20); 
			holder.textView.setPadding(5, 5, 5, 5);
			row.setTag(holder);
		} else {
			row = convertView;
			holder = (ViewHolder) row.getTag();
		}

		holder.textView.setText(names[position]+" / "+subtitles[position]);
		
		// Text size scales with height in three bands: 1200 gives 24, 800 gives 20 and 500 gives
		// 25. Heights of 1300 or more, or under 400, keep the size 20 set when the row was made.
		if(height >= 1000 && height < 1300)
		{
			holder.textView.setTextSize(height/50);
		}
		else if(height >= 700 && height < 1000 )
		{
			holder.textView.setTextSize(height/40);
		}
		else if(height >= 400 && height < 700 )
		{
			holder.textView.setTextSize(height/20);
		}
		// Both branches set the color and background, since a recycled row may still carry the
		// other parity's styling.
		if (position%2 == 0){
			holder.textView.setTextColor(Color.parseColor("#f1f1f1"));
			row.setBackgroundResource(R.drawable.fancy_back1);
		}
		else {
			holder.textView.setTextColor(Color.parseColor("#5D4037"));
			row.setBackgroundResource(R.drawable.fancy_back2);
		}
		
		return row;

	}

	static class ViewHolder {
		TextView textView;

	}
}
