/*
 * Shows twelve color buttons; tapping one paints the main layout in that color, shows the color's
 * label, plays its clip from mAudio and marks the button as pressed. The field current tracks the
 * pressed button, so the next tap can restore its plain paint image before the new button takes
 * over. One MediaPlayer field is reused across taps: the previous player is released before each
 * new clip and once more in onDestroy. setit plays a fixed-length slice of the current clip and
 * pauses it with a Timer.
 */
package com.torvivan.fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvivan.educationapp.R;

import java.util.Timer;
import java.util.TimerTask;

public class Color_fragment extends Fragment  implements View.OnClickListener  {
	
	
	/**
	 * All twelve buttons route to onClick; their order matches mAudio, so buttonN plays
	 * mAudio[N-1].
	 */
	private ImageButton button1, button2, button3, button4, button5,
	button6, button7, button8, button9, button10, button11 , button12;
/**
 * The button currently shown pressed; it must be set before any click, because onClick resets its
 * image.
 */
ImageButton current;

private  TextView textView;

/**
 * One clip per color, indexed 0 to 11 in button order.
 */
private int[] mAudio = { R.raw.clr1, R.raw.clr2, R.raw.clr3, R.raw.clr4,
							R.raw.clr5, R.raw.clr6, R.raw.clr7, R.raw.clr8,
							R.raw.clr9, R.raw.clr10, R.raw.clr11, R.raw.clr12
};
MediaPlayer mediaPlayer;

RelativeLayout mainLayout;
LinearLayout currentLayout;
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
	View view;
	view = inflater.inflate(R.layout.color_layout, container, false);
	
	mainLayout = view.findViewById(R.id.main);
	currentLayout = view.findViewById(R.id.currentlayout);
	button1 = view.findViewById(R.id.button1);
	button2 = view.findViewById(R.id.button2);
	button3 = view.findViewById(R.id.button3);
	button4 = view.findViewById(R.id.button4);
	button5 = view.findViewById(R.id.button5);
	button6 = view.findViewById(R.id.button6);
	button7 = view.findViewById(R.id.button7);
	button8 = view.findViewById(R.id.button8);
	button9 = view.findViewById(R.id.button9);
	button10 = view.findViewById(R.id.button10);
	button11 = view.findViewById(R.id.button11);
	button12 = view.findViewById(R.id.button12);
	
	textView=view.findViewById(R.id.textView1);
	
	button1.setOnClickListener(this);
	button2.setOnClickListener(this);
	button3.setOnClickListener(this);
	button4.setOnClickListener(this);
	button5.setOnClickListener(this);
	button6.setOnClickListener(this);
	button7.setOnClickListener(this);
	button8.setOnClickListener(this);
	button9.setOnClickListener(this);
	button10.setOnClickListener(this);
	button11.setOnClickListener(this);
	button12.setOnClickListener(this);
	
	// The initial selection is the first child of currentLayout, shown pressed over the red
	// background with the first label; no clip plays until a tap.
	current=(ImageButton)currentLayout.getChildAt(0);
	mainLayout.setBackgroundDrawable(getResources().getDrawable(R.color.red));
	textView.setText("लाल");
	current.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
	return view;
}
 


