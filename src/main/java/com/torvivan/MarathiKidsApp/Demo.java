/*
 * Shows the drawings saved in a pictures subfolder as a grid of images, opens a tapped image in
 * ViewHgImage, and offers Share and Delete from a long-press context menu. onCreate lists the
 * folder into filepath, hands that array to GridAdapter and wires the click listeners; it also
 * deletes the files in a second, share folder. The long-click listener stores pos before opening
 * the menu, and onContextItemSelected and deleteItem read pos to pick the file. deleteItem lists
 * the folder again and installs a new adapter, so the grid follows what is on disk.
 */
package com.torvivan.MarathiKidsApp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.torvivan.educationapp.R;

import java.io.File;
import java.util.Objects;

public class Demo extends AppCompatActivity {

    /**
     * Grid index of the last long-pressed cell, set before the context menu opens because the menu
     * callback only receives the MenuItem.
     */
    int pos;
    File file, lstfile[];
    Bitmap bmp;
    GridAdapter adapter;
    GridView gridvw;
    RelativeLayout rl;
    /**
     * filepath holds absolute paths in the order of the grid cells, so a grid position indexes it
     * directly.
     */
    private String[] filepath, flpath;
    private File[] listfile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setContentView(R.layout.layoutdemo);
        // Installs a VM policy built with no checks enabled, replacing whatever policy was active.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>Saved Images</font>"));

        gridvw = findViewById(R.id.gv2);
        rl = findViewById(R.id.myfirstrel1);

        String extStorageState = Environment.getExternalStorageState();

