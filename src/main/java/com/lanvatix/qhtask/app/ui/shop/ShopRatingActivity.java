/*
 * Shows the first good of one order so the user can rate it on three star bars with a comment, or
 * view a saved rating read-only. initData reads the order id from the launch intent and the token
 * from preferences, sets every bar to five stars, and asks the presenter for the order detail.
 * bindOrderDetail fills in the good and, for status 8, requests the saved rating, which
 * bindRatingInfo shows with editing turned off. Submitting goes through a confirm dialog and then
 * the presenter's submitRating; submitSuccess offers a dialog that closes the screen.
 */
package com.lanvatix.qhtask.app.ui.shop;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.kit.ScreenUtils;
import com.lanvatix.qhtask.app.kit.Tools;
import com.lanvatix.qhtask.app.model.OrderRatingResults;
import com.lanvatix.qhtask.app.model.QueryOrderResults;
import com.lanvatix.qhtask.app.present.ShopRatingPresent;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.lanvatix.qhtask.app.widget.StarBarView;
import com.droidlover.xdroidmvp.imageloader.ILFactory;
import com.droidlover.xdroidmvp.imageloader.ILoader;
import com.droidlover.xdroidmvp.router.Router;

import java.util.HashMap;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

/**
 * @Description: 订单发布评价
 */

public class ShopRatingActivity extends BaseActivity<ShopRatingPresent> {


  /**
   * The view fields are assigned by ShopRatingActivity_ViewBinding and set to null by its unbind.
   */
  TextView tvTitle;
  TextView tvNext;
  ImageView ivRatingGoodImages;
  TextView tvRatingGoodTitle;
  TextView tvRatingDesc;
  StarBarView sbRating;
  StarBarView sbRating2;
  StarBarView sbRating3;
  EditText tvComment;

  private PromptDialog promptDialog;

  /**
   * The login token read from preferences under "TOKEN" and passed with every presenter request.
   */
  private String token;
  private String orderId;
  /**
   * Set only in bindOrderDetail; until that runs it is null and a submit would send a null goodId.
   */
  private String goodId;

