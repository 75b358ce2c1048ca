/*
 * Opens a SQLite database that SQLiteAssetHelper provides from the app's bundled assets, and reads
 * the name column of one category's rows into a list of strings.
 */
package com.torvivan.adapters;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteAssetHelper {

    public Context dbcontext;
    private static final String Database_Table = "barakhadilist";
    private static final String Key_Name = "name";
    public static final String Database_Name = "Barakhadi.db";
    private static final int Database_Version = 1;

    public DatabaseHelper(Context context) {
        super(context, Database_Name, null, Database_Version);
        this.dbcontext = context;
    }

    public List<String> getListById(int catid){
        // catid is an int, so only digits are joined into the SQL text; only one column is
        // selected, so index 0 below is the name.
        String selectQuery = "select "+Key_Name+" from "+Database_Table+" where catid="+catid;
        List<String> names = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        // With no matching rows moveToFirst is false and an empty list is returned; the cursor is
        // closed on both paths.
        if (cursor.moveToFirst()) {
            do {
                names.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return names;
    }
}
