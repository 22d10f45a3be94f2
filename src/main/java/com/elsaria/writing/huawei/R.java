package com.elsaria.writing.huawei;

public final class R {

    /**
     * Resource ids of the app's drawables.
     */
    public static final class drawable {
        public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;

        public static final int abc_action_bar_item_background_material = 2131165191;

        public static final int abc_btn_borderless_material = 2131165192;

        public static final int abc_btn_check_material = 2131165193;

        public static final int abc_btn_check_material_anim = 2131165194;

        public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;

        public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;

        public static final int abc_btn_colored_material = 2131165197;

        public static final int abc_btn_default_mtrl_shape = 2131165198;

        public static final int abc_btn_radio_material = 2131165199;

        public static final int abc_btn_radio_material_anim = 2131165200;

        public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;

        public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;

        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;

        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;

        public static final int abc_cab_background_internal_bg = 2131165205;

        public static final int abc_cab_background_top_material = 2131165206;

        public static final int abc_cab_background_top_mtrl_alpha = 2131165207;

        public static final int abc_control_background_material = 2131165208;

        public static final int abc_dialog_material_background = 2131165209;

        public static final int abc_edit_text_material = 2131165210;

        public static final int abc_ic_ab_back_material = 2131165211;

        public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;

        public static final int abc_ic_clear_material = 2131165213;

        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;

        public static final int abc_ic_go_search_api_material = 2131165215;

        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;

        public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;

        public static final int abc_ic_menu_overflow_material = 2131165218;

        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;

        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;

        public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;

        public static final int abc_ic_search_api_material = 2131165222;

        public static final int abc_ic_voice_search_api_material = 2131165223;

        public static final int abc_item_background_holo_dark = 2131165224;

        public static final int abc_item_background_holo_light = 2131165225;

        public static final int abc_list_divider_material = 2131165226;

        public static final int abc_list_divider_mtrl_alpha = 2131165227;

        public static final int abc_list_focused_holo = 2131165228;

        public static final int abc_list_longpressed_holo = 2131165229;

        public static final int abc_list_pressed_holo_dark = 2131165230;

        public static final int abc_list_pressed_holo_light = 2131165231;

        public static final int abc_list_selector_background_transition_holo_dark = 2131165232;

        public static final int abc_list_selector_background_transition_holo_light = 2131165233;

        public static final int abc_list_selector_disabled_holo_dark = 2131165234;

        public static final int abc_list_selector_disabled_holo_light = 2131165235;

        public static final int abc_list_selector_holo_dark = 2131165236;

        public static final int abc_list_selector_holo_light = 2131165237;

        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;

        public static final int abc_popup_background_mtrl_mult = 2131165239;

        public static final int abc_ratingbar_indicator_material = 2131165240;

        public static final int abc_ratingbar_material = 2131165241;

        public static final int abc_ratingbar_small_material = 2131165242;

        public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;

        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;

        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;

        public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;

        public static final int abc_scrubber_track_mtrl_alpha = 2131165247;

        public static final int abc_seekbar_thumb_material = 2131165248;

        public static final int abc_seekbar_tick_mark_material = 2131165249;

        public static final int abc_seekbar_track_material = 2131165250;

        public static final int abc_spinner_mtrl_am_alpha = 2131165251;

        public static final int abc_spinner_textfield_background_material = 2131165252;

        public static final int abc_star_black_48dp = 2131165253;

        public static final int abc_star_half_black_48dp = 2131165254;

        public static final int abc_switch_thumb_material = 2131165255;

        public static final int abc_switch_track_mtrl_alpha = 2131165256;

        public static final int abc_tab_indicator_material = 2131165257;

        public static final int abc_tab_indicator_mtrl_alpha = 2131165258;

        public static final int abc_text_cursor_material = 2131165259;

        public static final int abc_text_select_handle_left_mtrl = 2131165260;

        public static final int abc_text_select_handle_middle_mtrl = 2131165261;

        public static final int abc_text_select_handle_right_mtrl = 2131165262;

        public static final int abc_textfield_activated_mtrl_alpha = 2131165263;

        public static final int abc_textfield_default_mtrl_alpha = 2131165264;

        public static final int abc_textfield_search_activated_mtrl_alpha = 2131165265;

        public static final int abc_textfield_search_default_mtrl_alpha = 2131165266;

        public static final int abc_textfield_search_material = 2131165267;

