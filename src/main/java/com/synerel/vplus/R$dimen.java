package com.synerel.vplus;

/**
 * Each constant is an Android resource ID for a dimension, passed to calls such as
 * Resources.getDimensionPixelSize. Java copies compile-time constants into every class that reads
 * them, so a class built against other values keeps the old numbers until it is rebuilt.
 */
public final class R$dimen {
    /**
     * An ID packs three fields: 0x7f08000d is package 0x7f, type 0x08 and entry 0x000d. Every ID
     * here shares the 0x7f08 prefix, so only the low 16 bits tell entries apart.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f08000d;
    public static final int abc_action_bar_default_height_material = 0x7f080001;
    public static final int abc_action_bar_default_padding_end_material = 0x7f08000e;
    public static final int abc_action_bar_default_padding_start_material = 0x7f08000f;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f080011;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f080012;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f080013;
    public static final int abc_action_bar_progress_bar_size = 0x7f080002;
    public static final int abc_action_bar_stacked_max_height = 0x7f080014;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f080015;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f080016;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f080017;
    public static final int abc_action_button_min_height_material = 0x7f080018;
    public static final int abc_action_button_min_width_material = 0x7f080019;
    public static final int abc_action_button_min_width_overflow_material = 0x7f08001a;
    /**
     * Entry numbers do not follow name order: this name holds entry 0x0000, while the first name
     * holds 0x000d. Look an ID up by name, never by its position in the list.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f080000;
    public static final int abc_button_inset_horizontal_material = 0x7f08001b;
    public static final int abc_button_inset_vertical_material = 0x7f08001c;
    public static final int abc_button_padding_horizontal_material = 0x7f08001d;
    public static final int abc_button_padding_vertical_material = 0x7f08001e;
    public static final int abc_config_prefDialogWidth = 0x7f080005;
    public static final int abc_control_corner_material = 0x7f08001f;
    public static final int abc_control_inset_material = 0x7f080020;
    public static final int abc_control_padding_material = 0x7f080021;
    public static final int abc_dialog_fixed_height_major = 0x7f080006;
    public static final int abc_dialog_fixed_height_minor = 0x7f080007;
    public static final int abc_dialog_fixed_width_major = 0x7f080008;
    public static final int abc_dialog_fixed_width_minor = 0x7f080009;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f080022;
    public static final int abc_dialog_min_width_major = 0x7f08000a;
    public static final int abc_dialog_min_width_minor = 0x7f08000b;
    public static final int abc_dialog_padding_material = 0x7f080023;
    public static final int abc_dialog_padding_top_material = 0x7f080024;
    public static final int abc_disabled_alpha_material_dark = 0x7f080025;
    public static final int abc_disabled_alpha_material_light = 0x7f080026;
    public static final int abc_dropdownitem_icon_width = 0x7f080027;
    public static final int abc_dropdownitem_text_padding_left = 0x7f080028;
    public static final int abc_dropdownitem_text_padding_right = 0x7f080029;
    public static final int abc_edit_text_inset_bottom_material = 0x7f08002a;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f08002b;
    public static final int abc_edit_text_inset_top_material = 0x7f08002c;
    public static final int abc_floating_window_z = 0x7f08002d;
    public static final int abc_list_item_padding_horizontal_material = 0x7f08002e;
    public static final int abc_panel_menu_list_width = 0x7f08002f;
    public static final int abc_search_view_preferred_width = 0x7f080030;
    public static final int abc_search_view_text_min_width = 0x7f08000c;
    public static final int abc_seekbar_track_background_height_material = 0x7f080031;
    public static final int abc_seekbar_track_progress_height_material = 0x7f080032;
    public static final int abc_select_dialog_padding_start_material = 0x7f080033;
    /**
     * Two names must never share a value, or a lookup through either would return the same
     * dimension. The 113 entries cover 0x0000 to 0x0070 with no gaps or repeats.
     */
    public static final int abc_switch_padding = 0x7f080010;
    public static final int abc_text_size_body_1_material = 0x7f080034;
    public static final int abc_text_size_body_2_material = 0x7f080035;
    public static final int abc_text_size_button_material = 0x7f080036;
    public static final int abc_text_size_caption_material = 0x7f080037;
    public static final int abc_text_size_display_1_material = 0x7f080038;
    public static final int abc_text_size_display_2_material = 0x7f080039;
    public static final int abc_text_size_display_3_material = 0x7f08003a;
    public static final int abc_text_size_display_4_material = 0x7f08003b;
    public static final int abc_text_size_headline_material = 0x7f08003c;
    public static final int abc_text_size_large_material = 0x7f08003d;
    public static final int abc_text_size_medium_material = 0x7f08003e;
    public static final int abc_text_size_menu_material = 0x7f08003f;
    public static final int abc_text_size_small_material = 0x7f080040;
    public static final int abc_text_size_subhead_material = 0x7f080041;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f080003;
    public static final int abc_text_size_title_material = 0x7f080042;
    public static final int abc_text_size_title_material_toolbar = 0x7f080004;
    /**
     * From here on, entries rise by one per line in name order, starting at 0x0043 just past the
     * last abc_ entry.
     */
    public static final int chat_input_text_max_height = 0x7f080043;
    public static final int chat_input_text_min_height = 0x7f080044;
    public static final int chat_menu_attach_height = 0x7f080045;
    public static final int chat_menu_line_and_attach_height = 0x7f080046;
    public static final int chat_menu_line_and_more_height = 0x7f080047;
    public static final int chat_menu_more_height = 0x7f080048;
    public static final int chat_msg_image_thumb_max_height = 0x7f080049;
    public static final int chat_msg_image_thumb_max_width = 0x7f08004a;
    public static final int chat_msg_image_thumb_min_height = 0x7f08004b;
    public static final int chat_msg_image_thumb_min_width = 0x7f08004c;
    public static final int chat_msg_left_margin = 0x7f08004d;
    public static final int chat_msg_padding_bottom = 0x7f08004e;
    public static final int chat_msg_padding_top = 0x7f08004f;
    public static final int chat_msg_right_margin = 0x7f080050;
    public static final int chat_msg_text_max_width = 0x7f080051;
    public static final int chat_msg_text_min_width = 0x7f080052;
    public static final int chat_msg_voice_bubble_margin = 0x7f080053;
    public static final int chat_msg_voice_max_width = 0x7f080054;
    public static final int chat_msg_voice_min_width = 0x7f080055;
    public static final int disabled_alpha_material_dark = 0x7f080056;
    public static final int disabled_alpha_material_light = 0x7f080057;
    public static final int field_margin_right = 0x7f080058;
    public static final int field_textsize = 0x7f080059;
    public static final int height_row_weixin = 0x7f08005a;
    public static final int height_top_bar = 0x7f08005b;
    public static final int highlight_alpha_material_colored = 0x7f08005c;
    public static final int highlight_alpha_material_dark = 0x7f08005d;
    public static final int highlight_alpha_material_light = 0x7f08005e;
    public static final int home_banner_height = 0x7f08005f;
    public static final int home_choiceness_height = 0x7f080060;
    public static final int home_choiceness_width = 0x7f080061;
    public static final int image_thumbnail_size = 0x7f080062;
    public static final int image_thumbnail_spacing = 0x7f080063;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f080064;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f080065;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f080066;
    public static final int line_size = 0x7f080067;
    public static final int notification_large_icon_height = 0x7f080068;
    public static final int notification_large_icon_width = 0x7f080069;
    public static final int notification_subtext_size = 0x7f08006a;
    public static final int padding_search_bar = 0x7f08006b;
    public static final int sidebar_text_size = 0x7f08006c;
    public static final int size_avatar = 0x7f08006d;
    public static final int title_bar_btn_width = 0x7f08006e;
    public static final int title_bar_height = 0x7f08006f;
    public static final int user_center_header_height = 0x7f080070;
}
