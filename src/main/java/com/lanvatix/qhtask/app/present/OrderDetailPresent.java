/*
 * Drives the order detail screen through five calls: load an order, upload an image file, submit
 * an order with a file URL, submit one without it, and load the child task detail. Each call takes
 * the shared API service request and composes the API transformer, the scheduler and the view's
 * lifecycle binding before reporting to OrderDetailActivity. Results are judged by a numeric code
 * where 0 means success, except upload, which checks errno. The presenter holds no fields, so the
 * calls share no state and need no set order.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.model.BaseResults;
import com.lanvatix.qhtask.app.model.OrderDetailResults;
import com.lanvatix.qhtask.app.model.TaskChildDetailResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.main.OrderDetailActivity;
import com.droidlover.xdroidmvp.log.XLog;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OrderDetailPresent extends XPresent<OrderDetailActivity> {
    public OrderDetailPresent(OrderDetailActivity v) {
        super(v);
    }

    /**
     * disDialog runs after both onNext branches and on failure. Of the calls in this class, only
     * this one closes the dialog.
     */
    public void getOrderDetail(String token,String id){
        Api.getApiService().getOrderDetail(token,id).compose(XApi.<OrderDetailResults>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<OrderDetailResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderDetailResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(OrderDetailResults orderDetailResults) {
                        if (orderDetailResults.getCode()==0){
                            getV().bindData(orderDetailResults.getData());
                        }else {
                            getV().showAlert(orderDetailResults.getMsg());
                        }
                        getV().disDialog();
                    }
                });
    }

    /**
     * Sends the file as a single multipart part named "file", with the file's own name as the
     * filename and a generic image media type. OkHttp reads the file content when the request body
     * is written, not when the body is created here.
     */
    public void upload(File file) {
        RequestBody imgFile = RequestBody.create(
                MediaType.parse("image/*"),file);

        MultipartBody.Part filedata =
                MultipartBody.Part.createFormData("file", file.getName(), imgFile);

        Api.getApiService().upload(filedata).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    protected void onStart() {
                        // onStart fires when the subscription begins, so the upload notice appears
                        // before the response arrives. The super call keeps the base subscriber's
                        // own start handling.
                        super.onStart();
                        getV().showAlert("开始上传");
                    }

                    @Override
                    public void onNext(BaseResults baseResults) {
                        // This response is judged by errno and getMessage, while the other calls
                        // here read getCode and getMsg, though all of them use BaseResults.
                        if (baseResults.getErrno()==0){
                            XLog.e("P -> "+baseResults.getData().getUrl());
                            // The URL reaches uploadSuccess before the success alert. A non-zero
                            // errno only shows the server message and never calls uploadSuccess.
                            getV().uploadSuccess(baseResults.getData().getUrl());
                            getV().showAlert("上传成功");
                        }else {
                            getV().showAlert(baseResults.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Posts a JSON object with keys orderId, fileUrl and orderRemark, taken from task_id,
     * file_path and reply_desc, and passes authorization as the call's first argument. For
     * example, "12", "a.png" and "done" give orderId "12", fileUrl "a.png" and orderRemark "done".
     * The key order in the text may vary, since HashMap keeps no fixed order.
     */
    public void submitOrder(String authorization, String task_id, String file_path , String reply_desc) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("orderId",task_id);
        data.put("fileUrl", file_path);
        data.put("orderRemark", reply_desc);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(data));
        Api.getApiService().submitOrder(authorization,body).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseResults baseResults) {
                        if (baseResults.getCode()==0){
                            // On code 0 the view is told through getSuccess. Any other code only
                            // shows the server message, and a network failure only shows the
                            // error, so neither path closes a dialog.
                            getV().getSuccess();
                        }else {
                            getV().showAlert(baseResults.getMsg());
                        }
                    }
                });

    }

    /**
     * Builds the same JSON post as submitOrder without a fileUrl key and sends it to a different
     * endpoint. Success and failure are handled the same way.
     */
    public void submitFileOrder(String authorization, String task_id, String reply_desc) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("orderId",task_id);
        data.put("orderRemark", reply_desc);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(data));
        Api.getApiService().submitFileOrder(authorization,body).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseResults baseResults) {
                        if (baseResults.getCode()==0){
                            getV().getSuccess();
                        }else {
                            getV().showAlert(baseResults.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads the child task for task_id and passes its data to setResults. A non-zero code shows
     * the server message and binds nothing.
     */
    public void getTaskDetail(String authorization, String task_id) {
        Api.getApiService().getTaskChildDetail(authorization,task_id).compose(XApi.<TaskChildDetailResults>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<TaskChildDetailResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<TaskChildDetailResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(TaskChildDetailResults taskChildDetailResults) {
                        if (taskChildDetailResults.getCode()==0){
                            getV().setResults(taskChildDetailResults.getData());
                        }else {
                            getV().showAlert(taskChildDetailResults.getMsg());
                        }
                    }
                });
    }
}
