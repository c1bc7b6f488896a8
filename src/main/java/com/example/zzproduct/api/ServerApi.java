/*
 * Holds the server request paths as public string constants, grouped by backend service prefix
 * such as /zwx-user, /zwx-product, /zwx-order and /zwx-payment, plus one full URL template for
 * bank icons with a %s slot. Nothing here is computed: callers read a constant and combine it with
 * whatever base address and parameters they need. A few paths end in a slash, so the caller
 * appends a further segment directly. ErrorInfo matches failed request URLs against the login path
 * to decide how to read a 400 response body.
 */
package com.example.zzproduct.api;

/**
 *
 * 地址既可以是内网地址,也可以是外网地址
 */
public class ServerApi {

    /***
     *
     * 首页 /zwx-marketing/marketingcategory/tree
     *
     */
    public static final String BANK_ICON_URL="http://bank-icons.example/bankIcon/%s@3x.png";
    /**
     * Path for the current user's own information, under the user service.
     */
    public static final String info_my="/zwx-user/info/my";
    /**
     * Same category tree path that the Javadoc above cites for the home page; productcategory_tree
     * below is a separate tree under the product service.
     */
    public static final String tree="/zwx-marketing/marketingcategory/tree";
    public static final String product_page="/zwx-marketing/column/product/page";
    public static final String advert="/zwx-marketing/column/app/advert";
    public static final String dictionary="/zwx-system/dict/dictionary";

    /***
     *
     * 广告
     *
     */
    public static final String app_get="/zwx-marketing/advertising/app/get";

    /**
     *
     * 商城
     *
     */

    public static final String getCouponsByProductInfoId="/zwx-marketing/coupon/getCouponsByProductInfoId";
    public static final String selectSearchKeyValByCategoryId="/zwx-product/productpropkeytemplate/selectSearchKeyValByCategoryId";
    public static final String purchase_page="/zwx-product/productinfo/purchase/page";
    /**
     * Ends in a slash, so the next path segment is concatenated straight onto it; the constant
     * name is used as spelled.
     */
    public static final String priduct_info="/zwx-product/productinfo/purchase/detail/";
    public static final String productcategory_tree="/zwx-product/productcategory/tree";

    /***
     *
     * 购物车
     *
     */
    public static final String shoppingcart_mylist="/zwx-product/shoppingcart/mylist";
    /**
     * add_shopcard posts to the cart's submit path; the constants in this group share the
     * /zwx-product/shoppingcart prefix, except the two productfavourite paths.
     */
    public static final String add_shopcard="/zwx-product/shoppingcart/submit";
    public static final String shoppingcart_remove="/zwx-product/shoppingcart/remove";
    public static final String productfavourite_save="/zwx-product/productfavourite/save";
    public static final String productfavourite_remove="/zwx-product/productfavourite/remove";
    public static final String shoppingcart_clear="/zwx-product/shoppingcart/clear";
    public static final String shoppingcart_count="/zwx-product/shoppingcart/count";
    public static final String shoppingcart_settle="/zwx-product/shoppingcart/settle";

    /***
     *
     * 我的
     *
     */
    public static final String bizstoredvalueorder_save="/zwx-payment/bizstoredvalueorder/save";
    public static final String bizstoredvaluerecord_list="/zwx-payment/bizstoredvaluerecord/list";
    public static final String chargeVipDetail="/zwx-user/charge-vip/chargeVipDetail";
    public static final String charge_vip_order="/zwx-user//charge-vip-order/save";
    /**
     * The constant named upload resolves to the resource service's oss/grantToken path.
     */
    public static final String upload="/zwx-resource/oss/grantToken";

    /**
     * This run of store account paths lives under /zwx-user/store, while checkValidationCode and
     * sendValidationCode go to the message service's SMS paths instead.
     */
    public static final String checkPayPassword="/zwx-user/store/checkPayPassword";
    public static final String checkValidationCode="/zwx-message/sms/checkValidationCode";
    public static final String createStore="/zwx-user/store/createStore";
    public static final String forgetPassword="/zwx-user/store/forgetPassword";
    public static final String payPasswordExit="/zwx-user/store/payPasswordExit";
    public static final String registerSendValidation="/zwx-user/store/registerSendValidation";
    public static final String sendValidationCode="/zwx-message/sms/sendValidationCode";
    public static final String storeDetail="/zwx-user/store/storeDetail";
    public static final String storeSendValidation="/zwx-user/store/storeSendValidation";
    public static final String updatePasswordOrPayPassword="/zwx-user/store/updatePasswordOrPayPassword";
    public static final String updateStoreInfo="/zwx-user/store/updateStoreInfo";

