package com.example.czc;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int ab_bottom_solid_czc=0x7f020000;
        public static final int ab_solid_czc=0x7f020001;
        public static final int ab_stacked_solid_czc=0x7f020002;
        public static final int ab_texture_tile_czc=0x7f020003;
        public static final int ab_transparent_czc=0x7f020004;
        public static final int btn_cab_done_default_czc=0x7f020005;
        public static final int btn_cab_done_focused_czc=0x7f020006;
        public static final int btn_cab_done_pressed_czc=0x7f020007;
        public static final int button=0x7f020008;
        public static final int button_rt=0x7f020009;
        public static final int c=0x7f02000a;
        public static final int cab_background_bottom_czc=0x7f02000b;
        public static final int cab_background_top_czc=0x7f02000c;
        public static final int checkbox=0x7f02000d;
        public static final int checkbox_0=0x7f02000e;
        public static final int data_bt_1=0x7f02000f;
        public static final int exam_numlist=0x7f020010;
        public static final int exam_numlist_on=0x7f020011;
        public static final int exam_submit=0x7f020012;
        public static final int exam_submit_on=0x7f020013;
        public static final int ic_launcher=0x7f020014;
        public static final int ks_jiaojuan=0x7f020015;
        public static final int ks_jiaojuan_text=0x7f020016;
        public static final int ks_list=0x7f020017;
        public static final int ks_tv_js=0x7f020018;
        public static final int lianxi_numlist=0x7f020019;
        public static final int lianxi_numlist_on=0x7f02001a;
        public static final int list_focused_czc=0x7f02001b;
        public static final int list_pressed_czc=0x7f02001c;
        public static final int logo=0x7f02001d;
        public static final int logo_2=0x7f02001e;
        public static final int menu=0x7f02001f;
        public static final int menu_dropdown_panel_czc=0x7f020020;
        public static final int progress_bg_czc=0x7f020021;
        public static final int progress_primary_czc=0x7f020022;
        public static final int progress_secondary_czc=0x7f020023;
        public static final int pup_list=0x7f020024;
        public static final int radio_button_off=0x7f020025;
        public static final int radio_button_on=0x7f020026;
        public static final int spinner_ab_default_czc=0x7f020027;
        public static final int spinner_ab_disabled_czc=0x7f020028;
        public static final int spinner_ab_focused_czc=0x7f020029;
        public static final int spinner_ab_pressed_czc=0x7f02002a;
        public static final int tab_selected_czc=0x7f02002b;
        public static final int tab_selected_focused_czc=0x7f02002c;
        public static final int tab_selected_pressed_czc=0x7f02002d;
        public static final int tab_unselected_czc=0x7f02002e;
        public static final int tab_unselected_focused_czc=0x7f02002f;
        public static final int tab_unselected_pressed_czc=0x7f020030;
        public static final int tiban_close_wsq=0x7f020031;
        public static final int title=0x7f020032;
        public static final int top_back1=0x7f020033;
        public static final int top_back2=0x7f020034;
        public static final int umeng_fb_reply_left_bg=0x7f020035;
        public static final int umeng_fb_reply_right_bg=0x7f020036;
        public static final int zjlist=0x7f020037;
        public static final int zjlist1=0x7f020038;
    }
    public static final class id {
        public static final int Button_ct=0x7f090003;
        public static final int Button_find=0x7f090005;
        public static final int Button_ks=0x7f090004;
        public static final int Button_sj=0x7f090001;
        public static final int Button_sx=0x7f090000;
        public static final int Button_zc=0x7f090006;
        public static final int Button_zj=0x7f090002;
        public static final int TextView01=0x7f090020;
        public static final int TextView02=0x7f09001e;
        public static final int TextView04=0x7f090022;
        public static final int bartitle=0x7f090052;
        public static final int btn_data_all=0x7f09002f;
        public static final int btn_data_duo=0x7f090032;
        public static final int btn_data_dx=0x7f090031;
        public static final int btn_data_pd=0x7f090030;
        public static final int btn_submit=0x7f090045;
        public static final int btn_titlebar=0x7f090051;
        public static final int button1=0x7f090028;
        public static final int cj_df=0x7f09000b;
        public static final int cj_return=0x7f09000c;
        public static final int cj_right=0x7f090009;
        public static final int cj_ts=0x7f090007;
        public static final int cj_wrong=0x7f09000a;
        public static final int cj_zf=0x7f090008;
        public static final int content=0x7f090035;
        public static final int danxuan=0x7f090036;
        public static final int duo_a=0x7f090041;
        public static final int duo_b=0x7f090042;
        public static final int duo_c=0x7f090043;
        public static final int duo_d=0x7f090044;
        public static final int duoxuan=0x7f090040;
        public static final int dx_a=0x7f090038;
        public static final int dx_b=0x7f090039;
        public static final int dx_c=0x7f09003a;
        public static final int dx_d=0x7f09003b;
        public static final int dx_gp=0x7f090037;
        public static final int editText1=0x7f090024;
        public static final int editText2=0x7f090027;
        public static final int et_find_text=0x7f09000d;
        public static final int iv_pic=0x7f090034;
        public static final int ks_bar=0x7f09004c;
        public static final int ks_btn_start=0x7f09000e;
        public static final int ks_et_duo=0x7f090015;
        public static final int ks_et_dx=0x7f090011;
        public static final int ks_et_fen=0x7f090017;
        public static final int ks_et_pd=0x7f090013;
        public static final int ks_list=0x7f09004d;
        public static final int ks_tv_duo=0x7f090014;
        public static final int ks_tv_dx=0x7f090010;
        public static final int ks_tv_jaojuan=0x7f090050;
        public static final int ks_tv_jishi=0x7f09004f;
        public static final int ks_tv_pd=0x7f090012;
        public static final int ks_tv_sj=0x7f090016;
        public static final int ks_tv_tishu=0x7f09004e;
        public static final int ks_tv_zon=0x7f090018;
        public static final int ll_data=0x7f09002e;
        public static final int ll_find=0x7f09000f;
        public static final int ll_infolist=0x7f090047;
        public static final int menu_add=0x7f09005c;
        public static final int menu_search=0x7f09005d;
        public static final int panduan=0x7f09003c;
        public static final int pd_a=0x7f09003e;
        public static final int pd_b=0x7f09003f;
        public static final int pd_gp=0x7f09003d;
        public static final int pup_btn=0x7f090019;
        public static final int pup_list=0x7f09001b;
        public static final int rl_reg=0x7f09001c;
        public static final int scrollView1=0x7f09001a;
        public static final int textView1=0x7f09001d;
        public static final int textView10=0x7f09002d;
        public static final int textView2=0x7f09001f;
        public static final int textView3=0x7f090021;
        public static final int textView4=0x7f090025;
        public static final int textView5=0x7f090023;
        public static final int textView6=0x7f090026;
        public static final int textView7=0x7f09002a;
        public static final int textView8=0x7f09002b;
        public static final int textView9=0x7f09002c;
        public static final int tv_info1=0x7f090048;
        public static final int tv_info2=0x7f090049;
        public static final int tv_info3=0x7f09004a;
        public static final int tv_info4=0x7f09004b;
        public static final int tv_lx=0x7f090029;
        public static final int tv_title=0x7f090033;
        public static final int tv_warning=0x7f090046;
        public static final int zj_tv1=0x7f090053;
        public static final int zj_tv2=0x7f090054;
        public static final int zj_tv3=0x7f090055;
        public static final int zj_tv4=0x7f090056;
        public static final int zj_tv5=0x7f090057;
        public static final int zj_tv6=0x7f090058;
        public static final int zj_tv7=0x7f090059;
        public static final int zj_tv8=0x7f09005a;
        public static final int zj_tv9=0x7f09005b;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int chengji1=0x7f030001;
        public static final int find=0x7f030002;
        public static final int kaoshi=0x7f030003;
        public static final int pup=0x7f030004;
        public static final int reg=0x7f030005;
        public static final int study=0x7f030006;
        public static final int titlebar=0x7f030007;
        public static final int zhangjie=0x7f030008;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class raw {
        public static final int item=0x7f040000;
        public static final int st=0x7f040001;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int btn_ct=0x7f060006;
        public static final int btn_find=0x7f060008;
        public static final int btn_ks=0x7f060007;
        public static final int btn_last=0x7f06000b;
        public static final int btn_next=0x7f06000a;
        public static final int btn_return=0x7f06000c;
        public static final int btn_sj=0x7f060004;
        public static final int btn_sx=0x7f060003;
        public static final int btn_zc=0x7f060009;
        public static final int btn_zj=0x7f060005;
        public static final int btn_zj1=0x7f06000d;
        public static final int btn_zj2=0x7f06000e;
        public static final int btn_zj3=0x7f06000f;
        public static final int btn_zj4=0x7f060010;
        public static final int btn_zj5=0x7f060011;
        public static final int btn_zj6=0x7f060012;
        public static final int btn_zj7=0x7f060013;
        public static final int btn_zj8=0x7f060014;
        public static final int btn_zj9=0x7f060015;
        public static final int hello_world=0x7f060002;
        public static final int ks_text_duo=0x7f060018;
        public static final int ks_text_dx=0x7f060016;
        public static final int ks_text_pd=0x7f060017;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int CustomWindowTitleBackground=0x7f070002;
        public static final int MyCheckBox=0x7f070003;
    }
}