        public static final int abc_vector_test = 2131165268;

        public static final int avd_hide_password = 2131165269;

        public static final int avd_show_password = 2131165270;

        public static final int back = 2131165271;

        public static final int bg_my_dialog = 2131165272;

        public static final int bg_report_button = 2131165273;

        public static final int bg_report_button_select = 2131165274;

        public static final int bg_splash = 2131165275;

        public static final int btn_checkbox_checked_mtrl = 2131165276;

        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165277;

        public static final int btn_checkbox_unchecked_mtrl = 2131165278;

        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165279;

        public static final int btn_logo_off_bg = 2131165280;

        public static final int btn_pay_radio = 2131165281;

        public static final int btn_radio_off_mtrl = 2131165282;

        public static final int btn_radio_off_to_on_mtrl_animation = 2131165283;

        public static final int btn_radio_on_mtrl = 2131165284;

        public static final int btn_radio_on_to_off_mtrl_animation = 2131165285;

        public static final int btn_shape_bg = 2131165286;

        public static final int c_buoycircle_hide_float_eye_off_gray = 2131165287;

        public static final int c_buoycircle_hide_float_top = 2131165288;

        public static final int c_buoycircle_hide_guide = 2131165289;

        public static final int c_buoycircle_hide_shape = 2131165290;

        public static final int c_buoycircle_hide_shape_red = 2131165291;

        public static final int c_buoycircle_icon = 2131165292;

        public static final int c_buoycircle_icon_normal = 2131165293;

        public static final int c_buoycircle_red_dot = 2131165294;

        public static final int checkbox_style_knowledge = 2131165295;

        public static final int clean_edit = 2131165296;

        public static final int click_change_bg = 2131165297;

        public static final int corners_bg_white = 2131165298;

        public static final int crop__divider = 2131165299;

        public static final int crop__ic_cancel = 2131165300;

        public static final int crop__ic_done = 2131165301;

        public static final int crop__selectable_background = 2131165302;

        public static final int crop__texture = 2131165303;

        public static final int crop__tile = 2131165304;

        public static final int design_bottom_navigation_item_background = 2131165305;

        public static final int design_fab_background = 2131165306;

        public static final int design_ic_visibility = 2131165307;

        public static final int design_ic_visibility_off = 2131165308;

        public static final int design_password_eye = 2131165309;

        public static final int design_snackbar_background = 2131165310;

        public static final int dialog_insert_bg = 2131165311;

        public static final int dialog_loading = 2131165312;

        public static final int dialog_loading_img = 2131165313;

        public static final int dialog_origin_shape = 2131165314;

        public static final int dialog_shape_bg = 2131165315;

        public static final int dialog_shape_bg_circle = 2131165316;

        public static final int drag_back = 2131165317;

        public static final int drag_bottom = 2131165318;

        public static final int drag_img = 2131165319;

        public static final int drag_item_blue = 2131165320;

        public static final int drag_item_blue_undertint = 2131165321;

        public static final int drag_item_violet = 2131165322;

        public static final int drag_item_violet_undertint = 2131165323;

        public static final int drag_top = 2131165324;

        public static final int et_bg_bottom_line = 2131165325;

        public static final int et_cursor_color = 2131165326;

        public static final int et_shape_bg = 2131165327;

        public static final int et_underline_shape = 2131165328;

        public static final int failed = 2131165329;

        public static final int financial_writing_bg = 2131165330;

        public static final int flash_close = 2131165331;

        public static final int flash_open = 2131165332;

        public static final int gold_vip_bug_silver_bg = 2131165333;

        public static final int gold_vip_bug_silver_header = 2131165334;

        public static final int help_info_app_nonsupport = 2131165335;

        public static final int help_info_how_to_edit_quickly = 2131165336;

        public static final int hms_core_icon = 2131165337;

        public static final int hms_game_achievement_bg_shape = 2131165338;

        public static final int hms_game_achievement_finish = 2131165339;

        public static final int hw_cloud_dialog_bg = 2131165340;

        public static final int hw_cloud_dialog_button_bg = 2131165341;

        public static final int hw_cloud_dialog_button_bg_blue = 2131165342;

        public static final int hw_cloud_dialog_button_bg_without_insert = 2131165343;

        public static final int hw_cloud_dialog_button_bg_without_insert_blue = 2131165344;

