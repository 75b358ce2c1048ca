/*
 * A content provider used only for its onCreate, which stores the application context in a static
 * field that getInitializedContext hands to code outside any activity. Every data operation does
 * nothing, returning null or 0.
 */
package com.torvivan.utils.content_provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Created at app start (before Application#onCreate) to keep the application context for
 * singletons that are used when no activity is resumed.
 */
public class ContextInitializer extends ContentProvider {

    /**
     * Volatile so that a thread other than the one that ran onCreate sees the stored context. The
     * field is null until onCreate has run.
     */
    private static volatile Context initializedContext;

    @Override
    public boolean onCreate() {
        // Keeps the application context, which lasts as long as the process, and returns true to
        // report that the provider loaded.
        initializedContext = getContext().getApplicationContext();
        return true;
    }

    public static Context getInitializedContext() {
        return initializedContext;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // No data is served, so this query and the getType and insert calls return null, and
        // delete and update report 0 rows.
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }
}
