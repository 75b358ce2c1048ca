/*
 * Runs a listen-and-pick quiz of letters, numbers or animals, chosen by the stored game option.
 * Each round shows four choices from one row of questions; the button plays the sound of the
 * hidden answer, and tapping a cell checks the pick. sounds parallels questions, so
 * sounds[cnt][num] voices the answer. A right pick plays the right sound, advances a row and turns
 * cell taps off until the button is pressed again; a wrong pick plays the wrong sound and
 * reshuffles the same choices. A single MediaPlayer is released before each replacement and on
 * stop or back.
 */
package com.torvivan.MarathiKidsApp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvivan.educationapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Game_Activity extends Activity implements 
												View.OnClickListener, AdapterView.OnItemClickListener{
	TextView textView;
	GridView gridView;
	Button button;
	private String[][] questions;
	private ArrayAdapter<String> adapter;
	/**
	 * cnt is the current row of questions and num the column of its answer; together they index
	 * sounds when the button is pressed.
	 */
	int num,cnt=0;
	int gameOption;
	SharedPreferences preference;
	String answer;
	List<String> sample;
	List<Integer> sample1;
	MediaPlayer mediaPlayer;
	int height;
	private int [][] sounds;

	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_);
		
		textView=findViewById(R.id.TitleText);
		gridView=findViewById(R.id.gridView1);
		button=findViewById(R.id.Gridquestion);
		// Option 1 selects letters, 2 numbers and 3 animals, each with eight rows of four choices.
		preference = getApplicationContext().getSharedPreferences("Gameoption", 0);
		gameOption = preference.getInt("id", 0);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Screen height in pixels sizes the grid cells and their text in setAdapter.
		height=metrics.heightPixels;
		if(gameOption==1)
		{
			textView.setText(getResources().getString(R.string.letter));
			questions= new String [][]{
					{"B", "G", "Z" ,"K"},
					{"M", "X", "J" ,"Y"},
					{"H", "N", "O" ,"I"},
					{"V", "S", "F" ,"D"},
					{"अं", "क", "अ" ,"ऋ"},
					{"ज", "ञ", "म" ,"अः"},
					{"ण", "ई", "भ" ,"द"},
					{"ळ", "व", "ज" ,"ञ"}};
			sounds= new int[][]{

					{R.raw.b,
						R.raw.g,
						R.raw.z,
						R.raw.k},
						{R.raw.m,
						R.raw.x,
						R.raw.j,
						R.raw.y},
						{R.raw.h,
						R.raw.n,
						R.raw.o,
						R.raw.i},
						{R.raw.v,
						R.raw.s,
						R.raw.f,
						R.raw.d},
						{R.raw.l1,
						R.raw.l2,
						R.raw.l3,
						R.raw.l4},
						{R.raw.l14,
						R.raw.l5,
						R.raw.l6,
						R.raw.l7},
				  {R.raw.l8,
						R.raw.l9,
						R.raw.l11,
						R.raw.l10},
						{R.raw.l12,
						R.raw.l13,
						R.raw.l14,
						R.raw.l5}
					};

		}
		if(gameOption==2)
		{
			textView.setText(getResources().getString(R.string.number));
			questions= new String [][]{
					{"२", "५", "१" ,"४"},
					{"३", "९", "१९" ,"१०"},
					{"११", "१८", "६" ,"१३"},
					{"१३", "१", "९" ,"७"},
					{"२०", "१४", "४" ,"८"},
					{"१७", "१", "३" ,"१२"},
					{"१९", "११", "१६" ,"९"},
					{"३", "१५","७", "१६"}
		    
			};
			sounds=new int[][]{
					{  
						R.raw.n2,
						R.raw.n5,
						R.raw.n1,
						R.raw.n4},
						{R.raw.n3,
						R.raw.n9,
						R.raw.n19,
						R.raw.n10},
						{R.raw.n11,
						R.raw.n18,
						R.raw.n6,
						R.raw.n13},
						{R.raw.n13,
						R.raw.n1,
						R.raw.n9,
						R.raw.n7},
						{R.raw.n20,
						R.raw.n14,
						R.raw.n4,
						R.raw.n8},
						{R.raw.n17,
						R.raw.n1,
						R.raw.n3,
						R.raw.n12},
						{R.raw.n19,
						R.raw.n11,
						R.raw.n16,
						R.raw.n9},
						{R.raw.n3,
						R.raw.n15,
						R.raw.n7,
						R.raw.n16}
			};
		}
		if(gameOption==3)
		{
			textView.setText(getResources().getString(R.string.animals));
			// For animals the choice strings are also drawable names, which ImageAdapter resolves
			// into pictures.
			questions= new String [][]{
					{ "tiger", "lion", "chitta" ,"landaga"},
					{ "goat", "buffelo", "cow" ,"hippo"},
					{ "dog", "cat", "donkey" ,"horse"},
					{"elephant", "jiraff", "bear" ,"genda"},
					{ "moongus", "mouse", "rabitt" ,"squirrel"},
					{ "fish", "frog", "monkey" ,"hippo"},
					{"camel", "fox", "zebra" ,"landaga"},
					{ "sheep", "goat", "dear" ,"pig"}};		
		
		sounds=new int[][]{
				{R.raw.tiger,R.raw.lion,R.raw.chitta,R.raw.landaga},		
				{R.raw.goat,R.raw.buffelo,R.raw.cow,R.raw.hippo},
				{R.raw.dog,R.raw.cat,R.raw.donkey,R.raw.horse},
				{R.raw.elephant,R.raw.jiraff,R.raw.bear,R.raw.genda},
				{R.raw.moongus,R.raw.mouse,R.raw.rabitt,R.raw.squirrel},
				{R.raw.fish,R.raw.frog,R.raw.monkey,R.raw.hippo},
				{R.raw.camel,R.raw.fox,R.raw.zebra,R.raw.landaga},
				{R.raw.sheep,R.raw.goat,R.raw.dear,R.raw.pig}
		};
		}
		
		button.setOnClickListener(this);
		
		random();
		
		
		
	}//end of Oncreate--------------------------------------------------------------
	
	@Override
	public void onBackPressed() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		// Opens SubTaskActivity, then the default back handling finishes this screen.
		startActivity(new Intent(getApplication(), SubTaskActivity.class));
		super.onBackPressed();
	}
	

	
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		try{
			// Choices are compared by text, so the answer is still found after a shuffle moves it.
			if (sample.get(position).equals(answer)) {
				if (mediaPlayer != null) {
					mediaPlayer.release();
				}
				mediaPlayer = MediaPlayer.create(getApplication(), R.raw.right);
				mediaPlayer.start();
				random();
				// Cell taps stay off until the button plays the new question, so the player has to
				// listen first.
				gridView.setOnItemClickListener(null);
			} else {
				if (mediaPlayer != null) {
					mediaPlayer.release();
				}
				mediaPlayer = MediaPlayer.create(getApplication(), R.raw.wrong);
				mediaPlayer.start();
				Collections.shuffle(sample);
				// A new adapter over the reshuffled list makes the grid show the new order.
				setAdapter();
			}
	
		}
		catch (Exception e) {
			
		}
		
	}


	@Override
	public void onClick(View v) {
													
		if(v==button){
			// Releasing first frees the previous player, so only one exists at a time.
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer=MediaPlayer.create(getApplication(),sounds[cnt][num]);
			mediaPlayer.start();
			gridView.setOnItemClickListener(this);
			}
	}
	/**
	 * Advances cnt cyclically and loads that row into a fresh sample list: with 8 rows, cnt goes
	 * from 0 to 1 on the first call and from 7 back to 0, so row 0 comes up only after the last
	 * row.
	 */
	public void random()
	{	sample=new ArrayList<String>(); 
	
	Random rand =new Random();
	
	if(cnt < (questions.length-1))
	{
		cnt++;
	}
	else 
	{
		cnt=0;
	}
	for(int i=0; i<4; i++){
		sample.add(questions[cnt][i]);	
	}
	// num is redrawn while it equals a separate fresh draw, but it stays within 0 to 3, one of the
	// four choices.
	num=rand.nextInt(4);
	while( num==rand. nextInt(4))	
	{
		num=rand.nextInt(4);
	}
	answer=sample.get(num);	
	setAdapter();

    
	}
