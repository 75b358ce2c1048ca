/*
 * Opens Directions directly rather than through a topic and checks that it shows the dire1 picture
 * while playing disha1, and that tapping the picture plays the sound again.
 */
package com.torvivan.words;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.torvivan.MarathiKidsApp.Directions;
import com.torvivan.educationapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class DirectionsTest {
    @Test
    public void pictureShowsSoundPlaysAndTapReplays() {
        Topic.prepare();
        Directions directions = Robolectric.buildActivity(Directions.class).setup().get();
        ImageView picture = directions.findViewById(R.id.imageView);
        assertEquals(R.raw.dire1, Topic.picture(picture));
        assertEquals(Topic.sound(R.raw.disha1), Topic.playing());

        picture.performClick();
        // The tap creates a second player, and the first must reach END, so it is released rather
        // than left beside the new one.
        assertEquals(2, Topic.players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(Topic.players.get(0)).getState());
        assertEquals(Topic.sound(R.raw.disha1), Topic.playing());
    }
}
