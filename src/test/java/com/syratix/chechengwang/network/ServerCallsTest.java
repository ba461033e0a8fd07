/*
 * Drives the repositories' network calls through Retrofit and RxJava against the ApiServer and
 * checks what the server recorded and what came back. The server keeps its state in the JsonObject
 * `data` under keys such as "wzHeads", "favours", "hotUpdate" and "hotUpdateReports". The tests
 * read those keys directly or poll them with TestSupport.await while the calls run in the
 * background. Blocking calls use toBlocking().single(), which returns the one emitted response.
 * Favour tests log a user in first, so that requests are filed under that user's id.
 */
package com.syratix.chechengwang.network;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syratix.chechengwang.TestSupport;
import com.syratix.chechengwang.bean.UserArticleFavour;
import com.syratix.chechengwang.bean.response.AppHotUpdateResp;
import com.syratix.chechengwang.bean.response.CarParamsResp;
import com.syratix.chechengwang.bean.response.FavourListResp;
import com.syratix.chechengwang.cache.AppCache;
import com.syratix.chechengwang.repository.CompareCarRepository;
import com.syratix.chechengwang.repository.FavourLocalRepository;
import com.syratix.chechengwang.repository.FavourRepository;
import com.syratix.chechengwang.repository.HotUpdateRepository;
import com.syratix.chechengwang.repository.User;
import com.syratix.chechengwang.repository.UserManager;
import com.syratix.chechengwang.thirdpartlib.device.DeviceIdHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import apiserver.ApiServer;

import static org.junit.Assert.*;

