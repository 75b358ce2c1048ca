package com.torvivan;

import com.squareup.picasso.PicassoProvider;
import com.torvivan.utils.content_provider.ContextInitializer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's part of a launch, as a device does it: media it can play and the manifest's content providers. */
public final class Host {
    private Host() {}

    public static void prepare() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Robolectric.setupContentProvider(PicassoProvider.class, "com.torvivan.educationapp.com.squareup.picasso");
        Robolectric.setupContentProvider(ContextInitializer.class, "com.torvivan.educationapp.contextinitializer");
    }
}
