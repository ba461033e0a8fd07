/*
 * Drives CarSeriesActivity under Robolectric against the ApiServer. It checks the series header,
 * the sale tabs, the compare and favourite buttons, the city menu, the links to other screens and
 * the error page with retry. The open helper starts the screen for an id, waits until the content
 * view shows and then idles the main looper, so that posted layout and adapter work has run. Taps
 * go through the RecyclerView as real touch events, so the list's item and child click handling is
 * what gets tested. Other screens are checked through the intents the activity starts, and results
 * are fed back with receiveResult.
 */
package com.syratix.chechengwang.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.syratix.chechengwang.R;
import com.syratix.chechengwang.TestSupport;
import com.syratix.chechengwang.bean.CarModel;
import com.syratix.chechengwang.cache.AppCache;
import com.syratix.chechengwang.cache.LocationManager;
import com.syratix.chechengwang.view.adapter.CarModelAdapter;
import com.syratix.chechengwang.widget.FlowLayout;
import com.syratix.chechengwang.widget.ShareAlertView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import apiserver.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarSeriesActivityTest {
    private ApiServer server;

    /** The API stand-in must run before the app starts, which is before @Before. */
    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    /** The series screen for the id, once its content shows. */
    private CarSeriesActivity open(String id) throws Exception {
        // setup() runs create, start and resume, and the series data then loads in the background.
        final CarSeriesActivity a = Robolectric.buildActivity(CarSeriesActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        // The content view shows only after the data has arrived; until then the progress or error
        // view is visible.
        TestSupport.await(() -> a.findViewById(R.id.activity_car_series).isShown());
        idle();
        return a;
    }

    private static void idle() {
        // Runs the main looper for 100 ms of virtual time, so delayed posts run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the child view of row `row` in the model list, as a finger would. */
    private static void tap(CarSeriesActivity a, int row, int childId) {
        RecyclerView rv = a.rvCarModel;
        View target = rv.getChildAt(row);
        target = childId == 0 ? target : target.findViewById(childId);
        Rect r = new Rect();
        target.getDrawingRect(r);
        // Converts the target's rect into the RecyclerView's coordinates, so the events hit its
        // centre.
        rv.offsetDescendantRectToMyCoords(target, r);
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        // A down and an up 10 ms apart at the same point count as a click.
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        idle();
    }

    private static String modelName(CarSeriesActivity a, int position) {
        // Reads the name from the adapter, not from the views, so it works for any position.
        return ((CarModel) ((CarModelAdapter) a.rvCarModel.getAdapter()).getItem(position)).getName();
    }

    @Test
    public void showsTheSeriesFromTheServer() throws Exception {
        CarSeriesActivity a = open("1001");
        assertEquals("朗逸", text(a, R.id.tv_car_series_name));
        assertEquals("厂商指导价：12.98-14.58万", text(a, R.id.tv_price_guide));
        assertEquals("紧凑型车/三厢", text(a, R.id.tv_car_model));
        FlowLayout tags = a.findViewById(R.id.rl_tags);
        // One tag view for each tag of the series, with the count in brackets.
        assertEquals(3, tags.getChildCount());
        assertEquals("油耗低(128)", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals(2, a.rvCarModel.getAdapter().getItemCount());
        assertEquals("2024款 1.5T 舒适版", modelName(a, 0));
        // The on-sale tab is selected when the screen opens.
        assertTrue(a.rbOnSale.isChecked());
    }

    @Test
    public void tabsSwitchModelsAndCompareAddsOnce() throws Exception {
        CarSeriesActivity a = open("1001");
        a.rbOutSale.performClick();
        assertEquals(1, a.rvCarModel.getAdapter().getItemCount());
        // The out-of-sale tab lists only the 2019 model.
        assertEquals("2019款 1.6L 自动版", modelName(a, 0));
        a.rbOnSale.performClick();
        idle();
        tap(a, 1, R.id.iv_compare);
        assertEquals(1, a.compareView.getNum());
        // After a model is added, its compare button's tag turns FALSE, so the second tap on row 1
        // below adds nothing; the count of two comes from row 0.
        assertEquals(Boolean.FALSE, a.rvCarModel.getChildAt(1).findViewById(R.id.iv_compare).getTag());
        tap(a, 1, R.id.iv_compare);
        tap(a, 0, R.id.iv_compare);
        assertEquals(2, a.compareView.getNum());
        // The compare list is in the database: a new screen counts it too.
        CarSeriesActivity again = open("1002");
        TestSupport.await(() -> again.compareView.getNum() == 2);
    }

    @Test
    public void favouriteNeedsLoginThenTogglesOnTheServer() throws Exception {
        CarSeriesActivity a = open("1001");
        // With nobody logged in, the tap starts LoginActivity for a result.
        a.favoriteView.performClick();
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        ((TextView) l.findViewById(R.id.et_name)).setText("tom");
        l.findViewById(R.id.btn_login).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(l).getResultCode());
        // Passing the login result back lets the screen continue as logged in.
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, null);
        idle();

        a.favoriteView.performClick();
        JsonArray[] tom = new JsonArray[1];
        // The array is refilled on every poll, because the "tom" entry only appears once the
        // server has stored the first favour.
        TestSupport.await(() -> (tom[0] = server.data.getAsJsonObject("favours").getAsJsonArray("tom")) != null
                && tom[0].size() == 1);
        assertEquals("1001", tom[0].get(0).getAsJsonObject().get("colId").getAsString());
        assertSame(a.selectedFavoriteIcon, a.favoriteView.getDrawable());
        // A new screen reads the state from the server; a tap there removes it.
        CarSeriesActivity b = open("1001");
        // The new screen asks the server for the state, so the selected icon appears after that
        // answer arrives.
        TestSupport.await(() -> b.favoriteView.getDrawable() == b.selectedFavoriteIcon);
        b.favoriteView.performClick();
        TestSupport.await(() -> tom[0].size() == 0);
        assertSame(b.normalFavoriteIcon, b.favoriteView.getDrawable());
    }

    @Test
    public void cityMenuOpensTheCityListAndShowsTheChosenCity() throws Exception {
        // The city chooser lists AppCache's cities, so the start-up area fetch must have finished.
        TestSupport.await(() -> !AppCache.getCityList().isEmpty());
        CarSeriesActivity a = open("1001");
        // The right menu holds compare, favourite, share and the city label, in that order.
        TextView label = (TextView) ((ViewGroup) a.compareView.getParent()).getChildAt(3);
        assertEquals("定位", label.getText().toString());
        label.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The city chooser is started for a result with request code 123.
        assertEquals(123, pick.requestCode);
        ChooseCityActivity c = Robolectric.buildActivity(ChooseCityActivity.class, pick.intent).setup().get();
        // The chooser's list is the first child of its content view.
        ListView list = (ListView) ((ViewGroup) c.findViewById(android.R.id.content)).getChildAt(0);
        String name = AppCache.getCityList().get(1).getName();
        assertEquals(name, list.getItemAtPosition(1));
        list.performItemClick(null, 1, 0);
        // Feeding the chooser's result back updates the label, and the chosen city also reaches
        // LocationManager.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        assertEquals(name, label.getText().toString());
        assertEquals(name, LocationManager.getLocation().getName());
    }

    private static void assertOpened(Activity a, Class<?> screen, String key, String value) {
        // Checks the started screen and one extra; extras are compared as strings, so numeric
        // values match too.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(value, String.valueOf(next.getExtras().get(key)));
        idle();
    }

    @Test
    public void linksOpenTheirScreensWithTheSeriesAndBackLeaves() throws Exception {
        CarSeriesActivity a = open("1001");
        a.tvConfig.performClick();
        assertOpened(a, CompareActivity.class, "series_ids", "1001");
        a.tvPicture.performClick();
        assertOpened(a, CarImageActivity.class, "SERIES_ID", "1001");
        a.tvAgency.performClick();
        assertOpened(a, CarSeriesAgencyActivity.class, "PARAMS_CAR_SERIES_ID", "1001");
        a.tvEvaluate.performClick();
        assertOpened(a, WordOfMouthActivity.class, "PARAM_CARSERIES_ID", "1001");
        a.tvInformation.performClick();
        assertOpened(a, NewsActivity.class, "PARAM_CARSERIES_ID", "1001");
        a.btnTopAsk.performClick();
        assertOpened(a, LowestPricesActivity.class, "CARSERIES_ID", "1001");
        // Row 1 is model 10012; its ask and calc buttons pass the model id, whereas the header
        // links above pass the series id.
        tap(a, 1, R.id.btn_ask);
        assertOpened(a, LowestPricesActivity.class, "CARS_MODEL_ID", "10012");
        tap(a, 1, R.id.iv_calc);
        assertOpened(a, LoanCalcActivity.class, "PARAM_CAR_MODEL_ID", "10012");
        // A tap on the row itself opens the model screen for the first model, 10011.
        tap(a, 0, 0);
        assertOpened(a, CarModelActivity.class, "id", "10011");
        // The coming model has no price, so its ask button does nothing.
        a.rbComeSale.performClick();
        idle();
        tap(a, 0, R.id.btn_ask);
        // No screen was started.
        assertNull(shadowOf(a).getNextStartedActivity());
        a.onBackPressed();
        // Back finishes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void unknownSeriesShowsTheErrorPageWhoseRetryAsksAgain() throws Exception {
        // The server has no series 7777, so the load fails and the error page shows instead of the
        // content.
        final CarSeriesActivity a = Robolectric.buildActivity(CarSeriesActivity.class,
                new Intent().putExtra("id", "7777")).setup().get();
        TestSupport.await(() -> a.findViewById(R.id.progress_error).isShown());
        assertFalse(a.findViewById(R.id.activity_car_series).isShown());
        // Copies series 1002 under 7777, so the retry succeeds with 1002's data.
        server.data.getAsJsonObject("series").add("7777", server.data.getAsJsonObject("series").get("1002"));
        a.findViewById(R.id.progress_error).performClick();
        TestSupport.await(() -> a.findViewById(R.id.activity_car_series).isShown());
        assertEquals("途观L", text(a, R.id.tv_car_series_name));
        // That series has no tags, so the tag row is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_tags).getVisibility());
    }

    @Test
    public void shareButtonOpensTheShareDialog() throws Exception {
        CarSeriesActivity a = open("1001");
        a.shareView.performClick();
        idle();
        // The share dialog is a fragment added under the tag "share".
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("share") instanceof ShareAlertView);
    }
}
