/*
 * Shows three seasons one at a time, each with a picture, a month range, a label and a spoken
 * sound, taken from four parallel arrays at the shared field index. Swipes on the root view and
 * clicks on the two image buttons move index through goNext and goPrev, which keep it between 0
 * and 2 and show a toast at either end. Each move calls setValues, which redraws the views and
 * replaces the single MediaPlayer with one for the new season's sound.
 */
package com.torvivan.fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.torvivan.educationapp.R;

public class Seasons_fragment extends Fragment implements View.OnTouchListener, View.OnClickListener{

    private ImageButton btnnext,btnprev;
    private ImageView imageView;
    private TextView textView,textView1;
    /**
     * x1 holds the X position where the finger went down and x2 the X position where it came up;
     * onTouch compares them to choose a direction.
     */
    float x1, x2;
    MediaPlayer mediaPlayer;
    /**
     * months, images, sounds and seasons are parallel, so entry i of each belongs to the same
     * season, and goNext bounds index by images.length for all four.
     */
    private String months[]={"फेब्रुवारी - मार्च - एप्रिल - मे","जुन - जुलै - ऑगस्ट - सप्टेंबर","ऑक्टोबर - नोव्हेंबर - डिसेंबर - जानेवारी"};
    private int images[] = {R.raw.summer,R.raw.rainy,R.raw.wintter};
    private int sounds[] = {R.raw.season1,R.raw.season3,R.raw.season2};
    private String seasons[]={"उन्हाळा / Summer","पावसाळा / Rainy","हिवाळा / Winter"};
    /**
     * Position in the parallel arrays, from 0 to images.length - 1; it starts on the first season.
     */
    private int index = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.seasons_layout,container,false);
        btnnext = view.findViewById(R.id.imageButton1);
        btnprev = view.findViewById(R.id.imageButton2);
        imageView = view.findViewById(R.id.Seasonimage);
        textView = view.findViewById(R.id.seasontext);
        textView1 = view.findViewById(R.id.monthstext);
        btnnext.setOnClickListener(this);
        btnprev.setOnClickListener(this);
        // Fills the views for index 0 before any input arrives, which also schedules the first
        // sound.
        setValues();
        view.setOnTouchListener(this);
        return view;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down at x 300 and up at x 120 gives x1 > x2, a leftward swipe, and calls goNext; equal
        // values, as in a plain tap, change nothing.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                x2 = event.getX();
                if (x1 > x2) {
                    goNext();
                } else if (x1 < x2) {
                    goPrev();
                }
                break;
        }
        // Returning true consumes ACTION_DOWN, which is what lets this view receive the later
        // ACTION_UP.
        return true;
    }

    public void goNext() {
        // With three images the last valid index is 2, so from index 2 only a toast appears.
        if(index<images.length-1){
            index++;
            setValues();
        }else {
            Toast.makeText(getActivity(),"शेवटचे",Toast.LENGTH_SHORT).show();
        }
    }


    public void goPrev() {
        if (index > 0) {
            index--;
            setValues();
        }else {
            Toast.makeText(getActivity(),"पहिले",Toast.LENGTH_SHORT).show();
        }

    }
    public void setValues(){
        imageView.setImageResource(images[index]);
        textView.setText("महिने [ "+months[index]+" ]");
        textView1.setText(seasons[index]);
        try {
            // Releases the previous season's player so its sound stops and its resources are freed
            // before the next one is created.
            if(mediaPlayer!=null){
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(getActivity(), sounds[index]);
            // Later seasons play at once, while the first is started through a Handler 1000 ms
            // later; the delayed task reads the field when it runs, so it starts whichever player
            // is current then.
            if(index>0){
                mediaPlayer.start();
            }else {
                // The first season's sound is played after a short delay
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if(mediaPlayer!=null){
                            mediaPlayer.start();
                        }
                    }
                },1000);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onDestroy() {
        // Clearing the field makes a pending delayed start find null and do nothing.
        mediaPlayer.release();
        mediaPlayer = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // A click on btnnext calls goPrev and a click on btnprev calls goNext; clicks on any other
        // view are ignored.
        if (v==btnnext){
           goPrev();
        }else if(v==btnprev){
            goNext();
        }
    }
}
