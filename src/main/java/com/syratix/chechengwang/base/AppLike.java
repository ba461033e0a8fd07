/*
 * Performs the app-wide startup for the Tinker-hosted application. onBaseContextAttached runs
 * first: it records the static instance and base context, installs MultiDex and sets up Tinker.
 * onCreate then calls init. Part of init runs only in the main process (logging, crash recovery in
 * dev packages, device and network utilities, Hawk, config, area fetch and push). The rest runs in
 * every process (HTTP config, the greenDAO session, the map SDK and ShareSDK). Other code reaches
 * this object through the static getters, which return null until onBaseContextAttached has run.
 */
package com.syratix.chechengwang.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.mapapi.SDKInitializer;
import com.orhanobut.hawk.Hawk;
import com.socks.library.KLog;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.zxy.recovery.core.Recovery;
import com.syratix.chechengwang.MainActivity;
import com.syratix.chechengwang.bean.DaoMaster;
import com.syratix.chechengwang.bean.DaoSession;
import com.syratix.chechengwang.cache.AppCache;
import com.syratix.chechengwang.cache.AreaVersionStore;
import com.syratix.chechengwang.cache.config.ConfigInit;
import com.syratix.chechengwang.network.BaseModel;
import com.syratix.chechengwang.network.RxHelper;
import com.syratix.chechengwang.network.RxSubscribe;
import com.syratix.chechengwang.push.PushManager;
import com.syratix.chechengwang.repository.AreaRepository;
import com.syratix.chechengwang.repository.UserManager;
import com.syratix.chechengwang.thirdpartlib.http.HttpConfig;
import com.syratix.chechengwang.thirdpartlib.tinker.TinkerLogAdapter;
import com.syratix.chechengwang.thirdpartlib.tinker.TinkerManager;
import com.syratix.commonlib.utils.DeviceInfoUtil;
import com.syratix.commonlib.utils.NetworkUtil;

import org.greenrobot.greendao.database.Database;

import rx.functions.Func1;

/**
 * ApplicationLike实际处理类，tinker支持安装包热修复。
 */
public class AppLike extends DefaultApplicationLike {
    /**
     * Set only in init, so it is null before onCreate. It is the single session over the database
     * opened through DbUpgradeHelper.
     */
    private DaoSession mDaoSession;
    /**
     * This is the base context handed to onBaseContextAttached, not getApplication(), and it is
     * available before onCreate.
     */
    private static Context applicationContext;
    private static AppLike appLike;
    /**
     * Passed to KLog.init in both the dev and non-dev branches.
     */
    private static final String LOG_TAG = "carnews";
    public static final boolean ENCRYPTED = false;

    public static Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * Fetches the area tree once for each main-process start. The map step writes the response
     * payload into AppCache before handleResult turns the stream into bare AreaTree values.
     * Failures are only logged, and no retry is made.
     */
    private void getAreaInfo() {
        new AreaRepository().fetchAreaTree()
                .map(new Func1<BaseModel<AreaRepository.AreaTree>,
                        BaseModel<AreaRepository.AreaTree>>() {
                    @Override
                    public BaseModel<AreaRepository.AreaTree> call(BaseModel<AreaRepository.AreaTree> areaTree) {
                        AppCache.setAreaInfo(areaTree.data);
                        return areaTree;
                    }
                })
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<AreaRepository.AreaTree>() {
                    @Override
                    protected void _onError(String msg) {
                        KLog.d(msg);
                    }

                    @Override
                    protected void _onNext(AreaRepository.AreaTree areaTree) {
                        logAreaTree(areaTree);
                    }

                    @Override
                    public void onCompleted() {
                        
                    }

                    protected void logAreaTree(AreaRepository.AreaTree areaTree) {
                        KLog.d(areaTree);
                    }
                });
    }

    /**
     * Returns null until onBaseContextAttached has assigned the instance.
     */
    public static AppLike getInstance() {
        return appLike;
    }

    public AppLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    /**
     * The static fields are assigned before any other step, so getInstance and
     * getApplicationContext already work for code called during the Tinker setup below.
     */
    @Override
    public void onBaseContextAttached(Context base) {
        appLike = this;
        applicationContext = base;
        // MultiDex is installed before the Tinker calls so that classes in secondary dex files
        // resolve when those calls need them.
        MultiDex.install(base);
        TinkerManager.setApplicationLike(this);
        TinkerManager.installUncaughtHandler();
        TinkerManager.setRetryEnable(true);
        TinkerInstaller.setLogIml(new TinkerLogAdapter());
        TinkerManager.installTinker(this);
        Tinker.with(getApplication());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init(getApplication());
    }

    /**
     * On a package named with "dev", such as one ending in ".dev", the main process gets verbose
     * KLog, Recovery with MainActivity as its main page, and push debugging. Any other package
     * gets quiet KLog only.
     */
    private void init(Context context) {
        // Only the main process runs the app-wide setup below
        if (ProcessUtil.getProcessName(context).equals(context.getPackageName())) {
            if (context.getPackageName().contains("dev")) {
                KLog.init(true, LOG_TAG);
                Recovery.getInstance().debug(true).recoverInBackground(false).recoverStack(true).mainPage(MainActivity.class)
                        .recoverEnabled(true).silent(false, Recovery.SilentMode.RECOVER_ACTIVITY_STACK).init(context);
                com.b.a.b.a(true);
                PushManager.setDebug(true);
            } else {
                KLog.init(false, LOG_TAG);
            }

            DeviceInfoUtil.init(context);
            NetworkUtil.init(context);
            // Hawk has to be built before any Hawk read or write in this process.
            Hawk.init(context).build();

            ConfigInit.init(context);
            getAreaInfo();
            PushManager.register(context);
            // Registers the logged-in user's uid for push, or the literal "0" when nobody is
            // logged in.
            PushManager.pushDevice(context, UserManager.isLoggedIn() ? UserManager.getUser().getUid() : "0");
            // Push is resumed or stopped on every start according to the stored setting, always
            // after register has run.
            if (AreaVersionStore.isPushEnabled()) {
                PushManager.resumePush(context);
            } else {
                PushManager.stopPush(context);
            }
        }

        // Everything from here runs in every process, not only the main one. The HTTP base URL is
        // fixed here and debug is always switched on.
        HttpConfig.init(context, "http://cdn.example/");
        HttpConfig.setDebug(true);

        // Opening the writable database makes greenDAO call DbUpgradeHelper.onUpgrade when the
        // stored schema version is older than DaoMaster's.
        Database writableDb = new DbUpgradeHelper(context, "checheng-db").getWritableDb();
        mDaoSession = new DaoMaster(writableDb).newSession();
        // The map SDK is given the application context rather than the context passed in.
        SDKInitializer.initialize(context.getApplicationContext());
        ShareSDK.initSDK(context);
    }


    public DaoSession getmDaoSession() {
        return mDaoSession;
    }
}
