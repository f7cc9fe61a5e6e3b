package com.calbedor.esog;

/**
 * Drawable resource IDs, meant for resource lookups and never for storing across builds. The
 * values run one apart in name order, from 2130837504 for adddirectory to 2130837628 for
 * yuyin_press, which is 125 entries. Adding or removing a drawable therefore renumbers every entry
 * after it. Any ID saved to disk or sent elsewhere can then point at a different image. Like every
 * constant in these classes, each value is inlined into the code that reads it. Callers compiled
 * against an older copy keep the old number until they are rebuilt.
 */
public final class R$drawable {
    public static final int adddirectory = 2130837504;
    public static final int audio = 2130837505;
    public static final int back = 2130837506;
    public static final int bg_index_title = 2130837507;
    public static final int bg_search = 2130837508;
    public static final int bg_tool_ext = 2130837509;
    public static final int bottom_background = 2130837510;
    public static final int button_pause = 2130837511;
    public static final int button_play = 2130837512;
    public static final int button_stop = 2130837513;
    public static final int content_delete = 2130837514;
    public static final int controlbar_album = 2130837515;
    /**
     * Each controlbar icon has a separate _focus entry, and the two are independent IDs. Swapping
     * the image for a state means choosing the other constant, not offsetting this one.
     */
    public static final int controlbar_album_focus = 2130837516;
    public static final int controlbar_diyalbum = 2130837517;
    public static final int controlbar_diyalbum_focus = 2130837518;
    public static final int controlbar_manager = 2130837519;
    public static final int controlbar_manager_focus = 2130837520;
    public static final int controlbar_play = 2130837521;
    public static final int controlbar_play_focus = 2130837522;
    public static final int controlbar_recommand = 2130837523;
    public static final int controlbar_recommand_focus = 2130837524;
    public static final int default_album = 2130837525;
    public static final int directory = 2130837526;
    public static final int divider_line = 2130837527;
    public static final int down = 2130837528;
    public static final int download = 2130837529;
    public static final int download_all = 2130837530;
    public static final int download_all1 = 2130837531;
    public static final int download_focus = 2130837532;
    public static final int download_normal = 2130837533;
    public static final int fill = 2130837534;
    public static final int ic_menu_del_all = 2130837535;
    public static final int ic_menu_exit = 2130837536;
    public static final int ic_menu_help = 2130837537;
    public static final int ic_menu_message = 2130837538;
    public static final int ic_menu_my_downloads = 2130837539;
    public static final int ic_menu_play_clip = 2130837540;
    public static final int ic_menu_setting = 2130837541;
    public static final int ic_menu_setting1 = 2130837542;
    public static final int ic_menu_stop = 2130837543;
    public static final int ic_music_listview_line = 2130837544;
    public static final int ic_search = 2130837545;
    public static final int ic_search_bg = 2130837546;
    public static final int ic_search_normal = 2130837547;
    public static final int ic_search_press = 2130837548;
    public static final int ic_search_voice_bg = 2130837549;
    public static final int icon = 2130837550;
    public static final int line_dark = 2130837551;
    public static final int line_y = 2130837552;
    public static final int list = 2130837553;
    public static final int list_bg_frame = 2130837554;
    public static final int list_item_bg2 = 2130837555;
    public static final int list_selector_background_disabled = 2130837556;
    public static final int list_selector_background_focus = 2130837557;
    public static final int list_selector_background_longpress = 2130837558;
    public static final int list_selector_background_pressed = 2130837559;
    public static final int list_selector_background_transition = 2130837560;
    public static final int listview_bg = 2130837561;
    public static final int listview_selector = 2130837562;
    public static final int load_footprint = 2130837563;
    public static final int load_step = 2130837564;
    public static final int local_listview_background = 2130837565;
    public static final int local_manager = 2130837566;
    public static final int lrc = 2130837567;
    public static final int mos = 2130837568;
    public static final int next_disenable = 2130837569;
    public static final int next_enable = 2130837570;
    public static final int pause = 2130837571;
    public static final int play = 2130837572;
    public static final int play_bottom_background = 2130837573;
    public static final int play_listening = 2130837574;
    public static final int prev_disenable = 2130837575;
    public static final int prev_enable = 2130837576;
    public static final int process_fill = 2130837577;
    public static final int process_fill04 = 2130837578;
    public static final int progress_horizontal = 2130837579;
    public static final int return_normal = 2130837580;
    public static final int search = 2130837581;
    public static final int search_btn_01 = 2130837582;
    public static final int search_btn_02 = 2130837583;
    public static final int seekbar_back = 2130837584;
    public static final int seekbar_fill = 2130837585;
    public static final int seekbar_handle = 2130837586;
    public static final int seekbar_img = 2130837587;
    /**
     * The splash entries are separate drawables with unrelated suffixes. The numeric suffix
     * carries no meaning in the ID value itself.
     */
    public static final int splash = 2130837588;
    public static final int splash101 = 2130837589;
    public static final int splash1031 = 2130837590;
    public static final int splash23 = 2130837591;
    public static final int splash61 = 2130837592;
    public static final int splash71 = 2130837593;
    public static final int splash81 = 2130837594;
    public static final int tab_left_press = 2130837595;
    public static final int tab_left_unpress = 2130837596;
    public static final int tab_right_press = 2130837597;
    public static final int tab_right_unpress = 2130837598;
    public static final int thumb_ttpod = 2130837599;
    public static final int trend_down = 2130837600;
    public static final int trend_new = 2130837601;
    public static final int trend_p = 2130837602;
    public static final int trend_up = 2130837603;
    public static final int umeng_feedback_bar_bg = 2130837604;
    public static final int umeng_feedback_blank_selector = 2130837605;
    public static final int umeng_feedback_bottom_banner = 2130837606;
    public static final int umeng_feedback_dev_bubble = 2130837607;
    public static final int umeng_feedback_gradient_green = 2130837608;
    public static final int umeng_feedback_gradient_orange = 2130837609;
    public static final int umeng_feedback_gray_frame = 2130837610;
    public static final int umeng_feedback_list_item = 2130837611;
    public static final int umeng_feedback_list_item_pressed = 2130837612;
    public static final int umeng_feedback_list_item_selector = 2130837613;
    public static final int umeng_feedback_point_new = 2130837614;
    public static final int umeng_feedback_point_normal = 2130837615;
    public static final int umeng_feedback_see_list_normal = 2130837616;
    public static final int umeng_feedback_see_list_pressed = 2130837617;
    public static final int umeng_feedback_see_list_selector = 2130837618;
    public static final int umeng_feedback_statusbar_icon = 2130837619;
    public static final int umeng_feedback_submit_selector = 2130837620;
    public static final int umeng_feedback_top_banner = 2130837621;
    public static final int umeng_feedback_user_bubble = 2130837622;
    public static final int umeng_feedback_write_normal = 2130837623;
    public static final int umeng_feedback_write_pressed = 2130837624;
    public static final int umeng_feedback_write_selector = 2130837625;
    public static final int updirectory = 2130837626;
    public static final int yuyin_normal = 2130837627;
    public static final int yuyin_press = 2130837628;

    public R$drawable() {
    }
}
