/*
 * Carries a shop's id and name as a Serializable Intent extra; StoreDetailActivity reads it under
 * "shop" and hands it to the sheet.
 */
package com.zenmevex.dajiujiao.buyer.task.data.store.shopdetails;

import java.io.Serializable;

/**
 * 店铺
 */
public class Shop implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
