/*
 * Memory game in which bigimgarr holds the card faces and bigvaluesarr the names for four card
 * sets, aligned index for index. Two cards match when their names are equal. onItemClick turns up
 * to two cards face up, then a delayed runnable asks comparecards about the pair, plays a match or
 * miss sound and turns misses back down. Once 20 positions are matched, random loads the next set.
 * The click handler and the delayed runnables share flippers, flippedPositions, flippedCount,
 * matchedPositions and handler.
 */
package com.torvivan.MarathiKidsApp;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.torvivan.adapters.CustomGridAdapter;
import com.torvivan.educationapp.R;

import java.util.ArrayList;

public class MarathiMemoryGameActivity extends Activity implements 
AdapterView.OnItemClickListener
{
	TextView textView;
	private CustomGridAdapter customGridAdapter;
	ArrayList<ViewFlipper> flippers;
	GridView gridView;
	int flippedCount=0;
	ArrayList<Integer> flippedPositions;
	String[] values;
	int[] images;
	boolean isMatch;
	MediaPlayer mediaPlayer;
	MediaPlayer mediaPlayer1;
	ArrayList<Integer> matchedPositions;
	int currentItem=0;
	int height;
	Handler handler;
	Runnable pendingRunnable;
	
	/**
	 * Each row is one set of 20 cards in which every name occurs exactly twice, giving 10 pairs
	 * per set. The face at index i belongs with the name at the same index in bigvaluesarr.
	 */
	int bigimgarr[][]={
			
			{R.drawable.bear,R.drawable.camel,R.drawable.chitta,R.drawable.genda,R.drawable.zebra,
				R.drawable.cow,R.drawable.bear,R.drawable.dear,R.drawable.cow,
				R.drawable.elephant,R.drawable.chitta,R.drawable.tiger,R.drawable.camel,
				R.drawable.dear,R.drawable.horse,R.drawable.zebra,R.drawable.genda,
				R.drawable.tiger,R.drawable.horse,R.drawable.elephant},

			{R.drawable.garud, R.drawable.salunkhi, R.drawable.chimanni, R.drawable.kabootar,R.drawable.khandya,
					R.drawable.kavala,R.drawable.kokilaa,R.drawable.bulbul,R.drawable.ghubad_owl,
					R.drawable.garud,R.drawable.kokilaa, R.drawable.salunkhi, R.drawable.shahamrug,
					R.drawable.bulbul,R.drawable.kavala,R.drawable.chimanni,R.drawable.kabootar,
					R.drawable.ghubad_owl,R.drawable.khandya,R.drawable.shahamrug},


			{R.raw.circle, R.raw.hexagon, R.raw.triangle, R.raw.parallelogram,
					R.raw.rhombus, R.raw.hexagon, R.raw.octagon, R.raw.rectangle,
					R.raw.pentagon, R.raw.square, R.raw.triangle, R.raw.circle,
					R.raw.rhombus, R.raw.ellipse, R.raw.parallelogram, R.raw.octagon,
					R.raw.rectangle, R.raw.ellipse, R.raw.square, R.raw.pentagon},

			{R.raw.mflower7,R.raw.mflower5,R.raw.mflower9,R.raw.mflower4,R.raw.mflower3
					,R.raw.mflower8,R.raw.mflower2,R.raw.mflower1,R.raw.mflower10
					,R.raw.mflower6,R.raw.mflower2,R.raw.mflower7,R.raw.mflower8,R.raw.mflower3
					,R.raw.mflower6,R.raw.mflower1,R.raw.mflower5,R.raw.mflower4
					,R.raw.mflower9, R.raw.mflower10},
	};

	String[][] bigvaluesarr={

			{"bear","camel","chitta","genda","zebra","cow","bear","dear","cow","elephant","chitta","tiger"
					,"camel","dear","horse","zebra","genda","tiger","horse","elephant"},

			{"garud","salunkhi","chimanni","kabootar","khandya",
					"kavala","kokilaa","bulbul","ghubad_owl","garud","kokilaa","salunkhi",
					"shahamrug","bulbul","kavala","chimanni","kabootar","ghubad_owl","khandya",
					"shahamrug"},


			{"circle", "hexagon", "triangle", "parallelogram",
					"rhombus", "hexagon", "octagon", "rectangle",
					"pentagon", "square", "triangle", "circle",
					"rhombus", "ellipse", "parallelogram", "octagon",
					"rectangle", "ellipse", "square", "pentagon"},

			{"mflower7","mflower5","mflower9","mflower4","mflower3","mflower8","mflower2",
					"mflower1","mflower10","mflower6","mflower2","mflower7","mflower8",
					"mflower3","mflower6","mflower1","mflower5","mflower4","mflower9","mflower10"},
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_memory_game);


		textView=findViewById(R.id.TitleText);
		textView.setText("बौद्धिक खेळ");


		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
		Log.e("screen height", String.valueOf(height));
		// Divided into per-card heights for the adapter. For example, 1920 px gives 1920/7+5 =
		// 279.
		height=height/7+5;
		gridView=findViewById(R.id.gridView1);
		handler=new Handler();
		random();
	}
	// switches to the next card set (wrapping around) and resets the board
	public void random(){
		// Re-attaches the click listener, which may have been removed while a pair was being
		// compared.
		gridView.setOnItemClickListener(this);
		if(currentItem<(bigimgarr.length-1)){
			currentItem++;
		}else{
             currentItem=0;
		}
		images=bigimgarr[currentItem];
		values=bigvaluesarr[currentItem];
		// Fresh lists clear all progress from the previous set.
		matchedPositions=new ArrayList<Integer>();
		flippers=new ArrayList<ViewFlipper>();
		flippedPositions=new ArrayList<Integer>();
		customGridAdapter=new CustomGridAdapter(MarathiMemoryGameActivity.this, images,height);
		customGridAdapter.notifyDataSetChanged();
		gridView.setAdapter(customGridAdapter);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		ViewFlipper flipper=view.findViewById(R.id.flipper1);
		if(checkForposition(position))
		{
			// Already matched cards are ignored apart from turning off their clickability.
			gridView.getChildAt(position).setClickable(false);
		}else{
			int currentFlipperIndex=flipper.getDisplayedChild();
			Log.e("Current flipper:", String.valueOf(currentFlipperIndex));
			// Child 0 is the face-down side. Tapping a card that is already face up adds nothing
			// and leaves the count unchanged.
			if(currentFlipperIndex==0&&flippedCount<3)
			{
				flipper.setDisplayedChild(1);
				flippers.add(flipper);
				flippedPositions.add(position);
				flippedCount++;
				Log.e("i :", String.valueOf(flippedCount));
			}
			if(flippedCount==2)
			{
				// Clicks are blocked while the pair is checked, so a third card cannot be turned
				// over before the result.
				gridView.setOnItemClickListener(null);
				pendingRunnable=new Runnable() {
					@Override
					public void run() {
						gridView.setOnItemClickListener(null);
						isMatch=comparecards(flippedPositions);
						if(isMatch)
						{
							if(mediaPlayer1!=null)
							{
								mediaPlayer1.release();
							}
							mediaPlayer1=MediaPlayer.create(getApplicationContext(), R.raw.sound_match);
							mediaPlayer1.start();
						}
						else
						{
							if(mediaPlayer1!=null){
								mediaPlayer1.release();
							}
							mediaPlayer1 =MediaPlayer.create(getApplicationContext(),R.raw.sound_notmatch);
							mediaPlayer1.start();
							// On a miss, both open cards are turned face down again. Matched cards
							// stay face up.
							for (ViewFlipper openFlipper : flippers){
								openFlipper.setDisplayedChild(0);
							}
						}
						// Re-enables clicks and resets the pair tracking for the next two taps.
						gridView.setOnItemClickListener(MarathiMemoryGameActivity.this);
						flippers=new ArrayList<>();
						flippedPositions=new ArrayList<>();
						flippedCount=0;
					}
				};
				// The 300 ms delay lets the second card be seen before it is judged.
				handler.postDelayed(pendingRunnable,300);
			}
		}
	}

	private boolean checkForposition(int position) {
		for(int i=0;i<matchedPositions.size();i++){
			if(position==matchedPositions.get(i))
				return true;
		}return false;
	}

	public boolean comparecards(ArrayList<Integer> positions){
		boolean check;
		try{

			// Matches compare names, not image resources. The positions list must hold at least
			// two entries, or the catch below shows a restart hint and returns false.
			if((values[positions.get(0)]).equals(values[positions.get(1)]))
			{
				matchedPositions.add(positions.get(0));
				matchedPositions.add(positions.get(1));
				check=true;
				Log.e("Contains list size: ", String.valueOf(matchedPositions.size()));
				// 20 matched positions means all 10 pairs of the set are found. A success sound
				// plays, and 300 ms later random loads the next set.
				if(matchedPositions.size()==20){
					if(mediaPlayer!=null){
						mediaPlayer.release();
					}
					mediaPlayer=MediaPlayer.create(getApplicationContext(),R.raw.right);
					mediaPlayer.start();
					pendingRunnable=new Runnable() {
						@Override
						public void run() {
							random();
						}
					};
					handler.postDelayed(pendingRunnable,300);

				}
			}
			else
			{
				check=false;
			}
			// Emptied so the same list is never compared twice.
			positions.clear();
			return check;
		}catch (IndexOutOfBoundsException e){
			Toast.makeText(this,"कृपया पुन्हा एकदा बौद्धिक खेळ चालू करा.",Toast.LENGTH_LONG).show();
		}return false;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(handler!=null){
			// Removes the most recently posted runnable so it does not run after the activity is
			// gone.
			handler.removeCallbacks(pendingRunnable);
		}
		if(mediaPlayer!=null){
			mediaPlayer.release();
		}if(mediaPlayer1!=null){
			mediaPlayer1.release();
		}
	}
}
