/*
 * Checks the slide topics, family (21) and good habits (22): each is a ViewPager of fragments
 * whose page shows a picture and a sentence and plays a sound, with a check box that mutes the
 * music stream. A tap on the habits picture starts an outside viewing intent.
 */
package com.torvivan.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torvivan.Host;
import com.torvivan.MarathiKidsApp.SubTaskActivity;
import com.torvivan.educationapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SlidesTest {
    @Before
    public void setUp() {
        Topic.prepare();
    }

    /**
     * Jumps without smooth scrolling, idles so the page is built and its sound started, then
     * reaches the fragment at that position through the adapter to read its picture and text.
     */
    private static void assertPage(SubTaskActivity activity, int page, int picture, String text, int sound) {
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        View view = ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView();
        assertEquals(picture, Topic.picture((ImageView) view.findViewById(R.id.imageView)));
        assertEquals(text, ((TextView) view.findViewById(R.id.textView)).getText().toString());
        // Checked right after the jump, so the newest player must be this page's sound.
        assertEquals(Topic.sound(sound), Topic.playing());
    }

    /**
     * Two clicks must mute and then unmute STREAM_MUSIC through AudioManager.
     */
    private static void assertMuteBox(SubTaskActivity activity) {
        AudioManager audio = activity.getSystemService(AudioManager.class);
        View box = activity.findViewById(R.id.checkBox1);
        box.performClick();
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        box.performClick();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void familyPagesWithSoundAndMute() {
        SubTaskActivity activity = Host.openTopic(21);
        // Thirteen pages; the last, index 12, shows fam10 but plays famsound13, so picture and
        // sound numbers differ.
        assertEquals(13, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        assertPage(activity, 0, R.raw.fam1, "हे माझे बाबा आहेत.", R.raw.famsound1);
        assertPage(activity, 12, R.raw.fam10, "हे माझे कुटुंब आहे.", R.raw.famsound13);
        assertMuteBox(activity);
    }

    @Test
    public void familyClosedBeforeItIsShown() {
        // The intent is built by hand with position 21 so the activity can be created and
        // destroyed without ever being shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubTaskActivity.class).putExtra("position", 21);
        // the page's view and its player were never made, and closing must not need them
        Robolectric.buildActivity(SubTaskActivity.class, intent).create().destroy();
    }

    @Test
    public void goodHabitsPagesWithSoundMuteAndVideo() {
        SubTaskActivity activity = Host.openTopic(22);
        // Sixty-four pages; the last, index 63, shows h31 and plays godhbtsound65.
        assertEquals(64, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        assertPage(activity, 0, R.raw.h7, "सकाळी लवकर उठावे.", R.raw.godhbtsound1);
        assertPage(activity, 63, R.raw.h31, "वेळेचे महत्त्व जाणावे, वेळ वाया घालवू नये.", R.raw.godhbtsound65);
        assertMuteBox(activity);

        activity.findViewById(R.id.imageView).performClick();
        // getNextStartedActivity returns null if nothing was started, in which case the next line
        // throws NullPointerException.
        Intent video = shadowOf(activity).getNextStartedActivity();
        // The tap must start an ACTION_VIEW intent whose data is the expected link.
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=SvUqBE7F0KA&t=37s", video.getDataString());
    }
}
