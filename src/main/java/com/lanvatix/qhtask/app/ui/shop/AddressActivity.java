/*
 * Lets the user create or edit one shipping address. When an addressId extra is present, the title
 * switches to editing and the presenter is asked to load that address; otherwise the form starts
 * blank. Clicks from the bound views reach onViewClicked, which toggles an inline region picker,
 * checks the form and sends a parameter map to the presenter's save or update call. The screen
 * returns result 200 once the success dialog is confirmed and 201 when the user goes back or
 * cancels, and the list screen uses these codes to decide whether to reload.
 */
package com.lanvatix.qhtask.app.ui.shop;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.constant.MyConstant;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.kit.Tools;
import com.lanvatix.qhtask.app.model.AddressResults;
import com.lanvatix.qhtask.app.present.AddressPresent;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.lanvatix.qhtask.app.widget.DialogAlert;
import com.droidlover.xdroidmvp.router.Router;

import java.util.HashMap;

import me.leefeng.promptlibrary.PromptDialog;

public class AddressActivity extends BaseActivity<AddressPresent> {
    /**
     * View fields are package-visible so the binding class can assign them; they stay null until
     * bound and are set back to null by unbind.
     */
    EditText eAddName;
    TextView tvTitle;
    EditText eAddMobile;
    EditText eAddDetail;
    TextView tvAddProvince;
    CheckBox cbSetDefault;
    FrameLayout frameLayout;

    /**
     * Login token read from preferences in initData and passed to each presenter call in this
     * class.
     */
    private String token;
    private PromptDialog promptDialog;
    /**
     * Null or empty means a new address; any other value selects the edit path for both loading
     * and saving.
     */
    private String addressId;
    /**
     * Created once in initData and reused, so its listener is replaced each time the picker opens.
     */
    private AddressSelector selector;


    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_add_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        promptDialog = new PromptDialog(this);
        // launch always puts this extra, and the list screen passes an empty string to create a
        // new address.
        addressId = getIntent().getStringExtra("addressId");
        tvTitle.setText(Tools.isEmpty(addressId) ? "新增收件人" : "编辑收件人");

        token = AppSetting.Initial(this).getStringPreferences("TOKEN");

        selector = new AddressSelector(this);

        if (Tools.notEmpty(addressId)) {
            getmPresenter().getAddressById(token, addressId);
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                setResult(201);
                finish();
                break;
            case R.id.tv_add_province:
                // The loading prompt is dismissed in both branches: at once when the picker is
                // already open, or inside showAddressPicker after the picker is attached.
                promptDialog.showLoading("加载中");
                // A child in frameLayout means the picker is open, so this click closes it instead
                // of attaching a second copy.
                if (frameLayout.getChildCount() > 0) {
                    frameLayout.removeAllViews();
                    promptDialog.dismiss();
                } else {
                    showAddressPicker();
                }
                break;
            case R.id.bt_add_cancel:
                setResult(201);
                finish();
                break;
            case R.id.bt_add_save:
                // 先判空操作
                if (Tools.isEmpty(eAddName.getText().toString())) {
                    showAlert("请输入收货姓名");
                    return;
                }
                // If the label still shows its placeholder text, no region was picked, and the
                // label turns red to point at it.
                if (tvAddProvince.getText().toString().equals("省、市、区、乡镇/街道")){
                    showAlert("请选择省、市、区");
                    tvAddProvince.setTextColor(getResources().getColor(R.color.red));
                    return;
                }
                if (Tools.isEmpty(eAddMobile.getText().toString())) {
                    showAlert("请输入手机号");
                    return;
                }
                if (!Tools.checkMobileNumber(eAddMobile.getText().toString())) {
                    showAlert("手机号格式不对");
                    return;
                }
                // At least three characters are needed; for example "ab" has length 2 and is
                // rejected.
                if (Tools.isEmpty(eAddDetail.getText().toString()) || eAddDetail.getText().length() < 3) {
                    showAlert("请输入详细地址");
                    return;
                }
                // 塞数据
                HashMap<String, String> params = new HashMap<>();
                params.put("contacts", eAddName.getText().toString());
                params.put("mobile", eAddMobile.getText().toString());
                params.put("province", tvAddProvince.getText().toString());
                params.put("detailed", eAddDetail.getText().toString());
                params.put("isDefault", cbSetDefault.isChecked() ? "1" : "0");
                // Only the new-address path is throttled by isFastClick; updates are not throttled
                // here.
                if (Tools.notEmpty(addressId)) {
                    // 更新操作
                    params.put("addressId",addressId);
                    getmPresenter().updateAddress(token, params);
                } else {
                    if (Tools.isFastClick()) {
                        showAlert("点击速度过快，请休息一会");
                        return;
                    }
                    getmPresenter().saveAddress(token, params);
                }
                break;
        }
    }

    /**
     * 展示地址
     */
    private void showAddressPicker() {
        bottomDialog = new BottomDialog(this);
        selector.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city, County county, Street street) {
                // 隐藏视图
                frameLayout.removeAllViews();
                // Resets the grey color in case a failed save turned the label red.
                tvAddProvince.setTextColor(Color.parseColor("#808080"));
                // With no street the label gets three space-separated names (province, city,
                // county); a street adds a fourth.
                if (null == street) {
                    tvAddProvince.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName());
                } else {
                    tvAddProvince.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName() + " " + street.getAreaName());
                }
            }
        });
        showKeyboard(false);
        frameLayout.addView(selector.getView());
        promptDialog.dismiss();
    }

    /**
     * Starts this screen for a result under RESULT_EDIT_ADDRESS, which AddressListActivity checks
     * in onActivityResult; pass an empty id to create a new address.
     */
    public static void launch(Activity activity, String addressId) {
        Router.newIntent(activity)
                .to(AddressActivity.class)
                .requestCode(MyConstant.RESULT_EDIT_ADDRESS)
                .putString("addressId", addressId)
                .launch();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void showEmpty() {

    }

    @Override
    public AddressPresent newP() {
        return new AddressPresent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void disDialog() {
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    private BottomDialog bottomDialog;

    // 地址保存成功
    public void saveSuccess(boolean isNew) {
        // The dialog only offers a confirm button, and only that tap sets result 200 and finishes,
        // so the list reloads after the user dismisses it.
        DialogAlert alert = new DialogAlert(this, 0);
        alert.setMsg(isNew ? "地址添加成功" : "地址更新成功");
        alert.setSubmitText("确定");
        alert.setOnDialogAlertClickListener(new DialogAlert.OnDialogAlertClickListener() {
            @Override
            public void onSubmitClick(DialogAlert DialogAlert) {
                setResult(200);
                finish();
            }

            @Override
            public void onCancelClick(DialogAlert DialogAlert) {
            }
        });
        alert.show();

    }

    /**
     * Fills the form from a loaded record; the stored province string goes into the label
     * unchanged, so it no longer matches the placeholder and passes the save check, and the
     * checkbox is ticked only when isDefault equals 1.
     */
    public void setAddressInfo(AddressResults.DataDTO data) {
        eAddName.setText(data.getContacts());
        eAddMobile.setText(data.getMobile());
        tvAddProvince.setText(data.getProvince());
        eAddDetail.setText(data.getDetailed());
        cbSetDefault.setChecked(data.getIsDefault() == 1);
    }
}