        public static final int hw_cloud_dialog_button_normal = 2131165345;

        public static final int hw_cloud_dialog_button_normal_blue = 2131165346;

        public static final int hw_cloud_dialog_button_pressed = 2131165347;

        public static final int hw_cloud_dialog_button_pressed_blue = 2131165348;

        public static final int hw_cloud_dialog_divider = 2131165349;

        public static final int hw_cloud_dialog_insert = 2131165350;

        public static final int hwid_auth_button_background = 2131165351;

        public static final int hwid_auth_button_normal = 2131165352;

        public static final int hwid_auth_button_round_black = 2131165353;

        public static final int hwid_auth_button_round_normal = 2131165354;

        public static final int hwid_auth_button_round_white = 2131165355;

        public static final int hwid_auth_button_white = 2131165356;

        public static final int ic_grid_camera = 2131165357;

        public static final int ic_home_black_24dp = 2131165358;

        public static final int ic_main_shape_ll_search = 2131165359;

        public static final int ic_mtrl_checked_circle = 2131165360;

        public static final int ic_mtrl_chip_checked_black = 2131165361;

        public static final int ic_mtrl_chip_checked_circle = 2131165362;

        public static final int ic_mtrl_chip_close_circle = 2131165363;

        public static final int ic_person_black_24dp = 2131165364;

        public static final int ic_search = 2131165365;

        public static final int ic_unlike = 2131165366;

        public static final int icon_back_black = 2131165367;

        public static final int icon_back_white = 2131165368;

        public static final int icon_black_back = 2131165369;

        public static final int icon_concept_search = 2131165370;

        public static final int icon_finace_log_search = 2131165371;

        public static final int icon_finance_bg = 2131165372;

        public static final int icon_home_banner = 2131165373;

        public static final int icon_hot_switch = 2131165374;

        public static final int icon_hot_write_bg = 2131165375;

        public static final int icon_leve1 = 2131165376;

        public static final int icon_leve2 = 2131165377;

        public static final int icon_leve3 = 2131165378;

        public static final int icon_leve4 = 2131165379;

        public static final int icon_log_clear = 2131165380;

        public static final int icon_login_huawei = 2131165381;

        public static final int icon_login_wx = 2131165382;

        public static final int icon_logo = 2131165383;

        public static final int icon_logo_share = 2131165384;

        public static final int icon_mingti_slog = 2131165385;

        public static final int icon_mingti_text = 2131165386;

        public static final int icon_relate_search = 2131165387;

        public static final int icon_resou_text = 2131165388;

        public static final int icon_search_delete = 2131165389;

        public static final int icon_search_history_delete = 2131165390;

        public static final int icon_search_history_violet_delete = 2131165391;

        public static final int icon_search_view = 2131165392;

        public static final int icon_share_white = 2131165393;

        public static final int icon_stock_search = 2131165394;

        public static final int icon_stock_text = 2131165395;

        public static final int icon_switch_off = 2131165396;

        public static final int icon_switch_on = 2131165397;

        public static final int icon_tipoff = 2131165398;

        public static final int icon_us_hot = 2131165399;

        public static final int icon_write_gainian = 2131165400;

        public static final int icon_write_gegu = 2131165401;

        public static final int icon_write_kaipan = 2131165402;

        public static final int icon_write_mingti = 2131165403;

        public static final int icon_write_resou = 2131165404;

        public static final int icon_write_shoupan = 2131165405;

        public static final int icon_write_zixun = 2131165406;

        public static final int icon_zixun_text = 2131165407;

        public static final int image_crash_error = 2131165408;

        public static final int iv_active_bg = 2131165409;

        public static final int iv_activte_delete = 2131165410;

        public static final int iv_angle_90 = 2131165411;

        public static final int iv_app_ad = 2131165412;

        public static final int iv_arrow_right = 2131165413;

        public static final int iv_article_cursor = 2131165414;

        public static final int iv_article_event_atlas = 2131165415;

        public static final int iv_article_event_copy = 2131165416;

        public static final int iv_article_event_editor_iv_ar = 2131165417;

        public static final int iv_article_event_editor_iv_un = 2131165418;

        public static final int iv_article_event_extend_iv = 2131165419;

        public static final int iv_article_event_extend_iv_ar = 2131165420;

        public static final int iv_article_event_matter = 2131165421;

        public static final int iv_article_event_more = 2131165422;

