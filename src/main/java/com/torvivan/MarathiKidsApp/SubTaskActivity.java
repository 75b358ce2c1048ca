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

public class SubTaskActivity extends FragmentActivity {

	private FragmentTransaction ft;
	private SharedPreferences pref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sub_task);

		pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		int newposition = getIntent().getIntExtra("position", 0);
		switch (newposition) {
	
		case 1:
			ft = getSupportFragmentManager().beginTransaction();
			MarathiVarnmala marathvarnmala = new MarathiVarnmala();
			ft.replace(R.id.BaseFrame, marathvarnmala);
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Hindi Varnmala");
			break;

		case 2:
			ft = getSupportFragmentManager().beginTransaction();
			EnglishVarnmala engvarnmala = new EnglishVarnmala();
			ft.replace(R.id.BaseFrame, engvarnmala);
			ft.commit();

			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Alphabets");
			break;

		case 3:
			ft = getSupportFragmentManager().beginTransaction();
			MarathiBarakhadi barakhadi = new MarathiBarakhadi();
			ft.replace(R.id.BaseFrame, barakhadi);
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Marathi Barakhadi");
			break;

		case 4:
			ft = getSupportFragmentManager().beginTransaction();
			NumbersFragment numbers = new NumbersFragment();
			ft.replace(R.id.BaseFrame, numbers);
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Number");
			break;

		case 5:
			ft = getSupportFragmentManager().beginTransaction();
			MarathiMonths marathimonth = new MarathiMonths();
			ft.replace(R.id.BaseFrame, marathimonth);
			ft.commit();
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Marathi Month");
			break;

		case 6:
			ft = getSupportFragmentManager().beginTransaction();
			EnglishMonths_fragment englishmonth = new EnglishMonths_fragment();
			ft.replace(R.id.BaseFrame, englishmonth);
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "English Month");
			break;

		case 7:
			ft = getSupportFragmentManager().beginTransaction();
			DaysFragment days_fragment = new DaysFragment();
			ft.replace(R.id.BaseFrame, days_fragment);
			ft.commit();
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Day");
			break;

		case 8:
			ft = getSupportFragmentManager().beginTransaction();
			ShapesFragment shapesfragment = new ShapesFragment();
			ft.replace(R.id.BaseFrame, shapesfragment);
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Shape");
			break;

		case 9:
			ft = getSupportFragmentManager().beginTransaction();
			FruitsFragment fruitfragment = new FruitsFragment();
			ft.replace(R.id.BaseFrame, fruitfragment);
			ft.commit();
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Fruit");
			break;

		case 10:
			ft = getSupportFragmentManager().beginTransaction();
			VegetableFragment vegetablefragment = new VegetableFragment();
			ft.replace(R.id.BaseFrame, vegetablefragment);
			ft.commit();
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Vegetables");
			break;

		case 11:
			ft = getSupportFragmentManager().beginTransaction();
			FlowerFragment flfragment = new FlowerFragment();
			ft.replace(R.id.BaseFrame, flfragment);
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Flower");
			break;

		case 12:
			ft = getSupportFragmentManager().beginTransaction();
			VehicleFragment vehicleFragment = new VehicleFragment();
			ft.replace(R.id.BaseFrame, vehicleFragment);
			ft.commit();
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Vehicle");
			break;

		case 13:
			ft = getSupportFragmentManager().beginTransaction();
			BirdsFragment birdsfragment = new BirdsFragment();
			ft.replace(R.id.BaseFrame, birdsfragment);
			ft.commit();
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Bird");
			break;

		case 14:
			ft = getSupportFragmentManager().beginTransaction();
			AnimalsFragment animalsfragment = new AnimalsFragment();
			ft.replace(R.id.BaseFrame, animalsfragment);
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Animal");
			break;

		case 15:
			ft = getSupportFragmentManager().beginTransaction();
			Color_fragment Colorfragment = new Color_fragment();
			ft.replace(R.id.BaseFrame, Colorfragment);
			ft.commit();
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "color");
			break;

		case 16:
			ft = getSupportFragmentManager().beginTransaction();
			Seasons_fragment seasonfragment = new Seasons_fragment();
			ft.replace(R.id.BaseFrame, seasonfragment);
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Season");
			break;

		case 17:
			ft = getSupportFragmentManager().beginTransaction();
			ComputerPartsFragment compartfragment = new ComputerPartsFragment();
			ft.replace(R.id.BaseFrame, compartfragment);
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "cmppart");
			break;

		case 18:
			ft = getSupportFragmentManager().beginTransaction();
			JobsFragment jobsfragment = new JobsFragment();
			ft.replace(R.id.BaseFrame, jobsfragment);
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Job");
			break;
		case 19:
			ft = getSupportFragmentManager().beginTransaction();
			School_Fragment schoolfragment = new School_Fragment();
			ft.replace(R.id.BaseFrame, schoolfragment);
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "School");
			break;

		case 20:
			ft = getSupportFragmentManager().beginTransaction();
			Body_Fragment bodyfragment = new Body_Fragment ();
			ft.replace(R.id.BaseFrame, bodyfragment);
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "bdypart");
			break;

		case 21:
			ft = getSupportFragmentManager().beginTransaction();
			Family_Fragment familyfragment = new Family_Fragment();
			ft.replace(R.id.BaseFrame, familyfragment);
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Family");
			break;

		case 22:
			ft = getSupportFragmentManager().beginTransaction();
			GoodHabbits goodhabbitfragment = new GoodHabbits();
			ft.replace(R.id.BaseFrame, goodhabbitfragment);
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "GoodHabbits");
			break;

		case 24:
			ft = getSupportFragmentManager().beginTransaction();
			Games_fragment gamefragment = new Games_fragment();
			ft.replace(R.id.BaseFrame, gamefragment);
			ft.commit();
			// logging analytics
			AnalyticsSingleton.logEvent(SubTaskActivity.this, "user_activity",
					"action", "Game");
			break;

		default:
			break;
		}
	}
		

	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}
}
