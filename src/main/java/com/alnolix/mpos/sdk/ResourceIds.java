/*
 * Holds integer resource identifiers grouped by kind (layouts, view ids and strings), each group a
 * nested class of public static final ints. SCEActivity passes LayoutRes.activity_sce to
 * setContentView and uses IdRes.sce_activity as its fragment container, so those values must match
 * the resources packaged with the app.
 */
package com.alnolix.mpos.sdk;

/**
 * These are compile-time constants, so each value is copied into every class that reads it when
 * that class is compiled. A changed value takes effect in a caller only after the caller is
 * recompiled.
 */
public final class ResourceIds {

    /**
     * Values run from 2131361792 to 2131361900 and rise strictly in declaration order, with gaps
     * between some entries. None repeats, so any two can serve as distinct case labels in one
     * switch.
     */
    public static final class LayoutRes {
        public static final int abc_action_bar_title_item = 2131361792;
        public static final int abc_action_bar_up_container = 2131361793;
        public static final int abc_action_menu_item_layout = 2131361794;
        public static final int abc_action_menu_layout = 2131361795;
        public static final int abc_action_mode_bar = 2131361796;
        public static final int abc_action_mode_close_item_material = 2131361797;
        public static final int abc_activity_chooser_view = 2131361798;
        public static final int abc_activity_chooser_view_list_item = 2131361799;
        public static final int abc_alert_dialog_button_bar_material = 2131361800;
        public static final int abc_alert_dialog_material = 2131361801;
        public static final int abc_alert_dialog_title_material = 2131361802;
        public static final int abc_dialog_title_material = 2131361803;
        public static final int abc_expanded_menu_layout = 2131361804;
        public static final int abc_list_menu_item_checkbox = 2131361805;
        public static final int abc_list_menu_item_icon = 2131361806;
        public static final int abc_list_menu_item_layout = 2131361807;
        public static final int abc_list_menu_item_radio = 2131361808;
        public static final int abc_popup_menu_header_item_layout = 2131361809;
        public static final int abc_popup_menu_item_layout = 2131361810;
        public static final int abc_screen_content_include = 2131361811;
        public static final int abc_screen_simple = 2131361812;
        public static final int abc_screen_simple_overlay_action_mode = 2131361813;
        public static final int abc_screen_toolbar = 2131361814;
        public static final int abc_search_dropdown_item_icons_2line = 2131361815;
        public static final int abc_search_view = 2131361816;
        public static final int abc_select_dialog_material = 2131361817;
        /**
         * SCEActivity.onCreate inflates this layout. The resulting view tree must contain a view
         * whose id is IdRes.sce_activity, because FragmentTransaction.replace needs that container
         * to exist when the transaction runs.
         */
        public static final int activity_sce = 2131361824;
        public static final int dialog_fragment_sce = 2131361849;
        public static final int fragment_sce = 2131361856;
        public static final int notification_action = 2131361870;
        public static final int notification_action_tombstone = 2131361871;
        public static final int notification_media_action = 2131361872;
        public static final int notification_media_cancel_action = 2131361873;
        public static final int notification_template_big_media = 2131361874;
        public static final int notification_template_big_media_custom = 2131361875;
        public static final int notification_template_big_media_narrow = 2131361876;
        public static final int notification_template_big_media_narrow_custom = 2131361877;
        public static final int notification_template_custom_big = 2131361878;
        public static final int notification_template_icon_group = 2131361879;
        public static final int notification_template_lines_media = 2131361880;
        public static final int notification_template_media = 2131361881;
        public static final int notification_template_media_custom = 2131361882;
        public static final int notification_template_part_chronometer = 2131361883;
        public static final int notification_template_part_time = 2131361884;
        public static final int select_dialog_item_material = 2131361889;
        public static final int select_dialog_multichoice_material = 2131361890;
        public static final int select_dialog_singlechoice_material = 2131361891;
        public static final int support_simple_spinner_dropdown_item = 2131361900;
    }

