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
    Animation animation1, animation2, animation3, animation4;

    public CustomGridAdapter(Context context, int[] images, int height) {
        this.context = context;
        this.images = images;
        this.height = height;
        animation1 = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
        animation2 = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_left);
        animation3 = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
        animation4 = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_right);
    }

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
        final ViewFlipper viewFlipper1;

        if (convertView == null) {
            LayoutInflater inflater2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater2.inflate(R.layout.custom_adapter_layout, null);
        } else {
            view = convertView;
        }
        viewFlipper1 = (ViewFlipper) view.findViewById(R.id.flipper1);
        imageView = (ImageView) view.findViewById(R.id.imageView1);
        imageView2 = (ImageView) view.findViewById(R.id.imageView2);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, height));
        imageView2.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, height));
        imageView2.setBackgroundResource(images[position]);
        if (viewFlipper1.getDisplayedChild() == 0) {
            viewFlipper1.setInAnimation(animation3);
            viewFlipper1.setOutAnimation(animation4);

        } else {
            viewFlipper1.setInAnimation(animation1);
            viewFlipper1.setOutAnimation(animation2);

        }


        return view;
    }

}
