/*
 * Shows the city chosen in CityPicker on UpdateMyInfoActivity's city label, and keeps the
 * province, city and district in the activity's fields.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.R;
import com.torbevo.max.service.CityPicker;

class CityPickCallback implements CityPicker.OnCitySelectedListener {

    final UpdateMyInfoActivity activity ;

    CityPickCallback(UpdateMyInfoActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onCitySelected(String province, String city, String district) {
        // When the province and city have the same name, the province is left out so the name is
        // not shown twice. For example, city "X" with district "Y" shows as "X Y".
        if (province.equals(city)) {
            activity.mCityText.setText(city + " " + district);
        } else {
            activity.mCityText.setText(activity.getString(R.string.label_user_city, province,
                    city, district));
        }
        activity.province = province ;
        activity.city = city ;
        activity.district = district ;
    }
}
