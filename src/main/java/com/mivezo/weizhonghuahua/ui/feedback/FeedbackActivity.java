/*
 * Collects feedback text and posts it to the server through FeedbackPost. A text watcher copies
 * each edit into mContent. The submit click, wired by the view binding, rejects empty text and
 * otherwise sends mContent. On a success code the screen shows a toast and closes itself.
 */
package com.mivezo.weizhonghuahua.ui.feedback;

import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.base.BaseResponse;
import com.mivezo.weizhonghuahua.support.http.FeedbackPost;
import com.mivezo.weizhonghuahua.support.listener.CommonTextWatcher;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.utils.Constants;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.etContent)
    EditText etContent;

    /**
     * Null until the first text change, and always mirrors the edit field after that.
     */
    private String mContent;
    /**
     * Built once with its listener and reused for later submits.
     */
    private FeedbackPost mFeedbackPost;

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.feedback_title));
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

        // Stores the latest text on every change, so submit never reads the field directly.
        etContent.addTextChangedListener(new CommonTextWatcher((viewId, s) -> mContent = s));
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        // Catches both null (never typed) and an empty string (text deleted); text of only spaces
        // still passes.
        if (TextUtils.isEmpty(mContent)) {
            showToast(getString(R.string.feedback_check_content));
            return;
        }

        requestSubmit();
    }

    private void requestSubmit() {
        showProgress();

        if (mFeedbackPost == null) {
            mFeedbackPost = new FeedbackPost(this, new OnRequestListener() {
                @Override
                public void onSuccess(String response) {
                    dismissProgress();

                    BaseResponse baseResponse = JSON.parseObject(response, BaseResponse.class);
                    int code = baseResponse.getCode();
                    // Any other code leaves the screen open with no message, and the progress is
                    // already dismissed.
                    if (code == Constants.REQUEST_SUCCESS_CODE) {
                        showToast(getString(R.string.feedback_subimit_success));

                        finish();
                    }
                }

                @Override
                public void onFail(String errMsg) {
                    dismissProgress();
                }
            });
        }

        // The content is set again before each request, so a retry after editing sends the new
        // text.
        mFeedbackPost.setParam(mContent);
        mFeedbackPost.doRequest();
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.ic_back_black;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feedback;
    }
}
