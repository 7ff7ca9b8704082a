/*
 * Gathers app-wide constants in one class: storage keys for user, token and ad state, ad platform
 * and slot codes, patterns for phone and ID numbers, screen titles, web paths, and integer
 * request, result and refresh codes. Every field is static final and set from a literal, so each
 * is a compile-time constant that the compiler copies into the classes that use it. Changing a
 * value therefore needs those classes rebuilt. The class keeps no state and runs no logic.
 */
package com.lanvatix.qhtask.app.constant;

public class MyConstant {
    public static final String APP_PACKAGE = "com.lanvatix.qhtask";
    public static final int AD_OK=1;
    public static final int AD_NO=0;
    /**
     * Matches exactly 11 digits: a three-digit prefix from the listed groups (13x, 145 or 147–149,
     * 15x without 154, 166–167, 170/171/173/175–178, 18x, 19x without 194) and then eight digits,
     * so "13812345678" matches but "15412345678" does not.
     */
    public static final String REGEX_MOBILE_EXACT ="^(((13[0-9])|(14[45789])|(15([0-3]|[5-9]))|(16[67])|(17[0135678])|(18[0-9])|(19([0-3]|[5-9])))\\d{8})$";    //手机号码
    /**
     * Matches an 18-character ID: a nonzero digit and five digits, a four-digit year starting 1–9,
     * a two-digit month group, a two-digit day group, three digits, and a last digit or X/x.
     */
    public static final String REGEX_CARDID_EXACT = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$";
    public static final String SMS_TYPE_1 = "phone_msg_register";
    public static final String SMS_TYPE_2 = "phone_msg_reset_password";
    public static final String SMS_TYPE_3 = "phone_msg_login";
    public static final String SMS_TYPE_4 = "open_register";
    public static final String USER_INFO = "USER_INFO";
    public static final String USER_TOKEN = "TOKEN";

    public static final String DELETE_USER= "delete_user";//label标记账号是否注销
    //主页面底部bar
    public final static String MAIN_HOME="首页";
    public final static String MAIN_HOME_TITLE="首页";
    public final static String MAIN_SHOP_TITLE="商城";
    public final static String MAIN_CLASS_TITLE="分类";
    public final static String MAIN_SIGN="签到";
    public final static String MAIN_SIGN_TITLE="签到";
    public final static String MAIN_MINE="我的";
    public final static String MAIN_MINE_TITLE="我的";

    /**
     * 首页广告控制部分配置信息
     */
    public static final String AD_CONFIG_NUM="task";
    public static final String AD_CONFIG_GM="gm";
    public static final String AD_CONFIG_CSJ="csj";
    /**
     * Position codes are zero-padded two-character strings, so "01" and "1" are not equal when
     * compared as strings.
     */
    public static final String AD_POSITION_SIGN="01";
    public static final String AD_POSITION_SPLASH="02";
    public static final String AD_POSITION_INSERT="03";

    public static final String AD_INFO_COMPLETE="ad_info_complete";//广告信息是否全部获取到
    public static final String AD_INFO_ENABLE="ad_info_enable";//是否开启广告
    public static final String AD_INTERVAL_TIME="interval_time";//广告播放间隔
    public static final String IS_FIRST_INSTALL = "is_first_install";//是否第一次安装

    /**
     * 主页面播放的广告平台
     */
    public static final String MAIN_AD_FLAG="main_ad_flag";
    public static final String TEMP_TIME="temp_time";

    //合计广告信息
    public static final String INDEX_ADS="index_ads";
    public static final String SPLASH_IS_TODAY="SplashisToday";//当天是否启动过
    public static final String SIGN_IS_TODAY="SignisToday";//当天是否启动过
    public static final String INSERT_IS_TODAY="InsertisToday";//当天是否启动过
    public static final String SIGN_AWARD="sign_award";
    public static final String SIGN_RULES="sign_rules";
    public static final String REWARDED_AD_NUM="rewarded_ad_num";//激励视频播放次数与播放权限
    public static final String IGNORE_AD_NUM="ignore_ad_num";
    public static final String REWARD_AD_NUM="reward_ad_num";
    public static final String INSERTED_AD_NUM="inserted_ad_num";//插屏播放次数与播放权限
    public static final String INSERT_AD_NUM="insert_ad_num";

    public static final String PREMISS_CAMERA = "CAMERA";


