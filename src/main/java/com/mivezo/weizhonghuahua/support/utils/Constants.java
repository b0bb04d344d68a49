/*
 * Shared constants: string flag values, request result codes, a request code, withdrawal amount
 * limits, a cache size and menu item codes.
 */
package com.mivezo.weizhonghuahua.support.utils;

public class Constants {

    /**
     * IS_AUTH, IS_VIP, HAS_ADD_BANK_CARD and PRODUCT_ID_1 all hold "1", so the value alone does
     * not tell these flags apart.
     */
    public static final String IS_AUTH="1";
    public static final String TOKEN = "token";//token 缓存名

    /**
     * 接口请求成功
     */
    public static final int REQUEST_SUCCESS_CODE = 1;
    /**
     * 请求token过期
     */
    public static final int REQUEST_TOKEN_FAIL_CODE = 401;

    public static final String KEY = "YOUR_API_KEY";

    public static final String IS_VIP = "1";

    public static final int MONTH_INTEREST = 1;

    public static final int REQUEST_SPECIAL = 1001;

    /**
     * 用户是否添加了银行卡
     */
    public static final String HAS_ADD_BANK_CARD = "1";

    public static final String PRODUCT_ID_1 = "1";

    public static final String IS_VIP_PRODUCT = "Y";
    /**
     * 单次提现最小金额
     */
    public static final int LIMIT_MIN = 5000;
    /**
     * 单次提现金额上限
     */
    public static final int LIMIT_MAX = 50000;

    /**
     * 缓存
     */
    public static final int CACHE_SIZE = 10 * 1024 * 1024;

    public static final String HEAD_FROM_BY = "Android";

    /**
     * Menu item codes; 3 is not used.
     */
    public static final int MINE_PROGRESS = 1;
    public static final int MINE_BANK_CARD = 2;
    public static final int MINE_CUSTOMER_SERVICE = 4;
    public static final int MINE_AGREEMENT = 5;
    public static final int MINE_ABOUT_US = 6;
    public static final int MINE_LOGOUT = 7;
    /**
     * These reuse 1 and 2, the values of MINE_PROGRESS and MINE_BANK_CARD, so a code can only be
     * read within its own group.
     */
    public static final int SETTING_VERSION = 1;
    public static final int SETTING_LOGOUT = 2;
}
