/*
 * Robolectric tests of the main menu path: Splash leads to MainActivity, whose two-column grid of
 * tiles plays a title sound and then opens a topic screen after a delay. Every third tap also
 * checks for a loaded interstitial. Further tests cover the info fragment toggle, the remove-ads
 * menu item, the exit dialog, the optional games card, the banner holder and the analytics event
 * of a topic screen. Several tests change static state that outlives a test: MainAdapter.adIndex,
 * AdmobHandler.interstitialAd, the purchase preferences, system properties and
 * ChromeTabHandler.gameZopUrl. They set it first or put it back in finally blocks.
 */
package com.torvivan.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torvivan.Host;
import com.torvivan.MarathiKidsApp.Directions;
import com.torvivan.MarathiKidsApp.MainActivity;
import com.torvivan.MarathiKidsApp.MyPaint;
import com.torvivan.MarathiKidsApp.Splash;
import com.torvivan.MarathiKidsApp.SubTaskActivity;
import com.torvivan.adapters.MainAdapter;
import com.torvivan.educationapp.R;
import com.torvivan.fragments.FruitsFragment;
import com.torvivan.fragments.Information_Fragment;
import com.torvivan.utils.ChromeTabHandler;
import com.torvivan.utils.ads.networks.admob.AdmobHandler;
import com.torvivan.utils.purchases.InAppPurchasesHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * Expected from the exit dialog's banner click, and written back into
     * ChromeTabHandler.gameZopUrl after the games-card test.
     */
    private static final String GAMES_URL = "https://games.example";
    /**
     * Set as the gamezop_url_marathi system property; the games card must open this URL.
     */
    private static final String MARATHI_GAMES_URL = "https://games.example/marathi";

    @Before
    public void setUp() {
        Host.prepare();
    }

    /**
     * Moves the main looper's clock forward by ms and runs each task posted for that span, which
     * is how the delayed navigation is reached.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * setup() takes the activity through create, start and resume, so the grid exists on return.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static RecyclerView grid(MainActivity a) {
        return a.findViewById(R.id.recycler_view);
    }

    /** Lays the whole grid out at once so that every tile has its view. */
    private static View tile(RecyclerView rv, int position) {
        // An exact 720 by 20000 pixel size leaves room for every row, so each position has a bound
        // view holder. At a normal screen height, off-screen tiles would have no holder and
        // reading itemView would throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void splashOpensMainMenuWith26Tiles() {
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        // Two seconds are enough for the splash to finish itself and start MainActivity.
        idle(2000);
        assertTrue(splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the intent the splash sent, as a real launch would be.
        MainActivity a = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(a.getSupportActionBar().isShowing());
        RecyclerView rv = grid(a);
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        String[] titles = a.getResources().getStringArray(R.array.menu);
        TypedArray icons = a.getResources().obtainTypedArray(R.array.iconimg);
        assertEquals(26, titles.length);
        assertEquals(26, rv.getAdapter().getItemCount());
        for (int i = 0; i < 26; i++) {
            assertEquals(titles[i], ((TextView) tile(rv, i).findViewById(R.id.grid_text)).getText().toString());
            // Each data item's getBitmap holds the drawable id from iconimg at the same index.
            assertEquals(icons.getResourceId(i, 0), a.getData().get(i).getBitmap());
        }
        // A TypedArray must be recycled after use.
        icons.recycle();
    }

    @Test
    public void tileTapPlaysTitleThenOpensItsScreenAndEveryThirdTapChecksInterstitial() throws Exception {
        // adIndex is a private static counter in MainAdapter, so it keeps its value between tests.
        // Setting it to 0 makes this test's three taps count from the start.
        Field adIndex = MainAdapter.class.getDeclaredField("adIndex");
        adIndex.setAccessible(true);
        adIndex.setInt(null, 0);
        MainActivity a = main();
        RecyclerView rv = grid(a);

        tile(rv, 0).performClick();
        // Tile position 0 plays title1 and tile 22 plays title23, so the sound number is the
        // position plus one.
        assertEquals(R.raw.title1, shadowOf(MainAdapter.mediaPlayer).getSourceResId());
        assertTrue(MainAdapter.mediaPlayer.isPlaying());
        // The screen opens only after the sound: nothing has started at 1000 ms, and by 1900 ms
        // SubTaskActivity has started with position extra 1, again the position plus one.
        idle(1000);
        assertNull(shadowOf(a).getNextStartedActivity());
        idle(900);
        Intent topic = shadowOf(a).getNextStartedActivity();
        assertEquals(SubTaskActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(1, topic.getIntExtra("position", 0));

        // Second tap: tile 22 opens Directions within 1000 ms.
        tile(rv, 22).performClick();
        assertEquals(R.raw.title23, shadowOf(MainAdapter.mediaPlayer).getSourceResId());
        idle(1000);
        assertEquals(Directions.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // third tap: no interstitial is loaded, so the screen opens at once and the count restarts
        tile(rv, 24).performClick();
        idle(1000);
        Intent paint = shadowOf(a).getNextStartedActivity();
        assertEquals(MyPaint.class.getName(), paint.getComponent().getClassName());
        // Tile 24 opens MyPaint with activity 1, the value PaintTest uses for a new drawing.
        assertEquals(1, paint.getIntExtra("activity", 0));
        assertEquals(0, adIndex.getInt(null));

        // Tile 25 needs no idle: the Play Store developer page opens at once through ACTION_VIEW.
        tile(rv, 25).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer"));
    }

    /** An interstitial that the ad network has loaded: it records that it was shown. */
    static class LoadedInterstitial extends InterstitialAd {
        /**
         * Kept so the test can fire the dismissal itself.
         */
        FullScreenContentCallback callback;
        /**
         * Null until show is called.
         */
        Activity shownOn;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shownOn = activity;
        }
    }

    @Test
    public void thirdTapWithLoadedInterstitialShowsItAndOpensTopicWhenDismissed() throws Exception {
        Field adIndex = MainAdapter.class.getDeclaredField("adIndex");
        adIndex.setAccessible(true);
        // A count of 2 makes the next tap the third.
        adIndex.setInt(null, 2);
        LoadedInterstitial ad = new LoadedInterstitial();
        // The static slot is cleared in finally so that later tests find no loaded ad.
        AdmobHandler.interstitialAd = ad;
        try {
            MainActivity a = main();
            // Tile 8 would open position 9.
            tile(grid(a), 8).performClick();
            idle(1000);
            // The ad is shown on the main activity and the static slot is emptied, while the topic
            // screen waits.
            assertSame(a, ad.shownOn);
            assertNull(AdmobHandler.interstitialAd);
            assertNull(shadowOf(a).getNextStartedActivity());

            // Only dismissing the ad starts SubTaskActivity, with position 9.
            ad.callback.onAdDismissedFullScreenContent();
            Intent topic = shadowOf(a).getNextStartedActivity();
            assertEquals(9, topic.getIntExtra("position", 0));
        } finally {
            AdmobHandler.interstitialAd = null;
        }
    }

    @Test
    public void infoTogglesAndBackWhileShownGivesToast() {
        MainActivity a = main();
        shadowOf(a).clickMenuItem(R.id.action_info);
        // A short idle lets the fragment transaction commit.
        idle(100);
        // The info item puts Information_Fragment into frame_container under the tag "tag".
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("tag");
        assertTrue(f instanceof Information_Fragment);
        assertEquals(R.id.frame_container, f.getId());
        TextView detail = f.getView().findViewById(R.id.Appdetail);
        assertEquals(a.getString(R.string.Appdetail), detail.getText().toString());
        assertNotNull(detail.getTypeface());

        // While the fragment is shown, back gives a toast and no exit dialog.
        a.onBackPressed();
        assertEquals("Click on 'i' Button Again.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // A second click on the info item removes the fragment again.
        shadowOf(a).clickMenuItem(R.id.action_info);
        idle(100);
        assertNull(a.getSupportFragmentManager().findFragmentByTag("tag"));
    }

    @Test
    public void removeAdsStaysUnpaidWithoutStoreAndPurchasedHidesItemAndAds() throws Exception {
        MainActivity a = main();
        // With no billing store in the test, the purchase flow ends without a purchase and the
        // activity stays open.
        shadowOf(a).clickMenuItem(R.id.no_ads);
        idle(1000);
        assertFalse(InAppPurchasesHandler.isPurchased());
        assertFalse(a.isFinishing());

        // Reaches the singleton's private preferences to mark ads as removed. commit writes at
        // once, before the next activity reads the flag.
        Field single = InAppPurchasesHandler.class.getDeclaredField("singleton");
        single.setAccessible(true);
        Field store = InAppPurchasesHandler.class.getDeclaredField("sharedPreferences");
        store.setAccessible(true);
        SharedPreferences prefs = (SharedPreferences) store.get(single.get(null));
        prefs.edit().putBoolean("isAdRemoved", true).commit();
        try {
            // Clears earlier logs so the check below sees only this activity's messages.
            ShadowLog.reset();
            MainActivity b = main();
            // The options menu is built on a RoboMenu so that the no_ads item can be inspected.
            Menu menu = new RoboMenu(b);
            b.onCreateOptionsMenu(menu);
            assertFalse(menu.findItem(R.id.no_ads).isVisible());
            idle(1000);
            assertTrue(ShadowLog.getLogsForTag("KidsApp").stream()
                    .anyMatch(l -> l.msg.startsWith("Ads are Removed by User with IAP")));
            // With ads removed, the banner holder gets no child.
            assertEquals(0, ((ViewGroup) b.findViewById(R.id.banner_holder)).getChildCount());
        } finally {
            // Reset so that later tests run with ads not removed.
            prefs.edit().putBoolean("isAdRemoved", false).commit();
        }
    }

    @Test
    public void backGivesExitDialogWithGamesBanner() {
        MainActivity a = main();
        a.onBackPressed();
        // Back on the main menu shows the Exit App dialog.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("Exit App", ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        // The dialog's image banner opens GAMES_URL.
        d.findViewById(R.id.image_banner).performClick();
        assertEquals(GAMES_URL, shadowOf(a).getNextStartedActivity().getDataString());

        // The negative button dismisses the dialog and keeps the activity open. A second back
        // followed by the positive button finishes it.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());

        a.onBackPressed();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(a.isFinishing());
    }

    @Test
    public void gamesCardSpansRowAndOpensGamesInBrowserOrCustomTab() {
        // Both properties are set before main() builds the activity, so its grid is created with
        // the card.
        System.setProperty("show_gamezop_cards_marathi", "true");
        System.setProperty("gamezop_url_marathi", MARATHI_GAMES_URL);
        try {
            MainActivity a = main();
            RecyclerView rv = grid(a);
            GridLayoutManager lm = (GridLayoutManager) rv.getLayoutManager();
            // There are 27 items: the 26 tiles plus one games card at position 12. The card's span
            // size of 2 fills a whole row of the two-column grid, while position 13 is an ordinary
            // one-span tile.
            assertEquals(27, rv.getAdapter().getItemCount());
            assertEquals(MainAdapter.ITEM_GAMEZOP, rv.getAdapter().getItemViewType(12));
            assertEquals(2, lm.getSpanSizeLookup().getSpanSize(12));
            assertEquals(1, lm.getSpanSizeLookup().getSpanSize(13));
            assertEquals("पक्षी", ((TextView) tile(rv, 13).findViewById(R.id.grid_text)).getText().toString());

            View card = tile(rv, 12).findViewById(R.id.cardView);
            // With no Chrome package installed, the card opens the URL as a plain intent.
            card.performClick();
            Intent browser = shadowOf(a).getNextStartedActivity();
            assertEquals(MARATHI_GAMES_URL, browser.getDataString());

            // Once a package named com.android.chrome is installed, the same click goes through a
            // custom tab, whose intent carries the customtabs session extra.
            PackageInfo chrome = new PackageInfo();
            chrome.packageName = "com.android.chrome";
            shadowOf(a.getPackageManager()).installPackage(chrome);
            card.performClick();
            Intent tab = shadowOf(a).getNextStartedActivity();
            assertEquals(MARATHI_GAMES_URL, tab.getDataString());
            assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        } finally {
            System.clearProperty("show_gamezop_cards_marathi");
            System.clearProperty("gamezop_url_marathi");
            // Clears the properties and sets the static games URL back to GAMES_URL, which the
            // exit-dialog test expects.
            ReflectionHelpers.setStaticField(ChromeTabHandler.class, "gameZopUrl", GAMES_URL);
        }
    }

    @Test
    public void bannerHolderStaysEmptyAndIsDisposedOnDestroy() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // After 1500 ms no banner has been added.
        idle(1500);
        ViewGroup holder = c.get().findViewById(R.id.banner_holder);
        assertEquals(0, holder.getChildCount());
        // An AdView added by hand must be removed when the activity is destroyed.
        holder.addView(new AdView(c.get()));
        c.pause().stop().destroy();
        assertEquals(0, holder.getChildCount());
    }

    @Test
    public void openingTopicLogsUsageEventAndShowsItsFragment() {
        // LOGGED is a static list on FirebaseAnalytics; clearing it makes the last entry this
        // activity's event.
        FirebaseAnalytics.LOGGED.clear();
        // Position 9, the one tile 8 sends, shows FruitsFragment and logs en_user_activity with
        // action Fruit.
        SubTaskActivity s = Robolectric.buildActivity(SubTaskActivity.class,
                new Intent().putExtra("position", 9)).setup().get();
        assertTrue(s.getSupportFragmentManager().findFragmentById(R.id.BaseFrame) instanceof FruitsFragment);
        Pair<String, Bundle> event = FirebaseAnalytics.LOGGED.get(FirebaseAnalytics.LOGGED.size() - 1);
        assertEquals("en_user_activity", event.first);
        assertEquals("Fruit", event.second.getString("action"));
    }
}
