/*
 * Checks a backend hot-update endpoint and, when a patch is enabled, downloads it and hands it to
 * Tinker. checkForUpdate drives the flow: the repository result is unwrapped by
 * RxHelper.handleResult, then on an IO thread the new patch version is cached and downloadPatch
 * fetches the file over OkHttp. writePatchFile streams the response body into a fixed file in the
 * app's private files directory. Back on the main thread, a non-null file path goes to Tinker's
 * patch listener, while logVersionInfo separately logs the currently loaded patch id and package
 * configs.
 */
package com.syratix.chechengwang.thirdpartlib.tinker;

import com.socks.library.KLog;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.syratix.chechengwang.base.AppLike;
import com.syratix.chechengwang.bean.response.AppHotUpdateResp;
import com.syratix.chechengwang.cache.AppCache;
import com.syratix.chechengwang.network.RxHelper;
import com.syratix.chechengwang.network.RxSubscribe;
import com.syratix.chechengwang.repository.HotUpdateRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Tinker patch updater.
 */
public class PatchUpdater {

    //将后台返回的文件流保存到指定的目录
    public static File downloadPatch(String url) throws IOException {
        // The file name is fixed, so each download overwrites the previous patch file at the same
        // path.
        File file = new File(AppLike.getApplicationContext().getFilesDir(), "patch.zzz");
        KLog.d("tinker", "tinker file path = " + file.getPath());
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        // execute() blocks the calling thread until headers arrive; checkForUpdate runs this on
        // Schedulers.io() for that reason.
        Response response = client.newCall(request).execute();
        // A non-2xx status writes no file and throws instead, which the caller in checkForUpdate
        // turns into a null result.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("patch download failed: HTTP " + response.code());
        }
        return writePatchFile(response, file);
    }

    //将后台返回的文件流保存到指定的目录
    private static File writePatchFile(Response response, File file) throws IOException {
        InputStream is = null;
        // The body is copied in 2048-byte chunks, so a 5000-byte patch is written as 2048, 2048
        // and 904 bytes.
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream out = null;
        try {
            long total = 0;
            // OkHttp reports -1 here when the length is unknown; the value is only logged and does
            // not bound the copy loop.
            KLog.d("tinker", "total------>" + response.body().contentLength());
            is = response.body().byteStream();
            out = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                total += len;
                out.write(buf, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            KLog.d("tinker", e.toString());
            // The exception is rethrown after logging so downloadPatch's caller still sees the
            // failure.
            throw e;
        } finally {
            // Errors while closing are only logged, so a fully copied file is still returned.
            try {
                if (is != null)
                    is.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                KLog.d("tinker", e.toString());
            }
        }
        return file;
    }

    //检查App是否需要Patch
    public static void checkForUpdate() {
        new HotUpdateRepository()
                .fetchHotUpdate()
                .compose(RxHelper.<AppHotUpdateResp>handleResult())
                .observeOn(Schedulers.io())
                .map(new Func1<AppHotUpdateResp, File>() {
                    @Override
                    public File call(AppHotUpdateResp update) {
                        return convertToPatchFile(update);
                    }

                    public File convertToPatchFile(AppHotUpdateResp update) {
                        File patchFile = null;
                        // A null response or an isOpen of 0 skips the download; any other isOpen
                        // value triggers it.
                        if (update != null && update.getIsOpen() != 0) {
                            try {
                                // The version is cached before downloading, so it is stored even
                                // if the download then fails.
                                AppCache.setNewPatchVersion(update.getNewPatchVersion());
                                patchFile = downloadPatch(update.getHotUrl());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // A null here is emitted downstream rather than raised as an error, which
                        // is why dispatchPatch checks for it.
                        return patchFile;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<File>() {
                    @Override
                    protected void _onNext(File result) {
                        dispatchPatch(result);
                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    public void onCompleted() {

                    }


                    protected void dispatchPatch(File result) {
                        if (result != null) {
                            // Only the file path is passed; Tinker's registered patch listener
                            // decides what to do with it.
                            Tinker.with(AppLike.getApplicationContext()).getPatchListener().onPatchReceived(result.getPath());
                        }
                    }
                });
    }

    public static void logVersionInfo() {
        String tinkerId = TinkerApplicationHelper.getCurrentVersion(AppLike.getInstance());
        HashMap<String, String> configs = TinkerApplicationHelper.getPackageConfigs(AppLike.getInstance());

        KLog.d("tinker", "version = " + tinkerId);
        // A missing config map is logged explicitly instead of being passed to toString().
        if (null == configs) {
            KLog.d("tinker", "configs = null");
        } else {
            KLog.d("tinker", "configs = " + configs.toString());
        }
    }
}
