/*
 * Shows the splash layout, then after a delay opens MainActivity and finishes itself, so Back does
 * not return to the splash.
 */
package com.torvivan.MarathiKidsApp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.torvivan.educationapp.R;

public class Splash extends AppCompatActivity {

	/**
	 * Delay in milliseconds before MainActivity opens.
	 */
	static final int SPLASH_TIME = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// Posting to the main looper runs the Runnable on the UI thread.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(Splash.this, MainActivity.class));
				finish();
			}
		}, SPLASH_TIME);
	}
}
