// Stand-in for the bigapple library's Validators, which no registry serves: only what this app calls.
package com.xuan.bigapple.lib.utils;

public class Validators {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
