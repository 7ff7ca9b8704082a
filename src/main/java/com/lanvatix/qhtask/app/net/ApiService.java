/*
 * Declares the HTTP endpoints the app calls, grouped by login, home, personal center, sign-in and
 * shop. Each endpoint returns a Flowable of a result model, and Api creates the implementation
 * against the selected base URL. Authenticated calls pass the login token in a "token" header.
 * JSON bodies arrive as prebuilt RequestBody objects with a JSON Content-Type header. List calls
 * page with the current and limit query parameters. Several methods share one path and differ only
 * in which optional query parameters they send. For example, getMyOrderAllList omits orderStatus
 * while getMyOrderList sends it.
 */
package com.lanvatix.qhtask.app.net;

import com.lanvatix.qhtask.app.model.AdConfigResults;
import com.lanvatix.qhtask.app.model.AddressListResults;
import com.lanvatix.qhtask.app.model.AddressResults;
import com.lanvatix.qhtask.app.model.AliPrePayOrderResults;
import com.lanvatix.qhtask.app.model.BannerListResults;
import com.lanvatix.qhtask.app.model.BaseResults;
import com.lanvatix.qhtask.app.model.CheckVersionResults;
import com.lanvatix.qhtask.app.model.GoodInfoResult;
import com.lanvatix.qhtask.app.model.GoodsClassifyResults;
import com.lanvatix.qhtask.app.model.GoodsListResults;
import com.lanvatix.qhtask.app.model.HomeTaskResults;
import com.lanvatix.qhtask.app.model.MyAwardResults;
import com.lanvatix.qhtask.app.model.MyGroupListResults;
import com.lanvatix.qhtask.app.model.MyNoticeListResults;
import com.lanvatix.qhtask.app.model.MyOrderListResults;
import com.lanvatix.qhtask.app.model.NoticeDetailResults;
import com.lanvatix.qhtask.app.model.OrderDetailResults;
import com.lanvatix.qhtask.app.model.OrderRatingResults;
import com.lanvatix.qhtask.app.model.OrderRefundResults;
import com.lanvatix.qhtask.app.model.QueryOrderExpressResults;
import com.lanvatix.qhtask.app.model.QueryOrderResults;
import com.lanvatix.qhtask.app.model.ShopBannerResults;
import com.lanvatix.qhtask.app.model.ShopClassResults;
import com.lanvatix.qhtask.app.model.ShopOrderListResults;
import com.lanvatix.qhtask.app.model.SignInfoRueslts;
import com.lanvatix.qhtask.app.model.SignListResults;
import com.lanvatix.qhtask.app.model.TaskChildDetailResults;
import com.lanvatix.qhtask.app.model.UserInfoResults;
import com.lanvatix.qhtask.app.model.WxPrePayOrderResults;
import com.lanvatix.qhtask.app.model.isSignResults;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths are relative and Retrofit resolves them against the base URL, which must end in "/".
 * getGoodsClassify and getShopClassList hit the same URL but parse the reply into different
 * models. queryOrderRating is a POST with no body, so it sends no JSON Content-Type. collect picks
 * its action through the path segment after good/collect/.
 */
public interface ApiService {

    /********************************(登录、注册相关)**********************************/
    //短信验证码
    @GET("sys/mobile/code")
    Flowable<BaseResults> sendCode(@Query("mobile") String mobile, @Query("type") String type, @Query("time") String time,
                                   @Query("captcha") String captcha, @Query("randomStr") String randomStr);

    //账号密码登录
    @POST("sys/mobile/loginByPassword")
    Flowable<BaseResults> loginWithPassword(@Query("username") String username, @Query("password") String password);

    //账号验证码登录
    @POST("sys/mobile/login")
    Flowable<BaseResults> loginWithCode(@Query("mobile") String mobile, @Query("time") String time, @Query("code") String code);

    //注册
    @POST("sys/mobile/register")
    Flowable<BaseResults> register(@Query("mobile") String mobile, @Query("password") String password, @Query("time") String time, @Query("code") String code);

    //忘记密码
    @POST("sys/mobile/retrievePassword")
    Flowable<BaseResults> updatePassword(@Query("mobile") String mobile, @Query("time") String time, @Query("code") String code, @Query("password") String password);

    //退出登录
    @GET("sys/logout")
    Flowable<BaseResults> logout(@Header("token") String token);

    //提交任务订单
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("task/order/mobile/submit/order")
    Flowable<BaseResults> submitOrder(@Header("token") String token, @Body RequestBody body);

    //提交任务文件订单
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("task/order/mobile/submitFile/order")
    Flowable<BaseResults> submitFileOrder(@Header("token") String token, @Body RequestBody body);

    //获取支付宝预付款
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("alipay/appPay")
    Flowable<AliPrePayOrderResults> getAliPrePayorder(@Header("token") String token, @Body RequestBody body);

