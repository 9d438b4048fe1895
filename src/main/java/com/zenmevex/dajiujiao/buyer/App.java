/*
 * Publishes the running Application as a static instance for code that has no Context.
 */
package com.zenmevex.dajiujiao.buyer;

import android.app.Application;

public class App extends Application {

    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
