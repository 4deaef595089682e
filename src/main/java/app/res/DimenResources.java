/*
 * Gives each dimension resource name a distinct int identifier as a public static final field,
 * listed in name order with values rising in the same order. Most fields are constant expressions,
 * so the compiler copies their values into every class that reads them, and such classes must be
 * recompiled when a value here changes. Three fields are blank finals filled in by the static
 * initializer at the end, so readers fetch them at run time once this class is initialized.
 * Nothing here loads or measures a dimension; the class only holds the identifiers.
 */
package app.res;

/**
 * Final and without a declared constructor, so it can't be extended and the compiler supplies a
 * public no-argument constructor; since every field is static, an instance would hold no state.
 */
public final class DimenResources {
    /**
     * The first value is 0x7f070001 and each later entry is greater than the one before it, yet
     * the sequence has gaps, so no identifier may be derived by adding an offset to a neighbouring
     * field; read each field by its name.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070001;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f070002;
    public static final int abc_action_bar_default_height_material = 0x7f070003;
    public static final int abc_action_bar_default_padding_end_material = 0x7f070004;
    public static final int abc_action_bar_default_padding_start_material = 0x7f070005;
    public static final int abc_action_bar_elevation_material = 0x7f070006;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070007;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f070008;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070009;
    public static final int abc_action_bar_stacked_max_height = 0x7f07000a;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f07000b;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07000c;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f07000d;
    public static final int abc_action_button_min_height_material = 0x7f07000e;
    public static final int abc_action_button_min_width_material = 0x7f07000f;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070010;
    public static final int abc_alert_dialog_button_bar_height = 0x7f070011;
    public static final int abc_alert_dialog_button_dimen = 0x7f070012;
    public static final int abc_button_inset_horizontal_material = 0x7f070013;
    public static final int abc_button_inset_vertical_material = 0x7f070014;
    public static final int abc_button_padding_horizontal_material = 0x7f070015;
    public static final int abc_button_padding_vertical_material = 0x7f070016;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f070017;
    public static final int abc_config_prefDialogWidth = 0x7f070018;
    public static final int abc_control_corner_material = 0x7f070019;
    public static final int abc_control_inset_material = 0x7f07001a;
    public static final int abc_control_padding_material = 0x7f07001b;
    public static final int abc_dialog_corner_radius_material = 0x7f07001c;
    public static final int abc_dialog_fixed_height_major = 0x7f07001d;
    public static final int abc_dialog_fixed_height_minor = 0x7f07001e;
    public static final int abc_dialog_fixed_width_major = 0x7f07001f;
    public static final int abc_dialog_fixed_width_minor = 0x7f070020;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070021;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070022;
    public static final int abc_dialog_min_width_major = 0x7f070023;
    public static final int abc_dialog_min_width_minor = 0x7f070024;
    public static final int abc_dialog_padding_material = 0x7f070025;
    public static final int abc_dialog_padding_top_material = 0x7f070026;
    public static final int abc_dialog_title_divider_material = 0x7f070027;
    public static final int abc_disabled_alpha_material_dark = 0x7f070028;
    public static final int abc_disabled_alpha_material_light = 0x7f070029;
    public static final int abc_dropdownitem_icon_width = 0x7f07002a;
    public static final int abc_dropdownitem_text_padding_left = 0x7f07002b;
    public static final int abc_dropdownitem_text_padding_right = 0x7f07002c;
    public static final int abc_edit_text_inset_bottom_material = 0x7f07002d;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f07002e;
    public static final int abc_edit_text_inset_top_material = 0x7f07002f;
    public static final int abc_floating_window_z = 0x7f070030;
    public static final int abc_list_item_padding_horizontal_material = 0x7f070031;
    public static final int abc_panel_menu_list_width = 0x7f070032;
    public static final int abc_progress_bar_height_material = 0x7f070033;
    public static final int abc_search_view_preferred_height = 0x7f070034;
    public static final int abc_search_view_preferred_width = 0x7f070035;
    public static final int abc_seekbar_track_background_height_material = 0x7f070036;
    public static final int abc_seekbar_track_progress_height_material = 0x7f070037;
    public static final int abc_select_dialog_padding_start_material = 0x7f070038;
    public static final int abc_switch_padding = 0x7f070039;
    public static final int abc_text_size_body_1_material = 0x7f07003a;
    public static final int abc_text_size_body_2_material = 0x7f07003b;
    public static final int abc_text_size_button_material = 0x7f07003c;
    public static final int abc_text_size_caption_material = 0x7f07003d;
    public static final int abc_text_size_display_1_material = 0x7f07003e;
    public static final int abc_text_size_display_2_material = 0x7f07003f;
    public static final int abc_text_size_display_3_material = 0x7f070040;
    public static final int abc_text_size_display_4_material = 0x7f070041;
    public static final int abc_text_size_headline_material = 0x7f070042;
    public static final int abc_text_size_large_material = 0x7f070043;
    public static final int abc_text_size_medium_material = 0x7f070044;
    public static final int abc_text_size_menu_header_material = 0x7f070045;
    public static final int abc_text_size_menu_material = 0x7f070046;
    public static final int abc_text_size_small_material = 0x7f070047;
    public static final int abc_text_size_subhead_material = 0x7f070048;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070049;
    public static final int abc_text_size_title_material = 0x7f07004a;
    public static final int abc_text_size_title_material_toolbar = 0x7f07004b;
    /**
     * Continues at 0x7f07004c, directly after the last abc_ entry at 0x7f07004b; the abc_ block
     * above has no gaps, 75 fields from 0x7f070001 to 0x7f07004b.
     */
    public static final int activity_horizontal_margin = 0x7f07004c;
    public static final int activity_vertical_margin = 0x7f07004d;
    public static final int album_header_bar_height = 0x7f07004e;
    /**
     * Here the run breaks: album_header_bar_height is 0x7f07004e and btn_height is 0x7f070053, so
     * the four values 0x7f07004f to 0x7f070052 belong to no field in this class.
     */
    public static final int btn_height = 0x7f070053;
    public static final int btn_height_large = 0x7f070054;
    public static final int btn_margin_bottom = 0x7f070055;
    public static final int btn_margin_left = 0x7f070056;
    public static final int btn_margin_middle = 0x7f070057;
    public static final int btn_margin_right = 0x7f070058;
    public static final int btn_margin_top = 0x7f070059;
    public static final int btn_padding_left = 0x7f07005a;
    public static final int btn_padding_right = 0x7f07005b;
    public static final int btn_text_size = 0x7f07005c;
    /**
     * One value, 0x7f07005d, is skipped between btn_text_size and this entry; the three
     * call_button_ fields then run consecutively up to 0x7f070060.
     */
    public static final int call_button_padding_left = 0x7f07005e;
    public static final int call_button_padding_right = 0x7f07005f;
    public static final int call_button_padding_vertical = 0x7f070060;
    /**
     * Three values, 0x7f070061 to 0x7f070063, are skipped before the cardview_ fields, and
     * 0x7f070067 is skipped after them before chat_nick_margin_left.
     */
    public static final int cardview_compat_inset_shadow = 0x7f070064;
    public static final int cardview_default_elevation = 0x7f070065;
    public static final int cardview_default_radius = 0x7f070066;
    public static final int chat_nick_margin_left = 0x7f070068;
    public static final int chat_nick_text_size = 0x7f070069;
    public static final int chat_time_margin = 0x7f07006a;
    /**
     * The compat_ fields start at 0x7f07006c, one past the skipped 0x7f07006b, and stop at
     * 0x7f070072; design_appbar_elevation then resumes at 0x7f070075.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f07006c;
    public static final int compat_button_inset_vertical_material = 0x7f07006d;
    public static final int compat_button_padding_horizontal_material = 0x7f07006e;
    public static final int compat_button_padding_vertical_material = 0x7f07006f;
    public static final int compat_control_corner_material = 0x7f070070;
    public static final int compat_notification_large_icon_max_height = 0x7f070071;
    public static final int compat_notification_large_icon_max_width = 0x7f070072;
    /**
     * The design_ fields form one unbroken run from 0x7f070075 to 0x7f0700a0, 44 fields, so a new
     * field given any value in this range would duplicate an existing one.
     */
    public static final int design_appbar_elevation = 0x7f070075;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f070076;
    public static final int design_bottom_navigation_active_item_min_width = 0x7f070077;
    public static final int design_bottom_navigation_active_text_size = 0x7f070078;
    public static final int design_bottom_navigation_elevation = 0x7f070079;
    public static final int design_bottom_navigation_height = 0x7f07007a;
    public static final int design_bottom_navigation_icon_size = 0x7f07007b;
    public static final int design_bottom_navigation_item_max_width = 0x7f07007c;
    public static final int design_bottom_navigation_item_min_width = 0x7f07007d;
    public static final int design_bottom_navigation_margin = 0x7f07007e;
    public static final int design_bottom_navigation_shadow_height = 0x7f07007f;
    public static final int design_bottom_navigation_text_size = 0x7f070080;
    public static final int design_bottom_sheet_modal_elevation = 0x7f070081;
    public static final int design_bottom_sheet_peek_height_min = 0x7f070082;
    public static final int design_fab_border_width = 0x7f070083;
    public static final int design_fab_elevation = 0x7f070084;
    public static final int design_fab_image_size = 0x7f070085;
    public static final int design_fab_size_mini = 0x7f070086;
    public static final int design_fab_size_normal = 0x7f070087;
    public static final int design_fab_translation_z_hovered_focused = 0x7f070088;
    public static final int design_fab_translation_z_pressed = 0x7f070089;
    public static final int design_navigation_elevation = 0x7f07008a;
    public static final int design_navigation_icon_padding = 0x7f07008b;
    public static final int design_navigation_icon_size = 0x7f07008c;
    public static final int design_navigation_item_horizontal_padding = 0x7f07008d;
    public static final int design_navigation_item_icon_padding = 0x7f07008e;
    public static final int design_navigation_max_width = 0x7f07008f;
    public static final int design_navigation_padding_bottom = 0x7f070090;
    public static final int design_navigation_separator_vertical_padding = 0x7f070091;
    public static final int design_snackbar_action_inline_max_width = 0x7f070092;
    public static final int design_snackbar_background_corner_radius = 0x7f070093;
    public static final int design_snackbar_elevation = 0x7f070094;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f070095;
    public static final int design_snackbar_max_width = 0x7f070096;
    public static final int design_snackbar_min_width = 0x7f070097;
    public static final int design_snackbar_padding_horizontal = 0x7f070098;
    public static final int design_snackbar_padding_vertical = 0x7f070099;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f07009a;
    public static final int design_snackbar_text_size = 0x7f07009b;
    public static final int design_tab_max_width = 0x7f07009c;
    public static final int design_tab_scrollable_min_width = 0x7f07009d;
    public static final int design_tab_text_size = 0x7f07009e;
    public static final int design_tab_text_size_2line = 0x7f07009f;
    public static final int design_textinput_caption_translate_y = 0x7f0700a0;
    /**
     * After 0x7f0700a0 the eight values 0x7f0700a1 to 0x7f0700a8 are held by no field here before
     * this entry.
     */
    public static final int disabled_alpha_material_dark = 0x7f0700a9;
    public static final int disabled_alpha_material_light = 0x7f0700aa;
    /**
     * The dividing_ names are ordered as strings, not as numbers: "0_5" < "1" < "10" < "5", which
     * is why dividing_10 at 0x7f0700ad comes before dividing_5 at 0x7f0700ae, and the values
     * follow that string order.
     */
    public static final int dividing_0_5 = 0x7f0700ab;
    public static final int dividing_1 = 0x7f0700ac;
    public static final int dividing_10 = 0x7f0700ad;
    public static final int dividing_5 = 0x7f0700ae;
    public static final int dividing_line_margin_top = 0x7f0700af;
    public static final int dividing_line_margin_top2 = 0x7f0700b0;
    public static final int dividing_line_width_height = 0x7f0700b1;
    /**
     * Four past dividing_line_width_height at 0x7f0700b1; the next two values, 0x7f0700b7 and
     * 0x7f0700b8, go to the blank finals below, which keeps the sequence unbroken up to
     * fastscroll_default_thickness at 0x7f0700b9.
     */
    public static final int fab_margin = 0x7f0700b6;
    /**
     * No initializer here: the static block at the end assigns 0x7f0700b7 to this field and
     * 0x7f0700b8 to fab_size_normal, and each blank final must be assigned exactly once there or
     * compilation fails.
     */
    public static final int fab_size_mini;
    public static final int fab_size_normal;
    public static final int fastscroll_default_thickness = 0x7f0700b9;
    public static final int fastscroll_margin = 0x7f0700ba;
    public static final int fastscroll_minimum_range = 0x7f0700bb;
    public static final int field_margin_right = 0x7f0700bc;
    public static final int field_textsize = 0x7f0700bd;
    /**
     * The h series is also sorted as strings, so h1 is 0x7f0700f9, h10 0x7f0700fa, h11 0x7f0700fb
     * and only then h2 at 0x7f0700fc, ending with h9 at 0x7f070103. It begins 59 values after
     * field_textsize at 0x7f0700bd, the widest gap in this class.
     */
    public static final int h1 = 0x7f0700f9;
    public static final int h10 = 0x7f0700fa;
    public static final int h11 = 0x7f0700fb;
    public static final int h2 = 0x7f0700fc;
    public static final int h3 = 0x7f0700fd;
    public static final int h4 = 0x7f0700fe;
    public static final int h5 = 0x7f0700ff;
    public static final int h6 = 0x7f070100;
    public static final int h7 = 0x7f070101;
    public static final int h8 = 0x7f070102;
    public static final int h9 = 0x7f070103;
    public static final int header_bar_height = 0x7f070104;
    /**
     * The value 0x7f070105 is skipped between header_bar_height and this entry.
     */
    public static final int height_row_weixin = 0x7f070106;
    public static final int height_top_bar = 0x7f070107;
    /**
     * The highlight_, hint_ and image_thumbnail_ entries run without gaps from 0x7f070108 to
     * 0x7f070110.
     */
    public static final int highlight_alpha_material_colored = 0x7f070108;
    public static final int highlight_alpha_material_dark = 0x7f070109;
    public static final int highlight_alpha_material_light = 0x7f07010a;
    public static final int hint_alpha_material_dark = 0x7f07010b;
    public static final int hint_alpha_material_light = 0x7f07010c;
    public static final int hint_pressed_alpha_material_dark = 0x7f07010d;
    public static final int hint_pressed_alpha_material_light = 0x7f07010e;
    public static final int image_thumbnail_size = 0x7f07010f;
    public static final int image_thumbnail_spacing = 0x7f070110;
    /**
     * Two values, 0x7f070111 and 0x7f070112, are skipped before this entry; the item_ entries then
     * run to item_width at 0x7f070117.
     */
    public static final int item_height = 0x7f070113;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070114;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070115;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f070116;
    public static final int item_width = 0x7f070117;
    /**
     * Blank final, set to 0x7f070118 in the static block, right after item_width;
     * margin_chat_activity then jumps to 0x7f070123, leaving the ten values 0x7f070119 to
     * 0x7f070122 without a field.
     */
    public static final int labels_text_size;
    public static final int margin_chat_activity = 0x7f070123;
    /**
     * The mtrl_ fields are contiguous from 0x7f070124 to 0x7f070153, 48 fields with one value
     * each.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f070124;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f070125;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f070126;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f070127;
    public static final int mtrl_bottomappbar_height = 0x7f070128;
    public static final int mtrl_btn_corner_radius = 0x7f070129;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f07012a;
    public static final int mtrl_btn_disabled_elevation = 0x7f07012b;
    public static final int mtrl_btn_disabled_z = 0x7f07012c;
    public static final int mtrl_btn_elevation = 0x7f07012d;
    public static final int mtrl_btn_focused_z = 0x7f07012e;
    public static final int mtrl_btn_hovered_z = 0x7f07012f;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f070130;
    public static final int mtrl_btn_icon_padding = 0x7f070131;
    public static final int mtrl_btn_inset = 0x7f070132;
    public static final int mtrl_btn_letter_spacing = 0x7f070133;
    public static final int mtrl_btn_padding_bottom = 0x7f070134;
    public static final int mtrl_btn_padding_left = 0x7f070135;
    public static final int mtrl_btn_padding_right = 0x7f070136;
    public static final int mtrl_btn_padding_top = 0x7f070137;
    public static final int mtrl_btn_pressed_z = 0x7f070138;
    public static final int mtrl_btn_stroke_size = 0x7f070139;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f07013a;
    public static final int mtrl_btn_text_btn_padding_left = 0x7f07013b;
    public static final int mtrl_btn_text_btn_padding_right = 0x7f07013c;
    public static final int mtrl_btn_text_size = 0x7f07013d;
    public static final int mtrl_btn_z = 0x7f07013e;
    public static final int mtrl_card_elevation = 0x7f07013f;
    public static final int mtrl_card_spacing = 0x7f070140;
    public static final int mtrl_chip_pressed_translation_z = 0x7f070141;
    public static final int mtrl_chip_text_size = 0x7f070142;
    public static final int mtrl_fab_elevation = 0x7f070143;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f070144;
    public static final int mtrl_fab_translation_z_pressed = 0x7f070145;
    public static final int mtrl_navigation_elevation = 0x7f070146;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f070147;
    public static final int mtrl_navigation_item_icon_padding = 0x7f070148;
    public static final int mtrl_snackbar_background_corner_radius = 0x7f070149;
    public static final int mtrl_snackbar_margin = 0x7f07014a;
    public static final int mtrl_textinput_box_bottom_offset = 0x7f07014b;
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f07014c;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f07014d;
    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f07014e;
    public static final int mtrl_textinput_box_padding_end = 0x7f07014f;
    public static final int mtrl_textinput_box_stroke_width_default = 0x7f070150;
    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f070151;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f070152;
    public static final int mtrl_toolbar_default_height = 0x7f070153;
    /**
     * The notification_ entries skip 0x7f070154 to 0x7f070156, then run without gaps through
     * 0x7f070165, and padding_10 continues at 0x7f070166.
     */
    public static final int notification_action_icon_size = 0x7f070157;
    public static final int notification_action_text_size = 0x7f070158;
    public static final int notification_big_circle_margin = 0x7f070159;
    public static final int notification_content_margin_start = 0x7f07015a;
    public static final int notification_large_icon_height = 0x7f07015b;
    public static final int notification_large_icon_width = 0x7f07015c;
    public static final int notification_main_column_padding_top = 0x7f07015d;
    public static final int notification_media_narrow_margin = 0x7f07015e;
    public static final int notification_right_icon_size = 0x7f07015f;
    public static final int notification_right_side_padding_top = 0x7f070160;
    public static final int notification_small_icon_background_padding = 0x7f070161;
    public static final int notification_small_icon_size_as_large = 0x7f070162;
    public static final int notification_subtext_size = 0x7f070163;
    public static final int notification_top_pad = 0x7f070164;
    public static final int notification_top_pad_large_text = 0x7f070165;
    /**
     * String order again: "10" < "15" < "2" < "20" < "3" < "5", so padding_2 at 0x7f070168 sits
     * between padding_15 and padding_20 in both position and value.
     */
    public static final int padding_10 = 0x7f070166;
    public static final int padding_15 = 0x7f070167;
    public static final int padding_2 = 0x7f070168;
    public static final int padding_20 = 0x7f070169;
    public static final int padding_3 = 0x7f07016a;
    public static final int padding_5 = 0x7f07016b;
    public static final int padding_search_bar = 0x7f07016c;
    public static final int page_margin = 0x7f07016d;
    public static final int page_title_height = 0x7f07016e;
    /**
     * From here the gaps are small and frequent: three values before this entry, one before
     * size_100, five before size_avatar, four before subtitle_corner_radius and three before
     * textsize_10.
     */
    public static final int sidebar_text_size = 0x7f070172;
    public static final int size_100 = 0x7f070174;
    public static final int size_avatar = 0x7f07017a;
    public static final int subtitle_corner_radius = 0x7f07017f;
    public static final int subtitle_outline_width = 0x7f070180;
    public static final int subtitle_shadow_offset = 0x7f070181;
    public static final int subtitle_shadow_radius = 0x7f070182;
    /**
     * Every textsize_ suffix has two digits, so string order and numeric order agree: textsize_10
     * is 0x7f070186 and textsize_20 is 0x7f070190, eleven consecutive fields.
     */
    public static final int textsize_10 = 0x7f070186;
    public static final int textsize_11 = 0x7f070187;
    public static final int textsize_12 = 0x7f070188;
    public static final int textsize_13 = 0x7f070189;
    public static final int textsize_14 = 0x7f07018a;
    public static final int textsize_15 = 0x7f07018b;
    public static final int textsize_16 = 0x7f07018c;
    public static final int textsize_17 = 0x7f07018d;
    public static final int textsize_18 = 0x7f07018e;
    public static final int textsize_19 = 0x7f07018f;
    public static final int textsize_20 = 0x7f070190;
    /**
     * The remaining fields run without gaps from 0x7f070191 to the last one,
     * tooltip_y_offset_touch, at 0x7f07019b.
     */
    public static final int title_dividing_line_margin_top = 0x7f070191;
    public static final int title_view_left_back_padding_left = 0x7f070192;
    public static final int title_view_left_back_padding_right = 0x7f070193;
    public static final int tooltip_corner_radius = 0x7f070194;
    public static final int tooltip_horizontal_padding = 0x7f070195;
    public static final int tooltip_margin = 0x7f070196;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f070197;
    public static final int tooltip_precise_anchor_threshold = 0x7f070198;
    public static final int tooltip_vertical_padding = 0x7f070199;
    public static final int tooltip_y_offset_non_touch = 0x7f07019a;
    public static final int tooltip_y_offset_touch = 0x7f07019b;

    static {
        // Runs once, when the class is initialized. Because these three fields get their values
        // here rather than at their declarations, they are not constant expressions: other classes
        // read them at run time instead of copying the value in, and none of them can be a case
        // label in a switch.
        fab_size_mini = 0x7f0700b7;
        fab_size_normal = 0x7f0700b8;
        labels_text_size = 0x7f070118;
    }
}
