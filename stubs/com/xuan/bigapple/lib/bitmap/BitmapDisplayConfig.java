// Stand-in for the bigapple library's BitmapDisplayConfig, which no registry serves: the bitmaps
// shown while an image loads and when it fails.
package com.xuan.bigapple.lib.bitmap;

import android.graphics.Bitmap;

public class BitmapDisplayConfig {

    private Bitmap loadingBitmap;
    private Bitmap loadFailedBitmap;

    public Bitmap getLoadingBitmap() {
        return loadingBitmap;
    }

    public void setLoadingBitmap(Bitmap loadingBitmap) {
        this.loadingBitmap = loadingBitmap;
    }

    public Bitmap getLoadFailedBitmap() {
        return loadFailedBitmap;
    }

    public void setLoadFailedBitmap(Bitmap loadFailedBitmap) {
        this.loadFailedBitmap = loadFailedBitmap;
    }
}
