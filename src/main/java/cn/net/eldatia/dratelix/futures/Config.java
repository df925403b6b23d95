/*
 * Holds the string keys that name units and pages, the request and result codes for activity round
 * trips, storage paths, and a few runtime-mutable static fields shared across the app. Most
 * members are compile-time constants. VIDEO_URL and NewVIDEO_URL are computed once when the class
 * loads. Open_intent_uri, push_or_uri_cmdtype, push_or_uri_param, serverkey and jsshadowcolor are
 * plain static fields that any code can reassign. LaunchActivity writes Open_intent_uri from an
 * incoming link and opens STARTUP through the command layer.
 */
package cn.net.eldatia.dratelix.futures;

import android.os.Environment;

public class Config {
    /**
     * Unit keys containing "startup" make ApiThread set PduConfig.counter to 1 on a 200
     * response. That covers STARTUP, STARTUP_FIRST, SYN_STARTUP and SYN_STARTUP_FIRST, so renaming
     * one changes that behaviour.
     */
    public static final String STARTUP = "startup";
    public static final String STARTUP_FIRST ="startup_first";
    public static final String REBOOTTIME = "reboot";
    public static final String COUPON_MY = "coupon_my";
    public static final String USER_FEEDBACK = "user_feedback";
    public static final String PORTAL = "portal";
    public static final String USER_LOGIN = "user_login";
    public static final String USER_REG = "user_reg";
    public static final String USER_FINDPASSWORD = "user_findpassword";
    public static final String USER_CENTER = "user_center";
    public static final String USER_SUBJECT = "user_subject";
    public static final String USER_WALLET = "user_wallet";
    public static final String USER_TRANSACTION = "user_transaction";
    public static final String USER_ADDRESS = "user_address";
    public static final String USER_ORDER = "user_order";
    public static final String USER_ORDER_DETAILS = "user_order_details";
    public static final String PRACTICEEXAM_ITEM = "practiceexam_item";
    public static final String PRACTICEEXAM_DOEXAM = "practiceexam_doexam";
    public static final String PRACTICEEXAM_ITEMLIST = "practiceexam_itemlist";
    public static final String EXER_PROGRESS = "exer_progress";
    public static final String EXER_DOEXERCISE = "exer_doexercise";
    public static final String EXER_CHAPTER = "exer_chapter";
    public static final String USER_WRONGS = "user_wrongs";
    public static final String USER_WEBVIEW = "user_webview";
    /**
     * Keys prefixed with SYN_ mirror the plain keys that share their suffix, for example
     * SYN_USER_LOGIN beside USER_LOGIN.
     */
    public static final String SYN_USER_LOGIN = "syn_user_login";
    public static final String SYN_PORTAL = "syn_portal";
    public static final String SYN_USER_REG = "syn_user_reg";
    public static final String SYN_STARTUP = "syn_startup";
    public static final String SYN_STARTUP_FIRST = "syn_startup_first";
    public static final String SYN_USER_FINDPASSWORD = "syn_user_findpassword";
    /**
     * Evaluated once at class load from the external storage root; concatenating the File uses its
     * path. A root of /storage/emulated/0 gives "/storage/emulated/0/jbcgk/video/", and a later
     * change in storage state does not update the value.
     */
    public static final String VIDEO_URL = Environment.getExternalStorageDirectory()+"/jbcgk/video/";
    public static final String NewVIDEO_URL = Environment.getExternalStorageDirectory()+"/";
    /**
     * Both playlist names begin with a slash, so appending one to a directory path that already
     * ends in a slash, such as VIDEO_URL, yields a doubled separator.
     */
    public static final String M3U8NAME = "/v.f220.m3u8";
    public static final String NEWM3U8NAME = "/m3u8_local.m3u8";
    public static final String HOME = "home";
    public static final String HOME__MULTBLOCK_1 = "home__multblock_1";
    public static final String USER_COURSE_CENTER = "user_course_center";
    public static final String USER_COURSE_CENTER__ALLSUB_TEACHER_1 = "user_course_center__allsub_teacher_1";
    public static final String USER_COURSE = "user_course";
    public static final String USER_AREA = "user_area";
    public static final String USER_AREASUBJECT = "user_areasubject";
    public static final String USER_COURSE_LIVE = "user_course_live";
    public static final String USER_COURSE_VOD = "user_course_vod";
    public static final String USER_IDENTITY = "user_identity";
    public static final String CHATROOM = "chatroom";
    public static final String EXAM_DOEXAM = "exam_doexam";
    public static final String EXAM_ITEM = "exam_item";
    public static final String ESTIMATE_ITEM = "estimate_item";
    public static final String ESTIMATE_DOEXAM = "estimate_doexam";
    public static final String COUPON_DETAILS = "coupon_details";
    public static final String SHOP_PRODUCT = "shop_product";
    public static final String SHOP_PRODUCTLIST = "shop_productlist";
    public static final String USER_PORTFOLIO = "user_portfolio";
    public static final String SHOP_CART = "shop_cart";
    public static final String USER_QUESTION_SET = "user_question_set";
    public static final String USER_QUESTION_SET_LIST = "user_question_set_list";
    public static final String USER_NOTE = "user_note";
    public static final String USER_NEWS = "user_news";
    public static final String DOWNLOAD_MY = "download_my";
    public static final String DOWNLOAD_DOWNLOADING = "download_downloading";
    public static final String USER_FAVORITE = "user_favorite";
    public static final String DOWNLOAD_PREPARE_COURSEVIDEO = "download_prepare_coursevideo";