    /***
     *
     * 更多
     *
     */
    public static final String message_page="/zwx-message/message/page";
    public static final String message_read="/zwx-message/message/read";
    public static final String message_detail="/zwx-message/news/detail";
    public static final String bizuseraddress_detail="/zwx-order/bizuseraddress/detail";
    public static final String bizuseraddress_list="/zwx-order/bizuseraddress/list";
    /**
     * Trailing slash: a path segment is appended here, unlike save and update, which end without
     * one.
     */
    public static final String bizuseraddress_remove="/zwx-order/bizuseraddress/remove/";
    public static final String bizuseraddress_save="/zwx-order/bizuseraddress/save";
    public static final String bizuseraddress_update="/zwx-order/bizuseraddress/update";

    /***
     *
     * 订单
     *
     */
    public static final String bizsalesorder_detail="/zwx-order/bizsalesorder/detail/";
    /**
     * Both detail paths end in a slash, as does bizsalesorder_confirm, so callers append a segment
     * to each.
     */
    public static final String bizsalesorderexpress_detail="/zwx-order/bizsalesorderexpress/detail/";
    public static final String bizsalesorder_page="/zwx-order/bizsalesorder/app/page";
    public static final String bizsalesorder_create="/zwx-order/bizsalesorder/create";
    public static final String bizsalesorder_cancel="/zwx-order/bizsalesorder/cancel";
    public static final String bizsalesorder_confirm="/zwx-order/bizsalesorder/confirm/";
    /**
     * The two coupon paths in this group belong to the marketing service, not the order service.
     */
    public static final String coupon_get="/zwx-marketing/coupon/get";
    public static final String coupon_getExt="/zwx-marketing/coupon/getExt";

    /***
     *
     * 钱包
     *
     */

    public static final String bizuserwallet="/zwx-payment/bizuserwallet/app/detail";
    public static final String bizuserwalletdrawcash_list="/zwx-payment/bizuserwalletdrawcash/list";
    public static final String bizuserwallet_pay="/zwx-payment/bizuserwallet/pay";
    public static final String bizuserbankcard_list="/zwx-payment/bizuserbankcard/list";
    public static final String bizuserbankcard_save="/zwx-payment/bizuserbankcard/save";
    public static final String bizuserbankcard_remove="/zwx-payment/bizuserbankcard/remove";
    /**
     * bizuserwallet_rule points at the stored-value record rule path rather than a bizuserwallet
     * path; the closing comment of the class ties it to the recharge hint.
     */
    public static final String bizuserwallet_rule="/zwx-payment/bizstoredvaluerecord/rule";
    /**
     * apprisePurchase and couponrecord_my are marketing coupon-record paths placed among the
     * wallet constants.
     */
    public static final String apprisePurchase="/zwx-marketing/couponrecord/apprisePurchase";
    public static final String unifiedpay_pay="/zwx-payment/unifiedpay/pay";
    public static final String couponrecord_my="/zwx-marketing/couponrecord/my";

    //获取最新app版本号
    public static final String newest="/zwx-system/edition/newest";
    //登录
    public static final String login = "/zwx-auth/oauth/token";



    //登录注册相关
    public static final String pushdevice_register="/zwx-message/pushdevice/register";
    /**
     * Paired with pushdevice_register above; both push device paths sit in the message service.
     */
    public static final String pushdevice_remove="/zwx-message/pushdevice/remove";
    /**
     * app_active sits in the payment service's stored-value management, although it is grouped
     * with the login constants.
     */
    public static final String app_active="/zwx-payment/bizstoredvaluemanagement/app/active";



    /***
     *
     * bizuserwallet_rule 充值提示
     *
     */

}
