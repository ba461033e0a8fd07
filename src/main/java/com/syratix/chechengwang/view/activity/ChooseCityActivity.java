/*
 * Builds a plain list of the cached cities' names, in the order of AppCache.getCityList. A tap
 * saves that city through LocationManager and returns it to the caller. Both use one Location
 * built from the city's id and name.
 */
package com.syratix.chechengwang.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syratix.chechengwang.bean.Location;
import com.syratix.chechengwang.bean.db.Area;
import com.syratix.chechengwang.cache.AppCache;
import com.syratix.chechengwang.cache.LocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cached cities. The tapped city is saved as the location and returned as "city_out".
 */
public class ChooseCityActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Final so the click listener can index it. The position of each row equals its index
        // here, because names is built from this list in the same order.
        final List<Area> cities = AppCache.getCityList();
        List<String> names = new ArrayList<>();
        for (Area city : cities) {
            names.add(city.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Area city = cities.get(position);
                // The numeric id becomes a string, so id 12 gives Location("12", name).
                Location location = new Location(String.valueOf(city.getId()), city.getName());
                // The location is saved before the result is set. The app's stored location is
                // therefore already updated when the caller reads "city_out".
                LocationManager.setLocation(location);
                setResult(RESULT_OK, new Intent().putExtra("city_out", location));
                finish();
            }
        });
        setContentView(list);
    }
}
