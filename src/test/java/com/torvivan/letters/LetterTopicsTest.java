/*
 * Robolectric tests for the first four menu topics. Each test opens a topic through Host.openTopic
 * and reads tile labels straight from the grid adapter. It then taps tiles and inspects the intent
 * that gets started, and clicks the info buttons to check the popup text and its close button. The
 * helpers label, tap, assertDetail and assertPopup are shared by all the tests, and Host.prepare
 * runs before each one. The last test also reads DatabaseHelper rows to check that grid position
 * and database id line up.
 */
package com.torvivan.letters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvivan.Host;
import com.torvivan.MarathiKidsApp.Detail_Activity;
import com.torvivan.MarathiKidsApp.DisplayPictureActivity;
import com.torvivan.MarathiKidsApp.MarathiBarakhadiActivity;
import com.torvivan.adapters.DatabaseHelper;
import com.torvivan.educationapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Topics 1-4 of the menu: the letter, number and Barakhadi grids, their taps and info popups. */
@RunWith(RobolectricTestRunner.class)
public class LetterTopicsTest {

    @Before
    public void setUp() {
        // Runs before every test, ahead of any Host.openTopic call.
        Host.prepare();
    }

    /**
     * Builds a fresh item view from the adapter with no recycled view, so no layout pass is
     * needed. Items that are plain TextViews are read directly, and others through their text1
     * child.
     */
    private static String label(GridView grid, int i) {
        View item = grid.getAdapter().getView(i, null, grid);
        TextView text = item instanceof TextView ? (TextView) item : item.findViewById(R.id.text1);
        return text.getText().toString();
    }

    /**
     * Fires the grid's item-click listener for position i, with id also i. It returns the next
     * intent the activity started, or null when none was started; reading it also takes it off the
     * shadow's queue.
     */
    private static Intent tap(Activity activity, int gridId, int i) {
        GridView grid = activity.findViewById(gridId);
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Extras are read with -1 as the default, so a missing extra fails instead of matching a real
     * value such as 0.
     */
    private static void assertDetail(Intent intent, int index, int grid, int indexPoint) {
        assertEquals(Detail_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(index, intent.getIntExtra("index", -1));
        assertEquals(grid, intent.getIntExtra("grid", -1));
        assertEquals(indexPoint, intent.getIntExtra("index_point", -1));
    }

    /**
     * Clicks the button and takes the newest popup the application shows. It checks the popup's
     * gettext text against the string resource, then presses getbutton and expects the popup to be
     * closed.
     */
    private static void assertPopup(Activity activity, int buttonId, int textId) {
        activity.findViewById(buttonId).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView text = popup.getContentView().findViewById(R.id.gettext);
        assertEquals(activity.getString(textId), text.getText().toString());
        popup.getContentView().findViewById(R.id.getbutton).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void marathiLetters() {
        Activity activity = Host.openTopic(1);
        GridView swar = activity.findViewById(R.id.subgrid1);
        GridView vyanjan = activity.findViewById(R.id.subgrid2);
        assertEquals(13, swar.getAdapter().getCount());
        assertEquals("अः", label(swar, 12));
        assertEquals(36, vyanjan.getAdapter().getCount());
        assertEquals("ज्ञ", label(vyanjan, 35));
        // grid and index_point pair up per topic: swar gives 1 and 0, vyanjan 2 and 1, English 3
        // and 2, numbers 4 and 3. index is the tapped position, for example 2 here.
        assertDetail(tap(activity, R.id.subgrid1, 2), 2, 1, 0);
        assertDetail(tap(activity, R.id.subgrid2, 35), 35, 2, 1);
        assertPopup(activity, R.id.btnpopup, R.string.aboutswar);
        assertPopup(activity, R.id.btnpopup1, R.string.aboutvyanjan);
    }

    @Test
    public void englishLetters() {
        Activity activity = Host.openTopic(2);
        GridView grid = activity.findViewById(R.id.Englishgrid);
        assertEquals(26, grid.getAdapter().getCount());
        assertEquals("Z", label(grid, 25));
        assertDetail(tap(activity, R.id.Englishgrid, 25), 25, 3, 2);
        assertPopup(activity, R.id.btnpopup, R.string.aboutenglish);
    }

    @Test
    public void numbersAndTheirPicture() {
        // The numbers topic reuses the Englishgrid id for its grid.
        Activity activity = Host.openTopic(4);
        GridView grid = activity.findViewById(R.id.Englishgrid);
        assertEquals(20, grid.getAdapter().getCount());
        assertEquals("२०", label(grid, 19));
        assertDetail(tap(activity, R.id.Englishgrid, 19), 19, 4, 3);

        // Here btnpopup opens DisplayPictureActivity rather than a popup. The captured intent is
        // used to build that activity, and its getbutton must finish it.
        activity.findViewById(R.id.btnpopup).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayPictureActivity.class.getName(), intent.getComponent().getClassName());
        Activity picture = Robolectric.buildActivity(DisplayPictureActivity.class, intent).setup().get();
        picture.findViewById(R.id.getbutton).performClick();
        assertTrue(picture.isFinishing());
    }

    @Test
    public void barakhadiConsonants() {
        Activity activity = Host.openTopic(3);
        GridView grid = activity.findViewById(R.id.subgrid1);
        assertEquals(34, grid.getAdapter().getCount());
        // The tapped position travels as index and the consonant itself as value: position 4 gives
        // च.
        Intent intent = tap(activity, R.id.subgrid1, 4);
        assertEquals(MarathiBarakhadiActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("index", -1));
        assertEquals("च", intent.getStringExtra("value"));
        assertPopup(activity, R.id.btnpopup, R.string.aboutbarakhadi);
    }

    /** Each consonant of the list (no ङ, ञ) finds its own twelve syllables in Barakhadi.db by its index. */
    @Test
    public void databaseRowsOfEachListedConsonant() {
        Activity activity = Host.openTopic(3);
        GridView grid = activity.findViewById(R.id.subgrid1);
        DatabaseHelper db = new DatabaseHelper(activity);
        // Row s of a consonant must equal the consonant followed by signs[s], with twelve rows in
        // this order.
        List<String> signs = Arrays.asList("", "ा", "ि", "ी", "ु", "ू", "े", "ै", "ो", "ौ", "ं", "ः");
        // The grid position is passed as the database id, so grid order and row ids must match one
        // for one.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            String consonant = label(grid, i);
            assertFalse(consonant.equals("ङ") || consonant.equals("ञ"));
            List<String> rows = db.getListById(i);
            assertEquals(12, rows.size());
            for (int s = 0; s < 12; s++) assertEquals(consonant + signs.get(s), rows.get(s));
        }
        assertEquals("क्ष", label(grid, 32));
        // 34 equals the grid's count, so this id is one past the last listed consonant and must
        // find no rows.
        assertTrue(db.getListById(34).isEmpty());
    }
}
