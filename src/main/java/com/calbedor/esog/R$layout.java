package com.calbedor.esog;

/**
 * Layout resource IDs for inflation or setting content views. The values run one apart in name
 * order, from 2130903040 for audio_player_common to 2130903084 for view_searchresult, which is 45
 * entries. Adding a layout shifts every later value.
 */
public final class R$layout {
    public static final int audio_player_common = 2130903040;
    public static final int doubletitle_hasimg_listview_item = 2130903041;
    public static final int doubletitle_noimg_listview_item = 2130903042;
    public static final int download_item = 2130903043;
    /**
     * The three ecfbottom_menu_layout entries are distinct layouts with consecutive IDs 2130903044
     * to 2130903046. The choice among them is made by whichever constant a caller passes, not by
     * any flag.
     */
    public static final int ecfbottom_menu_layout = 2130903044;
    public static final int ecfbottom_menu_layout_noad = 2130903045;
    public static final int ecfbottom_menu_layout_noad_offline = 2130903046;
    public static final int first = 2130903047;
    public static final int head_back = 2130903048;
    public static final int help_layout = 2130903049;
    public static final int local_artist_album_header = 2130903050;
    public static final int local_artist_diyalbum_header = 2130903051;
    public static final int local_file_item = 2130903052;
    public static final int login = 2130903053;
    public static final int login_load = 2130903054;
    public static final int main = 2130903055;
    public static final int menu_downloadlist = 2130903056;
    public static final int menu_item = 2130903057;
    public static final int menu_move = 2130903058;
    public static final int menu_move_extend = 2130903059;
    public static final int menu_move_item = 2130903060;
    public static final int menu_move_noimage_item = 2130903061;
    public static final int noinfo_error = 2130903062;
    public static final int notify_download_done = 2130903063;
    public static final int notify_itme = 2130903064;
    public static final int progressbar_layout = 2130903065;
    public static final int search_bar = 2130903066;
    public static final int single_noimg_listview_item = 2130903067;
    public static final int umeng_analyse_download_notification = 2130903068;
    public static final int umeng_feedback_atom = 2130903069;
    public static final int umeng_feedback_conversation = 2130903070;
    public static final int umeng_feedback_conversation_item = 2130903071;
    public static final int umeng_feedback_conversations = 2130903072;
    public static final int umeng_feedback_conversations_item = 2130903073;
    public static final int umeng_feedback_download_notification = 2130903074;
    public static final int umeng_feedback_list_item = 2130903075;
    public static final int umeng_feedback_new_reply_alert_dialog = 2130903076;
    public static final int umeng_feedback_send_feedback = 2130903077;
    public static final int view_album_songlist = 2130903078;
    public static final int view_albumlist = 2130903079;
    public static final int view_download_list = 2130903080;
    public static final int view_localfilelist = 2130903081;
    public static final int view_playlist = 2130903082;
    public static final int view_recommened = 2130903083;
    public static final int view_searchresult = 2130903084;

    public R$layout() {
    }
}
