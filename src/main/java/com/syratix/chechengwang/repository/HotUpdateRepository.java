/*
 * Checks for and reports Tinker hot patches. fetchHotUpdate reads the installed patch version from
 * Tinker's package configs, sends it with the channel and app version, and saves it in AppCache.
 * reportHotUpdate later sends that saved value together with AppCache's new patch version, so it
 * relies on fetchHotUpdate having stored the current version. The new version is not set in this
 * class.
 */
package com.syratix.chechengwang.repository;

import android.text.TextUtils;

import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.syratix.chechengwang.base.AppLike;
import com.syratix.chechengwang.bean.response.AppHotUpdateResp;
import com.syratix.chechengwang.cache.AppCache;
import com.syratix.chechengwang.network.ApiManager;
import com.syratix.chechengwang.network.BaseModel;
import com.syratix.commonlib.utils.DeviceInfoUtil;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

public class HotUpdateRepository {
    public Observable<BaseModel<AppHotUpdateResp>> fetchHotUpdate(){
        // Stays "" when configs is null or has no patchVersion, and that empty name is both sent
        // and cached.
        String currentVersion = "";
        HashMap<String, String> configs = TinkerApplicationHelper.getPackageConfigs(AppLike.getInstance());
        if (configs != null && !TextUtils.isEmpty(configs.get("patchVersion"))) {
            currentVersion = configs.get("patchVersion");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("channel", DeviceInfoUtil.getChannel());
        params.put("version", DeviceInfoUtil.getVersion());
        params.put("name", currentVersion);
        AppCache.setCurrentPatchVersion(currentVersion);
        return ApiManager.getmCommonService().hotUpdate(params);
    }

    public static void reportHotUpdate(boolean isSuccess, String msg){
        String oldVersion = AppCache.getCurrentPatchVersion();
        String newVersion = AppCache.getNewPatchVersion();
        HashMap<String, String> params = new HashMap<>();
        params.put("channel", DeviceInfoUtil.getChannel());
        params.put("version", DeviceInfoUtil.getVersion());
        params.put("name", oldVersion);
        params.put("hotVersion", newVersion);
        // Status is "1" for success and "2" for failure. The report is subscribed at once with no
        // scheduler, and its reply and errors are ignored.
        params.put("status", (isSuccess ? "1" : "2"));
        params.put("msg", msg);
        ApiManager.getmCommonService().hotUpdateReport(params).subscribe(new Subscriber<BaseModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseModel baseModel) {

            }
        });
    }
}
