/*
 * Maps each animation name to a fixed int resource ID, which Android code can pass to calls such
 * as AnimationUtils.loadAnimation or overridePendingTransition. The class holds only compile-time
 * constants and no state, so each reference is inlined where it is used. Every value shares the
 * 0x7f04 high half: 0x7f is the application package and 04 is the animation resource type.
 */
package com.lanlalin.linefans;

public final class R$anim {
    /**
     * The low 16 bits are the entry index. Here they count up from zero in declaration order,
     * which is also the alphabetical order of the names. alpha is entry 0x00 and
     * translucent_zoom_out is entry 0x26, or 38.
     */
    public static final int alpha=0x7f040000;
    public static final int button_rotation=0x7f040001;
    public static final int edit_text=0x7f040002;
    public static final int extra_loading_animation=0x7f040003;
    public static final int gd_grow_from_bottom=0x7f040004;
    public static final int gd_grow_from_bottomleft_to_topright=0x7f040005;
    public static final int gd_grow_from_bottomright_to_topleft=0x7f040006;
    public static final int gd_grow_from_top=0x7f040007;
    public static final int gd_grow_from_topleft_to_bottomright=0x7f040008;
    public static final int gd_grow_from_topright_to_bottomleft=0x7f040009;
    /**
     * gd_rack falls between the grow and shrink groups because of that alphabetical numbering, so
     * its index is 0x0a, that is 10.
     */
    public static final int gd_rack=0x7f04000a;
    public static final int gd_shrink_from_bottom=0x7f04000b;
    public static final int gd_shrink_from_bottomleft_to_topright=0x7f04000c;
    public static final int gd_shrink_from_bottomright_to_topleft=0x7f04000d;
    public static final int gd_shrink_from_top=0x7f04000e;
    public static final int gd_shrink_from_topleft_to_bottomright=0x7f04000f;
    public static final int gd_shrink_from_topright_to_bottomleft=0x7f040010;
    public static final int head_in=0x7f040011;
    public static final int head_out=0x7f040012;
    public static final int loading=0x7f040013;
    public static final int play_voice=0x7f040014;
    public static final int play_voice_left=0x7f040015;
    public static final int popup_enter=0x7f040016;
    public static final int popup_exit=0x7f040017;
    public static final int push_left_in=0x7f040018;
    public static final int push_left_out=0x7f040019;
    public static final int push_right_in=0x7f04001a;
    public static final int push_right_out=0x7f04001b;
    public static final int slide_in_from_bottom=0x7f04001c;
    public static final int slide_in_from_top=0x7f04001d;
    public static final int slide_in_up=0x7f04001e;
    public static final int slide_out_down=0x7f04001f;
    public static final int slide_out_to_bottom=0x7f040020;
    public static final int slide_out_to_top=0x7f040021;
    public static final int translation_in=0x7f040022;
    public static final int translation_out=0x7f040023;
    public static final int translucent_zoom_exit=0x7f040024;
    public static final int translucent_zoom_in=0x7f040025;
    public static final int translucent_zoom_out=0x7f040026;
}
