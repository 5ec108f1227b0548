package com.quavovia.businessmodule;

public final class R {
    public R() {
    }

    public static final class string {
        public final static int app_name = com.mm.qkksign.R.string.app_name;
        public final static int button_ok = com.mm.qkksign.R.string.button_ok;
        public final static int msg_camera_framework_bug = com.mm.qkksign.R.string.msg_camera_framework_bug;
        public final static int title_activity_main1 = com.mm.qkksign.R.string.title_activity_main1;
        public final static int viewfinderview_status_text1 = com.mm.qkksign.R.string.viewfinderview_status_text1;
        public final static int viewfinderview_status_text2 = com.mm.qkksign.R.string.viewfinderview_status_text2;
    }

    public static final class raw {
        public final static int beep = com.mm.qkksign.R.raw.beep;
    }

    public static final class layout {
        public final static int activity_capture = com.mm.qkksign.R.layout.activity_capture;
        public final static int activity_main = com.mm.qkksign.R.layout.activity_main;
        public final static int activity_web = com.mm.qkksign.R.layout.activity_web;
    }

    public static final class id {
        public final static int albumIv = com.mm.qkksign.R.id.albumIv;
        public final static int albumLayout = com.mm.qkksign.R.id.albumLayout;
        public final static int backIv = com.mm.qkksign.R.id.backIv;
        public final static int bottomLayout = com.mm.qkksign.R.id.bottomLayout;
        public final static int btn_left = com.mm.qkksign.R.id.btn_left;
        public final static int flashLightIv = com.mm.qkksign.R.id.flashLightIv;
        public final static int flashLightLayout = com.mm.qkksign.R.id.flashLightLayout;
        public final static int flashLightTv = com.mm.qkksign.R.id.flashLightTv;
        public final static int preview_view = com.mm.qkksign.R.id.preview_view;
        public final static int textView_title = com.mm.qkksign.R.id.textView_title;
        public final static int viewfinder_view = com.mm.qkksign.R.id.viewfinder_view;
        public final static int webView = com.mm.qkksign.R.id.webView;
    }

    public static final class drawable {
        public final static int ic_back = com.mm.qkksign.R.drawable.ic_back;
        public final static int ic_close = com.mm.qkksign.R.drawable.ic_close;
        public final static int ic_open = com.mm.qkksign.R.drawable.ic_open;
        public final static int ic_photo = com.mm.qkksign.R.drawable.ic_photo;
        public final static int load = com.mm.qkksign.R.drawable.load;
        public final static int ph_btn_back_normal = com.mm.qkksign.R.drawable.ph_btn_back_normal;
        public final static int scan_light = com.mm.qkksign.R.drawable.scan_light;
    }

    public static final class dimen {
        public final static int activity_horizontal_margin = com.mm.qkksign.R.dimen.activity_horizontal_margin;
        public final static int activity_vertical_margin = com.mm.qkksign.R.dimen.activity_vertical_margin;
        public final static int fab_margin = com.mm.qkksign.R.dimen.fab_margin;
    }

    public static final class color {
        public final static int BarsColor = com.mm.qkksign.R.color.BarsColor;
        public final static int contents_text = com.mm.qkksign.R.color.contents_text;
        public final static int defaultColor = com.mm.qkksign.R.color.defaultColor;
        public final static int encode_view = com.mm.qkksign.R.color.encode_view;
        public final static int possible_result_points = com.mm.qkksign.R.color.possible_result_points;
        public final static int react = com.mm.qkksign.R.color.react;
        public final static int result_minor_text = com.mm.qkksign.R.color.result_minor_text;
        public final static int result_points = com.mm.qkksign.R.color.result_points;
        public final static int result_text = com.mm.qkksign.R.color.result_text;
        public final static int result_view = com.mm.qkksign.R.color.result_view;
        public final static int scanLineColor = com.mm.qkksign.R.color.scanLineColor;
        public final static int status_text = com.mm.qkksign.R.color.status_text;
        public final static int viewfinder_mask = com.mm.qkksign.R.color.viewfinder_mask;
    }
}
