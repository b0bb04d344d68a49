/*
 * Lets the user attach four screenshots and submit them as a refund request. Tapping a grid cell
 * records its index and checks camera and storage permissions, through an explanation dialog first
 * if any are missing. A bottom sheet then opens the camera or the gallery. The returned image is
 * compressed and uploaded, and the server URL is stored in the item at the recorded index before
 * the grid redraws. Submit sends all four URLs joined by commas, and filePath and
 * clickItemPosition carry state from the pick to the result callbacks.
 */
package com.mivezo.weizhonghuahua.ui.apply;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.adpter.ApplyForRefundAdapter;
import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.base.BaseResponse;
import com.mivezo.weizhonghuahua.support.bean.ApplyForRefundBean;
import com.mivezo.weizhonghuahua.support.bean.PermissionBean;
import com.mivezo.weizhonghuahua.support.dialog.PermissionTipDialog;
import com.mivezo.weizhonghuahua.support.http.ApplyForRefundPost;
import com.mivezo.weizhonghuahua.support.http.UploadFilePost;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.response.UploadFileResponse;
import com.mivezo.weizhonghuahua.support.utils.CommonItemDecoration;
import com.mivezo.weizhonghuahua.support.utils.CompressUtil;
import com.mivezo.weizhonghuahua.support.utils.Constants;
import com.mivezo.weizhonghuahua.support.utils.DensityUtil;
import com.mivezo.weizhonghuahua.support.utils.FileUtil;
import com.mivezo.weizhonghuahua.support.utils.IntentSkipUtil;
import com.mivezo.weizhonghuahua.support.utils.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionUtils;

/**
 * 申请退款
 */
public class ApplyForRefundActivity extends BaseActivity {

    /**
     * Request codes passed when launching the camera and the gallery picker; onActivityResult
     * matches them to decide where the image path comes from.
     */
    public final static int CODE_CAMERA = 0x100;
    public final static int CODE_SELECT_PICTURE = 0x200;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    private ApplyForRefundAdapter mAdapter;
    /**
     * Holds four items once created; each keeps the local file path and the uploaded URL for one
     * cell.
     */
    private List<ApplyForRefundBean> mList;
    private UploadFilePost uploadFilePost;
    private ApplyForRefundPost applyForRefundPost;
    /**
     * Compressed file of the current upload, read again inside the upload callback to record its
     * local path.
     */
    private File mFile;
    /**
     * Index of the cell that started the current pick; it is read only when the upload succeeds,
     * so the URL goes to whichever cell it names at that moment.
     */
    private int clickItemPosition;

