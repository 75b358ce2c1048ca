/*
 * Exercises Detail_Activity for the four sources chosen by index_point, and
 * MarathiBarakhadiActivity. detail builds the launching intent, and playing reads an activity's
 * private MediaPlayer field by name and returns its source for comparison with sound(id). touch
 * and swipe send raw MotionEvents. pickColour picks and confirms the second swatch of the latest
 * colour dialog.
 */
package com.torvivan.letters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.torvivan.Host;
import com.torvivan.MarathiKidsApp.Detail_Activity;
import com.torvivan.MarathiKidsApp.DrawView;
import com.torvivan.MarathiKidsApp.MarathiBarakhadiActivity;
import com.torvivan.MarathiKidsApp.SubTaskActivity;
import com.torvivan.educationapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Detail_Activity (letters and numbers) and MarathiBarakhadiActivity (one consonant's syllables). */
@RunWith(RobolectricTestRunner.class)
public class LetterDetailTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.prepare();
    }

    private Detail_Activity detail(int indexPoint, int index) {
        Intent intent = new Intent(context, Detail_Activity.class)
                .putExtra("index", index).putExtra("grid", indexPoint + 1).putExtra("index_point", indexPoint);
        return Robolectric.buildActivity(Detail_Activity.class, intent).setup().get();
    }

    private static DataSource playing(Activity activity, String field) {
        MediaPlayer player = ReflectionHelpers.getField(activity, field);
        // The test fails if that field's player is not playing.
        assertTrue(player.isPlaying());
        return shadowOf(player).getDataSource();
    }

    private DataSource sound(int id) {
        return DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + id);
    }

    private static void touch(View view, int action, float x) {
        // Down time is 0 and y is fixed at 100, so only x changes and every swipe is horizontal.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 100, 0));
    }

    private static void swipe(View view, float from, float to) {
        touch(view, MotionEvent.ACTION_DOWN, from);
        touch(view, MotionEvent.ACTION_UP, to);
    }

    /** Picks the picker's second colour and confirms it; returns that colour. */
    private static int pickColour() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog view's first child holds the swatches, and child 1 is the second one.
        View swatch = ((ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).getChildAt(1);
        swatch.performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The swatch's background colour is the colour picked, which callers compare with what was
        // drawn.
        return ((ColorDrawable) swatch.getBackground()).getColor();
    }

    @Test
    public void letterDetail() {
        Detail_Activity a = detail(0, 1);
        // Index 1 of source 0 plays mswar2, so the sound names are one-based relative to the
        // index.
        assertEquals(sound(R.raw.mswar2), playing(a, "mp1"));
        a.findViewById(R.id.btnnext).performClick();
        assertEquals(sound(R.raw.mswar3), playing(a, "mp1"));
        // A right-to-left swipe (300 to 50) acts like next.
        swipe(a.findViewById(R.id.imageSwitcher1), 300, 50);
        assertEquals(sound(R.raw.mswar4), playing(a, "mp1"));
        // A left-to-right swipe goes back to mswar3, and previous then returns to mswar2.
        swipe(a.findViewById(R.id.imageSwitcher1), 50, 300);
        a.findViewById(R.id.btnprevious).performClick();
        assertEquals(sound(R.raw.mswar2), playing(a, "mp1"));
        MediaPlayer before = ReflectionHelpers.getField(a, "mp1");
        a.findViewById(R.id.btnplaysound).performClick();
        // Replaying creates a new player and releases the old one, which reaches END.
        assertFalse(before == ReflectionHelpers.getField(a, "mp1"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
        assertEquals(sound(R.raw.mswar2), playing(a, "mp1"));

        AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        a.findViewById(R.id.checkBox1).performClick();
        // Ticking the first checkbox mutes the music stream, and unticking it restores the sound.
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        a.findViewById(R.id.checkBox1).performClick();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        a.findViewById(R.id.checkBox2).performClick();
        assertEquals("येथे बोटाने गिरवण्याचा सराव करा.", ShadowToast.getTextOfLatestToast());
        // The second checkbox shows the tracing toast and makes the colour button visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.colour).getVisibility());
        a.findViewById(R.id.clear).performClick();
        ViewGroup switcher = a.findViewById(R.id.imageSwitcher1);
        // Clearing leaves a DrawView as the switcher's last child.
        assertTrue(switcher.getChildAt(switcher.getChildCount() - 1) instanceof DrawView);
        a.findViewById(R.id.colour).performClick();
        // The picked colour ends up in DrawView's static paint.
        assertEquals(pickColour(), DrawView.paint.getColor());

        a.findViewById(R.id.btnback).performClick();
        assertEquals(SubTaskActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** All four sources: the last item plays the last sound and stops next, the first stops previous. */
    @Test
    public void endsOfEachSource() {
        // Each row gives the item count, first sound and last sound for index_point 0 to 3; for
        // example, point 2 has 26 items from alpha to alphz.
        int[][] sources = {{13, R.raw.mswar1, R.raw.mswar13}, {36, R.raw.mvanj1, R.raw.mvanj36},
                {26, R.raw.alpha, R.raw.alphz}, {20, R.raw.n1, R.raw.n20}};
        for (int point = 0; point < 4; point++) {
            int[] s = sources[point];
            Detail_Activity last = detail(point, s[0] - 1);
            last.findViewById(R.id.btnnext).performClick();
            // Next on the last item shows the end toast and keeps the last sound playing; previous
            // on the first item shows the start toast.
            assertEquals("शेवटचे", ShadowToast.getTextOfLatestToast());
            assertEquals(sound(s[2]), playing(last, "mp1"));
            Detail_Activity first = detail(point, 0);
            first.findViewById(R.id.btnprevious).performClick();
            assertEquals("पहिले", ShadowToast.getTextOfLatestToast());
            assertEquals(sound(s[1]), playing(first, "mp1"));
        }
    }

    @Test
    public void barakhadiSyllables() throws Exception {
        // A 24-second clip leaves room to see the slot's seek position and its timed stop.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(24000, 0));
        Intent intent = new Intent(context, MarathiBarakhadiActivity.class).putExtra("index", 1).putExtra("value", "ख");
        ActivityController<MarathiBarakhadiActivity> screen = Robolectric.buildActivity(MarathiBarakhadiActivity.class, intent).setup();
        Activity a = screen.get();
        TextView shown = a.findViewById(R.id.Maintext);
        assertEquals("ख", shown.getText().toString());
        GridView grid = a.findViewById(R.id.gridView1);
        assertEquals(12, grid.getAdapter().getCount());

        // Clicking slot 4 changes the shown text and plays b2 from 8000 ms.
        grid.performItemClick(null, 4, 4);
        assertEquals("खु", shown.getText().toString());
        assertEquals(sound(R.raw.b2), playing(a, "mediaPlayer"));
        MediaPlayer player = ReflectionHelpers.getField(a, "mediaPlayer");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8000, player.getCurrentPosition());
        // A real sleep is used because the stop comes from a timer rather than the looper; it
        // waits up to five seconds.
        for (int i = 0; i < 50 && player.isPlaying(); i++) Thread.sleep(100); // the slot's timer stops it
        assertFalse(player.isPlaying());
        // back on the screen after it was stopped, a syllable still sounds
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // After a full pause, stop and restart of the screen, slot 0 must still play b2.
        screen.pause().stop().restart().start().resume();
        grid.performItemClick(null, 0, 0);
        assertEquals(sound(R.raw.b2), playing(a, "mediaPlayer"));

        View tracing = a.findViewById(R.id.view1);
        // A swipe on the tracing view draws a path. Tapping imageView1 clears it, and colour1 sets
        // the paint for the next path.
        swipe(tracing, 50, 200);
        assertFalse(drawn(tracing).getDrawnPath(0).isEmpty());
        a.findViewById(R.id.imageView1).performClick();
        assertTrue(drawn(tracing).getDrawnPath(0).isEmpty());
        a.findViewById(R.id.colour1).performClick();
        int colour = pickColour();
        assertEquals(colour, drawn(tracing).getDrawnPathPaint(0).getColor());
    }

    private static ShadowLegacyCanvas drawn(View view) {
        // Draws into a fresh shadowed Canvas so the recorded paths and their paints can be read
        // back.
        Canvas canvas = new Canvas();
        view.draw(canvas);
        return Shadow.extract(canvas);
    }
}
