/*
 * Plays one directions sound when the screen opens and replays it from the start on every tap of
 * the image, with each new player created only after the previous one is released.
 */
package com.torvivan.MarathiKidsApp;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.torvivan.educationapp.R;

public class Directions extends Activity {
	MediaPlayer mp;

	ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_directions);
		mp= MediaPlayer.create(Directions.this, R.raw.disha1);
		mp.start();
		imageView=findViewById(R.id.imageView);
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mp!=null){
				mp.release();
				}
				
				
				mp=MediaPlayer.create(Directions.this, R.raw.disha1);
				mp.start();
			}
		});

	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// A player that has already finished is not released here; onDestroy releases it.
		if(mp!=null && mp.isPlaying()){
			mp.stop();
			mp.release();
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		if(mp!=null){
			mp.release();
		}
		super.onDestroy();
	}

}
