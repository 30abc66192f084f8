/*
 * Shows a bottom dialog with three linked wheels for picking a province, a city in that province
 * and a district in that city, then hands the chosen names to a callback. Each show call does
 * several things in turn. It inflates the layout and binds the wheels. It parses the area XML
 * asset again into a name array and two name-keyed maps. It fills the wheels and then moves them
 * to the caller's earlier choice. The three selected fields are the shared state: the wheel-update
 * methods rewrite them as the wheels move, and the confirm listener reads them when OK is tapped.
 * A single lazily created instance keeps the maps and the selection across dialogs.
 */
package com.torbevo.max.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.support.v4.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.CityEntity;
import com.torbevo.max.model.DistrictEntity;
import com.torbevo.max.model.ProvinceEntity;
import com.torbevo.max.ui.widget.wheel.WheelView;
import com.torbevo.max.ui.widget.wheel.adapter.StringArrayWheelAdapter;
import com.torbevo.max.utils.AreaXmlHandler;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 省市区3级联动选择的dialog
 */
public class CityPicker {

    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    /**
     * Province names in XML order. Index i here is item i of the province wheel, which
     * updateCityWheel relies on.
     */
    protected String[] provinceNames;
    /**
     * Maps a province name to its city names, in XML order.
     */
    ArrayMap<String, String[]> cityMap = new ArrayMap<>();
    /**
     * Maps a city name to its district names. Cities are keyed by name alone, so a city name found
     * under two provinces keeps only the districts of the one parsed last.
     */
    ArrayMap<String, String[]> districtMap = new ArrayMap<>();
    /**
     * Current selection, kept in step with the wheels and read by the confirm listener. The
     * district starts as an empty string and the other two start as null.
     */
    protected String selectedProvince;
    protected String selectedCity ;
    protected String selectedDistrict = "";

    static CityPicker instance;

    private CityPicker() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so the maps
     * and selection outlive each dialog.
     */
    public static CityPicker getInstance() {
        if (instance == null) {
            instance = new CityPicker();
        }
        return instance;
    }



    /**
     * 恢复上一次的选择，并且设置回调接口
     */
    public void show(Activity activity, String mProvince, String mCity, String mDistrict, OnCitySelectedListener listener) {
        final Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_city, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomIn);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(view);

        TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        TextView okView = (TextView) view.findViewById(R.id.tv_sure);
        // Views must be bound before listeners are added to them. Listeners are added before
        // setSelection moves the wheels, so every wheel already carries its listener when the
        // earlier choice is restored.
        bindViews(view);
        bindWheelListeners(activity);
        setSelection(activity, mProvince, mCity, mDistrict);
        // A tap outside the dialog window does not close it; the two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        okView.setOnClickListener(new CityPickerConfirmListener(this,dialog,listener));
        cancelView.setOnClickListener(new CityPickerCancelListener(this,dialog));
        dialog.setOnDismissListener(new DismissClearListener(this));
        dialog.show();
    }

    private void bindViews(View view) {
        provinceWheel = (WheelView) view.findViewById(R.id.wv_province);
        cityWheel = (WheelView) view.findViewById(R.id.wv_city);
        districtWheel = (WheelView) view.findViewById(R.id.wv_district);
    }

    private void bindWheelListeners(Activity activity) {

        provinceWheel.addChangedListener(new WheelFirstListener(this,activity));
        cityWheel.addChangedListener(new WheelSecondListener(this,activity));
        districtWheel.addChangedListener(new WheelValueListener(this));
    }

    /**
     * First it loads the data and fills the wheels with the first province, that province's first
     * city and that city's first district. Then it searches for the given names, one level at a
     * time and each level only under the matched parent. The loops do not stop at a match, so with
     * repeated names the last match wins. The selected fields are assigned here only when their
     * name matches.
     */
    private void setSelection(Activity activity, String mProvince, String mCity, String mDistrict) {
        loadCityData(activity);

        provinceWheel.setViewAdapter(new StringArrayWheelAdapter<>(activity, provinceNames));

        updateCityWheel(activity);
        updateDistrictWheel(activity);

        for (int i = 0; i < provinceNames.length; i++) {
            if (provinceNames[i].equals(mProvince)) {
                provinceWheel.setCurrentItem(i);
                selectedProvince = mProvince;
                String[] cps = cityMap.get(mProvince);
                for (int j = 0; j < cps.length; j++) {
                    if (cps[j].equals(mCity)) {
                        cityWheel.setCurrentItem(j);
                        selectedCity = mCity;
                        String[] ds = districtMap.get(mCity);
                        for (int k = 0; k < ds.length; k++) {
                            if (ds[k].equals(mDistrict)) {
                                districtWheel.setCurrentItem(k);
                                selectedDistrict = mDistrict;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the province wheel's index and makes that province the selection. It reloads the city
     * wheel with that province's cities, or with one empty entry if it has none. The city wheel is
     * then reset to index 0 and the district wheel is refreshed. For example, moving to index 2
     * selects provinceNames[2], then its first city and that city's first district.
     */
    final void updateCityWheel(Activity activity) {
        int pCurrent = provinceWheel.getCurrentItem();
        selectedProvince = provinceNames[pCurrent];

        String[] cityNames = cityMap.get(selectedProvince);
        if (cityNames == null) {
            cityNames = new String[]{""};
        }
        cityWheel.setViewAdapter(new StringArrayWheelAdapter<>(activity, cityNames));
        cityWheel.setCurrentItem(0);
        updateDistrictWheel(activity);

    }

    /**
     * Takes the city at the city wheel's index within the selected province. It loads that city's
     * districts, or one empty entry when it has none, resets the wheel to index 0 and selects the
     * first district. A city without districts therefore leaves selectedDistrict as an empty
     * string.
     */
    final void updateDistrictWheel(Activity activity) {
        int cCurrent = cityWheel.getCurrentItem();
        selectedCity = cityMap.get(selectedProvince)[cCurrent];

        String[] areas = districtMap.get(selectedCity);

        if (areas == null) {
            areas = new String[]{""};
        }
        districtWheel.setViewAdapter(new StringArrayWheelAdapter<>(activity, areas));
        districtWheel.setCurrentItem(0);
        selectedDistrict = areas[0];
    }


    /**
     * 解析省市区的XML数据
     */
    private void loadCityData(Context activity) {
        // The asset's file name comes from a string resource, and the SAX handler returns
        // provinces that hold cities that hold districts. The first province, city and district
        // become the default selection. Every province name then goes into provinceNames, its city
        // names into cityMap and each city's district names into districtMap, replacing entries
        // left by earlier calls. Example: one province A with city A1 holding D1 and D2 gives
        // provinceNames {A}, cityMap A to {A1}, districtMap A1 to {D1, D2} and the selection A,
        // A1, D1.
        AssetManager am = activity.getAssets();
        try {
            InputStream is = am.open(activity.getString(R.string.label_city_data));
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            AreaXmlHandler handler = new AreaXmlHandler();
            parser.parse(is, handler);
            is.close();

            List<ProvinceEntity> provinceList = handler.getProvinces();

            if (provinceList != null && !provinceList.isEmpty()) {
                selectedProvince = provinceList.get(0).getName();
                List<CityEntity> cityList = provinceList.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    selectedCity = cityList.get(0).getName();
                    List<DistrictEntity> districtList = cityList.get(0).getDistrictList();
                    selectedDistrict = districtList.get(0).getName();
                }

                provinceNames = new String[provinceList.size()];
                for (int i = 0; i < provinceList.size(); i++) {
                    provinceNames[i] = provinceList.get(i).getName();
                    List<CityEntity> cityList1 = provinceList.get(i).getCityList();
                    String[] cityNames = new String[cityList1.size()];
                    for (int j = 0; j < cityList1.size(); j++) {
                        cityNames[j] = cityList1.get(j).getName();
                        List<DistrictEntity> districtList = cityList1.get(j).getDistrictList();
                        String[] distrinctNameArray = new String[districtList.size()];
                        DistrictEntity[] distrinctArray = new DistrictEntity[districtList.size()];
                        for (int k = 0; k < districtList.size(); k++) {
                            DistrictEntity districtModel = new DistrictEntity(districtList.get(k).getName());
                            distrinctArray[k] = districtModel;
                            distrinctNameArray[k] = districtModel.getName();
                        }
                        districtMap.put(cityNames[j], distrinctNameArray);
                    }

                    cityMap.put(provinceList.get(i).getName(), cityNames);
                }
            }

        } catch (Throwable e) {
            // Any exception or error while opening, parsing or walking the data is printed and
            // swallowed. Fields keep whatever had been set before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Callback when the user select province, city, district.
     */
    public interface OnCitySelectedListener {
        /**
         * Callback when the user select province, city, district.
         *
         * @param province The province of selected.
         * @param city     The city of selected.
         * @param district The district of selected.
         */
        void onCitySelected(String province, String city, String district);
    }
}
