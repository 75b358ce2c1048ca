package com.torvivan.words;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.torvivan.Host;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Tells what a topic screen shows and plays. */
final class Topic {
    /**
     * Shared by all tests in this package: the MediaPlayers made, in the order made.
     */
    static final List<MediaPlayer> players = new ArrayList<>();

    static void prepare() {
        Host.prepare();
        // Cleared so that the counts and index 0 refer only to the current test.
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /**
     * The data source a player gets for a raw sound of the app package.
     */
    static DataSource sound(int rawId) {
        return DataSource.toDataSource("android.resource://com.torvivan.educationapp/" + rawId);
    }

    /** The sound of the last player made, if it plays. */
    static DataSource playing() {
        MediaPlayer last = players.get(players.size() - 1);
        // Null when the newest player is not playing, for example before a delayed start.
        return last.isPlaying() ? shadowOf(last).getDataSource() : null;
    }

    static int picture(ImageView view) {
        // The resource id that Robolectric records for the view's drawable.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The picture that Picasso puts into a list row, once it has arrived. */
    static int loadedPicture(ImageView view) throws InterruptedException {
        // Waits at most 250 times 20 ms, about 5 s, idling the main looper so that Picasso's
        // result can land.
        for (int i = 0; i < 250 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    private Topic() {}
}
