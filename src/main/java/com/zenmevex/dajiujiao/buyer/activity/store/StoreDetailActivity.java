/*
 * Hosts a StoreBottomLayout as its entire content and feeds it the good and shop carried as the
 * serializable "good" and "shop" extras.
 */
package com.zenmevex.dajiujiao.buyer.activity.store;

import android.app.Activity;
import android.os.Bundle;

import com.zenmevex.dajiujiao.buyer.entity.good.AllGoodInfo;
import com.zenmevex.dajiujiao.buyer.task.data.store.shopdetails.Shop;
import com.zenmevex.dajiujiao.buyer.widgets.store.StoreBottomLayout;

/**
 * 商品详情：底部弹出层编辑该商品在购物车中的数量
 */
public class StoreDetailActivity extends Activity {

    private StoreBottomLayout storeBottomLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storeBottomLayout = new StoreBottomLayout(this);
        setContentView(storeBottomLayout);
        // A missing extra reaches initUI as null, since casting null does not throw.
        storeBottomLayout.initUI((AllGoodInfo) getIntent().getSerializableExtra("good"),
                (Shop) getIntent().getSerializableExtra("shop"));
    }

    /**
     * Lets callers such as the test read or change the sheet's visibility.
     */
    public StoreBottomLayout getStoreBottomLayout() {
        return storeBottomLayout;
    }
}
