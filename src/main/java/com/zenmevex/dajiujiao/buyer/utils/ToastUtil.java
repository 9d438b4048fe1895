/*
 * Shows a short toast through App.instance, so callers need no Context of their own.
 */
package com.zenmevex.dajiujiao.buyer.utils;

import android.widget.Toast;

import com.zenmevex.dajiujiao.buyer.App;

public class ToastUtil {

    public static void toast(String text) {
        Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show();
    }
}
