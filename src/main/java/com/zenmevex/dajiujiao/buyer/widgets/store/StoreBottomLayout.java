/*
 * Shows a bottom sheet for one good in the store detail screen, where the buyer picks the "箱"
 * (box) or unit mode and steps the quantity with plus and minus. initUI fills the views from an
 * AllGoodInfo and Shop and wires every listener, so it must run before the buttons do anything.
 * The listeners mutate that same AllGoodInfo in place: numTv shows boxes or units, while goodCount
 * is kept in units. Each change writes the cart row through the goods-car DAO, replacing it or
 * deleting it by good id, then calls CarNumChangeReceiver.notifyReceiver so cart counts refresh.
 * changeAddLess decides after each step which of the count, minus and plus views are visible.
 */
package com.zenmevex.dajiujiao.buyer.widgets.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xuan.bigapple.lib.bitmap.BPBitmapLoader;
import com.xuan.bigapple.lib.bitmap.BitmapDisplayConfig;
import com.xuan.bigapple.lib.utils.Validators;
import com.zenmevex.dajiujiao.buyer.App;
import com.zenmevex.dajiujiao.buyer.R;
import com.zenmevex.dajiujiao.buyer.activity.my.personal.ShowImageActivity;
import com.zenmevex.dajiujiao.buyer.activity.store.StoreDetailActivity;
import com.zenmevex.dajiujiao.buyer.dao.DaoFactory;
import com.zenmevex.dajiujiao.buyer.entity.GoodsCar;
import com.zenmevex.dajiujiao.buyer.entity.enums.SelectEnum;
import com.zenmevex.dajiujiao.buyer.entity.good.AllGoodInfo;
import com.zenmevex.dajiujiao.buyer.receiver.buy.CarNumChangeReceiver;
import com.zenmevex.dajiujiao.buyer.task.data.store.shopdetails.Shop;
import com.zenmevex.dajiujiao.buyer.utils.ToastUtil;

public class StoreBottomLayout extends RelativeLayout {

    /**
     * Clicking this area outside the panel closes the sheet, as the close icon does.
     */
    private LinearLayout bottomRemainLayout;

    /**
     * Mode tabs: the selected one is disabled so it can't be clicked again, and clicking the other
     * one converts the shown count.
     */
    private TextView xiangTv;
    private TextView pingTv;

    private ImageView photoIv;
    private TextView nameTv;
    private TextView priceTv;
    private TextView remainTv;
    private TextView desTv;
    private TextView perTv;

    /**
     * Minus, count and plus views, whose visibility changeAddLess sets from the count.
     */
    private ImageView lessIv;
    private TextView numTv;
    private ImageView addIv;

    /**
     * Host screen, used to reach and hide this same layout when the sheet is closed.
     */
    private StoreDetailActivity act;

    public StoreBottomLayout(Context context) {
        super(context);
        init();
    }

    public StoreBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StoreBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The view may only be inflated inside a StoreDetailActivity; with any other context this
        // cast throws ClassCastException.
        act = (StoreDetailActivity) getContext();
        inflate(getContext(), R.layout.view_store_bottom, this);
        bottomRemainLayout = findViewById(R.id.bottomRemainLayout);
        photoIv = findViewById(R.id.photoIv);
        nameTv = findViewById(R.id.nameTv);
        priceTv = findViewById(R.id.priceTv);
        remainTv = findViewById(R.id.remainTv);
        numTv = findViewById(R.id.numTv);

        xiangTv = findViewById(R.id.xiangTv);
        pingTv = findViewById(R.id.pingTv);

        lessIv = findViewById(R.id.lessIv);
        addIv = findViewById(R.id.addIv);
        desTv = findViewById(R.id.desTv);
        perTv = findViewById(R.id.perTv);

