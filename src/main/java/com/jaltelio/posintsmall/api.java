package com.jaltelio.posintsmall;

/**
 * Server addresses.
 */
public class api {
    /**
     * The one base-URL setting of both APIs: the app's Retrofit client and the mall's OkGo URLs
     * start with it. It points at the backend on this machine.
     */
    public static final String BASE_URL = "http://127.0.0.1:8090/";

    // points mall (served by stubs/server/MallRoutes; the user info by the app's user route)
    public static final String POINT_MALL_INDEX_LIST = BASE_URL + "mall/goods/list";
    public static final String GOODS_DETAIL = BASE_URL + "mall/goods/detail";
    public static final String GETUSERINFO = BASE_URL + "user/info";
    public static final String ADDRESS_LIST = BASE_URL + "mall/address/list";
    public static final String ADD_ADDRESS = BASE_URL + "mall/address/add";
    public static final String UPDATE_ADDRESS = BASE_URL + "mall/address/update";
    public static final String DELETE_ADDRESS = BASE_URL + "mall/address/delete";
    public static final String ORDER_BUYNOW = BASE_URL + "mall/order/buyNow";
    public static final String ORDER_LIST = BASE_URL + "mall/order/list";
    public static final String ORDER_DETAIL = BASE_URL + "mall/order/detail";
    public static final String CONFIRM_ORDER = BASE_URL + "mall/order/confirm";
    public static final String GET_LOGISTICS_BY_ORDER = BASE_URL + "mall/order/logistics";
}
