package com.calbedor.esog;

/**
 * Color resource IDs, not color values, so resolve them through resources before drawing. As
 * static final constants, each value is copied into every class that reads it. A changed ID takes
 * effect only after those classes are rebuilt.
 */
public final class R$color {
    public static final int bg_ef = 2131034129;
    public static final int bg_f3 = 2131034130;
    public static final int bg_white = 2131034112;
    public static final int black = 2131034113;
    public static final int black_font = 2131034123;
    public static final int booklist_content = 2131034120;
    public static final int booklist_evenbg = 2131034122;
    public static final int booklist_oddbg = 2131034121;
    public static final int booklist_title = 2131034119;
    public static final int bottomBlack = 2131034114;
    public static final int font_202027 = 2131034137;
    public static final int font_333 = 2131034136;
    public static final int font_535361 = 2131034138;
    public static final int font_666 = 2131034135;
    public static final int font_999 = 2131034134;
    public static final int font_abc = 2131034133;
    public static final int font_activity_title = 2131034139;
    public static final int font_ef = 2131034132;
    public static final int font_fff = 2131034131;
    public static final int info_bg = 2131034115;
    public static final int info_content = 2131034116;
    public static final int info_descrip = 2131034118;
    public static final int info_form = 2131034117;
    public static final int list_item_tip_color = 2131034140;
    public static final int list_item_title_color = 2131034141;
    public static final int lrc = 2131034127;
    public static final int lrcs = 2131034128;
    public static final int musicinfo_name = 2131034125;
    public static final int musicinfo_singer = 2131034126;
    public static final int white_font = 2131034124;

    public R$color() {
    }
}
