package com.pelletro.utilslibrary;

public final class R {
    private R() {}
    
    public static final class anim {
        
        public static final int common_zoom_in_fast = 0x7f010027;
        
        public static final int common_zoom_out_fast = 0x7f010028;
        
        private anim() {}
    }
    
    public static final class attr {
        
        public static final int pointCount = 0x7f0402d5;
        
        public static final int pointView = 0x7f0402d6;
        
        private attr() {}
    }
    
    public static final class color {
        
        public static final int black = 0x7f060044;
        
        public static final int colorAccent = 0x7f060053;
        
        public static final int colorPrimary = 0x7f060055;
        
        public static final int colorPrimaryDark = 0x7f060056;
        
        public static final int color_white = 0x7f060057;
        
        public static final int purple_200 = 0x7f0600f7;
        
        public static final int purple_500 = 0x7f0600f8;
        
        public static final int purple_700 = 0x7f0600f9;
        
        public static final int teal_200 = 0x7f06010b;
        
        public static final int teal_700 = 0x7f06010c;
        
        public static final int white = 0x7f060121;
        
        private color() {}
    }
    
    public static final class drawable {
        
        public static final int common_icon_menu_delete = 0x7f08009d;
        
        public static final int common_image_point = 0x7f08009e;
        
        public static final int common_image_point_normal = 0x7f08009f;
        
        public static final int common_image_point_selected = 0x7f0800a0;
        
        public static final int share = 0x7f0800f3;
        
        private drawable() {}
    }
    
    public static final class id {
        
        public static final int fl_content = 0x7f0900ff;
        
        public static final int fl_drag_closable_layout = 0x7f090100;
        
        public static final int fl_root = 0x7f090101;
        
        public static final int indicatorView = 0x7f09014d;
        
        public static final int iv_SAVE = 0x7f090155;
        
        public static final int iv_delete = 0x7f090158;
        
        public static final int iv_share = 0x7f09015e;
        
        public static final int layout = 0x7f090162;
        
        public static final int pager = 0x7f0901d1;
        
        public static final int pb_loading = 0x7f0901db;
        
        private id() {}
    }
    
    public static final class layout {
        
        public static final int common_activity_image_pager = 0x7f0c0055;
        
        public static final int common_fragment_image_pager = 0x7f0c0056;
        
        public static final int common_image_point = 0x7f0c0057;
        
        public static final int common_imageview_gif = 0x7f0c0058;
        
        public static final int common_imageview_touch = 0x7f0c0059;
        
        public static final int common_indicator_view = 0x7f0c005a;
        
        private layout() {}
    }
    
    public static final class style {
        
        public static final int AppTheme = 0x7f120009;
        
        public static final int AppTheme_ImagePagerTheme = 0x7f12000a;
        
        private style() {}
    }
    
    public static final class styleable {
        
        public static final int[] IndicatorView = { 0x7f0402d5, 0x7f0402d6 };
        
        public static final int IndicatorView_pointCount = 0;
        
        public static final int IndicatorView_pointView = 1;
        
        private styleable() {}
    }
}
