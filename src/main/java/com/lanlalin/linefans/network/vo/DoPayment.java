/*
 * Payment request written as a type code and a payment id; fromXML reads nothing.
 */
package com.lanlalin.linefans.network.vo;

import org.xmlpull.v1.XmlPullParser;

public class DoPayment implements XValue {

    /**
     * The four type codes run from 0 to 3 and are stored in the type field.
     */
    public static final int type_join_vip = 0;
    public static final int type_buy_icon_package = 1;
    public static final int type_buy_coin = 2;
    public static final int type_buy_bubble = 3;

    /**
     * Both fields start at -1, so an unset value is sent as <type>-1</type> or
     * <paymentId>-1</paymentId>.
     */
    private int type = -1;
    private int paymentId = -1;

    @Override
    public void fromXML(XmlPullParser parser) {
    }

    public int getType() {
        return type;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    @Override
    public String toXML() {
        StringBuilder buf = new StringBuilder();
        buf.append(String.format("<type>%d</type>", type));
        buf.append(String.format("<paymentId>%d</paymentId>", paymentId));

        return buf.toString();
    }
}
