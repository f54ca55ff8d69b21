/*
 * initView keeps one AddressBean for the whole screen: the edited one from the intent, or a new
 * empty one. Both the region picker and save write into that same bean. loadRegions must fill the
 * three region lists before setPicker is called, because the picker reads them only by position.
 * save sends the bean to the add or the update endpoint and hands back the server's answer rather
 * than the edited bean.
 */
package com.jaltelio.posintsmall.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.jaltelio.posintsmall.BaseActivity;
import com.jaltelio.posintsmall.R;
import com.jaltelio.posintsmall.api;
import com.jaltelio.posintsmall.callback.DialogCallback;
import com.jaltelio.posintsmall.event.RefreshAddressEvent;
import com.jaltelio.posintsmall.model.AddressBean;
import com.jaltelio.posintsmall.model.BaseResponse;
import com.jaltelio.posintsmall.util.GetJsonDataUtil;
import com.jaltelio.posintsmall.util.PosintsMallConstants;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds an address, or edits the one passed as "address": name, phone, region (province, city and
 * county picked from the asset region.json), detail and the default flag. The saved address goes
 * back as "result" with result code 3, and a RefreshAddressEvent is posted.
 */
public class EditAddressActivity extends BaseActivity {
    private EditText etName, etPhone, etDetail;
    private TextView tvRegion;
    private CheckBox cbDefault;
    private AddressBean address;
    /**
     * These three lists are kept in step by loadRegions: index i means the same province in all
     * three, and index j inside cities.get(i) means the same city as counties.get(i).get(j).
     */
    private final List<String> provinces = new ArrayList<>();
    private final List<List<String>> cities = new ArrayList<>();
    private final List<List<List<String>>> counties = new ArrayList<>();
    private OptionsPickerView<String> regionPicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void initView() {
        // Null means a new address; a non-null one is edited in place and keeps its id, and that
        // id later makes save call the update endpoint.
        address = getIntent().getParcelableExtra("address");
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        tvRegion = findViewById(R.id.tv_region);
        etDetail = findViewById(R.id.et_detail);
        cbDefault = findViewById(R.id.cb_default);
        TextView title = findViewById(R.id.tv_title);
        if (address == null) {
            title.setText("新增收货地址");
            address = new AddressBean();
        } else {
            title.setText("编辑收货地址");
            etName.setText(address.getUserName());
            etPhone.setText(address.getMobile());
            // The three names are joined with no separator, so the label shows province, city and
            // county run together as one string.
            tvRegion.setText(address.getProvinceName() + address.getCityName() + address.getCountyName());
            etDetail.setText(address.getDetailInfo());
            // The flag is an int: 1 ticks the box, and any other value leaves it clear.
            cbDefault.setChecked(address.getIsDefault() == 1);
        }
        // This has to run before setPicker below, which takes the lists as they stand at that
        // moment.
        loadRegions();
        regionPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 to options3 are the picked wheel positions. For example, (2, 0, 5)
                // takes province 2, that province's first city and that city's sixth county, each
                // read from the lists loadRegions built.
                address.setProvinceName(provinces.get(options1));
                address.setCityName(cities.get(options1).get(options2));
                address.setCountyName(counties.get(options1).get(options2).get(options3));
                tvRegion.setText(address.getProvinceName() + address.getCityName() + address.getCountyName());
            }
        }).build();
        // Given all three lists, the wheels are linked: the city wheel shows cities.get(options1),
        // and the county wheel shows counties.get(options1).get(options2).
        regionPicker.setPicker(provinces, cities, counties);
        tvRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regionPicker.show(v);
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /** region.json: [{"name": province, "city": [{"name": city, "area": [county, …]}, …]}, …]. */
    private void loadRegions() {
        // The asset is read as text and walked one province at a time; a missing "name", "city" or
        // "area" key makes this loop throw while the screen is still being built.
        for (JsonElement p : JsonParser.parseString(new GetJsonDataUtil().getJson(this, "region.json")).getAsJsonArray()) {
            JsonObject province = p.getAsJsonObject();
            provinces.add(province.get("name").getAsString());
            List<String> cityNames = new ArrayList<>();
            List<List<String>> countyNames = new ArrayList<>();
            for (JsonElement c : province.getAsJsonArray("city")) {
                cityNames.add(c.getAsJsonObject().get("name").getAsString());
                List<String> areas = new ArrayList<>();
                for (JsonElement a : c.getAsJsonObject().getAsJsonArray("area")) {
                    areas.add(a.getAsString());
                }
                // A city with an empty "area" array still gets an empty list, so the city and
                // county indexes stay aligned.
                countyNames.add(areas);
            }
            cities.add(cityNames);
            counties.add(countyNames);
        }
    }

    private void save() {
        // Values are trimmed but not checked here, so empty name, phone or detail strings go into
        // the request as they are.
        address.setUserName(etName.getText().toString().trim());
        address.setMobile(etPhone.getText().toString().trim());
        address.setDetailInfo(etDetail.getText().toString().trim());
        address.setIsDefault(cbDefault.isChecked() ? 1 : 0);
        // Gson serialises the whole bean, so the body also carries the region names set by the
        // picker and the id of an edited address.
        RequestBody body = RequestBody.create(PosintsMallConstants.JSON, new Gson().toJson(address));
        // A null or empty id marks a new address and goes to ADD_ADDRESS; any other id goes to
        // UPDATE_ADDRESS.
        OkGo.<BaseResponse<AddressBean>>post(TextUtils.isEmpty(address.getId()) ? api.ADD_ADDRESS : api.UPDATE_ADDRESS)
                .headers("X-Access-Token", spUtil.getStringValue("Token"))
                .upRequestBody(body)
                .execute(new DialogCallback<BaseResponse<AddressBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<AddressBean>> response) {
                        // The event lets other screens reload their address lists; the caller then
                        // receives the address from the server's answer, not the bean edited here.
                        EventBus.getDefault().post(new RefreshAddressEvent());
                        setResult(3, new Intent().putExtra("result", response.body().result));
                        finish();
                    }
                });
    }
}
