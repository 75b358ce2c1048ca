/*
 * Shows one item at a time from a chosen set of letter or number pictures with matching sounds.
 * The child steps through the items with buttons or horizontal swipes, or switches to a
 * finger-tracing mode. The intent extra "index_point" picks which picture array, letter array and
 * sound list are loaded, and "index" sets the starting position cnt, which every later step reads.
 * goNext and goPrev move cnt, then call setImage (swap the picture and replay its sound through
 * the shared player mp1) or showTracing (draw the letter on a white bitmap behind a fresh
 * DrawView). The tracing checkbox flips the switcher with the toMiddle/fromMiddle pair, and
 * onAnimationEnd swaps the content at the midpoint.
 */
package com.torvivan.MarathiKidsApp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.torvivan.educationapp.R;

public class Detail_Activity extends Activity implements ViewSwitcher.ViewFactory, View.OnClickListener,
		 Animation.AnimationListener, View.OnTouchListener {

	ImageView btnprev;
	ImageView btnnext;
ImageView btncolour,btnback,btnplay,btnclear;
	/**
	 * Pictures for the chosen set; its length bounds cnt in goNext.
	 */
	private TypedArray img;
	/**
	 * Sound resources indexed by the same cnt as img and letters.
	 */
	int[] sounds;
	Animation slide_in, slide_out;
	private ImageSwitcher imageSwitcher;
	CheckBox checkBox1, checkBox2;
	private Animation toMiddle, fromMiddle;
	/**
	 * Starts true and is flipped each time fromMiddle ends, so it tells onAnimationEnd whether the
	 * next flip should show the tracing view or the picture.
	 */
	private boolean isLettershowing = true;
	String[] letters;
	DrawView drawview;
	/**
	 * Zero-based current position, kept within 0 and img.length() - 1 by goNext and goPrev.
	 */
	int cnt;
	int grid;
	Bundle extra;
	/**
	 * The one player for the current item's sound; each new one is created only after the previous
	 * is released.
	 */
	MediaPlayer mp1;
	private Bitmap bitmap;
	LinearLayout surfaceLayout;
	Canvas canvas;
	/**
	 * Horizontal touch positions at finger down (x1) and finger up (x2), compared in onTouch to
	 * detect a swipe.
	 */
	float x1, x2;
	SharedPreferences preferences;
	AudioManager audioManager;
	int pref;
	@Override
	protected void onCreate(Bundle savedInstanceState) {   
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_);
		preferences = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
				pref = preferences.getInt("index", 0);
		
		imageSwitcher = findViewById(R.id.imageSwitcher1); 
		 audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		// The starting position comes from the "index" extra of the launching intent.
		extra = getIntent().getExtras();
		cnt = extra.getInt("index");
		grid = extra.getInt("grid");
		btnclear = findViewById(R.id.clear);
		btncolour = findViewById(R.id.colour);
		btnback = findViewById(R.id.btnback);
		btnnext = findViewById(R.id.btnnext);
		btnprev = findViewById(R.id.btnprevious);
		btnplay = findViewById(R.id.btnplaysound);
		checkBox2 = findViewById(R.id.checkBox2);
		checkBox1 = findViewById(R.id.checkBox1);

		toMiddle = AnimationUtils.loadAnimation(this, R.anim.to_middle);
		fromMiddle = AnimationUtils.loadAnimation(this, R.anim.from_middle);
		toMiddle.setAnimationListener(this);
		fromMiddle.setAnimationListener(this);

		btnback.setOnClickListener(this);
		btnplay.setOnClickListener(this);
		btnnext.setOnClickListener(this);
		btnprev.setOnClickListener(this);

		slide_in = AnimationUtils.loadAnimation(getApplication(),
				R.anim.slide_in_left);

		slide_out = AnimationUtils.loadAnimation(getApplication(),
				R.anim.slide_in_right);

		// Swipes on the picture are handled by onTouch.
		imageSwitcher.setOnTouchListener(this);
		// The clear and colour buttons only apply to tracing mode, so they stay hidden until the
		// tracing checkbox is tapped.
		btnclear.setVisibility(View.GONE);
		btncolour.setVisibility(View.GONE);
		btncolour.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			
				// Only the OK button changes anything: it sets the colour on DrawView's static
				// paint, so the choice is shared rather than tied to one DrawView instance.
				ColorPickerDialogBuilder
						.with(Detail_Activity.this)
						.setTitle("Choose color")
						.initialColor(Color.RED)
						.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
						.density(12)
						.setOnColorSelectedListener(new OnColorSelectedListener() {
							@Override
							public void onColorSelected(int selectedColor) {

							}
						})
						.setPositiveButton("ok",
								new ColorPickerClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int selectedColor,
											Integer[] allColors) {
										DrawView.paint.setColor(selectedColor);
									}
								})
						.setNegativeButton("cancel",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {}
								}).build().show();
			}
		});

		btnclear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// After the spin, showTracing redraws the letter and puts a new DrawView in place
				// of the old one.
				Animation animation = AnimationUtils.loadAnimation(getApplication(), R.animator.rotate);
				btnclear.startAnimation(animation);
				showTracing();
			}
		});

		// Each branch loads a picture array, letter array and sound list that line up by index,
		// for example 13 sounds for set 0 and 26 for set 2.
		if (getIntent().getIntExtra("index_point", 0) == 0) {
			img = getResources().obtainTypedArray(R.array.marathi1);
			letters = getResources().getStringArray(R.array.swar);
			sounds = new int[] { R.raw.mswar1, R.raw.mswar2, R.raw.mswar3,
					R.raw.mswar4, R.raw.mswar5, R.raw.mswar6, R.raw.mswar7,
					R.raw.mswar8, R.raw.mswar9, R.raw.mswar10, R.raw.mswar11,
					R.raw.mswar12, R.raw.mswar13, };
		}
		else if (getIntent().getIntExtra("index_point", 0) == 1) {
			img = getResources().obtainTypedArray(R.array.marathi2);
			letters = getResources().getStringArray(R.array.vyanjan);
			sounds = new int[] {R.raw.mvanj1, R.raw.mvanj2, R.raw.mvanj3,
					R.raw.mvanj4, R.raw.mvanj5, R.raw.mvanj6, R.raw.mvanj7,
					R.raw.mvanj8, R.raw.mvanj9, R.raw.mvanj10, R.raw.mvanj11,
					R.raw.mvanj12, R.raw.mvanj13, R.raw.mvanj14, R.raw.mvanj15,
					R.raw.mvanj16, R.raw.mvanj17, R.raw.mvanj18, R.raw.mvanj19,
					R.raw.mvanj20, R.raw.mvanj21, R.raw.mvanj22, R.raw.mvanj23,
					R.raw.mvanj24, R.raw.mvanj25, R.raw.mvanj26, R.raw.mvanj27,
					R.raw.mvanj28, R.raw.mvanj29, R.raw.mvanj30, R.raw.mvanj31,
					R.raw.mvanj32, R.raw.mvanj33, R.raw.mvanj34, R.raw.mvanj35,
					R.raw.mvanj36, };
		}
		else if (getIntent().getIntExtra("index_point", 0) == 2) {
			img = getResources().obtainTypedArray(R.array.image1);
			letters = getResources().getStringArray(R.array.enslishalpha);
			sounds = new int[] { R.raw.alpha, R.raw.alphb, R.raw.alphc,
					R.raw.alphd, R.raw.alphe, R.raw.alphf, R.raw.alphg,
					R.raw.alphh, R.raw.alphi, R.raw.alphj, R.raw.alphk,
					R.raw.alphl, R.raw.alphm, R.raw.alphn, R.raw.alpho,
					R.raw.alphp, R.raw.alphq, R.raw.alphr, R.raw.alphs,
					R.raw.alpht, R.raw.alphu, R.raw.alphv, R.raw.alphw,
					R.raw.alphx, R.raw.alphy, R.raw.alphz, };
		}
		else if (getIntent().getIntExtra("index_point", 0) == 3) {
			img = getResources().obtainTypedArray(R.array.Numimage1);
			letters = getResources().getStringArray(R.array.ujalani);
			sounds = new int[] { R.raw.n1, R.raw.n2, R.raw.n3, R.raw.n4,
					R.raw.n5, R.raw.n6, R.raw.n7, R.raw.n8, R.raw.n9,
					R.raw.n10, R.raw.n11, R.raw.n12, R.raw.n13, R.raw.n14,
					R.raw.n15, R.raw.n16, R.raw.n17, R.raw.n18, R.raw.n19,
					R.raw.n20 };
		}
		// The factory has to be set before setImage so the switcher has image views to hold the
		// drawable.
		imageSwitcher.setFactory(this);
		setImage();
		// Mutes the whole music stream of the device, not only this screen; onStop unmutes it
		// again.
		checkBox1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (checkBox1.isChecked()) {
					audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
				} else {
					audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);

				}
			}
		});

		checkBox2.setOnClickListener(new View.OnClickListener() {
			Bitmap bitmap;
			@Override
			public void onClick(View v) {
				
				btnclear.setVisibility(View.VISIBLE);
				btncolour.setVisibility(View.VISIBLE);
				// Only the first half of the flip runs here; onAnimationEnd adds the tracing view
				// or restores the picture when toMiddle ends.
				imageSwitcher.clearAnimation();
				imageSwitcher.setAnimation(toMiddle);
				imageSwitcher.startAnimation(toMiddle);
				
				if (checkBox2.isChecked()) {
					Toast.makeText(
							Detail_Activity.this,
							"येथे बोटाने गिरवण्याचा सराव करा.",
							Toast.LENGTH_SHORT).show();
					// Clearing the views and the touch listener stops swipes from changing items
					// while the child traces.
					imageSwitcher.removeAllViews();
					imageSwitcher.setOnTouchListener(null);

					int width = imageSwitcher.getWidth();
					int height = imageSwitcher.getHeight();

					surfaceLayout = findViewById(R.id.surfaceview);

					bitmap = Bitmap.createBitmap(width, height,
							Bitmap.Config.ARGB_8888);
					canvas = new Canvas(bitmap);
					canvas.drawColor(Color.WHITE);
					Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
					paint.setColor(Color.GREEN);
					paint.setTextAlign(Paint.Align.CENTER);
					// Letter height is two thirds of the width; for example, 600 px wide gives 400
					// px text.
					paint.setTextSize(width * 2 / 3);
					int x = canvas.getWidth() / 2;
					// Centres the glyph vertically, since ascent is negative and descent positive:
					// with height 800, ascent -370 and descent 96, the shift is -(-274/2) = 137,
					// so y = 537.
					int y = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint
							.ascent()) / 2));
					canvas.drawText(letters[cnt], x, y, paint);

					BitmapDrawable drawable = new BitmapDrawable(bitmap);
					surfaceLayout.setBackground(drawable);
					// Created now but only added to the switcher when toMiddle ends.
					drawview = new DrawView(Detail_Activity.this, width, height);
					
					btnnext.setEnabled(true);
					btnprev.setEnabled(true);

				} 
				else { 
					// Leaving tracing mode restores the factory and swipe handling; the picture
					// itself returns when toMiddle ends.
					btnclear.setVisibility(View.GONE);
					btncolour.setVisibility(View.GONE);
					imageSwitcher.removeAllViews();
					imageSwitcher.setFactory(Detail_Activity.this);
					imageSwitcher.setOnTouchListener(Detail_Activity.this);
					
					btnnext.setEnabled(true);
					btnprev.setEnabled(true);
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Sound keeps playing unless paused here.
		if (mp1 != null) {
			mp1.pause();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		// Returning true for the down event is what lets the switcher receive the matching up
		// event.
		case MotionEvent.ACTION_DOWN:
			x1 = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			x2 = event.getX();
			// swiping from right to left
			if (x1 > x2) {
				goNext();
			}
			// swiping from left to right
			else if (x1 < x2) {
				goPrev();
			}
		}
		return true;
	}

	public void setImage() {
		try {
			// The picture is set before the player is built, so if creating or starting the player
			// throws, the new picture still shows without sound.
			imageSwitcher.setImageDrawable(img.getDrawable(cnt));
			if (mp1 != null) {
				mp1.release();
			}
			mp1 = MediaPlayer.create(getApplication(), sounds[cnt]);
			mp1.start();
		} catch (Exception e) {
		}
	}

	@Override
	public View makeView() {
		ImageView imageView = new ImageView(getApplication());
		// FIT_XY stretches each picture to fill the whole switcher.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		return imageView;
	}

	@Override
	public void onClick(View v) {
		try {
			if (v == btnback) {
				if (mp1 != null) {
					mp1.pause();
				}
				// Only pauses the sound and opens SubTaskActivity; this activity is not finished.
				Intent i = new Intent(this, SubTaskActivity.class);
				startActivity(i);

			} else if (v == btnnext) {

				goNext();
				// The slide is set after the move, so it affects the following changes, not this
				// one.
				imageSwitcher.setInAnimation(slide_in);

			}

			else if (v == btnprev) {

				goPrev();
				imageSwitcher.setOutAnimation(slide_out);

			}

			else if (v == btnplay) {
				// Replays the current item's sound from the start with a new player.
				if (mp1 != null) {
					mp1.release();
				}
				
				mp1 = MediaPlayer.create(getApplication(), sounds[cnt]);
				mp1.start();

			}
		} catch (Exception e) {
		}
	}

	/**
	 * Draws the current letter like the checkbox handler does, but adds the DrawView at once with
	 * no flip animation.
	 */
	public void showTracing() {
		try {
			imageSwitcher.removeAllViews();
			imageSwitcher.setOnTouchListener(null);

			int width = imageSwitcher.getWidth();
			int height = imageSwitcher.getHeight();

			surfaceLayout = findViewById(R.id.surfaceview);

			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			canvas.drawColor(Color.WHITE);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.GREEN);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(width * 2 / 3);
			int x = canvas.getWidth() / 2;
			int y = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint
					.ascent()) / 2));
			canvas.drawText(letters[cnt], x, y, paint);

			BitmapDrawable drawable = new BitmapDrawable(bitmap);
			surfaceLayout.setBackground(drawable);
			drawview = new DrawView(Detail_Activity.this, width, height);
			
			btnnext.setEnabled(true);
			btnprev.setEnabled(true);
			imageSwitcher.addView(drawview);
		}

		catch (Exception e) {
		}
	}


	private void goNext() {
		try {
			// With 13 pictures, cnt stops at 12 and further moves only show the "last" toast.
			if (cnt < img.length() - 1) {
				cnt += 1;
				if (checkBox2.isChecked()) {
					showTracing();
				}
				else{
				setImage();
			}
			} else {
				Toast.makeText(getApplication(), "शेवटचे", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
		}
	}

	private void goPrev() {
		try {
			// At position 0 the move is refused with the "first" toast.
			if (cnt > 0) {
				cnt -= 1;
				if (checkBox2.isChecked()) {
					showTracing();
				}
				else{
				setImage();
			    }
			} else {
				Toast.makeText(getApplication(), "पहिले", Toast.LENGTH_LONG)
						.show();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		try {
			if (animation == toMiddle) {

				try {
					// With isLettershowing still true, the flip is going into tracing; otherwise
					// it is going back to the picture for cnt.
					if (isLettershowing) {
						imageSwitcher.addView(drawview);
					} else {
						imageSwitcher.setImageDrawable(img.getDrawable(cnt));
					}
				} catch (Exception e) {
				}

				imageSwitcher.clearAnimation();
				imageSwitcher.setAnimation(fromMiddle);
				imageSwitcher.startAnimation(fromMiddle);
			} else {
				// Reached when fromMiddle ends, because only toMiddle and fromMiddle have this
				// listener.
				isLettershowing = !isLettershowing;
			}

		} catch (Exception e) {
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onStop() {
		super.onStop();
		if (mp1 != null) {
			mp1.pause();
		}

		// setChecked does not fire the click listener, so the stream is unmuted directly below as
		// well, leaving device audio on after leaving the screen.
		checkBox1.setChecked(false);

		if (audioManager != null) {
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
		}
	}

	@Override
	public void onDestroy() {
		// Frees the last player created by setImage or the play button.
		if (mp1 != null) {
			mp1.release();
		}
		System.gc();
		Runtime.getRuntime().gc();
		super.onDestroy();
	}

}
