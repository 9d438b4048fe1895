/*
 * Maps the selected state to the int 1, which getValue returns.
 */
package com.zenmevex.dajiujiao.buyer.entity.enums;

/**
 * 购物车商品的选中状态
 */
public enum SelectEnum {
    SELECTED(1);

    private final int value;

    SelectEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
