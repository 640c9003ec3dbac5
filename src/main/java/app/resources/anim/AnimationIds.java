/*
 * Holds int identifiers for animation and interpolator resources as public constants, one field
 * per name, so other code refers to a resource by field rather than by raw number. Most fields are
 * compile-time constants set inline. Only fadein and fadeout are blank finals, and the static
 * block at the end of the class assigns them.
 */
package app.resources.anim;

/**
 * Anim id's.
 */
public final class AnimationIds {
  /**
   * Neighbouring names often differ by one, e.g. abc_fade_in is 2130771968 and abc_fade_out
   * 2130771969, but the run is not guaranteed, so read the field instead of adding offsets.
   */
  public static final int abc_fade_in = 2130771968;

  public static final int abc_fade_out = 2130771969;

  public static final int abc_grow_fade_in_from_bottom = 2130771970;

  public static final int abc_popup_enter = 2130771971;

  public static final int abc_popup_exit = 2130771972;

  public static final int abc_shrink_fade_out_from_bottom = 2130771973;

  public static final int abc_slide_in_bottom = 2130771974;

  public static final int abc_slide_in_top = 2130771975;

  public static final int abc_slide_out_bottom = 2130771976;

  public static final int abc_slide_out_top = 2130771977;

  public static final int abc_tooltip_enter = 2130771978;

  public static final int abc_tooltip_exit = 2130771979;

  /**
   * The sequence breaks here: abc_tooltip_exit is 2130771979 but this is 2130771988, so ids are
   * not contiguous across the class.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771988;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771989;

  public static final int btn_checkbox_to_checked_icon_null_animation = 2130771990;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771991;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771992;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771993;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771994;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771995;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771996;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771997;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771998;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771999;

  public static final int design_bottom_sheet_slide_in = 2130772000;

  public static final int design_bottom_sheet_slide_out = 2130772001;

  public static final int design_snackbar_in = 2130772002;

  public static final int design_snackbar_out = 2130772003;

  /**
   * Blank final with no initializer; Java requires the static block to assign it exactly once, or
   * the class does not compile.
   */
  public static final int fadein;

  public static final int fadeout;

  public static final int fragment_fast_out_extra_slow_in = 2130772016;

  public static final int linear_indeterminate_line1_head_interpolator = 2130772017;

  public static final int linear_indeterminate_line1_tail_interpolator = 2130772018;

  public static final int linear_indeterminate_line2_head_interpolator = 2130772019;

  public static final int linear_indeterminate_line2_tail_interpolator = 2130772020;

  public static final int m3_bottom_sheet_slide_in = 2130772021;

  public static final int m3_bottom_sheet_slide_out = 2130772022;

  public static final int m3_motion_fade_enter = 2130772023;

  public static final int m3_motion_fade_exit = 2130772024;

  public static final int m3_side_sheet_enter_from_left = 2130772025;

  public static final int m3_side_sheet_enter_from_right = 2130772026;

  public static final int m3_side_sheet_exit_to_left = 2130772027;

  public static final int m3_side_sheet_exit_to_right = 2130772028;

  /**
   * Another gap: m3_side_sheet_exit_to_right is 2130772028 and this is 2130772031.
   */
  public static final int mtrl_bottom_sheet_slide_in = 2130772031;

  public static final int mtrl_bottom_sheet_slide_out = 2130772032;

  public static final int mtrl_card_lowers_interpolator = 2130772033;

  static {
    // Assigned here rather than inline, these two are not constant expressions, so they cannot be
    // switch case labels and other classes read them at run time; 2130772014 and 2130772015 still
    // sit in ascending order just below fragment_fast_out_extra_slow_in's 2130772016.
    fadein = 2130772014;
    fadeout = 2130772015;
  }
}
