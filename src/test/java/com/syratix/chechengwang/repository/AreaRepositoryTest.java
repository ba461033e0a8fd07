/*
 * Checks how AreaRepository keeps the area data versioned and cached. The app start fetches every
 * area and fills both AppCache and AreaVersionStore, and each test first waits for that fetch. A
 * fetch at the current version returns an empty list. Areas added on the server at a higher
 * version are merged into the sorted city list, and the stored version is raised. When the city
 * cache is empty, everything is fetched again and built into a tree whose province, city and
 * district lists line up by index.
 */
package com.syratix.chechengwang.repository;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syratix.chechengwang.TestSupport;
import com.syratix.chechengwang.bean.db.Area;
import com.syratix.chechengwang.bean.response.AreaDataResp;
import com.syratix.chechengwang.cache.AppCache;
import com.syratix.chechengwang.cache.AreaVersionStore;
import com.syratix.chechengwang.network.BaseModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AreaRepositoryTest {
    private ApiServer server;

    @BeforeClass
    public static void serve() throws Exception {
        TestSupport.server();
    }

    /** Waits for the app start's own area fetch, which fills both caches. */
    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // Both tests assume the state left by the start-up fetch: version 3 and five cities.
        TestSupport.await(() -> AppCache.getAreaInfo() != null);
    }

    private static String names(List<Area> areas) {
        StringBuilder sb = new StringBuilder();
        for (Area area : areas) {
            sb.append(area.getName()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void olderVersionRefetchesAllAreasAndKeepsSortedCities() {
        AreaRepository repository = new AreaRepository();
        assertEquals(3, AreaVersionStore.getAreaVersion());
        // Cities come sorted by first letter: B, G, H, N, S.
        assertEquals("北京 广州 杭州 宁波 深圳", names(AppCache.getCityList()));

        // Asking at the stored version 3 returns no areas and changes neither the version nor the
        // five cached cities.
        BaseModel<AreaDataResp> same = repository.fetchAreas().toBlocking().single();
        assertTrue(same.data.getAreas().isEmpty());
        assertEquals(3, AreaVersionStore.getAreaVersion());
        assertEquals(5, AppCache.getCityList().size());

        // Adds two cities under province 3 and one district under city 303, all at version 4,
        // directly to the server's data.
        for (String json : new String[]{"{id:304,name:'温州',parentId:3,type:2,firstLetter:'W',version:4}",
                "{id:303,name:'湖州',parentId:3,type:2,firstLetter:'H',version:4}",
                "{id:30301,name:'吴兴区',parentId:303,type:3,firstLetter:'W',version:4}"}) {
            server.data.getAsJsonArray("areas").add(JsonParser.parseString(json));
        }
        // The newer areas are merged into the city list; only type-2 entries count as cities, so
        // the district 30301 is left out and seven names remain.
        BaseModel<List<Area>> cities = repository.fetchCachedAreas().toBlocking().single();
        assertEquals("200", cities.code);
        // 湖州 (H) sorts after 杭州 (H) and 温州 (W) goes last, which keeps the first-letter order.
        assertEquals("北京 广州 杭州 湖州 宁波 深圳 温州", names(cities.data));
        assertEquals(4, AreaVersionStore.getAreaVersion());
    }

    @Test
    public void emptyCityCacheRefetchesAllAsAlignedTree() {
        // An empty city list forces the full refetch that builds the tree.
        AppCache.setCityList(new ArrayList<Area>());
        AreaRepository.AreaTree tree = new AreaRepository().fetchAreaTree().toBlocking().single().data;
        // cities.get(i) belongs to provinces.get(i), and districts.get(i).get(j) belongs to
        // cities.get(i).get(j).
        assertEquals("广东 北京 浙江", names(tree.provinces));
        assertEquals(3, tree.cities.size());
        assertEquals(3, tree.districts.size());
        assertEquals("广州 深圳", names(tree.cities.get(0)));
        assertEquals("天河区 越秀区", names(tree.districts.get(0).get(0)));
        assertEquals("南山区", names(tree.districts.get(0).get(1)));
        assertEquals("杭州 宁波", names(tree.cities.get(2)));
        // 宁波 has no districts, but it still gets an empty list so that the indexes stay aligned.
        assertEquals(2, tree.districts.get(2).size());
        assertTrue(tree.districts.get(2).get(1).isEmpty());
        // The refetch also puts the five cities back into AppCache.
        assertEquals(5, AppCache.getCityList().size());
    }
}
