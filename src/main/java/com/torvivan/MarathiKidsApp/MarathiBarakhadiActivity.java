/*
 * Shows one barakhadi row picked by the caller. The intent's index selects both the syllable list
 * from DatabaseHelper and one audio track from barakhadi, and value becomes the title. Tapping a
 * grid cell shows that syllable and plays its slice of the track, with a Timer pausing the shared
 * MediaPlayer afterwards. A tap on imageView spins it and calls customView.startNew, and the
 * colour button sets customView's paint colour through a picker dialog.
 */
package com.torvivan.MarathiKidsApp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.torvivan.adapters.DatabaseHelper;
import com.torvivan.educationapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MarathiBarakhadiActivity extends Activity {
	Bundle bundle;
	DatabaseHelper databaseHelper;
	List<String> list;
	TextView textView;
	int position;
	private GridView gridView;
	MediaPlayer mediaPlayer;
	ImageView imageView,imgcolour;
	CustomView customView;
	Timer playbackTimer;
	DisplayMetrics display;
	int height;
	
	
	/**
	 * One track per row: 34 entries, so the incoming index must lie in 0..33.
	 */
	private int[] barakhadi={R.raw.bak,R.raw.b2,R.raw.b3,
			R.raw.b4,R.raw.b5,R.raw.b6,R.raw.b7,R.raw.b8,R.raw.b9,R.raw.b10,
			R.raw.b11,R.raw.b12,R.raw.b13,R.raw.b14,R.raw.b15,R.raw.b16,R.raw.b17,
			R.raw.b18,R.raw.b19,R.raw.b20,R.raw.b21,R.raw.b22,R.raw.b23,R.raw.b24
			,R.raw.b25,R.raw.b26,R.raw.b27,R.raw.b28,R.raw.b29,R.raw.b30,R.raw.b31,R.raw.b32,
			R.raw.b33,R.raw.b34};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_barakhadi);
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
		customView=findViewById(R.id.view1);
		imageView=findViewById(R.id.imageView1);
		imgcolour=findViewById(R.id.colour1);
		gridView = findViewById(R.id.gridView1);
		textView=findViewById(R.id.Maintext);

		list = new ArrayList<String>();
		display = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics ( display );
		height = display . heightPixels;
		bundle = getIntent().getExtras();
		// The launching intent must carry extras. Without them bundle is null and this throws.
		position = bundle.getInt("index");
		String value = bundle.getString("value");

		mediaPlayer = MediaPlayer.create(this.getApplication(), barakhadi[position]);

		databaseHelper = new DatabaseHelper(this);

		// The returned list backs both the grid cells and the text shown on tap, so cell index
		// equals syllable index within the track.
		list = databaseHelper.getListById(position);

		textView.setText(value);
		gridView.setAdapter(new CustomAdapter1(this, list,height));
		imageView.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) {
				Animation animation=AnimationUtils.loadAnimation(MarathiBarakhadiActivity.this.getApplication(),R.animator.rotate);
				imageView.startAnimation(animation);
				customView.startNew();
			}
		});
		///////////////////////  Color Picker dialog  ////////////////////////
		imgcolour.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {

				ColorPickerDialogBuilder
						.with(MarathiBarakhadiActivity.this)
						.setTitle("Choose color")
						.initialColor(Color.RED)
						.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
						.density(12)
						.setOnColorSelectedListener(new OnColorSelectedListener()
						{
							// Live selection while the dialog is open is ignored. Only the
							// positive button applies a colour.
							@Override
							public void onColorSelected(int selectedColor) {
							}
						})
						.setPositiveButton("ok", new ColorPickerClickListener() 
						{
							@Override
							public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
								// Writes straight into the view's public paint.
								customView.paint.setColor(selectedColor);
							}
						})
						.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						})
						.build()
						.show();
			}
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int index, long id) {
				textView.setText(list.get(index));
				try {
					// Cancelling the previous timer stops its pending pause from cutting the new
					// clip short. On the first tap no timer exists yet, so this is skipped.
					if (mediaPlayer != null&&playbackTimer!=null) {
						playbackTimer.cancel();
						mediaPlayer.pause();
					}
					// each syllable occupies a 2 second slot in the audio track
					mediaPlayer.seekTo(index*2000);
					mediaPlayer.start();
						playbackTimer = new Timer();
						// Timer callbacks run on a background thread and pause the player 1.6 s
						// after start. For cell 3 the clip begins at 6000 ms and plays until about
						// 7600 ms, which leaves a 0.4 s gap before the next slot.
						playbackTimer.schedule(new TimerTask() {
							@Override
							public void run() {
								// Cancels this Timer so its thread ends after the single run.
								cancel();
								mediaPlayer.pause();
							}
						}, 1600L);

				}
				catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	@Override
	public void onStop() {
		// The timer is stopped before the player is released, so a pending pause does not reach a
		// released player.
		if (playbackTimer!=null) {
			playbackTimer.cancel();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onStop released the player: make it again for the syllables
		mediaPlayer = MediaPlayer.create(this.getApplication(), barakhadi[position]);
	}

	@Override
	public void onBackPressed() {
		if (mediaPlayer != null&&playbackTimer!=null) {
			playbackTimer.cancel();
			mediaPlayer.release();
		}
		// Explicitly opens SubTaskActivity before finishing, rather than relying only on the back
		// stack.
		startActivity(new Intent(this, SubTaskActivity.class));
		super.onBackPressed();
	}

	/**
	 * Text-only grid adapter. Cell height and font size follow the screen height passed in.
	 */
	public static class CustomAdapter1 extends BaseAdapter 
	{
		Context context;
		LayoutInflater inflater;
		private List<String> list;
		int height;
		public CustomAdapter1(Context context , List<String> list, int height) {
			this.list=list;
			this.context=context;
			this.height = height;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView==null)
			{
				convertView=inflater.inflate(R.layout.singlie_textview, null);
			}

			TextView tv=convertView.findViewById(R.id.text1);

			tv.setText(list.get(position));
			// A new Typeface is built from the asset on every bind, including recycled views.
			tv.setTypeface(Typeface.createFromAsset(context.getAssets(),"shivaji.ttf"));
			// Screen height is split into three bands. For example, 1200 px gives text size 24 and
			// a row height of 120 px, and 800 px gives size 20 and a 80 px row. Heights below 400
			// or from 1300 up keep the layout's own size.
			if (height >= 1000 && height < 1300) {
				tv.setTextSize(height / 50);
				tv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height / 10));
			} else if (height >= 700 && height < 1000) {
				tv.setTextSize(height / 40);
				tv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height / 10));
			} else if (height >= 400 && height < 700) {
				tv.setTextSize(height / 20);
				tv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height / 10));
			}
			return convertView;
		}

		@Override
		public Object getItem(int position) {
			// The activity reads its own list on click, so these two values are not used for
			// lookup.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
	}
	

}
