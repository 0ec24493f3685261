package com.taldalio.gamesdkrelease;

public final class R {

    private R() {}

    public static final class drawable {

        private drawable() {}

        public static final int ic_launcher=0x7f040029;
        public static final int ic_launcher_round=0x7f04002a;
        public static final int mk_agree=0x7f04002c;
        public static final int mk_back=0x7f04002d;
        public static final int mk_bangdingi=0x7f04002e;
        public static final int mk_btn_agree=0x7f04002f;
        public static final int mk_bubangding=0x7f040030;
        public static final int mk_close=0x7f040031;
        public static final int mk_common_btn_blue=0x7f040032;
        public static final int mk_common_btn_green=0x7f040033;
        public static final int mk_cutoff_line=0x7f040034;
        public static final int mk_dialog_bg=0x7f040035;
        public static final int mk_dr_btn_blue_bg=0x7f040036;
        public static final int mk_dr_btn_border_bg=0x7f040037;
        public static final int mk_dr_btn_green_bg=0x7f040038;
        public static final int mk_dr_et_border_bg=0x7f040039;
        public static final int mk_dr_ly_bg=0x7f04003a;
        public static final int mk_dr_red_bg=0x7f04003b;
        public static final int mk_game_sdk_login_mk_activity_title_bg=0x7f04003c;
        public static final int mk_game_sdk_login_mk_dialog_title_bg=0x7f04003d;
        public static final int mk_game_sdk_splash_l=0x7f04003e;
        public static final int mk_icn_disagree=0x7f04003f;
        public static final int mk_icn_eyec=0x7f040040;
        public static final int mk_icn_eyeo=0x7f040041;
        public static final int mk_icn_facebookbig=0x7f040042;
        public static final int mk_icn_facebooks=0x7f040043;
        public static final int mk_icn_googlebig=0x7f040044;
        public static final int mk_icn_googles=0x7f040045;
        public static final int mk_icn_mima=0x7f040046;
        public static final int mk_icn_mkbig=0x7f040047;
        public static final int mk_icn_mks=0x7f040048;
        public static final int mk_icn_youkebig=0x7f040049;
        public static final int mk_icn_youkes=0x7f04004a;
        public static final int mk_icn_zhanghao=0x7f04004b;
        public static final int mk_jinruyouxiblue=0x7f04004c;
        public static final int mk_jinruyouxigreen=0x7f04004d;
        public static final int mk_login_mk_activity_white_bg=0x7f04004e;
        public static final int mk_login_mk_dialog_white_bg=0x7f04004f;
        public static final int mk_logo_big=0x7f040050;
        public static final int mk_logo_big2=0x7f040051;
        public static final int mk_logo_little=0x7f040052;
        public static final int mk_logo_little2=0x7f040053;
        public static final int mk_pic_happy=0x7f040054;
        public static final int mk_pic_sad=0x7f040055;
        public static final int mk_title_delete=0x7f040056;
        public static final int mk_title_delete2=0x7f040057;
        public static final int mk_xiugaimima=0x7f040058;
    }

    public static final class id {

        private id() {}

        public static final int splash_im=0x7f050020;
    }

    public static final class style {

        private style() {}

        public static final int AppTheme=0x7f0a0001;
        public static final int mk_main_activity_theme=0x7f0a000c;
        public static final int mk_main_dialog_theme=0x7f0a000d;
    }

    public static final class layout {

        private layout() {}

