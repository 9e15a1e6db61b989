/*
 * Holds named integer identifiers as public static final int fields, split across three nested
 * holder classes for layouts, ids and strings, so other code can refer to each entry by name
 * instead of by raw number. No method reads or changes them, and callers only read fields. Most
 * fields are compile-time constants, so their values are copied into a calling class when that
 * class is compiled. A few dialog and rating entries are blank finals set in static initializers
 * instead. Their values are read from here at run time, and reading one first initializes the
 * nested class that holds it.
 */
package com.jalnevex.resources;

/**
 * Serves only as a namespace for the three nested holders and has no fields or methods of its own.
 * Being final, it cannot be subclassed.
 */
public final class AppResources {

    /**
     * Layout identifiers. The values do not always rise by one: abc_alert_dialog_material is
     * 2130903050 and the next field, abc_dialog_title_material, is 2130903052. So an entry cannot
     * be reached by adding an offset to another one, and each must be referenced by its field
     * name.
     */
    public static final class LayoutResources {
        public static final int abc_action_bar_title_item = 2130903040;
        public static final int abc_action_bar_up_container = 2130903041;
        public static final int abc_action_bar_view_list_nav_layout = 2130903042;
        public static final int abc_action_menu_item_layout = 2130903043;
        public static final int abc_action_menu_layout = 2130903044;
        public static final int abc_action_mode_bar = 2130903045;
        public static final int abc_action_mode_close_item_material = 2130903046;
        public static final int abc_activity_chooser_view = 2130903047;
        public static final int abc_activity_chooser_view_list_item = 2130903048;
        public static final int abc_alert_dialog_button_bar_material = 2130903049;
        public static final int abc_alert_dialog_material = 2130903050;
        public static final int abc_dialog_title_material = 2130903052;
        public static final int abc_expanded_menu_layout = 2130903053;
        public static final int abc_list_menu_item_checkbox = 2130903054;
        public static final int abc_list_menu_item_icon = 2130903055;
        public static final int abc_list_menu_item_layout = 2130903056;
        public static final int abc_list_menu_item_radio = 2130903057;
        public static final int abc_popup_menu_item_layout = 2130903059;
        public static final int abc_screen_content_include = 2130903060;
        public static final int abc_screen_simple = 2130903061;
        public static final int abc_screen_simple_overlay_action_mode = 2130903062;
        public static final int abc_screen_toolbar = 2130903063;
        public static final int abc_search_dropdown_item_icons_2line = 2130903064;
        public static final int abc_search_view = 2130903065;
        public static final int abc_select_dialog_material = 2130903066;
        public static final int notification_media_action = 2130903099;
        public static final int notification_media_cancel_action = 2130903100;
        public static final int notification_template_big_media = 2130903101;
        public static final int notification_template_big_media_narrow = 2130903103;
        public static final int notification_template_media = 2130903108;
        public static final int notification_template_part_chronometer = 2130903110;
        public static final int notification_template_part_time = 2130903111;
        /**
         * Blank final. It has no initializer, so it must be assigned exactly once before
         * LayoutResources finishes initializing, which the static block below does. Removing that
         * assignment, or adding a second one, makes the class fail to compile.
         */
        public static final int rating_dialog;
        public static final int select_dialog_item_material = 2130903120;
        public static final int select_dialog_multichoice_material = 2130903121;
        public static final int select_dialog_singlechoice_material = 2130903122;
        public static final int support_simple_spinner_dropdown_item = 2130903123;

        // Assigned here so the value is not inlined as a compile-time constant.
        static {
            // This assignment is not a constant expression, so rating_dialog cannot serve as a
            // case label in a switch, unlike neighbours such as abc_screen_simple. A caller that
            // reads rating_dialog also triggers initialization of LayoutResources.
            rating_dialog = 2130903112;
        }
    }

    /**
     * Every field here is a plain int, so the compiler cannot tell an IdResources value from a
     * LayoutResources or StringResources one. Passing a field from the wrong group compiles
     * without any error or warning.
     */
    public static final class IdResources {

