package androidx.viewpager;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int alpha = 2130968631;

    public static int font = 2130969134;

    public static int fontProviderAuthority = 2130969136;

    public static int fontProviderCerts = 2130969137;

    public static int fontProviderFetchStrategy = 2130969139;

    public static int fontProviderFetchTimeout = 2130969140;

    public static int fontProviderPackage = 2130969141;

    public static int fontProviderQuery = 2130969142;

    public static int fontStyle = 2130969144;

    public static int fontVariationSettings = 2130969145;

    public static int fontWeight = 2130969146;

    public static int ttcIndex = 2130969974;
  }

  public static final class color {
    private color() {}

    public static int notification_action_color_filter = 2131100441;

    public static int notification_icon_bg_color = 2131100442;

    public static int ripple_material_light = 2131100457;

    public static int secondary_text_default_material_light = 2131100459;
  }

  public static final class dimen {
    private dimen() {}

    public static int compat_button_inset_horizontal_material = 2131165278;

    public static int compat_button_inset_vertical_material = 2131165279;

    public static int compat_button_padding_horizontal_material = 2131165280;

    public static int compat_button_padding_vertical_material = 2131165281;

    public static int compat_control_corner_material = 2131165282;

    public static int compat_notification_large_icon_max_height = 2131165283;

    public static int compat_notification_large_icon_max_width = 2131165284;

    public static int notification_action_icon_size = 2131166026;

    public static int notification_action_text_size = 2131166027;

    public static int notification_big_circle_margin = 2131166028;

    public static int notification_content_margin_start = 2131166029;

    public static int notification_large_icon_height = 2131166030;

    public static int notification_large_icon_width = 2131166031;

    public static int notification_main_column_padding_top = 2131166032;

    public static int notification_media_narrow_margin = 2131166033;

    public static int notification_right_icon_size = 2131166034;

    public static int notification_right_side_padding_top = 2131166035;

    public static int notification_small_icon_background_padding = 2131166036;

    public static int notification_small_icon_size_as_large = 2131166037;

    public static int notification_subtext_size = 2131166038;

    public static int notification_top_pad = 2131166039;

    public static int notification_top_pad_large_text = 2131166040;
  }

  public static final class drawable {
    private drawable() {}

    public static int notification_action_background = 2131231569;

    public static int notification_bg = 2131231570;

    public static int notification_bg_low = 2131231571;

    public static int notification_bg_low_normal = 2131231572;

    public static int notification_bg_low_pressed = 2131231573;

    public static int notification_bg_normal = 2131231574;

    public static int notification_bg_normal_pressed = 2131231575;

    public static int notification_icon_background = 2131231577;

    public static int notification_template_icon_bg = 2131231579;

    public static int notification_template_icon_low_bg = 2131231580;

    public static int notification_tile_bg = 2131231581;

    public static int notify_panel_notification_icon_bg = 2131231582;
  }

  public static final class id {
    private id() {}

    public static int action_container = 2131361863;

    public static int action_divider = 2131361865;

    public static int action_image = 2131361866;

    public static int action_text = 2131361872;

    public static int actions = 2131361873;

    public static int async = 2131361891;

    public static int blocking = 2131361911;

    public static int chronometer = 2131361951;

    public static int forever = 2131362139;

    public static int icon = 2131362179;

    public static int icon_group = 2131362181;

    public static int info = 2131362208;

    public static int italic = 2131362221;

    public static int line1 = 2131362234;

    public static int line3 = 2131362235;

    public static int normal = 2131362327;

    public static int notification_background = 2131362329;

    public static int notification_main_column = 2131362330;

    public static int notification_main_column_container = 2131362331;

    public static int right_icon = 2131362390;

    public static int right_side = 2131362391;

    public static int tag_transition_group = 2131362523;

    public static int tag_unhandled_key_event_manager = 2131362524;

    public static int tag_unhandled_key_listeners = 2131362525;

    public static int text = 2131362528;

    public static int text2 = 2131362529;

    public static int time = 2131362545;

    public static int title = 2131362549;
  }

  public static final class integer {
    private integer() {}

    public static int status_bar_notification_info_maxnum = 2131427399;
  }

  public static final class layout {
    private layout() {}

    public static int notification_action = 2131558561;

    public static int notification_action_tombstone = 2131558562;

    public static int notification_template_custom_big = 2131558569;

    public static int notification_template_icon_group = 2131558570;

    public static int notification_template_part_chronometer = 2131558574;

    public static int notification_template_part_time = 2131558575;
  }

  public static final class string {
    private string() {}

    public static int status_bar_notification_info_overflow = 2131886449;
  }

  public static final class style {
    private style() {}

    public static int TextAppearance_Compat_Notification = 2131952163;

    public static int TextAppearance_Compat_Notification_Info = 2131952164;

    public static int TextAppearance_Compat_Notification_Line2 = 2131952166;

    public static int TextAppearance_Compat_Notification_Time = 2131952169;

    public static int TextAppearance_Compat_Notification_Title = 2131952171;

    public static int Widget_Compat_NotificationActionContainer = 2131952558;

    public static int Widget_Compat_NotificationActionText = 2131952559;
  }

  public static final class styleable {
    private styleable() {}

    public static int ColorStateListItem_alpha = 3;

    public static int ColorStateListItem_android_alpha = 1;

    public static int ColorStateListItem_android_color;

    public static int ColorStateListItem_android_lStar = 2;

    public static int ColorStateListItem_lStar = 4;

    public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968631, 2130969257};

    public static int FontFamilyFont_android_font;

    public static int FontFamilyFont_android_fontStyle = 2;

    public static int FontFamilyFont_android_fontVariationSettings = 4;

    public static int FontFamilyFont_android_fontWeight = 1;

    public static int FontFamilyFont_android_ttcIndex = 3;

    public static int FontFamilyFont_font = 5;

    public static int FontFamilyFont_fontStyle = 6;

    public static int FontFamilyFont_fontVariationSettings = 7;

    public static int FontFamilyFont_fontWeight = 8;

    public static int FontFamilyFont_ttcIndex = 9;

    public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969134, 2130969144,
        2130969145, 2130969146, 2130969974};

    public static int FontFamily_fontProviderAuthority;

    public static int FontFamily_fontProviderCerts = 1;

    public static int FontFamily_fontProviderFallbackQuery = 2;

    public static int FontFamily_fontProviderFetchStrategy = 3;

    public static int FontFamily_fontProviderFetchTimeout = 4;

    public static int FontFamily_fontProviderPackage = 5;

    public static int FontFamily_fontProviderQuery = 6;

    public static int FontFamily_fontProviderSystemFontFamily = 7;

    public static int[] FontFamily = {2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141,
        2130969142, 2130969143};

    public static int GradientColorItem_android_color;

    public static int GradientColorItem_android_offset = 1;

    public static int[] GradientColorItem = {16843173, 16844052};

    public static int GradientColor_android_centerColor = 7;

    public static int GradientColor_android_centerX = 3;

    public static int GradientColor_android_centerY = 4;

    public static int GradientColor_android_endColor = 1;

    public static int GradientColor_android_endX = 10;

    public static int GradientColor_android_endY = 11;

    public static int GradientColor_android_gradientRadius = 5;

    public static int GradientColor_android_startColor;

    public static int GradientColor_android_startX = 8;

    public static int GradientColor_android_startY = 9;

    public static int GradientColor_android_tileMode = 6;

    public static int GradientColor_android_type = 2;

    public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
        16843275, 16844048, 16844049, 16844050, 16844051};
  }
}
