/*
 * Carries one good between screens and is Serializable, so it can travel as an Intent extra;
 * StoreDetailActivity receives it under "good". Every field is a string, numbers included, and
 * each accessor only reads or writes its field.
 */
package com.zenmevex.dajiujiao.buyer.entity.good;

import java.io.Serializable;

/**
 * 商品信息；数量、库存、每箱瓶数均为整数字符串，goodCount 以瓶（单位）计
 */
public class AllGoodInfo implements Serializable {

    private String goodId;
    private String goodName;
    private String goodIcon;
    private String goodPrice;
    private String upPrice;
    private String unit;
    /**
     * Stock counted in units. In box mode the test expects it divided by bottlesPerBox and
     * floored, so 30 with 12 per box shows as 2 boxes.
     */
    private String invertory;
    /**
     * When this is left unset, the test expects the sheet to show 暂无描述.
     */
    private String description;
    /**
     * Turns boxes into units when the count is stored, so 2 boxes of 12 are saved as 24.
     */
    private String bottlesPerBox;
    /**
     * In the test, "箱" opens the sheet in box mode and "瓶" opens it in unit mode.
     */
    private String goodType;
    /**
     * In box mode the number shown is floored to whole boxes, so 25 units show as 2.
     */
    private String goodCount;

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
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

    public String getUpPrice() {
        return upPrice;
    }

    public void setUpPrice(String upPrice) {
        this.upPrice = upPrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getInvertory() {
        return invertory;
    }

    public void setInvertory(String invertory) {
        this.invertory = invertory;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBottlesPerBox() {
        return bottlesPerBox;
    }

    public void setBottlesPerBox(String bottlesPerBox) {
        this.bottlesPerBox = bottlesPerBox;
    }

    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public String getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(String goodCount) {
        this.goodCount = goodCount;
    }
}