    /**
     * Values run from 2131230726 to 2131231039, all below the LayoutRes range, and rise strictly
     * in declaration order with gaps.
     */
    public static final class IdRes {
        public static final int action0 = 2131230726;
        public static final int action_bar = 2131230727;
        public static final int action_bar_activity_content = 2131230728;
        public static final int action_bar_container = 2131230729;
        public static final int action_bar_root = 2131230730;
        public static final int action_bar_spinner = 2131230731;
        public static final int action_bar_subtitle = 2131230732;
        public static final int action_bar_title = 2131230733;
        public static final int action_container = 2131230734;
        public static final int action_context_bar = 2131230735;
        public static final int action_divider = 2131230736;
        public static final int action_image = 2131230737;
        public static final int action_menu_divider = 2131230738;
        public static final int action_menu_presenter = 2131230739;
        public static final int action_mode_bar = 2131230740;
        public static final int action_mode_bar_stub = 2131230741;
        public static final int action_mode_close_button = 2131230742;
        public static final int action_text = 2131230743;
        public static final int actions = 2131230744;
        public static final int activity_chooser_view_content = 2131230747;
        public static final int add = 2131230749;
        public static final int alertTitle = 2131230754;
        public static final int all = 2131230755;
        public static final int always = 2131230756;
        public static final int beginning = 2131230761;
        public static final int bottom = 2131230763;
        public static final int buttonPanel = 2131230766;
        public static final int cancel_action = 2131230767;
        public static final int checkbox = 2131230782;
        public static final int chronometer = 2131230783;
        public static final int collapseActionView = 2131230789;
        public static final int contentPanel = 2131230793;
        public static final int custom = 2131230796;
        public static final int customPanel = 2131230797;
        public static final int decor_content_parent = 2131230804;
        public static final int default_activity_button = 2131230805;
        public static final int disableHome = 2131230811;
        public static final int edit_query = 2131230820;
        public static final int end = 2131230821;
        public static final int end_padder = 2131230822;
        public static final int expand_activities_button = 2131230827;
        public static final int expanded_menu = 2131230828;
        public static final int home = 2131230851;
        public static final int homeAsUp = 2131230852;
        public static final int icon = 2131230853;
        public static final int icon_group = 2131230854;
        public static final int ifRoom = 2131230856;
        public static final int image = 2131230857;
        public static final int info = 2131230859;
        public static final int line1 = 2131230872;
        public static final int line3 = 2131230873;
        public static final int listMode = 2131230874;
        public static final int list_item = 2131230875;
        public static final int media_actions = 2131230879;
        public static final int middle = 2131230881;
        public static final int multiply = 2131230883;
        public static final int never = 2131230886;
        public static final int none = 2131230887;
        public static final int normal = 2131230888;
        public static final int notification_background = 2131230889;
        public static final int notification_main_column = 2131230890;
        public static final int notification_main_column_container = 2131230891;
        public static final int parentPanel = 2131230893;
        public static final int pb_progress = 2131230906;
        public static final int progress_circular = 2131230914;
        public static final int progress_horizontal = 2131230915;
        public static final int radio = 2131230916;
        public static final int right_icon = 2131230919;
        public static final int right_side = 2131230920;
        /**
         * SCEActivity's fragment transaction uses this as its container id. If the inflated layout
         * has no view with this id, the fragment manager throws IllegalArgumentException when the
         * transaction executes.
         */
        public static final int sce_activity = 2131230928;
        public static final int sce_dialog = 2131230929;
        public static final int sce_progress_view = 2131230930;
        public static final int screen = 2131230931;
        public static final int scrollIndicatorDown = 2131230933;
        public static final int scrollIndicatorUp = 2131230934;
        public static final int scrollView = 2131230935;
        public static final int search_badge = 2131230937;
        public static final int search_bar = 2131230938;
        public static final int search_button = 2131230939;
        public static final int search_close_btn = 2131230940;
        public static final int search_edit_frame = 2131230941;
        public static final int search_go_btn = 2131230942;
        public static final int search_mag_icon = 2131230943;
        public static final int search_plate = 2131230944;
        public static final int search_src_text = 2131230945;
        public static final int search_voice_btn = 2131230946;
        public static final int select_dialog_listview = 2131230956;
        public static final int shortcut = 2131230957;
        public static final int showCustom = 2131230959;
        public static final int showHome = 2131230962;
        public static final int showTitle = 2131230965;
        public static final int spacer = 2131230973;
        public static final int split_action_bar = 2131230974;
        public static final int src_atop = 2131230975;
        public static final int src_in = 2131230976;
        public static final int src_over = 2131230977;
        public static final int status_bar_latest_event_content = 2131230981;
        public static final int submenuarrow = 2131230985;
        public static final int submit_area = 2131230986;
        public static final int tabMode = 2131230988;
        public static final int text = 2131230990;
        public static final int text2 = 2131230991;
        public static final int textSpacerNoButtons = 2131230993;
        public static final int textSpacerNoTitle = 2131230994;
        public static final int time = 2131231000;
        public static final int title = 2131231001;
        public static final int titleDividerNoCustom = 2131231002;
        public static final int title_template = 2131231005;
        public static final int top = 2131231007;
        public static final int topPanel = 2131231008;
        public static final int tv_progress_msg = 2131231027;
        public static final int up = 2131231030;
        public static final int useLogo = 2131231032;
        public static final int withText = 2131231037;
        public static final int wrap_content = 2131231038;
        public static final int wv_secure_card_entry = 2131231039;
    }

