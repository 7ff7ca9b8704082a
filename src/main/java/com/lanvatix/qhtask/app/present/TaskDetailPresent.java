/*
 * Loads task-child records for TaskDetailActivity through two endpoints that return the same
 * TaskChildDetailResults shape. One binds the full detail to the view, while the other takes only
 * the linked order id and reports it through getSuccess. Both treat code 0 as success and show the
 * server message otherwise. Both close the loading dialog on every outcome, network failure
 * included.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.model.TaskChildDetailResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.main.TaskDetailActivity;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;

public class TaskDetailPresent extends XPresent<TaskDetailActivity> {

    public TaskDetailPresent(TaskDetailActivity v) {
        super(v);
    }

    /**
     * Binds the response's data payload to the view on success.
     */
    public void getTaskChildDetail(String token, String taskChildId) {
        Api.getApiService().getTaskChildDetail(token, taskChildId).compose(XApi.<TaskChildDetailResults>getApiTransformer())
                .compose(XApi.<TaskChildDetailResults>getScheduler())
                .compose(getV().<TaskChildDetailResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<TaskChildDetailResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        // The error is shown before the dialog is dismissed, so the user is never
                        // left with the spinner after a failure.
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(TaskChildDetailResults taskChildDetailResult) {
                        if (taskChildDetailResult.getCode() == 0) {
                            getV().bindData(taskChildDetailResult.getData());
                        } else {
                            getV().showAlert(taskChildDetailResult.getMsg());
                        }
                        getV().disDialog();
                    }
                });
    }

    /**
     * Calls the getTaskChild endpoint, unlike getTaskChildDetail, and uses only the order id from
     * its data.
     */
    public void getTask(String token, String taskChildId) {
        Api.getApiService().getTaskChild(token, taskChildId).compose(XApi.<TaskChildDetailResults>getApiTransformer())
                .compose(XApi.<TaskChildDetailResults>getScheduler())
                .compose(getV().<TaskChildDetailResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<TaskChildDetailResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(TaskChildDetailResults taskChildDetailResult) {
                        if (taskChildDetailResult.getCode() == 0) {
                            // A null order id is replaced with an empty string, so getSuccess
                            // always receives a non-null value and the view must read "" as no
                            // linked order.
                            if (taskChildDetailResult.getData().getOrderId() != null) {
                                getV().getSuccess(taskChildDetailResult.getData().getOrderId());
                            } else
                                getV().getSuccess("");
                        } else {
                            getV().showAlert(taskChildDetailResult.getMsg());
                        }
                        // Closed after both the success and the alert branch.
                        getV().disDialog();
                    }
                });
    }

}
