/*
 * Loads the province, city and district list from the server and turns it into two shapes: a flat
 * city list sorted by first letter and kept in AppCache, and a province-to-city-to-district tree
 * built from each reply. fetchAreas sits under both public views. It sends the stored area
 * version, or 0 when either cache is empty, and only when the reply holds areas does it save the
 * new version and replace the cached city list. fetchCachedAreas then serves that cached list,
 * while fetchAreaTree works only from the reply itself.
 */
package com.syratix.chechengwang.repository;

import com.socks.library.KLog;
import com.syratix.chechengwang.bean.db.Area;
import com.syratix.chechengwang.bean.response.AreaDataResp;
import com.syratix.chechengwang.cache.AppCache;
import com.syratix.chechengwang.cache.AreaVersionStore;
import com.syratix.chechengwang.network.ApiManager;
import com.syratix.chechengwang.network.BaseModel;
import com.syratix.commonlib.utils.CheckUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;
import rx.Observable;

public class AreaRepository {

    /**
     * Area type codes used here are 1 for province, 2 for city and 3 for district.
     */
    private final int cityType = 2;

    private final  int provinceType  = 1;

    private final  int districtType = 3;

    /**
     * Three index-aligned lists: cities.get(i) holds the cities of provinces.get(i), and
     * districts.get(i).get(j) holds the districts of cities.get(i).get(j).
     */
    public static class AreaTree {
        public List<Area> provinces;
        public List<List<Area>> cities;
        public List<List<List<Area>>> districts;
    }

    /**
     * Keeps only type-2 areas from the reply and sorts them by first letter. Collections.sort is
     * stable, so cities sharing a letter keep the server's order. An empty or null area list
     * yields an empty list, and the reply's data must be non-null.
     */
    private List<Area> getSortedCities(BaseModel<AreaDataResp> areaDataRespBaseModel){
        List<Area> areas = new ArrayList<>();
        List<Area> allAreas = areaDataRespBaseModel.data.getAreas();
        if (!CheckUtil.isCollectionEmpty(allAreas)) {
            for (Area area : allAreas) {
                if (area.getType() == cityType) {
                    areas.add(area);
                }
            }
        }
        Collections.sort(areas, new Comparator<Area>() {
            @Override
            public int compare(Area o1, Area o2) {
                return o1.getFirstLetter().compareTo(o2.getFirstLetter());
            }
        });
        return areas;
    }


    public Observable<BaseModel<AreaDataResp>> fetchAreas(){
        // Version 0 asks the server for the full area list when nothing is cached locally
        int areaV = AreaVersionStore.getAreaVersion();
        AreaTree tree = AppCache.getAreaInfo();
        // Either cache being empty resets the version, so a missing tree and a missing city list
        // each force the full-list request.
        if (tree == null || tree.provinces == null || tree.provinces.size() == 0) {
            areaV = 0;
        }
        List<Area> areas = AppCache.getCityList();
        if (areas == null || areas.size() == 0) {
            areaV = 0;
        }
        Map<String, String> params = new HashMap<>();
        params.put("areav", areaV + "");

        return ApiManager.getmCommonService().getAreaData(params).map(new Func1<BaseModel<AreaDataResp>, BaseModel<AreaDataResp>>() {
            @Override
            public BaseModel<AreaDataResp> call(BaseModel<AreaDataResp> areaDataRespBaseModel) {
                KLog.d("alex debug", "getAreavs areaDataRespBaseModel.data.getAreas() is null" + (areaDataRespBaseModel.data.getAreas() == null || areaDataRespBaseModel.data.getAreas().size() == 0));
                // An empty reply leaves the stored version and the cached city list untouched, and
                // the model passes through unchanged. Only a non-empty reply is marked as not from
                // cache. The tree cache read above is not written here.
                if (!CheckUtil.isCollectionEmpty(areaDataRespBaseModel.data.getAreas())) {
                    areaDataRespBaseModel.data.setFromCache(false);
                    AreaVersionStore.setAreaVersion(areaDataRespBaseModel.data.getAreav());
                    AppCache.setCityList(getSortedCities(areaDataRespBaseModel));
                }
                return areaDataRespBaseModel;
            }
        });
    }

