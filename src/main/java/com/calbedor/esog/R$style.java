package com.calbedor.esog;

/**
 * Style resource IDs, from 2131230720 for menuItem to 2131230725 for default_list_musicName. They
 * are applied when views are created or inflated.
 */
public final class R$style {
    public static final int default_list_line1 = 2131230723;
    public static final int default_list_line2 = 2131230724;
    public static final int default_list_musicName = 2131230725;
    public static final int default_listview = 2131230721;
    public static final int menuItem = 2131230720;
    public static final int page_title = 2131230722;

    public R$style() {
    }
}
