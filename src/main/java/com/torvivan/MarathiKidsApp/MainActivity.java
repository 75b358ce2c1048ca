/*
 * Launcher screen that builds a two-column RecyclerView menu from the iconimg icons and menu
 * titles and adds an options menu to the action bar. A remote config flag can make some rows
 * full-width. The info item shows or hides an Information_Fragment in frame_container and records
 * the result in isShown, which onBackPressed reads. The no_ads item runs the in-app purchase flow
 * and recreates the activity once it completes.
 */
package com.torvivan.MarathiKidsApp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torvivan.MarathiKidsApp.Demo.GridAdapter;
import com.torvivan.adapters.ImageItem;
import com.torvivan.adapters.MainAdapter;
import com.torvivan.educationapp.R;
import com.torvivan.fragments.Information_Fragment;
import com.torvivan.utils.ChromeTabHandler;
import com.torvivan.utils.StaticHelpers;
import com.torvivan.utils.ads.ad_loader.BackPressAdLoader;
import com.torvivan.utils.purchases.InAppPurchasesHandler;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback, PermissionUtils.PermissionResultCallback{

	Thread splashthread;
	boolean status;
	public MediaPlayer mediaPlayer;
	private GridView grid;
	private String[] menuTitles;
	GridAdapter adapter;
	Information_Fragment fragment;
	boolean isShown;
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;
	SharedPreferences pref;
	boolean isShownFlag;
	SharedPreferences.Editor editor;
	private int[] sound={R.raw.title1,R.raw.title2,R.raw.title3,R.raw.title4,R.raw.title5,R.raw.title6,R.raw.title7
			,R.raw.title8,R.raw.title9,R.raw.title10,R.raw.title11,R.raw.title12,R.raw.title13,R.raw.title14,R.raw.title15
			,R.raw.title16,R.raw.title17,R.raw.title18,R.raw.title19,R.raw.title20,R.raw.title21,R.raw.title22,R.raw.title23
			,R.raw.title24,R.raw.title25,R.raw.title25,R.raw.title25};
	int index=0;
	Handler handler;
	Runnable runnable;
	int counter;
	int adCount;
	int delay;
	boolean isPermissionGranted;

	BackPressAdLoader backPressAdLoader;
	// VARIABLES OF THE PERMISSION
	ArrayList<String> permissions = new ArrayList<>();
	PermissionUtils permissionUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main);
		// Created once here and reused by every back press that is not swallowed by the info
		// panel.
		backPressAdLoader = BackPressAdLoader.init(this);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setLogo(R.drawable.ic_launcher);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		// Must be filled before getData runs at adapter creation, because getData indexes
		// menuTitles for each icon.
		menuTitles=MainActivity.this.getResources().getStringArray(R.array.menu);
		RecyclerView recyclerView = findViewById(R.id.recycler_view);
		recyclerView.setHasFixedSize(true);
		recyclerView.setItemViewCacheSize(20);
		FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
		ChromeTabHandler.warmUpChrome(this);
		MainAdapter adapter = new MainAdapter(firebaseRemoteConfig, getData());
		// Two spans per row: without a span lookup every item takes one span, so items sit two to
		// a row.
		GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
		// Read from the remote config values already held by the instance. When false, the lookup
		// below is never installed and all items stay at one column.
		boolean isVisible = firebaseRemoteConfig.getBoolean("show_gamezop_cards_marathi");
		if (isVisible) {
			layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					// view type 0 takes a single column, every other type spans the full row
					if (adapter.getItemViewType(position) == MainAdapter.ITEM_ACTIVITY) {
						return 1;
					}
					return 2;
				}
			});
		}
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
    }
	@Override
	public void onResume() {
		status = true;
		super.onResume();
	}

	public ArrayList<ImageItem> getData() {

		ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>();
		// Icons and titles are paired by index. The menu string array must have at least as many
		// entries as iconimg, or menuTitles[i] throws.
		TypedArray imgs = getResources().obtainTypedArray(R.array.iconimg);

		for (int i = 0; i < imgs.length(); i++) {
			// A default of 1 is returned for an entry that is not a resource reference.
			imageItems.add(new ImageItem(imgs.getResourceId(i, 1), menuTitles[i]));
		}
		// The TypedArray is returned to the system here and must not be read afterwards.
		imgs.recycle();
		return imageItems;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Hides the second item of R.menu.main once purchased. The menu is built per activity
		// instance, which is why restart recreates the activity after a purchase change.
		if(InAppPurchasesHandler.isPurchased()) menu.getItem(1).setVisible(false);
		 return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 
		if(item.getItemId() == R.id.action_info)
		{	
			FragmentManager fm = getSupportFragmentManager();
			
			FragmentTransaction ft = fm.beginTransaction();
			// The lookup tag matches the one used by add below, so the fragment's presence decides
			// the action and repeated taps alternate between show and hide.
			Information_Fragment frag = (Information_Fragment) fm.findFragmentByTag("tag");
			
			if (frag == null)
			{
				Information_Fragment fragment = new Information_Fragment();
			    ft.add(R.id.frame_container, fragment, "tag");
			    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			    // Kept in step with the fragment so onBackPressed can tell whether the panel is
			    // open.
			    isShown=true;
			}
			else
			{	    		
			    ft.remove(frag);
			    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
			    isShown=false;
			}
			ft.commit();
		}
		else if(item.getItemId()==R.id.no_ads){

			// This block consumes an existing purchase or starts a new one. The release block
			// below only starts a purchase. Both pass restart as the completion callback.
			StaticHelpers.runInDebug(() -> {
				if(InAppPurchasesHandler.isPurchased())
					InAppPurchasesHandler.consume(this::restart);
				else
					InAppPurchasesHandler.purchase(this, this::restart);
			});
			StaticHelpers.runInRelease(() -> InAppPurchasesHandler.purchase(this, this::restart));

		}
		return true;
	}

	/**
	 * Finishing and relaunching rebuilds the menu and the adapter, so they reflect the new
	 * purchase state.
	 */
	private void restart(){
		finish();
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
	}


	@Override
	public void onBackPressed () {
		// super.onBackPressed is never called here. While the panel is open a hint toast is shown
		// instead, and otherwise leaving is left to the ad loader.
		if (isShown) {
			Toast.makeText(getApplication(),"Click on 'i' Button Again.",Toast.LENGTH_SHORT).show();
		}else{
			backPressAdLoader.show();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void PermissionGranted(int request_code) {

	}

	@Override
	public void PartialPermissionGranted(int request_code, ArrayList<String> granted_permissions) {

	}

	@Override
	public void PermissionDenied(int request_code) {

	}

	@Override
	public void NeverAskAgain(int request_code) {

	}
}
