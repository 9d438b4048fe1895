/*
 * Drives the StoreDetailActivity sheet through Robolectric and checks both its views and the
 * goods_car rows it writes. Each test builds a good with id g1, price 99 and 12 bottles per box,
 * then starts the activity with that good and a fixed shop. It clicks views by id, reads the
 * TextViews and queries the cart table directly through a new GoodsCarDao. The image tests write a
 * real 3 x 5 PNG to a temporary folder and poll until Picasso has put it in the ImageView. A test
 * may call start twice, and the second call replaces activity.
 */
package com.zenmevex.dajiujiao.buyer.widgets.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.zenmevex.dajiujiao.buyer.R;
import com.zenmevex.dajiujiao.buyer.activity.my.personal.ShowImageActivity;
import com.zenmevex.dajiujiao.buyer.activity.store.StoreDetailActivity;
import com.zenmevex.dajiujiao.buyer.dao.DaoFactory;
import com.zenmevex.dajiujiao.buyer.dao.GoodsCarDao;
import com.zenmevex.dajiujiao.buyer.entity.good.AllGoodInfo;
import com.zenmevex.dajiujiao.buyer.receiver.buy.CarNumChangeReceiver;
import com.zenmevex.dajiujiao.buyer.task.data.store.shopdetails.Shop;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Each job of the sheet, started as the host starts it: StoreDetailActivity with "good" and "shop". */
@RunWith(RobolectricTestRunner.class)
public class StoreBottomLayoutTest {

    /**
     * Gives each test a fresh folder for the PNG, which is deleted after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StoreDetailActivity activity;

    /**
     * Every good shares id g1, so within one test all cart writes go to the same row.
     */
    private static AllGoodInfo good(String type, String count, String inventory, String unit) {
        AllGoodInfo good = new AllGoodInfo();
        good.setGoodId("g1");
        good.setGoodName("茅台");
        good.setGoodPrice("99");
        good.setUnit(unit);
        good.setGoodType(type);
        good.setGoodCount(count);
        good.setInvertory(inventory);
        good.setBottlesPerBox("12");
        return good;
    }

