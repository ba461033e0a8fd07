package com.syratix.chechengwang.network;

/**
 * Entry to the app's API service.
 */
public class ApiManager {

    /** The service, built on RetrofitUtil's shared Retrofit. */
    public static CommonService getmCommonService() {
        return RetrofitUtil.getInstance().create(CommonService.class);
    }
}
