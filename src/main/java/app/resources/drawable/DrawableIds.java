/*
 * Holds int identifiers for drawable resources as public constants, one field per name, for code
 * that needs to pick an image or background by field instead of by number. Every value here is
 * above the largest value in AnimationIds, so the two sets shown do not overlap. Most fields are
 * initialised inline as compile-time constants. The two ic_slider fields are blank finals filled
 * in by the static block at the end of the class.
 */
package app.resources.drawable;

public final class DrawableIds {

  /**
   * Values climb by one between many neighbours but skip in places, e.g. 2131165225 and 2131165226
   * here, then 2131165228 straight to 2131165230 further down, so one id can't be derived from
   * another.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131165225;

  public static final int abc_action_bar_item_background_material = 2131165226;

  public static final int abc_btn_borderless_material = 2131165227;

  public static final int abc_btn_check_material = 2131165228;

  /**
   * Names with numeric suffixes such as _000 and _015 are separate constants with adjacent values
   * 2131165230 and 2131165231; the suffix is not the difference between them.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131165230;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131165231;

  public static final int abc_btn_colored_material = 2131165232;

  public static final int abc_btn_default_mtrl_shape = 2131165233;

  public static final int abc_btn_radio_material = 2131165234;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131165236;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131165237;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165238;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165239;

  public static final int abc_cab_background_internal_bg = 2131165240;

  public static final int abc_cab_background_top_material = 2131165241;

  public static final int abc_cab_background_top_mtrl_alpha = 2131165242;

  public static final int abc_control_background_material = 2131165243;

  public static final int abc_edit_text_material = 2131165245;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165249;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165251;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131165252;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165254;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165255;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131165256;

  public static final int abc_item_background_holo_dark = 2131165259;

  public static final int abc_item_background_holo_light = 2131165260;

  public static final int abc_list_divider_mtrl_alpha = 2131165262;

  public static final int abc_list_focused_holo = 2131165263;

  public static final int abc_list_longpressed_holo = 2131165264;

  public static final int abc_list_pressed_holo_dark = 2131165265;

  public static final int abc_list_pressed_holo_light = 2131165266;

  public static final int abc_list_selector_background_transition_holo_dark = 2131165267;

  public static final int abc_list_selector_background_transition_holo_light = 2131165268;

  public static final int abc_list_selector_disabled_holo_dark = 2131165269;

  public static final int abc_list_selector_disabled_holo_light = 2131165270;

  public static final int abc_list_selector_holo_dark = 2131165271;

  public static final int abc_list_selector_holo_light = 2131165272;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165273;

  public static final int abc_popup_background_mtrl_mult = 2131165274;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131165278;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165279;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165280;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131165281;

  public static final int abc_scrubber_track_mtrl_alpha = 2131165282;

  public static final int abc_seekbar_thumb_material = 2131165283;

  public static final int abc_seekbar_track_material = 2131165285;

  public static final int abc_spinner_mtrl_am_alpha = 2131165286;

  public static final int abc_spinner_textfield_background_material = 2131165287;

  /**
   * Skips from 2131165287 on the line above to 2131165290.
   */
  public static final int abc_switch_thumb_material = 2131165290;

  public static final int abc_switch_track_mtrl_alpha = 2131165291;

  public static final int abc_tab_indicator_material = 2131165292;

  public static final int abc_tab_indicator_mtrl_alpha = 2131165293;

  public static final int abc_text_cursor_material = 2131165294;

  public static final int abc_textfield_activated_mtrl_alpha = 2131165298;

  public static final int abc_textfield_default_mtrl_alpha = 2131165299;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131165300;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131165301;

  public static final int abc_textfield_search_material = 2131165302;

  /**
   * Blank final; Java requires the static block below to assign it exactly once before the class
   * finishes initialising, or compilation fails.
   */
  public static final int ic_slider_off;

  public static final int ic_slider_on;

  /**
   * Jumps from 2131165302, the last abc_ entry, to 2131165599, which is above the ic_slider values
   * assigned below, so declaration order does not follow numeric order.
   */
  public static final int notification_template_icon_bg = 2131165599;

  static {
    // Set at class initialisation, so ic_slider_off and ic_slider_on are not compile-time
    // constants: other classes read 2131165469 and 2131165470 from this class at run time instead
    // of copying them, and neither can be used as a switch case label.
    ic_slider_off = 2131165469;
    ic_slider_on = 2131165470;
  }
}