    private QMUIBottomSheet mSelectUploadDialog;
    private PermissionTipDialog mPermissionTipDialog;
    /**
     * Target path of the next camera photo, set just before the camera opens and read in
     * onActivityResult.
     */
    private String filePath;
    private List<PermissionBean> mListPermission;

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.ic_back_black;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.apply_for_refund_title));

        // getAdapter builds the adapter on first use and attaches it, the layout manager and the
        // spacing to the RecyclerView, so this call is what sets up the grid.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initRequest() {
        super.initRequest();
    }

    @Override
    public void initListener() {
        super.initListener();

        btnSubmit.setOnClickListener(view -> requestSubmit());
    }

    /**
     * Called by the dispatcher once storage is held; it then checks camera, so the picker opens
     * only after both are granted.
     */
    void grantStorage() {
        ApplyForRefundActivityPermissionsDispatcher.grantCameraWithPermissionCheck(this);
    }

    /**
     * Runs when storage is denied and the system will no longer show its own prompt, so only this
     * tip dialog can guide the user.
     */
    void neverAskStorage() {
        showToSetUpPermissionDialog(getString(R.string.permission_never_ask_storage_tip), 100, true, false);
    }

    void grantCamera() {
        showSelectUploadDialog();
    }

    void neverAskCamera() {
        showToSetUpPermissionDialog(getString(R.string.permission_never_ask_camera_tip), 100, true, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // delegate the permission handling to the dispatcher
        ApplyForRefundActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera writes to filePath, so no Intent data is read here; a capture that does not
        // return RESULT_OK is ignored.
        if (requestCode == CODE_CAMERA && resultCode == RESULT_OK) {
            compressPicture(filePath);
        } else if (requestCode == CODE_SELECT_PICTURE) {
            if (data != null) {
                compressPicture(FileUtil.getFilePathFromUri(data.getData()));
            }
        }
    }

    /**
     * Shows progress, then starts the upload with the compressed file; on a compression error it
     * only hides the progress.
     */
    private void compressPicture(String path) {
        showProgress();
        CompressUtil.getInstance().compressPic(this, path, new CompressUtil.CompressListener() {
            @Override
            public void onSuccess(File file) {
                requestUpload(file);
            }

            @Override
            public void onError(Throwable e) {
                dismissProgress();
            }
        },450);
    }

    /**
     * One UploadFilePost is created on first use and reused; its callback writes into the item at
     * clickItemPosition.
     */
    private void requestUpload(File file) {
        mFile = file;
        showProgress();
        if (uploadFilePost == null) {
            uploadFilePost = new UploadFilePost(this, new OnRequestListener() {
                @Override
                public void onSuccess(String result) {
                    dismissProgress();
                    UploadFileResponse response = JSON.parseObject(result, UploadFileResponse.class);
                    // On any other code the progress is hidden and the item stays unchanged.
                    if (response.getCode() == Constants.REQUEST_SUCCESS_CODE) {
                        String fullUrl = response.getData().getUrl();
                        // fullUrl receives the local compressed file's path and url the address
                        // returned by the server; submit checks only url.
                        getList().get(clickItemPosition).setFullUrl(mFile.getAbsolutePath());
                        getList().get(clickItemPosition).setUrl(fullUrl);
                        getAdapter().notifyDataSetChanged();
                    }
                }

                @Override
                public void onFail(String result) {
                    dismissProgress();
                }
            });
        }
        // The parameter is set anew on each call because the same request object serves every
        // upload.
        uploadFilePost.setParam(mFile);
        uploadFilePost.doRequest();
    }

    /**
     * Joins every item's URL with a comma after each, so URLs a, b, c, d become "a,b,c,d,". The
     * first item without a URL shows the upload-four-screenshots toast and stops before any
     * request is made.
     */
    private void requestSubmit() {
        StringBuilder stringBuilder = new StringBuilder();
        for (ApplyForRefundBean item : getList()) {
            if (TextUtils.isEmpty(item.getUrl())) {
                showToast("请上传四张截图");
                return;
            }
            stringBuilder.append(item.getUrl());
            stringBuilder.append(",");
        }

        showProgress();
        if (applyForRefundPost == null) {
            applyForRefundPost = new ApplyForRefundPost(this, new OnRequestListener() {
                @Override
                public void onSuccess(String result) {
                    dismissProgress();
                    BaseResponse response = JSON.parseObject(result, BaseResponse.class);
                    // Only a success code closes the screen; otherwise it stays open with the
                    // progress hidden.
                    if (response.getCode() == Constants.REQUEST_SUCCESS_CODE) {
                        showToast("提交成功");
                        finish();
                    }
                }

                @Override
                public void onFail(String result) {
                    dismissProgress();
                }
            });
        }

        applyForRefundPost.setParam(stringBuilder.toString());
        applyForRefundPost.doRequest();
    }

    /**
     * Created lazily on first call; later calls just return it. The grid has two columns, with 20
     * dp converted to pixels for each spacing argument.
     */
    private ApplyForRefundAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new ApplyForRefundAdapter(R.layout.item_apply_for_refund, getList(), this);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                clickItemPosition = position;
                // The permission list is rebuilt on every tap, so the explanation dialog appears
                // only while camera or storage is still missing; otherwise the check goes straight
                // to the dispatcher.
                if (getListPermission().size() > 0) {
                    showPermissionTipDialog();
                } else {
                    ApplyForRefundActivityPermissionsDispatcher.grantStorageWithPermissionCheck(ApplyForRefundActivity.this);
                }
            });
            recyclerView.setAdapter(mAdapter);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

            int margin = DensityUtil.dp2px(20, this);
            CommonItemDecoration commonItemDecoration = new CommonItemDecoration(margin, margin, margin);
            recyclerView.addItemDecoration(commonItemDecoration);
        }
        return mAdapter;
    }

    /**
     * The sheet is built once and reused; position 0 takes a photo, any other item picks from the
     * gallery, and the sheet closes after either choice.
     */
    private void showSelectUploadDialog() {
        if (mSelectUploadDialog == null) {
            QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
            builder.setGravityCenter(true);
            builder.setAddCancelBtn(true);
            builder.setCancelText("取消");
            builder.addItem("拍照");
            builder.addItem("从手机中选择");
            builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                if (position == 0) {
                    // A name from the current time in milliseconds gives each photo its own file
                    // in the directory returned by initExPrivateImageDir.
                    filePath = StorageUtil.getInstance().initExPrivateImageDir(this) + File.separator +
                            System.currentTimeMillis() + ".jpg";
                    IntentSkipUtil.openCamera(this, filePath, CODE_CAMERA);
                } else {
                    IntentSkipUtil.openSelectPicture(this, CODE_SELECT_PICTURE);
                }
                if (mSelectUploadDialog != null && mSelectUploadDialog.isShowing()) {
                    mSelectUploadDialog.dismiss();
                }
            });
            mSelectUploadDialog = builder.build();
        }
        mSelectUploadDialog.show();
    }

    /**
     * Built once and not closable by tapping outside; its tvNext button starts the
     * storage-then-camera chain. The list it shows is refreshed each time it opens.
     */
    private void showPermissionTipDialog() {
        if (mPermissionTipDialog == null) {
            mPermissionTipDialog = new PermissionTipDialog(this);
            mPermissionTipDialog.setCanceledOnTouchOutside(false);
            mPermissionTipDialog.setOnCommonClickListener((viewId, data) -> {
                if (viewId == R.id.tvNext) {
                    ApplyForRefundActivityPermissionsDispatcher.grantStorageWithPermissionCheck(this);
                }
            });
        }
        mPermissionTipDialog.show();
        mPermissionTipDialog.setData(getListPermission());
    }

    /**
     * Returns up to two entries, camera first and then storage, which needs both read and write;
     * an empty list means both are granted.
     */
    private List<PermissionBean> getListPermission() {
        if (mListPermission == null) {
            mListPermission = new ArrayList<>();
        }
        mListPermission.clear();

        boolean needRequestCameraPermission = !PermissionUtils.hasSelfPermissions(this, Manifest.permission.CAMERA);
        if (needRequestCameraPermission) {
            PermissionBean permissionBean = new PermissionBean(getString(R.string.permission_tip_camera_title), getString(R.string.permission_tip_camera_content));
            mListPermission.add(permissionBean);
        }

        boolean needRequestStoragePermission = !PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (needRequestStoragePermission) {
            PermissionBean permissionBean = new PermissionBean(getString(R.string.permission_tip_storage_title), getString(R.string.permission_tip_storage_content));
            mListPermission.add(permissionBean);
        }

        return mListPermission;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_apply_for_refund;
    }

    /**
     * Creates the four empty items on first use; the grid shows one cell per item and submit
     * requires a URL in each.
     */
    private List<ApplyForRefundBean> getList() {
        if (mList == null) {
            mList = new ArrayList<>();
            mList.add(new ApplyForRefundBean());
            mList.add(new ApplyForRefundBean());
            mList.add(new ApplyForRefundBean());
            mList.add(new ApplyForRefundBean());
        }
        return mList;
    }
}