    /**
     * Values run from 2131558400 to 2131558513, above both other ranges, so no value is shared
     * among the three classes. Looking one up, for example with Context.getString, throws
     * Resources.NotFoundException if no packaged string has that id.
     */
    public static final class StringRes {
        public static final int abc_action_bar_home_description = 2131558400;
        public static final int abc_action_bar_up_description = 2131558401;
        public static final int abc_action_menu_overflow_description = 2131558402;
        public static final int abc_action_mode_done = 2131558403;
        public static final int abc_activity_chooser_view_see_all = 2131558404;
        public static final int abc_activitychooserview_choose_application = 2131558405;
        public static final int abc_capital_off = 2131558406;
        public static final int abc_capital_on = 2131558407;
        public static final int abc_font_family_body_1_material = 2131558408;
        public static final int abc_font_family_body_2_material = 2131558409;
        public static final int abc_font_family_button_material = 2131558410;
        public static final int abc_font_family_caption_material = 2131558411;
        public static final int abc_font_family_display_1_material = 2131558412;
        public static final int abc_font_family_display_2_material = 2131558413;
        public static final int abc_font_family_display_3_material = 2131558414;
        public static final int abc_font_family_display_4_material = 2131558415;
        public static final int abc_font_family_headline_material = 2131558416;
        public static final int abc_font_family_menu_material = 2131558417;
        public static final int abc_font_family_subhead_material = 2131558418;
        public static final int abc_font_family_title_material = 2131558419;
        public static final int abc_search_hint = 2131558420;
        public static final int abc_searchview_description_clear = 2131558421;
        public static final int abc_searchview_description_query = 2131558422;
        public static final int abc_searchview_description_search = 2131558423;
        public static final int abc_searchview_description_submit = 2131558424;
        public static final int abc_searchview_description_voice = 2131558425;
        public static final int abc_shareactionprovider_share_with = 2131558426;
        public static final int abc_shareactionprovider_share_with_application = 2131558427;
        public static final int abc_toolbar_collapse_description = 2131558428;
        public static final int progress_fetching_secure_web_page = 2131558504;
        public static final int progress_loading_secure_web_page = 2131558505;
        public static final int progress_processing_secure_card_payment = 2131558506;
        public static final int search_menu_title = 2131558510;
        public static final int status_bar_notification_info_overflow = 2131558513;
    }
}
