/*
 * Runs a finger-painting screen built around one DrawingView. onCreate wires up the palette and
 * the tool buttons, reads three brush sizes from integer resources and can load a saved picture as
 * the starting image. Palette taps, the brush and eraser dialog, the opacity dialog and the magic
 * button all change that view's colour, alpha, size and erase flag. The static paintMode records
 * whether the rainbow brush is on and can be read outside this class. Saving draws the view into a
 * PNG under the public Pictures folder, and the gallery button starts Demo.
 */
package com.torvivan.MarathiKidsApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.torvivan.educationapp.R;

import java.io.File;
import java.io.FileOutputStream;

public class MyPaint extends Activity implements OnClickListener {

	// 1 = rainbow (magic) brush, 0 = the chosen colour
	public static int paintMode = 0;

	private DrawingView drawView;
	/**
	 * currPaint is the palette button that shows the selected image, and paintClicked swaps it.
	 * The other buttons are only looked up to register this activity as their listener.
	 */
	private ImageButton currPaint, drawBtn, eraseBtn, newBtn, saveBtn, opacityBtn, magicBtn, galleryBtn;
	/**
	 * These sizes are read once in onCreate from integer resources. They are then handed to
	 * setBrushSize and setLastBrushSize.
	 */
	private float smallBrush, mediumBrush, largeBrush;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paint);

		// The field is static, so without this reset an earlier instance's magic-brush state would
		// carry over into this screen.
		paintMode = 0;
		drawView = findViewById(R.id.drawing);

		LinearLayout paintLayout = findViewById(R.id.paint_colors);
		// The palette layout's first child is the starting colour. Every palette button's tag must
		// hold a colour string, because getTag().toString() is passed straight to setColor.
		currPaint = (ImageButton) paintLayout.getChildAt(0);
		currPaint.setImageResource(R.drawable.paint_selected);

		smallBrush = getResources().getInteger(R.integer.small_size);
		mediumBrush = getResources().getInteger(R.integer.medium_size);
		largeBrush = getResources().getInteger(R.integer.large_size);

		drawBtn = findViewById(R.id.draw_btn);
		eraseBtn = findViewById(R.id.erase_btn);
		newBtn = findViewById(R.id.new_btn);
		saveBtn = findViewById(R.id.save_btn);
		opacityBtn = findViewById(R.id.opacity_btn);
		magicBtn = findViewById(R.id.magic);
		galleryBtn = findViewById(R.id.gallery);
		drawBtn.setOnClickListener(this);
		eraseBtn.setOnClickListener(this);
		newBtn.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		opacityBtn.setOnClickListener(this);
		magicBtn.setOnClickListener(this);
		galleryBtn.setOnClickListener(this);

		// Medium is the starting brush size. Only the brush dialog changes the remembered last
		// size later.
		drawView.setBrushSize(mediumBrush);
		drawView.setColor(currPaint.getTag().toString());

		// opened from a saved picture: go on drawing on it once the canvas has its size
		Intent intent = getIntent();
		// The default of 1 means a launch without the "activity" extra starts blank. If decodeFile
		// cannot read "path", bmp is null and the canvas stays empty.
		if (intent.getIntExtra("activity", 1) == 2) {
			final Bitmap bmp = BitmapFactory.decodeFile(intent.getStringExtra("path"));
			if (bmp != null) {
				drawView.post(new Runnable() {
					@Override
					public void run() {
						// The picture is stretched to the view's exact width and height, so its
						// aspect ratio is not kept.
						drawView.setImageBitmap(Bitmap.createScaledBitmap(bmp,
								drawView.getWidth(), drawView.getHeight(), true));
						drawView.invalidate();
					}
				});
			}
		}
	}

	// a colour of the palette was tapped
	public void paintClicked(View view) {
		// Any palette tap leaves magic and eraser modes, sets alpha back to 100 and restores the
		// last drawing size. For example, after erasing with the large eraser, picking a colour
		// returns to the size last chosen for drawing.
		paintMode = 0;
		drawView.setErase(false);
		drawView.setPaintAlpha(100);
		drawView.setBrushSize(drawView.getLastBrushSize());
		// Tapping the colour that is already selected still resets the modes above. It changes
		// neither the colour nor the highlight.
		if (view != currPaint) {
			ImageButton imgView = (ImageButton) view;
			drawView.setColor(view.getTag().toString());
			imgView.setImageResource(R.drawable.paint_selected);
			currPaint.setImageResource(R.drawable.paint);
			currPaint = imgView;
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.draw_btn) {
			showBrushDialog(false);
		} else if (id == R.id.erase_btn) {
			showBrushDialog(true);
		} else if (id == R.id.new_btn) {
			// Clearing needs confirmation, and only the positive button calls startNew.
			AlertDialog.Builder newDialog = new AlertDialog.Builder(this);
			newDialog.setTitle(R.string.start_new);
			newDialog.setMessage("Start new drawing (you will lose the current drawing)?");
			newDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					drawView.startNew();
					dialog.dismiss();
				}
			});
			newDialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			newDialog.show();
		} else if (id == R.id.save_btn) {
			saveDrawing();
		} else if (id == R.id.opacity_btn) {
			final Dialog seekDialog = new Dialog(this);
			seekDialog.setTitle(R.string.opacity);
			seekDialog.setContentView(R.layout.opacity_chooser);
			final TextView seekTxt = seekDialog.findViewById(R.id.opq_txt);
			final SeekBar seekOpq = seekDialog.findViewById(R.id.opacity_seek);
			// Opacity is a 0–100 percentage in the seek bar, in getPaintAlpha and in
			// setPaintAlpha; alpha 100 shows as "100%". Dragging only updates the label.
			seekOpq.setMax(100);
			int currLevel = drawView.getPaintAlpha();
			seekTxt.setText(currLevel + "%");
			seekOpq.setProgress(currLevel);
			seekOpq.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					seekTxt.setText(progress + "%");
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
			});
			Button opqBtn = seekDialog.findViewById(R.id.opq_ok);
			opqBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the OK button applies the chosen value. Closing the dialog any other
					// way leaves the alpha unchanged.
					drawView.setPaintAlpha(seekOpq.getProgress());
					seekDialog.dismiss();
				}
			});
			seekDialog.show();
		} else if (id == R.id.magic) {
			// Magic mode leaves eraser mode at the last drawing size. The palette highlight stays
			// on the old colour until a palette tap sets paintMode back to 0.
			paintMode = 1;
			drawView.setErase(false);
			drawView.setBrushSize(drawView.getLastBrushSize());
			Toast.makeText(this, "Magic brush", Toast.LENGTH_SHORT).show();
		} else if (id == R.id.gallery) {
			startActivity(new Intent(MyPaint.this, Demo.class));
		}
	}

	// brush sizes for drawing, or for the eraser
	private void showBrushDialog(final boolean erase) {
		final Dialog brushDialog = new Dialog(this);
		brushDialog.setTitle(erase ? R.string.erase : R.string.brush);
		brushDialog.setContentView(R.layout.brush_chooser);
		// These arrays run in parallel, so button i selects sizes[i]; the medium button gives
		// mediumBrush.
		int[] buttons = { R.id.small_brush, R.id.medium_brush, R.id.large_brush };
		final float[] sizes = { smallBrush, mediumBrush, largeBrush };
		for (int i = 0; i < buttons.length; i++) {
			// Each listener captures its own copy of the size.
			final float size = sizes[i];
			brushDialog.findViewById(buttons[i]).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Choosing an eraser size turns off the magic brush but does not update the
					// last brush size. Only drawing sizes are remembered for paintClicked and the
					// magic button to restore.
					if (erase) {
						paintMode = 0;
					} else {
						drawView.setLastBrushSize(size);
					}
					drawView.setErase(erase);
					drawView.setBrushSize(size);
					brushDialog.dismiss();
				}
			});
		}
		brushDialog.show();
	}

	// writes the picture into Pictures/DrawingImages1, the folder the gallery lists
	private void saveDrawing() {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
				+ File.separator + "DrawingImages1");
		// The result of mkdirs is ignored. If the folder cannot be made, FileOutputStream fails
		// and the error toast is shown.
		dir.mkdirs();
		// The current time in milliseconds keeps file names distinct from one save to the next.
		File file = new File(dir, "Drawing-" + System.currentTimeMillis() + ".png");
		// The bitmap is what the view draws, at its on-screen size, including any loaded picture
		// and strokes.
		Bitmap bitmap = Bitmap.createBitmap(drawView.getWidth(), drawView.getHeight(), Bitmap.Config.ARGB_8888);
		drawView.draw(new Canvas(bitmap));
		try {
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			Toast.makeText(this, "Drawing saved to Gallery!", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(this, "Oops! Image could not be saved.", Toast.LENGTH_SHORT).show();
		}
	}
}
