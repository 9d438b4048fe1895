/*
 * Stores the shopping cart in the goods_car table of buyer.db, one row per good keyed by good_id.
 * replace writes a full row and overwrites any row with the same good_id, and deleteById removes
 * one row. Each call opens the database and closes the helper in a finally block, so no connection
 * is held between calls. Every column but status is text, so counts and prices are stored as
 * strings.
 */
package com.zenmevex.dajiujiao.buyer.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenmevex.dajiujiao.buyer.entity.GoodsCar;

/**
 * 购物车表，每件商品一行，以 good_id 为主键
 */
public class GoodsCarDao extends SQLiteOpenHelper {

    public static final String TABLE = "goods_car";

    public GoodsCarDao(Context context) {
        super(context, "buyer.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (good_id TEXT PRIMARY KEY, shop_id TEXT, shop_name TEXT,"
                + " good_name TEXT, good_icon TEXT, good_price TEXT, good_up_price TEXT, good_type TEXT,"
                + " good_bottole TEXT, good_count TEXT, status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // 写入或覆盖该商品的一行
    public void replace(GoodsCar goodsCar) {
        ContentValues values = new ContentValues();
        values.put("good_id", goodsCar.getGoodId());
        values.put("shop_id", goodsCar.getShopId());
        values.put("shop_name", goodsCar.getShopName());
        values.put("good_name", goodsCar.getGoodName());
        values.put("good_icon", goodsCar.getGoodIcon());
        values.put("good_price", goodsCar.getGoodPrice());
        values.put("good_up_price", goodsCar.getGoodUpPrice());
        values.put("good_type", goodsCar.getGoodType());
        values.put("good_bottole", goodsCar.getGoodBottole());
        values.put("good_count", goodsCar.getGoodCount());
        values.put("status", goodsCar.getStatus());
        try {
            // SQLite's replace deletes any row with a matching good_id before inserting, so one
            // good never has two rows.
            getWritableDatabase().replace(TABLE, null, values);
        } finally {
            close();
        }
    }

    public void deleteById(String goodId) {
        try {
            // Deleting an id that has no row changes nothing.
            getWritableDatabase().delete(TABLE, "good_id = ?", new String[] {goodId});
        } finally {
            close();
        }
    }
}
