package com.calbedor.esog;

/**
 * View IDs used to find views inside inflated layouts. Unlike the drawable IDs, these values do
 * not follow name order. For example, currenttime is 2131361792, the lowest, while
 * searchresultview is 2131361920, the highest. So no ID can be derived from another by position in
 * this list. Every lookup must name its constant directly. Two layouts may reuse one ID name, such
 * as icon or down. The same constant is then found in whichever layout is currently inflated, so
 * the lookup succeeds only while that layout is the one on screen.
 */
public final class R$id {
    public static final int LinearLayout01 = 2131361856;
    public static final int LyricShow = 2131361914;
    public static final int RelativeLayout_Item = 2131361850;
    public static final int adview_ayout = 2131361809;
    public static final int album_playing = 2131361834;
    public static final int albumlistview = 2131361909;
    public static final int albumsonglistview = 2131361905;
    public static final int audio_player_common = 2131361915;
    public static final int back_btn_downloadall = 2131361824;
    public static final int back_btn_lrc1 = 2131361823;
    public static final int back_imgbtn = 2131361821;
    public static final int body_search = 2131361907;
    public static final int bottombox = 2131361908;
    public static final int currenttime = 2131361792;
    public static final int down = 2131361796;
    public static final int error_Message = 2131361854;
    public static final int error_ResumeData = 2131361855;
    public static final int file_del = 2131361839;
    public static final int file_description = 2131361858;
    public static final int file_image = 2131361857;
    public static final int file_name = 2131361805;
    public static final int file_progress = 2131361808;
    public static final int file_size = 2131361806;
    public static final int file_time = 2131361859;
    public static final int head_back = 2131361906;
    public static final int head_back_title = 2131361822;
    public static final int helpTitleLayout = 2131361825;
    public static final int helpWebView = 2131361828;
    public static final int help_Title = 2131361826;
    public static final int help_VersionName = 2131361827;
    public static final int icon = 2131361838;
    public static final int intro = 2131361837;
    public static final int item_menu_image = 2131361851;
    public static final int item_menu_text = 2131361852;
    public static final int left_recommand = 2131361918;
    public static final int listview_lrc_ed = 2131361913;
    public static final int loadDataError = 2131361853;
    /**
     * load_paint01 to load_paint06 run 2131361841 to 2131361846, one apart. Any code walking them
     * by adding an offset to load_paint01 depends on that run staying unbroken.
     */
    public static final int load_paint01 = 2131361841;
    public static final int load_paint02 = 2131361842;
    public static final int load_paint03 = 2131361843;
    public static final int load_paint04 = 2131361844;
    public static final int load_paint05 = 2131361845;
    public static final int load_paint06 = 2131361846;
    public static final int local_album_artist = 2131361833;
    public static final int local_album_info_image = 2131361831;
    public static final int local_album_info_num = 2131361836;
    public static final int local_album_info_publishtime = 2131361835;
    public static final int local_album_info_title = 2131361832;
    public static final int local_artist_album_header = 2131361829;
    public static final int local_artist_album_info = 2131361830;
    public static final int localfilelistview = 2131361911;
    public static final int menuAlbumsLayout = 2131361813;
    public static final int menuDiyAlbumsLayout = 2131361815;
    public static final int menuDownloadtLayout = 2131361819;
    /**
     * The menu layout IDs and their icon IDs interleave. For example, menuRecommonedLayout is
     * 2131361811 and menuSearchIcon is 2131361812, so a layout and its icon are not a fixed
     * distance apart.
     */
    public static final int menuLayout = 2131361810;
    public static final int menuParent = 2131361910;
    public static final int menuPlayLayout = 2131361817;
    public static final int menuRankIcon = 2131361816;
    public static final int menuRecommenedIcon = 2131361814;
    public static final int menuRecommonedLayout = 2131361811;
    public static final int menuSearchIcon = 2131361812;
    public static final int menu_icon = 2131361849;
    public static final int menu_name = 2131361848;
    public static final int menuforSortIcon = 2131361820;
    public static final int menuplayIcon = 2131361818;
    public static final int moveMenuChange = 2131361847;
    public static final int next = 2131361795;
    public static final int play = 2131361794;
    public static final int playlistview = 2131361912;
    public static final int progress_horizontal = 2131361807;
    public static final int recommand_album = 2131361798;
    public static final int recommand_download = 2131361799;
    public static final int recommand_head = 2131361917;
    public static final int recommand_musicInfo = 2131361800;
    public static final int recommand_musicname = 2131361801;
    public static final int recommand_num = 2131361804;
    public static final int recommand_singer = 2131361802;
    public static final int recommendview = 2131361916;
    public static final int right_recommand = 2131361919;
    public static final int room_ratingbar = 2131361803;
    public static final int search_bar = 2131361860;
    public static final int search_go_btn = 2131361863;
    public static final int search_src_text = 2131361861;
    public static final int search_voice_btn = 2131361862;
    public static final int searchresultview = 2131361920;
    public static final int splash = 2131361840;
    public static final int totaltime = 2131361797;
    public static final int umeng_analyse_app = 2131361864;
    public static final int umeng_analyse_appIcon = 2131361865;
    public static final int umeng_analyse_description = 2131361869;
    public static final int umeng_analyse_notification = 2131361867;
    public static final int umeng_analyse_progress_bar = 2131361870;
    public static final int umeng_analyse_progress_text = 2131361866;
    public static final int umeng_analyse_title = 2131361868;
    public static final int umeng_feedback_age_spinner = 2131361902;
    public static final int umeng_feedback_app = 2131361887;
    public static final int umeng_feedback_appIcon = 2131361888;
    public static final int umeng_feedback_atomLinearLayout = 2131361871;
    public static final int umeng_feedback_atom_left_margin = 2131361872;
    public static final int umeng_feedback_atom_right_margin = 2131361876;
    public static final int umeng_feedback_atomtxt = 2131361874;
    public static final int umeng_feedback_bottom_sub = 2131361878;
    public static final int umeng_feedback_btnSendFb = 2131361880;
    public static final int umeng_feedback_bubble = 2131361873;
    public static final int umeng_feedback_content = 2131361901;
    public static final int umeng_feedback_conversation_title = 2131361877;
    public static final int umeng_feedback_description = 2131361892;
    public static final int umeng_feedback_dev_reply = 2131361885;
    public static final int umeng_feedback_editTxtFb = 2131361879;
    public static final int umeng_feedback_exitBtn = 2131361896;
    public static final int umeng_feedback_feedbackpreview = 2131361884;
    public static final int umeng_feedback_gender_spinner = 2131361903;
    public static final int umeng_feedback_goback_btn = 2131361899;
    public static final int umeng_feedback_imgBtn_submitFb = 2131361882;
    public static final int umeng_feedback_new_dev_reply_box = 2131361895;
    public static final int umeng_feedback_new_reply_alert_title = 2131361894;
    public static final int umeng_feedback_new_reply_notifier = 2131361883;
    public static final int umeng_feedback_notification = 2131361890;
    public static final int umeng_feedback_progress_bar = 2131361893;
    public static final int umeng_feedback_progress_text = 2131361889;
    public static final int umeng_feedback_rootId = 2131361898;
    public static final int umeng_feedback_see_detail_btn = 2131361897;
    public static final int umeng_feedback_see_list_btn = 2131361900;
    public static final int umeng_feedback_stateOrTime = 2131361875;
    public static final int umeng_feedback_state_or_date = 2131361886;
    public static final int umeng_feedback_submit = 2131361904;
    public static final int umeng_feedback_title = 2131361891;
    public static final int umeng_feedback_um_feedbacklist_title = 2131361881;
    public static final int up = 2131361793;

    public R$id() {
    }
}
