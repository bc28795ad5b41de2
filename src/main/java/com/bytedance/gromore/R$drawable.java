/*
 * Maps drawable resource names to int IDs, one public static final constant per name, so code can
 * name a drawable in source and pass the number to Android resource lookups. The class has no
 * methods and no mutable state; callers only read its fields. Each field is a compile-time
 * constant, so javac copies its value into every class that reads it. A value here must therefore
 * match the resource table packaged with the app, and a change only reaches callers that are
 * recompiled.
 */
package com.bytedance.gromore;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one. Creating an
 * instance gains nothing, because every member is static and is read through the class name.
 */
public final class R$drawable {
    /**
     * Values rise in the same order as the names sort. For example, abc_ab_share_pack_mtrl_alpha
     * is 2131231027 and the next name is 2131231028. Each field is larger than the one above it,
     * so no two fields share a value. That means all of them can appear together as distinct case
     * labels in one switch.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131231027;
    public static final int abc_action_bar_item_background_material = 2131231028;
    public static final int abc_btn_borderless_material = 2131231029;
    public static final int abc_btn_check_material = 2131231030;
    /**
     * Consecutive names do not always get consecutive values. abc_btn_check_material is 2131231030
     * and this entry is 2131231032, so 2131231031 belongs to no field in this class. Code must
     * never step from one ID to another by adding 1.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131231032;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131231033;
    public static final int abc_btn_colored_material = 2131231034;
    public static final int abc_btn_default_mtrl_shape = 2131231035;
    public static final int abc_btn_radio_material = 2131231036;
    /**
     * This is another skip of one value: abc_btn_radio_material is 2131231036 and this entry is
     * 2131231038.
     */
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
    /**
     * abc_spinner_textfield_background_material is 2131231089 and this entry is 2131231092, so two
     * values are skipped here.
     */
    public static final int abc_switch_thumb_material = 2131231092;
    public static final int abc_switch_track_mtrl_alpha = 2131231093;
    public static final int abc_tab_indicator_material = 2131231094;
    public static final int abc_tab_indicator_mtrl_alpha = 2131231095;
    public static final int abc_text_cursor_material = 2131231096;
    /**
     * The step from abc_text_cursor_material at 2131231096 to 2131231100 skips three values.
     * Differences between neighbouring fields carry no meaning a caller can rely on.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131231100;
    public static final int abc_textfield_default_mtrl_alpha = 2131231101;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231102;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131231103;
    public static final int abc_textfield_search_material = 2131231104;
    public static final int abc_vector_test = 2131231105;
    /**
     * The bg_ entries start well above the abc_ block: 2131231266 minus abc_vector_test's
     * 2131231105 is a gap of 161. Values are spaced only by sort order and are not packed by
     * prefix.
     */
    public static final int bg_round_blue = 2131231266;
    /**
     * 2131231268 is two above bg_round_blue's 2131231266, which is another one-value skip.
     */
    public static final int bg_round_white = 2131231268;
    /**
     * The two ic_launcher entries are adjacent, 2131231351 and 2131231352, as expected for names
     * that sort next to each other.
     */
    public static final int ic_launcher_background = 2131231351;
    public static final int ic_launcher_foreground = 2131231352;
    /**
     * This is a jump of 303 from ic_launcher_foreground (2131231655 minus 2131231352).
     * live_loading_anim and live_loading_background then follow on consecutive values.
     */
    public static final int live_loading_anim = 2131231655;
    public static final int live_loading_background = 2131231656;
    /**
     * The notification_ run runs from 2131231698 to 2131231704. It skips 2131231705 before
     * notification_icon_background at 2131231706 and continues without gaps to
     * notify_panel_notification_icon_bg at 2131231710.
     */
    public static final int notification_action_background = 2131231698;
    public static final int notification_bg = 2131231699;
    public static final int notification_bg_low = 2131231700;
    public static final int notification_bg_low_normal = 2131231701;
    public static final int notification_bg_low_pressed = 2131231702;
    public static final int notification_bg_normal = 2131231703;
    public static final int notification_bg_normal_pressed = 2131231704;
    public static final int notification_icon_background = 2131231706;
    public static final int notification_template_icon_bg = 2131231707;
    public static final int notification_template_icon_low_bg = 2131231708;
    public static final int notification_tile_bg = 2131231709;
    public static final int notify_panel_notification_icon_bg = 2131231710;
    /**
     * tooltip_frame_dark and tooltip_frame_light take 2131231759 and 2131231760. They sort between
     * notify_ and tt_, so their values fall between those runs too.
     */
    public static final int tooltip_frame_dark = 2131231759;
    public static final int tooltip_frame_light = 2131231760;
    /**
     * The tt_ run opens at 2131231763, three above tooltip_frame_light. Its names sort with the
     * underscore before letters, which is why it comes ahead of the ttdownloader_ run.
     */
    public static final int tt_ad_download_progress_bar_horizontal = 2131231763;
    public static final int tt_ad_logo = 2131231764;
    public static final int tt_ad_logo_backup = 2131231765;
    public static final int tt_ad_logo_new = 2131231766;
    public static final int tt_ad_logo_small = 2131231767;
    public static final int tt_ad_skip_btn_bg = 2131231768;
    public static final int tt_adapter_baidu_logo = 2131231769;
    public static final int tt_adapter_gdt_logo = 2131231770;
    public static final int tt_adapter_ks_logo = 2131231771;
    public static final int tt_adl_action_bg = 2131231772;
    public static final int tt_adl_action_new_bg = 2131231773;
    public static final int tt_adl_download_progress_bar_horizontal = 2131231774;
    public static final int tt_adl_download_progress_bar_horizontal_new = 2131231775;
    public static final int tt_adl_install_action_bg = 2131231776;
    public static final int tt_app_detail_back_btn = 2131231777;
    public static final int tt_app_detail_black = 2131231778;
    public static final int tt_app_detail_info = 2131231779;
    public static final int tt_appdownloader_action_bg = 2131231780;
    public static final int tt_appdownloader_action_new_bg = 2131231781;
    public static final int tt_appdownloader_ad_detail_download_progress = 2131231782;
    public static final int tt_appdownloader_detail_download_success_bg = 2131231783;
    public static final int tt_appdownloader_download_progress_bar_horizontal = 2131231784;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 2131231785;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 2131231786;
    public static final int tt_arrow_down = 2131231787;
    public static final int tt_arrow_left = 2131231788;
    public static final int tt_arrow_right = 2131231789;
    public static final int tt_arrow_up = 2131231790;
    public static final int tt_back_video = 2131231791;
    /**
     * tt_back_video is 2131231791 and this entry is 2131231793, skipping one value inside the tt_
     * run.
     */
    public static final int tt_blue_hand = 2131231793;
    public static final int tt_browser_progress_style = 2131231794;
    public static final int tt_close_btn = 2131231795;
    public static final int tt_close_move_details_normal = 2131231796;
    public static final int tt_copy_privacy_url_btn = 2131231797;
    public static final int tt_coupon_bg = 2131231798;
    public static final int tt_dislike_icon = 2131231799;
    public static final int tt_dislike_icon2 = 2131231800;
    public static final int tt_dislike_icon_inter_night = 2131231801;
    public static final int tt_dislike_icon_night = 2131231802;
    public static final int tt_download_btn_bg = 2131231803;
    public static final int tt_download_dialog_btn_bg = 2131231804;
    public static final int tt_ecomm_page_backup_img = 2131231805;
    public static final int tt_ecomm_page_btn_bg = 2131231806;
    public static final int tt_ecomm_page_line = 2131231807;
    public static final int tt_enlarge_video = 2131231808;
    public static final int tt_forward_video = 2131231809;
    /**
     * Here 2131231810 is skipped: tt_forward_video is 2131231809 and this entry is 2131231811.
     */
    public static final int tt_ic_back_light = 2131231811;
    public static final int tt_ic_top_again_bg = 2131231812;
    public static final int tt_ic_top_arrow_right = 2131231813;
    public static final int tt_icon_live_video = 2131231814;
    public static final int tt_im_fs_handle = 2131231815;
    public static final int tt_im_fs_tip = 2131231816;
    /**
     * tt_im_fs_tip is 2131231816 and this entry is 2131231818, which is another one-value skip.
     */
    public static final int tt_live_ad_loading_btn_status = 2131231818;
    public static final int tt_live_ad_status_icon = 2131231819;
    public static final int tt_live_avatar_bg = 2131231820;
    public static final int tt_live_feed_status_icon = 2131231821;
    public static final int tt_live_icon_red = 2131231822;
    public static final int tt_live_loading = 2131231823;
    public static final int tt_live_video_loading_progress = 2131231824;
    /**
     * From 2131231818 up to tt_wriggle_union_white at 2131231911, the tt_ entries sit on
     * consecutive values. Inserting a name anywhere in that span would shift every later value
     * when the table is regenerated.
     */
    public static final int tt_lu_backup_img = 2131231825;
    public static final int tt_mute = 2131231826;
    public static final int tt_new_pause_video = 2131231827;
    public static final int tt_new_play_video = 2131231828;
    public static final int tt_normalscreen_loading = 2131231829;
    public static final int tt_open_app_detail_download_btn_bg = 2131231830;
    public static final int tt_open_app_detail_list_item = 2131231831;
    public static final int tt_play_movebar_textpage = 2131231832;
    public static final int tt_playable_btn_bk = 2131231833;
    public static final int tt_playable_game_icon = 2131231834;
    public static final int tt_ratingbar_empty_star2 = 2131231835;
    public static final int tt_ratingbar_full_star2 = 2131231836;
    public static final int tt_refreshing_video_textpage = 2131231837;
    public static final int tt_refreshing_video_textpage_normal = 2131231838;
    public static final int tt_refreshing_video_textpage_pressed = 2131231839;
    public static final int tt_retain_gift = 2131231840;
    public static final int tt_reward_again_gift = 2131231841;
    public static final int tt_reward_auth_gold_icon = 2131231842;
    public static final int tt_reward_box_time_bg = 2131231843;
    public static final int tt_reward_browse_multi_icon = 2131231844;
    public static final int tt_reward_chest_box = 2131231845;
    public static final int tt_reward_chest_btn_bg = 2131231846;
    public static final int tt_reward_chest_gift2 = 2131231847;
    public static final int tt_reward_chest_gift_open2 = 2131231848;
    public static final int tt_reward_chest_tip = 2131231849;
    public static final int tt_reward_coin = 2131231850;
    public static final int tt_reward_dislike_icon = 2131231851;
    public static final int tt_reward_full_feedback = 2131231852;
    public static final int tt_reward_full_mute = 2131231853;
    public static final int tt_reward_full_unmute = 2131231854;
    public static final int tt_right_arrow = 2131231855;
    public static final int tt_saas_close = 2131231856;
    public static final int tt_shadow_fullscreen_top = 2131231857;
    public static final int tt_shop_page_red_bag = 2131231858;
    public static final int tt_shop_page_return = 2131231859;
    public static final int tt_shrink_fullscreen = 2131231860;
    public static final int tt_shrink_video = 2131231861;
    public static final int tt_skip_btn = 2131231862;
    public static final int tt_splash_ad_backup_bg = 2131231863;
    public static final int tt_splash_ad_backup_btn_bg = 2131231864;
    public static final int tt_splash_arrow = 2131231865;
    public static final int tt_splash_card_btn_bg = 2131231866;
    public static final int tt_splash_card_close = 2131231867;
    public static final int tt_splash_card_feedback_bg = 2131231868;
    public static final int tt_splash_card_shake = 2131231869;
    public static final int tt_splash_click_bar_go = 2131231870;
    public static final int tt_splash_hand = 2131231871;
    public static final int tt_splash_hand2 = 2131231872;
    public static final int tt_splash_hand3 = 2131231873;
    public static final int tt_splash_mute = 2131231874;
    public static final int tt_splash_rock = 2131231875;
    public static final int tt_splash_shake_hand = 2131231876;
    public static final int tt_splash_slide_right_bg = 2131231877;
    public static final int tt_splash_slide_right_circle = 2131231878;
    public static final int tt_splash_slide_up_10 = 2131231879;
    public static final int tt_splash_slide_up_arrow = 2131231880;
    public static final int tt_splash_slide_up_bg = 2131231881;
    public static final int tt_splash_slide_up_circle = 2131231882;
    public static final int tt_splash_slide_up_finger = 2131231883;
    public static final int tt_splash_twist = 2131231884;
    public static final int tt_splash_unlock_btn_bg = 2131231885;
    public static final int tt_splash_unlock_icon_empty = 2131231886;
    public static final int tt_splash_unlock_image_arrow = 2131231887;
    public static final int tt_splash_unlock_image_go = 2131231888;
    public static final int tt_splash_unmute = 2131231889;
    public static final int tt_star = 2131231890;
    public static final int tt_star_empty_bg = 2131231891;
    public static final int tt_star_full_bg = 2131231892;
    public static final int tt_star_thick = 2131231893;
    public static final int tt_stop_movebar_textpage = 2131231894;
    public static final int tt_suggestion_logo = 2131231895;
    public static final int tt_tooltip_people = 2131231896;
    public static final int tt_ugen_back = 2131231897;
    public static final int tt_ugen_close = 2131231898;
    public static final int tt_ugen_logo = 2131231899;
    public static final int tt_ugen_muted = 2131231900;
    public static final int tt_ugen_rating_star = 2131231901;
    public static final int tt_ugen_unmuted = 2131231902;
    public static final int tt_unmute = 2131231903;
    public static final int tt_user = 2131231904;
    public static final int tt_video_close_drawable = 2131231905;
    public static final int tt_video_loading_progress_bar = 2131231906;
    public static final int tt_white_hand = 2131231907;
    public static final int tt_white_righterbackicon_titlebar = 2131231908;
    public static final int tt_white_slide_up = 2131231909;
    public static final int tt_wriggle_union = 2131231910;
    public static final int tt_wriggle_union_white = 2131231911;
    /**
     * The ttdownloader_ entries continue straight on from tt_wriggle_union_white (2131231911) at
     * 2131231912, with no gap between the two runs.
     */
    public static final int ttdownloader_bg_appinfo_btn = 2131231912;
    public static final int ttdownloader_bg_appinfo_dialog = 2131231913;
    public static final int ttdownloader_bg_button_blue_corner = 2131231914;
    public static final int ttdownloader_bg_kllk_btn1 = 2131231915;
    public static final int ttdownloader_bg_kllk_btn2 = 2131231916;
    public static final int ttdownloader_bg_transparent = 2131231917;
    public static final int ttdownloader_bg_white_corner = 2131231918;
    public static final int ttdownloader_dash_line = 2131231919;
    public static final int ttdownloader_icon_back_arrow = 2131231920;
    public static final int ttdownloader_icon_download = 2131231921;
    /**
     * This is the largest value in the class. From 2131231027 to 2131231922 there are 896 possible
     * values, and only the 249 fields here use them. No field is 0, so callers can still treat 0
     * as "no drawable".
     */
    public static final int ttdownloader_icon_yes = 2131231922;
}
