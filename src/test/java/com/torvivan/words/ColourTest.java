/*
 * Checks the colours topic, 15, where each of twelve buttons sets the screen background, shows the
 * Marathi colour name, plays its sound and takes the pressed mark from the button marked before.
 */
package com.torvivan.words;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torvivan.Host;
import com.torvivan.MarathiKidsApp.SubTaskActivity;
import com.torvivan.educationapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColourTest {
    /**
     * BUTTONS, COLOURS, NAMES and SOUNDS are parallel, twelve entries each: entry i of every array
     * belongs to button i, so reordering one means reordering all.
     */
    private static final int[] BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
            R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button10, R.id.button11, R.id.button12};
    private static final int[] COLOURS = {R.color.red, R.color.green, R.color.blue, R.color.pink, R.color.white,
            R.color.orange, R.color.black, R.color.silver, R.color.golden, R.color.coffee, R.color.voilet, R.color.yellow};
    private static final String[] NAMES = {"लाल", "हिरवा", "नीळा", "गुलाबी", "पांढरा", "नारंगी", "काळा", "चंदेरी",
            "सोनेरी", "तपकिरी", "जांभळा", "पिवळा"};
    private static final int[] SOUNDS = {R.raw.clr1, R.raw.clr2, R.raw.clr3, R.raw.clr4, R.raw.clr5, R.raw.clr6,
            R.raw.clr7, R.raw.clr8, R.raw.clr9, R.raw.clr10, R.raw.clr11, R.raw.clr12};

    private SubTaskActivity activity;

    @Before
    public void setUp() {
        // Resets the host and the shared player list before the topic opens, so Topic.playing
        // looks only at this test's players.
        Topic.prepare();
        activity = Host.openTopic(15);
    }

    private ImageButton button(int i) {
        return activity.findViewById(BUTTONS[i]);
    }

    @Test
    public void eachButtonSetsColourNameSoundAndMark() {
        TextView name = activity.findViewById(R.id.textView1);
        assertEquals("लाल", name.getText().toString());
        // Before any press the first name shows and button 0 already carries image_press.
        assertEquals(R.drawable.image_press, Topic.picture(button(0)));
        // the first press is on the button already marked: it stays marked
        for (int i = 0; i < 12; i++) {
            button(i).performClick();
            // The background must be a plain ColorDrawable, or the cast throws ClassCastException.
            ColorDrawable background = (ColorDrawable) activity.findViewById(R.id.main).getBackground();
            assertEquals(activity.getColor(COLOURS[i]), background.getColor());
            assertEquals(NAMES[i], name.getText().toString());
            assertEquals(Topic.sound(SOUNDS[i]), Topic.playing());
            assertEquals(R.drawable.image_press, Topic.picture(button(i)));
            if (i > 0) assertEquals(R.drawable.paint, Topic.picture(button(i - 1)));
        }
    }
}