@Override
public void onClick(android.view.View view) {


	// The cast holds only because this listener is registered on the twelve ImageButtons alone.
	ImageButton button=(ImageButton) view;

	// Every branch follows the same order: set the background and label, mark the tapped button
	// pressed, restore the previous button to the paint image, record the tapped one as current,
	// then swap in a fresh player for its clip.
	if (view.getId() == R.id.button1) {
		mainLayout.setBackground(getResources().getDrawable(R.color.red));
		textView.setText("लाल");
		button.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
		current.setImageDrawable(getResources().getDrawable(
				R.drawable.paint));
		// This assignment must come after the restore; done earlier, the restore would hit the
		// tapped button instead of the previous one.
		current=button;

		// Releasing before create means only one player holds audio resources at a time.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = MediaPlayer.create(getActivity(), mAudio[0]);
		mediaPlayer.start();
	} else if (view.getId() == R.id.button2) {
		mainLayout.setBackground(getResources().getDrawable(R.color.green));
		textView.setText("हिरवा");
		button.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
		current.setImageDrawable(getResources().getDrawable(
				R.drawable.paint));
		current=button;
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = MediaPlayer.create(getActivity(), mAudio[1]);
		mediaPlayer.start();
	} else if (view.getId() == R.id.button3) {
		mainLayout.setBackground(getResources().getDrawable(R.color.blue));
		textView.setText("नीळा");
		button.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
		current.setImageDrawable(getResources().getDrawable(
				R.drawable.paint)); 
	
		current=button;
		if (mediaPlayer != null) {  
			// reset returns the player to its idle state before release; the branches for the
			// first two buttons release without it.
			mediaPlayer.reset();
			mediaPlayer.release();
		}
		mediaPlayer = MediaPlayer.create(getActivity(), mAudio[2]);
		mediaPlayer.start(); 
		 
	} else if (view.getId() == R.id.button4) {
		mainLayout.setBackground(getResources().getDrawable(R.color.pink)); 
		textView.setText("गुलाबी");
		button.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
		current.setImageDrawable(getResources().getDrawable(
				R.drawable.paint));
		current=button;
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
		} 
		mediaPlayer = MediaPlayer.create(getActivity(), mAudio[3]);
		mediaPlayer.start();
	} else if (view.getId() == R.id.button5) {
		mainLayout.setBackground(getResources().getDrawable(R.color.white)); 
		textView.setText("पांढरा");
		button.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
		current.setImageDrawable(getResources().getDrawable(
				R.drawable.paint));

		current=button;
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
		}
		mediaPlayer = MediaPlayer.create(getActivity(), mAudio[4]);
		mediaPlayer.start();
	} else if (view.getId() == R.id.button6) {
		mainLayout.setBackground(getResources().getDrawable(R.color.orange)); 
		textView.setText("नारंगी");
		button.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
		current.setImageDrawable(getResources().getDrawable(
				R.drawable.paint));

		current=button;
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
		}
		mediaPlayer = MediaPlayer.create(getActivity(), mAudio[5]);
		mediaPlayer.start();
	} else if (view.getId() == R.id.button7) {
		mainLayout.setBackground(getResources().getDrawable(R.color.black)); 
		textView.setText("काळा");
		button.setImageDrawable(getResources().getDrawable(R.drawable.image_press)); 
		current.setImageDrawable(getResources().getDrawable(
				R.drawable.paint));

		current=button;
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
		}
		mediaPlayer = MediaPlayer.create(getActivity(), mAudio[6]);
		mediaPlayer.start();
	} else if (view.getId() == R.id.button8) {
		mainLayout.setBackground(getResources().getDrawable(R.color.silver)); 
		textView.setText("चंदेरी");
		button.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
		current.setImageDrawable(getResources().getDrawable(
				R.drawable.paint));

		current=button;
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
		}
		mediaPlayer = MediaPlayer.create(getActivity(), mAudio[7]);
		mediaPlayer.start(); 
	} else if (view.getId() == R.id.button9) {
		mainLayout.setBackground(getResources().getDrawable(R.color.golden)); 
		textView.setText("सोनेरी");
		button.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
		current.setImageDrawable(getResources().getDrawable(
				R.drawable.paint));

		current=button;
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
		}
		mediaPlayer = MediaPlayer.create(getActivity(), mAudio[8]);
		mediaPlayer.start();
	} else if (view.getId() == R.id.button10) {
		mainLayout.setBackground(getResources().getDrawable(R.color.coffee));
		textView.setText("तपकिरी");
		button.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
		current.setImageDrawable(getResources().getDrawable(
				R.drawable.paint));

		current=button;
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
		}
		mediaPlayer = MediaPlayer.create(getActivity(), mAudio[9]);
		mediaPlayer.start();
	} else if (view.getId() == R.id.button11) {
		mainLayout.setBackground(getResources().getDrawable(R.color.voilet)); 
		textView.setText("जांभळा");
		button.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
		current.setImageDrawable(getResources().getDrawable(
				R.drawable.paint));

		current=button;
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
		}
		mediaPlayer = MediaPlayer.create(getActivity(), mAudio[10]);
		mediaPlayer.start();
	}
	else if (view.getId() == R.id.button12) {
		mainLayout.setBackground(getResources().getDrawable(R.color.yellow)); 
		textView.setText("पिवळा");
		button.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
		current.setImageDrawable(getResources().getDrawable(
				R.drawable.paint));

		current=button;
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
		}
		mediaPlayer = MediaPlayer.create(getActivity(), mAudio[11]);
		mediaPlayer.start();
	}
	// The pressed image is applied again after the branch. When the tapped button is already
	// current, the branch restores it to the paint image, and this line shows it pressed again.
	button.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
	
}
@Override
public void onDestroy() {
	// Frees whichever player the last tap created.
	if (mediaPlayer != null) {
		mediaPlayer.release();
	}
	super.onDestroy();
}
Timer timer;
/**
 * Plays a slice of the current clip: it seeks to second × 2000 ms and pauses 1600 ms later. For
 * example, second 3 starts at 6000 ms and stops near 7600 ms. mediaPlayer must already exist,
 * since it is used without a null check.
 */
public void setit(int second) {
	mediaPlayer.seekTo((second) * 2000);

	mediaPlayer.start();

	timer = new Timer();

	timer.schedule(new TimerTask() {
		public void run() {

			mediaPlayer.pause();
			// Cancels only this task after its single run; the Timer object itself stays
			// referenced in the field.
			this.cancel();

		}
	}, 1600); // time delay
	
}
}