    public Observable<BaseModel<List<Area>>> fetchCachedAreas(){
        return fetchAreas().map(new Func1<BaseModel<AreaDataResp>, BaseModel<List<Area>>>() {
            @Override
            public BaseModel<List<Area>> call(BaseModel<AreaDataResp> areaDataRespBaseModel) {
                // The reply's own data is ignored. The list comes from the cache that fetchAreas
                // just refreshed or, when the reply held no areas, from the list cached by an
                // earlier call. Code and msg are copied from the reply.
                List<Area> areas = AppCache.getCityList();

                BaseModel<List<Area>> listBaseModel = new BaseModel<>();
                listBaseModel.code = areaDataRespBaseModel.code;
                listBaseModel.msg = areaDataRespBaseModel.msg;
                listBaseModel.data = areas;
                return listBaseModel;
            }
        });
    }

    public Observable<BaseModel<AreaTree>> fetchAreaTree(){
        return fetchAreas().map(new Func1<BaseModel<AreaDataResp>, BaseModel<AreaTree>>() {
            @Override
            public BaseModel<AreaTree> call(BaseModel<AreaDataResp> areaDataRespBaseModel) {
                BaseModel<AreaTree> areaTreeBaseModel = new BaseModel<>();
                AreaTree areaTree = new AreaTree();
                // Built from the reply alone, not from the cache, so when the reply holds no areas
                // the returned model has no code, msg or data set.
                List<Area> areas = areaDataRespBaseModel.data.getAreas();


                List<Area> provinces = new ArrayList<>();
                List<List<Area>> cities = new ArrayList<>();
                List<List<List<Area>>> districts = new ArrayList<>();

                List<Area> tempCities = new ArrayList<>();
                List<Area> tempDistricts = new ArrayList<>();

                List<Area> tempCitiesForProvince;
                List<List<Area>> tempDistrictsForProvince;

                List<Area> tempDistrictsForCity;


                if (!CheckUtil.isCollectionEmpty(areas)) {
                    // Areas of any other type are skipped. Each bucket keeps the server's order,
                    // not the letter order used for the cached city list.
                    for (Area area : areas) {
                        if (area.getType() == provinceType) {
                            provinces.add(area);
                        }
                        else if (area.getType() == cityType) {
                            tempCities.add(area);
                        }
                        else if (area.getType() == districtType) {
                            tempDistricts.add(area);
                        }
                    }

                    // Group cities under their province and districts under their city
                    for (Area province : provinces) {
                        // Every province gets a city list and a district list, even empty ones, so
                        // the three lists stay index-aligned. Cities whose parent is not a listed
                        // province, and districts whose parent is not such a city, are dropped.
                        // Example: province 10 with cities 101 and 102, and one district 1011
                        // under 101, gives cities [[101, 102]] and districts [[[1011], []]]. The
                        // scan rereads all cities and districts for each province, so cost grows
                        // with provinces × cities × districts.
                        tempCitiesForProvince = new ArrayList<>();
                        tempDistrictsForProvince = new ArrayList<>();
                        for (Area city : tempCities) {
                            if (province.getId() == city.getParentId()) {
                                tempCitiesForProvince.add(city);
                                tempDistrictsForCity = new ArrayList<>();
                                for (Area district : tempDistricts) {
                                    if (district.getParentId() == city.getId()) {
                                        tempDistrictsForCity.add(district);
                                    }
                                }
                                tempDistrictsForProvince.add(tempDistrictsForCity);
                            }
                        }
                        districts.add(tempDistrictsForProvince);
                        cities.add(tempCitiesForProvince);
                    }

                    areaTree.provinces = provinces;
                    areaTree.cities = cities;
                    areaTree.districts = districts;

                    areaTreeBaseModel.code = areaDataRespBaseModel.code;
                    areaTreeBaseModel.msg = areaDataRespBaseModel.msg;
                    areaTreeBaseModel.data = areaTree;
                }
                return areaTreeBaseModel;
            }
        });
    }
}