    private void start(AllGoodInfo good) {
        Shop shop = new Shop();
        shop.setId("s1");
        shop.setName("酒铺");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class)
                .putExtra("good", good).putExtra("shop", shop);
        // setup() runs create, start and resume, so initUI has filled the views before any assert
        // runs.
        activity = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
    }

    /**
     * Reads the stored count through a new DAO and returns null when g1 has no row, which is how
     * the tests detect an item that was deleted or never written. The try-with-resources closes
     * both the cursor and the helper.
     */
    private static String cartCount() {
        try (GoodsCarDao dao = DaoFactory.getGoodsCarDao();
                Cursor cursor = dao.getReadableDatabase().rawQuery(
                        "SELECT good_count FROM goods_car WHERE good_id = ?", new String[] {"g1"})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** A 3 x 5 PNG as a file:// URL, so that it is told apart from the 16 x 16 ic_default. */
    private String imageUrl() throws Exception {
        File file = folder.newFile("good.png");
        // An all-black image; only its width is checked.
        ImageIO.write(new BufferedImage(3, 5, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.toURI().toString();
    }

    /** Picasso decodes on its own threads: real time passes, and the paused main looper is idled. */
    private static int loadedWidth(ImageView imageView) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart, and stops once the bitmap is 3 wide. It returns the
        // last width seen, so a load that never completes fails the assert after about 5 seconds.
        int width = 0;
        for (int i = 0; i < 100 && width != 3; i++) {
            Thread.sleep(50);
            // Runs main-looper tasks due within 300 ms, so that Picasso's main-thread delivery
            // into the ImageView takes place.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            Drawable drawable = imageView.getDrawable();
            width = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getWidth() : 0;
        }
        return width;
    }

    @Test
    public void opensInUnitModeWithDefaults() {
        start(good("瓶", "5", "30", ""));

        assertEquals("茅台", text(R.id.nameTv));
        // The unit is empty here, yet the price text, the stock text and the unit tab still read
        // 瓶.
        assertEquals("¥99/瓶", text(R.id.priceTv));
        assertEquals("库存：30瓶", text(R.id.remainTv));
        assertEquals("暂无描述", text(R.id.desTv));
        assertEquals("每箱12瓶", text(R.id.perTv));
        assertEquals("瓶", text(R.id.pingTv));
        assertEquals("5", text(R.id.numTv));
        // No icon is set, so the photo is expected to come from the ic_default resource.
        assertEquals(R.drawable.ic_default,
                shadowOf(((ImageView) view(R.id.photoIv)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void opensInBoxModeWithFlooredBoxesAndPhoto() throws Exception {
        // Box mode: 25 units floor to 2 boxes of 12, and stock 30 shows as 2 boxes.
        AllGoodInfo good = good("箱", "25", "30", "瓶");
        good.setDescription("53度");
        good.setGoodIcon(imageUrl());
        start(good);

        assertEquals("53度", text(R.id.desTv));
        assertEquals("库存：2箱", text(R.id.remainTv));
        assertEquals("2", text(R.id.numTv));
        assertEquals(3, loadedWidth((ImageView) view(R.id.photoIv)));
    }

    @Test
    public void tappingPhotoShowsItLarge() throws Exception {
        AllGoodInfo good = good("瓶", "1", "30", "瓶");
        good.setGoodIcon(imageUrl());
        start(good);

        click(R.id.photoIv);

        // Clicking the photo must start ShowImageActivity with the icon URL as image_url; the test
        // then builds that activity from the captured intent and checks that its image loads.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(good.getGoodIcon(), intent.getStringExtra("image_url"));
        ShowImageActivity shown = Robolectric.buildActivity(ShowImageActivity.class, intent).setup().get();
        assertEquals(3, loadedWidth((ImageView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0)));
    }

    @Test
    public void closeIconAndBlankAreaHideSheet() {
        start(good("瓶", "1", "30", "瓶"));

        click(R.id.closeIv);
        // Both the close icon and the area above the sheet hide the whole layout. The visibility
        // is reset between the two clicks, so the second click is checked on its own.
        assertEquals(View.GONE, activity.getStoreBottomLayout().getVisibility());

        activity.getStoreBottomLayout().setVisibility(View.VISIBLE);
        click(R.id.bottomRemainLayout);
        assertEquals(View.GONE, activity.getStoreBottomLayout().getVisibility());
    }

    @Test
    public void addSavesBoxesAsUnitsAndStopsAtStock() {
        Application app = RuntimeEnvironment.getApplication();
        start(good("箱", "0", "30", "瓶"));

        // Each added box saves 12 more units: 1 box is stored as "12" and 2 boxes as "24".
        click(R.id.addIv);
        assertEquals("1", text(R.id.numTv));
        assertEquals("12", cartCount());
        assertEquals(View.VISIBLE, view(R.id.addIv).getVisibility());

        click(R.id.addIv);
        assertEquals("2", text(R.id.numTv));
        assertEquals("24", cartCount());
        // Stock 30 holds only 2 whole boxes, so the add icon hides once the count reaches 2.
        assertEquals(View.GONE, view(R.id.addIv).getVisibility());
        // Index 1 must be the cart-count broadcast; any earlier broadcasts in this test come
        // before it.
        assertEquals(CarNumChangeReceiver.ACTION, shadowOf(app).getBroadcastIntents().get(1).getAction());

        // Unit mode with 1 of 2 in stock: one add reaches the stock and hides the add icon.
        start(good("瓶", "1", "2", ""));
        click(R.id.addIv);
        assertEquals(View.GONE, view(R.id.addIv).getVisibility());
    }

    @Test
    public void addWithNoStockToastsAndSavesNothing() {
        start(good("瓶", "0", "0", "瓶"));

        click(R.id.addIv);

        // With stock 0, an add only shows the out-of-stock toast and writes no row.
        assertEquals("抱歉，该商品库存不足。", ShadowToast.getTextOfLatestToast());
        assertNull(cartCount());

        // Stock 5 is under 12 bottles, so not even one box can be added.
        start(good("箱", "0", "5", "瓶"));
        click(R.id.addIv);
        assertNull(cartCount());
    }

    @Test
    public void lessSavesAndDeletesAtZero() {
        start(good("瓶", "2", "30", "瓶"));

        // Each removal rewrites the count; reaching 0 deletes the row and hides both the minus
        // icon and the number.
        click(R.id.lessIv);
        assertEquals("1", text(R.id.numTv));
        assertEquals("1", cartCount());

        click(R.id.lessIv);
        assertNull(cartCount());
        assertEquals(View.GONE, view(R.id.lessIv).getVisibility());
        assertEquals(View.GONE, view(R.id.numTv).getVisibility());
    }

    @Test
    public void boxTabFloorsUnitsToBoxesAndDeletesAtZero() {
        start(good("瓶", "25", "30", "瓶"));
        // Switching to boxes floors 25 units to 2 boxes and rewrites the row as 24, dropping the
        // spare unit.
        click(R.id.xiangTv);
        assertEquals("2", text(R.id.numTv));
        assertEquals("库存：2箱", text(R.id.remainTv));
        assertEquals("24", cartCount());

        start(good("瓶", "10", "30", "瓶"));
        click(R.id.addIv);
        assertEquals("11", cartCount());
        // 11 units make no whole box, so switching shows 0 and deletes the row.
        click(R.id.xiangTv);
        assertEquals("0", text(R.id.numTv));
        assertNull(cartCount());
    }

    @Test
    public void unitTabTurnsBoxesToUnitsAndWritesUnlessZero() {
        start(good("箱", "0", "30", "瓶"));
        // 0 boxes convert to 0 units, and nothing is written.
        click(R.id.pingTv);
        assertEquals("0", text(R.id.numTv));
        assertNull(cartCount());

        // A count of 24 shows as 2 boxes; the unit tab turns it back into 24 units, and stock 30
        // still leaves room to add.
        start(good("箱", "24", "30", "瓶"));
        click(R.id.pingTv);
        assertEquals("24", text(R.id.numTv));
        assertEquals("库存：30瓶", text(R.id.remainTv));
        assertEquals("24", cartCount());
        assertEquals(View.VISIBLE, view(R.id.addIv).getVisibility());

        // With a null unit the unit tab still works: 12 units plus one add are stored as 13.
        start(good("箱", "12", "30", null));
        click(R.id.pingTv);
        click(R.id.addIv);
        assertEquals("13", cartCount());
    }
}
