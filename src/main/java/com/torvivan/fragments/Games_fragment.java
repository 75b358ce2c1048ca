/*
 * Shows four buttons that each launch a game screen. Three of them open Game_Activity and store
 * which one was pressed as an int under key id in the Gameoption preferences: letters 1, numbers
 * 2, pictures 3. The memory button opens MarathiMemoryGameActivity and stores nothing.
 */
package com.torvivan.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.torvivan.MarathiKidsApp.Game_Activity;
import com.torvivan.MarathiKidsApp.MarathiMemoryGameActivity;
import com.torvivan.educationapp.R;

public class Games_fragment extends Fragment {


    private Button letterButton,numberButton,pictureButton,memoryButton;
    Context context;
    SharedPreferences preferences;
    /**
     * Editor opened once in onCreateView and reused by every click, so clicks rely on the view
     * having been created first.
     */
    SharedPreferences.Editor editor;
    View view;


    public  Games_fragment () {

    }


    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        preferences = getActivity().getSharedPreferences("Gameoption",Context.MODE_PRIVATE);
        editor=preferences.edit();
        context=getActivity();
        view=  inflater.inflate(R.layout.game_layout, container, false);

        numberButton=view.findViewById(R.id.Numberbtn);
        letterButton=view.findViewById(R.id.Letterbtn);
        pictureButton=view.findViewById(R.id.Picbtn);
        memoryButton=view.findViewById(R.id.memory_btn);
        letterButton.setOnClickListener(GlobalClick_Listener);
        numberButton.setOnClickListener(GlobalClick_Listener);
        pictureButton.setOnClickListener(GlobalClick_Listener);
        memoryButton.setOnClickListener(GlobalClick_Listener);


        return view;
    }

    /**
     * One listener shared by all four buttons, branching on the clicked view's id; as a field
     * initializer it already exists when onCreateView attaches it.
     */
    final View.OnClickListener  GlobalClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(v.getId()== R.id.Letterbtn)
            {
                Intent i = new Intent(getActivity(),Game_Activity.class);
                // The activity is started before the choice is written; commit stores it
                // synchronously before onClick returns, overwriting any earlier id.
                startActivity(i);
                editor.putInt("id",1);
                editor.commit();
            }
            else if(v.getId()== R.id.Numberbtn) {
                Intent i = new Intent(getActivity(),Game_Activity.class);
                startActivity(i);
                editor.putInt("id",2);
                editor.commit();
            }

            else if(v.getId()== R.id.Picbtn) {
                Intent i = new Intent(getActivity(),Game_Activity.class);
                startActivity(i);
                editor.putInt("id",3);
                editor.commit();
            }
            else if (v.getId() == R.id.memory_btn){
                Intent i = new Intent(getActivity(), MarathiMemoryGameActivity.class);
                // Leaves the stored id unchanged, so it still holds the last of the other three
                // choices.
                startActivity(i);
            }
        }
    };


}