        public static final int mk_game_sdk_change_pwd_activity_layout=0x7f070009;
        public static final int mk_game_sdk_change_pwd_fail_dialog_layout=0x7f07000a;
        public static final int mk_game_sdk_change_pwd_success_dialog_layout=0x7f07000b;
        public static final int mk_game_sdk_login_activity_layout=0x7f07000c;
        public static final int mk_game_sdk_login_change_pwd_layout=0x7f07000d;
        public static final int mk_game_sdk_login_fb_confirm_activity_layout=0x7f07000e;
        public static final int mk_game_sdk_login_google_activity_layout=0x7f07000f;
        public static final int mk_game_sdk_login_mk2_activity_layout=0x7f070010;
        public static final int mk_game_sdk_login_mk_activity_layout=0x7f070011;
        public static final int mk_game_sdk_login_tourist_activity_layout=0x7f070012;
        public static final int mk_game_sdk_private_policy_activity_layout=0x7f070013;
        public static final int mk_game_sdk_register_mk_activity_layout=0x7f070014;
        public static final int mk_game_sdk_splash_layout=0x7f070015;
        public static final int mk_game_sdk_tourist_dialog_layout=0x7f070016;
        public static final int mk_game_sdk_tourist_register_dialog_layout=0x7f070017;
        public static final int mk_game_sdk_update_dialog_layout=0x7f070018;
        public static final int mk_game_sdk_vip_policy_activity_layout=0x7f070019;
        public static final int mk_game_sdk_webcommon_layout=0x7f07001a;
    }

    public static final class string {

        private string() {}

