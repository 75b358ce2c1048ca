/*
 * Checks the seasons topic, 16, which steps through summer, rainy and winter by previous and next
 * buttons and by horizontal swipes on the BaseFrame fragment, changing the title, picture and
 * sound each time. The first sound does not start on opening, so tests advance the main looper
 * clock by a second before expecting it. Closing the screen before then must still release that
 * player.
 */
package com.torvivan.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvivan.Host;
import com.torvivan.MarathiKidsApp.SubTaskActivity;
import com.torvivan.educationapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SeasonsTest {
    private SubTaskActivity activity;

    @Before
    public void setUp() {
        Topic.prepare();
        activity = Host.openTopic(16);
    }

    /**
     * Sends a down and an up 10 ms apart at y 200; moving to a smaller x goes to the next season
     * and moving to a larger x to the previous one, as the walk below traces.
     */
    private void swipe(float from, float to) {
        // The touches go to the root view of the fragment in BaseFrame, so that fragment must have
        // a view.
        View screen = activity.getSupportFragmentManager().findFragmentById(R.id.BaseFrame).getView();
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 200, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, to, 200, 0));
    }

    private int picture() {
        return Topic.picture((ImageView) activity.findViewById(R.id.Seasonimage));
    }

    private void assertSeason(String name, int picture, int sound) {
        assertEquals(name, ((TextView) activity.findViewById(R.id.monthstext)).getText().toString());
        assertEquals(picture, picture());
        assertEquals(Topic.sound(sound), Topic.playing());
    }

    @Test
    public void buttonsAndSwipeWalkTheSeasons() {
        // A player already exists, since playing reads the last one, but it has not started yet.
        assertNull(Topic.playing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSeason("उन्हाळा / Summer", R.raw.summer, R.raw.season1);
        assertEquals("महिने [ फेब्रुवारी - मार्च - एप्रिल - मे ]",
                ((TextView) activity.findViewById(R.id.seasontext)).getText().toString());

        // imageButton2 goes forward and imageButton1 goes back through summer, rainy and winter.
        activity.findViewById(R.id.imageButton2).performClick();
        assertSeason("पावसाळा / Rainy", R.raw.rainy, R.raw.season3);
        swipe(400, 100);
        assertSeason("हिवाळा / Winter", R.raw.wintter, R.raw.season2);
        activity.findViewById(R.id.imageButton1).performClick();
        assertSeason("पावसाळा / Rainy", R.raw.rainy, R.raw.season3);
        swipe(100, 400);
        // The clock is advanced again before summer's sound is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSeason("उन्हाळा / Summer", R.raw.summer, R.raw.season1);
    }

    @Test
    public void leavingBeforeTheFirstSoundStarts() {
        // Taken before the fragment goes, and it relies on a player having been made at opening.
        MediaPlayer first = Topic.players.get(0);
        // commitNow removes the fragment at once, then the clock passes the delay, and the first
        // player must end up in END.
        activity.getSupportFragmentManager().beginTransaction()
                .remove(activity.getSupportFragmentManager().findFragmentById(R.id.BaseFrame)).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void endsShowToastsAndStay() {
        // Going back from the first season shows the "first" toast and keeps the summer picture.
        activity.findViewById(R.id.imageButton1).performClick();
        assertEquals("पहिले", ShadowToast.getTextOfLatestToast());
        assertEquals(R.raw.summer, picture());

        // From summer, two swipes reach winter and the third hits the end, showing the "last"
        // toast and staying on winter.
        for (int i = 0; i < 3; i++) swipe(400, 100);
        assertEquals("शेवटचे", ShadowToast.getTextOfLatestToast());
        assertEquals(R.raw.wintter, picture());
    }
}
