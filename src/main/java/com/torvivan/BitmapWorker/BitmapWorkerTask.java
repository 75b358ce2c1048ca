/*
 * Runs a background decode of a drawable resource id and stores the bitmap in a cache that the
 * whole process shares, keyed by the id as a string. The decode is shrunk by a power of two chosen
 * from the ImageView's layout size. While a task is loading, its ImageView is expected to show an
 * AsyncDrawable that points back at the task. onPostExecute follows that link to skip a view that
 * has since been given another task, and cancelPotentialWorker follows it to stop a task bound to
 * a different id.
 */
package com.torvivan.BitmapWorker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Decodes a picture resource off the UI thread, scaled down to its ImageView,
 * and keeps the decoded bitmaps in a memory cache shared by all galleries.
 */
public class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {

    /**
     * Capacity is one eighth of the maximum heap, counted in kilobytes, so sizeOf must also report
     * kilobytes; for example, a 256 MB heap gives 32768 KB of bitmaps.
     */
    private static final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount() / 1024;
                }
            };

    /**
     * Held weakly so a view that is discarded while the decode runs can still be garbage
     * collected.
     */
    private final WeakReference<ImageView> imageViewReference;
    private final Context context;
    private final int reqWidth;
    private final int reqHeight;
    /**
     * Stays 0 until doInBackground records the resource id, and cancelPotentialWorker cancels a
     * task whose id is still 0 whatever id it is asked about.
     */
    private int data = 0;

    public BitmapWorkerTask(ImageView imageView, Context context) {
        imageViewReference = new WeakReference<ImageView>(imageView);
        // Keeps the application context rather than an activity, so a running task does not hold a
        // finished screen in memory.
        this.context = context.getApplicationContext();
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // MATCH_PARENT and WRAP_CONTENT are negative, so such layouts give a size of 0 or less,
        // and calculateInSampleSize then decodes at full size.
        reqWidth = params != null ? params.width : 0;
        reqHeight = params != null ? params.height : 0;
    }

    @Override
    protected Bitmap doInBackground(Integer... params) {
        data = params[0];
        Resources res = context.getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight without allocating pixels;
        // inJustDecodeBounds must be reset to false, or the second decode returns no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, data, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(res, data, options);
        if (bitmap != null) {
            // Cached even when the task was cancelled, under the same String.valueOf(id) key that
            // getBitmapFromMemoryCache expects.
            memoryCache.put(String.valueOf(data), bitmap);
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (isCancelled()) {
            bitmap = null;
        }
        ImageView imageView = imageViewReference.get();
        // The view may have been reused for another picture since the task started, so only the
        // task that its current AsyncDrawable names may set the result.
        if (bitmap != null && imageView != null && getBitmapWorkerTask(imageView) == this) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Takes the resource id as a string and returns null when that id is not cached.
     */
    public static Bitmap getBitmapFromMemoryCache(String key) {
        return memoryCache.get(key);
    }

    /** Cancels the task still loading another picture into imageView; false when it already loads this one. */
    public static boolean cancelPotentialWorker(int data, ImageView imageView) {
        BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
        if (bitmapWorkerTask != null) {
            // The method returns true when there was no task or when a task for another id was
            // cancelled, telling the caller to start a new one.
            if (bitmapWorkerTask.data == 0 || bitmapWorkerTask.data != data) {
                bitmapWorkerTask.cancel(true);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null when the view is null, when its drawable is not an AsyncDrawable, or when the
     * task has been collected.
     */
    private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                return ((AsyncDrawable) drawable).getBitmapWorkerTask();
            }
        }
        return null;
    }

    /**
     * The factor doubles while half of each dimension, divided by the factor, still meets the
     * requested size. For a 2000x1500 image with 200x150 requested, it goes 1, 2, 4, 8 and stops
     * at 8, decoding about 250x187.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            int halfHeight = options.outHeight / 2;
            int halfWidth = options.outWidth / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /** The stand-in picture shown while its task runs; it remembers the task. */
    public static class AsyncDrawable extends BitmapDrawable {
        /**
         * Held weakly so the placeholder does not keep a finished task alive.
         */
        private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

        public AsyncDrawable(Resources res, Bitmap bitmap, BitmapWorkerTask bitmapWorkerTask) {
            super(res, bitmap);
            bitmapWorkerTaskReference = new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
        }

        public BitmapWorkerTask getBitmapWorkerTask() {
            return bitmapWorkerTaskReference.get();
        }
    }
}
