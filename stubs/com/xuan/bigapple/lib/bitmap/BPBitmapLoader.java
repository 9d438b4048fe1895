// Stand-in for the bigapple library's image loader, which no registry serves: it hands each load
// on to Picasso, with the config's bitmaps, where set, as placeholder and error image.
package com.xuan.bigapple.lib.bitmap;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class BPBitmapLoader {

    private static final BPBitmapLoader INSTANCE = new BPBitmapLoader();

    public static BPBitmapLoader getInstance() {
        return INSTANCE;
    }

    public void display(ImageView imageView, String url, BitmapDisplayConfig config) {
        RequestCreator request = Picasso.with(imageView.getContext()).load(url);
        if (config.getLoadingBitmap() != null) {
            request.placeholder(new BitmapDrawable(imageView.getResources(), config.getLoadingBitmap()));
        }
        if (config.getLoadFailedBitmap() != null) {
            request.error(new BitmapDrawable(imageView.getResources(), config.getLoadFailedBitmap()));
        }
        request.into(imageView);
    }
}
