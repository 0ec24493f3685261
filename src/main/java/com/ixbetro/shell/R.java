package com.ixbetro.shell;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int TextView01 = 2131034112;
        public static final int btn_install = 2131034118;
        public static final int buttonClose = 2131034120;
        public static final int ivLogo = 2131034128;
        public static final int linearLayout1 = 2131034131;
        public static final int linearLayout2 = 2131034132;
        public static final int linearLayout3 = 2131034133;
        public static final int linearLayout4 = 2131034134;
        public static final int linearLayout5 = 2131034135;
        public static final int garronex_imgLogo = 2131034137;
        public static final int pbDownload = 2131034141;
        public static final int progressBar1 = 2131034142;
        public static final int textView1 = 2131034146;
        public static final int textView2 = 2131034147;
        public static final int textView3 = 2131034148;
        public static final int textView4 = 2131034149;
        public static final int textView5 = 2131034150;
        public static final int tvName = 2131034152;
        public static final int tvProcess = 2131034153;
        public static final int update_btnUpdate = 2131034155;
        public static final int update_ivlink = 2131034156;
        public static final int update_tvNewVersion = 2131034157;
        public static final int update_tvOldVersion = 2131034158;

        private id() {
        }
    }

    public static final class layout {
        public static final int ixbetro_logo_view = 2131165188;
        public static final int ixbetro_update_download = 2131165189;
        public static final int ixbetro_update_notification = 2131165190;
        public static final int ixbetro_update_version = 2131165191;
        public static final int ixbetro_waiting = 2131165192;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131296256;
        public static final int autoDownload = 2131296257;
        public static final int concatKF = 2131296301;
        public static final int copyOrders = 2131296302;
        public static final int createdTime = 2131296303;
        public static final int curVersion = 2131296304;
        public static final int gameGold = 2131296307;
        public static final int groupNotices = 2131296308;
        public static final int installTips = 2131296309;
        public static final int lable_userName = 2131296310;
        public static final int login_title = 2131296311;
        public static final int manualDownload = 2131296312;
        public static final int newerVersion = 2131296441;
        public static final int notices1 = 2131296442;
        public static final int notices2 = 2131296443;
        public static final int notices3 = 2131296444;
        public static final int notices4 = 2131296445;
        public static final int orderNo = 2131296446;
        public static final int orderStatus = 2131296447;
        public static final int ordersTips = 2131296448;
        public static final int payRecords = 2131296449;
        public static final int tips = 2131296450;
        public static final int txt_hit_userName = 2131296451;
        public static final int versionDownload = 2131296452;
        public static final int versionUpdate = 2131296453;
        public static final int wifiNotices = 2131296454;

        private string() {
        }
    }

    public static final class style {
        public static final int UnityThemeSelector = 2131361794;
        public static final int downloadButtonFont = 2131361800;
        public static final int installButtonFont = 2131361801;
        public static final int listsContent = 2131361802;
        public static final int listsTitle = 2131361803;
        public static final int ordersTip = 2131361806;
        public static final int percentFont = 2131361807;
        public static final int titleFont = 2131361808;
        public static final int updateFontsTips = 2131361809;
        public static final int updateTips = 2131361810;
        public static final int updateWaiting = 2131361811;
        public static final int versionFont = 2131361812;

        private style() {
        }
    }

    public static final class drawable {
        public static final int app_banner = 2130968576;
        public static final int app_icon = 2130968577;
        public static final int btn5_nor = 2130968578;
        public static final int btn_1_select = 2130968579;
        public static final int btn_close = 2130968580;
        public static final int form9_bg2 = 2130968611;
        public static final int ixbetro_shell_icon = 2130968612;
        public static final int ixbetro_shell_progress = 2130968613;
        public static final int ixbetro_update_progress = 2130968614;
        public static final int install = 2130968619;
        public static final int player_bar_frame = 2130968665;
        public static final int squares_bg1 = 2130968675;
        public static final int version_download = 2130968676;
        public static final int version_update = 2130968677;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int buttonWidth = 2130903042;
        public static final int frameLayoutHeight = 2130903055;
        public static final int helperButton = 2130903056;
        public static final int processHeight = 2130903057;
        public static final int processMargin = 2130903058;
        public static final int tipsMarginTop = 2130903059;
        public static final int updateButtonMargin = 2130903060;
        public static final int updateButtonMarginLeft = 2130903061;
        public static final int updateButtonPadding = 2130903062;
        public static final int updateHeight = 2130903063;
        public static final int updateIconLeft = 2130903064;
        public static final int updateIconWidth = 2130903065;
        public static final int updateProcessTips = 2130903066;
        public static final int updateTipsHeight = 2130903067;
        public static final int updateWidth = 2130903068;
        public static final int webMargin = 2130903069;

        private dimen() {
        }
    }

    public static final class color {
        public static final int fontColor1 = 2130837533;
        public static final int fontColor12 = 2130837534;
        public static final int fontColor14 = 2130837535;
        public static final int fontColor2 = 2130837536;
        public static final int fontColor6 = 2130837537;
        public static final int waitBackground = 2130837541;

        private color() {
        }
    }
}
