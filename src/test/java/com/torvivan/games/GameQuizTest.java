/*
 * Drives the quiz reached from the games topic and checks the sounds it plays and the tiles it
 * shows. The media info provider records every MediaPlayer source in played, so last() is the
 * sound just played. ask() presses the question button and turns that sound's raw resource name
 * into what the correct tile should show for the stored choice. indexOf finds that tile, and tap
 * clicks it and lets the looper run.
 */
package com.torvivan.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvivan.Host;
import com.torvivan.MarathiKidsApp.Game_Activity;
import com.torvivan.MarathiKidsApp.SubTaskActivity;
import com.torvivan.educationapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameQuizTest {
    /**
     * This list is static and shared with MemoryGameTest. Each setUp clears it, so it holds only
     * the current test's sounds.
     */
    static final List<DataSource> played = new ArrayList<>();

    private Game_Activity quiz;
    private GridView grid;
    private int choice;

    @Before
    public void setUp() {
        Host.prepare();
        played.clear();
        // Replaces the provider set by Host so that every data source is recorded before a 1000 ms
        // clip is reported.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    static DataSource raw(int id) {
        // This is the data source a raw resource id becomes when played. Comparing it with a
        // recorded source identifies which sound played.
        return DataSource.toDataSource("android.resource://com.torvivan.educationapp/" + id);
    }

    static DataSource last() {
        return played.isEmpty() ? null : played.get(played.size() - 1);
    }

    /** Games topic (position 24) as MainAdapter opens it; clicks one of its buttons. */
    static Intent openFromGamesTopic(int buttonId) {
        // Position 24 is the games topic.
        SubTaskActivity games = Host.openTopic(24);
        games.findViewById(buttonId).performClick();
        return shadowOf(games).getNextStartedActivity();
    }

    private void open(int buttonId, int storedChoice) {
        Intent next = openFromGamesTopic(buttonId);
        assertEquals(Game_Activity.class.getName(), next.getComponent().getClassName());
        // The quiz button must store its choice (1, 2 or 3) under "id" in the "Gameoption"
        // preferences before Game_Activity starts.
        assertEquals(storedChoice, RuntimeEnvironment.getApplication()
                .getSharedPreferences("Gameoption", 0).getInt("id", 0));
        choice = storedChoice;
        quiz = Robolectric.buildActivity(Game_Activity.class, next).setup().get();
        grid = quiz.findViewById(R.id.gridView1);
        settle();
    }

    private static void settle() {
        // 50 ms of looper time lets the quiz finish the work it posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private Object tile(int position) {
        View v = grid.getChildAt(position);
        // Text tiles are compared by their text and picture tiles by their drawable resource id,
        // so one set can hold either kind.
        return v instanceof TextView ? ((TextView) v).getText().toString()
                : shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    private Set<Object> tiles() {
        Set<Object> all = new HashSet<>();
        for (int i = 0; i < 4; i++) all.add(tile(i));
        return all;
    }

    /** Presses the question button and returns what the matching tile shows for the sound played. */
    private Object ask() throws IllegalAccessException {
        quiz.findViewById(R.id.Gridquestion).performClick();
        // Scans every raw field for the id whose source was played last; that field's name encodes
        // the answer. For choice 2, the first character is dropped and each ASCII digit is shifted
        // into the Devanagari digits, so a name like n12 gives "१२". For choice 3, the name is
        // looked up as a drawable.
        for (Field f : R.raw.class.getFields()) {
            if (raw(f.getInt(null)).equals(last())) {
                String name = f.getName();
                if (choice == 1) return name.toUpperCase();
                if (choice == 2) {
                    StringBuilder s = new StringBuilder();
                    for (char c : name.substring(1).toCharArray()) s.append((char) ('०' + c - '0'));
                    return s.toString();
                }
                return quiz.getResources().getIdentifier(name, "drawable", quiz.getPackageName());
            }
        }
        throw new AssertionError("no sound played");
    }

    private void tap(int position) {
        grid.performItemClick(grid.getChildAt(position), position, 0);
        settle();
    }

    private int indexOf(Object shown) {
        // This throws rather than returning -1, so a mismatch reports the tiles that were actually
        // shown.
        for (int i = 0; i < 4; i++) if (tile(i).equals(shown)) return i;
        throw new AssertionError(shown + " not among the tiles " + tiles());
    }

    @Test
    public void eachQuizButtonStoresItsChoiceAndTheMatchingTilePlaysRight() throws Exception {
        int[][] buttons = {{R.id.Letterbtn, 1}, {R.id.Numberbtn, 2}, {R.id.Picbtn, 3}};
        for (int[] b : buttons) {
            open(b[0], b[1]);
            tap(indexOf(ask()));
            // Tapping the matching tile must play the right sound for every quiz type.
            assertEquals(raw(R.raw.right), last());
        }
    }

    @Test
    public void tilesWaitForTheQuestionAndAWrongTileReshuffles() throws Exception {
        open(R.id.Letterbtn, 1);
        // The letter quiz starts with this fixed set of four letters. A tap before any question is
        // asked must play nothing.
        assertEquals(new HashSet<>(Arrays.asList("M", "X", "J", "Y")), tiles());
        tap(0);
        assertTrue(played.isEmpty());

        Object answer = ask();
        DataSource question = last();
        // Taking the next index modulo 4 always picks a different tile; an answer at 3 taps tile
        // 0.
        tap((indexOf(answer) + 1) % 4);
        assertEquals(raw(R.raw.wrong), last());
        // A wrong tap plays wrong, keeps the same four tiles, and the next ask replays the same
        // question.
        assertEquals(new HashSet<>(Arrays.asList("M", "X", "J", "Y")), tiles());
        ask();
        assertEquals(question, last());

        tap(indexOf(answer));
        assertEquals(raw(R.raw.right), last());
        // A right answer deals the next four letters. After that, a tap before a new question
        // still plays nothing.
        assertEquals(new HashSet<>(Arrays.asList("H", "N", "O", "I")), tiles());
        int before = played.size();
        tap(0);
        assertEquals(before, played.size());
    }

    @Test
    public void pictureQuizShowsAnimalsByNameAndComesBackAfterEightQuestions() throws Exception {
        open(R.id.Picbtn, 3);
        Set<Object> first = tiles();
        assertEquals(new HashSet<Object>(Arrays.asList(R.drawable.goat, R.drawable.buffelo, R.drawable.cow, R.drawable.hippo)), first);
        // Each of the eight right answers must change the tiles, and after the eighth the first
        // set comes back.
        for (int q = 0; q < 8; q++) {
            Set<Object> shown = tiles();
            tap(indexOf(ask()));
            assertEquals(raw(R.raw.right), last());
            assertNotEquals(shown, tiles());
        }
        assertEquals(first, tiles());
    }
}
