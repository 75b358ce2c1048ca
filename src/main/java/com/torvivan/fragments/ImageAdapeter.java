/*
 * Feeds a Gallery with square thumbnails for an array of resource ids, loading each bitmap through
 * BitmapWorkerTask and its memory cache. getView recycles ImageViews through a ViewHolder tag.
 * loadBitmap either shows a cached bitmap at once or shows a downsampled placeholder while a
 * background task decodes the image.
 */
package com.torvivan.fragments;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.torvivan.BitmapWorker.BitmapWorkerTask;
import com.torvivan.educationapp.R;

class ImageAdapeter extends BaseAdapter {
    private Context context;
    int[] list;
    /**
     * Background resource read from the Mygallery styled attribute; 0 when the theme supplies
     * none, which leaves items with no background.
     */
    int itembackground;
    int height;
    Bitmap placeholder;
    BitmapFactory.Options options;


    public ImageAdapeter(Context context, int[] list,int height) {
        this.context = context;
        this.list=list;
        this.height=height;
        options = new BitmapFactory.Options();
        TypedArray imageAttrbution  = context.obtainStyledAttributes(R.styleable.Mygallery);
        itembackground = imageAttrbution.getResourceId(R.styleable.Mygallery_android_galleryItemBackground,0);
        imageAttrbution.recycle();
      
    }
    @Override
    public int getCount() {
        return list.length;
    }

    /**
     * Item and id are fixed values; the fragments' listeners use only the position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;


        if(convertView ==null){
            convertView=new ImageView(context);
            holder  = new ViewHolder();
            holder.imageView = (ImageView) convertView;
            // Each thumbnail is a square of one fifth the screen height, e.g. a 1920 px screen
            // gives 384 x 384.
            holder.imageView.setLayoutParams(new Gallery.LayoutParams(height/5, height/5));
            holder.imageView.setBackgroundResource(itembackground);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            options.inJustDecodeBounds = false;
            // Sample size 4 decodes the placeholder at a quarter of its width and height, one
            // sixteenth of the pixels; it is decoded again for each new view and kept in the
            // shared field.
            options.inSampleSize = 4;
            placeholder = BitmapFactory.decodeResource(context.getResources(),R.drawable.placeholder,options);

            convertView.setTag(holder);
        }else {

            holder = (ViewHolder) convertView.getTag();

        }

        loadBitmap(list[position],holder.imageView);


        return convertView;
    }

    public void loadBitmap(int image, ImageView imageView) {
        final String imageKey = String.valueOf(image);


        // Work goes ahead only when BitmapWorkerTask.cancelPotentialWorker returns true for this
        // image and view; otherwise the view is left as it is.
        if (BitmapWorkerTask.cancelPotentialWorker(image, imageView)) {
            final BitmapWorkerTask task = new BitmapWorkerTask(imageView,context);
            final Bitmap bitmap = task.getBitmapFromMemoryCache(imageKey);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                // On a cache miss the view shows the placeholder inside an AsyncDrawable that
                // holds the task, and the task then decodes the resource id in the background.
                final BitmapWorkerTask.AsyncDrawable asyncDrawable =
                        new BitmapWorkerTask.AsyncDrawable(context.getResources(),  placeholder, task);
                imageView.setImageDrawable(asyncDrawable);
                task.execute(image);
            }
        }
    }

    static class ViewHolder {
        ImageView imageView;
    }
}
