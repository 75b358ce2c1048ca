/*
 * Shows one learning topic picked by the integer "position" extra. onCreate loads a layout holding
 * a container and maps the number to a fragment. It swaps that fragment into the container in one
 * committed transaction and logs a "user_activity" analytics event naming the topic. Every case
 * repeats those steps, so adding a topic means a new case with its own fragment and label. Back
 * navigation is left to the default behaviour.
 */
package com.torvivan.MarathiKidsApp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.torvivan.educationapp.R;
import com.torvivan.fragments.AnimalsFragment;
import com.torvivan.fragments.BirdsFragment;
import com.torvivan.fragments.Body_Fragment;
import com.torvivan.fragments.Color_fragment;
import com.torvivan.fragments.ComputerPartsFragment;
import com.torvivan.fragments.DaysFragment;
import com.torvivan.fragments.EnglishMonths_fragment;
import com.torvivan.fragments.EnglishVarnmala;
import com.torvivan.fragments.Family_Fragment;
import com.torvivan.fragments.FlowerFragment;
import com.torvivan.fragments.FruitsFragment;
import com.torvivan.fragments.Games_fragment;
import com.torvivan.fragments.GoodHabbits;
import com.torvivan.fragments.JobsFragment;
import com.torvivan.fragments.MarathiBarakhadi;
import com.torvivan.fragments.MarathiMonths;
import com.torvivan.fragments.MarathiVarnmala;
import com.torvivan.fragments.NumbersFragment;
import com.torvivan.fragments.School_Fragment;
import com.torvivan.fragments.Seasons_fragment;
import com.torvivan.fragments.ShapesFragment;
import com.torvivan.fragments.VegetableFragment;
import com.torvivan.fragments.VehicleFragment;
import com.torvivan.utils.analytics.AnalyticsSingleton;

/**
 * Hosts the chosen topic fragment in R.id.BaseFrame, and extends FragmentActivity so that
 * getSupportFragmentManager is available to each case.
 */
public class SubTaskActivity extends FragmentActivity {

	/**
	 * Each case begins a fresh transaction here, because a transaction that has already been
	 * committed cannot be committed again.
	 */
	private FragmentTransaction ft;
	private SharedPreferences pref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// When the activity is recreated, for example on rotation, the fragment manager restores
		// the old fragment at this point. The switch below then replaces it with a new instance
		// and logs the event a second time.
		super.onCreate(savedInstanceState);
		// The layout supplies R.id.BaseFrame, the container that every replace call below targets.
		setContentView(R.layout.activity_sub_task);

		pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// A missing extra reads as 0. For example, position 9 adds FruitsFragment and logs
		// "Fruit".
		int position = getIntent().getIntExtra("position", 0);
		// Positions with cases are 1 to 22 and 24. The value 23, like 0 or any other number
		// without a case, goes to default.
		switch (position) {
	
		case 1:
			// replace removes whatever fragment BaseFrame already holds before adding the new one.
			// commit schedules the change rather than running it immediately.
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.BaseFrame, new MarathiVarnmala());
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Hindi Varnmala");
			break;

		case 2:
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.BaseFrame, new EnglishVarnmala());
			ft.commit();

			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Alphabets");
			break;

		case 3:
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.BaseFrame, new MarathiBarakhadi());
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Marathi Barakhadi");
			break;

		case 4:
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.BaseFrame, new NumbersFragment());
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Number");
			break;

		case 5:
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.BaseFrame, new MarathiMonths());
			ft.commit();
			// All cases pass the same event name and key. Only the final label changes, and it is
			// the one part of the call that identifies the topic.
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Marathi Month");
			break;

		case 6:
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.BaseFrame, new EnglishMonths_fragment());
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "English Month");
			break;

		case 7:
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.BaseFrame, new DaysFragment());
			ft.commit();
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Day");
			break;

		case 8:
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.BaseFrame, new ShapesFragment());
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Shape");
			break;

		case 9:
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.BaseFrame, new FruitsFragment());
			ft.commit();
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Fruit");
			break;

		case 10:
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.BaseFrame, new VegetableFragment());
			ft.commit();
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Vegetables");
			break;

		case 11:
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.BaseFrame, new FlowerFragment());
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Flower");
			break;

		case 12:
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.BaseFrame, new VehicleFragment());
			ft.commit();
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Vehicle");
			break;

		case 13:
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.BaseFrame, new BirdsFragment());
			ft.commit();
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Bird");
			break;

		case 14:
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.BaseFrame, new AnimalsFragment());
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Animal");
			break;

		case 15:
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.BaseFrame, new Color_fragment());
			ft.commit();
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "color");
			break;

		case 16:
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.BaseFrame, new Seasons_fragment());
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Season");
			break;

		case 17:
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.BaseFrame, new ComputerPartsFragment());
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "cmppart");
			break;

		case 18:
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.BaseFrame, new JobsFragment());
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Job");
			break;
		case 19:
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.BaseFrame, new School_Fragment());
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "School");
			break;

		case 20:
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.BaseFrame, new Body_Fragment());
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "bdypart");
			break;

		case 21:
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.BaseFrame, new Family_Fragment());
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Family");
			break;

		case 22:
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.BaseFrame, new GoodHabbits());
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "GoodHabbits");
			break;

		// Games sits at 24, not 23, so a caller must send exactly 24 to reach it.
		case 24:
			ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.BaseFrame, new Games_fragment());
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Game");
			break;

		// An unmatched position leaves BaseFrame empty with only the bare layout shown, and
		// nothing is logged.
		default:
			break;
		}
	}
		

	/**
	 * Defers entirely to the default. No transaction here calls addToBackStack, so pressing back
	 * finishes the activity instead of popping the fragment.
	 */
	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}
}
