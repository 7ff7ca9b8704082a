/*
 * Feeds the category fragment with a left list of goods categories and a right, paged list of
 * goods for the chosen category. getLeftList binds the categories only when the list is non-empty.
 * getRightList requests PAGE_SIZE items of the given page for classify_id and passes the page
 * number on to the view with the data.
 */
package com.lanvatix.qhtask.app.present;

import com.lanvatix.qhtask.app.model.GoodsClassifyResults;
import com.lanvatix.qhtask.app.model.GoodsListResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.fragment.ClassFragment;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;

public class PClassPresent extends XPresent<ClassFragment> {
    public PClassPresent(ClassFragment v) {
        super(v);
    }

    protected static final int PAGE_SIZE = 10;

    public void getLeftList(){
        Api.getApiService().getGoodsClassify()
                .compose(XApi.<GoodsClassifyResults>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<GoodsClassifyResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodsClassifyResults>() {
                    @Override
                    public void onNext(GoodsClassifyResults respond) {
                        // A non-zero code does nothing. An empty list shows an error alert, and a
                        // network failure shows the error's message.
                        if (respond.getCode()==0){
                            if (!respond.getData().isEmpty()){
                                getV().bindLeftRV(respond.getData());
                            }else {
                                getV().showAlert("请求错误！");
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showAlert(error.getMessage());
                    }
                });
    }

    /**
     * With PAGE_SIZE 10, page 2 asks for the second batch of ten goods in classify_id. page
     * reaches bindRightAdapter unchanged, so the view knows which page the data belongs to. A
     * non-zero code is ignored.
     */
    public void getRightList(String token, final String classify_id, final int page){
        Api.getApiService().getGoodsList(PAGE_SIZE,page,classify_id,token)
                .compose(XApi.<GoodsListResults>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<GoodsListResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodsListResults>() {
                    @Override
                    public void onNext(GoodsListResults respond) {
                        if (respond.getCode()==0){
                            // Null records leave the view unchanged. A failure shows the
                            // empty view, whose tap reloads.
                            if (respond.getData().getRecords() != null){
                                getV().bindRightAdapter(page,respond.getData());
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setEmpty();
                    }
                });
    }
}
