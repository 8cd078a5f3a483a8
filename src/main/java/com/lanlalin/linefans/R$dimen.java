/*
 * Maps dimension names to int resource IDs under the 0x7f06 prefix, which code turns into pixel
 * sizes through Resources calls such as getDimension or getDimensionPixelSize. Besides margins and
 * paddings for dialogs, indicators and headers, it defines two numbered series, space_N and
 * text_size_N. In both series the entry index falls as N grows, so a larger N gives a smaller ID.
 */
package com.lanlalin.linefans;

public final class R$dimen {
    /**
     * The indicator and header entries take the lowest indices. indicator_right_padding is 0x00
     * and comes before indicator_corner_radius at 0x01, so declaration order here differs from
     * numeric order.
     */
    public static final int indicator_corner_radius=0x7f060001;
    public static final int indicator_internal_padding=0x7f060002;
    public static final int indicator_right_padding=0x7f060000;
    public static final int dialog_top_margin=0x7f060007;
    public static final int dialog_left_margin=0x7f060006;
    public static final int dialog_right_margin=0x7f060008;
    public static final int dialog_bottom_margin=0x7f060009;
    public static final int dialog_btn_close_right_margin=0x7f06000a;
    public static final int dialog_btn_close_top_margin=0x7f06000b;
    public static final int dialog_title_logo_left_margin=0x7f06000c;
    public static final int dialog_title_height=0x7f06000d;
    public static final int gd_arrow_offset=0x7f06000e;
    /**
     * activity_horizontal_margin, activity_vertical_margin and settingwidth sit after both
     * numbered series at 0x47 to 0x49, the highest indices in this class.
     */
    public static final int activity_horizontal_margin=0x7f060047;
    public static final int activity_vertical_margin=0x7f060048;
    public static final int header_footer_top_bottom_padding=0x7f060004;
    public static final int header_footer_left_right_padding=0x7f060003;
    public static final int theme_title_height=0x7f060005;
    public static final int settingwidth=0x7f060049;
    public static final int space_1=0x7f060046;
    public static final int space_10=0x7f06003d;
    public static final int space_11=0x7f06003c;
    public static final int space_12=0x7f06003b;
    public static final int space_13=0x7f06003a;
    public static final int space_14=0x7f060039;
    public static final int space_16=0x7f060037;
    public static final int space_15=0x7f060038;
    public static final int space_17=0x7f060036;
    /**
     * For text_size_N the index is 0x0f plus (32 - N), for N from 32 down to 7. For example,
     * text_size_20 gives 0x0f + 12 = 0x1b, which matches its value 0x7f06001b, and text_size_7
     * ends the series at 0x28.
     */
    public static final int text_size_32=0x7f06000f;
    public static final int text_size_31=0x7f060010;
    public static final int text_size_30=0x7f060011;
    public static final int text_size_29=0x7f060012;
    public static final int text_size_28=0x7f060013;
    public static final int text_size_27=0x7f060014;
    public static final int text_size_26=0x7f060015;
    public static final int text_size_25=0x7f060016;
    public static final int text_size_24=0x7f060017;
    public static final int text_size_23=0x7f060018;
    public static final int text_size_22=0x7f060019;
    public static final int text_size_21=0x7f06001a;
    public static final int text_size_20=0x7f06001b;
    /**
     * For space_N the index is 0x29 plus (30 - N), for N from 30 down to 1, so this series starts
     * right after the text sizes end. For example, space_24 gives 0x29 + 6 = 0x2f, and space_1
     * ends the run at 0x46.
     */
    public static final int space_24=0x7f06002f;
    public static final int space_8=0x7f06003f;
    public static final int space_7=0x7f060040;
    public static final int space_6=0x7f060041;
    public static final int space_9=0x7f06003e;
    public static final int space_5=0x7f060042;
    public static final int space_4=0x7f060043;
    public static final int space_3=0x7f060044;
    public static final int space_2=0x7f060045;
    public static final int text_size_19=0x7f06001c;
    public static final int text_size_18=0x7f06001d;
    public static final int text_size_17=0x7f06001e;
    public static final int text_size_16=0x7f06001f;
    public static final int text_size_15=0x7f060020;
    public static final int text_size_14=0x7f060021;
    public static final int text_size_13=0x7f060022;
    public static final int text_size_12=0x7f060023;
    public static final int text_size_11=0x7f060024;
    public static final int text_size_10=0x7f060025;
    public static final int text_size_9=0x7f060026;
    public static final int text_size_8=0x7f060027;
    public static final int text_size_7=0x7f060028;
    public static final int space_18=0x7f060035;
    public static final int space_19=0x7f060034;
    public static final int space_20=0x7f060033;
    public static final int space_25=0x7f06002e;
    public static final int space_23=0x7f060030;
    public static final int space_22=0x7f060031;
    public static final int space_21=0x7f060032;
    public static final int space_30=0x7f060029;
    public static final int space_29=0x7f06002a;
    public static final int space_28=0x7f06002b;
    public static final int space_27=0x7f06002c;
    public static final int space_26=0x7f06002d;
}