        public static final int iv_article_event_more_select = 2131165423;

        public static final int iv_article_event_pop_bg = 2131165424;

        public static final int iv_article_event_pop_copy = 2131165425;

        public static final int iv_article_event_pop_map = 2131165426;

        public static final int iv_article_event_pop_search = 2131165427;

        public static final int iv_article_event_pop_share = 2131165428;

        public static final int iv_article_event_relative_iv = 2131165429;

        public static final int iv_article_event_relative_iv_ar = 2131165430;

        public static final int iv_article_event_shortcut_editing = 2131165431;

        public static final int iv_article_more = 2131165432;

        public static final int iv_article_share = 2131165433;

        public static final int iv_article_tool_bg = 2131165434;

        public static final int iv_article_tool_bg_ar = 2131165435;

        public static final int iv_article_y_top = 2131165436;

        public static final int iv_assist_y_enter = 2131165437;

        public static final int iv_assist_y_find = 2131165438;

        public static final int iv_assist_y_slide = 2131165439;

        public static final int iv_back_white = 2131165440;

        public static final int iv_bind_close = 2131165441;

        public static final int iv_bind_img_top = 2131165442;

        public static final int iv_check_knowledge = 2131165443;

        public static final int iv_check_knowledge_un = 2131165444;

        public static final int iv_concept_simple = 2131165445;

        public static final int iv_data_get = 2131165446;

        public static final int iv_default_adapter = 2131165447;

        public static final int iv_default_adapter_ad = 2131165448;

        public static final int iv_dialog_delete = 2131165449;

        public static final int iv_editor_y_hanld = 2131165450;

        public static final int iv_equity_comparison = 2131165451;

        public static final int iv_home_y_slide = 2131165452;

        public static final int iv_hot_icon = 2131165453;

        public static final int iv_ic_alipay_pay = 2131165454;

        public static final int iv_ic_back_ = 2131165455;

        public static final int iv_ic_default_header = 2131165456;

        public static final int iv_ic_huawei_pay = 2131165457;

        public static final int iv_ic_pay_more = 2131165458;

        public static final int iv_ic_pay_select = 2131165459;

        public static final int iv_ic_pay_un_select = 2131165460;

        public static final int iv_ic_search = 2131165461;

        public static final int iv_ic_user_account_bg = 2131165462;

        public static final int iv_ic_user_vip_bg = 2131165463;

        public static final int iv_ic_vip_glod = 2131165464;

        public static final int iv_ic_vip_nomal = 2131165465;

        public static final int iv_ic_vip_serial = 2131165466;

        public static final int iv_ic_wx_pay = 2131165467;

        public static final int iv_import_down = 2131165468;

        public static final int iv_import_up = 2131165469;

        public static final int iv_item_hot = 2131165470;

        public static final int iv_knowledge_search = 2131165471;

        public static final int iv_knowledge_up = 2131165472;

        public static final int iv_launch_default = 2131165473;

        public static final int iv_launch_logo = 2131165474;

        public static final int iv_location = 2131165475;

        public static final int iv_login_huawei = 2131165476;

        public static final int iv_login_pay = 2131165477;

        public static final int iv_login_wx = 2131165478;

        public static final int iv_main_editor = 2131165479;

        public static final int iv_main_sound = 2131165480;

        public static final int iv_min_about_us = 2131165481;

        public static final int iv_min_company = 2131165482;

        public static final int iv_min_feedback = 2131165483;

        public static final int iv_min_function = 2131165484;

        public static final int iv_min_help = 2131165485;

        public static final int iv_min_my_article = 2131165486;

        public static final int iv_min_setting = 2131165487;

        public static final int iv_min_vip_center = 2131165488;

        public static final int iv_min_vip_continue = 2131165489;

        public static final int iv_mine_account = 2131165490;

        public static final int iv_mine_header_bg = 2131165491;

        public static final int iv_mine_img_open_vip = 2131165492;

        public static final int iv_mine_img_upgrade_vip = 2131165493;

        public static final int iv_mine_open_vip = 2131165494;

        public static final int iv_mine_vip_bg = 2131165495;

        public static final int iv_mine_vip_level = 2131165496;

        public static final int iv_mine_vip_renewal_member = 2131165497;

        public static final int iv_net_writing = 2131165498;

        public static final int iv_net_writing_line = 2131165499;

