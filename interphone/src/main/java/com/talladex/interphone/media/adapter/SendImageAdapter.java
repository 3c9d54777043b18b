package com.talladex.interphone.media.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talladex.interphone.R;
import com.talladex.interphone.utils.ChatUtils;
import com.talladex.interphone.utils.DensityUtils;

/**
 * Grid of the photos about to be sent (SendImageLayout, two or more photos): one thumbnail per
 * path.
 */
public class SendImageAdapter extends BaseAdapter {
    private final Context context;
    private final String[] images;

    public SendImageAdapter(Context context, String[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public String getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(context);
            int size = DensityUtils.dp2px(context, 80);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        Bitmap bitmap = ChatUtils.get().getBitmap(images[position]);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.default_bg);
        }
        return imageView;
    }
}
