/*
 * Maps color names to int resource IDs, which code resolves to actual colors through Resources
 * calls such as getColor or hands to views by ID. Each value carries the 0x7f08 prefix of the
 * color type and a 16-bit entry index. The indices form an unbroken run from 0x00 to 0x42. The
 * fields are declared mostly alphabetically while the numbers are not, so a field's position in
 * this class says nothing about its value.
 */
package com.lanlalin.linefans;

public final class R$color {
    public static final int author_text=0x7f080020;
    public static final int black=0x7f080005;
    public static final int blue=0x7f08000b;
    public static final int bright_foreground_light=0x7f080018;
    public static final int bright_foreground_light_disabled=0x7f08001a;
    public static final int bright_foreground_light_inverse=0x7f080019;
    public static final int chat_list_header_text=0x7f080017;
    public static final int contents_text=0x7f080030;
    public static final int darkgray=0x7f080013;
    public static final int dim_foreground_light=0x7f08001b;
    public static final int dim_foreground_light_disabled=0x7f08001c;
    public static final int dim_foreground_light_inverse=0x7f08001d;
    public static final int dim_foreground_light_inverse_disabled=0x7f08001e;
    public static final int divider=0x7f08003d;
    public static final int encode_view=0x7f080031;
    public static final int face_bg=0x7f080021;
    public static final int ff40ab54=0x7f08002f;
    public static final int fff1f2f3=0x7f08002e;
    public static final int frame_button_text_light=0x7f08003f;
    public static final int frame_button_text_nor=0x7f080022;
    public static final int frame_button_text_select=0x7f080023;
    public static final int full_transparent=0x7f080015;
    public static final int gold=0x7f080008;
    public static final int gray=0x7f080006;
    public static final int gray_blue=0x7f080014;
    public static final int grayslate=0x7f080011;
    public static final int graywhite=0x7f080010;
    public static final int green=0x7f08000a;
    public static final int group_bg=0x7f08003c;
    public static final int half_transparent=0x7f080016;
    public static final int head_text=0x7f08001f;
    public static final int lemonyellow=0x7f08000f;
    public static final int listitem_black=0x7f080027;
    public static final int listitem_blue=0x7f080029;
    public static final int listitem_gray=0x7f08002a;
    public static final int listitem_green=0x7f08002b;
    public static final int listitem_greenyellow=0x7f08002c;
    /**
     * The listitem_ colors occupy the consecutive indices 0x26 to 0x2d, but listitem_transparent
     * comes first at 0x26 and listitem_black second at 0x27, so these numbers do not track the
     * names' alphabetical order.
     */
    public static final int listitem_transparent=0x7f080026;
    public static final int listitem_white=0x7f080028;
    public static final int listitem_yellow=0x7f08002d;
    public static final int orange=0x7f08000e;
    public static final int pink=0x7f08000d;
    public static final int possible_result_points=0x7f080032;
    public static final int primary_text_light=0x7f080040;
    public static final int publish_bar=0x7f08003e;
    public static final int purple=0x7f08000c;
    public static final int red=0x7f080007;
    public static final int result_minor_text=0x7f080033;
    public static final int result_points=0x7f080034;
    public static final int result_text=0x7f080035;
    public static final int result_view=0x7f080036;
    public static final int secondary_text_light=0x7f080041;
    /**
     * setting_bg_gray holds index 0x00, the lowest in the run, and test at 0x42 the highest. A
     * lookup with a value that is not in the packaged resource table fails with
     * Resources.NotFoundException.
     */
    public static final int setting_bg_gray=0x7f080000;
    public static final int status_text=0x7f080037;
    public static final int test=0x7f080042;
    public static final int transparent=0x7f080038;
    public static final int viewfinder_laser=0x7f080039;
    public static final int viewfinder_mask=0x7f08003a;
    /**
     * From title_bg down, the declarations leave alphabetical order. title is 0x01 and white is
     * 0x02, both far below their neighbours' values. This does not affect lookups, because code
     * refers to each field by name and the value alone selects the entry.
     */
    public static final int title_bg=0x7f08003b;
    public static final int title=0x7f080001;
    public static final int white=0x7f080002;
    public static final int white2=0x7f080003;
    public static final int white3=0x7f080004;
    public static final int yellow=0x7f080009;
    public static final int lightblue=0x7f080012;
    public static final int weight_bar_buttondown=0x7f080024;
    public static final int weight_bar_buttonup=0x7f080025;
}
