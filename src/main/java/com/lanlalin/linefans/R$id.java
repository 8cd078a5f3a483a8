/*
 * Maps each view name to a fixed int through public static final fields of one final class, with
 * no methods and no state that can change. Every value is an int literal, the smallest being
 * disabled at 2131034112 and the largest menu_relogin at 2131034579, so each field is a
 * compile-time constant. The Java compiler copies such constants into every class that reads them,
 * which means editing a number here reaches those callers only after they are recompiled as well.
 * Callers write R$id.name, because the dollar sign is part of this top-level class name. Names
 * match exactly and case-sensitively, so gridView and gridview are separate fields with separate
 * values.
 */
package com.lanlalin.linefans;

/**
 * No constructor is declared, so Java supplies a public no-argument one, yet an instance carries
 * nothing because every field is static. The final modifier stops any subclass from declaring
 * fields that would hide these names when they are reached through that subclass.
 */
public final class R$id {
    /**
     * ImageView01 (2131034243) and imageView1 (2131034257) differ in both case and digits, so the
     * compiler treats them as unrelated names; a reference must use the exact spelling to get the
     * intended number.
     */
    public static final int ImageView01 = 2131034243;
    public static final int ItemImage = 2131034442;
    public static final int ItemText = 2131034443;
    /**
     * KeyboardLayout1 holds 2131034187, while keyboardLayout1 further down holds 2131034224;
     * getting the case of the first letter wrong quietly yields the other value instead of a
     * compile error.
     */
    public static final int KeyboardLayout1 = 2131034187;
    /**
     * Another case-only pair: LinearLayout1 is 2131034161 and linearLayout1 is 2131034230.
     */
    public static final int LinearLayout1 = 2131034161;
    /**
     * RelativeLayout1 (2131034218) and relativeLayout1 (2131034207) differ only in case, and here
     * the capitalised name has the larger value, so case says nothing about numeric order.
     */
    public static final int RelativeLayout1 = 2131034218;
    /**
     * Numbered suffixes sort as text, which puts RelativeLayout10 to RelativeLayout12 before
     * RelativeLayout2; their values, 2131034531, 2131034431 and 2131034359, fall rather than rise
     * along that order, so the suffix is no guide to the number.
     */
    public static final int RelativeLayout10 = 2131034531;
    public static final int RelativeLayout11 = 2131034431;
    public static final int RelativeLayout12 = 2131034359;
    public static final int RelativeLayout2 = 2131034440;
    /**
     * RelativeLayout22 (2131034360) is exactly one above RelativeLayout12 (2131034359), even
     * though RelativeLayout2 is listed between them.
     */
    public static final int RelativeLayout22 = 2131034360;
    public static final int RelativeLayout3 = 2131034551;
    public static final int account = 2131034377;
    /**
     * action_settings (2131034573) sits directly below the run menu_login_set 2131034574,
     * menu_help 2131034575, menu_contactus 2131034576, menu_exit 2131034577, menu_sso_add
     * 2131034578 and menu_relogin 2131034579. Other menu_ names such as menu_imageButton1
     * (2131034415) and menu_title (2131034416) lie far lower, so the shared prefix does not mean
     * shared numbers.
     */
    public static final int action_settings = 2131034573;
    public static final int addWeibo = 2131034137;
    public static final int add_friend_list = 2131034263;
    public static final int add_linear = 2131034349;
    public static final int add_member = 2131034296;
    public static final int addfirendbutton1 = 2131034512;
    public static final int addfriend_groupbtn = 2131034265;
    public static final int addfriend_groupname = 2131034264;
    public static final int anonymous_publish = 2131034362;
    /**
     * asyntag_location (2131034127) and asyntag_url (2131034128) follow directly after mirror
     * (2131034126), among the lowest values in the class.
     */
    public static final int asyntag_location = 2131034127;
    public static final int asyntag_url = 2131034128;
    public static final int autologin = 2131034384;
    public static final int back = 2131034220;
    public static final int baifenbi = 2131034321;
    public static final int bannerIndexLayout = 2131034174;
    public static final int banner_layout = 2131034346;
    public static final int banner_title_text = 2131034173;
    public static final int big_gallery = 2131034347;
    public static final int big_icon = 2131034133;
    /**
     * both is 2131034115, the fourth number in the run of seven consecutive values that starts at
     * disabled.
     */
    public static final int both = 2131034115;
    public static final int bt_game_download = 2131034540;
    public static final int btn = 2131034325;
    public static final int btnCancel = 2131034323;
    public static final int btnDownload = 2131034324;
    public static final int btnSearch = 2131034506;
    public static final int btn_cancel_publish_topic = 2131034251;
    public static final int btn_changeName = 2131034149;
    public static final int btn_changePasw = 2131034168;
    public static final int btn_del = 2131034456;
    public static final int btn_michat = 2131034285;
    public static final int btn_mimenu = 2131034236;
    public static final int btn_reborn = 2131034157;
    public static final int btn_search = 2131034478;
    public static final int btn_topic = 2131034406;
    public static final int btn_topic_discovery = 2131034465;
    public static final int btn_topic_more = 2131034357;
    public static final int bubbleCover = 2131034162;
    public static final int buttom = 2131034365;
    /**
     * The numbered buttons are listed in text order, not value order: button is 2131034129 and
     * button2 is 2131034139, but button10 to button12 are 2131034502 to 2131034504 and are listed
     * before button2, while button5 (2131034505) is the next value after button12.
     */
    public static final int button = 2131034129;
    public static final int button10 = 2131034502;
    public static final int button11 = 2131034503;
    public static final int button12 = 2131034504;
    public static final int button2 = 2131034139;
    public static final int button3 = 2131034448;
    public static final int button4 = 2131034160;
    public static final int button5 = 2131034505;
    public static final int button6 = 2131034340;
    public static final int button7 = 2131034389;
    public static final int button8 = 2131034390;
    public static final int button9 = 2131034392;
    public static final int buttonChatHistory = 2131034282;
    public static final int callfriend_answer = 2131034372;
    public static final int chatSwitch = 2131034259;
    public static final int chat_content = 2131034276;
    public static final int chat_list = 2131034275;
    public static final int chat_sendbtn = 2131034277;
    public static final int checkSexView = 2131034388;
    public static final int child_item_head = 2131034266;
    /**
     * clamp, repeat and mirror hold the adjacent values 2131034124, 2131034125 and 2131034126.
     * Just below them, rotate (2131034119) and flip (2131034120) come straight after the
     * seven-value run that ends at pullUpFromBottom (2131034118).
     */
    public static final int clamp = 2131034124;
    public static final int close_button1 = 2131034189;
    public static final int coinCnt = 2131034335;
    public static final int com_groupt = 2131034544;
    public static final int com_lang_txt = 2131034546;
    public static final int com_txt = 2131034545;
    /**
     * The contact buttons do not rise with their suffix: contactButton1 is 2131034283,
     * contactButton3 is 2131034286 and contactButton2 is 2131034288.
     */
    public static final int contactButton1 = 2131034283;
    public static final int contactButton2 = 2131034288;
    public static final int contactButton3 = 2131034286;
    public static final int context = 2131034453;
    public static final int cursor = 2131034234;
    public static final int del_img = 2131034561;
    public static final int des = 2131034269;
    public static final int dialog = 2131034312;
    public static final int dialog_view = 2131034326;
    /**
     * disabled holds 2131034112, the smallest value in the class. Together with pullFromStart
     * (2131034113), pullFromEnd (2131034114), both (2131034115), manualOnly (2131034116),
     * pullDownFromTop (2131034117) and pullUpFromBottom (2131034118), it forms a run of seven
     * consecutive numbers, even though the names are scattered through the alphabetical listing.
     */
    public static final int disabled = 2131034112;
    public static final int dl_game_cat = 2131034334;
    public static final int dl_game_name = 2131034333;
    public static final int downloadtext1 = 2131034144;
    public static final int downloadtext2 = 2131034142;
    public static final int editText = 2131034203;
    public static final int editText2 = 2131034204;
    public static final int editText3 = 2131034289;
    public static final int editText4 = 2131034459;
    public static final int editText5 = 2131034449;
    public static final int editText6 = 2131034452;
    public static final int edit_topic = 2131034529;
    public static final int et_chat_msg = 2131034227;
    public static final int et_keyword = 2131034477;
    public static final int et_new_pasw = 2131034167;
    public static final int et_new_pasw_confirm = 2131034170;
    public static final int et_old_pasw = 2131034165;
    public static final int et_region = 2131034475;
    public static final int ev_nick = 2131034146;
    public static final int ev_pengmi_id = 2131034143;
    public static final int faceImage = 2131034436;
    public static final int firendlayout1 = 2131034509;
    public static final int firendlayout2 = 2131034511;
    public static final int fl_inner = 2131034484;
    public static final int flip = 2131034120;
    public static final int font_button = 2131034219;
    /**
     * The footer_slider_ fields hold newly 2131034408, discovery 2131034409, nearly 2131034410 and
     * friend 2131034411. This is the same order as the main_footbar_ fields (2131034397 to
     * 2131034400). footer_slider itself is 2131034533 and stands apart from both runs.
     */
    public static final int footer_slider = 2131034533;
    public static final int footer_slider_discovery = 2131034409;
    public static final int footer_slider_friend = 2131034411;
    public static final int footer_slider_nearly = 2131034410;
    public static final int footer_slider_newly = 2131034408;
    /**
     * formclient_row_userid (2131034329), formclient_row_date (2131034330) and formclient_row_msg
     * (2131034332) leave 2131034331 to from_head, so the three names with the shared prefix are
     * not numerically contiguous.
     */
    public static final int formclient_row_date = 2131034330;
    public static final int formclient_row_msg = 2131034332;
    public static final int formclient_row_userid = 2131034329;
    public static final int frameLayout = 2131034290;
    public static final int frameLayout1 = 2131034292;
    /**
     * The frame_listview_ fields run discovery 2131034508, firend 2131034510, nearly 2131034513
     * and newly 2131034514. The gaps are taken by firendlayout2 (2131034511) and addfirendbutton1
     * (2131034512), and this order differs from the newly-first order of the footer_slider_ and
     * main_footbar_ runs.
     */
    public static final int frame_listview_discovery = 2131034508;
    public static final int frame_listview_firend = 2131034510;
    public static final int frame_listview_nearly = 2131034513;
    public static final int frame_listview_newly = 2131034514;
    public static final int friends = 2131034310;
    public static final int from_head = 2131034331;
    public static final int galleryHolder = 2131034171;
    public static final int game_cat = 2131034541;
    public static final int game_icon = 2131034539;
    public static final int game_name = 2131034542;
    public static final int gamecover = 2131034180;
    public static final int gamecover1 = 2131034181;
    /**
     * gridView (2131034163) and gridview (2131034121) are distinct fields, so a lookup written
     * with the wrong case compiles but returns the other number.
     */
    public static final int gridView = 2131034163;
    public static final int gridview = 2131034121;
    public static final int group_header = 2131034518;
    public static final int group_image = 2131034294;
    public static final int group_name_input = 2131034295;
    public static final int group_save = 2131034293;
    public static final int group_splitter = 2131034523;
    public static final int group_webview = 2131034525;
    public static final int groupname = 2131034278;
    /**
     * The head_ names and the fields after them form one contiguous block. head_contentLayout is
     * 2131034479, then head_arrowImageView, head_progressBar, head_tipsTextView and
     * head_lastUpdatedTextView up to 2131034483, then fl_inner at 2131034484, and finally
     * pull_to_refresh_image through pull_to_refresh_sub_text ending at 2131034488.
     */
    public static final int head_arrowImageView = 2131034480;
    public static final int head_contentLayout = 2131034479;
    public static final int head_lastUpdatedTextView = 2131034483;
    public static final int head_progressBar = 2131034481;
    public static final int head_tipsTextView = 2131034482;
    public static final int homePage = 2131034138;
    public static final int home_item_iv1 = 2131034350;
    public static final int home_item_iv2 = 2131034361;
    public static final int horizontallistView = 2131034552;
    public static final int hotSwitch = 2131034258;
    public static final int icon = 2131034313;
    public static final int icon_topic_cmd_cnt = 2131034364;
    public static final int iconpackage_gallery = 2131034172;
    public static final int image = 2131034371;
    public static final int imageButton = 2131034426;
    /**
     * Image button values are unordered by suffix: imageButton1 2131034152, imageButton2
     * 2131034271, imageButton3 2131034155, imageButton4 2131034405, imageButton5 2131034237,
     * imageButton6 2131034404, imageButton7 2131034451. Plain imageButton is 2131034426.
     */
    public static final int imageButton1 = 2131034152;
    public static final int imageButton2 = 2131034271;
    public static final int imageButton3 = 2131034155;
    public static final int imageButton4 = 2131034405;
    public static final int imageButton5 = 2131034237;
    public static final int imageButton6 = 2131034404;
    public static final int imageButton7 = 2131034451;
    /**
     * imageView (2131034158) and imageview (2131034217) differ only in the case of one letter, and
     * each needs that exact spelling.
     */
    public static final int imageView = 2131034158;
    public static final int imageView1 = 2131034257;
    public static final int imageView10 = 2131034342;
    public static final int imageView11 = 2131034343;
    public static final int imageView12 = 2131034466;
    public static final int imageView13 = 2131034235;
    public static final int imageView14 = 2131034401;
    public static final int imageView15 = 2131034393;
    public static final int imageView16 = 2131034202;
    public static final int imageView17 = 2131034197;
    public static final int imageView18 = 2131034550;
    public static final int imageView19 = 2131034554;
    public static final int imageView2 = 2131034134;
    public static final int imageView20 = 2131034336;
    public static final int imageView21 = 2131034338;
    public static final int imageView23 = 2131034450;
    public static final int imageView3 = 2131034136;
    public static final int imageView4 = 2131034156;
    public static final int imageView5 = 2131034153;
    public static final int imageView6 = 2131034154;
    public static final int imageView7 = 2131034341;
    public static final int imageView8 = 2131034345;
    public static final int imageView9 = 2131034344;
    public static final int imageview = 2131034217;
    /**
     * imageview11 is 2131034228 while imageView11 is 2131034343, another pair that differs only by
     * case.
     */
    public static final int imageview11 = 2131034228;
    public static final int img = 2131034327;
    public static final int imui_title = 2131034262;
    public static final int info = 2131034548;
    public static final int installGameList = 2131034183;
    public static final int installedGame0 = 2131034184;
    public static final int invite = 2131034270;
    public static final int ivSearch = 2131034507;
    public static final int iv_avatar_bg = 2131034524;
    public static final int iv_bg = 2131034454;
    public static final int iv_chat = 2131034206;
    public static final int iv_cmd_icon = 2131034355;
    public static final int iv_portrait = 2131034520;
    public static final int iv_sexTag = 2131034353;
    public static final int iv_topicview_evaluate = 2131034211;
    public static final int iv_topicview_michat = 2131034205;
    public static final int iv_topicview_zan = 2131034208;
    public static final int iv_zan = 2131034213;
    public static final int iv_zan1 = 2131034210;
    public static final int iv_zan_icon = 2131034252;
    public static final int key_word_search = 2131034244;
    /**
     * keyboardLayout1 is 2131034224; the capitalised KeyboardLayout1 near the top of the list is
     * the separate value 2131034187.
     */
    public static final int keyboardLayout1 = 2131034224;
    public static final int lb_topic_publish_char_cnt = 2131034530;
    public static final int linearLayout = 2131034145;
    public static final int linearLayout1 = 2131034230;
    public static final int linearLayout2 = 2131034147;
    public static final int linearLayoutView = 2131034402;
    public static final int listView = 2131034175;
    public static final int listView2 = 2131034499;
    public static final int listView3 = 2131034414;
    public static final int listview_and_filter = 2131034387;
    public static final int localText = 2131034193;
    public static final int localicon_button = 2131034461;
    public static final int main = 2131034386;
    /**
     * The main_footbar_ values run newly 2131034397, discovery 2131034398, nearly 2131034399 and
     * friend 2131034400. main_linearlayout_footer (2131034396) comes just before them, and
     * main_linearlayout_footer_slider (2131034407) sits just below the footer_slider_ run.
     */
    public static final int main_footbar_discovery = 2131034398;
    public static final int main_footbar_friend = 2131034400;
    public static final int main_footbar_nearly = 2131034399;
    public static final int main_footbar_newly = 2131034397;
    public static final int main_linearlayout_footer = 2131034396;
    public static final int main_linearlayout_footer_slider = 2131034407;
    public static final int main_relativelayout_header = 2131034261;
    public static final int manualOnly = 2131034116;
    public static final int mem_choose = 2131034368;
    public static final int mem_icon = 2131034369;
    public static final int mem_invite = 2131034366;
    public static final int mem_list = 2131034367;
    public static final int mem_name = 2131034370;
    public static final int menu_bg = 2131034417;
    public static final int menu_contactus = 2131034576;
    public static final int menu_exit = 2131034577;
    public static final int menu_help = 2131034575;
    public static final int menu_imageButton1 = 2131034415;
    public static final int menu_login_set = 2131034574;
    /**
     * At 2131034579 this is the largest value here, close to Integer.MAX_VALUE (2147483647). It
     * leaves 16449068 of headroom before an int sum built on it would wrap to a negative number.
     */
    public static final int menu_relogin = 2131034579;
    public static final int menu_sso_add = 2131034578;
    public static final int menu_title = 2131034416;
    public static final int message = 2131034308;
    public static final int messageContent = 2131034434;
    public static final int messageContent1 = 2131034437;
    public static final int messageTime = 2131034435;
    public static final int message_button = 2131034307;
    public static final int message_concel_button = 2131034305;
    public static final int message_go_button = 2131034303;
    public static final int mirror = 2131034126;
    public static final int mn_about = 2131034425;
    public static final int mn_accout = 2131034420;
    public static final int mn_face = 2131034422;
    public static final int mn_game = 2131034423;
    public static final int mn_homepage = 2131034418;
    public static final int mn_member = 2131034421;
    public static final int mn_pingchat = 2131034419;
    public static final int mn_setting = 2131034424;
    public static final int mood = 2131034281;
    public static final int more_btn1 = 2131034445;
    public static final int more_btn2 = 2131034446;
    public static final int more_gridview = 2131034441;
    public static final int more_main_layout = 2131034444;
    public static final int msgContent = 2131034351;
    public static final int newVersionTag = 2131034318;
    public static final int newVersionValue = 2131034317;
    public static final int new_banner_view = 2131034348;
    public static final int new_content = 2131034492;
    public static final int new_date = 2131034490;
    public static final int new_fragment = 2131034537;
    public static final int new_icon = 2131034489;
    public static final int new_title = 2131034491;
    public static final int niftyNotificationLyout = 2131034395;
    public static final int notification_large_icon = 2131034467;
    public static final int notification_small_icon = 2131034470;
    public static final int notification_text = 2131034469;
    public static final int notification_title = 2131034468;
    public static final int novisible = 2131034385;
    public static final int oldVersionTag = 2131034315;
    public static final int oldVersionValue = 2131034316;
    public static final int onlineno = 2131034279;
    public static final int onw_size = 2131034320;
    public static final int parent2 = 2131034549;
    public static final int password = 2131034379;
    public static final int passwrod_imageView1 = 2131034164;
    public static final int passwrod_imageView2 = 2131034166;
    public static final int passwrod_imageView3 = 2131034169;
    public static final int pb_progess = 2131034527;
    public static final int phoneEditText = 2131034287;
    public static final int photograph1_button = 2131034464;
    public static final int progressBar = 2131034319;
    public static final int ptrlv_group_data = 2131034516;
    /**
     * pullDownFromTop (2131034117) and pullUpFromBottom (2131034118) close the seven-value run
     * that begins at disabled. pullToRefreshListView, despite the shared prefix, is 2131034179.
     */
    public static final int pullDownFromTop = 2131034117;
    public static final int pullFromEnd = 2131034114;
    public static final int pullFromStart = 2131034113;
    public static final int pullToRefreshListView = 2131034179;
    public static final int pullUpFromBottom = 2131034118;
    /**
     * pull_to_refresh_text (2131034487) is one below pull_to_refresh_sub_text (2131034488),
     * although the listing places sub_text first because the names sort as text.
     */
    public static final int pull_to_refresh_image = 2131034485;
    public static final int pull_to_refresh_progress = 2131034486;
    public static final int pull_to_refresh_sub_text = 2131034488;
    public static final int pull_to_refresh_text = 2131034487;
    public static final int random_button = 2131034463;
    public static final int reHead = 2131034403;
    public static final int re_head = 2131034376;
    public static final int re_item_head = 2131034280;
    public static final int realtabcontent = 2131034538;
    public static final int refreshView = 2131034148;
    public static final int relativeLayout = 2131034130;
    public static final int relativeLayout1 = 2131034207;
    public static final int relativeLayout10 = 2131034249;
    public static final int relativeLayout11 = 2131034178;
    public static final int relativeLayout12 = 2131034196;
    public static final int relativeLayout13 = 2131034200;
    public static final int relativeLayout14 = 2131034447;
    public static final int relativeLayout15 = 2131034517;
    public static final int relativeLayout2 = 2131034150;
    public static final int relativeLayout3 = 2131034177;
    public static final int relativeLayout4 = 2131034182;
    public static final int relativeLayout44 = 2131034195;
    public static final int relativeLayout5 = 2131034185;
    public static final int relativeLayout6 = 2131034239;
    public static final int relativeLayout7 = 2131034242;
    public static final int relativeLayout8 = 2131034215;
    public static final int relativeLayout9 = 2131034246;
    public static final int remember = 2131034383;
    public static final int repeat = 2131034125;
    public static final int reply_context = 2131034535;
    public static final int reply_publish_button = 2131034534;
    public static final int reply_return_button = 2131034532;
    public static final int reportButton = 2131034225;
    public static final int report_button = 2131034191;
    public static final int report_concel_button = 2131034301;
    public static final int report_go_button = 2131034300;
    public static final int returnButton = 2131034131;
    public static final int returnButton1 = 2131034363;
    public static final int rotate = 2131034119;
    public static final int route_img = 2131034494;
    public static final int route_list = 2131034493;
    public static final int route_place = 2131034497;
    public static final int route_place_ll = 2131034496;
    public static final int route_title = 2131034495;
    public static final int scrollContent = 2131034528;
    /**
     * scrollView is 2131034140 and scrollview is 2131034123; only the case of one letter tells
     * them apart.
     */
    public static final int scrollView = 2131034140;
    public static final int scrollview = 2131034123;
    public static final int search_topic_button = 2131034245;
    public static final int send = 2131034221;
    public static final int sexImageView = 2131034553;
    public static final int share_button = 2131034190;
    public static final int simple_fragment = 2131034536;
    public static final int soundSwitch = 2131034256;
    public static final int subdes = 2131034268;
    public static final int systopic_anonymous_publish = 2131034201;
    public static final int systopic_callfriend_answer = 2131034374;
    public static final int systopic_reflesh_btn = 2131034373;
    public static final int systopic_tile_text = 2131034238;
    public static final int systopic_title_bg = 2131034253;
    public static final int systopic_title_text = 2131034375;
    public static final int tabHost = 2131034214;
    public static final int test = 2131034439;
    public static final int testEditText = 2131034291;
    public static final int testLayout = 2131034194;
    public static final int text = 2131034222;
    public static final int text1 = 2131034231;
    public static final int text2 = 2131034232;
    public static final int text3 = 2131034233;
    public static final int textView = 2131034141;
    public static final int textView10 = 2131034430;
    public static final int textView11 = 2131034247;
    public static final int textView12 = 2131034240;
    public static final int textView13 = 2131034241;
    public static final int textView14 = 2131034352;
    public static final int textView15 = 2131034498;
    public static final int textView16 = 2131034391;
    public static final int textView17 = 2131034500;
    public static final int textView18 = 2131034501;
    public static final int textView19 = 2131034394;
    public static final int textView2 = 2131034176;
    public static final int textView20 = 2131034460;
    public static final int textView21 = 2131034198;
    public static final int textView22 = 2131034199;
    public static final int textView23 = 2131034302;
    public static final int textView24 = 2131034304;
    public static final int textView25 = 2131034306;
    public static final int textView26 = 2131034297;
    public static final int textView27 = 2131034299;
    public static final int textView28 = 2131034254;
    public static final int textView29 = 2131034255;
    public static final int textView3 = 2131034151;
    /**
     * textView30 (2131034563) is one above textView31 (2131034562), so a higher textView suffix
     * does not imply a higher value.
     */
    public static final int textView30 = 2131034563;
    public static final int textView31 = 2131034562;
    public static final int textView32 = 2131034412;
    public static final int textView33 = 2131034413;
    public static final int textView34 = 2131034337;
    public static final int textView4 = 2131034159;
    public static final int textView5 = 2131034427;
    public static final int textView6 = 2131034428;
    public static final int textView7 = 2131034429;
    public static final int textView8 = 2131034432;
    public static final int textView9 = 2131034433;
    public static final int time_or_place = 2131034354;
    public static final int tipTextView = 2131034328;
    public static final int title = 2131034298;
    public static final int titleText = 2131034314;
    public static final int title_back = 2131034272;
    public static final int title_font = 2131034284;
    public static final int to_chat_name = 2131034274;
    public static final int topicSwitch = 2131034260;
    public static final int topic_group = 2131034515;
    public static final int topic_publish = 2131034216;
    public static final int touchImageView = 2131034458;
    public static final int tv = 2131034547;
    public static final int tv_content = 2131034522;
    public static final int tv_location = 2131034462;
    public static final int tv_msg = 2131034455;
    public static final int tv_nickname = 2131034521;
    public static final int tv_poi_keyword = 2131034476;
    public static final int tv_poi_region = 2131034474;
    public static final int tv_time = 2131034457;
    public static final int tv_topic_cmd_cnt = 2131034356;
    public static final int tv_topic_zan_cnt = 2131034358;
    public static final int tv_zbxb = 2131034519;
    public static final int tvcontent = 2131034471;
    public static final int tvicon = 2131034192;
    public static final int tvlocation = 2131034473;
    public static final int tvtime = 2131034472;
    public static final int txt_eekBar = 2131034223;
    /**
     * The login fields share one contiguous block. re_head is 2131034376, account 2131034377,
     * ui_username_input 2131034378, password 2131034379 and ui_password_input 2131034380, then
     * ui_login_btn 2131034381, ui_regist_btn 2131034382, remember 2131034383, autologin
     * 2131034384, novisible 2131034385 and main 2131034386.
     */
    public static final int ui_login_btn = 2131034381;
    public static final int ui_password_input = 2131034380;
    public static final int ui_regist_btn = 2131034382;
    public static final int ui_username_input = 2131034378;
    public static final int unInstallGameList = 2131034186;
    public static final int upgrade_log = 2131034322;
    public static final int userTextView = 2131034132;
    public static final int user_img = 2131034543;
    public static final int user_info = 2131034273;
    public static final int username = 2131034267;
    public static final int versionInAbout = 2131034135;
    /**
     * viewPager (2131034339) and viewpager (2131034188) are separate constants distinguished only
     * by case.
     */
    public static final int viewPager = 2131034339;
    public static final int viewpager = 2131034188;
    public static final int view_topic_evaluate_cnt = 2131034212;
    public static final int view_topic_zan_cnt = 2131034209;
    /**
     * voice through voice5 hold the six consecutive values 2131034555 to 2131034560, so here the
     * suffix does follow the number, unlike most numbered series in this class.
     */
    public static final int voice = 2131034555;
    public static final int voice1 = 2131034556;
    public static final int voice2 = 2131034557;
    public static final int voice3 = 2131034558;
    public static final int voice4 = 2131034559;
    public static final int voice5 = 2131034560;
    public static final int voiceButton = 2131034229;
    public static final int voiceView = 2131034226;
    public static final int voice_point = 2131034438;
    /**
     * The names from wheel1 down to webview are not in the alphabetical order used above. webview
     * (2131034122) is one of the lowest values here, beside gridview (2131034121) and scrollview
     * (2131034123).
     */
    public static final int wheel1 = 2131034250;
    public static final int wiperswitch = 2131034248;
    public static final int weixi = 2131034309;
    public static final int weibo = 2131034311;
    public static final int webview = 2131034122;
    public static final int wv_page = 2131034526;
    /**
     * The xlistview_ fields occupy one contiguous run. The footer names take 2131034564 for
     * content, 2131034565 for progressbar and 2131034566 for hint_textview. The header names
     * follow from 2131034567 for content to 2131034572 for progressbar, and textView30 and
     * action_settings sit on either side.
     */
    public static final int xlistview_footer_content = 2131034564;
    public static final int xlistview_footer_hint_textview = 2131034566;
    public static final int xlistview_footer_progressbar = 2131034565;
    public static final int xlistview_header_arrow = 2131034571;
    public static final int xlistview_header_content = 2131034567;
    public static final int xlistview_header_hint_textview = 2131034569;
    public static final int xlistview_header_progressbar = 2131034572;
    public static final int xlistview_header_text = 2131034568;
    /**
     * xlistview_header_time (2131034570) lies between xlistview_header_hint_textview (2131034569)
     * and xlistview_header_arrow (2131034571), even though it is listed last.
     */
    public static final int xlistview_header_time = 2131034570;
}