        public static final int select_dialog_listview = 2131689598;
        /**
         * A blank final like rating_dialog in LayoutResources, declared among constants. Its
         * value, 2131689680, is supplied only by the static block at the end of this class.
         */
        public static final int dialog_rating_bar;
        public static final int home = 2131689477;
        public static final int useLogo = 2131689497;
        public static final int homeAsUp = 2131689492;
        public static final int showTitle = 2131689496;
        public static final int showHome = 2131689495;
        public static final int showCustom = 2131689494;
        public static final int up = 2131689486;
        public static final int progress_circular = 2131689479;
        public static final int progress_horizontal = 2131689480;
        public static final int screen = 2131689505;
        public static final int split_action_bar = 2131689481;
        public static final int src_atop = 2131689506;
        public static final int wrap_content = 2131689509;
        public static final int src_over = 2131689508;
        public static final int src_in = 2131689507;
        public static final int none = 2131689493;
        public static final int normal = 2131689489;
        public static final int multiply = 2131689504;
        public static final int beginning = 2131689529;
        public static final int middle = 2131689530;
        public static final int end = 2131689515;
        public static final int disableHome = 2131689491;
        public static final int listMode = 2131689488;
        public static final int tabMode = 2131689490;
        public static final int action_bar_activity_content = 2131689472;
        public static final int action_bar_spinner = 2131689473;
        public static final int action_menu_divider = 2131689474;
        public static final int action_menu_presenter = 2131689475;
        public static final int action_bar_root = 2131689579;
        public static final int action_bar_container = 2131689583;
        public static final int action_bar = 2131689584;
        public static final int action_context_bar = 2131689585;
        public static final int action_mode_bar_stub = 2131689580;
        public static final int action_mode_bar = 2131689581;
        public static final int decor_content_parent = 2131689582;
        public static final int action_bar_subtitle = 2131689550;
        public static final int action_bar_title = 2131689549;
        public static final int action_mode_close_button = 2131689551;
        public static final int activity_chooser_view_content = 2131689552;
        public static final int expand_activities_button = 2131689553;
        public static final int image = 2131689554;
        public static final int default_activity_button = 2131689555;
        public static final int list_item = 2131689556;
        public static final int icon = 2131689557;
        public static final int title = 2131689558;
        public static final int checkbox = 2131689575;
        public static final int textSpacerNoButtons = 2131689566;
        public static final int scrollIndicatorUp = 2131689563;
        public static final int scrollView = 2131689564;
        public static final int buttonPanel = 2131689559;
        public static final int spacer = 2131689560;
        public static final int customPanel = 2131689568;
        public static final int topPanel = 2131689570;
        public static final int contentPanel = 2131689562;
        public static final int parentPanel = 2131689561;
        public static final int scrollIndicatorDown = 2131689567;
        public static final int alertTitle = 2131689572;
        public static final int title_template = 2131689571;

        public static final int ifRoom = 2131689535;
        public static final int never = 2131689536;
        public static final int withText = 2131689537;
        public static final int expanded_menu = 2131689574;
        public static final int end_padder = 2131689679;
        public static final int action0 = 2131689660;
        public static final int action_divider = 2131689664;
        public static final int always = 2131689533;
        public static final int cancel_action = 2131689661;
        public static final int chronometer = 2131689669;
        public static final int collapseActionView = 2131689534;
        public static final int custom = 2131689569;
        public static final int edit_query = 2131689586;
        public static final int info = 2131689670;
        public static final int line1 = 2131689675;
        public static final int line3 = 2131689677;
        public static final int media_actions = 2131689663;
        public static final int radio = 2131689577;
        public static final int search_badge = 2131689588;
        public static final int search_bar = 2131689587;
        public static final int search_button = 2131689589;
        public static final int search_close_btn = 2131689594;
        public static final int search_edit_frame = 2131689590;
        public static final int search_go_btn = 2131689596;
        public static final int search_mag_icon = 2131689591;
        public static final int search_plate = 2131689592;
        public static final int search_src_text = 2131689593;
        public static final int search_voice_btn = 2131689597;
        public static final int shortcut = 2131689576;
        public static final int status_bar_latest_event_content = 2131689662;
        public static final int submit_area = 2131689595;
        public static final int text = 2131689678;
        public static final int text2 = 2131689676;
        public static final int time = 2131689668;