/**
 * Builds a text grid for options 1 and 2 and a picture grid for option 3; no adapter is set for
 * any other option.
 */
public void setAdapter()
{
	if(gameOption==1||gameOption==2)
	{
		
		
		adapter = new ArrayAdapter<String>(this,R.layout.center_text1,sample ) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				TextView textView=view.findViewById(R.id.text);
				
				
				// Text size steps with screen height: above 1000 it is height/12, e.g. 1920 gives
				// 160; from 701 to 999 it is height/10, e.g. 800 gives 80; otherwise, including
				// exactly 1000, height/8, e.g. 600 gives 75. The value is in scaled pixels.
				if(height>1000)
				{
					textView.setTextSize(height/12);
				}
				else if (height<1000 &&  height>700){
					textView.setTextSize(height/10);
				}else
				{
					textView.setTextSize(height/8);
				}
				
				// Each cell is one third of the screen height tall.
				textView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT,height/3));
				textView.setGravity(Gravity.CENTER);
				
				
				
					
					 // Colors follow the cell position, not the choice, so a shuffle changes which
					 // choice is red.
					 if(position==0)
					 {
						textView.setTextColor(Color.RED); 
					 }
					 else if(position==1)
					 {
						 textView.setTextColor(Color.BLUE); 
					 }
					 else if(position==2)
					 {
						 textView.setTextColor(Color.MAGENTA); 
					 }
					 else if(position==3)
					 {
						 textView.setTextColor(Color.GREEN); 
					 }
					  

				return view;
          }
        };
        gridView.setBackgroundColor(Color.parseColor("#8D5924"));
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setAdapter(adapter);
        
	}
	if(gameOption==3)
	{
		ImageAdapter imageAdapter=new ImageAdapter( this,sample,height);
		gridView.setAdapter(imageAdapter);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setBackgroundColor(Color.GRAY);
	}


}
/**
 * Shows each choice as a picture; as an inner class it reads the activity's sample and package
 * name, and it is also handed that same list as images.
 */