    //获取微信预付款
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("pay/wxPay")
    Flowable<WxPrePayOrderResults> getPrePayorder(@Header("token") String token, @Body RequestBody body);

    //获取参数值
    @GET("param/manager/getValue/{key}")
    Flowable<BaseResults> checkValue(@Path("key") String key);

    //检查最新版本
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("apk/version/checkVersion")
    Flowable<CheckVersionResults> getNewVersion(@Body RequestBody body);


    /********************************(首页相关)**********************************/
    //获取首页任务列表
    @GET("task/manage/mobile/list")
    Flowable<HomeTaskResults> getHomeTaskList(@Header("token") String token, @Query("limit") int limit, @Query("current") int current, @Query("keywords") String keywords);

    //获取首页Banner列表
    @GET("advertiser/home/mobile/list")
    Flowable<BannerListResults> getHomeBannerList();

    //获取广告配置
    @GET("tenancy/manager/getAdvertiserSlots/{key}/{tenancyId}")
    Flowable<AdConfigResults> getAdConfig(@Path("key") String key, @Path("tenancyId") String tenancyId);

    //上传观看广告记录
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("advertiser/record/save")
    Flowable<BaseResults> saveAD(@Body RequestBody body);

    /********************************(个人中心相关)**********************************/
    //我的订单-全部
    @GET("task/order/mobile/myTaskList")
    Flowable<MyOrderListResults> getMyOrderAllList(@Header("token") String token, @Query("current") int current, @Query("limit") int limit);

    //我的订单-按状态
    @GET("task/order/mobile/myTaskList")
    Flowable<MyOrderListResults> getMyOrderList(@Header("token") String token, @Query("current") int current, @Query("limit") int limit, @Query("orderStatus") int orderStatus);

    //获取订单详情
    @GET("task/order/mobile/myTaskInfo/{orderId}")
    Flowable<OrderDetailResults> getOrderDetail(@Header("token") String token, @Path("orderId") String orderId);

    //获取我的奖励列表
    @GET("badge/record/list")
    Flowable<MyAwardResults> getMyAwardList(@Header("token") String token, @Query("current") int current, @Query("limit") int limit);

    //获取任务子单信息
    @GET("task/order/mobile/createTaskChildInfo/{taskChildId}")
    Flowable<TaskChildDetailResults> getTaskChild(@Header("token") String token, @Path("taskChildId") String taskChildId);

    //获取任务子单详情
    @GET("task/child/mobile/getTaskChildInfo/{taskChildId}")
    Flowable<TaskChildDetailResults> getTaskChildDetail(@Header("token") String token, @Path("taskChildId") String taskChildId);

    //获取个人信息
    @GET("sys/user/mobile/info")
    Flowable<UserInfoResults> getUserInfo(@Header("token") String token);

    //我的通知列表
    @GET("notice/manage/mobile/list")
    Flowable<MyNoticeListResults> getNoticeList(@Query("current") int current, @Query("limit") int limit);

    //获取通知详情
    @GET("notice/manage/mobile/info/{noticeId}")
    Flowable<NoticeDetailResults> getNoticeDetail(@Path("noticeId") String noticeId);

    //实名认证
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("sys/user/realNameText")
    Flowable<BaseResults> certification(@Header("token") String token, @Body RequestBody body);

    //获取我的团队列表
    @GET("team/member/mobile/teamMemberPage")
    Flowable<MyGroupListResults> getMyGroupList(@Header("token") String token, @Query("current") int current, @Query("limit") int limit);

    //获取邀请链接地址
    @GET("team/manage/mobile/share")
    Flowable<BaseResults> getInvitationUrl(@Header("token") String token);

    //获取签到信息
    @GET("sign/manager/signInfoV2")
    Flowable<SignInfoRueslts> getSignInfo(@Header("token") String token);


    /********************************(签到相关)**********************************/
    //用户签到
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("sign/manager/sign")
    Flowable<BaseResults> sign(@Header("token") String token, @Body RequestBody body);

    //签到多领奖励
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("card/manager/signExtraAwardV2")
    Flowable<BaseResults> signExtra(@Header("token") String token);

    //签到通过兑换码
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("card/manager/signUse")
    Flowable<BaseResults> sign2code(@Header("token") String token, @Body RequestBody body);

    //查询用户月签到日期
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("sign/manager/queryUserMonthSignDay")
    Flowable<SignListResults> queryUserMonthsignDay(@Header("token") String token, @Body RequestBody body);

    //查询当前用户是否已签到
    @GET("sign/manager/query")
    Flowable<isSignResults> querySign(@Header("token") String token);


    /********************************(商城界面)**********************************/
    //获取商城轮播图
    @GET("good/carousel/mobile/list")
    Flowable<ShopBannerResults> getShopBannerList();

