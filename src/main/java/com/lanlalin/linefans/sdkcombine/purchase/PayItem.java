/*
 * Catalogue of purchasable items, each pairing an SDK pay code with a drawable, a display name, a
 * quantity and a price. There are two sets: the first has membership terms and coin bundles, and
 * the second, marked _ALT, has a smaller list of both. itemId is the item's position in its group,
 * so ids repeat across groups and sets and do not identify an item alone. payCode is the string
 * that reaches the SMS SDK's order call. All fields are public and mutable.
 */
package com.lanlalin.linefans.sdkcombine.purchase;

import com.lanlalin.linefans.R;

public class PayItem {

    /**
     * For memberships, quantity is months; the price is 5 per month for one to three months, then
     * 20 for six and 30 for twelve.
     */
    public static final PayItem MONTH_1 = new PayItem(0, "30000853818026", R.drawable.member_month_1, "一个月会员", 1, 5);
    public static final PayItem MONTH_2 = new PayItem(1, "30000853818027", R.drawable.member_month_2, "二个月会员", 2, 10);
    public static final PayItem MONTH_3 = new PayItem(2, "30000853818028", R.drawable.member_month_3, "三个月会员", 3, 15);
    public static final PayItem MONTH_6 = new PayItem(3, "30000853818029", R.drawable.member_month_6, "六个月会员", 6, 20);
    public static final PayItem YEAR_1 = new PayItem(4, "30000853818030", R.drawable.member_year_1, "一年会员", 12, 30);

    /**
     * Coin bundles cost a tenth of their coin count, for example 1 coin at 0.1 and 250 coins at
     * 25.0; several larger bundles share the 100-coin drawable.
     */
    public static final PayItem COIN_1 = new PayItem(0, "30000853818009", R.drawable.gold_coin, "1金币", 1, (float) 0.1);
    public static final PayItem COIN_10 = new PayItem(1, "30000853818010", R.drawable.gold_coin, "10金币", 10, (float) 1.0);
    public static final PayItem COIN_20 = new PayItem(2, "30000853818012", R.drawable.gold_coin_20, "20金币", 20, (float) 2.0);
    public static final PayItem COIN_40 = new PayItem(3, "30000853818014", R.drawable.gold_coin_40, "40金币", 40, (float) 4.0);
    public static final PayItem COIN_50 = new PayItem(4, "30000853818019", R.drawable.gold_coin_50, "50金币", 50, (float) 5.0);
    public static final PayItem COIN_60 = new PayItem(5, "30000853818021", R.drawable.gold_coin_60, "60金币", 60, (float) 6.0);
    public static final PayItem COIN_80 = new PayItem(6, "30000853818022", R.drawable.gold_coin_100, "80金币", 80, (float) 8.0);
    public static final PayItem COIN_100 = new PayItem(7, "30000853818023", R.drawable.gold_coin_100, "100金币", 100, (float) 10.0);
    public static final PayItem COIN_180 = new PayItem(8, "30000853818024", R.drawable.gold_coin_100, "180金币", 180, (float) 18.0);
    public static final PayItem COIN_250 = new PayItem(9, "30000853818025", R.drawable.gold_coin_100, "250金币", 250, (float) 25.0);

    //月会员
    public static final PayItem MONTH_1_ALT = new PayItem(0, "141023065052", R.drawable.member_month_1, "一个月会员", 1, 5);
    public static final PayItem MONTH_2_ALT = new PayItem(1, "141023065053", R.drawable.member_month_2, "二个月会员", 2, 10);
    public static final PayItem MONTH_3_ALT = new PayItem(2, "141023065054", R.drawable.member_month_3, "三个月会员", 3, 15);
    //金币
    public static final PayItem COIN_5 = new PayItem(0, "141023065045", R.drawable.gold_coin, "5金币", 5, (float) 0.5);
    public static final PayItem COIN_10_ALT = new PayItem(1, "141023065046", R.drawable.gold_coin, "10金币", 10, (float) 1.0);
    public static final PayItem COIN_20_ALT = new PayItem(2, "141023065047", R.drawable.gold_coin_20, "20金币", 20, (float) 2.0);
    public static final PayItem COIN_50_ALT = new PayItem(4, "141023065048", R.drawable.gold_coin_50, "50金币", 50, (float) 5.0);
    public static final PayItem COIN_60_ALT = new PayItem(5, "141023065049", R.drawable.gold_coin_60, "60金币", 60, (float) 6.0);
    public static final PayItem COIN_80_ALT = new PayItem(6, "141023065050", R.drawable.gold_coin_100, "80金币", 80, (float) 8.0);
    public static final PayItem COIN_100_ALT = new PayItem(7, "141023065051", R.drawable.gold_coin_100, "100金币", 100, (float) 10.0);


    public String payCode;
    public int itemId;
    public int imageRes;
    public String name;
    public int quantity;
    public float price;

    /**
     * The data argument is stored as quantity.
     */
    public PayItem(int itemId, String payCode, int imageRes, String name, int data, float price) {
        this.itemId = itemId;
        this.payCode = payCode;
        this.imageRes = imageRes;
        this.name = name;
        this.quantity = data;
        this.price = price;
    }

    @Override
    public String toString() {
        // quantity is printed as "data" and price as "value".
        return "MemberItemData [id=" + itemId + ", payCode=" + payCode + ", image=" + imageRes + ", name=" + name
                + ", data=" + quantity + ", value=" + price + "]";
    }

}