        ImageView closeIv = findViewById(R.id.closeIv);
        closeIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the sheet; the good's state and listeners stay, and the next
                // initUI call replaces them.
                act.getStoreBottomLayout().setVisibility(View.GONE);
            }
        });
        // 点击空白处关闭
        bottomRemainLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                act.getStoreBottomLayout().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills the sheet for one good and sets up the listeners. The allGoodInfo object is captured
     * and changed by every click, so the caller sees the updated goodCount and goodType. Numeric
     * fields arrive as strings and are parsed with Integer.parseInt each time they are used.
     */
    public void initUI(final AllGoodInfo allGoodInfo, final Shop shop) {
        initImageViewDefault(photoIv, allGoodInfo.getGoodIcon(), R.drawable.ic_default);

        // A good without a unit is labelled "瓶", and that label is used in the price, stock and
        // per-box texts.
        String unit = allGoodInfo.getUnit();
        if (Validators.isEmpty(unit)) {
            unit = "瓶";
        }

        // The unit tab's label is the unit itself, so it reads "瓶" or the good's own unit.
        initTextView(pingTv, unit);
        initTextView(nameTv, allGoodInfo.getGoodName());
        initTextView(priceTv, "¥" + allGoodInfo.getGoodPrice() + "/" + unit);
        initTextView(remainTv, "库存：" + allGoodInfo.getInvertory() + unit);

        if (Validators.isEmpty(allGoodInfo.getDescription())) {
            initTextView(desTv, "暂无描述");
        } else {
            initTextView(desTv, allGoodInfo.getDescription());
        }

        initTextView(perTv, "每箱" + allGoodInfo.getBottlesPerBox() + unit);

        // 查看大图
        photoIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), ShowImageActivity.class);
                intent.putExtra("image_url", allGoodInfo.getGoodIcon());
                getContext().startActivity(intent);
            }
        });

        // 初始化界面

        // 按整箱计算
        if (allGoodInfo.getGoodType().equals("箱")) {
            // goodType "箱" starts the sheet in box mode, with the box tab highlighted and
            // disabled.
            xiangTv.setBackgroundResource(R.drawable.type_btn_select_shape);
            xiangTv.setTextColor(Color.WHITE);

            pingTv.setBackgroundResource(R.drawable.type_btn_shape);
            pingTv.setTextColor(Color.BLACK);

            xiangTv.setEnabled(false);
            pingTv.setEnabled(true);

            // 更新库存量
            String xiangNum = String.valueOf(Integer.parseInt(allGoodInfo.getInvertory())
                    / Integer.parseInt(allGoodInfo.getBottlesPerBox()));
            // Stock in boxes is floored: inventory 25 with 6 per box shows "库存：4箱".
            remainTv.setText("库存：" + xiangNum + "箱");

            // 设定goodCount为箱的数目
            String num = String.valueOf(Integer.parseInt(allGoodInfo.getGoodCount())
                    / Integer.parseInt(allGoodInfo.getBottlesPerBox()));
            // goodCount is held in units, so the shown box count is floored: 14 units at 6 per box
            // shows 2.
            initTextView(numTv, num);

            // The count passed here is what numTv shows, in boxes in this branch, so the
            // visibility check compares boxes with boxes.
            changeAddLess(num, allGoodInfo);

        } else { // 按单瓶计算
            pingTv.setBackgroundResource(R.drawable.type_btn_select_shape);
            pingTv.setTextColor(Color.WHITE);

            xiangTv.setBackgroundResource(R.drawable.type_btn_shape);
            xiangTv.setTextColor(Color.BLACK);

            pingTv.setEnabled(false);
            xiangTv.setEnabled(true);

            // 更新库存量
            remainTv.setText("库存：" + allGoodInfo.getInvertory() + unit);

            // 设定goodCount为瓶的数目
            initTextView(numTv, allGoodInfo.getGoodCount());

            // In unit mode the shown count and goodCount are the same number.
            changeAddLess(allGoodInfo.getGoodCount(), allGoodInfo);
        }

        // 对于购买箱或者瓶的update，即购买方式的切换
        xiangTv.setOnClickListener(new OnClickListener() {
            // Switching to box mode floors the shown units to whole boxes and rewrites goodCount
            // to match, so leftover units are dropped. With 14 shown and 6 per box, numTv becomes
            // 2 and goodCount becomes 12.
            @Override
            public void onClick(View v) {
                // 按整箱计算
                xiangTv.setBackgroundResource(R.drawable.type_btn_select_shape);
                xiangTv.setTextColor(Color.WHITE);

                pingTv.setBackgroundResource(R.drawable.type_btn_shape);
                pingTv.setTextColor(Color.BLACK);

                pingTv.setEnabled(true);
                xiangTv.setEnabled(false);

                // 库存将为箱规格
                String xiangRemain = String.valueOf(Integer.parseInt(allGoodInfo.getInvertory())
                        / Integer.parseInt(allGoodInfo.getBottlesPerBox()));
                remainTv.setText("库存：" + xiangRemain + "箱");

                // 取出输入框中瓶子的数量
                String pingNum = numTv.getText().toString();

                // 转换成箱子的数量
                String xiangNum = String.valueOf(Integer.parseInt(pingNum)
                        / Integer.parseInt(allGoodInfo.getBottlesPerBox()));
                numTv.setText(xiangNum);

                // 更新数据
                allGoodInfo.setGoodType("箱");
                allGoodInfo.setGoodCount(String.valueOf(Integer.parseInt(xiangNum)
                        * Integer.parseInt(allGoodInfo.getBottlesPerBox())));

                // 辅助+-号
                changeAddLess(xiangNum, allGoodInfo);

                // 数量为0则从购物车删除，否则更新
                GoodsCar goodsCar = getGoodsCarData(allGoodInfo, shop);
                // If fewer units than one box were shown, the floor gives 0 boxes and the good
                // leaves the cart.
                if (allGoodInfo.getGoodCount().equals("0")) {
                    DaoFactory.getGoodsCarDao().deleteById(allGoodInfo.getGoodId());
                } else {
                    // replace writes a whole row built from the current allGoodInfo, with the new
                    // count and type.
                    DaoFactory.getGoodsCarDao().replace(goodsCar);
                }

                // 更新购物车数量
                CarNumChangeReceiver.notifyReceiver(getContext());
            }
        });

        // 按单瓶计算
        pingTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换选中状态
                xiangTv.setBackgroundResource(R.drawable.type_btn_shape);
                xiangTv.setTextColor(Color.BLACK);

                pingTv.setBackgroundResource(R.drawable.type_btn_select_shape);
                pingTv.setTextColor(Color.WHITE);

                xiangTv.setEnabled(true);
                pingTv.setEnabled(false);

                // 库存将为瓶规格
                if (Validators.isEmpty(allGoodInfo.getUnit())) {
                    // Same "瓶" fallback as the stock text that initUI sets for an empty unit.
                    remainTv.setText("库存：" + allGoodInfo.getInvertory() + "瓶");
                } else {
                    remainTv.setText("库存：" + allGoodInfo.getInvertory() + allGoodInfo.getUnit());
                }

                // 取出输入框中箱子的数量
                String xiangNum = numTv.getText().toString();

                // 转换成瓶子的数量
                String pingNum = String.valueOf(Integer.parseInt(xiangNum)
                        * Integer.parseInt(allGoodInfo.getBottlesPerBox()));
                // Boxes become units exactly: 2 boxes at 6 per box gives 12, so this direction
                // loses nothing.
                numTv.setText(pingNum);

                // 更新数据
                allGoodInfo.setGoodCount(pingNum);
                // Unit mode stores the unit as goodType, or "瓶" as shown when the good has none.
                allGoodInfo.setGoodType(Validators.isEmpty(allGoodInfo.getUnit()) ? "瓶" : allGoodInfo.getUnit());

                // 辅助+-号
                changeAddLess(pingNum, allGoodInfo);

                // At zero the good leaves the cart, as with the box tab.
                if (!pingNum.equals("0")) {
                    GoodsCar goodsCar = getGoodsCarData(allGoodInfo, shop);
                    DaoFactory.getGoodsCarDao().replace(goodsCar);
                } else {
                    DaoFactory.getGoodsCarDao().deleteById(allGoodInfo.getGoodId());
                }

                // 更新购物车数量
                CarNumChangeReceiver.notifyReceiver(getContext());
            }
        });

        // Plus raises the shown count by one box or one unit, following the current mode.
        addIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read back from numTv, so it always follows the mode currently
                // shown.
                int n = Integer.parseInt(numTv.getText().toString());
                n += 1;
                String num = String.valueOf(n);

                // Adding is refused when the stock can't cover the new count, in units or in
                // whole boxes, so the count never passes the maximum.
                int unitsPerStep = allGoodInfo.getGoodType().equals("箱") ? Integer.parseInt(allGoodInfo.getBottlesPerBox()) : 1;
                // The check is in units: in box mode, 5 boxes at 6 per box needs 30 against an
                // inventory of 25, so the step is refused and only the toast shows.
                if (allGoodInfo.getInvertory().equals("0")
                        || n * unitsPerStep > Integer.parseInt(allGoodInfo.getInvertory())) {
                    ToastUtil.toast("抱歉，该商品库存不足。");
                } else {
                    // 改变+-号的显隐
                    changeAddLess(num, allGoodInfo);

                    // 将数据保存至商品信息
                    if (allGoodInfo.getGoodType().equals("箱")) {
                        // goodCount stays in units: 3 boxes at 6 per box stores 18.
                        allGoodInfo.setGoodCount(String.valueOf(Integer.parseInt(allGoodInfo.getBottlesPerBox()) * n));
                    } else {
                        allGoodInfo.setGoodCount(String.valueOf(n));
                    }

                    // 存入数据库
                    GoodsCar goodsCar = getGoodsCarData(allGoodInfo, shop);
                    DaoFactory.getGoodsCarDao().replace(goodsCar);
                    // numTv is set only after the row is saved; on the refused branch it keeps the
                    // old count.
                    numTv.setText(num);

                    // 更新购物车数量
                    CarNumChangeReceiver.notifyReceiver(getContext());
                }
            }
        });

        // Minus lowers the shown count by one box or unit; reaching zero takes the good out of the
        // cart.
        lessIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int m = Integer.parseInt(numTv.getText().toString());
                m -= 1;
                String num = String.valueOf(m);

                // 将数据保存至商品信息
                if (allGoodInfo.getGoodType().equals("箱")) {
                    // The same unit conversion as plus, so goodCount keeps matching the shown box
                    // count.
                    allGoodInfo.setGoodCount(String.valueOf(Integer.parseInt(allGoodInfo.getBottlesPerBox()) * m));
                } else {
                    allGoodInfo.setGoodCount(String.valueOf(m));
                }
                // 修改view
                numTv.setText(num);

                // 改变+-号的显隐
                changeAddLess(num, allGoodInfo);

                // A count of zero deletes the row instead of storing a row with count 0.
                if (m == 0) {
                    DaoFactory.getGoodsCarDao().deleteById(allGoodInfo.getGoodId());
                } else {
                    // 更新数据库
                    GoodsCar goodsCar = getGoodsCarData(allGoodInfo, shop);
                    DaoFactory.getGoodsCarDao().replace(goodsCar);
                }

                // 重新查询
                CarNumChangeReceiver.notifyReceiver(getContext());
            }
        });

    }

    /**
     * Builds a cart row from the good and its shop. The row is always marked SELECTED, and
     * goodCount is copied in units together with the type and per-box size, so the cart can
     * rebuild the count shown here.
     */
    private GoodsCar getGoodsCarData(AllGoodInfo allGoodInfo, Shop shop) {
        GoodsCar goodsCar = new GoodsCar();
        goodsCar.setShopId(shop.getId());
        goodsCar.setGoodId(allGoodInfo.getGoodId());
        goodsCar.setGoodCount(allGoodInfo.getGoodCount());
        goodsCar.setShopName(shop.getName());
        goodsCar.setGoodName(allGoodInfo.getGoodName());
        goodsCar.setGoodIcon(allGoodInfo.getGoodIcon());
        goodsCar.setGoodPrice(allGoodInfo.getGoodPrice());
        goodsCar.setGoodUpPrice(allGoodInfo.getUpPrice());
        goodsCar.setGoodType(allGoodInfo.getGoodType());
        goodsCar.setGoodBottole(allGoodInfo.getBottlesPerBox());
        // A replaced row is marked selected again on every write.
        goodsCar.setStatus(SelectEnum.SELECTED.getValue());
        return goodsCar;
    }

    // 改变+-号的显隐
    private void changeAddLess(String num, AllGoodInfo allGoodInfo) {
        // max uses the same units as num, so the equality check works in both modes.
        String max;

        // Any goodType other than "箱" is unit mode, as in initUI. Box mode's maximum is the
        // floored box count.
        if (!allGoodInfo.getGoodType().equals("箱")) { // 按单瓶计算
            // In unit mode the maximum is the whole inventory, e.g. "25".
            max = allGoodInfo.getInvertory();
        } else {
            max = String
                    .valueOf(Integer.parseInt(allGoodInfo.getInvertory()) / Integer.parseInt(allGoodInfo.getBottlesPerBox()));
        }

        // The strings are compared as text, so num must be written the same way as zero or max for
        // a branch to match.
        if (num.equals("0")) {
            numTv.setVisibility(View.GONE);
            lessIv.setVisibility(View.GONE);
            addIv.setVisibility(View.VISIBLE);
        } else if (num.equals(max)) {
            // At the stock limit the plus view is hidden, so the count can't be raised past max
            // from here.
            numTv.setVisibility(View.VISIBLE);
            lessIv.setVisibility(View.VISIBLE);
            addIv.setVisibility(View.GONE);
        } else {
            numTv.setVisibility(View.VISIBLE);
            lessIv.setVisibility(View.VISIBLE);
            addIv.setVisibility(View.VISIBLE);
        }
    }

    // 显示默认图片（已处理显示null时显示）
    public void initImageViewDefault(ImageView imageView, String url, int resid) {
        // The view is always made visible, so an empty url shows the default image rather than
        // hiding the view.
        imageView.setVisibility(View.VISIBLE);
        if (!Validators.isEmpty(url)) {
            BitmapDisplayConfig config = new BitmapDisplayConfig();
            // The same resource bitmap serves as both the loading and the failed-load image, so
            // the view never stays blank while loading.
            Bitmap defaultBitmap = BitmapFactory.decodeResource(App.instance.getResources(), resid);
            config.setLoadFailedBitmap(defaultBitmap);
            config.setLoadingBitmap(defaultBitmap);
            BPBitmapLoader.getInstance().display(imageView, url, config);
        } else {
            imageView.setImageResource(resid);
        }
    }

    // 显示内容（已处理显示null时设置不可见）
    public void initTextView(TextView textView, String text) {
        // An empty or null text hides the view instead of showing an empty label, so its layout
        // space is freed.
        if (!Validators.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
