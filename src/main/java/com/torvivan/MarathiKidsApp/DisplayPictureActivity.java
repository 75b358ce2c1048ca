/*
 * Shows a picture screen whose single image button closes the activity.
 */
package com.torvivan.MarathiKidsApp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.torvivan.educationapp.R;

public class DisplayPictureActivity extends Activity {	

	ImageButton button;

	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_picture);

		button=findViewById(R.id.getbutton);

		// Tapping the button finishes the activity, returning to the screen that started it.
		button.setOnClickListener(new View.OnClickListener() {      

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	public void onBackPressed() {
		// Back behaves the same as the image button.
		finish();
		super.onBackPressed();
	}

}