    /**
     * The order-flow request codes 303 and 304 sit apart from the 100–113 codes below.
     */
    public static final int REQUEST_SHOP_ORDER = 303;
    public static final int REQUEST_REFUND = 304;
    /**
     * Result codes 112 and 113 sit alongside request codes 100–111 without reusing any of their
     * numbers.
     */
    public static final int RESULT_SELECT_ADDRESS = 113;
    public static final int RESULT_EDIT_ADDRESS = 112;
    /**
     * The refresh signals take the values 100000 to 100008, here and further down, with none
     * repeated. They are not declared in numeric order, so the next free value is 100009.
     */
    public static final int AfterChangeToRefreshView =100000 ;
    public static final int LoginOutToRefreshView =100002 ;
    public static final int AfterLoginToRefreshView =100001 ;
    public static final int AfterLoginToRefreshCoin =100003 ;
    public static final int AfterUploadToRefreshCoin =100004 ;
    public static final int AfterLoginToRefreshSign =100005 ;
    public static final int HomeRefreshToLoadAds =100006 ;

    /**
     * 广告平台AppID
     */
    public static final String GM_QH_APPID="YOUR_GM_APP_ID";
    /**
     * 广告接口部分配置信息
     */
    public static final String GM_AD_SPLASH = "adsplash";
    public static final String GM_AD_INFO = "adinfo";
    public static final String GM_AD_AWARD = "adsign";
    public static final String GM_AD_INSERT = "adinsert";

    public static final String REFRESH_REFUND = "refresh_refundList";

    public static final String RE_U_N = "RE_U_N";//默认参数用户名  RE_U_N
    public static final String RE_U_P = "RE_U_P";//默认参数密码

    /**
     * 请求码
     */

    public static final int REQUEST_CAPTURE = 100;
    public static final int REQUEST_PICK = 101;
    public static final int REQUEST_CROP_PHOTO = 102;
    public static final int REQUEST_CHECK_PREMISS=103;
    public static final int REQUEST_AFTER_AUTH=104;
    public static final String DEBUG="DEBUG";

    public static final String RE_U_C = "RE_U_C";

    /**
     * The permission request codes use 8001 and 8002, away from the other request ranges.
     */
    public static final int REQUEST_PREMISS_CAMERA = 8001;
    public static final int REQUEST_PREMISS_PHOTO = 8002;

    public static final String JFK="安禾优选";
    public static final String QH="远帆";
    public static final String RS="恒茂";
    /**
     * 认证回调 结果
     */
    public static final int RESULT_AUTH_SUCCESS=105;
    public static final int RESULT_AUTH_FAIL=106;
    public static final int RESULT_AUTH_CANCEL=107;
    public static final int REQUEST_AFTER_PASSWORD=110;
    public static final int RESULT_PASSWORD_SUCCESS=111;
    /**
     * 跳转web fragment 编码
     */
    public static final String WebCionChange="agreement/app/detail/change";
    public static final String WebOrderInfo="agreement/app/detail/order";
    public static final String WebPrivatePolicyInfo="agreement/app/detail/privatePolicy";
    public static final String WebProtocolInfo="agreement/app/detail/protocol";
    public static final String WebKefu="agreement/app/detail/service";
    public static final String WebKefu_wdx="agreement/app/detail/service_wdx";
    public static final String WebLevel="agreement/app/detail/level";

    public static final String CHANNEL="CHANNEL_NAME";
    /**
     * It takes 100007 in the refresh code sequence that begins at 100000.
     */
    public static final int CLOSE_SIGN_AD_REINIT = 100007;

    public static final int REQUEST_CHOOSE_FILE =108;

    public static final int REQUEST_CHOOSE_RETURN =109;
    /**
     * The three watch statuses read "complete", "click" and "invalid".
     */
    public static final String AD_WATCH_STATUS_ARRIVED="完成";

    public static final String AD_WATCH_STATUS_CLICK="点击";

    public static final String AD_WATCH_STATUS_FAIL="无效";
    public static final String CLICK_FAST_HINT="点击速度过快，请休息一会";
    /**
     * Bugly上报
     */
    public static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";

    public static final String AWARD_NAME = "徽章";

    /**
     * It takes 100008, the highest of the refresh codes.
     */
    public static final int NEED_SHOW_AD = 100008;
}