public class ImageAdapter extends BaseAdapter
{

     LayoutInflater inflater;
	List<String>images;
    Context context;
    int height;

    public ImageAdapter(Context c,List<String> pictures,int gridHeight) 
    {
        context = c;
        images=pictures;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          height=gridHeight;
    }

    public int getCount() 
    {
        return images.size();
    }

    /**
     * getItem and getItemId carry no data; onItemClick works from the position alone.
     */
    public Object getItem(int position) 
    {
       return null;
    }

    public long getItemId(int position) 
    {
        return 0;
    }

    // Create a View.
    public View getView(int position, View convertView, ViewGroup parent) 
    {
     
        ImageView picturesView;
       
            // Layout and scaling are set only on new views; recycled ones keep what they were
            // given when created.
            if (convertView == null) 
            {
                picturesView = new ImageView(context);
            picturesView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT,height/3));
        
            picturesView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            else 
            {
                picturesView = (ImageView) convertView;
            }
               // The choice string is resolved as a drawable name, e.g. "tiger" looks up
               // drawable/tiger in this package.
               int resID = getApplication().getResources().getIdentifier("drawable/" + sample.get(position), null, getPackageName());
               picturesView.setImageResource(resID);
        return picturesView;
    }
   
}

	@Override
	public void onStop() {
		// Releases the player when the screen is no longer visible.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onStop();

	}
}
