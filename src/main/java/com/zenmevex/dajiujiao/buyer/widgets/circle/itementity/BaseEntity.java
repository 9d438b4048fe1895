package com.zenmevex.dajiujiao.buyer.widgets.circle.itementity;

/**
 * 消息实体类基类
 *
 */
public class BaseEntity {
}
