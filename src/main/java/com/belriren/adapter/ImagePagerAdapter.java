/*
 * Feeds a ViewPager one page per drawable resource id. Each page is inflated from pager_item, gets
 * its ImageView set to that id, is added to the container and is returned as the page key.
 * isViewFromObject matches that key by identity, and destroyItem removes it.
 */
package com.belriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.belriren.R;

public class ImagePagerAdapter extends PagerAdapter {

    private int[] imageIds;
    private Context context;
    LayoutInflater inflater;

    public ImagePagerAdapter(Context context, int[] imageIds) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageIds = imageIds;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with attachToRoot false lets the addView below attach the page exactly once.
        View view = inflater.inflate(R.layout.pager_item, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        imageView.setImageResource(imageIds[position]);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