        public static final int change_pwd_fail_dialog_msg_txt=0x7f090002;
        public static final int change_pwd_success_dialog_msg_txt=0x7f090003;
        public static final int mk_api_init_tip=0x7f090039;
        public static final int mk_api_loading_tip=0x7f09003a;
        public static final int mk_api_login_tip=0x7f09003b;
        public static final int mk_api_pay_notify_tip=0x7f09003c;
        public static final int mk_api_pay_tip=0x7f09003d;
        public static final int mk_api_register_tip=0x7f09003e;
        public static final int mk_game_change_pwd_activity_changepwd_txt=0x7f09003f;
        public static final int mk_game_change_pwd_activity_newpwd_again_txt=0x7f090040;
        public static final int mk_game_change_pwd_activity_newpwd_txt=0x7f090041;
        public static final int mk_game_change_pwd_activity_oldpwd_txt=0x7f090042;
        public static final int mk_game_change_pwd_activity_pwd_tip=0x7f090043;
        public static final int mk_game_change_pwd_activity_title_txt=0x7f090044;
        public static final int mk_game_change_pwd_fail_dialog_old_pwd_tip=0x7f090045;
        public static final int mk_game_change_pwd_register_new_pwd_tip=0x7f090046;
        public static final int mk_game_change_pwd_register_succ_tip=0x7f090047;
        public static final int mk_game_change_pwd_two_pwd_diff_tip=0x7f090048;
        public static final int mk_game_exit_btn1_txt=0x7f090049;
        public static final int mk_game_exit_btn2_txt=0x7f09004a;
        public static final int mk_game_exit_msg_txt=0x7f09004b;
        public static final int mk_game_exit_title_txt=0x7f09004c;
        public static final int mk_game_guest_register_failed_tip=0x7f09004d;
        public static final int mk_game_guest_register_success_tip=0x7f09004e;
        public static final int mk_game_login_business_txt=0x7f09004f;
        public static final int mk_game_login_facebook_txt=0x7f090050;
        public static final int mk_game_login_fb_confirm_activity_account_txt=0x7f090051;
        public static final int mk_game_login_fb_confirm_activity_binding_txt=0x7f090052;
        public static final int mk_game_login_fb_confirm_activity_google_txt=0x7f090053;
        public static final int mk_game_login_fb_confirm_activity_miku_txt=0x7f090054;
        public static final int mk_game_login_fb_confirm_activity_startgame_txt=0x7f090055;
        public static final int mk_game_login_fb_confirm_activity_tourist_txt=0x7f090056;
        public static final int mk_game_login_google_activity_account_txt=0x7f090057;
        public static final int mk_game_login_google_activity_facebook_txt=0x7f090058;
        public static final int mk_game_login_google_activity_miku_txt=0x7f090059;
        public static final int mk_game_login_google_activity_select_login_txt=0x7f09005a;
        public static final int mk_game_login_google_activity_startgame_txt=0x7f09005b;
        public static final int mk_game_login_google_activity_tourist_txt=0x7f09005c;
        public static final int mk_game_login_google_txt=0x7f09005d;
        public static final int mk_game_login_mk2_activity_account_txt=0x7f09005e;
        public static final int mk_game_login_mk2_activity_binding_txt=0x7f09005f;
        public static final int mk_game_login_mk2_activity_change_pwd_txt=0x7f090060;
        public static final int mk_game_login_mk2_activity_facebook_txt=0x7f090061;
        public static final int mk_game_login_mk2_activity_google_txt=0x7f090062;
        public static final int mk_game_login_mk2_activity_select_login_txt=0x7f090063;
        public static final int mk_game_login_mk2_activity_startgame_txt=0x7f090064;
        public static final int mk_game_login_mk2_activity_tourist_txt=0x7f090065;
        public static final int mk_game_login_mk_activity_account_invalid_txt=0x7f090066;
        public static final int mk_game_login_mk_activity_account_txt=0x7f090067;
        public static final int mk_game_login_mk_activity_forget_pwd_tip=0x7f090068;
        public static final int mk_game_login_mk_activity_forget_pwd_txt=0x7f090069;
        public static final int mk_game_login_mk_activity_info_empty_txt=0x7f09006a;
        public static final int mk_game_login_mk_activity_pwd_invalid_txt=0x7f09006b;
        public static final int mk_game_login_mk_activity_pwd_txt=0x7f09006c;
        public static final int mk_game_login_mk_activity_register_txt=0x7f09006d;
        public static final int mk_game_login_mk_activity_startgame_txt=0x7f09006e;
        public static final int mk_game_login_mk_activity_title_txt=0x7f09006f;
        public static final int mk_game_login_mk_policy_tip=0x7f090070;
        public static final int mk_game_login_mk_txt=0x7f090071;
        public static final int mk_game_login_mode_txt=0x7f090072;
        public static final int mk_game_login_private_policy_txt=0x7f090073;
        public static final int mk_game_login_tourist_activity_account_txt=0x7f090074;
        public static final int mk_game_login_tourist_activity_facebook_txt=0x7f090075;
        public static final int mk_game_login_tourist_activity_google_txt=0x7f090076;
        public static final int mk_game_login_tourist_activity_mk_txt=0x7f090077;
        public static final int mk_game_login_tourist_activity_select_login_txt=0x7f090078;
        public static final int mk_game_login_tourist_activity_startgame_txt=0x7f090079;
        public static final int mk_game_login_version_consult_txt=0x7f09007a;
        public static final int mk_game_login_version_txt=0x7f09007b;
        public static final int mk_game_login_youke_txt=0x7f09007c;
        public static final int mk_game_pay_frequent_time_tip=0x7f09007d;
        public static final int mk_game_pay_gp_all_consume_tip=0x7f09007e;
        public static final int mk_game_pay_gp_as_all_consume_tip=0x7f09007f;
        public static final int mk_game_pay_gp_as_consume_tip=0x7f090080;
        public static final int mk_game_pay_gp_as_pay_tip=0x7f090081;
        public static final int mk_game_pay_gp_as_query_tip=0x7f090082;
        public static final int mk_game_pay_gp_consume_tip=0x7f090083;
        public static final int mk_game_pay_gp_init_failed_tip=0x7f090084;
        public static final int mk_game_pay_gp_pay_success_tip=0x7f090085;
        public static final int mk_game_pay_gp_query_failed_tip=0x7f090086;
        public static final int mk_game_pay_gp_try_again_tip=0x7f090087;
        public static final int mk_game_pay_gp_un_support_tip=0x7f090088;
        public static final int mk_game_private_policy_activity_title_txt=0x7f090089;
        public static final int mk_game_privatepolicy_agree_txt=0x7f09008a;
        public static final int mk_game_register_mk_activity_account_txt=0x7f09008b;
        public static final int mk_game_register_mk_activity_agree_policy_tip=0x7f09008c;
        public static final int mk_game_register_mk_activity_agree_policy_txt=0x7f09008d;
        public static final int mk_game_register_mk_activity_email_tip=0x7f09008e;
        public static final int mk_game_register_mk_activity_new_old_pwd_tip=0x7f09008f;
        public static final int mk_game_register_mk_activity_pwd_length_tip=0x7f090090;
        public static final int mk_game_register_mk_activity_pwd_tip=0x7f090091;
        public static final int mk_game_register_mk_activity_pwd_txt=0x7f090092;
        public static final int mk_game_register_mk_activity_register_txt=0x7f090093;
        public static final int mk_game_register_mk_activity_title_txt=0x7f090094;
        public static final int mk_game_share_cancel_tip=0x7f090095;
        public static final int mk_game_share_fail_tip=0x7f090096;
        public static final int mk_game_share_success_tip=0x7f090097;
        public static final int mk_game_tourist_dialog_banding_txt=0x7f090098;
        public static final int mk_game_tourist_dialog_big_txt=0x7f090099;
        public static final int mk_game_tourist_dialog_not_tips_txt=0x7f09009a;
        public static final int mk_game_tourist_dialog_txt=0x7f09009b;
        public static final int mk_game_tourist_dialog_ubanding_txt=0x7f09009c;
        public static final int mk_game_tourist_register_dialog_agree_txt=0x7f09009d;
        public static final int mk_game_tourist_register_dialog_big_txt=0x7f09009e;
        public static final int mk_game_tourist_register_dialog_txt=0x7f09009f;
        public static final int mk_game_update_downbtn_txt=0x7f0900a0;
        public static final int mk_game_update_err_msg=0x7f0900a1;
        public static final int mk_game_update_size_txt=0x7f0900a2;
        public static final int mk_game_update_title_txt=0x7f0900a3;
        public static final int mk_game_update_version_txt=0x7f0900a4;
        public static final int mk_game_vip_private_policy_activity_title_txt=0x7f0900a5;
        public static final int mk_inf_exit_error=0x7f0900a6;
        public static final int mk_inf_init_error=0x7f0900a7;
        public static final int mk_inf_login_error=0x7f0900a8;
        public static final int mk_inf_logout_error=0x7f0900a9;
        public static final int mk_inf_pay_error=0x7f0900aa;
        public static final int mk_inf_showfloat_error=0x7f0900ab;
        public static final int mk_inf_submitinfo_error=0x7f0900ac;
        public static final int mk_init_filed=0x7f0900ad;
        public static final int mk_init_success=0x7f0900ae;
        public static final int mk_msg_agree=0x7f0900af;
        public static final int mk_msg_cancel=0x7f0900b0;
        public static final int mk_msg_check_net=0x7f0900b1;
        public static final int mk_msg_login_cancel=0x7f0900b2;
        public static final int mk_msg_login_failed=0x7f0900b3;
        public static final int mk_msg_login_init_failed=0x7f0900b4;
        public static final int mk_msg_net_connect_failed=0x7f0900b5;
        public static final int mk_msg_request_api_failed=0x7f0900b6;
        public static final int mk_msg_request_error=0x7f0900b7;
        public static final int mk_msg_request_net_failed=0x7f0900b8;
    }

    public static final class color {

        private color() {}

        public static final int black=0x7f020000;
        public static final int colorAccent=0x7f020001;
        public static final int colorPrimary=0x7f020002;
        public static final int colorPrimaryDark=0x7f020003;
        public static final int gray=0x7f020022;
        public static final int transparent=0x7f020023;
        public static final int txt_gray=0x7f020024;
        public static final int white=0x7f020026;
    }
}
