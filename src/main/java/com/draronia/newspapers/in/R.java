package com.draronia.newspapers.in;

// Auto-generated resource constants. You should not edit this file by hand.
public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int ClrBlack=0x7f050000;
        public static final int ClrHeaderBG=0x7f050001;
        public static final int ClrWhite=0x7f050002;
    }

    public static final class drawable {
        public static final int ic_about=0x7f020000;
        public static final int ic_action_search=0x7f020001;
        public static final int ic_arrow=0x7f020002;
        public static final int ic_back=0x7f020003;
        public static final int ic_close=0x7f020004;
        public static final int ic_exit=0x7f020005;
        public static final int ic_fav=0x7f020006;
        public static final int ic_forward=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int ic_orange_ball=0x7f020009;
        public static final int ic_refresh=0x7f02000a;
        public static final int ic_search=0x7f02000b;
        public static final int ic_send=0x7f02000c;
        public static final int ic_settings=0x7f02000d;
        public static final int ic_share=0x7f02000e;
        public static final int ic_star=0x7f02000f;
        public static final int ic_zoom_in=0x7f020010;
        public static final int ic_zoom_out=0x7f020011;
    }

    public static final class id {
        public static final int imageBtnBack=0x7f08000b;
        public static final int imageBtnClose=0x7f080011;
        public static final int imageBtnFav=0x7f080004;
        public static final int imageBtnForward=0x7f08000d;
        public static final int imageBtnRefresh=0x7f08000c;
        public static final int imageBtnSend=0x7f08000e;
        public static final int imageBtnSettings=0x7f080005;
        public static final int imageBtnZoomIn=0x7f08000f;
        public static final int imageBtnZoomOut=0x7f080010;
        public static final int imageView1=0x7f08001a;
        public static final int imageView2=0x7f080018;
        public static final int imageViewHome=0x7f080002;
        public static final int layoutMain=0x7f080000;
        public static final int layoutNewsPapers=0x7f080008;
        public static final int layoutShowPapers=0x7f08000a;
        public static final int lblState=0x7f080019;
        public static final int listView1=0x7f080007;
        public static final int listViewPapers=0x7f080009;
        public static final int menuExit=0x7f080017;
        public static final int menuFav=0x7f080013;
        public static final int menuRateUs=0x7f080016;
        public static final int menuSearch=0x7f080014;
        public static final int menuShare=0x7f080015;
        public static final int menu_settings=0x7f08001b;
        public static final int tableRow1=0x7f080001;
        public static final int textInstruct=0x7f080006;
        public static final int textView1=0x7f080003;
        public static final int webView1=0x7f080012;
    }

    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_news_papers=0x7f030001;
        public static final int activity_show_paper=0x7f030002;
        public static final int menu=0x7f030003;
        public static final int paperrow=0x7f030004;
        public static final int staterow=0x7f030005;
    }

    public static final class menu {
        public static final int activity_main=0x7f070000;
        public static final int activity_news_papers=0x7f070001;
        public static final int activity_show_paper=0x7f070002;
    }

    public static final class string {
        public static final int AdmobAdUnitID=0x7f04000a;
        public static final int BannerAdmobMediationID=0x7f040008;
        public static final int BtnCancel=0x7f04001e;
        public static final int BtnSearch=0x7f04001d;
        public static final int CountryName=0x7f040006;
        public static final int InterstitalAdmobMediationID=0x7f040009;
        public static final int MenuAddFav=0x7f04001a;
        public static final int MenuClearFav=0x7f04001b;
        public static final int MenuExitTxt=0x7f040019;
        public static final int MenuFavTxt=0x7f040015;
        public static final int MenuRateTxt=0x7f040018;
        public static final int MenuSearchTxt=0x7f040016;
        public static final int MenuShareTxt=0x7f040017;
        public static final int MenuViewPaper=0x7f04001c;
        public static final int MsgNoFav=0x7f04001f;
        public static final int MsgNoSearchResult=0x7f040021;
        public static final int MsgShowingPaper=0x7f040020;
        public static final int Str1=0x7f04000b;
        public static final int Str2=0x7f04000c;
        public static final int Str3=0x7f04000d;
        public static final int Str4=0x7f04000e;
        public static final int Str5=0x7f04000f;
        public static final int Str6=0x7f040010;
        public static final int Str7=0x7f040011;
        public static final int Str8=0x7f040012;
        public static final int app_name=0x7f040000;
        public static final int code=0x7f040022;
        public static final int countOfPapers=0x7f040007;
        public static final int english=0x7f040023;
        public static final int menu_settings=0x7f040001;
        public static final int native_name=0x7f040024;
        public static final int packageName=0x7f040005;
        public static final int phrase=0x7f040025;
        public static final int selectPaperTxt=0x7f040014;
        public static final int selectStateTxt=0x7f040013;
        public static final int title_activity_main=0x7f040002;
        public static final int title_activity_news_papers=0x7f040003;
        public static final int title_activity_show_paper=0x7f040004;
    }

    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
}
