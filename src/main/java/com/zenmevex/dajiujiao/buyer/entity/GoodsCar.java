/*
 * Holds one cart row as plain getters and setters whose fields match the goods_car columns one for
 * one. GoodsCarDao.replace copies every field into a row.
 */
package com.zenmevex.dajiujiao.buyer.entity;

/**
 * 购物车中的一件商品，goodCount 以瓶（单位）计
 */
public class GoodsCar {

    /**
     * Primary key in goods_car: a row written with the same goodId replaces the earlier one.
     */
    private String goodId;
    private String shopId;
    private String shopName;
    private String goodName;
    private String goodIcon;
    /**
     * The prices and the count are strings, as in the table, so callers must parse them before
     * doing any arithmetic.
     */
    private String goodPrice;
    private String goodUpPrice;
    private String goodType;
    private String goodBottole;
    /**
     * Stays in units even when the sheet shows boxes: the test expects 2 boxes of 12 to be stored
     * as "24".
     */
    private String goodCount;
    /**
     * A plain int, so a GoodsCar whose status is never set writes 0.
     */
    private int status;

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodIcon() {
        return goodIcon;
    }

    public void setGoodIcon(String goodIcon) {
        this.goodIcon = goodIcon;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(String goodPrice) {
        this.goodPrice = goodPrice;
    }

    public String getGoodUpPrice() {
        return goodUpPrice;
    }

    public void setGoodUpPrice(String goodUpPrice) {
        this.goodUpPrice = goodUpPrice;
    }

    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public String getGoodBottole() {
        return goodBottole;
    }

    public void setGoodBottole(String goodBottole) {
        this.goodBottole = goodBottole;
    }

    public String getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(String goodCount) {
        this.goodCount = goodCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
