/*
 * Plays the memory game opened from the games topic by simulating grid clicks. Each card's state
 * is read from its ViewFlipper: 0 is the back and 1 the face. PAIRS lists the matching positions
 * in the first dealt set. The sounds recorded in GameQuizTest.played show whether a pair matched,
 * missed or completed the set.
 */
package com.torvivan.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.torvivan.Host;
import com.torvivan.MarathiKidsApp.MarathiMemoryGameActivity;
import com.torvivan.educationapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MemoryGameTest {
    /** The pairs of the first card set dealt (birds). */
    private static final int[][] PAIRS = {{0, 9}, {1, 11}, {2, 15}, {3, 16}, {4, 18}, {5, 14}, {6, 10}, {7, 13}, {8, 17}, {12, 19}};

    private GridView grid;

    @Before
    public void setUp() {
        Host.prepare();
        GameQuizTest.played.clear();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            GameQuizTest.played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        Intent next = GameQuizTest.openFromGamesTopic(R.id.memory_btn);
        assertEquals(MarathiMemoryGameActivity.class.getName(), next.getComponent().getClassName());
        MarathiMemoryGameActivity game = Robolectric.buildActivity(MarathiMemoryGameActivity.class, next).setup().get();
        // Checks the screen's title text.
        assertEquals("बौद्धिक खेळ", ((TextView) game.findViewById(R.id.TitleText)).getText().toString());
        grid = game.findViewById(R.id.gridView1);
        pass(50);
    }

    private static void pass(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void flip(int position) {
        grid.performItemClick(grid.getChildAt(position), position, 0);
        // 10 ms lets the click's posted work run without reaching the delayed check that happens
        // about 300 ms later.
        pass(10);
    }

    private int face(int position) {
        return ((ViewFlipper) grid.getChildAt(position).findViewById(R.id.flipper1)).getDisplayedChild();
    }

    @Test
    public void aPairStaysOpenAndAMismatchTurnsBack() {
        assertEquals(20, grid.getChildCount());
        flip(0);
        flip(9);
        // Both cards are face up right after the second flip. The match sound arrives only after
        // the delay.
        assertEquals(2, face(0) + face(9));
        pass(300);
        assertEquals(GameQuizTest.raw(R.raw.sound_match), GameQuizTest.last());
        assertEquals(2, face(0) + face(9));
        // Tapping a card that is already matched leaves it open.
        flip(0);
        assertEquals(1, face(0));

        flip(1);
        flip(2);
        // A third card tapped while two are open stays face down. After the delay, the two
        // mismatched cards turn back.
        flip(3);
        assertEquals(2, face(1) + face(2));
        assertEquals(0, face(3));
        pass(300);
        assertEquals(GameQuizTest.raw(R.raw.sound_notmatch), GameQuizTest.last());
        assertEquals(0, face(1) + face(2) + face(3));
    }

    @Test
    public void allTenPairsDealTheNextSet() {
        for (int[] pair : PAIRS) {
            assertFalse(GameQuizTest.played.contains(GameQuizTest.raw(R.raw.right)));
            flip(pair[0]);
            flip(pair[1]);
            pass(300);
        }
        assertTrue(GameQuizTest.played.contains(GameQuizTest.raw(R.raw.right)));
        // Once the last pair plays right, 350 ms more deals a new set with every card face down.
        // In that new set, cards 0 and 9 no longer match.
        pass(350);
        int open = 0;
        for (int i = 0; i < 20; i++) open += face(i);
        assertEquals(0, open);
        flip(0);
        flip(9);
        pass(300);
        assertEquals(GameQuizTest.raw(R.raw.sound_notmatch), GameQuizTest.last());
    }
}