    public static final String ACTION = "WXPayCallBack";
    /**
     * The JS_ keys follow the same lowercase underscore form as the unit keys above and do not
     * collide with any of them.
     */
    public static final String JS_REMINDEREXAMLIST = "js_reminderexamlist";
    public static final String JS_REMINDERSETTING = "js_remindersetting";
    public static final String JS_EXAM = "js_exam";
    public static final String JS_NOTICE = "js_notice";
    public static final String JS_NOTICELIST = "js_noticelist";
    public static final String JS_EXAMLIST = "js_examlist";
    public static final String JS_EXAMLISTSPECIAL = "js_examlistspecial";
    public static final String JS_JOB = "js_job";
    public static final String JS_MAJOR = "js_major";
    public static final String JS_WEBVIEW = "js_webview";
    public static final String JS_CVSETTING = "js_cvsetting";
    public static final String JS_HOME = "js_home";
    public static final String JS_FOLLOW = "js_follow";
    public static final String JS_FOOTMARK = "js_footmark";
    public static final String JS_JOBLIST = "js_joblist";
    public static final String JS_JOBLISTSPECIAL = "js_joblistspecial";
    public static final String JS_SEARCH = "js_search";

    /**
     * BACK_CODE and CLOSE_UNIT_CODE sit between the first request/result pair and the exercise
     * pairs. Together they keep all sixteen codes from 1 to 16 distinct.
     */
    public static final int BACK_CODE = 3;
    public static final int CLOSE_UNIT_CODE = 4;
    /**
     * Request codes are odd, and each matching result code is the request plus one, for example 13
     * and 14 for the user centre. A new pair should keep its values unique, because these are
     * plain ints and a reused number cannot be told apart.
     */
    public static final int UNIT_REQUEST_CODE = 1;
    public static final int UNIT_RESULT_CODE = 2;
    public static final int EXER_PARSE_REQUEST_CODE = 5;
    public static final int EXER_PARSE_RESULT_CODE = 6;
    public static final int EXER_WRITE_NOTE_REQUEST_CODE = 7;
    public static final int EXER_WRITE_NOTE_RESULT_CODE = 8;
    public static final int EXER_MORE_NOTE_REQUEST_CODE = 9;
    public static final int EXER_MORE_NOTE_RESULT_CODE = 10;
    public static final int USER_NOTE_LIST_REQUEST_CODE = 11;
    public static final int USER_NOTE_LIST_RESULT_CODE = 12;
    public static final int USER_CENTER_REQUEST_CODE = 13;
    public static final int USER_CENTER_RESULT_CODE = 14;
    public static final int USER_ADDRESS_REQUEST_CODE = 15;
    public static final int USER_ADDRESS_RESULT_CODE = 16;

    public static final int STATUS_NORMAL = 1;  //可用
    public static final int STATUS_RECYCLE = -1;  //不可用
    public static final int TX_IM_SDK_APPID = 1400037966;
    public static final int TX_IM_ACCOUNT_TYPE = 14827;

    /**
     * This is a key name, not a time value; the constant itself is the literal string
     * "serverTime".
     */
    public static final String serverTime = "serverTime";
    /**
     * This field is not final, so the value read can differ from the initializer if any code
     * reassigns it.
     */
    public static String serverkey = "jobsearch";


    /**
     * LaunchActivity sets this to the text after "target=" in a link with the jbcgk scheme. It
     * stays null until such a link arrives and keeps its last value across later launches in the
     * same process.
     */
    public static String Open_intent_uri;

    /**
     * These two mutable static strings default to null until assigned.
     */
    public static String push_or_uri_cmdtype;
    public static String push_or_uri_param;

    /**
     * The colour is held as a "#RRGGBB" hex string, not a parsed int, so readers must parse it
     * before use.
     */
    public static String jsshadowcolor = "#DFB8BD";
}
