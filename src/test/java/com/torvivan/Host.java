package com.torvivan;

import android.content.Intent;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;
import com.torvivan.MarathiKidsApp.SubTaskActivity;
import com.torvivan.utils.content_provider.ContextInitializer;

import androidx.browser.customtabs.CustomTabsService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a launch, as a device does it: media it can play, the manifest's content providers,
 * and no browser's custom tabs service to bind.
 */
public final class Host {
    private Host() {}

    public static void prepare() {
        // Every media source reports 1000 ms and no preparation delay, so MediaPlayer.create
        // succeeds in tests.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // These authorities must match the manifest's, so each provider starts as it would on a
        // device.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.torvivan.educationapp.com.squareup.picasso");
        Robolectric.setupContentProvider(ContextInitializer.class, "com.torvivan.educationapp.contextinitializer");
        // Binding to a custom tabs service fails, as on a device without a browser that offers
        // one.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
    }

    /** Opens a topic as MainAdapter does: SubTaskActivity with the topic's position extra. */
    public static SubTaskActivity openTopic(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubTaskActivity.class)
                .putExtra("position", position);
        SubTaskActivity activity = Robolectric.buildActivity(SubTaskActivity.class, intent).setup().get();
        // Runs the tasks posted during setup, so the activity has settled when it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