        public static final int iv_new_article_share = 2131165500;

        public static final int iv_new_writing = 2131165501;

        public static final int iv_next_arrow = 2131165502;

        public static final int iv_right_next = 2131165503;

        public static final int iv_search_baidu = 2131165504;

        public static final int iv_search_douban = 2131165505;

        public static final int iv_search_empty = 2131165506;

        public static final int iv_search_sina = 2131165507;

        public static final int iv_search_white = 2131165508;

        public static final int iv_search_zhihu = 2131165509;

        public static final int iv_select_top_sanjiao = 2131165510;

        public static final int iv_shape_no_content = 2131165511;

        public static final int iv_sound_input = 2131165512;

        public static final int iv_sound_input_press = 2131165513;

        public static final int iv_span_01 = 2131165514;

        public static final int iv_span_02 = 2131165515;

        public static final int iv_span_03 = 2131165516;

        public static final int iv_stock_simple = 2131165517;

        public static final int iv_sys_hot_content = 2131165518;

        public static final int iv_sys_hot_search = 2131165519;

        public static final int iv_tab_article = 2131165520;

        public static final int iv_tab_article_un = 2131165521;

        public static final int iv_tab_home = 2131165522;

        public static final int iv_tab_home_un = 2131165523;

        public static final int iv_tab_mine = 2131165524;

        public static final int iv_tab_mine_un = 2131165525;

        public static final int iv_tab_upload = 2131165526;

        public static final int iv_tab_upload_un = 2131165527;

        public static final int iv_text_delete = 2131165528;

        public static final int iv_top_sanjiao_left = 2131165529;

        public static final int iv_top_sanjiao_left_select = 2131165530;

        public static final int iv_tv_ranking_01 = 2131165531;

        public static final int iv_tv_ranking_02 = 2131165532;

        public static final int iv_tv_ranking_03 = 2131165533;

        public static final int iv_tv_ranking_04 = 2131165534;

        public static final int iv_upload_photo_select = 2131165535;

        public static final int iv_upload_photo_un = 2131165536;

        public static final int iv_upload_sound_select = 2131165537;

        public static final int iv_upload_sound_un = 2131165538;

        public static final int iv_user_acount_h_bg = 2131165539;

        public static final int iv_user_immediate_payment = 2131165540;

        public static final int iv_user_immediate_payment_gray = 2131165541;

        public static final int iv_vip_bg = 2131165542;

        public static final int iv_vip_equity_icon = 2131165543;

        public static final int iv_vip_free_edition = 2131165544;

        public static final int iv_vip_gold = 2131165545;

        public static final int iv_vip_golden_edition = 2131165546;

        public static final int iv_vip_icon = 2131165547;

        public static final int iv_vip_item_rigth_top_bg = 2131165548;

        public static final int iv_vip_normal = 2131165549;

        public static final int iv_vip_salvel = 2131165550;

        public static final int iv_vip_silver_edition = 2131165551;

        public static final int jos_alertdialog_bg = 2131165552;

        public static final int loading_bg = 2131165553;

        public static final int login_back = 2131165554;

        public static final int main_shape_ll_search = 2131165555;

        public static final int material_ic_calendar_black_24dp = 2131165556;

        public static final int material_ic_clear_black_24dp = 2131165557;

        public static final int material_ic_edit_black_24dp = 2131165558;

        public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165559;

        public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165560;

        public static final int material_ic_menu_arrow_down_black_24dp = 2131165561;

        public static final int material_ic_menu_arrow_up_black_24dp = 2131165562;

        public static final int message_bubble_receive = 2131165563;

        public static final int mine_corner = 2131165564;

        public static final int mtrl_dialog_background = 2131165565;

        public static final int mtrl_dropdown_arrow = 2131165566;

        public static final int mtrl_ic_arrow_drop_down = 2131165567;

        public static final int mtrl_ic_arrow_drop_up = 2131165568;

        public static final int mtrl_ic_cancel = 2131165569;

        public static final int mtrl_ic_error = 2131165570;

        public static final int mtrl_popupmenu_background = 2131165571;

        public static final int mtrl_popupmenu_background_dark = 2131165572;

        public static final int mtrl_tabs_default_indicator = 2131165573;

        public static final int my_cursor = 2131165574;

        public static final int navigation_empty_icon = 2131165575;

        public static final int notification_action_background = 2131165576;

