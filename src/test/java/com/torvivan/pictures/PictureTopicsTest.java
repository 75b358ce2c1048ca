/*
 * Checks the picture topics, where a Gallery strip and a ViewPager show the same list of names:
 * moving either one moves the other and plays that item's sound, and tapping a page's picture
 * plays it again. setUp resets the host and hooks MediaPlayer creation before any topic opens, so
 * the players list holds every player's shadow in creation order. Its last entry is the one
 * expected to be playing. Selection changes and task results arrive through the main looper, so
 * each step is followed by idle before anything is asserted.
 */
package com.torvivan.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torvivan.BitmapWorker.BitmapWorkerTask;
import com.torvivan.Host;
import com.torvivan.MarathiKidsApp.SubTaskActivity;
import com.torvivan.educationapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PictureTopicsTest {

    /**
     * Filled by the create listener, in creation order, for the whole test; a new entry is how the
     * tests tell that a sound was started.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private SubTaskActivity activity;

    @Before
    public void setUp() {
        Host.prepare();
        // Hooked before any activity is built, so the first player a topic creates is captured
        // too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // the gallery's decoding tasks run at once; their results still come back through the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Opens a topic as MainAdapter does: SubTaskActivity with the tile's position + 1. */
    private static void idle() {
        // Runs everything queued on the paused main looper, such as the gallery and pager
        // selection callbacks and delivered task results, so the asserts after it see their
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertPlaying(int rawId) {
        // Only the newest player is checked, and the list must hold at least one player or get
        // throws IndexOutOfBoundsException.
        ShadowMediaPlayer last = players.get(players.size() - 1);
        // A sound is identified by the android.resource URI built from its raw id in this package,
        // compared against the data source the player was given.
        assertEquals(DataSource.toDataSource(activity, Uri.parse("android.resource://com.torvivan.educationapp/" + rawId)),
                last.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
    }

    @Test
    public void galleryAndPagerStayInStepAndTapsPlayTheName() {
        // The number is the topic position handed to SubTaskActivity; 9 opens the fruit gallery.
        activity = Host.openTopic(9); // fruits
        Gallery gallery = activity.findViewById(R.id.FruitGallery);
        ViewPager pager = activity.findViewById(R.id.viewPager);

        gallery.setSelection(3);
        idle();
        assertEquals(3, pager.getCurrentItem());
        // Positions start at 0 while the sound names start at 1, so position 3 expects
        // mfruitsound4, 5 expects mfruitsound6 and 7 expects mfruitsound8.
        assertPlaying(R.raw.mfruitsound4);

        pager.setCurrentItem(5);
        idle();
        assertEquals(5, gallery.getSelectedItemPosition());
        assertPlaying(R.raw.mfruitsound6);

        // A click on item 7 goes through the item-click path rather than the selection path, and
        // it must still move both views and play the name.
        gallery.performItemClick(gallery.getSelectedView(), 7, 7);
        idle();
        assertEquals(7, pager.getCurrentItem());
        assertEquals(7, gallery.getSelectedItemPosition());
        assertPlaying(R.raw.mfruitsound8);

        String name = activity.getResources().getStringArray(R.array.fruits)[7];
        View page = null;
        // The pager keeps only a few pages as children, in no fixed order, so the page for item 7
        // is found by its pagerText name rather than by child index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (name.contentEquals(((TextView) child.findViewById(R.id.pagerText)).getText())) page = child;
        }
        int before = players.size();
        page.findViewById(R.id.Fullimage).performClick();
        // Exactly one new player shows that the tap started the name again with a fresh player.
        assertEquals(before + 1, players.size());
        assertPlaying(R.raw.mfruitsound8);
    }

    @Test
    public void everyPictureTopicOpensWithStripPagerAndNamesOfOneLength() {
        // Each row is topic number, gallery view id and name array; the pairs are not uniform, as
        // topic 19 uses R.id.gallery and topic 20 pairs FoodGallery with R.array.body.
        int[][] topics = {
                {8, R.id.ShapeGallery, R.array.shapes}, {9, R.id.FruitGallery, R.array.fruits},
                {10, R.id.VegetableGallery, R.array.vegetables}, {11, R.id.FlowerGallery, R.array.flowers},
                {12, R.id.VehicleGallery, R.array.vehicle}, {13, R.id.BirdGallery, R.array.birdsname},
                {14, R.id.AnimalGallery, R.array.animalname}, {17, R.id.ComputerGallery, R.array.computers},
                {18, R.id.JobsGallery, R.array.jobs}, {19, R.id.gallery, R.array.School},
                {20, R.id.FoodGallery, R.array.body}};
        for (int[] topic : topics) {
            activity = Host.openTopic(topic[0]);
            String label = "topic " + topic[0];
            Gallery gallery = activity.findViewById(topic[1]);
            ViewPager pager = activity.findViewById(R.id.viewPager);
            // Both adapters must report one item per name, so the strip and pager positions line
            // up.
            int names = activity.getResources().getStringArray(topic[2]).length;
            assertEquals(label, names, gallery.getAdapter().getCount());
            assertEquals(label, names, pager.getAdapter().getCount());

            // the strip shows decoded pictures, and a picture shown once comes from the memory cache
            ImageView first = (ImageView) gallery.getChildAt(0);
            // An AsyncDrawable is the placeholder of a decode still pending, so the first tile
            // must already hold its finished picture.
            assertFalse(label, first.getDrawable() instanceof BitmapWorkerTask.AsyncDrawable);
            // getView is asked with no view to reuse, and the new tile must show a picture at once
            // rather than a new placeholder.
            ImageView again = (ImageView) gallery.getAdapter().getView(0, null, (ViewGroup) gallery);
            assertFalse(label, again.getDrawable() instanceof BitmapWorkerTask.AsyncDrawable);

            // the last page has its own sound
            int before = players.size();
            // Jumping to the last index, names - 1, must move the gallery to the same index and
            // create exactly one player.
            pager.setCurrentItem(names - 1);
            idle();
            assertEquals(label, names - 1, gallery.getSelectedItemPosition());
            assertEquals(label, before + 1, players.size());
            // The players list is never cleared between topics, which is why counts are taken
            // relative to before.
            activity.finish();
        }
    }
}
