/*
 * Base for the app's fragments, with the same saved-user lookup, alert and network-error tip
 * helpers as the activity base, shown through the fragment's context. EventBus registration is
 * tied to the fragment's view instead of the whole fragment: it registers in onActivityCreated and
 * unregisters in onDestroyView. So events are only delivered while a view exists, and registration
 * comes back when the view is recreated.
 */
package com.lanvatix.qhtask.app.ui.base;

import android.os.Bundle;

import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.model.UserEntity;
import com.lanvatix.qhtask.app.widget.AlertView;
import com.droidlover.xdroidmvp.mvp.IPresent;
import com.droidlover.xdroidmvp.mvp.XFragment;
import com.droidlover.xdroidmvp.net.NetError;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<P extends IPresent> extends XFragment<P> {
    /**
     * Gives null unless TOKEN and USER_INFO are both stored and non-empty and the JSON parses.
     * Parse errors are printed, not thrown.
     */
    public UserEntity getUserInfo() {
        String tk = AppSetting.Initial(context).getStringPreferences("TOKEN");
        UserEntity user = null;

        if ((tk != null) && !(AppSetting.Initial(context).getStringPreferences("TOKEN")).equals("")) {
            try {
                String json = AppSetting.Initial(context).getStringPreferences("USER_INFO");
                if ((json != null) && !json.equals("")) {
                    Gson gson = new Gson();
                    user = gson.fromJson(json, UserEntity.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return user;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The isRegistered check keeps a repeated onActivityCreated from registering twice.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This is the counterpart of the registration above. It runs after super.onDestroyView and
        // only when useEventBus is true.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void showError(NetError e) {
        if (e == null) return;
        int errorType = e.getType();
        // Tips exist only for types 0, 1, 2 and 5; other types and null show nothing.
        switch (errorType) {
            case 0:
                AlertView.showTip(context, "数据解析异常！");
                break;
            case 1:
                AlertView.showTip(context, "网络无连接！");
                break;
            case 2:
                AlertView.showTip(context, "用户验证过期或它已在端登录");
                break;
            case 5:
                AlertView.showTip(context, "服务器繁忙！");
                break;
        }
    }

    public void showAlert(String mess) {
        AlertView.showTip(context, mess);
    }
}
