/*
 * Checks the list topics, Marathi months (5), English months (6) and days (7): tapping a row shows
 * its name, loads its picture and plays its sound.
 */
package com.torvivan.words;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvivan.Host;
import com.torvivan.educationapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MonthsDaysTest {
    @Before
    public void setUp() {
        Topic.prepare();
    }

    /**
     * Set by each tap so a test can read that row's picture afterwards.
     */
    private View row;

    /**
     * Builds a fresh row for the position with no view to reuse, clicks the list with that row,
     * the same position and an id equal to the position, and returns the row's text from textId.
     */
    private String tap(ListView list, int position, int textId) {
        row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    @Test
    public void marathiMonthsPictureNameAndSound() throws Exception {
        ListView list = Host.openTopic(5).findViewById(R.id.ListDays);
        // Twelve rows, one per month.
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("चैत्र", tap(list, 0, R.id.Imagetext));
        assertEquals("ज्येष्ठ", tap(list, 2, R.id.Imagetext));
        // The picture arrives later, so loadedPicture idles the looper up to 250 times with 20 ms
        // sleeps before reading it, which is why the test declares Exception.
        assertEquals(R.raw.jeshth, Topic.loadedPicture((ImageView) row.findViewById(R.id.imageView1)));
        assertEquals(Topic.sound(R.raw.marathimarathi3), Topic.playing());
        // the name played before is let go
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(Topic.players.get(0)).getState());
    }

    @Test
    public void englishMonthsShowBothNames() {
        ListView list = Host.openTopic(6).findViewById(R.id.listView1);
        assertEquals(12, list.getAdapter().getCount());
        // English rows join the English and Marathi names with " / "; position 11 plays
        // englishmonth12, as sounds count from 1.
        assertEquals("December / डिसेंबर", tap(list, 11, R.id.text));
        assertEquals(Topic.sound(R.raw.englishmonth12), Topic.playing());
    }

    @Test
    public void daysPictureNameAndSound() throws Exception {
        ListView list = Host.openTopic(7).findViewById(R.id.DaysList);
        assertEquals(7, list.getAdapter().getCount());
        // Position 4 is the fifth day and plays day5.
        assertEquals("गुरुवार", tap(list, 4, R.id.Imagetext));
        assertEquals(R.raw.thusday, Topic.loadedPicture((ImageView) row.findViewById(R.id.imageView1)));
        assertEquals(Topic.sound(R.raw.day5), Topic.playing());
    }
}