  /**
   * Stores the order id under "orderId", the key initData reads back.
   */
  public static void launch(Activity activity, String id) {
    Router.newIntent(activity).to(ShopRatingActivity.class).putString("orderId", id).launch();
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

  @Override
  public int getLayoutId() {
    return R.layout.activity_shop_rating;
  }

  @Override
  public void initData(Bundle savedInstanceState) {

    // A loading dialog covers the screen while the detail request runs; disDialog dismisses it.
    promptDialog = new PromptDialog(this);
    promptDialog.showLoading("加载中");
    orderId = getIntent().getStringExtra("orderId");
    token = AppSetting.Initial(this).getStringPreferences("TOKEN");
    tvTitle.setText("发布评价");
    tvNext.setVisibility(View.VISIBLE);
    tvNext.setText("提交");
    tvNext.setTextColor(getResources().getColor(R.color.price_light));

    // All three bars default to five stars, so an untouched form submits grades of 5, 5 and 5.
    sbRating.setStar(5);
    sbRating2.setStar(5);
    sbRating3.setStar(5);

    // Only the first bar updates the description text, and it uses exact float comparisons, so a
    // mark such as 3.5 leaves the previous text in place.
    sbRating.setOnStarChangeListener(new StarBarView.OnStarChangeListener() {
      @Override
      public void onStarChange(float mark) {

        float mMark = mark;

        if (mMark == 1) {
          tvRatingDesc.setText("很差");
        } else if (mMark == 2) {
          tvRatingDesc.setText("差");
        } else if (mMark == 3) {
          tvRatingDesc.setText("一般");
        } else if (mMark == 4) {
          tvRatingDesc.setText("好");
        } else if (mMark == 5) {
          tvRatingDesc.setText("非常好");
        }
      }
    });

    // Needs token and orderId, which are set a few lines above.
    getmPresenter().queryOrderDetail(token, orderId);

  }

  /**
   * Only tv_back and tv_next reach this method from the binding; any other id falls through and
   * does nothing.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_back:
        finish();
        break;
      case R.id.tv_next:
        // The keyboard is hidden first so it does not cover the confirm alert.
        showKeyboard(false);
        promptDialog.showWarnAlert("是否提交评价", new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {

              HashMap<String, Object> submit = new HashMap<>();
              submit.put("goodId", goodId);
              submit.put("orderId", orderId);
              // An empty comment is replaced with a fixed default comment text, so the comment
              // field is never sent empty.
              submit.put("appraiseComment", Tools.isEmpty(tvComment.getText().toString()) ? "默认评价" : tvComment.getText().toString());
              // Each grade is rounded to a whole number by formatting with no decimals and parsing
              // the result: for example, 3.5 gives "4" and then 4, and 2.4 gives 2.
              submit.put("appraiseGrade", Integer.parseInt(String.format("%.0f", sbRating.getStarRating())));
              submit.put("attitudeAppraiseGrade", Integer.parseInt(String.format("%.0f", sbRating2.getStarRating())));
              submit.put("logisticsAppraiseGrade", Integer.parseInt(String.format("%.0f", sbRating3.getStarRating())));
              getmPresenter().submitRating(token,submit);
            }
          }));
        break;
    }
  }

  @Override
  public ShopRatingPresent newP() {
    return new ShopRatingPresent(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

  }

  /**
   * Null check so a call made before initData has created the dialog does nothing.
   */
  public void disDialog() {

    if (promptDialog != null) {
      promptDialog.dismiss();
    }
  }

  /**
   * Reads only the first entry of the goods list, so an empty list makes get(0) throw.
   */
  public void bindOrderDetail(QueryOrderResults queryOrderResults) {
    ViewGroup.LayoutParams layoutParams = ivRatingGoodImages.getLayoutParams();
    // The image is a square a quarter of the screen width across; for example, a 1080-pixel screen
    // gives 270 by 270.
    layoutParams.width = ScreenUtils.getScreenWidth(context) / 4;
    layoutParams.height = ScreenUtils.getScreenWidth(context) / 4;

    ivRatingGoodImages.setLayoutParams(layoutParams);
    // The placeholder is shown until the network image loads, and FIT_XY stretches the image to
    // fill the square.
    ILFactory.getLoader().loadNet(ivRatingGoodImages, queryOrderResults.getData().getGoods().get(0).getGoodMainImage(), new ILoader.Options(R.mipmap.placeholder).scaleType(ImageView.ScaleType.FIT_XY));
    tvRatingGoodTitle.setText(queryOrderResults.getData().getGoods().get(0).getGoodTitle());
    // Saved here because the submit map needs it.
    goodId = queryOrderResults.getData().getGoods().get(0).getGoodId();

    // 订单状态为8时加载已有评价
    if (queryOrderResults.getData().getOrderStatus() == 8) {
      // The loading dialog is shown again because the second request runs after the first one has
      // finished.
      promptDialog.showLoading("加载中");
      getmPresenter().queryOrderRating(token, orderId);
    }


  }

  public void submitSuccess() {

    // The screen closes only when the user confirms this alert.
    promptDialog.showWarnAlert("评价成功，点击确定返回", new PromptButton("确定", new PromptButtonListener() {
        @Override
        public void onClick(PromptButton button) {
          finish();
        }
      }));

  }

  public void bindRatingInfo(OrderRatingResults orderRatingResults) {
    // Shows the saved grades in place of the five-star defaults.
    sbRating.setStarRating(orderRatingResults.getData().getAppraiseGrade());
    sbRating2.setStarRating(orderRatingResults.getData().getAttitudeAppraiseGrade());
    sbRating3.setStarRating(orderRatingResults.getData().getLogisticsAppraiseGrade());

    tvComment.setText(orderRatingResults.getData().getAppraiseComment());

    // The bars are set as indicators, the comment box is disabled and submit is hidden, so a saved
    // rating is shown but cannot be edited or sent again.
    sbRating.setIsIndicator(true);
    sbRating2.setIsIndicator(true);
    sbRating3.setIsIndicator(true);

   tvComment.setEnabled(false);
    tvNext.setVisibility(View.GONE);
    tvTitle.setText("查看评价");

  }
}