/** The repositories' server calls, as the app makes them, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {
    /**
     * Fetched again before each test, so every test reads the server instance that TestSupport
     * currently holds.
     */
    private ApiServer server;

    @BeforeClass
    public static void serve() throws Exception {
        TestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    /**
     * Joins the model ids with spaces, so a whole result list can be compared in one assertion,
     * e.g. "10011 10012".
     */
    private static String ids(List<CarParamsResp.DataBean> models) {
        StringBuilder sb = new StringBuilder();
        for (CarParamsResp.DataBean model : models) {
            sb.append(model.getId()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void carParamsBySeriesAndByModelsCarryTheDeviceHeader() throws Exception {
        CompareCarRepository repository = new CompareCarRepository();
        // Series 1001 yields its two models, 10011 and 10012, in the server's order.
        assertEquals("10011 10012", ids(repository.fetchCarParamsBySeries("1001").toBlocking().single().data));
        List<CarParamsResp.DataBean> models = repository.fetchCarParamsByModels(
                new ArrayList<>(Arrays.asList("10012", "10021"))).toBlocking().single().data;
        assertEquals("10012 10021", ids(models));
        assertEquals("8挡手自一体", models.get(1).getParams().get("gearbox"));

        // The server logs each request's encrypted header under "wzHeads", so the last entry
        // belongs to the model fetch above.
        JsonArray heads = server.data.getAsJsonArray("wzHeads");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The header is Base64 text of AES/ECB/PKCS5 ciphertext under RetrofitUtil.KEY; decrypting
        // it gives a JSON object of the Wz-* fields.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(RetrofitUtil.KEY.getBytes("UTF-8"), "AES"));
        String head = heads.get(heads.size() - 1).getAsJsonObject().get("head").getAsString();
        JsonObject fields = JsonParser.parseString(
                new String(cipher.doFinal(Base64.getDecoder().decode(head)), "UTF-8")).getAsJsonObject();
        assertEquals("official", fields.get("Wz-Channel").getAsString());
        assertEquals("1.0.0", fields.get("Wz-Version").getAsString());
        assertEquals(DeviceIdHelper.getDeviceId(), fields.get("Wz-deviceId").getAsString());
        // The screen size is sent as width*height, e.g. "1080*1920".
        assertTrue(fields.get("Wz-Screen").getAsString().matches("\\d+\\*\\d+"));
    }

    @Test
    public void seriesFavourGoesToServerSyncsBackAndIsDeletedOnBoth() throws Exception {
        // Logging in as u7 makes the server file the favour under "u7" and gives
        // syncFavoursFromServer the user id it uses below.
        UserManager.login(new User("u7", "Tom"));
        FavourRepository repository = new FavourRepository();
        final FavourLocalRepository local = new FavourLocalRepository();
        repository.addSeriesFavour(new Date(), 1001L, "示例车系", "http://img.example/1001.jpg", "12.98万");
        // addSeriesFavour saves locally only after the server answers with a remote id, so the
        // test polls for the row.
        TestSupport.await(() -> local.getSeriesFavour(1001L).toBlocking().single() != null);
        final String remoteId = local.getSeriesFavour(1001L).toBlocking().single().getRemoteId();
        JsonArray held = server.data.getAsJsonObject("favours").getAsJsonArray("u7");
        assertEquals(1, held.size());
        assertEquals(remoteId, held.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("1001", held.get(0).getAsJsonObject().get("colId").getAsString());

        // Clearing the local table first proves that the row which comes back below was written by
        // the sync and not left over.
        local.clearSeriesFavours();
        repository.syncFavoursFromServer("u7");
        TestSupport.await(() -> local.getSeriesFavour(1001L).toBlocking().single() != null);
        assertEquals(remoteId, local.getSeriesFavour(1001L).toBlocking().single().getRemoteId());
        // The synced name is the server's series name, not the "示例车系" that was sent, so the row
        // really came from the server.
        assertEquals("朗逸", local.getSeriesFavour(1001L).toBlocking().single().getName());

        // The local id and the remote id are passed as parallel lists, and the delete acts on both
        // the device and the server.
        repository.deleteSeriesFavours(Collections.singletonList(1001L), Collections.singletonList(remoteId));
        TestSupport.await(() -> local.getSeriesFavour(1001L).toBlocking().single() == null);
        // held is the same JsonArray the server changes, so its size shows the delete on the
        // server side.
        assertEquals(0, held.size());
    }

    @Test
    public void syncKeepsAnArticleImageWhenTheListHasNoWordOfMouth() {
        // A response that has articles but no "wordOfMouth" list; the sync must still store the
        // article together with its image URL.
        FavourListResp resp = new Gson().fromJson("{article:[{id:'f9',colId:'9',colTime:'2020-01-02 03:04:05',"
                + "title:'试驾',imgurl:'http://img.example/9.jpg',click:3,artType:1}]}", FavourListResp.class);
        new FavourRepository().syncFavours(resp);
        UserArticleFavour article = new FavourLocalRepository().getArticleFavour(9L).toBlocking().single();
        assertEquals("http://img.example/9.jpg", article.getImgUrl());
        assertEquals("f9", article.getRemoteId());
    }

    @Test
    public void hotUpdateEntryForChannelAndVersionAndReport() throws Exception {
        // Entries are keyed "channel:version"; the server replaces "{base}" in hotUrl with its own
        // base URL, as the assertion below shows.
        server.data.getAsJsonObject("hotUpdate").add("official:1.0.0", JsonParser.parseString(
                "{isOpen:1,newPatchVersion:'p2',hotUrl:'{base}patch/p2.apk'}"));
        AppHotUpdateResp update = new HotUpdateRepository().fetchHotUpdate().toBlocking().single().data;
        assertEquals("p2", update.getNewPatchVersion());
        assertEquals(server.baseUrl() + "patch/p2.apk", update.getHotUrl());

        // The report takes its hotVersion from AppCache, so the patch version is stored there
        // first.
        AppCache.setNewPatchVersion("p2");
        HotUpdateRepository.reportHotUpdate(true, "patched");
        final JsonArray reports = server.data.getAsJsonArray("hotUpdateReports");
        TestSupport.await(() -> reports.size() == 1);
        JsonObject report = reports.get(0).getAsJsonObject();
        // A successful report is sent as status "1".
        assertEquals("1", report.get("status").getAsString());
        assertEquals("p2", report.get("hotVersion").getAsString());
        assertEquals("official", report.get("channel").getAsString());
    }

    @Test
    public void serverErrorCodeReachesOnErrorWithItsMsg() throws Exception {
        // A one-slot array lets the anonymous subscriber hand its result out, since it can only
        // capture effectively final locals.
        final String[] message = new String[1];
        // The server has no entry for this channel and version, so it answers with an error code;
        // handleResult turns that into _onError with the server's msg and not into _onNext.
        new HotUpdateRepository().fetchHotUpdate().compose(RxHelper.<AppHotUpdateResp>handleResult())
                .subscribe(new RxSubscribe<AppHotUpdateResp>() {
                    @Override
                    protected void _onNext(AppHotUpdateResp resp) {
                        message[0] = "data";
                    }

                    @Override
                    protected void _onError(String msg) {
                        message[0] = msg;
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        TestSupport.await(() -> message[0] != null);
        assertTrue(message[0], message[0].startsWith("nothing found for hotupdate"));
    }
}
