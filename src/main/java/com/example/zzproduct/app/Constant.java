/*
 * Collects the string keys used with SPUtils and elsewhere, together with type names, template
 * names, image sizes and activity indexes. Key values mostly repeat the constant name, while
 * Zafix_Auth and Tenant_Code use hyphenated values instead. AppApplication fills the app-setting
 * keys from manifest meta-data at startup, and ErrorInfo reads and removes Zafix_Auth when a
 * request returns 401.
 */
package com.example.zzproduct.app;

/**
 * Desc 常量
 */

public class Constant {

    /**
     * AppApplication.onCreate writes WELCOME_PIC through SERVICE_PHONE from manifest meta-data,
     * except APP_CODE and APP_LOGO.
     */
    public static final String WELCOME_PIC = "WELCOME_PIC";

    public static final String WECHAT_ID = "WECHAT_ID";

    public static final String WECHAT_SHARE_ID = "WECHAT_SHARE_ID";

    public static final String APP_NAME = "APP_NAME";

    public static final String APP_CODE = "APP_CODE";

    public static final String APP_LOGO = "APP_LOGO";

    public static final String COMPANY_NAME = "COMPANY_NAME";

    public static final String START_PIC = "START_PIC";

    /**
     * Stored with the meta value's first and last characters already removed, as with Tenant_Code.
     */
    public static final String SERVICE_PHONE = "SERVICE_PHONE";

    //是否已经登录
    public static final String IS_LOGIN = "";

    public static final String IS_FIRST = "IS_FIRST";

    /**
     * Width and height defaults are equal, giving a square 300 by 300 size.
     */
    public static final int DEFAULT_IMAGE_WIDTH = 300;

    public static final int DEFAULT_IMAGE_HEIGHT = 300;


    public static final String USER_ID = "USER_ID";
    //存取用户登录账户
    public static final String ACCOUNT = "ACCOUNT";
    //存取用户登录手机号
    public static final String LOGIN_PHONE = "LOGIN_PHONE";
    //获取token时间
    public static final String EXPIRES_IN = "EXPIRES_IN";
    /**
     * Key for the stored auth token: on a 401, ErrorInfo opens the login screen when this value is
     * blank, and removes it before sending the logout broadcast when it is present.
     */
    public static final String Zafix_Auth = "Zafix-Auth";
    /**
     * Holds the tenant code from the manifest, with its first and last characters trimmed off by
     * AppApplication.
     */
    public static final String Tenant_Code = "Tenant-Code";
    public static final String Refresh_Auth = "Refresh_Auth";
    public static final String IS_FIRST_IN = "IS_FIRST_IN";

    public static final String AVATAR = "AVATAR";
    public static final String REAL_NAME = "REAL_NAME";
    public static final String HAS_VIP = "HAS_VIP";

    public static final String RECHARGE="RECHARGE";//余额充值标识
    public static final String ORDER="ORDER";//支付订单标识


    public static final String EXTERNAL_LINKS="EXTERNAL_LINKS";
    public static final String COUPON="COUPON";
    public static final String PRODUCT_DETAIL="PRODUCT_DETAIL";
    public static final String NEWS="NEWS";

    public static final String AUTO_PUSH_APPVERSION="AUTO_PUSH_APPVERSION";
    public static final String AUTO_PUSH_NEWS="AUTO_PUSH_NEWS";
    public static final String PUSH_APPMESSAGE_NEWS="PUSH_APPMESSAGE_NEWS";

    public static final String UPDATE_CODE="UPDATE_CODE";
    public static final String DOWNLOAD_LINE="DOWNLOAD_LINE";
    public static final String LINE_NAME="LINE_NAME";

    public static final int ACTIVITY_0 = 0;
    public static final int ACTIVITY_1 = 1;
    public static final int ACTIVITY_2 = 2;

    //首页模板
    public static final String ADVERT_TEMPLATE_ONE="ADVERT_TEMPLATE_ONE";
    public static final String ADVERT_TEMPLATE_TWO="ADVERT_TEMPLATE_TWO";
    public static final String ADVERT_TEMPLATE_THREE="ADVERT_TEMPLATE_THREE";
    public static final String ADVERT_TEMPLATE_FOUR="ADVERT_TEMPLATE_FOUR";
    public static final String ADVERT_TEMPLATE_FIVE="ADVERT_TEMPLATE_FIVE";
    public static final String ADVERT_TEMPLATE_SIX="ADVERT_TEMPLATE_SIX";
    public static final String ADVERT_TEMPLATE_SEVEN="ADVERT_TEMPLATE_SEVEN";
    public static final String ADVERT_TEMPLATE_EIGHT="ADVERT_TEMPLATE_EIGHT";
    public static final String CATEGORY_TEMPLATE_ONE="CATEGORY_TEMPLATE_ONE";
    public static final String NAVIGATION_TEMPLATE_ONE="NAVIGATION_TEMPLATE_ONE";
    public static final String PRODUCT_TEMPLATE_ONE="PRODUCT_TEMPLATE_ONE";
    public static final String PRODUCT_TEMPLATE_TWO="PRODUCT_TEMPLATE_TWO";
    public static final String PRODUCT_TEMPLATE_THREE="PRODUCT_TEMPLATE_THREE";
    public static final String PROMOTION_TEMPLATE_ONE="PROMOTION_TEMPLATE_ONE";
}