        // Assigned here so the value is not inlined as a compile-time constant.
        static {
            // Runs once, when IdResources is first initialized. Reading a constant field such as
            // home does not trigger it, because that value was already copied into the caller at
            // compile time. Reading dialog_rating_bar does trigger it, and that read then sees
            // 2131689680.
            dialog_rating_bar = 2131689680;
        }
    }

    /**
     * String identifiers. The dialog_rate_ group mixes both kinds of field: dialog_rate_message is
     * a constant, while the eight fields declared after it are blank finals assigned in the static
     * block at the end of this class.
     */
    public static final class StringResources {

        /**
         * A compile-time constant, unlike the rest of the dialog_rate_ group. A class that reads
         * it keeps its own copy of 2131230789 and will not see a change made here until that class
         * is recompiled too.
         */
        public static final int dialog_rate_message = 2131230789;
        /**
         * Declared without a value. Each of the eight blank finals from here through
         * dialog_rate_interval_reset must get exactly one assignment in the static block below, or
         * compilation fails.
         */
        public static final int dialog_rate_positive_button_message;
        public static final int dialog_rate_negative_button_message;
        public static final int dialog_rate_neutral_button_message;
        public static final int dialog_rate_email_subject;
        public static final int dialog_rate_email_support;
        public static final int dialog_rate_store_limit;
        public static final int dialog_rate_interval;
        public static final int dialog_rate_interval_reset;
        /**
         * A constant placed after the blank finals. Its value, 2131230841, falls between
         * dialog_rate_neutral_button_message at 2131230791 and dialog_rate_email_subject at
         * 2131230846, so declaration order here does not follow value order.
         */
        public static final int app_name = 2131230841;

        /**
         * The 19 abc_ fields that follow run from 2131230720 to 2131230738, one apart in
         * declaration order. status_bar_notification_info_overflow, after them, jumps to
         * 2131230765.
         */
        public static final int abc_action_bar_home_description = 2131230720;
        public static final int abc_action_bar_home_description_format = 2131230721;
        public static final int abc_action_bar_home_subtitle_description_format = 2131230722;
        public static final int abc_action_bar_up_description = 2131230723;
        public static final int abc_action_menu_overflow_description = 2131230724;
        public static final int abc_action_mode_done = 2131230725;
        public static final int abc_activity_chooser_view_see_all = 2131230726;
        public static final int abc_activitychooserview_choose_application = 2131230727;
        public static final int abc_capital_off = 2131230728;
        public static final int abc_capital_on = 2131230729;
        public static final int abc_search_hint = 2131230730;
        public static final int abc_searchview_description_clear = 2131230731;
        public static final int abc_searchview_description_query = 2131230732;
        public static final int abc_searchview_description_search = 2131230733;
        public static final int abc_searchview_description_submit = 2131230734;
        public static final int abc_searchview_description_voice = 2131230735;
        public static final int abc_shareactionprovider_share_with = 2131230736;
        public static final int abc_shareactionprovider_share_with_application = 2131230737;
        public static final int abc_toolbar_collapse_description = 2131230738;
        public static final int status_bar_notification_info_overflow = 2131230765;

        // Assigned here so the values are not inlined as compile-time constants.
        static {
            // These assignments are not in declaration order, and their order does not matter
            // because none of them reads another field. Each value is set once when
            // StringResources is initialized, and after that the fields cannot change.
            dialog_rate_email_subject = 2131230846;
            dialog_rate_email_support = 2131230847;
            dialog_rate_interval = 2131230848;
            dialog_rate_interval_reset = 2131230849;
            dialog_rate_negative_button_message = 2131230790;
            dialog_rate_neutral_button_message = 2131230791;
            dialog_rate_positive_button_message = 2131230792;
            dialog_rate_store_limit = 2131230850;
        }
    }
}
