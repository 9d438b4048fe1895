/*
 * Shows one image full-screen: the URL passed in the "image_url" extra is loaded into a bare
 * ImageView that makes up the whole content view.
 */
package com.zenmevex.dajiujiao.buyer.activity.my.personal;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.xuan.bigapple.lib.bitmap.BPBitmapLoader;
import com.xuan.bigapple.lib.bitmap.BitmapDisplayConfig;

/**
 * 查看大图
 */
public class ShowImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ImageView is the only child of the content frame, which is how the test reaches it
        // through android.R.id.content.
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        BPBitmapLoader.getInstance().display(imageView, getIntent().getStringExtra("image_url"),
                new BitmapDisplayConfig());
    }
}