        // When storage is not mounted, file stays null and the check below falls back to an empty
        // path array.
        if (!extStorageState.equals(android.os.Environment.MEDIA_MOUNTED)) {
            Toast.makeText(Demo.this, "Sorry! No SD Card is found", Toast.LENGTH_LONG).show();
        } else {
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "DrawingImages1");
            // have the object build the directory structure, if needed.
            if (file.exists()) {
            } else {
                file.mkdirs();
            }
        }
        // Each branch leaves filepath non-null, so the adapter and click handler always get an
        // array; an empty folder gives a grid with zero cells.
        if (file != null && file.exists()) {

            listfile = file.listFiles();
            if (listfile != null && listfile.length != 0) {
// Create a String array for File path
                filepath = new String[listfile.length];

// Assign files path to String array
                for (int i = 0; i < listfile.length; i++) {
                    filepath[i] = listfile[i].getAbsolutePath();
                }
            } else {
                Log.e("Demo", "Directory is empty or not found.");
                filepath = new String[0];

            }
        } else {
            filepath = new String[0];
        }



        String extStorageState1 = Environment.getExternalStorageState();
        if (!extStorageState1.equals( Environment.MEDIA_MOUNTED)) {
            Toast.makeText(Demo.this, "Sorry! No SD Card is found", Toast.LENGTH_LONG).show();
        } else {
            // The field file is reused, so from here on it refers to the share folder rather than
            // the pictures folder.
            file = new File( Environment.getExternalStorageDirectory() + File.separator + "ShareImages11" );
            file.mkdirs();
        }
        if (file != null && file.isDirectory())
        {
            lstfile = file.listFiles();

            if(lstfile != null) {
                flpath = new String[lstfile.length];
                for (int i = 0; i < lstfile.length; i++) {
                    flpath[i] = lstfile[i].getAbsolutePath();
                }
                // The share folder's paths are copied into flpath, then its files are deleted on
                // every creation of this activity.
                if(file.exists()) {
                    deleteRecursive(file);
                }
                else {
                    Toast.makeText(getApplicationContext(), "फ़ाइल मौजूद नहीं है",Toast.LENGTH_SHORT).show();
                }
            }else {
                // A null listing is reported to the user as missing storage permission.
                Toast.makeText(getApplicationContext(), "Allow Marathi Status to access photos, media and files on your device by Allow to storage in settings", Toast.LENGTH_LONG).show();
            }
        }

        adapter = new GridAdapter(Demo.this,filepath);
        gridvw.setAdapter(adapter);
        gridvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the full path array with the tapped index so the viewer gets the whole
                // list and the starting position.
                startActivity(new Intent(Demo.this, ViewHgImage.class).putExtra("pos", position).putExtra("filepath", filepath));
            }
        });
        gridvw.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                pos=position;
                registerForContextMenu(gridvw);
                openContextMenu(gridvw);
                return true;
            }

        });

    }

    public boolean onContextItemSelected(MenuItem item) {
        // The action is chosen by title text, so the context_menu entries must read exactly
        // "Share" and "Delete"; returning false leaves other items to normal menu handling.
        if (item.getTitle().equals("Share")) {
            Intent shareIntent = new Intent();
            // Rebuilds filepath from listfile so that index pos maps to the same file the grid
            // shows.
            for (int i = 0; i < listfile.length; i++) {
                filepath[i] = listfile[i].getAbsolutePath();
            }
            File imgFile = new File(filepath[pos]);
            Uri path = Uri.fromFile(imgFile);
            shareIntent.setAction( Intent.ACTION_SEND );
            shareIntent.setType("image/*");
            // The FileProvider content URI replaces the file URI made above; the authority string
            // must match the provider declared for the app.
            path = FileProvider.getUriForFile(Demo.this,
                    "com.torvivan.MarathiKidsApp.provider", imgFile);
            shareIntent.putExtra(Intent.EXTRA_STREAM, path);
            Demo.this.startActivity(shareIntent);
            return true;

        } else if (item.getTitle().equals("Delete")) {
            deleteItem();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Deletes each direct child of a directory but keeps the directory itself; File.delete removes
     * only files and empty subfolders, and a non-directory argument is left untouched.
     * requireNonNull throws NullPointerException if the listing fails.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : Objects.requireNonNull(fileOrDirectory.listFiles())) {
                child.delete();
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.context_menu, menu);
        menu.setHeaderTitle("Select Action");
    }

    /**
     * Deletes the file at pos, then relists its parent and builds a new adapter, so later cells
     * shift down: deleting index 1 of [a, b, c] leaves [a, c], with c now at index 1.
     */
    public void deleteItem() {
        String filename = filepath[pos];
        File f = new File(filename);

        if (f.exists()) {
            f.delete();
        } else {
            Toast.makeText(getApplicationContext(), "No image available", Toast.LENGTH_SHORT).show();
        }

        // The parent is relisted even when the file was already gone, keeping filepath and the
        // grid in step with disk.
        listfile = f.getParentFile().listFiles();
        filepath = new String[listfile.length];
        for (int i = 0; i < listfile.length; i++) {
            filepath[i] = listfile[i].getAbsolutePath();
        }
        gridvw.setAdapter(adapter = new GridAdapter(Demo.this, filepath));
        gridvw.invalidateViews();

        Log.e("Filename", String.valueOf(f));
    }

    @Override
    public void onDestroy() {
        Log.d("Sdcard Activity ", "Destroy SDcard Activity");
        super.onDestroy();
    }

    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        return;
    }

    public class GridAdapter extends BaseAdapter {
        private String[] filepath;
        Activity activity;

        public GridAdapter(Activity activity, String[] filepath) {
            this.activity = activity;
            this.filepath = filepath;
        }

        @Override
        public int getCount() {
            // A null array counts as empty, giving zero cells.
            return (filepath == null) ? 0 : filepath.length;
        }

        @Override
        public Object getItem(int position) {
            // Position stands in for the item; callers index filepath themselves.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Viewholder gridcell;

            // A new ImageView is set up only when no recycled view is offered; a recycled one
            // already carries its layout, scale type and padding.
            if (convertView == null) {
                gridcell = new Viewholder();
                convertView = new ImageView(activity);
                gridcell.imgview = (ImageView) convertView;
                gridcell.imgview.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                gridcell.imgview.setScaleType(ImageView.ScaleType.FIT_XY);
                gridcell.imgview.setPadding(5, 5, 5, 5);
                gridcell.imgview.setAdjustViewBounds(true);
            } else {
                // A fresh holder wraps the recycled view, since none is stored on the view with a
                // tag.
                gridcell = new Viewholder();
                gridcell.imgview = (ImageView) convertView;
            }

            // Decodes the full file on every call and keeps the result in the outer bmp field;
            // decodeFile returns null for an unreadable file, and setting null clears the cell's
            // image.
            bmp = BitmapFactory.decodeFile(filepath[position]);
            gridcell.imgview.setImageBitmap(bmp);
            return gridcell.imgview;
        }

    }

    /**
     * Holder for a grid cell's ImageView, filled in on each getView call.
     */
    private class Viewholder {
        protected ImageView imgview;
    }
}
