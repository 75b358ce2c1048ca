/*
 * Shows one image per grid position inside a ViewFlipper row layout, reusing an inflated row when
 * the grid passes one back. The constructor loads four slide animations once, and every row shares
 * them. For each position, getView sizes both image views to the fixed pixel height, puts
 * images[position] on the second image view, and picks an animation pair based on which child the
 * flipper is showing.
 */
package com.torvivan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.torvivan.educationapp.R;

public class CustomGridAdapter extends BaseAdapter {
    Context context;
    int[] images;
    int height;
    Animation slideInRight, slideOutToLeft, slideInLeft, slideOutToRight;

    public CustomGridAdapter(Context context, int[] images, int height) {
        this.context = context;
        this.images = images;
        this.height = height;
        slideInRight = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
        slideOutToLeft = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_left);
        slideInLeft = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
        slideOutToRight = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_right);
    }

    /**
     * The row count is the length of the image array.
     */
    @Override
    public int getCount() {
        return images.length;
    }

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
        View view;
        ImageView imageView, imageView2;
        final ViewFlipper viewFlipper;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.custom_adapter_layout, null);
        } else {
            view = convertView;
        }
        // Views are looked up again on every call, so a recycled row is fully reconfigured rather
        // than trusted from its last position.
        viewFlipper = view.findViewById(R.id.flipper1);
        imageView = view.findViewById(R.id.imageView1);
        imageView2 = view.findViewById(R.id.imageView2);
        // RelativeLayout.LayoutParams assume both image views sit directly in a RelativeLayout;
        // the width fills the parent and the height is the constructor's pixel value.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, height));
        imageView2.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, height));
        // Only the second image view gets the image, as its background rather than its source.
        imageView2.setBackgroundResource(images[position]);
        // These calls only choose the animations used the next time the flipper changes child;
        // getView itself never changes the displayed child. On child 0 the next change slides in
        // from the left and out to the right, and on any other child the reverse.
        if (viewFlipper.getDisplayedChild() == 0) {
            viewFlipper.setInAnimation(slideInLeft);
            viewFlipper.setOutAnimation(slideOutToRight);

        } else {
            viewFlipper.setInAnimation(slideInRight);
            viewFlipper.setOutAnimation(slideOutToLeft);

        }


        return view;
    }

}
