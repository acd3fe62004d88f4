package com.sellanor.hbomax;

/** A class that aggregates all of the App's resource. */
public final class R {
  private R() {}

  public static final class array {
    public static int com_google_android_gms_fonts_certs = 2130903040;
    public static int com_google_android_gms_fonts_certs_dev = 2130903041;
    public static int com_google_android_gms_fonts_certs_prod = 2130903042;
    public static int preloaded_fonts = 2130903043;

    private array() {}
  }

  public static final class color {
    public static int black = 2131099681;
    public static int colorAccent = 2131099709;
    public static int colorPrimaryDark = 2131099711;
    public static int icon_background = 2131099791;
    public static int purple_200 = 2131100427;
    public static int purple_500 = 2131100428;
    public static int purple_700 = 2131100429;
    public static int teal_200 = 2131100442;
    public static int teal_700 = 2131100443;
    public static int textcolor = 2131100444;
    public static int txt_grey = 2131100447;
    public static int white = 2131100448;

    private color() {}
  }

  public static final class dimen {
    public static int activity_horizontal_margin = 2131165265;
    public static int activity_vertical_margin = 2131165266;
    public static int fab_margin = 2131165332;
    public static int nav_header_height = 2131165961;
    public static int nav_header_vertical_spacing = 2131165962;

    private dimen() {}
  }

  public static final class drawable {
    public static int adsblock = 2131230841;
    public static int adsremove = 2131230842;
    public static int albania = 2131230843;
    public static int argentina = 2131230844;
    public static int australia = 2131230845;
    public static int austria = 2131230846;
    public static int background = 2131230849;
    public static int baseline_arrow_drop_down_24 = 2131230850;
    public static int baseline_arrow_drop_up_24 = 2131230851;
    public static int baseline_keyboard_double_arrow_right_24 = 2131230852;
    public static int br = 2131230853;
    public static int btn_checkbox_checked_mtrl = 2131230854;
    public static int btn_radio_off_mtrl = 2131230858;
    public static int btn_radio_off_to_on_mtrl_animation = 2131230859;
    public static int btn_radio_on_mtrl = 2131230860;
    public static int bulgaria = 2131230862;
    public static int canada = 2131230863;
    public static int colombia = 2131230864;
    public static int country_back = 2131230884;
    public static int croatia = 2131230885;
    public static int cyprus = 2131230886;
    public static int dd = 2131230887;
    public static int denmark = 2131230888;
    public static int estonia = 2131230894;
    public static int flag_default = 2131230895;
    public static int france = 2131230896;
    public static int hungary = 2131230899;
    public static int ic_baseline_email_24 = 2131230903;
    public static int ic_share = 2131230935;
    public static int iceland = 2131230938;
    public static int ireland = 2131230939;
    public static int israel = 2131230940;
    public static int latvia = 2131230941;
    public static int limited_offer_bg = 2131230942;
    public static int live = 2131230943;
    public static int malaysia = 2131230956;
    public static int mexico = 2131230967;
    public static int moldova = 2131230968;
    public static int newzealand = 2131231007;
    public static int norway = 2131231008;
    public static int one_month = 2131231022;
    public static int romania = 2131231023;
    public static int serbia = 2131231026;
    public static int server = 2131231027;
    public static int side_nav_bar = 2131231028;
    public static int slovenia = 2131231029;
    public static int southkorea = 2131231031;
    public static int spain = 2131231032;
    public static int switzerland = 2131231033;
    public static int taiwan = 2131231034;
    public static int uk = 2131231040;
    public static int usa = 2131231041;
    public static int vpn = 2131231042;
    public static int white_rounded_bg = 2131231043;

    private drawable() {}
  }

  public static final class font {
    public static int roboto_medium = 2131296256;

    private font() {}
  }

