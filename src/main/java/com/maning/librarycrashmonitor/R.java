package com.maning.librarycrashmonitor;

public final class R {
    private R() {}

    public static final class color {
        public static final int crash_background_color=0x7f050064;
        public static final int crash_black_text_color_01=0x7f050065;
        public static final int crash_black_text_color_02=0x7f050066;
        public static final int crash_line_color=0x7f050067;
        public static final int crash_tool_bar_color=0x7f050068;
        public static final int crash_white=0x7f050069;
        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f06004f;
        public static final int activity_vertical_margin=0x7f060050;
        private dimen() {}
    }

    public static final class drawable {
        public static final int crash_btn=0x7f07009b;
        public static final int crash_card_bg=0x7f07009c;
        public static final int crash_ic_android_24dp=0x7f07009d;
        public static final int crash_ic_back_arrow_white_24dp=0x7f07009e;
        public static final int crash_ic_notify=0x7f07009f;
        public static final int crash_ic_show_error=0x7f0700a0;
        private drawable() {}
    }

    public static final class id {
        public static final int activity_crash_list=0x7f080049;
        public static final int btn_back=0x7f080063;
        public static final int btn_copy=0x7f080064;
        public static final int btn_crash_list=0x7f080065;
        public static final int btn_delete=0x7f080066;
        public static final int btn_restart_app=0x7f08006a;
        public static final int btn_screenshot=0x7f08006b;
        public static final int btn_share=0x7f08006d;
        public static final int iv_screen_shot=0x7f080147;
        public static final int progress_view=0x7f080233;
        public static final int recycleView=0x7f080239;
        public static final int scrollViewCrashDetails=0x7f080284;
        public static final int swipeRefreshLayout=0x7f0802c3;
        public static final int textView=0x7f0802d9;
        public static final int tv_path=0x7f08033c;
        public static final int tv_progressbar_msg=0x7f080343;
        public static final int tv_title=0x7f08035d;
        private id() {}
    }

    public static final class layout {
        public static final int activity_mncrash_details=0x7f0b0021;
        public static final int activity_mncrash_list=0x7f0b0022;
        public static final int activity_mncrash_show=0x7f0b0023;
        public static final int item_mncrash=0x7f0b004e;
        public static final int layout_mnprogress_loading=0x7f0b0051;
        private layout() {}
    }

    public static final class string {
        public static final int app_name=0x7f0e001b;
        private string() {}
    }

    public static final class style {
        public static final int MCrashAppTheme=0x7f0f00eb;
        private style() {}
    }

    public static final class xml {
        public static final int m_crash_file_provider=0x7f110000;
        private xml() {}
    }
}
