/*
 * Displays one image file chosen from a path array passed in the intent, and a tap on it hands
 * that path to MyPaint for editing. onCreate decodes the file once into bmp. The share listener
 * later compresses that same bitmap to a JPEG on external storage and offers it through a system
 * chooser. The fields fpath, dir, fname and file are assigned only inside that listener.
 */
package com.torvivan.MarathiKidsApp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.torvivan.educationapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Random;

public class ViewHgImage extends Activity {

	static public int imageIndex;
	ImageView dspimg;
	Bitmap bmp;
	String fname;
	File fpath, dir, file;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridadapter1);

		Intent intent = getIntent();

		// The intent must carry a "filepath" array with an entry at index "pos", which defaults to
		// 0. A null or too-short array throws before anything is shown.
		final int pos = intent.getIntExtra("pos", 0);

		final String[] filePath = intent.getStringArrayExtra("filepath");

		dspimg = findViewById(R.id.imageView1);

		// decodeFile returns null for a file it cannot read or decode, and the view then shows no
		// image.
		bmp = BitmapFactory.decodeFile(filePath[pos]);

		Toast.makeText(ViewHgImage.this,
				"want to edit then click on image", Toast.LENGTH_LONG).show();
		
		dspimg.setImageBitmap(bmp);
		
		// tapping the image opens it in the paint editor
		dspimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// pos and filePath are final so that this anonymous listener can capture them.
				Intent toPaint = new Intent(ViewHgImage.this, MyPaint.class);
				toPaint.putExtra("activity", 2);
				toPaint.putExtra("path", filePath[pos]);
				startActivity(toPaint);

			}
		});

	}

	@Override
	public void onDestroy() {

		// CleanUp only requests garbage collection, and it runs before super.onDestroy.
		CleanUp();
		super.onDestroy();
	}

	private void CleanUp() {
		System.gc();
		Runtime.getRuntime().gc();
	}

	MenuItem.OnMenuItemClickListener ShareImageListener = new MenuItem.OnMenuItemClickListener() {

		@Override
		public boolean onMenuItemClick(MenuItem item) {

			fpath = Environment.getExternalStorageDirectory();
			dir = new File(fpath.getAbsolutePath() + "/ShareImages1/");
			
			Random random = new Random();
			// k ranges from 0 to 19, so at most twenty share files exist. A repeated k overwrites
			// the earlier file: two shares that both draw 7 each write Imgshare-7.jpeg.
			int k = random.nextInt(20);
			dir.mkdirs();
			fname = "Imgshare-"+k+".jpeg";
			file = new File(dir, fname);
			
			try {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				// This example is sharing jpeg images.
				
				
				try (OutputStream fOut = new FileOutputStream(file)) {
					// Quality 100 keeps full JPEG quality. The try-with-resources closes the
					// stream even if compress throws.
					bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
					fOut.flush();
				}

				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
				startActivity(Intent.createChooser(share, "Share Image1"));
				
			} catch (Exception e) {
			}
			// Any exception ends the try block without showing the chooser. True is returned
			// either way, marking the menu item as handled.
			return true;
		}
	};

}
