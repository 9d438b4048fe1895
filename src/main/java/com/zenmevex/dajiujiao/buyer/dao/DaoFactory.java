/*
 * Builds a new cart DAO on each call and needs App.onCreate to have run first.
 */
package com.zenmevex.dajiujiao.buyer.dao;

import com.zenmevex.dajiujiao.buyer.App;

public class DaoFactory {

    public static GoodsCarDao getGoodsCarDao() {
        return new GoodsCarDao(App.instance);
    }
}
