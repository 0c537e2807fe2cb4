// Stand-in for citypicker's CityPickerView (library not served here).
// Loads province/city/district names from china_city_data.json beside this class on the class
// path and shows a bottom dialog with three linked NumberPicker columns, starting at the
// configured names; confirm reports the chosen province, city and district.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CityPickerView {

    private static final String DATA_FILE = "china_city_data.json";

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private final List<ProvinceBean> provinces = new ArrayList<>();
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker districtPicker;

    public void init(Context context) {
        this.context = context;
        if (!provinces.isEmpty()) {
            return;
        }
        // Reads the JSON from the class path beside this class, while the library reads its city
        // data from its assets.
        try (InputStream in = CityPickerView.class.getResourceAsStream(DATA_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            JSONArray provinceArray = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject provinceJson = provinceArray.getJSONObject(i);
                ProvinceBean province = new ProvinceBean(provinceJson.getString("name"));
                JSONArray cityArray = provinceJson.getJSONArray("city");
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject cityJson = cityArray.getJSONObject(j);
                    CityBean city = new CityBean(cityJson.getString("name"));
                    JSONArray areaArray = cityJson.getJSONArray("area");
                    for (int k = 0; k < areaArray.length(); k++) {
                        city.getDistrictList().add(new DistrictBean(areaArray.getString(k)));
                    }
                    province.getCityList().add(city);
                }
                provinces.add(province);
            }
        } catch (Exception e) {
            throw new IllegalStateException("city data " + DATA_FILE + " not readable", e);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.parseColor(config.getTitleBackgroundColor()));
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(Color.parseColor(config.getCancelTextColor()));
        cancel.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(config.getTitle());
        title.setGravity(Gravity.CENTER);
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(Color.parseColor(config.getConfirmTextColor()));
        confirm.setPadding(padding, padding, padding, padding);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm);
        root.addView(titleBar);

        LinearLayout columns = new LinearLayout(context);
        provincePicker = newColumn(columns, config.isProvinceCyclic());
        cityPicker = newColumn(columns, config.isCityCyclic());
        districtPicker = newColumn(columns, config.isDistrictCyclic());
        root.addView(columns);

        List<String> provinceNames = new ArrayList<>();
        for (ProvinceBean province : provinces) {
            provinceNames.add(province.getName());
        }
        setValues(provincePicker, provinceNames, config.getProvince());
        fillCities(config.getCity(), config.getDistrict());
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts(null);
            }
        });

        // Shows the columns as platform NumberPickers in a bottom Dialog, while the library draws
        // its own wheel views in a pop-up window.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog here; the library's click listener also has an
                // onCancel callback, which this stub never calls.
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ProvinceBean province = provinces.get(provincePicker.getValue());
                CityBean city = province.getCityList().get(cityPicker.getValue());
                DistrictBean district = city.getDistrictList().get(districtPicker.getValue());
                if (listener != null) {
                    listener.onSelected(province, city, district);
                }
            }
        });
        dialog.show();
    }

    private NumberPicker newColumn(LinearLayout columns, boolean cyclic) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setTag(cyclic);
        columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void fillCities(String selectedCity, String selectedDistrict) {
        List<String> names = new ArrayList<>();
        for (CityBean city : provinces.get(provincePicker.getValue()).getCityList()) {
            names.add(city.getName());
        }
        setValues(cityPicker, names, selectedCity);
        fillDistricts(selectedDistrict);
    }

    private void fillDistricts(String selectedDistrict) {
        CityBean city = provinces.get(provincePicker.getValue()).getCityList().get(cityPicker.getValue());
        List<String> names = new ArrayList<>();
        for (DistrictBean district : city.getDistrictList()) {
            names.add(district.getName());
        }
        setValues(districtPicker, names, selectedDistrict);
    }

    /**
     * Shows names in the column and selects the one equal to selected, or the first.
     */
    private void setValues(NumberPicker picker, List<String> names, String selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        picker.setWrapSelectorWheel((Boolean) picker.getTag());
        int index = selected == null ? -1 : names.indexOf(selected);
        picker.setValue(Math.max(index, 0));
    }
}
