package com.garrevo.widgets.buffalo;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int keywords=0x7f010003;
        public static final int primaryTextColor=0x7f010001;
        public static final int refreshInterval=0x7f010004;
        public static final int secondaryTextColor=0x7f010002;
    }
    public static final class color {
        public static final int main_black=0x7f050003;
        public static final int main_blue=0x7f050000;
        public static final int main_darkblue=0x7f050006;
        public static final int main_orange=0x7f050001;
        public static final int main_white=0x7f050002;
        public static final int text_blue=0x7f050004;
        public static final int text_grey=0x7f050005;
    }
    public static final class drawable {
        public static final int bills_logo=0x7f020000;
        public static final int bills_main=0x7f020001;
        public static final int date_label_selector=0x7f020002;
        public static final int date_selector=0x7f020003;
        public static final int form=0x7f020004;
        public static final int form_land=0x7f020005;
        public static final int icon=0x7f020006;
        public static final int icon_small=0x7f020007;
        public static final int sabres_logo=0x7f020008;
        public static final int sabres_main=0x7f020009;
        public static final int title_selector=0x7f02000a;
    }
    public static final class id {
        public static final int ArticlePic=0x7f080008;
        public static final int Button01=0x7f080001;
        public static final int Button02=0x7f080004;
        public static final int LinearLayout01=0x7f08000c;
        public static final int LinearLayout02=0x7f08000d;
        public static final int LinearLayout03=0x7f08000e;
        public static final int ListView01=0x7f080005;
        public static final int ScrollView01=0x7f080003;
        public static final int TextView01=0x7f080000;
        public static final int TextView02=0x7f080002;
        public static final int ad=0x7f080006;
        public static final int tvPubDate=0x7f08000f;
        public static final int tvTitle=0x7f080010;
        public static final int widget=0x7f080007;
        public static final int widget_author=0x7f08000a;
        public static final int widget_description=0x7f08000b;
        public static final int widget_title=0x7f080009;
    }
    public static final class layout {
        public static final int about_dialog=0x7f030000;
        public static final int customshape=0x7f030001;
        public static final int details_dialog=0x7f030002;
        public static final int main_activity=0x7f030003;
        public static final int main_wide=0x7f030004;
        public static final int news_row=0x7f030005;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int article_link=0x7f060001;
        public static final int pref_checkbox=0x7f060002;
    }
    public static final class style {
        public static final int Article_Body=0x7f07000b;
        public static final int Article_Link=0x7f07000c;
        public static final int News_Tab_Top=0x7f070009;
        public static final int News_Tab_Top_Border=0x7f07000a;
        public static final int Row_Background=0x7f070002;
        public static final int Row_Font=0x7f070005;
        public static final int Tab_Background=0x7f070004;
        public static final int Tab_Color=0x7f070003;
        public static final int Tab_Text=0x7f070006;
        public static final int Tab_Text2=0x7f070007;
        public static final int Tab_Text3=0x7f070008;
        public static final int Theme_Transparent=0x7f07000d;
        public static final int WidgetBackground=0x7f070000;
        public static final int WidgetBackground_land=0x7f070001;
    }
    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        public static final int com_admob_android_ads_AdView_backgroundColor=0;
        public static final int com_admob_android_ads_AdView_keywords=3;
        public static final int com_admob_android_ads_AdView_primaryTextColor=1;
        public static final int com_admob_android_ads_AdView_refreshInterval=4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor=2;
    }
    public static final class xml {
        public static final int sabres_news_app_widget_info=0x7f040000;
    }
}
