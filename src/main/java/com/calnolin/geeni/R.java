package com.calnolin.geeni;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int background = 2131099678;

    public static int black = 2131099683;

    public static int bootsplash_background = 2131099684;

    public static int colorAccent = 2131099706;

    public static int ic_launcher_background = 2131099777;

    public static int primary = 2131100446;

    public static int white = 2131100479;
  }

  public static final class drawable {
    private drawable() {}

    public static int bootsplash_logo = 2131230842;

    public static int ic_launcher_background = 2131230989;

    public static int ic_launcher_round_background = 2131230990;

    public static int node_modules_openspacelabs_reactnativezoomableview_src_assets_pin = 2131231139;

    public static int node_modules_reactnativegeenicontent_assets_images_access_sharing_get_access = 2131231140;

    public static int node_modules_reactnativegeenicontent_assets_images_access_sharing_give_access = 2131231141;

    public static int node_modules_reactnativegeenicontent_assets_images_activity_empty_state__no_activity = 2131231142;

    public static int node_modules_reactnativegeenicontent_assets_images_activity_empty_state__no_devices = 2131231143;

    public static int node_modules_reactnativegeenicontent_assets_images_activity_empty_state__no_filtered_activity = 2131231144;

    public static int node_modules_reactnativegeenicontent_assets_images_add_email = 2131231145;

    public static int node_modules_reactnativegeenicontent_assets_images_basic_plan = 2131231146;

    public static int node_modules_reactnativegeenicontent_assets_images_bluetooth_permissions = 2131231147;

    public static int node_modules_reactnativegeenicontent_assets_images_brand_logo = 2131231148;

    public static int node_modules_reactnativegeenicontent_assets_images_brand_logo_small = 2131231149;

    public static int node_modules_reactnativegeenicontent_assets_images_create_account = 2131231150;

    public static int node_modules_reactnativegeenicontent_assets_images_device_camera = 2131231151;

    public static int node_modules_reactnativegeenicontent_assets_images_device_dvr_wireless = 2131231152;

    public static int node_modules_reactnativegeenicontent_assets_images_device_found = 2131231153;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_empty_state = 2131231154;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_greyscale_aria = 2131231155;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_greyscale_axel = 2131231156;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_greyscale_cori = 2131231157;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_greyscale_knok = 2131231158;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_greyscale_looc = 2131231159;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_greyscale_niro = 2131231160;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_greyscale_notion_camera = 2131231161;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_greyscale_pea_33 = 2131231162;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_greyscale_pec_33 = 2131231163;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_greyscale_peh_33 = 2131231164;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_greyscale_pek_33 = 2131231165;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_greyscale_pem_33 = 2131231166;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_greyscale_robbi = 2131231167;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_greyscale_view = 2131231168;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_placeholder_aria = 2131231169;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_placeholder_axel = 2131231170;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_placeholder_cori = 2131231171;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_placeholder_knok = 2131231172;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_placeholder_looc = 2131231173;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_placeholder_niro = 2131231174;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_placeholder_notion_camera = 2131231175;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_placeholder_pea_33 = 2131231176;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_placeholder_pec_33 = 2131231177;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_placeholder_peh_33 = 2131231178;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_placeholder_pek_33 = 2131231179;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_placeholder_pem_33 = 2131231180;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_placeholder_robbi = 2131231181;

    public static int node_modules_reactnativegeenicontent_assets_images_devices_placeholder_view = 2131231182;

    public static int node_modules_reactnativegeenicontent_assets_images_email_icon = 2131231183;

    public static int node_modules_reactnativegeenicontent_assets_images_email_resent_icon = 2131231184;

    public static int node_modules_reactnativegeenicontent_assets_images_empty_automations = 2131231185;

    public static int node_modules_reactnativegeenicontent_assets_images_empty_scenes = 2131231186;

    public static int node_modules_reactnativegeenicontent_assets_images_essential_plan = 2131231187;

    public static int node_modules_reactnativegeenicontent_assets_images_firmware_update = 2131231188;

    public static int node_modules_reactnativegeenicontent_assets_images_first_time_trial_usage = 2131231189;

    public static int node_modules_reactnativegeenicontent_assets_images_get_access = 2131231190;

    public static int node_modules_reactnativegeenicontent_assets_images_groups_empty_state = 2131231191;

    public static int node_modules_reactnativegeenicontent_assets_images_home_empty_state = 2131231192;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_account = 2131231193;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_account_active = 2131231194;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_activity = 2131231195;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_activity_active = 2131231196;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_add_item = 2131231197;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_air = 2131231198;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_air_purifier_off = 2131231199;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_air_purifier_offline = 2131231200;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_air_purifier_on = 2131231201;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_air_purifier_on_white = 2131231202;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_alarm_event = 2131231203;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_alarm_off = 2131231204;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_apple_logo = 2131231205;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_arrow_right = 2131231206;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_attention = 2131231207;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_attention_white = 2131231208;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_automation = 2131231209;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_back = 2131231210;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_back_white = 2131231211;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_battery_charging = 2131231212;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_battery_empty = 2131231213;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_battery_full = 2131231214;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_battery_half = 2131231215;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_battery_low = 2131231216;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_battery_low_white = 2131231217;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_bluetooth = 2131231218;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_bluetooth_active = 2131231219;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_bluetooth_checked = 2131231220;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_bottomvignette = 2131231221;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_camera = 2131231222;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_camera_off = 2131231223;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_camera_off_white = 2131231224;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_camera_offline = 2131231225;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_camera_offline_white = 2131231226;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_camera_on = 2131231227;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_camera_on_white = 2131231228;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_camera_privacy_on = 2131231229;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_camera_recording = 2131231230;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_cancel_black = 2131231231;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_capture = 2131231232;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_capture_off = 2131231233;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_capture_on = 2131231234;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_capture_white = 2131231235;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_checkmark_black = 2131231236;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_checkmark_primary = 2131231237;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_checkmark_white = 2131231238;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_chevron_right = 2131231239;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_chime_off = 2131231240;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_chime_on = 2131231241;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_chime_on_white = 2131231242;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_close = 2131231243;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_close_black = 2131231244;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_close_circle = 2131231245;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_close_white = 2131231246;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_contact_chat = 2131231247;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_contact_email = 2131231248;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_date = 2131231249;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_delete_light = 2131231250;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_detections = 2131231251;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_devices = 2131231252;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_devices_active = 2131231253;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_devices_empty_state = 2131231254;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_devices_on_off = 2131231255;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_differentmodel = 2131231256;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_diffuser_off = 2131231257;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_diffuser_offline = 2131231258;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_diffuser_on = 2131231259;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_diffuser_on_white = 2131231260;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_door_bell = 2131231261;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_doorbell_camera_off = 2131231262;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_doorbell_camera_offline = 2131231263;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_doorbell_camera_offline_white = 2131231264;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_doorbell_camera_on = 2131231265;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_doorbell_camera_on_white = 2131231266;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_download = 2131231267;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_download_all = 2131231268;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_download_dark = 2131231269;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_edit_icon = 2131231270;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_edit_rule = 2131231271;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_email_verification_success = 2131231272;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_erroricon = 2131231273;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_fastforward = 2131231274;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_filter = 2131231275;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_filter_active = 2131231276;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_fire_event = 2131231277;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_firmware_update = 2131231278;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_firmware_update_white = 2131231279;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_floodlight_off = 2131231280;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_floodlight_on = 2131231281;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_floodlight_on_white = 2131231282;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_foodbowl = 2131231283;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_garage_closed = 2131231284;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_garage_closing = 2131231285;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_garage_offline = 2131231286;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_garage_open = 2131231287;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_garage_open_white = 2131231288;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_garage_opening = 2131231289;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_geeni_icon = 2131231290;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_generic_sensor_off = 2131231291;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_generic_sensor_offline = 2131231292;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_generic_sensor_on = 2131231293;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_generic_sensor_on_white = 2131231294;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_google_logo = 2131231295;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_group_list_category = 2131231296;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_home = 2131231297;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_home_active = 2131231298;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_home_regular = 2131231299;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_humidifier_off = 2131231300;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_humidifier_offline = 2131231301;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_humidifier_on = 2131231302;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_humidifier_on_white = 2131231303;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_icon_back = 2131231304;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_icon_back_black = 2131231305;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_icon_back_dark = 2131231306;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_icon_capture = 2131231307;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_icon_detection_animal = 2131231308;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_icon_detection_package = 2131231309;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_icon_detection_person = 2131231310;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_icon_detection_vehicle = 2131231311;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_icon_menu_down = 2131231312;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_icon_record_darkgrey = 2131231313;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_icon_trash = 2131231314;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_icon_video = 2131231315;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_item_scene = 2131231316;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_light_off = 2131231317;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_light_off_white = 2131231318;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_light_offline = 2131231319;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_light_on = 2131231320;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_light_on_white = 2131231321;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_light_strip_off = 2131231322;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_light_strip_offline = 2131231323;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_light_strip_on = 2131231324;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_light_strip_on_white = 2131231325;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_live_feed_dark = 2131231326;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_local_network = 2131231327;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_location = 2131231328;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_location_active = 2131231329;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_location_checked = 2131231330;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_lock_on_white = 2131231331;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_motion_armed = 2131231332;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_motion_control = 2131231333;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_motion_detected = 2131231334;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_motion_detected_dark_grey = 2131231335;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_motion_event = 2131231336;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_music_band = 2131231337;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_music_mode = 2131231338;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_mute_off = 2131231339;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_mute_on = 2131231340;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_no_preview = 2131231341;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_notification = 2131231342;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_notification_on = 2131231343;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_notify = 2131231344;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_pause = 2131231345;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_people = 2131231346;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_pet_camera_off = 2131231347;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_pet_camera_offline = 2131231348;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_pet_camera_offline_white = 2131231349;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_pet_camera_on = 2131231350;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_pet_camera_on_white = 2131231351;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_pet_feeder_full = 2131231352;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_pet_feeder_off = 2131231353;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_pet_feeder_offline = 2131231354;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_pet_feeder_on = 2131231355;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_pet_feeder_on_white = 2131231356;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_pet_food_full = 2131231357;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_pet_fountain_light_off = 2131231358;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_pet_fountain_light_on = 2131231359;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_pet_fountain_off = 2131231360;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_pet_fountain_offline = 2131231361;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_pet_fountain_on = 2131231362;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_pet_fountain_on_white = 2131231363;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_pet_fountain_switch_off = 2131231364;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_pet_fountain_switch_on = 2131231365;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_photo_file = 2131231366;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_planbasic = 2131231367;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_planpremium = 2131231368;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_planstandard = 2131231369;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_play = 2131231370;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_plug_disabled = 2131231371;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_plug_off = 2131231372;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_plug_offline = 2131231373;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_plug_on = 2131231374;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_plug_on_white = 2131231375;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_plug_outlet = 2131231376;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_plus = 2131231377;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_power_strip_off = 2131231378;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_power_strip_offline = 2131231379;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_power_strip_on = 2131231380;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_power_strip_on_white = 2131231381;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_privacy_mode_on = 2131231382;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_record_dark_grey = 2131231383;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_record_off = 2131231384;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_record_on = 2131231385;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_record_white = 2131231386;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_reset_filter = 2131231387;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_rewind = 2131231388;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_rewind_to_start = 2131231389;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_rules = 2131231390;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_rules_active = 2131231391;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_rules_empty_state = 2131231392;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_rules_event = 2131231393;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_scene = 2131231394;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_scene_mode = 2131231395;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_scene_on = 2131231396;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_scene_on_white = 2131231397;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_schedule_black = 2131231398;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_schedule_dark_brand = 2131231399;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_schedule_dark_grey = 2131231400;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_schedule_white = 2131231401;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_sd_card = 2131231402;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_send_help = 2131231403;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_sensor = 2131231404;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_sensor_armed = 2131231405;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_sensor_detected = 2131231406;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_share = 2131231407;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_share_dark = 2131231408;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_shrink = 2131231409;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_siren_off = 2131231410;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_siren_offline = 2131231411;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_siren_on = 2131231412;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_siren_on_white = 2131231413;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_smart_detections = 2131231414;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_smart_scale_offline = 2131231415;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_smart_scale_on = 2131231416;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_smart_switch_off = 2131231417;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_smart_switch_offline = 2131231418;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_smart_switch_on = 2131231419;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_smart_switch_on_white = 2131231420;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_sound_off = 2131231421;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_sound_on = 2131231422;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_spotlight_off = 2131231423;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_spotlight_on = 2131231424;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_subtract = 2131231425;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_swipe_trash = 2131231426;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_switch_off = 2131231427;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_switch_offline = 2131231428;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_switch_on = 2131231429;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_switch_on_white = 2131231430;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_talk_off = 2131231431;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_talk_on = 2131231432;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_then_arrow = 2131231433;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_timer = 2131231434;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_timer_white = 2131231435;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_trash_circle = 2131231436;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_trash_white = 2131231437;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_two_step_off_confirm = 2131231438;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_two_step_success = 2131231439;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_video = 2131231440;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_video_download = 2131231441;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_video_file = 2131231442;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_video_next = 2131231443;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_video_pause = 2131231444;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_video_play = 2131231445;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_video_previous = 2131231446;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_volume = 2131231447;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_vp_icon_download = 2131231448;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_water_armed = 2131231449;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_water_event = 2131231450;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_water_event_white = 2131231451;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_water_sensor_off = 2131231452;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_water_sensor_offline = 2131231453;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_water_sensor_on = 2131231454;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_water_sensor_on_white = 2131231455;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_wifi = 2131231456;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_wifi_checked = 2131231457;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_wifi_default = 2131231458;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_wifi_error = 2131231459;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_wifi_error_red = 2131231460;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_wifi_primary = 2131231461;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_wifi_secure = 2131231462;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_wifi_success = 2131231463;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_wifi_success3x = 2131231464;

    public static int node_modules_reactnativegeenicontent_assets_images_icons_wrong_network = 2131231465;

    public static int node_modules_reactnativegeenicontent_assets_images_instruct_access_share_revoke_access = 2131231466;

    public static int node_modules_reactnativegeenicontent_assets_images_instruct_access_sharing_access_to_all_devices = 2131231467;

    public static int node_modules_reactnativegeenicontent_assets_images_instruct_access_sharing_email_is_shared = 2131231468;

    public static int node_modules_reactnativegeenicontent_assets_images_instruct_access_sharing_limited_access_to_features = 2131231469;

    public static int node_modules_reactnativegeenicontent_assets_images_instruct_badge_error = 2131231470;

    public static int node_modules_reactnativegeenicontent_assets_images_instruct_badge_power_cycle = 2131231471;

    public static int node_modules_reactnativegeenicontent_assets_images_instruct_badge_setup = 2131231472;

    public static int node_modules_reactnativegeenicontent_assets_images_instruct_badge_success = 2131231473;

    public static int node_modules_reactnativegeenicontent_assets_images_instruct_devices_configuredevice = 2131231474;

    public static int node_modules_reactnativegeenicontent_assets_images_instruct_devices_ethernet_connection = 2131231475;

    public static int node_modules_reactnativegeenicontent_assets_images_instruct_devices_manual = 2131231476;

    public static int node_modules_reactnativegeenicontent_assets_images_instruct_permission_device_access_requested = 2131231477;

    public static int node_modules_reactnativegeenicontent_assets_images_instruct_permission_localnetwork = 2131231478;

    public static int node_modules_reactnativegeenicontent_assets_images_instruct_setup_changewifi = 2131231479;

    public static int node_modules_reactnativegeenicontent_assets_images_instruct_setup_readytopair = 2131231480;

    public static int node_modules_reactnativegeenicontent_assets_images_location_permissions = 2131231481;

    public static int node_modules_reactnativegeenicontent_assets_images_location_settings = 2131231482;

    public static int node_modules_reactnativegeenicontent_assets_images_lock_phone = 2131231483;

    public static int node_modules_reactnativegeenicontent_assets_images_no_device_found = 2131231484;

    public static int node_modules_reactnativegeenicontent_assets_images_no_plan_header = 2131231485;

    public static int node_modules_reactnativegeenicontent_assets_images_notifications = 2131231486;

    public static int node_modules_reactnativegeenicontent_assets_images_notify_emergency_service = 2131231487;

    public static int node_modules_reactnativegeenicontent_assets_images_onboarding_welcome_to_brand = 2131231488;

    public static int node_modules_reactnativegeenicontent_assets_images_outdoor_camera = 2131231489;

    public static int node_modules_reactnativegeenicontent_assets_images_people = 2131231490;

    public static int node_modules_reactnativegeenicontent_assets_images_phone_sign_in = 2131231491;

    public static int node_modules_reactnativegeenicontent_assets_images_play_instruction = 2131231492;

    public static int node_modules_reactnativegeenicontent_assets_images_plus_plan = 2131231493;

    public static int node_modules_reactnativegeenicontent_assets_images_premier_plan = 2131231494;

    public static int node_modules_reactnativegeenicontent_assets_images_premium_plan = 2131231495;

    public static int node_modules_reactnativegeenicontent_assets_images_press_instruction = 2131231496;

    public static int node_modules_reactnativegeenicontent_assets_images_release_instruction = 2131231497;

    public static int node_modules_reactnativegeenicontent_assets_images_rules_empty_state = 2131231498;

    public static int node_modules_reactnativegeenicontent_assets_images_send_help_alarm_cancel_confirm = 2131231499;

    public static int node_modules_reactnativegeenicontent_assets_images_send_help_alarm_is_canceled = 2131231500;

    public static int node_modules_reactnativegeenicontent_assets_images_send_help_alarm_resolved = 2131231501;

    public static int node_modules_reactnativegeenicontent_assets_images_send_help_connect_with_agent = 2131231502;

    public static int node_modules_reactnativegeenicontent_assets_images_send_help_dispatch_options = 2131231503;

    public static int node_modules_reactnativegeenicontent_assets_images_send_help_dispatch_pending = 2131231504;

    public static int node_modules_reactnativegeenicontent_assets_images_send_help_help_on_way = 2131231505;

    public static int node_modules_reactnativegeenicontent_assets_images_send_help_keep_home_safe = 2131231506;

    public static int node_modules_reactnativegeenicontent_assets_images_send_help_setup_confirmation = 2131231507;

    public static int node_modules_reactnativegeenicontent_assets_images_sendhelp_send_help_cancel = 2131231508;

    public static int node_modules_reactnativegeenicontent_assets_images_sendhelp_send_help_cancel_main = 2131231509;

    public static int node_modules_reactnativegeenicontent_assets_images_sendhelp_send_help_cancelled = 2131231510;

    public static int node_modules_reactnativegeenicontent_assets_images_sendhelp_send_help_connect_agent = 2131231511;

    public static int node_modules_reactnativegeenicontent_assets_images_sendhelp_send_help_connecting_dispatch = 2131231512;

    public static int node_modules_reactnativegeenicontent_assets_images_sendhelp_send_help_incompatible_loc = 2131231513;

    public static int node_modules_reactnativegeenicontent_assets_images_sendhelp_send_help_notifying_emergency = 2131231514;

    public static int node_modules_reactnativegeenicontent_assets_images_sendhelp_send_help_on_the_way = 2131231515;

    public static int node_modules_reactnativegeenicontent_assets_images_sendhelp_send_help_pin_setup = 2131231516;

    public static int node_modules_reactnativegeenicontent_assets_images_sendhelp_send_help_quick_help = 2131231517;

    public static int node_modules_reactnativegeenicontent_assets_images_sendhelp_send_help_reset_pin_unsuccessful = 2131231518;

    public static int node_modules_reactnativegeenicontent_assets_images_sendhelp_send_help_service_types = 2131231519;

    public static int node_modules_reactnativegeenicontent_assets_images_sendhelp_send_help_setup_1 = 2131231520;

    public static int node_modules_reactnativegeenicontent_assets_images_setup_send_help = 2131231521;

    public static int node_modules_reactnativegeenicontent_assets_images_shared_users = 2131231522;

    public static int node_modules_reactnativegeenicontent_assets_images_sign_in_or_create_account = 2131231523;

    public static int node_modules_reactnativegeenicontent_assets_images_speak_instruction = 2131231524;

    public static int node_modules_reactnativegeenicontent_assets_images_standard_plan = 2131231525;

    public static int node_modules_reactnativegeenicontent_assets_images_subscription_camera_history_14_days = 2131231526;

    public static int node_modules_reactnativegeenicontent_assets_images_subscription_camera_history_30_days = 2131231527;

    public static int node_modules_reactnativegeenicontent_assets_images_subscription_camera_history_generic = 2131231528;

    public static int node_modules_reactnativegeenicontent_assets_images_subscription_download_and_share_video = 2131231529;

    public static int node_modules_reactnativegeenicontent_assets_images_subscription_plan_selection_header = 2131231530;

    public static int node_modules_reactnativegeenicontent_assets_images_subscription_recommended_for_you = 2131231531;

    public static int node_modules_reactnativegeenicontent_assets_images_subscription_rich_notifications = 2131231532;

    public static int node_modules_reactnativegeenicontent_assets_images_subscription_send_help = 2131231533;

    public static int node_modules_reactnativegeenicontent_assets_images_subscription_smart_detection = 2131231534;

    public static int node_modules_reactnativegeenicontent_assets_images_subscriptions_s06_s01youareallsetup = 2131231535;

    public static int node_modules_reactnativegeenicontent_assets_images_subscriptions_s09_verifybyphonesettings = 2131231536;

    public static int node_modules_reactnativegeenicontent_assets_images_subscriptions_s10_thanksforsubscribing = 2131231537;

    public static int node_modules_reactnativegeenicontent_assets_images_subscriptions_smart_notifications = 2131231538;

    public static int node_modules_reactnativegeenicontent_assets_images_subscriptions_su08_cancelplan_ = 2131231539;

    public static int node_modules_reactnativegeenicontent_assets_images_subscriptions_supportcamera10premium = 2131231540;

    public static int node_modules_reactnativegeenicontent_assets_images_subscriptions_supportcamera2plus = 2131231541;

    public static int node_modules_reactnativegeenicontent_assets_images_subscriptions_supportcamerageneric = 2131231542;

    public static int node_modules_reactnativegeenicontent_assets_images_subscriptions_upgrade_to_basic = 2131231543;

    public static int node_modules_reactnativegeenicontent_assets_images_subscriptions_upgrade_to_plus = 2131231544;

    public static int node_modules_reactnativegeenicontent_assets_images_subscriptions_upgrade_to_premium_new = 2131231545;

    public static int node_modules_reactnativegeenicontent_assets_images_subscriptions_version_cart_only = 2131231546;

    public static int node_modules_reactnativegeenicontent_assets_images_subscriptions_version_only_boxes = 2131231547;

    public static int node_modules_reactnativegeenicontent_assets_images_subscriptions_version_v3 = 2131231548;

    public static int node_modules_reactnativegeenicontent_assets_images_supporteddevices_bulb = 2131231549;

    public static int node_modules_reactnativegeenicontent_assets_images_supporteddevices_camera = 2131231550;

    public static int node_modules_reactnativegeenicontent_assets_images_supporteddevices_led = 2131231551;

    public static int node_modules_reactnativegeenicontent_assets_images_supporteddevices_plug = 2131231552;

    public static int node_modules_reactnativegeenicontent_assets_images_two_step_off_confirm = 2131231553;

    public static int node_modules_reactnativegeenicontent_assets_images_two_step_protect_account = 2131231554;

    public static int node_modules_reactnativegeenicontent_assets_images_two_step_success = 2131231555;

    public static int node_modules_reactnativegeenicontent_assets_images_welcome_activity = 2131231556;

    public static int node_modules_reactnativegeenicontent_assets_images_welcome_complete = 2131231557;

    public static int node_modules_reactnativegeenicontent_assets_images_welcome_dashboard = 2131231558;

    public static int node_modules_reactnativegeenicontent_assets_images_welcome_device_control = 2131231559;

    public static int node_modules_reactnativegeenicontent_assets_images_welcome_home = 2131231560;

    public static int node_modules_reactnativegeenicontent_assets_images_welcome_more_features = 2131231561;

    public static int node_modules_reactnativegeenicontent_assets_images_welcome_unlock_features = 2131231562;

    public static int node_modules_reactnativegeenicontent_assets_images_wifi_permissions = 2131231563;

    public static int node_modules_reactnavigation_elements_lib_module_assets_backicon = 2131231564;

    public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 2131231565;

    public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon = 2131231566;

    public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon = 2131231567;

    public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon = 2131231568;

    public static int notification_icon = 2131231576;

    public static int splash_icon_background = 2131231611;
  }

  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port = 2131427397;
  }

  public static final class layout {
    private layout() {}

    public static int launch_screen = 2131558498;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int bootsplash_logo = 2131689472;

    public static int ic_launcher = 2131689473;

    public static int ic_launcher_foreground = 2131689474;

    public static int ic_launcher_round = 2131689475;

    public static int ic_launcher_round_foreground = 2131689476;

    public static int splash_icon = 2131689477;

    public static int splash_icon_foreground = 2131689478;
  }

  public static final class string {
    private string() {}

    public static int CLEVERTAP_ACCOUNT_ID = 2131886080;

    public static int CLEVERTAP_TOKEN = 2131886081;

    public static int DEFAULT_ENVIRONMENT = 2131886082;

    public static int DEV = 2131886083;

    public static int app_name = 2131886113;

    public static int build_config_package = 2131886122;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131886160;

    public static int default_web_client_id = 2131886197;

    public static int gcm_defaultSenderId = 2131886287;

    public static int google_api_key = 2131886288;

    public static int google_app_id = 2131886289;

    public static int google_crash_reporting_api_key = 2131886290;

    public static int google_storage_bucket = 2131886291;

    public static int launch_screen_desc = 2131886298;

    public static int project_id = 2131886423;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 2131951629;

    public static int BootTheme = 2131951909;
  }
}
