/*
 * Persists small pieces of app state through Hawk key-value storage, each behind a static setter
 * and getter pair that share one string key. Getters that pass a default (an empty list, false, 0,
 * 18, an empty string or null) return it when the key has never been written. Getters that pass no
 * default return null in that case. Search history is a list capped at ten entries. pushClueId
 * both stores a clue id and sends it to the server, only logging the reply.
 */
package com.syratix.chechengwang.cache;

import com.orhanobut.hawk.Hawk;
import com.socks.library.KLog;
import com.syratix.chechengwang.bean.Contact;
import com.syratix.chechengwang.bean.FindPageData;
import com.syratix.chechengwang.bean.db.Area;
import com.syratix.chechengwang.bean.response.AdResp;
import com.syratix.chechengwang.network.ApiManager;
import com.syratix.chechengwang.network.BaseModel;
import com.syratix.chechengwang.network.RxHelper;
import com.syratix.chechengwang.network.RxSubscribe;
import com.syratix.chechengwang.repository.AreaRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * App cache
 */
public class AppCache {

    /**
     * low price detail Recommend car default contact
     */
    public static void setLowPriceContact(Contact contact){
        Hawk.put("low_price_util_contact", contact);
    }

    /**
     * Returns null until setLowPriceContact has stored a contact.
     */
    public static Contact getLowPriceContact() {
        return Hawk.get("low_price_util_contact");
    }

    /**
     * Screen advertising data
     */
    public static void setScreenAd(AdResp data) {
        Hawk.put("screen_obj", data);
    }

    public static AdResp getScreenAd() {
        return Hawk.get("screen_obj", null);
    }

    /**
     * Store city data
     */
    public static void setCityList(List<Area> cities) {
        Hawk.put("DataCacheUtil_city", cities);
    }

    public static List<Area> getCityList() {
        // A new empty list is returned when no cities are stored, so callers can iterate without a
        // null check.
        return Hawk.get("DataCacheUtil_city", new ArrayList<Area>());
    }

    /**
     * Search keyword history, newest first, at most 10 entries
     */
    public static void addSearchHistory(String history) {
        List<String> strings = getSearchHistory();
        // Removes the first existing copy of the keyword, so a repeated search moves to the front
        // instead of appearing twice.
        Iterator<String> iterator = strings.iterator();
        while (iterator.hasNext()) {
            String str = iterator.next();
            if (str.equals(history)) {
                iterator.remove();
                break;
            }
        }
        // Trimming happens only when no duplicate was removed and the list already holds ten. For
        // example, ten stored entries with no match drop the oldest to leave nine, and the insert
        // at index 0 makes ten again. If the keyword matched, the list is already nine and nothing
        // is trimmed.
        if (strings.size() > 9) {
            strings.remove(strings.size() - 1);
        }
        strings.add(0, history);
        // The whole updated list is written back under the same key that getSearchHistory reads,
        // replacing the previous list.
        Hawk.put("data_cache_history_key", strings);
    }

    public static List<String> getSearchHistory() {
        return Hawk.get("data_cache_history_key", new ArrayList<String>());
    }

    public static void clearSearchHistory() {
        // Deleting the key makes getSearchHistory fall back to its empty default.
        Hawk.delete("data_cache_history_key");
    }

    /**
     * Find page data
     */
    public static void setFindCarData(FindPageData findPageData) {
        Hawk.put("find_car_data_key", findPageData);
    }

    public static FindPageData getFindCarData() {
        return Hawk.get("find_car_data_key");
    }

    /**
     * Msg notification
     */
    public static void setMsgNotReadDot(boolean hasNewMsg) {
        Hawk.put("msgNotReadDot", hasNewMsg);
    }

    public static boolean isMsgNotReadDot() {
        // Defaults to false, so no unread dot is shown before any value is stored.
        return Hawk.get("msgNotReadDot", false);
    }

    /**
     * Record the clueId and report it to the server
     */
    public static void pushClueId(final int clueId) {
        // The id is stored before the request is sent, so getAskBtnId returns it even if the
        // upload fails.
        Hawk.put("ask_btn_id", clueId);
        HashMap<String, String> map = new HashMap<>();
        map.put("clue_id", String.valueOf(clueId));
        ApiManager.getmCommonService().pushClueID(map)
                .compose(RxHelper.<Object>handleNoDataResult())
                .subscribe(new RxSubscribe<Object>() {
                    @Override
                    protected void _onNext(Object data) {
                        // The emitted value is cast to BaseModel. Its code and msg are only logged
                        // and change no stored state.
                        handleResult((BaseModel) data);
                    }

                    @Override
                    protected void _onError(String message) {
                        KLog.d("pushClueID result error  " + message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    protected void handleResult(BaseModel model) {
                        KLog.d("pushClueID result " +
                                model.code + " msg = " + model.msg);

                    }
                });
    }

    public static int getAskBtnId() {
        // Returns 0 when pushClueId has never run.
        return Hawk.get("ask_btn_id", 0);
    }

    public static void setAreaInfo(AreaRepository.AreaTree areaTree) {
        // A null tree, or one whose provinces list is null or empty, is ignored, leaving any
        // previously stored tree in place.
        if (areaTree != null && areaTree.provinces != null && areaTree.provinces.size() != 0) {
            Hawk.put("areainfo", areaTree);
        }
    }

    public static AreaRepository.AreaTree getAreaInfo() {
        return Hawk.get("areainfo", null);
    }

    public static void setArticleTextSize(int size) {
        Hawk.put("article_text_size", size);
    }

    public static int getArticleTextSize() {
        // Falls back to 18 when no size has been chosen.
        return Hawk.get("article_text_size", 18);
    }

    public static void setSystemMsgLastId(String id) {
        Hawk.put("SystemMsgLastId", id);
    }

    /**
     * Returns null until setSystemMsgLastId has run; getLastReplyId below behaves the same for its
     * own key.
     */
    public static String getSystemMsgLastId() {
        return Hawk.get("SystemMsgLastId");
    }

    public static void setLastReplyId(String id) {
        Hawk.put("lastReplyId", id);
    }

    public static String getLastReplyId() {
        return Hawk.get("lastReplyId");
    }

    public static void setHotUpdatePatchSuccess(boolean update) {
        Hawk.put("hotUpdatePatchSuccess", update);
    }

    public static boolean isHotUpdatePatchSuccess() {
        // TinkerSampleResultService sets this when a patch installs; it defaults to false.
        return Hawk.get("hotUpdatePatchSuccess", false);
    }

    public static void setCurrentPatchVersion(String version) {
        Hawk.put("currentPatchVersion", version);
    }

    public static String getCurrentPatchVersion() {
        return Hawk.get("currentPatchVersion", "");
    }

    public static void setNewPatchVersion(String version) {
        Hawk.put("newPatchVersion", version);
    }

    public static String getNewPatchVersion() {
        return Hawk.get("newPatchVersion", "");
    }
}
