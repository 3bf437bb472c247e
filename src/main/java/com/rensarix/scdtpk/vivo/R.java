package com.rensarix.scdtpk.vivo;

public final class R {

    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
        //主题
        public static final int UnityThemeSelector=0x7f050002;
        public static final int BaseUnityTheme=0x7f050003;
        public static final int UnityThemeSelector_Translucent=0x7f050004;
    }

    public static final class string {
        public static final int app_name=0x7f040000;
    }

    public static final class mipmap {
        public static final int app_icon=0x7f030000;
        public static final int app_icon_round=0x7f030001;
        public static final int ic_launcher_background=0x7f030002;
        public static final int ic_launcher_foreground=0x7f030003;
        //native横幅
        public static final int banner_button=0x7f030004;
        public static final int banner_close=0x7f030005;
        public static final int native_logo=0x7f030006;
        public static final int native_ui_bg1 = 0x7f030007;
        public static final int native_ui_close = 0x7f030009;
        public static final int native_ui_check = 0x7f030008;
        public static final int native_ui_download = 0x7f03000a;
    }

    public static final class layout {
        public static final int activity_native_0 = 0x7f060000;
        public static final int activity_native_banner = 0x7f060001;
        public static final int hyx_giftview  = 0x7f060002;        
    }

    public static final class id {
        public static final int app_layout  = 0x7f070000;
        public static final int native_bj  = 0x7f070001;
        public static final int native_close  = 0x7f070002;
        public static final int app_title_view  = 0x7f070003;
        public static final int app_icon_view  = 0x7f070004;
        public static final int app_desc_view  = 0x7f070005;
        public static final int install_btn  = 0x7f070006;
        public static final int app_ad_logo  = 0x7f070007;

        public static final int app_title_view_banner  = 0x7f07000a;
        public static final int app_icon_view_banner  = 0x7f070009;
        public static final int app_desc_view_banner  = 0x7f07000b;
        public static final int install_btn_banner  = 0x7f07000c;
        public static final int app_ad_logo_banner  = 0x7f07000d;
        public static final int app_layout_banner  = 0x7f070008;
        public static final int native_banner_close  = 0x7f07000e;

        public static final int exchange_code_edittext  = 0x7f07000f;
        public static final int hyx_exc_close  = 0x7f070010;
        public static final int hyx_exc_button  = 0x7f070011;
    }

    public static final class attr {
    }

    public static final class drawable {
        public static final int  ic_launcher = 0x7f020000;
        public static final int  hyx_app_icon = 0x7f020001;
        public static final int  hyx_exc_close = 0x7f020002;
        public static final int  receive_btn = 0x7f020003;
        public static final int  shape = 0x7f020004;
        public static final int  window_bg = 0x7f020005;
    }
}