    //获取商品分类列表
    @GET("good/classify/selectList")
    Flowable<GoodsClassifyResults> getGoodsClassify();

    //获取商城分类列表
    @GET("good/classify/selectList")
    Flowable<ShopClassResults> getShopClassList();

    //获取推荐商品列表
    @GET("good/info/mobile/list")
    Flowable<GoodsListResults> getRecGoodsList(@Header("token") String token, @Query("limit") int limit, @Query("current") int current, @Query("joinRecommend") String joinRecommend);

    //获取商品列表
    @GET("good/info/mobile/list")
    Flowable<GoodsListResults> getGoodsList(@Query("limit") int limit, @Query("current") int current, @Query("classifyId") String classifyId, @Query("keyword") String keyword);

    //搜索商品列表
    @GET("good/info/mobile/list")
    Flowable<GoodsListResults> searchGoodList(@Query("limit") int limit, @Query("current") int current, @Query("keyword") String keyword);

    //获取商品详情
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("good/info/getGoodInfo")
    Flowable<GoodInfoResult> getGoodInfo(@Header("token") String token, @Body RequestBody body);

    //查询商品地址列表
    @GET("good/address/myList")
    Flowable<AddressListResults> getAddressList(@Header("token") String token);

    //查询商品默认地址
    @GET("good/address/getDefaultAddress")
    Flowable<AddressResults> getDefaultAdd(@Header("token") String token);

    //查询商品地址详情
    @GET("good/address/getInfo/{addressId}")
    Flowable<AddressResults> getAddressById(@Header("token") String token, @Path("addressId") String addressId);

    //收藏
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("good/collect/{path}")
    Flowable<BaseResults> collect(@Path("path") String path, @Header("token") String token, @Body RequestBody body);

    //删除商品地址
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("good/address/delete")
    Flowable<BaseResults> deleteAddress(@Header("token") String token, @Body RequestBody body);

    /**
     * The annotations above the comment still apply to saveAddress. It posts a new address as
     * JSON, while editAddress posts changes to good/address/update.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("good/address/save")
    //保存地址
    Flowable<BaseResults> saveAddress(@Header("token") String token, @Body RequestBody body);

    //编辑地址
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("good/address/update")
    Flowable<BaseResults> editAddress(@Header("token") String token, @Body RequestBody body);

    //提交订单
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("good/order/create")
    Flowable<BaseResults> submit(@Header("token") String token, @Body RequestBody body);

    //退款
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("good/refund/apply")
    Flowable<BaseResults> submitRefund(@Header("token") String token, @Body RequestBody body);

    //评价
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("good/appraise/save")
    Flowable<BaseResults> submitRating(@Header("token") String token, @Body RequestBody body);

    //取消退款
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("good/refund/cancel")
    Flowable<BaseResults> refundCancel(@Header("token") String token, @Body RequestBody body);

    //填写退款物流
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("good/refund/submitLogistics")
    Flowable<BaseResults> submitLogistics(@Header("token") String token, @Body RequestBody body);

    //获取订单列表
    @GET("good/order/myList")
    Flowable<ShopOrderListResults> getShopOrderList(@Header("token") String token, @Query("current") int current, @Query("limit") int limit, @Query("orderStatus") int orderStatus);

    //获取订单列表-全部
    @GET("good/order/myList")
    Flowable<ShopOrderListResults> getShopOrderAllList(@Header("token") String token, @Query("current") int current, @Query("limit") int limit);

    //查询订单详情
    @GET("good/order/getOrderInfo/{orderId}")
    Flowable<QueryOrderResults> queryOrder(@Header("token") String token, @Path("orderId") String orderId);

    //查询订单物流
    @GET("logistics/manager/getInfo/{orderId}")
    Flowable<QueryOrderExpressResults> queryOrderExpress(@Header("token") String token, @Path("orderId") String orderId);

    //查询订单评价
    @POST("good/appraise/getAppraiseInfo/{orderId}")
    Flowable<OrderRatingResults> queryOrderRating(@Header("token") String token, @Path("orderId") String orderId);

    //查询订单退款
    @GET("good/refund/getInfo/{orderId}")
    Flowable<OrderRefundResults> queryOrderRefundDetail(@Header("token") String token, @Path("orderId") String orderId);

    //确认收货
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("good/order/confirmReceipt")
    Flowable<BaseResults> confirmReceipt(@Header("token") String token, @Body RequestBody body);

    //取消订单
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("good/order/cancelOrder")
    Flowable<BaseResults> cancelOrder(@Header("token") String token, @Body RequestBody body);

    //提交图片
    @Multipart
    @POST("task/manage/upload")
    Flowable<BaseResults> upload(@Part MultipartBody.Part file);

    //更换头像
    @Multipart
    @POST("sys/user/uploadPhoto")
    Flowable<BaseResults> uploadHead(@Header("token") String token, @Part MultipartBody.Part file);

}
