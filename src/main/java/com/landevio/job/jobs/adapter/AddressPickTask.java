/*
 * Runs in two phases. doInBackground parses the region asset on a worker thread into three
 * parallel lists and finds the starting indexes. onPostExecute then builds a LinkagePicker over
 * those lists on the UI thread and reports the pick through Callback. The lists and indexes are
 * filled in the first phase and only read in the second. The hide flags and the callback are read
 * only in onPostExecute and in the picker's callbacks.
 */
package com.landevio.job.jobs.adapter;

import android.app.Activity;
import android.os.AsyncTask;

import com.landevio.job.utils.FileUtil;
import com.landevio.job.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.LinkagePicker;

/**
 * Loads the region asset in the background, then shows a province / city / county picker opened
 * on the names given to execute (province, city, county; unknown names open on the first entry).
 * With setHideProvince(true) only the given province's cities and counties are offered; with
 * setHideCounty(true) the county is not asked and comes back null.
 */
public class AddressPickTask extends AsyncTask<String, Void, Boolean> {
    /**
     * The asset is read through FileUtil.readTxtFromAsset; the shape of its JSON is shown in
     * doInBackground.
     */
    private static final String REGION_ASSET = "region.json";

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity mActivity;
    private Callback mCallback;
    private boolean mHideProvince;
    private boolean mHideCounty;
    /**
     * These three lists run in parallel: mCities.get(p) holds the cities of mProvinces.get(p), and
     * mCounties.get(p).get(c) holds the counties of that city, so one pair of picker indexes
     * addresses all three lists.
     */
    private final List<String> mProvinces = new ArrayList<>();
    private final List<List<String>> mCities = new ArrayList<>();
    private final List<List<List<String>>> mCounties = new ArrayList<>();
    /**
     * The starting selection that indexOf finds; each index is 0 when its name is missing.
     */
    private int mProvinceIndex;
    private int mCityIndex;
    private int mCountyIndex;

    public AddressPickTask(Activity activity) {
        mActivity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        mHideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        mHideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Any JSONException aborts the whole load and returns false, including one raised by a missing
     * "name", "city" or "area" key, so a partly filled list never reaches the picker.
     */
    @Override
    protected Boolean doInBackground(String... names) {
        try {
            // [{"name":province, "city":[{"name":city, "area":[county, ...]}, ...]}, ...]
            JSONArray provinces = new JSONArray(FileUtil.readTxtFromAsset(mActivity, REGION_ASSET));
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                mProvinces.add(province.getString("name"));
                JSONArray cities = province.getJSONArray("city");
                List<String> cityNames = new ArrayList<>();
                List<List<String>> countyNames = new ArrayList<>();
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject city = cities.getJSONObject(j);
                    cityNames.add(city.getString("name"));
                    JSONArray areas = city.getJSONArray("area");
                    List<String> areaNames = new ArrayList<>();
                    for (int k = 0; k < areas.length(); k++) {
                        areaNames.add(areas.getString(k));
                    }
                    countyNames.add(areaNames);
                }
                mCities.add(cityNames);
                mCounties.add(countyNames);
            }
        } catch (JSONException e) {
            LogUtils.LOGE(LogUtils.makeLogTag(AddressPickTask.class), e.toString());
            return false;
        }
        // An empty array would put mCities.get(0) below out of range, so an empty array also
        // counts as a failure.
        if (mProvinces.isEmpty()) {
            return false;
        }
        // The indexes are looked up in this order because each list depends on the choice before
        // it. For example, names {"A","B"} finds A among the provinces, then B among A's cities,
        // and with no third name the county index is 0.
        mProvinceIndex = indexOf(mProvinces, names, 0);
        mCityIndex = indexOf(mCities.get(mProvinceIndex), names, 1);
        mCountyIndex = indexOf(mCounties.get(mProvinceIndex).get(mCityIndex), names, 2);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean loaded) {
        // On failure the callback is told, and no picker with empty columns is shown.
        if (!loaded) {
            mCallback.onAddressInitFailed();
            return;
        }
        LinkagePicker picker = new LinkagePicker(mActivity, new LinkagePicker.DataProvider() {
            @Override
            public boolean isOnlyTwo() {
                // Hiding either level leaves two columns: cities and counties when the province is
                // fixed, or provinces and cities when the county is dropped.
                return mHideProvince || mHideCounty;
            }

            @Override
            public List<String> provideFirstData() {
                // With the province hidden, each column moves down one level: the first column
                // lists the fixed province's cities and the second lists the chosen city's
                // counties.
                return mHideProvince ? mCities.get(mProvinceIndex) : mProvinces;
            }

            @Override
            public List<String> provideSecondData(int firstIndex) {
                return mHideProvince ? mCounties.get(mProvinceIndex).get(firstIndex) : mCities.get(firstIndex);
            }

            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                // Here firstIndex and secondIndex are a province position and a city position,
                // which holds when neither level is hidden.
                return mCounties.get(firstIndex).get(secondIndex);
            }
        });
        // The selected indexes must follow the same column order as the data. For example, with
        // the province hidden, the city index comes first and the county index second.
        if (mHideProvince) {
            picker.setSelectedIndex(mCityIndex, mCountyIndex);
        } else if (mHideCounty) {
            picker.setSelectedIndex(mProvinceIndex, mCityIndex);
        } else {
            picker.setSelectedIndex(mProvinceIndex, mCityIndex, mCountyIndex);
        }
        picker.setOnLinkageListener(new LinkagePicker.OnLinkageListener() {
            @Override
            public void onPicked(String first, String second, String third) {
                Province province = new Province();
                province.setAreaName(mHideProvince ? mProvinces.get(mProvinceIndex) : first);
                City city = new City();
                city.setAreaName(mHideProvince ? first : second);
                // county stays null when that level was hidden, so callers must accept a null
                // third argument.
                County county = null;
                if (!mHideCounty) {
                    county = new County();
                    county.setAreaName(mHideProvince ? second : third);
                }
                mCallback.onAddressPicked(province, city, county);
            }
        });
        picker.show();
    }

    /**
     * Position of names[which] in list, or 0 when it is absent.
     */
    private static int indexOf(List<String> list, String[] names, int which) {
        // A names array shorter than which + 1 counts as absent. For example, indexOf(list, {"X"},
        // 2) gives 0 without searching the list.
        int index = names.length > which ? list.indexOf(names[which]) : -1;
        return Math.max(index, 0);
    }
}
