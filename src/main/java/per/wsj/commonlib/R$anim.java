/*
 * Holds one fixed int for each listed animation name, as public static final fields on a final
 * class that callers read without creating an instance. The fields are in name order and their
 * values rise with that order, with gaps between some runs.
 */
package per.wsj.commonlib;

public final class R$anim {
    /**
     * The twelve fields from here through abc_tooltip_exit take every value from 2130771971 to
     * 2130771982, with no gap.
     */
    public static final int abc_fade_in = 2130771971;
    public static final int abc_fade_out = 2130771972;
    public static final int abc_grow_fade_in_from_bottom = 2130771973;
    public static final int abc_popup_enter = 2130771974;
    public static final int abc_popup_exit = 2130771975;
    public static final int abc_shrink_fade_out_from_bottom = 2130771976;
    public static final int abc_slide_in_bottom = 2130771977;
    public static final int abc_slide_in_top = 2130771978;
    public static final int abc_slide_out_bottom = 2130771979;
    public static final int abc_slide_out_top = 2130771980;
    public static final int abc_tooltip_enter = 2130771981;
    public static final int abc_tooltip_exit = 2130771982;
    /**
     * The values jump by 8, from 2130771982 to 2130771990, so adding an offset to a value from the
     * run above does not give a value held by any field here.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771990;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771991;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771992;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771993;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771994;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771995;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771996;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771997;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771998;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771999;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772000;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772001;
    /**
     * A gap of 14 separates 2130772001 from 2130772015. As constant variables, these fields are
     * copied into the code that reads them when that code is compiled, so a changed number reaches
     * only the callers that are rebuilt afterwards.
     */
    public static final int design_bottom_sheet_slide_in = 2130772015;
    public static final int design_bottom_sheet_slide_out = 2130772016;
    public static final int design_snackbar_in = 2130772017;
    public static final int design_snackbar_out = 2130772018;
    /**
     * This field stands alone at 2130772040, 22 above the field before it and 3 below the field
     * after it.
     */
    public static final int fragment_fast_out_extra_slow_in = 2130772040;
    public static final int mtrl_bottom_sheet_slide_in = 2130772043;
    public static final int mtrl_bottom_sheet_slide_out = 2130772044;
    public static final int mtrl_card_lowers_interpolator = 2130772045;
    public static final int popupwindow_enter = 2130772050;
    public static final int popupwindow_exit = 2130772051;
    public static final int reverse_down_anim = 2130772052;
    public static final int reverse_up_anim = 2130772053;
    public static final int rotating_anim = 2130772054;
}
