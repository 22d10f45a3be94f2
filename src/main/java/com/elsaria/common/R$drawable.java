/*
 * Holds integer identifiers for drawable resources as public constants, one per name, so code can
 * refer to an image or shape by a fixed number instead of a string. The class has no methods and
 * no state beyond these constants, and it cannot be instantiated. Every value shares the upper
 * bits 0x7f07, differs only in the low bits, and is distinct from every other value listed here.
 * Declaration order mostly follows ascending value, with gaps, so neither the position of a field
 * nor arithmetic on a neighbouring value yields another identifier.
 */
package com.elsaria.common;

/**
 * Declared final and given only a private constructor, the class can be neither subclassed nor
 * instantiated from outside, so its members are reached only as static fields, such as
 * R$drawable.failed.
 */
public final class R$drawable {
  /**
   * Each field is a static final int initialised with a literal, which makes it a compile-time
   * constant. The Java compiler copies the value into any class that reads it, so a changed value
   * here reaches those classes only when they are recompiled too.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
  public static final int abc_action_bar_item_background_material = 0x7f070007;
  public static final int abc_btn_borderless_material = 0x7f070008;
  public static final int abc_btn_check_material = 0x7f070009;
  public static final int abc_btn_check_material_anim = 0x7f07000a;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
  public static final int abc_btn_colored_material = 0x7f07000d;
  public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
  public static final int abc_btn_radio_material = 0x7f07000f;
  public static final int abc_btn_radio_material_anim = 0x7f070010;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
  public static final int abc_cab_background_internal_bg = 0x7f070015;
  public static final int abc_cab_background_top_material = 0x7f070016;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
  public static final int abc_control_background_material = 0x7f070018;
  public static final int abc_dialog_material_background = 0x7f070019;
  public static final int abc_edit_text_material = 0x7f07001a;
  public static final int abc_ic_ab_back_material = 0x7f07001b;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
  public static final int abc_ic_clear_material = 0x7f07001d;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
  public static final int abc_ic_go_search_api_material = 0x7f07001f;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
  public static final int abc_ic_menu_overflow_material = 0x7f070022;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
  public static final int abc_ic_search_api_material = 0x7f070026;
  public static final int abc_ic_voice_search_api_material = 0x7f070027;
  public static final int abc_item_background_holo_dark = 0x7f070028;
  public static final int abc_item_background_holo_light = 0x7f070029;
  public static final int abc_list_divider_material = 0x7f07002a;
  public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;
  public static final int abc_list_focused_holo = 0x7f07002c;
  public static final int abc_list_longpressed_holo = 0x7f07002d;
  public static final int abc_list_pressed_holo_dark = 0x7f07002e;
  public static final int abc_list_pressed_holo_light = 0x7f07002f;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;
  public static final int abc_list_selector_disabled_holo_light = 0x7f070033;
  public static final int abc_list_selector_holo_dark = 0x7f070034;
  public static final int abc_list_selector_holo_light = 0x7f070035;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;
  public static final int abc_popup_background_mtrl_mult = 0x7f070037;
  public static final int abc_ratingbar_indicator_material = 0x7f070038;
  public static final int abc_ratingbar_material = 0x7f070039;
  public static final int abc_ratingbar_small_material = 0x7f07003a;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;
  public static final int abc_seekbar_thumb_material = 0x7f070040;
  public static final int abc_seekbar_tick_mark_material = 0x7f070041;
  public static final int abc_seekbar_track_material = 0x7f070042;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;
  public static final int abc_spinner_textfield_background_material = 0x7f070044;
  /**
   * Values jump from 0x7f070044 on the line above to 0x7f070047 here, so 0x7f070045 and 0x7f070046
   * have no field in this class. Code that steps through a range of identifiers would meet values
   * that no name here covers.
   */
  public static final int abc_switch_thumb_material = 0x7f070047;
  public static final int abc_switch_track_mtrl_alpha = 0x7f070048;
  public static final int abc_tab_indicator_material = 0x7f070049;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004a;
  public static final int abc_text_cursor_material = 0x7f07004b;
  /**
   * Another gap: 0x7f07004b above to 0x7f07004f here skips three values.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004f;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f070050;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070052;
  public static final int abc_textfield_search_material = 0x7f070053;
  public static final int abc_vector_test = 0x7f070054;
  public static final int avd_hide_password = 0x7f070055;
  public static final int avd_show_password = 0x7f070056;
  /**
   * Gaps continue between groups, here from 0x7f070056 to 0x7f07005c, and below from 0x7f07005f to
   * 0x7f070062. A shared name prefix therefore does not mean adjacent numbers.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f07005c;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07005d;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f07005e;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07005f;
  public static final int btn_radio_off_mtrl = 0x7f070062;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070063;
  public static final int btn_radio_on_mtrl = 0x7f070064;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070065;
  /**
   * Names with a double underscore, such as crop__divider, must be referenced with exactly that
   * spelling. A single-underscore form names an undeclared field and fails to compile.
   */
  public static final int crop__divider = 0x7f070073;
  public static final int crop__ic_cancel = 0x7f070074;
  public static final int crop__ic_done = 0x7f070075;
  public static final int crop__selectable_background = 0x7f070076;
  public static final int crop__texture = 0x7f070077;
  public static final int crop__tile = 0x7f070078;
  public static final int design_bottom_navigation_item_background = 0x7f070079;
  public static final int design_fab_background = 0x7f07007a;
  public static final int design_ic_visibility = 0x7f07007b;
  public static final int design_ic_visibility_off = 0x7f07007c;
  public static final int design_password_eye = 0x7f07007d;
  public static final int design_snackbar_background = 0x7f07007e;
  /**
   * The step from 0x7f07007e above to 0x7f070083 here skips four values.
   */
  public static final int dialog_shape_bg = 0x7f070083;
  public static final int dialog_shape_bg_circle = 0x7f070084;
  public static final int failed = 0x7f070091;
  public static final int flash_close = 0x7f070093;
  public static final int flash_open = 0x7f070094;
  public static final int ic_mtrl_checked_circle = 0x7f0700b0;
  public static final int ic_mtrl_chip_checked_black = 0x7f0700b1;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0700b2;
  public static final int ic_mtrl_chip_close_circle = 0x7f0700b3;
  /**
   * The jump from 0x7f0700b3 to 0x7f0700e3 leaves 47 values without a field, the widest gap so far
   * in the class.
   */
  public static final int iv_angle_90 = 0x7f0700e3;
  /**
   * The 144 values between 0x7f0700e3 above and 0x7f070174 here have no field, the largest gap in
   * the class.
   */
  public static final int material_ic_calendar_black_24dp = 0x7f070174;
  public static final int material_ic_clear_black_24dp = 0x7f070175;
  public static final int material_ic_edit_black_24dp = 0x7f070176;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070177;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f070178;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f070179;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f07017a;
  public static final int mtrl_dialog_background = 0x7f07017d;
  public static final int mtrl_dropdown_arrow = 0x7f07017e;
  public static final int mtrl_ic_arrow_drop_down = 0x7f07017f;
  public static final int mtrl_ic_arrow_drop_up = 0x7f070180;
  public static final int mtrl_ic_cancel = 0x7f070181;
  public static final int mtrl_ic_error = 0x7f070182;
  public static final int mtrl_popupmenu_background = 0x7f070183;
  public static final int mtrl_popupmenu_background_dark = 0x7f070184;
  public static final int mtrl_tabs_default_indicator = 0x7f070185;
  public static final int navigation_empty_icon = 0x7f070187;
  public static final int notification_action_background = 0x7f070188;
  public static final int notification_bg = 0x7f070189;
  public static final int notification_bg_low = 0x7f07018a;
  public static final int notification_bg_low_normal = 0x7f07018b;
  public static final int notification_bg_low_pressed = 0x7f07018c;
  public static final int notification_bg_normal = 0x7f07018d;
  public static final int notification_bg_normal_pressed = 0x7f07018e;
  public static final int notification_icon_background = 0x7f07018f;
  public static final int notification_template_icon_bg = 0x7f070190;
  public static final int notification_template_icon_low_bg = 0x7f070191;
  public static final int notification_tile_bg = 0x7f070192;
  public static final int notify_panel_notification_icon_bg = 0x7f070193;
  /**
   * Short names such as success here and failed above carry no prefix, so a search by prefix will
   * not find them; look them up by exact name.
   */
  public static final int success = 0x7f0701e0;
  public static final int take_button = 0x7f0701e1;
  public static final int test_custom_background = 0x7f0701e2;
  public static final int tooltip_frame_dark = 0x7f0701e6;
  public static final int tooltip_frame_light = 0x7f0701e7;
  public static final int tv_select_cancel = 0x7f0701ec;
  public static final int tv_select_sure = 0x7f0701ed;
  public static final int tv_select_sure_circle = 0x7f0701ee;
  public static final int ucrop_crop = 0x7f0701f0;
  public static final int ucrop_ic_angle = 0x7f0701f1;
  /**
   * Here declaration order and numeric order part. ucrop_ic_cross is 0x7f0701f4, yet it appears
   * before ucrop_ic_crop (0x7f0701f2) and ucrop_ic_crop_unselected (0x7f0701f3). Anyone looking
   * for a neighbouring or unused value must compare the numbers, not the positions of the lines.
   */
  public static final int ucrop_ic_cross = 0x7f0701f4;
  public static final int ucrop_ic_crop = 0x7f0701f2;
  public static final int ucrop_ic_crop_unselected = 0x7f0701f3;
  public static final int ucrop_ic_done = 0x7f0701f5;
  public static final int ucrop_ic_reset = 0x7f0701f6;
  public static final int ucrop_ic_rotate = 0x7f0701f7;
  public static final int ucrop_ic_rotate_unselected = 0x7f0701f8;
  public static final int ucrop_ic_scale = 0x7f0701f9;
  public static final int ucrop_ic_scale_unselected = 0x7f0701fa;
  public static final int ucrop_rotate = 0x7f0701fb;
  public static final int ucrop_scale = 0x7f0701fc;
  public static final int ucrop_shadow_upside = 0x7f0701fd;
  public static final int ucrop_vector_ic_crop = 0x7f0701fe;
  public static final int ucrop_vector_loader = 0x7f0701ff;
  public static final int ucrop_vector_loader_animated = 0x7f070200;
  /**
   * At 0x7f070201 this is the largest value in the class. It is below 0x7fffffff, so every
   * constant here is a positive int, and comparisons or sorting by value behave without sign
   * surprises.
   */
  public static final int ucrop_wrapper_controls_shape = 0x7f070201;

  /**
   * This private, empty constructor only blocks instantiation from outside. Nothing in the class
   * needs an instance, because every member is static.
   */
  private R$drawable() {}
}
