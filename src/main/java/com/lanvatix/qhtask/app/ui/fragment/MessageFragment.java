/*
 * Inflates the message layout and nothing more: newP returns null, so there is no presenter, and
 * initView and onClick are empty.
 */
package com.lanvatix.qhtask.app.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.ui.base.BaseFragment;

public class MessageFragment extends BaseFragment implements View.OnClickListener {


    public MessageFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.moudle_fragment_message;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Takes no arguments, so the fragment carries no Bundle state.
     */
    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public void onClick(View v) {
    }


    private void initView() {
    }
}
