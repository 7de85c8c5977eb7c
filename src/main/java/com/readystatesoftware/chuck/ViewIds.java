/*
 * Declares 178 public static final int fields with literal initializers, so each is a compile-time
 * constant that can serve as a switch case label and is copied into each class that reads it. An
 * edited value takes effect in such a class only after that class is recompiled too. The class has
 * no methods and no mutable state. Names are sorted by ASCII code, so uppercase letters come
 * before the underscore and the underscore before lowercase, and every value is higher than the
 * one above it, with none repeated. All values lie between 2131361863 and 2131364280, below every
 * value in ChuckIds and StringIds.
 */
package com.readystatesoftware.chuck;

public final class ViewIds {
    /**
     * The first 20 fields, action_bar through add, take every value from 2131361863 to 2131361882
     * with no gap.
     */
    public static final int action_bar = 2131361863;
    public static final int action_bar_activity_content = 2131361864;
    public static final int action_bar_container = 2131361865;
    public static final int action_bar_root = 2131361866;
    public static final int action_bar_spinner = 2131361867;
    public static final int action_bar_subtitle = 2131361868;
    public static final int action_bar_title = 2131361869;
    public static final int action_container = 2131361870;
    public static final int action_context_bar = 2131361871;
    public static final int action_divider = 2131361872;
    public static final int action_image = 2131361873;
    public static final int action_menu_divider = 2131361874;
    public static final int action_menu_presenter = 2131361875;
    public static final int action_mode_bar = 2131361876;
    public static final int action_mode_bar_stub = 2131361877;
    public static final int action_mode_close_button = 2131361878;
    public static final int action_text = 2131361879;
    public static final int actions = 2131361880;
    public static final int activity_chooser_view_content = 2131361881;
    public static final int add = 2131361882;
    /**
     * alertTitle sorts after add because d precedes l, and its value 2131361885 skips two, so
     * positions in this list cannot be used as offsets from action_bar.
     */
    public static final int alertTitle = 2131361885;
    public static final int appbar = 2131361895;
    public static final int async = 2131361898;
    public static final int auto = 2131361899;
    public static final int blocking = 2131361911;
    public static final int body = 2131361912;
    public static final int bottom = 2131361913;
    public static final int browse_sql = 2131361919;
    /**
     * buttonPanel at 2131361924 comes after browse_sql at 2131361919 since r precedes u in the
     * second letter, the same comparison that orders every name here.
     */
    public static final int buttonPanel = 2131361924;
    public static final int center = 2131361930;
    public static final int checkbox = 2131361938;
    public static final int chronometer = 2131361945;
    public static final int clear = 2131361948;
    public static final int code = 2131361954;
    public static final int container = 2131361959;
    public static final int content = 2131361960;
    public static final int contentPanel = 2131361961;
    public static final int coordinator = 2131361965;
    public static final int custom = 2131361969;
    public static final int customPanel = 2131361970;
    public static final int decor_content_parent = 2131361979;
    public static final int default_activity_button = 2131361980;
    public static final int design_bottom_sheet = 2131361983;
    public static final int design_menu_item_action_area = 2131361984;
    public static final int design_menu_item_action_area_stub = 2131361985;
    public static final int design_menu_item_text = 2131361986;
    public static final int design_navigation_view = 2131361987;
    /**
     * duration jumps to 2131362012, 25 above design_navigation_view at 2131361987.
     */
    public static final int duration = 2131362012;
    public static final int edit_query = 2131362018;
    public static final int end = 2131362022;
    public static final int expand_activities_button = 2131362077;
    public static final int expanded_menu = 2131362078;
    public static final int fill = 2131362080;
    public static final int filled = 2131362083;
    public static final int fixed = 2131362090;
    public static final int forever = 2131362095;
    public static final int ghost_view = 2131362099;
    public static final int group_divider = 2131362105;
    public static final int headers = 2131362110;
    public static final int home = 2131362112;
    public static final int host = 2131362117;
    public static final int icon = 2131362121;
    public static final int icon_group = 2131362122;
    /**
     * image opens a new range at 2131363925, 1803 above icon_group at 2131362122, the widest gap
     * in the class.
     */
    public static final int image = 2131363925;
    public static final int info = 2131363928;
    public static final int italic = 2131363932;
    public static final int item_touch_helper_previous_elevation = 2131363933;
    public static final int labeled = 2131363937;
    public static final int left = 2131363939;
    /**
     * line1 and line3 hold adjacent values, 2131363948 and 2131363949; values follow the sorted
     * names, not the digits inside them.
     */
    public static final int line1 = 2131363948;
    public static final int line3 = 2131363949;
    public static final int list = 2131363951;
    /**
     * listMode comes before list_item because uppercase M (77) is below the underscore (95) in
     * ASCII, and the values follow suit: 2131363952, then 2131363953.
     */
    public static final int listMode = 2131363952;
    public static final int list_item = 2131363953;
    public static final int main_content = 2131363960;
    public static final int masked = 2131363961;
    public static final int message = 2131364002;
    public static final int meta = 2131364003;
    public static final int method = 2131364004;
    public static final int mini = 2131364007;
    public static final int mtrl_child_content_container = 2131364027;
    public static final int mtrl_internal_children_alpha_tag = 2131364028;
    public static final int multiply = 2131364040;
    public static final int navigation_header_container = 2131364047;
    /**
     * none and normal hold 2131364054 and 2131364055; the run skips 2131364056 before the three
     * notification_ fields continue it up to 2131364059.
     */
    public static final int none = 2131364054;
    public static final int normal = 2131364055;
    public static final int notification_background = 2131364057;
    public static final int notification_main_column = 2131364058;
    public static final int notification_main_column_container = 2131364059;
    public static final int outline = 2131364068;
    public static final int parallax = 2131364073;
    /**
     * The same rule puts parentPanel, 2131364075, ahead of parent_matrix, 2131364077.
     */
    public static final int parentPanel = 2131364075;
    public static final int parent_matrix = 2131364077;
    public static final int path = 2131364079;
    public static final int pin = 2131364086;
    public static final int progress_circular = 2131364091;
    public static final int progress_horizontal = 2131364092;
    public static final int protocol = 2131364093;
    public static final int radio = 2131364095;
    /**
     * request_size through response_time take 2131364098 to 2131364102 without a gap. The
     * similarly named StringIds.chuck_request_size holds 2131887967, so the two are not
     * interchangeable as numbers.
     */
    public static final int request_size = 2131364098;
    public static final int request_time = 2131364099;
    public static final int response = 2131364100;
    public static final int response_size = 2131364101;
    public static final int response_time = 2131364102;
    public static final int right = 2131364104;
    public static final int right_icon = 2131364106;
    public static final int right_side = 2131364107;
    public static final int save_non_transition_alpha = 2131364113;
    public static final int screen = 2131364117;
    public static final int scrollIndicatorDown = 2131364119;
    public static final int scrollIndicatorUp = 2131364120;
    public static final int scrollView = 2131364121;
    public static final int scrollable = 2131364122;
    /**
     * The 11 search fields, through search_voice_btn, take every value from 2131364123 to
     * 2131364133.
     */
    public static final int search = 2131364123;
    public static final int search_badge = 2131364124;
    public static final int search_bar = 2131364125;
    public static final int search_button = 2131364126;
    public static final int search_close_btn = 2131364127;
    public static final int search_edit_frame = 2131364128;
    public static final int search_go_btn = 2131364129;
    public static final int search_mag_icon = 2131364130;
    public static final int search_plate = 2131364131;
    public static final int search_src_text = 2131364132;
    public static final int search_voice_btn = 2131364133;
    public static final int select_dialog_listview = 2131364135;
    public static final int selected = 2131364136;
    public static final int share_curl = 2131364138;
    public static final int share_text = 2131364139;
    public static final int shortcut = 2131364143;
    public static final int size = 2131364148;
    public static final int snackbar_action = 2131364152;
    public static final int snackbar_text = 2131364153;
    public static final int spacer = 2131364159;
    public static final int split_action_bar = 2131364163;
    /**
     * src_atop, src_in and src_over hold 2131364168 to 2131364170, and ssl continues the run at
     * 2131364171.
     */
    public static final int src_atop = 2131364168;
    public static final int src_in = 2131364169;
    public static final int src_over = 2131364170;
    public static final int ssl = 2131364171;
    public static final int start = 2131364173;
    public static final int status = 2131364179;
    public static final int stretch = 2131364182;
    public static final int submenuarrow = 2131364183;
    public static final int submit_area = 2131364184;
    public static final int tabMode = 2131364191;
    public static final int tabs = 2131364192;
    /**
     * The three tag_ fields take 2131364202 to 2131364204; tag_unhandled_key_event_manager
     * precedes tag_unhandled_key_listeners because e sorts before l.
     */
    public static final int tag_transition_group = 2131364202;
    public static final int tag_unhandled_key_event_manager = 2131364203;
    public static final int tag_unhandled_key_listeners = 2131364204;
    public static final int text = 2131364211;
    public static final int text2 = 2131364212;
    /**
     * textSpacerNoButtons precedes textinput_counter since uppercase S sorts before lowercase i,
     * though both share the text prefix.
     */
    public static final int textSpacerNoButtons = 2131364214;
    public static final int textSpacerNoTitle = 2131364215;
    public static final int textinput_counter = 2131364221;
    public static final int textinput_error = 2131364222;
    public static final int textinput_helper_text = 2131364223;
    public static final int time = 2131364228;
    public static final int title = 2131364230;
    /**
     * titleDividerNoCustom sits between title and title_template because D is below the
     * underscore.
     */
    public static final int titleDividerNoCustom = 2131364231;
    public static final int title_template = 2131364232;
    public static final int toolbar = 2131364234;
    public static final int toolbar_title = 2131364235;
    public static final int top = 2131364236;
    public static final int topPanel = 2131364238;
    public static final int total_size = 2131364239;
    public static final int touch_outside = 2131364240;
    /**
     * The five transition_ fields take every value from 2131364243 to 2131364247.
     */
    public static final int transition_current_scene = 2131364243;
    public static final int transition_layout_save = 2131364244;
    public static final int transition_position = 2131364245;
    public static final int transition_scene_layoutid_cache = 2131364246;
    public static final int transition_transform = 2131364247;
    public static final int uniform = 2131364256;
    public static final int unlabeled = 2131364257;
    public static final int up = 2131364258;
    public static final int url = 2131364259;
    public static final int view_offset_helper = 2131364264;
    public static final int viewpager = 2131364269;
    public static final int visible = 2131364272;
    /**
     * wrap_content holds the largest value here, 2131364280, still below ChuckIds.chuck_main at
     * 2131623936.
     */
    public static final int wrap_content = 2131364280;
}
