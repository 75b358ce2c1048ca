/*
 * Builds ViewPager pages from three parallel arrays, indexed by page position: image resources,
 * sound resources and caption strings. instantiateItem inflates a page, fills in its image and
 * caption, adds it to the container, and returns the page view itself as the page key. Tapping a
 * page's image plays that page's sound through one MediaPlayer per adapter, releasing the previous
 * one first. destroyItem removes the page view again.
 */
package com.torvivan.adapters;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.torvivan.educationapp.R;
import com.torvivan.fragments.ShapesFragment;

public class ViewPagerAdapter extends PagerAdapter {

    LayoutInflater layoutInflater;
    int[] images;
    int[] sounds;
    String[] text;
    Context context;
    MediaPlayer mediaPlayer;

    /**
     * sound and text need at least as many entries as images, because getCount uses only the image
     * count.
     */
    public ViewPagerAdapter(Context context, int[] images, int[] sound, String[] text) {
        this.context = context;
        this.images = images;
        this.sounds = sound;
        this.text = text;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public ViewPagerAdapter(ShapesFragment shapesFragment, ImageView fullImage1, int[] on, String[] nav_items) {


    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // The key that instantiateItem returns is the inflated page view, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = layoutInflater.inflate(R.layout.activity_view_pager_adapter, container, false);
        ImageView imageView = view.findViewById(R.id.Fullimage);
        imageView.setImageResource(images[position]);
        TextView textView = view.findViewById(R.id.pagerText);
        textView.setText(text[position]);
        container.addView(view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any earlier player is released first, so only one page sound plays at a time.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(context, sounds[position]);
                mediaPlayer.start();

            }
        });


        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast needs the root of activity_view_pager_adapter to be a LinearLayout.
        container.removeView(((LinearLayout) object));
    }
}
