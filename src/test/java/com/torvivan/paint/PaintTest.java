/*
 * Robolectric tests of the paint screen and its gallery. MyPaint is opened with an activity extra
 * of 1 for a new drawing, or 2 together with a picture path. Strokes are drawn with synthetic
 * touches, and the paint of the drawn path is read back from a shadow canvas. Saves are expected
 * as PNG files in DrawingImages1 under the public Pictures folder, which Demo lists for sharing,
 * deleting and opening in ViewHgImage. A tap in ViewHgImage returns to MyPaint. setUp mounts
 * external storage and fixes the folder before each test.
 */
package com.torvivan.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torvivan.Host;
import com.torvivan.MarathiKidsApp.Demo;
import com.torvivan.MarathiKidsApp.DrawingView;
import com.torvivan.MarathiKidsApp.MyPaint;
import com.torvivan.MarathiKidsApp.ViewHgImage;
import com.torvivan.educationapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PaintTest {
    /**
     * Set in setUp after the storage shadows, so it points under the mounted directory.
     */
    private File folder;

    @Before
    public void setUp() {
        Host.prepare();
        // a device with mounted storage, Pictures under it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The public directory root becomes the external storage directory, so Pictures resolves
        // beneath it.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "DrawingImages1");
    }

    /**
     * Builds MyPaint with the given activity and path extras, then idles the looper so that posted
     * work runs before the test draws.
     */
    private MyPaint openPaint(int activity, String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPaint.class)
                .putExtra("activity", activity).putExtra("path", path);
        MyPaint paint = Robolectric.buildActivity(MyPaint.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return paint;
    }

    /**
     * Down time, event time and meta state are all 0; only the action and the position matter
     * here.
     */
    private static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    // the paint of the stroke under the finger, as the view draws it
    private static Paint stroke(DrawingView v) {
        // A down at (10,10) and a move to (60,80) leave a path in progress. Drawing the view at
        // that moment captures it as path 0, and the up then ends the stroke.
        touch(v, MotionEvent.ACTION_DOWN, 10, 10);
        touch(v, MotionEvent.ACTION_MOVE, 60, 80);
        Canvas canvas = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        v.draw(canvas);
        touch(v, MotionEvent.ACTION_UP, 60, 80);
        // Two points confirm that path 0 is this gesture's path.
        assertEquals(2, shadowOf(shadowOf(canvas).getDrawnPath(0)).getPoints().size());
        return shadowOf(canvas).getDrawnPathPaint(0);
    }

    /**
     * Opens the brush dialog of the draw or erase button, then clicks a size in it.
     */
    private static void pickBrush(MyPaint paint, int button, int size) {
        paint.findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(size).performClick();
    }

    /**
     * Draws the view into a new bitmap and returns the pixel at (5,5).
     */
    private static int pixelShown(DrawingView v) {
        Bitmap shown = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shown));
        return shown.getPixel(5, 5);
    }

    /**
     * Sorted so that indexes keep the same order between calls.
     */
    private File[] saved() {
        File[] files = folder.listFiles();
        Arrays.sort(files);
        return files;
    }

    @Test
    public void paintDrawsWithPaletteBrushesOpacityMagicAndSaves() {
        MyPaint paint = openPaint(1, "ghgh");
        DrawingView drawing = paint.findViewById(R.id.drawing);
        LinearLayout palette = paint.findViewById(R.id.paint_colors);
        assertEquals(12, palette.getChildCount());
        palette.getChildAt(2).performClick();
        // Each swatch's tag holds its colour string, which becomes the stroke colour.
        assertEquals(Color.parseColor((String) palette.getChildAt(2).getTag()), stroke(drawing).getColor());

        pickBrush(paint, R.id.draw_btn, R.id.large_brush);
        // The large brush gives width 30 and the small brush 10; the eraser paints white.
        assertEquals(30f, stroke(drawing).getStrokeWidth(), 0.01f);
        pickBrush(paint, R.id.erase_btn, R.id.small_brush);
        Paint eraser = stroke(drawing);
        assertEquals(Color.WHITE, eraser.getColor());
        assertEquals(10f, eraser.getStrokeWidth(), 0.01f);
        palette.getChildAt(2).performClick();  // back to the colour, with the last brush size
        assertEquals(0xFFFF0000, stroke(drawing).getColor());
        assertEquals(30f, stroke(drawing).getStrokeWidth(), 0.01f);

        paint.findViewById(R.id.opacity_btn).performClick();
        Dialog opacity = ShadowDialog.getLatestDialog();
        assertEquals("100%", ((TextView) opacity.findViewById(R.id.opq_txt)).getText().toString());
        ((SeekBar) opacity.findViewById(R.id.opacity_seek)).setProgress(50);
        assertEquals("50%", ((TextView) opacity.findViewById(R.id.opq_txt)).getText().toString());
        opacity.findViewById(R.id.opq_ok).performClick();
        // Progress 50 of 100 maps to alpha 128, half of 255 rounded.
        assertEquals(128, stroke(drawing).getAlpha());

        // Magic sets the static paintMode to 1 and changes the colour stroke by stroke: the first
        // is (0,255,0) and the next (2,255,0). Both are fully opaque despite the 50% opacity, and
        // a swatch click sets the mode back to 0.
        paint.findViewById(R.id.magic).performClick();
        assertEquals(1, MyPaint.paintMode);
        assertEquals(Color.rgb(0, 255, 0), stroke(drawing).getColor());
        assertEquals(Color.rgb(2, 255, 0), stroke(drawing).getColor());
        palette.getChildAt(0).performClick();
        assertEquals(0, MyPaint.paintMode);

        // One save gives one PNG as wide as the view, plus a toast.
        paint.findViewById(R.id.save_btn).performClick();
        File[] files = saved();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".png"));
        Bitmap picture = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(drawing.getWidth(), picture.getWidth());
        assertEquals("Drawing saved to Gallery!", ShadowToast.getTextOfLatestToast());

        // The gallery button starts Demo.
        paint.findViewById(R.id.gallery).performClick();
        assertEquals(Demo.class.getName(), shadowOf(paint).getNextStartedActivity().getComponent().getClassName());
    }

    private static void contextAction(Demo demo, GridView grid, int position, String title) {
        // Calls the long-click listener directly, with the child at that position.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(position), position, position);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        // Share is item 0 and Delete is item 1 of the context menu.
        int item = title.equals("Share") ? 0 : 1;
        assertEquals(title, menu.getListView().getAdapter().getItem(item).toString());
        shadowOf(menu.getListView()).performItemClick(item);
        // Idling runs any work the chosen action posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void galleryListsSavedPicturesToShareAndDelete() {
        MyPaint paint = openPaint(1, "ghgh");
        paint.findViewById(R.id.save_btn).performClick();
        // A second passes between the saves, so two files are written.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        paint.findViewById(R.id.save_btn).performClick();
        File[] files = saved();
        assertEquals(2, files.length);

        paint.findViewById(R.id.gallery).performClick();
        Demo demo = Robolectric.buildActivity(Demo.class, shadowOf(paint).getNextStartedActivity()).setup().get();
        GridView grid = demo.findViewById(R.id.gv2);
        assertEquals(2, grid.getAdapter().getCount());

        contextAction(demo, grid, 0, "Share");
        Intent share = shadowOf(demo).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // The picture is shared as a content URI under the app's file provider authority.
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.torvivan.MarathiKidsApp.provider", uri.getAuthority());

        // Delete removes the item from the grid and its file from the folder.
        contextAction(demo, grid, 1, "Delete");
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(1, folder.listFiles().length);
    }

    @Test
    public void galleryWithoutStorageSaysSoAndListsNothing() {
        // With storage unmounted, Demo shows a toast and an empty grid.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Demo demo = Robolectric.buildActivity(Demo.class).setup().get();
        assertEquals("Sorry! No SD Card is found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((GridView) demo.findViewById(R.id.gv2)).getAdapter().getCount());
    }

    @Test
    public void savedPictureOpensInPaintToGoOnDrawing() throws Exception {
        // A 310 by 370 red PNG is written straight into the folder, as a save would leave it.
        folder.mkdirs();
        Bitmap red = Bitmap.createBitmap(310, 370, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File picture = new File(folder, "Drawing-1.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Demo demo = Robolectric.buildActivity(Demo.class).setup().get();
        GridView grid = demo.findViewById(R.id.gv2);
        // An item click at position 0 opens ViewHgImage with the picture.
        grid.performItemClick(null, 0, 0);
        Intent intent = shadowOf(demo).getNextStartedActivity();
        assertEquals(ViewHgImage.class.getName(), intent.getComponent().getClassName());
        ViewHgImage view = Robolectric.buildActivity(ViewHgImage.class, intent).setup().get();
        ImageView shown = view.findViewById(R.id.imageView1);
        assertEquals(Color.RED, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(5, 5));

        // Tapping the picture opens MyPaint with activity 2 and the file path.
        shown.performClick();
        Intent edit = shadowOf(view).getNextStartedActivity();
        assertEquals(MyPaint.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("activity", 0));
        MyPaint paint = openPaint(2, edit.getStringExtra("path"));
        DrawingView drawing = paint.findViewById(R.id.drawing);
        // The opened picture becomes the canvas background, so pixel (5,5) is red.
        assertEquals(Color.RED, pixelShown(drawing));

        // strokes go on top; a save keeps the picture as a new file
        stroke(drawing);
        paint.findViewById(R.id.save_btn).performClick();
        File[] files = saved();
        assertEquals(2, files.length);
        // A second file now sits beside Drawing-1.png, and the file at index 1 of the sorted list
        // is red at (5,5).
        assertEquals(Color.RED, BitmapFactory.decodeFile(files[1].getPath()).getPixel(5, 5));

        // New asks for confirmation, and the positive button closes that dialog.
        paint.findViewById(R.id.new_btn).performClick();
        AlertDialog startNew = (AlertDialog) ShadowDialog.getLatestDialog();
        startNew.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(startNew.isShowing());
    }
}
