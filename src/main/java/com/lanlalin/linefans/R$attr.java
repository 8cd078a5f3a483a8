/*
 * Holds int IDs for custom XML attributes that layouts and styles can set, and that views read
 * back from their AttributeSet by these IDs. Every value carries the 0x7f01 prefix of the
 * attribute resource type. Unlike the animation class, declaration order does not follow the
 * numbers: ptrAdapterViewBackground is 0x10 while ptrRefreshableViewBackground is 0x00.
 */
package com.lanlalin.linefans;

public final class R$attr {
    /**
     * The entry indices fall into four groups: 0x00 to 0x12 for the ptr group, 0x13 to 0x1e for
     * the border, riv and round group, 0x1f to 0x25 for the tick and indicator group, and 0x26 to
     * 0x29 for the example group. There are no gaps or repeats, so together they cover 0x00 to
     * 0x29.
     */
    public static final int ptrAdapterViewBackground=0x7f010010;
    public static final int ptrAnimationStyle=0x7f01000c;
    public static final int ptrDrawable=0x7f010006;
    public static final int ptrDrawableBottom=0x7f010012;
    public static final int ptrDrawableEnd=0x7f010008;
    public static final int ptrDrawableStart=0x7f010007;
    public static final int ptrDrawableTop=0x7f010011;
    public static final int ptrHeaderBackground=0x7f010001;
    public static final int ptrHeaderSubTextColor=0x7f010003;
    public static final int ptrHeaderTextAppearance=0x7f01000a;
    public static final int ptrHeaderTextColor=0x7f010002;
    public static final int ptrListViewExtrasEnabled=0x7f01000e;
    public static final int ptrMode=0x7f010004;
    public static final int ptrOverScroll=0x7f010009;
    public static final int ptrRefreshableViewBackground=0x7f010000;
    public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
    public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
    public static final int ptrShowIndicator=0x7f010005;
    public static final int ptrSubHeaderTextAppearance=0x7f01000b;
    /**
     * border_color (0x16) and riv_border_color (0x19) are distinct attributes with distinct IDs,
     * so setting one in XML leaves the other unset.
     */
    public static final int border_color=0x7f010016;
    public static final int border_width=0x7f010015;
    public static final int riv_border_color=0x7f010019;
    public static final int riv_border_width=0x7f010018;
    public static final int riv_corner_radius=0x7f010017;
    public static final int riv_mutate_background=0x7f01001a;
    public static final int riv_oval=0x7f01001b;
    public static final int riv_tile_mode=0x7f01001c;
    public static final int riv_tile_mode_x=0x7f01001d;
    public static final int riv_tile_mode_y=0x7f01001e;
    public static final int roundHeight=0x7f010014;
    public static final int roundWidth=0x7f010013;
    public static final int bigIndicatorColor=0x7f010024;
    public static final int smallIndicatorColor=0x7f010025;
    public static final int valueIndicatorColor=0x7f010023;
    public static final int bigTicks=0x7f010022;
    public static final int smallTicks=0x7f010021;
    public static final int numRotations=0x7f010020;
    public static final int ticks=0x7f01001f;
    public static final int exampleColor=0x7f010028;
    public static final int exampleDimension=0x7f010027;
    public static final int exampleDrawable=0x7f010029;
    public static final int exampleString=0x7f010026;
}
