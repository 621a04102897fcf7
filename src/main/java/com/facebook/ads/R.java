package com.facebook.ads;

public final class R {
  public static final class attr {
    public static final int layoutManager = 0x7f02008c;
    public static final int reverseLayout = 0x7f0200b4;
    public static final int spanCount = 0x7f0200c0;
    public static final int stackFromEnd = 0x7f0200c6;

    private attr() {}
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 0x7f030000;

    private bool() {}
  }

  public static final class color {
    public static final int notification_action_color_filter = 0x7f040054;
    public static final int notification_icon_bg_color = 0x7f040055;
    public static final int notification_material_background_media_default_color = 0x7f040056;
    public static final int primary_text_default_material_dark = 0x7f04005b;
    public static final int ripple_material_light = 0x7f040060;
    public static final int secondary_text_default_material_dark = 0x7f040061;
    public static final int secondary_text_default_material_light = 0x7f040062;

    private color() {}
  }

  public static final class dimen {
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f050068;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f050069;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f05006a;
    public static final int notification_action_icon_size = 0x7f05006b;
    public static final int notification_action_text_size = 0x7f05006c;
    public static final int notification_big_circle_margin = 0x7f05006d;
    public static final int notification_content_margin_start = 0x7f05006e;
    public static final int notification_large_icon_height = 0x7f05006f;
    public static final int notification_large_icon_width = 0x7f050070;
    public static final int notification_main_column_padding_top = 0x7f050071;
    public static final int notification_media_narrow_margin = 0x7f050072;
    public static final int notification_right_icon_size = 0x7f050073;
    public static final int notification_right_side_padding_top = 0x7f050074;
    public static final int notification_small_icon_background_padding = 0x7f050075;
    public static final int notification_small_icon_size_as_large = 0x7f050076;
    public static final int notification_subtext_size = 0x7f050077;
    public static final int notification_top_pad = 0x7f050078;
    public static final int notification_top_pad_large_text = 0x7f050079;

    private dimen() {}
  }

  public static final class drawable {
    public static final int notification_action_background = 0x7f06007a;
    public static final int notification_bg = 0x7f06007b;
    public static final int notification_bg_low = 0x7f06007c;
    public static final int notification_bg_low_normal = 0x7f06007d;
    public static final int notification_bg_low_pressed = 0x7f06007e;
    public static final int notification_bg_normal = 0x7f06007f;
    public static final int notification_bg_normal_pressed = 0x7f060080;
    public static final int notification_icon_background = 0x7f060081;
    public static final int notification_template_icon_bg = 0x7f060082;
    public static final int notification_template_icon_low_bg = 0x7f060083;
    public static final int notification_tile_bg = 0x7f060084;
    public static final int notify_panel_notification_icon_bg = 0x7f060085;

    private drawable() {}
  }

  public static final class id {
    public static final int action0 = 0x7f070000;
    public static final int action_container = 0x7f070008;
    public static final int action_divider = 0x7f07000a;
    public static final int action_image = 0x7f07000b;
    public static final int action_text = 0x7f070011;
    public static final int actions = 0x7f070012;
    public static final int button = 0x7f07001b;
    public static final int cancel_action = 0x7f07001d;
    public static final int center = 0x7f07001f;
    public static final int chronometer = 0x7f070021;
    public static final int end_padder = 0x7f070037;
    public static final int icon = 0x7f07003c;
    public static final int icon_group = 0x7f07003d;
    public static final int info = 0x7f070040;
    public static final int item_touch_helper_previous_elevation = 0x7f070042;
    public static final int line1 = 0x7f070045;
    public static final int line3 = 0x7f070046;
    public static final int media_actions = 0x7f070049;
    public static final int none = 0x7f07004f;
    public static final int normal = 0x7f070050;
    public static final int notification_background = 0x7f070051;
    public static final int notification_main_column = 0x7f070052;
    public static final int notification_main_column_container = 0x7f070053;
    public static final int radio = 0x7f07005a;
    public static final int right_icon = 0x7f07005c;
    public static final int right_side = 0x7f07005d;
    public static final int standard = 0x7f070077;
    public static final int status_bar_latest_event_content = 0x7f070078;
    public static final int text = 0x7f07007c;
    public static final int text2 = 0x7f07007d;
    public static final int time = 0x7f070080;
    public static final int title = 0x7f070081;
    public static final int wrap_content = 0x7f07008a;

    private id() {}
  }

  public static final class integer {
    public static final int cancel_button_image_alpha = 0x7f080002;
    public static final int status_bar_notification_info_maxnum = 0x7f080003;

    private integer() {}
  }

  public static final class layout {
    public static final int notification_action = 0x7f090026;
    public static final int notification_action_tombstone = 0x7f090027;
    public static final int notification_media_action = 0x7f090028;
    public static final int notification_media_cancel_action = 0x7f090029;
    public static final int notification_template_big_media = 0x7f09002a;
    public static final int notification_template_big_media_custom = 0x7f09002b;
    public static final int notification_template_big_media_narrow = 0x7f09002c;
    public static final int notification_template_big_media_narrow_custom = 0x7f09002d;
    public static final int notification_template_custom_big = 0x7f09002e;
    public static final int notification_template_icon_group = 0x7f09002f;
    public static final int notification_template_lines_media = 0x7f090030;
    public static final int notification_template_media = 0x7f090031;
    public static final int notification_template_media_custom = 0x7f090032;
    public static final int notification_template_part_chronometer = 0x7f090033;
    public static final int notification_template_part_time = 0x7f090034;

    private layout() {}
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 0x7f0a0039;

    private string() {}
  }

  public static final class styleable {
    public static final int[] RecyclerView = { 0x010100c4, 0x010100f1, 0x7f02008c, 0x7f0200b4, 0x7f0200c0, 0x7f0200c6 };
    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 2;
    public static final int RecyclerView_reverseLayout = 3;
    public static final int RecyclerView_spanCount = 4;
    public static final int RecyclerView_stackFromEnd = 5;

    private styleable() {}
  }

  private R() {}
}
