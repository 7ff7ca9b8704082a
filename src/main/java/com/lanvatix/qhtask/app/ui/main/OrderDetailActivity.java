/*
 * Screen where a user attaches a screenshot image to an order and submits it with a remark.
 * initData reads the order id from the launching intent and requests the order. bindData receives
 * the order, requests its task details for setResults, and turns the screen read-only when the
 * order status is not 0. Picking an image runs uploadPic, then onActivityResult, then UploadFile.
 * uploadSuccess stores the returned link in url, onViewClicked submits only once url is non-empty,
 * and getSuccess closes the screen.
 */
package com.lanvatix.qhtask.app.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.constant.MyConstant;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.kit.PermissionUtils;
import com.lanvatix.qhtask.app.kit.Tools;
import com.lanvatix.qhtask.app.model.OrderDetailResults;
import com.lanvatix.qhtask.app.model.TaskChildDetailResults;
import com.lanvatix.qhtask.app.present.OrderDetailPresent;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.droidlover.xdroidmvp.imageloader.ILFactory;
import com.droidlover.xdroidmvp.imageloader.ILoader;
import com.droidlover.xdroidmvp.kit.Kits;
import com.droidlover.xdroidmvp.router.Router;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresent> {
    /**
     * These view fields are assigned from the layout by OrderDetailActivity_ViewBinding and nulled
     * by its unbind, so they are null before binding and after unbinding.
     */
    TextView tv_taskChildTitle;
    TextView tv_taskChildSubTitle;
    TextView tvTitle;
    TextView task_award;
    ImageView userCardImage;
    EditText edOrderRemark;
    TextView userCardUploadHint;
    RelativeLayout relativeLayoutUpload;
    ImageView userCardUploadBtn;
    Button bt_getTask;
    /**
     * Message codes for mHandler: UPLOAD_FINISH carries the result string in obj, and UPLOADING
     * only shows an alert.
     */
    private static final int UPLOAD_FINISH = 1;
    private static final int UPLOADING = 3;
    private Boolean uploaded = false;
    private String orderId;
    private File tempFile;
    private PromptDialog dialog;
    /**
     * Holds the link of the uploaded image. It starts empty, and the submit click checks it with
     * Kits.Empty, so it also marks whether a screenshot exists.
     */
    private String url="";
    private String orderRemark="";
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity,
     * which lets it update views. For UPLOAD_FINISH an empty string in obj counts as failure and
     * restores the default image, and any other string counts as success.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPLOAD_FINISH:
                    String temp = (String) msg.obj;
                    uploaded = !"".equals(temp);
                    if (!uploaded) {
                        dialog.showError("上传失败");
                        userCardImage.setImageResource(R.mipmap.info_img_id);
                    } else {
                        dialog.showSuccess("上传成功");
                        if (tempFile != null || "".equals(temp))
                            ILFactory.getLoader().loadFile(userCardImage, tempFile, null);
                    }
                    break;
                case UPLOADING:
                    showAlert("开始上传照片");
                    break;
            }
        }
    };

    /**
     * One click handler is shared by the three views the binding attaches listeners to, and it
     * tells them apart by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.task_get:
                // Submitting requires an uploaded image: while url is still empty only an alert is
                // shown and nothing is sent.
                if (Kits.Empty.check(url)){
                    showAlert("请上传截图");
                }else {
                    // The remark is read at click time and the token comes from the stored TOKEN
                    // preference; the order id, image link and remark are sent together.
                    orderRemark = String.valueOf(edOrderRemark.getText());
                    getmPresenter().submitOrder(AppSetting.Initial(this).getStringPreferences("TOKEN"), orderId, url, orderRemark);
                }
                break;
            case R.id.upload_pic:
                uploadPic();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Passes the order id as the "orderId" extra, the key initData reads back.
     */
    public static void launch(Activity activity, String orderId) {
        Router.newIntent(activity).
                to(OrderDetailActivity.class)
                .putString("orderId", orderId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
        // The dialog must exist before uploadPic or mHandler use it, because they call it without
        // the null check that disDialog has.
        dialog = new PromptDialog(this);
        orderId = getIntent().getStringExtra("orderId");
        tvTitle.setText("提交截图");
        dialog.showLoading("加载中");
        getmPresenter().getOrderDetail(AppSetting.Initial(this).getStringPreferences("TOKEN"), orderId);
    }

    /**
     * Shows an action sheet with a cancel button and one gallery option. The picker starts only if
     * PermissionUtils.isCameraPermission returns true, and its result returns to onActivityResult
     * under REQUEST_PICK.
     */
    private void uploadPic() {
        final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        dialog.getAlertDefaultBuilder().sheetCellPad(0).round(0);
        PromptButton cancel = new PromptButton("取消", null);
        cancel.setTextColor(Color.parseColor("#0076ff"));
        dialog.getAlertDefaultBuilder().textSize(12).textColor(Color.GRAY);
        dialog.showAlertSheet("", true, cancel,
                new PromptButton("从相册选择", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        if (PermissionUtils.isCameraPermission(OrderDetailActivity.this, MyConstant.REQUEST_PREMISS_PHOTO))
                            startActivityForResult(Intent.createChooser(intent, "请选择图片"), MyConstant.REQUEST_PICK);
                    }
                }));
    }

    /**
     * For a picked image, the URI's real path is kept in tempFile before the upload. For a camera
     * result, the upload uses tempFile, which openCamera must have set before capture. Any other
     * request code or a non-OK result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 选择照片回调
        if (requestCode == MyConstant.REQUEST_PICK && resultCode == Activity.RESULT_OK) {
            tempFile = new File(Tools.getRealFilePathFromUri(this, data.getData()));
            UploadFile(data.getData());
        } else if (requestCode == MyConstant.REQUEST_CAPTURE && resultCode == Activity.RESULT_OK) {
            //拍照后的回调
            UploadFile(Uri.fromFile(tempFile));
        }
    }

    /**
     * Resolves the URI to a filesystem path with Tools.getRealFilePathFromUri and passes a File
     * for it to the presenter's upload; a null URI does nothing.
     */
    private void UploadFile(Uri data) {
        if (data == null) {
            return;
        }
        Uri uri = data;
        String realFilePathFromUri = Tools.getRealFilePathFromUri(context, uri);
        //上传服务器
        getmPresenter().upload(new File(realFilePathFromUri));
    }

    /**
     * Points the camera output at a new timestamp-named .jpg under the external image directory
     * and keeps it in tempFile for the REQUEST_CAPTURE result. For example, a capture at
     * 1700000000000 ms writes 1700000000000.jpg.
     */
    private void openCamera() {
        //调用系统相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        tempFile = new File(Tools.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"),
                System.currentTimeMillis() + ".jpg");
        //将拍照结果保存至tempFile的Uri中
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri imageUri = FileProvider.getUriForFile(this, "com.lanvatix.qhtask.fileProvider", tempFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            Uri photoUri = Uri.fromFile(tempFile);//传递路径
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        }
        startActivityForResult(cameraIntent, MyConstant.REQUEST_CAPTURE);
    }

    @Override
    public OrderDetailPresent newP() {
        return new OrderDetailPresent(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Task details are always requested. A status other than 0 hides the upload controls and the
     * submit button, shows the stored image and remark, and makes the remark read-only.
     */
    public void bindData(OrderDetailResults.DataDTO bean) {
        getmPresenter().getTaskDetail(AppSetting.Initial(this).getStringPreferences("TOKEN"), bean.getTaskChildId());
        if (bean.getOrderStatus() != 0) {
            userCardUploadBtn.setVisibility(View.GONE);
            userCardUploadHint.setVisibility(View.GONE);
            relativeLayoutUpload.setClickable(false);
            ILFactory.getLoader().loadNet(userCardImage, bean.getFileUrl(), new ILoader.Options(R.mipmap.placeholder).scaleType(ImageView.ScaleType.FIT_XY));
            edOrderRemark.setEnabled(false);
            edOrderRemark.setText(bean.getOrderRemark());
            bt_getTask.setVisibility(View.GONE);
        }
    }

    public void setResults(TaskChildDetailResults.DataDTO bean){
        tv_taskChildTitle.setText(bean.getTaskChildTitle());
        tv_taskChildSubTitle.setText(bean.getTaskChildSubTitle());
        // The two %s take the literal word and then the award number, so an award of 5 makes the
        // line end with that word followed by 5.
        task_award.setText(String.format("审核通过后可获得%s%s", "徽章", bean.getAwardNumber()));
    }

    /**
     * After a successful submit, shows an alert, hides the keyboard and closes the screen.
     */
    public void getSuccess(){
        showAlert("提交成功");
        showKeyboard(false);
        finish();
    }

    /**
     * Storing link in url is what lets onViewClicked submit; the upload prompts are hidden and the
     * image view loads the remote copy.
     */
    public void uploadSuccess(String link){
        userCardUploadBtn.setVisibility(View.GONE);
        userCardUploadHint.setVisibility(View.GONE);
        url = link;
        ILFactory.getLoader().loadNet(userCardImage, link, null);
    }

    /**
     * The null check lets this run even before initData has created the dialog.
     */
    public void disDialog(){
        if(dialog!=null){
            dialog.dismiss();
        }
    }
}