        public static final int notification_bg = 2131165577;

        public static final int notification_bg_low = 2131165578;

        public static final int notification_bg_low_normal = 2131165579;

        public static final int notification_bg_low_pressed = 2131165580;

        public static final int notification_bg_normal = 2131165581;

        public static final int notification_bg_normal_pressed = 2131165582;

        public static final int notification_icon_background = 2131165583;

        public static final int notification_template_icon_bg = 2131165584;

        public static final int notification_template_icon_low_bg = 2131165585;

        public static final int notification_tile_bg = 2131165586;

        public static final int notify_panel_notification_icon_bg = 2131165587;

        public static final int password_icon = 2131165588;

        public static final int permission_shape_wait_background = 2131165589;

        public static final int progress_loading = 2131165590;

        public static final int propositional_writing_bg = 2131165591;

        public static final int rb_text_bg = 2131165592;

        public static final int recycler_divider_height = 2131165593;

        public static final int recycler_divider_height_1 = 2131165594;

        public static final int recyclerview_item_drag_bg = 2131165595;

        public static final int redo = 2131165596;

        public static final int retry_btn_default = 2131165597;

        public static final int retry_btn_press = 2131165598;

        public static final int retry_btn_selector = 2131165599;

        public static final int round_loading = 2131165600;

        public static final int search_empty_icon = 2131165601;

        public static final int search_error_icon = 2131165602;

        public static final int search_history_item_bg = 2131165603;

        public static final int search_history_item_violet_bg = 2131165604;

        public static final int search_round_corner = 2131165605;

        public static final int select_article_event_more = 2131165606;

        public static final int select_btn_common_bg = 2131165607;

        public static final int select_btn_common_cancel_bg = 2131165608;

        public static final int select_btn_feed_bg = 2131165609;

        public static final int select_iv_upload_photo_select = 2131165610;

        public static final int select_main_item = 2131165611;

        public static final int select_refer_item = 2131165612;

        public static final int select_sound_input = 2131165613;

        public static final int select_tv_bg = 2131165614;

        public static final int select_tv_key_words = 2131165615;

        public static final int select_upload_sound_select = 2131165616;

        public static final int select_upload_tv = 2131165617;

        public static final int select_vip_item = 2131165618;

        public static final int selector_icon_choose_txt_bg = 2131165619;

        public static final int selector_icon_choose_txt_bg_violet = 2131165620;

        public static final int selector_search_news = 2131165621;

        public static final int shape_background_circle = 2131165622;

        public static final int shape_bg_color = 2131165623;

        public static final int shape_btn_bg_01 = 2131165624;

        public static final int shape_cursor_drawable = 2131165625;

        public static final int shape_dot_select = 2131165626;

        public static final int shape_dot_unselect = 2131165627;

        public static final int shape_icon_choose_noselect = 2131165628;

        public static final int shape_icon_choose_select = 2131165629;

        public static final int shape_icon_choose_select_voilet = 2131165630;

        public static final int shape_iv_upload = 2131165631;

        public static final int shape_layout_bg = 2131165632;

        public static final int shape_layout_toast = 2131165633;

        public static final int shape_loading = 2131165634;

        public static final int shape_recommend_item_bg = 2131165635;

        public static final int shape_search_et = 2131165636;

        public static final int shape_search_layout = 2131165637;

        public static final int shape_search_view = 2131165638;

        public static final int shape_sh_bg = 2131165639;

        public static final int shape_show_dialog = 2131165640;

        public static final int shape_tab_article = 2131165641;

        public static final int shape_tab_home = 2131165642;

        public static final int shape_tab_mine = 2131165643;

        public static final int shape_tab_upload = 2131165644;

        public static final int shape_tv_bg = 2131165645;

        public static final int shape_tv_bg_gray = 2131165646;

        public static final int shape_tv_bg_vip = 2131165647;

        public static final int shape_tv_search = 2131165648;

        public static final int shape_user_vip_info = 2131165649;

        public static final int shape_white_circle = 2131165650;

        public static final int short_editing_bottom_text_bg = 2131165651;

        public static final int short_editing_delete_blue_icon = 2131165652;

        public static final int short_editing_delete_icon = 2131165653;

        public static final int shortcut_editing_add_view_bg = 2131165654;

        public static final int shortcut_editing_gray_redo = 2131165655;