  public static final class id {
    public static int action_settings = 2131361859;
    public static int ad_view_container = 2131361863;
    public static int app_bar_main = 2131361877;
    public static int btnBuyNow = 2131361903;
    public static int btn_NO = 2131361904;
    public static int btn_Yes = 2131361905;
    public static int content = 2131361942;
    public static int country_flag = 2131361949;
    public static int drawer_layout = 2131361984;
    public static int durationTv = 2131361986;
    public static int fab = 2131362003;
    public static int icon = 2131362040;
    public static int imageView = 2131362047;
    public static int image_gif_ID = 2131362048;
    public static int img = 2131362049;
    public static int iv_CountryFlag = 2131362063;
    public static int iv_StartBtn = 2131362064;
    public static int linearLayout2 = 2131362076;
    public static int ll_ServerChange = 2131362079;
    public static int ll_label_speed = 2131362080;
    public static int mobile_navigation = 2131362114;
    public static int nav_RemoveAds = 2131362146;
    public static int nav_gallery = 2131362148;
    public static int nav_home = 2131362149;
    public static int nav_host_fragment_content_main = 2131362151;
    public static int nav_send = 2131362152;
    public static int nav_share = 2131362153;
    public static int nav_slideshow = 2131362154;
    public static int nav_view = 2131362155;
    public static int progressID = 2131362212;
    public static int recycleViewID = 2131362219;
    public static int rv_Free = 2131362231;
    public static int tabLayout = 2131362298;
    public static int textView = 2131362320;
    public static int title = 2131362331;
    public static int toolbar = 2131362335;
    public static int tvMonth = 2131362347;
    public static int tvPrice = 2131362348;
    public static int tv_CountryName = 2131362349;
    public static int tv_IpAddress = 2131362350;
    public static int tv_Upload = 2131362351;
    public static int tv_downLoad = 2131362352;
    public static int tv_log = 2131362353;
    public static int viewPager = 2131362365;

    private id() {}
  }

  public static final class layout {
    public static int activity_main = 2131558428;
    public static int activity_remove_ads = 2131558429;
    public static int activity_server = 2131558430;
    public static int activity_splash = 2131558431;
    public static int app_bar_main = 2131558434;
    public static int billing_item = 2131558435;
    public static int cancle_dialog = 2131558438;
    public static int content_main = 2131558439;
    public static int fragment_free = 2131558458;
    public static int fragment_home = 2131558459;
    public static int fragment_premium = 2131558460;
    public static int item_free = 2131558463;
    public static int item_premium = 2131558464;
    public static int nav_header_main = 2131558517;

    private layout() {}
  }

  public static final class menu {
    public static int activity_main_drawer = 2131689472;
    public static int main = 2131689473;

    private menu() {}
  }

  public static final class mipmap {
    public static int icon = 2131755008;
    public static int icon_foreground = 2131755009;
    public static int icon_round = 2131755010;

    private mipmap() {}
  }

  public static final class navigation {
    public static int mobile_navigation = 2131820544;

    private navigation() {}
  }

  public static final class raw {
    public static int loading = 2131951619;
    public static int poweoff = 2131951620;
    public static int power = 2131951621;
    public static int premium = 2131951622;

    private raw() {}
  }

  public static final class string {
    public static int admob_app_id = 2132017180;
    public static int admob_banner_id = 2132017181;
    public static int admob_insta_id = 2132017182;
    public static int admob_reward_id = 2132017183;
    public static int app_name = 2132017189;
    public static int com_google_firebase_crashlytics_mapping_file_id = 2132017222;
    public static int connection_close_confirm = 2132017242;
    public static int default_web_client_id = 2132017252;
    public static int firebase_database_url = 2132017270;
    public static int gcm_defaultSenderId = 2132017272;
    public static int google_api_key = 2132017274;
    public static int google_app_id = 2132017275;
    public static int google_crash_reporting_api_key = 2132017276;
    public static int google_storage_bucket = 2132017277;
    public static int menu_gallery = 2132017333;
    public static int menu_home = 2132017334;
    public static int menu_slideshow = 2132017335;
    public static int nav_header_desc = 2132017409;
    public static int project_id = 2132017449;

    private string() {}
  }

  public static final class style {
    public static int Base_Theme_KodiVpn = 2132082777;
    public static int MyActionBarDarkStyle = 2132083001;
    public static int Theme_VpnForKodi = 2132083318;
    public static int Theme_VpnForKodi_AppBarOverlay = 2132083319;
    public static int Theme_VpnForKodi_NoActionBar = 2132083320;
    public static int Theme_VpnForKodi_PopupOverlay = 2132083321;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 2132213760;
    public static int data_extraction_rules = 2132213762;

    private xml() {}
  }
}
