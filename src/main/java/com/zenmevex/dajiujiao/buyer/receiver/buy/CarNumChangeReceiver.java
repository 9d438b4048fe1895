/*
 * Sends the cart-count-changed broadcast carrying the fixed ACTION string; this class registers
 * nothing and only sends.
 */
package com.zenmevex.dajiujiao.buyer.receiver.buy;

import android.content.Context;
import android.content.Intent;

/**
 * 购物车数量变化的广播
 */
public class CarNumChangeReceiver {

    public static final String ACTION = "com.zenmevex.dajiujiao.buyer.CAR_NUM_CHANGE";

    public static void notifyReceiver(Context context) {
        context.sendBroadcast(new Intent(ACTION));
    }
}
