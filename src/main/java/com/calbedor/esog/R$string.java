package com.calbedor.esog;

/**
 * String resource IDs, to be resolved through resources for the current locale. The values here
 * are not in name order. For example, noinfo_error is 2131165184, the lowest, and
 * UMDialog_InstallAPK is 2131165251, the highest. The UM-prefixed entries occupy 2131165215 to
 * 2131165251, after the app's own strings, so the two groups share one number range without
 * overlapping. A string's text may change per locale while its ID stays fixed. Code should compare
 * IDs, never displayed text.
 */
public final class R$string {
    public static final int UMAppUpdate = 2131165247;
    public static final int UMBreak_Network = 2131165242;
    public static final int UMContentTooLong = 2131165216;
    public static final int UMDeleteFeedback = 2131165236;
    public static final int UMDeleteMsg = 2131165238;
    public static final int UMDeleteThread = 2131165234;
    public static final int UMDialog_InstallAPK = 2131165251;
    public static final int UMEmptyFbNotAllowed = 2131165215;
    public static final int UMFbList_ListItem_State_Fail = 2131165219;
    public static final int UMFbList_ListItem_State_ReSend = 2131165217;
    public static final int UMFbList_ListItem_State_Resending = 2131165222;
    public static final int UMFbList_ListItem_State_Sending = 2131165218;
    public static final int UMFb_Atom_State_Resend = 2131165221;
    public static final int UMFb_Atom_State_Sending = 2131165220;
    public static final int UMFeedbackContent = 2131165227;
    public static final int UMFeedbackConversationTitle = 2131165225;
    public static final int UMFeedbackGoBack = 2131165229;
    public static final int UMFeedbackGotIt = 2131165230;
    public static final int UMFeedbackListTitle = 2131165224;
    public static final int UMFeedbackSeeDetail = 2131165231;
    public static final int UMFeedbackSummit = 2131165228;
    public static final int UMFeedbackTitle = 2131165226;
    public static final int UMFeedbackUmengTitle = 2131165223;
    public static final int UMGprsCondition = 2131165245;
    public static final int UMNewReplyAlertTitle = 2131165233;
    public static final int UMNewReplyFlick = 2131165239;
    public static final int UMNewReplyHint = 2131165241;
    public static final int UMNewReplyTitle = 2131165240;
    public static final int UMNewVersion = 2131165244;
    public static final int UMNotNow = 2131165249;
    public static final int UMResendFeedback = 2131165237;
    public static final int UMToast_IsUpdating = 2131165250;
    public static final int UMUpdateNow = 2131165246;
    public static final int UMUpdateTitle = 2131165243;
    public static final int UMUpdatingNow = 2131165248;
    public static final int UMViewFeedback = 2131165235;
    public static final int UMViewThread = 2131165232;
    public static final int app_name = 2131165200;
    public static final int bottom_album = 2131165209;
    public static final int bottom_diyalbum = 2131165210;
    public static final int bottom_download = 2131165212;
    public static final int bottom_play = 2131165211;
    public static final int bottom_recommended = 2131165208;
    public static final int btn_NO = 2131165202;
    public static final int btn_OK = 2131165201;
    public static final int btn_search = 2131165203;
    public static final int content_ClearData = 2131165197;
    public static final int content_ConError = 2131165191;
    public static final int content_ExitMsg = 2131165194;
    public static final int content_InitError = 2131165193;
    public static final int content_NoCon = 2131165189;
    public static final int content_NoSDcard = 2131165205;
    public static final int firstexplain = 2131165206;
    public static final int firstheadtext = 2131165207;
    public static final int hello = 2131165199;
    public static final int hotsongs = 2131165214;
    public static final int newsongs = 2131165213;
    public static final int noinfo_error = 2131165184;
    public static final int noinfo_nodata = 2131165185;
    public static final int noinfo_noother_booksource = 2131165186;
    public static final int resumeData = 2131165187;
    public static final int title_Clear = 2131165196;
    public static final int title_ConError = 2131165190;
    public static final int title_InitError = 2131165192;
    public static final int title_NoCon = 2131165188;
    public static final int title_NoSDcard = 2131165204;
    public static final int toast_deleteCache = 2131165198;
    public static final int toast_list_noselect = 2131165195;

    public R$string() {
    }
}
