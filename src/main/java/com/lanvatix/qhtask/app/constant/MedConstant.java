/*
 * Holds fixed identifiers for the YD ad setup: one app id, one config key and three ad slot names.
 */
package com.lanvatix.qhtask.app.constant;

public class MedConstant {

    /**
     * YD广告参数
     */
    public static final String MED_APP_ID="YOUR_MED_APP_ID";
    public static final String MED_CONFIG_KEY="yd";

    //启动页
    public static final String MED_AD_SPLASH="yd_splash";

    //签到页
    public static final String MED_AD_REWARD="yd_sign";

    //插屏
    public static final String MED_AD_INSERT="yd_insert";
}