        public static final int shortcut_editing_gray_undo = 2131165656;

        public static final int shortcut_editing_redo = 2131165657;

        public static final int shortcut_editing_undo = 2131165658;

        public static final int shortcut_editing_voilet_redo = 2131165659;

        public static final int shortcut_editing_voilet_undo = 2131165660;

        public static final int show_psw_press = 2131165661;

        public static final int silver_upgrade_gold_back = 2131165662;

        public static final int silver_upgrade_gold_img = 2131165663;

        public static final int success = 2131165664;

        public static final int take_button = 2131165665;

        public static final int test_custom_background = 2131165666;

        public static final int text_add_white = 2131165667;

        public static final int text_title_top = 2131165668;

        public static final int toast_bg = 2131165669;

        public static final int tooltip_frame_dark = 2131165670;

        public static final int tooltip_frame_light = 2131165671;

        public static final int tv_content_shape = 2131165672;

        public static final int tv_content_shape_right = 2131165673;

        public static final int tv_keyword_select = 2131165674;

        public static final int tv_ranking_bg = 2131165675;

        public static final int tv_select_cancel = 2131165676;

        public static final int tv_select_sure = 2131165677;

        public static final int tv_select_sure_circle = 2131165678;

        public static final int tv_small_shape = 2131165679;

        public static final int ucrop_crop = 2131165680;

        public static final int ucrop_ic_angle = 2131165681;

        public static final int ucrop_ic_crop = 2131165682;

        public static final int ucrop_ic_crop_unselected = 2131165683;

        public static final int ucrop_ic_cross = 2131165684;

        public static final int ucrop_ic_done = 2131165685;

        public static final int ucrop_ic_reset = 2131165686;

        public static final int ucrop_ic_rotate = 2131165687;

        public static final int ucrop_ic_rotate_unselected = 2131165688;

        public static final int ucrop_ic_scale = 2131165689;

        public static final int ucrop_ic_scale_unselected = 2131165690;

        public static final int ucrop_rotate = 2131165691;

        public static final int ucrop_scale = 2131165692;

        public static final int ucrop_shadow_upside = 2131165693;

        public static final int ucrop_vector_ic_crop = 2131165694;

        public static final int ucrop_vector_loader = 2131165695;

        public static final int ucrop_vector_loader_animated = 2131165696;

        public static final int ucrop_wrapper_controls_shape = 2131165697;

        public static final int umeng_socialize_back_icon = 2131165698;

        public static final int umeng_socialize_btn_bg = 2131165699;

        public static final int umeng_socialize_copy = 2131165700;

        public static final int umeng_socialize_copyurl = 2131165701;

        public static final int umeng_socialize_delete = 2131165702;

        public static final int umeng_socialize_edit_bg = 2131165703;

        public static final int umeng_socialize_fav = 2131165704;

        public static final int umeng_socialize_menu_default = 2131165705;

        public static final int umeng_socialize_more = 2131165706;

        public static final int umeng_socialize_qq = 2131165707;

        public static final int umeng_socialize_qzone = 2131165708;

        public static final int umeng_socialize_share_music = 2131165709;

        public static final int umeng_socialize_share_video = 2131165710;

        public static final int umeng_socialize_share_web = 2131165711;

        public static final int umeng_socialize_sina = 2131165712;

        public static final int umeng_socialize_wechat = 2131165713;

        public static final int umeng_socialize_wxcircle = 2131165714;

        public static final int undo = 2131165715;

        public static final int upload_word_tv = 2131165716;

        public static final int upsdk_cancel_bg = 2131165717;

        public static final int upsdk_cancel_normal = 2131165718;

        public static final int upsdk_cancel_pressed_bg = 2131165719;

        public static final int upsdk_third_download_bg = 2131165720;

        public static final int user_icon = 2131165721;

        public static final int utils_toast_bg = 2131165722;

        public static final int vip_corners_bg_white = 2131165723;

        public static final int vip_dialog_baiyin_icon = 2131165724;

        public static final int vip_dialog_close = 2131165725;

        public static final int vip_dialog_exit = 2131165726;

        public static final int vip_dialog_huangjin_icon = 2131165727;

        public static final int vip_dialog_open = 2131165728;

        public static final int weibosdk_common_shadow_top = 2131165729;

        public static final int weibosdk_empty_failed = 2131165730;

        private drawable() {}
    }
}
