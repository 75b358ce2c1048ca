/*
 * Launches the app the way a device does: Splash first, then the main menu. It prints the action
 * bar title and each tile's text. Splash gets three seconds of main-looper time to start the next
 * activity, and the intent it started is then used to build MainActivity.
 */
package com.torvivan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvivan.MarathiKidsApp.MainActivity;
import com.torvivan.MarathiKidsApp.Splash;
import com.torvivan.educationapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Starts Marathi Kids as a device does: Splash, then the main menu, whose tiles it prints. */
@RunWith(RobolectricTestRunner.class)
public class MarathiKidsStart {

    @Test
    public void start() {
        Host.prepare();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        RecyclerView grid = main.findViewById(R.id.recycler_view);
        // The grid is measured and laid out by hand at 720 by 20000 pixels so that every tile gets
        // a view holder. At a normal height, findViewHolderForAdapterPosition would return null
        // for tiles off screen.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 20000);

        System.out.println(main.getSupportActionBar().getTitle());
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View tile = grid.findViewHolderForAdapterPosition(i).itemView;
            TextView title = tile.findViewById(R.id.grid_text);
            // Tiles are printed numbered from 1, followed by their title text.
            System.out.println((i + 1) + ". " + title.getText());
        }
    }
}
