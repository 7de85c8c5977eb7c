/*
 * Declares seventy public static final int fields and nothing else, so there is no state to change
 * and no call order to keep. Each field is set from a literal, which makes it a compile-time
 * constant that the compiler copies into every class reading it. A value edited here therefore
 * reaches those classes only when they are recompiled as well. Names run in ASCII order, and each
 * value is higher than the one above it, with no repeats. The values come in short contiguous runs
 * separated by gaps, so one field cannot be computed from another by a fixed offset.
 */
package com.readystatesoftware.chuck;

public final class StringIds {
    /**
     * The first run is contiguous: the 27 abc_ fields, from here to
     * abc_toolbar_collapse_description, take every value from 2131886090 to 2131886116.
     */
    public static final int abc_action_bar_home_description = 2131886090;
    public static final int abc_action_bar_up_description = 2131886091;
    public static final int abc_action_menu_overflow_description = 2131886092;
    public static final int abc_action_mode_done = 2131886093;
    public static final int abc_activity_chooser_view_see_all = 2131886094;
    public static final int abc_activitychooserview_choose_application = 2131886095;
    public static final int abc_capital_off = 2131886096;
    public static final int abc_capital_on = 2131886097;
    public static final int abc_menu_alt_shortcut_label = 2131886098;
    public static final int abc_menu_ctrl_shortcut_label = 2131886099;
    public static final int abc_menu_delete_shortcut_label = 2131886100;
    public static final int abc_menu_enter_shortcut_label = 2131886101;
    public static final int abc_menu_function_shortcut_label = 2131886102;
    public static final int abc_menu_meta_shortcut_label = 2131886103;
    public static final int abc_menu_shift_shortcut_label = 2131886104;
    public static final int abc_menu_space_shortcut_label = 2131886105;
    public static final int abc_menu_sym_shortcut_label = 2131886106;
    public static final int abc_prepend_shortcut_label = 2131886107;
    public static final int abc_search_hint = 2131886108;
    public static final int abc_searchview_description_clear = 2131886109;
    public static final int abc_searchview_description_query = 2131886110;
    public static final int abc_searchview_description_search = 2131886111;
    public static final int abc_searchview_description_submit = 2131886112;
    public static final int abc_searchview_description_voice = 2131886113;
    public static final int abc_shareactionprovider_share_with = 2131886114;
    public static final int abc_shareactionprovider_share_with_application = 2131886115;
    public static final int abc_toolbar_collapse_description = 2131886116;
    /**
     * The sequence jumps here from 2131886116 to 2131887931, a gap of 1815, so counting up by one
     * from the first run never reaches this field or any after it.
     */
    public static final int appbar_scrolling_view_behavior = 2131887931;
    public static final int bottom_sheet_behavior = 2131887943;
    public static final int character_counter_content_description = 2131887950;
    /**
     * character_counter_pattern skips 2131887951, the value between its neighbour above and
     * itself, so even neighbouring fields are not always adjacent in value.
     */
    public static final int character_counter_pattern = 2131887952;
    /**
     * The 27 chuck_ fields, from here to chuck_yes, form the second contiguous run, 2131887954
     * through 2131887980, in the same order as their names.
     */
    public static final int chuck_body_content_truncated = 2131887954;
    public static final int chuck_body_omitted = 2131887955;
    public static final int chuck_body_unexpected_eof = 2131887956;
    public static final int chuck_browse_sql_database = 2131887957;
    public static final int chuck_clear = 2131887958;
    public static final int chuck_duration = 2131887959;
    public static final int chuck_method = 2131887960;
    public static final int chuck_name = 2131887961;
    public static final int chuck_no = 2131887962;
    public static final int chuck_notification_title = 2131887963;
    public static final int chuck_overview = 2131887964;
    public static final int chuck_protocol = 2131887965;
    public static final int chuck_request = 2131887966;
    public static final int chuck_request_size = 2131887967;
    public static final int chuck_request_time = 2131887968;
    public static final int chuck_response = 2131887969;
    public static final int chuck_response_size = 2131887970;
    public static final int chuck_response_time = 2131887971;
    public static final int chuck_search = 2131887972;
    public static final int chuck_share = 2131887973;
    public static final int chuck_share_as_curl = 2131887974;
    public static final int chuck_share_as_text = 2131887975;
    public static final int chuck_ssl = 2131887976;
    public static final int chuck_status = 2131887977;
    public static final int chuck_total_size = 2131887978;
    public static final int chuck_url = 2131887979;
    public static final int chuck_yes = 2131887980;
    /**
     * The next value, 2131888060, sits 80 above chuck_yes, and fab_transformation_sheet_behavior
     * follows at one more.
     */
    public static final int fab_transformation_scrim_behavior = 2131888060;
    public static final int fab_transformation_sheet_behavior = 2131888061;
    public static final int hide_bottom_view_on_scroll_behavior = 2131888083;
    public static final int mtrl_chip_close_icon_content_description = 2131888163;
    public static final int notification_category = 2131888199;
    public static final int password_toggle_content_description = 2131888201;
    public static final int path_password_eye = 2131888202;
    public static final int path_password_eye_mask_strike_through = 2131888203;
    public static final int path_password_eye_mask_visible = 2131888204;
    public static final int path_password_strike_through = 2131888205;
    public static final int search_menu_title = 2131888219;
    /**
     * The last and largest value, 2131888220, closes a span starting at 2131886090 that lies
     * wholly above every value in ViewIds and ChuckIds, so no number here appears in either.
     */
    public static final int status_bar_notification_info_overflow = 2131888220;
}
