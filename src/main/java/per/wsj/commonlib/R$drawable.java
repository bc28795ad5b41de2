/*
 * Holds one fixed int for each listed drawable name, in the same form as R$anim: public static
 * final int fields on a final class, ordered by name, with values that rise down the list. Every
 * value lies between 2131231027 and 2131231760, above the largest R$anim value of 2130772054, so
 * no value here equals one there. Since the values are compile-time constants and all distinct,
 * the fields can serve as case labels in a single switch statement.
 */
package per.wsj.commonlib;

public final class R$drawable {
    /**
     * The first 79 fields, down to abc_vector_test, take every value from 2131231027 to 2131231105
     * without a gap: 2131231105 minus 2131231027 is 78, one less than the field count.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131231027;
    public static final int abc_action_bar_item_background_material = 2131231028;
    public static final int abc_btn_borderless_material = 2131231029;
    public static final int abc_btn_check_material = 2131231030;
    public static final int abc_btn_check_material_anim = 2131231031;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131231032;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131231033;
    public static final int abc_btn_colored_material = 2131231034;
    public static final int abc_btn_default_mtrl_shape = 2131231035;
    public static final int abc_btn_radio_material = 2131231036;
    public static final int abc_btn_radio_material_anim = 2131231037;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131231038;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131231039;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131231040;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131231041;
    public static final int abc_cab_background_internal_bg = 2131231042;
    public static final int abc_cab_background_top_material = 2131231043;
    public static final int abc_cab_background_top_mtrl_alpha = 2131231044;
    public static final int abc_control_background_material = 2131231045;
    public static final int abc_dialog_material_background = 2131231046;
    public static final int abc_edit_text_material = 2131231047;
    public static final int abc_ic_ab_back_material = 2131231048;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131231049;
    public static final int abc_ic_clear_material = 2131231050;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131231051;
    public static final int abc_ic_go_search_api_material = 2131231052;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131231053;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131231054;
    public static final int abc_ic_menu_overflow_material = 2131231055;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131231056;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231057;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131231058;
    public static final int abc_ic_search_api_material = 2131231059;
    public static final int abc_ic_voice_search_api_material = 2131231060;
    public static final int abc_item_background_holo_dark = 2131231061;
    public static final int abc_item_background_holo_light = 2131231062;
    public static final int abc_list_divider_material = 2131231063;
    public static final int abc_list_divider_mtrl_alpha = 2131231064;
    public static final int abc_list_focused_holo = 2131231065;
    public static final int abc_list_longpressed_holo = 2131231066;
    public static final int abc_list_pressed_holo_dark = 2131231067;
    public static final int abc_list_pressed_holo_light = 2131231068;
    public static final int abc_list_selector_background_transition_holo_dark = 2131231069;
    public static final int abc_list_selector_background_transition_holo_light = 2131231070;
    public static final int abc_list_selector_disabled_holo_dark = 2131231071;
    public static final int abc_list_selector_disabled_holo_light = 2131231072;
    public static final int abc_list_selector_holo_dark = 2131231073;
    public static final int abc_list_selector_holo_light = 2131231074;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231075;
    public static final int abc_popup_background_mtrl_mult = 2131231076;
    public static final int abc_ratingbar_indicator_material = 2131231077;
    public static final int abc_ratingbar_material = 2131231078;
    public static final int abc_ratingbar_small_material = 2131231079;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131231080;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231081;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231082;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131231083;
    public static final int abc_scrubber_track_mtrl_alpha = 2131231084;
    public static final int abc_seekbar_thumb_material = 2131231085;
    public static final int abc_seekbar_tick_mark_material = 2131231086;
    public static final int abc_seekbar_track_material = 2131231087;
    public static final int abc_spinner_mtrl_am_alpha = 2131231088;
    public static final int abc_spinner_textfield_background_material = 2131231089;
    public static final int abc_star_black_48dp = 2131231090;
    public static final int abc_star_half_black_48dp = 2131231091;
    public static final int abc_switch_thumb_material = 2131231092;
    public static final int abc_switch_track_mtrl_alpha = 2131231093;
    public static final int abc_tab_indicator_material = 2131231094;
    public static final int abc_tab_indicator_mtrl_alpha = 2131231095;
    public static final int abc_text_cursor_material = 2131231096;
    public static final int abc_text_select_handle_left_mtrl = 2131231097;
    public static final int abc_text_select_handle_middle_mtrl = 2131231098;
    public static final int abc_text_select_handle_right_mtrl = 2131231099;
    public static final int abc_textfield_activated_mtrl_alpha = 2131231100;
    public static final int abc_textfield_default_mtrl_alpha = 2131231101;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231102;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131231103;
    public static final int abc_textfield_search_material = 2131231104;
    public static final int abc_vector_test = 2131231105;
    /**
     * A gap of 8 follows 2131231105, and this pair takes 2131231113 and 2131231114. An offset
     * added to a value from the run above would land on a number that no field here holds.
     */
    public static final int avd_hide_password = 2131231113;
    public static final int avd_show_password = 2131231114;
    /**
     * The eight fields from here to btn_radio_on_to_off_mtrl_animation run from 2131231287 to
     * 2131231294, after a jump of 173 from 2131231114.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231287;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231288;
    public static final int btn_checkbox_unchecked_mtrl = 2131231289;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231290;
    public static final int btn_radio_off_mtrl = 2131231291;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231292;
    public static final int btn_radio_on_mtrl = 2131231293;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231294;
    /**
     * The values resume 12 higher, at 2131231306, and run through 2131231310 for these five
     * fields.
     */
    public static final int design_fab_background = 2131231306;
    public static final int design_ic_visibility = 2131231307;
    public static final int design_ic_visibility_off = 2131231308;
    public static final int design_password_eye = 2131231309;
    public static final int design_snackbar_background = 2131231310;
    /**
     * The next step is 35, from 2131231310 to 2131231345, and the field after this one sits 4
     * higher, at 2131231349, so names that sit next to each other do not have values that sit next
     * to each other.
     */
    public static final int ic_clock_black_24dp = 2131231345;
    public static final int ic_keyboard_black_24dp = 2131231349;
    /**
     * The nine fields from here to ic_no_data are consecutive, 2131231374 through 2131231382.
     */
    public static final int ic_load_empty = 2131231374;
    public static final int ic_m3_chip_check = 2131231375;
    public static final int ic_m3_chip_checked_circle = 2131231376;
    public static final int ic_m3_chip_close = 2131231377;
    public static final int ic_mtrl_checked_circle = 2131231378;
    public static final int ic_mtrl_chip_checked_black = 2131231379;
    public static final int ic_mtrl_chip_checked_circle = 2131231380;
    public static final int ic_mtrl_chip_close_circle = 2131231381;
    public static final int ic_no_data = 2131231382;
    /**
     * The largest gap in the list comes here: 2131231657 is 275 above 2131231382. The three fields
     * from load_failed to loading then take consecutive values.
     */
    public static final int load_failed = 2131231657;
    public static final int load_succeed = 2131231658;
    public static final int loading = 2131231659;
    /**
     * After a step of 3, the eight fields from m3_appbar_background to
     * m3_tabs_transparent_background run from 2131231662 to 2131231669.
     */
    public static final int m3_appbar_background = 2131231662;
    public static final int m3_popupmenu_background_overlay = 2131231663;
    public static final int m3_radiobutton_ripple = 2131231664;
    public static final int m3_selection_control_ripple = 2131231665;
    public static final int m3_tabs_background = 2131231666;
    public static final int m3_tabs_line_indicator = 2131231667;
    public static final int m3_tabs_rounded_line_indicator = 2131231668;
    public static final int m3_tabs_transparent_background = 2131231669;
    /**
     * The twenty fields from here to mtrl_tabs_default_indicator form the longest consecutive run
     * after the first, from 2131231671 to 2131231690, which are 19 apart.
     */
    public static final int material_cursor_drawable = 2131231671;
    public static final int material_ic_calendar_black_24dp = 2131231672;
    public static final int material_ic_clear_black_24dp = 2131231673;
    public static final int material_ic_edit_black_24dp = 2131231674;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231675;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231676;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231677;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231678;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231679;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231680;
    public static final int mtrl_dialog_background = 2131231681;
    public static final int mtrl_dropdown_arrow = 2131231682;
    public static final int mtrl_ic_arrow_drop_down = 2131231683;
    public static final int mtrl_ic_arrow_drop_up = 2131231684;
    public static final int mtrl_ic_cancel = 2131231685;
    public static final int mtrl_ic_error = 2131231686;
    public static final int mtrl_navigation_bar_item_background = 2131231687;
    public static final int mtrl_popupmenu_background = 2131231688;
    public static final int mtrl_popupmenu_background_overlay = 2131231689;
    public static final int mtrl_tabs_default_indicator = 2131231690;
    /**
     * The values jump by 7 to 2131231697. This field and the seven notification fields below it
     * run without a gap up to 2131231704.
     */
    public static final int navigation_empty_icon = 2131231697;
    public static final int notification_action_background = 2131231698;
    public static final int notification_bg = 2131231699;
    public static final int notification_bg_low = 2131231700;
    public static final int notification_bg_low_normal = 2131231701;
    public static final int notification_bg_low_pressed = 2131231702;
    public static final int notification_bg_normal = 2131231703;
    public static final int notification_bg_normal_pressed = 2131231704;
    /**
     * The list skips 2131231705, so this value is 2 above the one before it. The five fields from
     * here to notify_panel_notification_icon_bg then run without a gap to 2131231710.
     */
    public static final int notification_icon_background = 2131231706;
    public static final int notification_template_icon_bg = 2131231707;
    public static final int notification_template_icon_low_bg = 2131231708;
    public static final int notification_tile_bg = 2131231709;
    public static final int notify_panel_notification_icon_bg = 2131231710;
    /**
     * The remaining fields come in short runs split by gaps. After a step of 5, this pair takes
     * 2131231715 and 2131231716, and a step of 3 leads to the three refresh fields at 2131231719
     * to 2131231721.
     */
    public static final int pulldown_icon_big = 2131231715;
    public static final int pullup_icon_big = 2131231716;
    public static final int refresh_failed = 2131231719;
    public static final int refresh_succeed = 2131231720;
    public static final int refreshing = 2131231721;
    /**
     * Every value here is positive and below Integer.MAX_VALUE, and the highest, 2131231760,
     * leaves 16251887 of headroom. A caller that uses zero or a negative number to mean none
     * therefore cannot mistake any field for that marker. This field sits 3 above 2131231721.
     */
    public static final int ripple_bg_white = 2131231724;
    /**
     * This single field stands alone between a gap of 18 below it and a gap of 14 above it, at
     * 2131231742.
     */
    public static final int shape_rect_r4_efefef = 2131231742;
    /**
     * Because these fields are constant variables, code compiled against 2131231756 keeps that
     * number even if this line is edited, until that code is compiled again.
     */
    public static final int test_custom_background = 2131231756;
    public static final int test_level_drawable = 2131231757;
    /**
     * The last two fields skip 2131231758 and end the list at 2131231760, the largest value in
     * this class.
     */
    public static final int tooltip_frame_dark = 2131231759;
    public static final int tooltip_frame_light = 2131231760;
}
