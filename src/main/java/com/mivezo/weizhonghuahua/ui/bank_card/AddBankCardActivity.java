/*
 * Lets a user who has passed real-name auth add or edit a bank card and then bind it with an SMS
 * code. Card state starts from UserUtil, and mHasAdd and mHasBindCard decide whether Next calls
 * EditBankCardPost or AddBankCardPost. A successful add or edit leads into SendBindCardCodePost,
 * which opens SendSmsDialog and a resend countdown. Confirming the code calls BindBankCardGet and
 * then UserInfoPost, and mType tells the shared user-info callback whether it follows a bind or an
 * ID reset. Each request object is built once with its listener and reused, so callbacks read the
 * activity's fields when the response arrives.
 */
package com.mivezo.weizhonghuahua.ui.bank_card;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.base.BaseActivity;
import com.mivezo.weizhonghuahua.support.base.BaseApplication;
import com.mivezo.weizhonghuahua.support.base.BaseResponse;
import com.mivezo.weizhonghuahua.support.dialog.LeaveAddBankDialog;
import com.mivezo.weizhonghuahua.support.dialog.SendSmsDialog;
import com.mivezo.weizhonghuahua.support.event.EventBindCard;
import com.mivezo.weizhonghuahua.support.http.AddBankCardPost;
import com.mivezo.weizhonghuahua.support.http.BankCardListGet;
import com.mivezo.weizhonghuahua.support.http.BindBankCardGet;
import com.mivezo.weizhonghuahua.support.http.EditBankCardPost;
import com.mivezo.weizhonghuahua.support.http.ResetIdCardAuthPost;
import com.mivezo.weizhonghuahua.support.http.SendBindCardCodePost;
import com.mivezo.weizhonghuahua.support.http.UserInfoPost;
import com.mivezo.weizhonghuahua.support.listener.CommonTextWatcher;
import com.mivezo.weizhonghuahua.support.listener.OnRequestListener;
import com.mivezo.weizhonghuahua.support.response.AddBankCardResponse;
import com.mivezo.weizhonghuahua.support.response.BankCardTypeResponse;
import com.mivezo.weizhonghuahua.support.utils.CommonUtil;
import com.mivezo.weizhonghuahua.support.utils.Constants;
import com.mivezo.weizhonghuahua.support.utils.CountTimerUtil;
import com.mivezo.weizhonghuahua.support.utils.UserUtil;
import com.mivezo.weizhonghuahua.support.view.ClearEditText;
import com.mivezo.weizhonghuahua.ui.apply.GetLimitActivity;
import com.mivezo.weizhonghuahua.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddBankCardActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.appBar)
    Toolbar appBar;
    @BindView(R.id.etName)
    ClearEditText etName;
    @BindView(R.id.tvCardType)
    TextView tvCardType;
    @BindView(R.id.etBankCardNo)
    ClearEditText etBankCardNo;
    @BindView(R.id.etBankCardPhone)
    ClearEditText etBankCardPhone;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.btnResetIdCardAuth)
    Button btnResetIdCardAuth;

    /**
     * True when UserUtil reports a card already added, or after an add succeeds here. Together
     * with mHasBindCard it picks the edit or the add path.
     */
    private boolean mHasAdd;
    private boolean mHasBindCard;
    private String mBankCardOwner;
    private String mBankCardType;
    private String mBankCardNo;
    private String mBankCardPhone;
    /**
     * Set to 1 before the user-info refresh that follows a bind, and to 2 before the one that
     * follows an ID reset. requestUserInfo's callback branches on it.
     */
    private int mType;

    /**
     * Server id of the card being bound. It comes from UserUtil when a card was added before, or
     * from the add response. It is sent with the edit, SMS and bind requests.
     */
    private String mCardId;
    private QMUIBottomSheet mSelectDialog;
    private LeaveAddBankDialog mLeaveAddBankDialog;
    private SendSmsDialog mSendSmsDialog;
    /**
     * Card type names from the server; the bottom sheet's item positions index into this list.
     */
    private List<String> mBankCardTypeList;
    private String mEncryptionPhone;
    private CountTimerUtil mCountTimerUtil;

    private BankCardListGet mBankCardListGet;
    private AddBankCardPost mAddBankCardPost;
    private EditBankCardPost mEditBankCardPost;
    private SendBindCardCodePost mSendBindCardCodePost;
    private BindBankCardGet mBindBankCardGet;
    private UserInfoPost mUserInfoPost;
    private ResetIdCardAuthPost mResetIdCardAuthPost;

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        mHasAdd = UserUtil.getInstance().getHasAddBankCard();
        mHasBindCard = UserUtil.getInstance().getIsBindBankCard();
        // When a card was added before, its stored id, type, number and phone are loaded and
        // shown, so Next edits that card instead of adding another.
        if (mHasAdd) {
            mCardId = CommonUtil.getNotNullString(UserUtil.getInstance().getBankCardId());
            mBankCardType = CommonUtil.getNotNullString(UserUtil.getInstance().getBankCardType());
            mBankCardNo = CommonUtil.getNotNullString(UserUtil.getInstance().getBankCardNo());
            mBankCardPhone = CommonUtil.getNotNullString(UserUtil.getInstance().getBankCardPhone());
            tvCardType.setText(mBankCardType);
            etBankCardNo.setText(mBankCardNo);
            etBankCardPhone.setText(mBankCardPhone);
        }
        // The value made here from the account phone is used as the SMS dialog's title.
        mEncryptionPhone = CommonUtil.getEncryptionPhone(UserUtil.getInstance().getPhone());
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(getString(R.string.add_bank_card_title));
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        appBar.setBackgroundResource(R.color.transparent);
        setToolbar(appBar);

        // The owner is taken from the stored real name and the field is disabled, so the user
        // cannot type a different owner.
        mBankCardOwner = CommonUtil.getNotNullString(UserUtil.getInstance().getName());
        etName.setText(mBankCardOwner);
        etName.setEnabled(false);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initRequest() {
        super.initRequest();
        // The type list loads once at start; the card type sheet can offer only what has arrived
        // by the time it is first opened.
        requestBankCardTypeList();
    }

    @Override
    public void initListener() {
        super.initListener();
        etName.addTextChangedListener(new CommonTextWatcher((viewId, text) -> {
            mBankCardOwner = text;
        }));
        etBankCardNo.addTextChangedListener(new CommonTextWatcher((viewId, text) -> {
            mBankCardNo = text;
        }));
        etBankCardPhone.addTextChangedListener(new CommonTextWatcher((viewId, text) -> {
            mBankCardPhone = text;
        }));
        tvCardType.setOnClickListener(view -> showSelectDialog());
        btnNext.setOnClickListener(view -> {
            // Checks run in order: owner, type, number, phone present, then phone format. Only the
            // first failing check shows its hint.
            if (TextUtils.isEmpty(mBankCardOwner)) {
                showToast(getString(R.string.add_bank_card_name_hint));
            } else if (TextUtils.isEmpty(mBankCardType)) {
                showToast(getString(R.string.add_bank_card_bank_card_type_tip));
            } else if (TextUtils.isEmpty(mBankCardNo)) {
                showToast(getString(R.string.add_bank_card_bank_card_no_hint));
            } else if (TextUtils.isEmpty(mBankCardPhone)) {
                showToast(getString(R.string.add_bank_card_phone_hint));
            } else if (!CommonUtil.isPhone(mBankCardPhone)) {
                showToast(getString(R.string.add_bank_card_phone_tip));
            } else {
                // Added but not yet bound: the stored card (mCardId) is edited. In every other
                // state a card is added.
                if (!mHasBindCard && mHasAdd) {
                    requestEditBankCard();
                } else {
                    // If a card is already bound and the typed number equals the stored one,
                    // nothing is sent; the user is asked for a different card. Any other number
                    // adds a new card.
                    if (mHasBindCard && mBankCardNo.equals(UserUtil.getInstance().getBankCardNo())) {
                        showToast("请绑定新的银行卡");
                    } else {
                        requestAddBankCard();
                    }
                }
            }
        });
        btnResetIdCardAuth.setOnClickListener(view -> {
            requestResetIdCardAuth();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only if an SMS was sent, which is why it may be null here.
        if (mCountTimerUtil != null) {
            mCountTimerUtil.stop();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; it opens the leave dialog, and only that dialog's close
        // icon runs the default back behaviour.
        showLeaveAddBankDialog();
    }

    /**
     * 银行卡类型列表
     */
    private void requestBankCardTypeList() {
        showProgress();
        if (mBankCardListGet == null) {
            mBankCardListGet = new BankCardListGet(this, new OnRequestListener() {
                @Override
                public void onSuccess(String result) {
                    dismissProgress();
                    BankCardTypeResponse response = JSON.parseObject(result, BankCardTypeResponse.class);
                    if (response.getCode() == Constants.REQUEST_SUCCESS_CODE) {
                        List<String> list = response.getData();
                        if (list != null) {
                            // Types are appended and the list is never cleared. A null data list
                            // adds nothing.
                            getBankCardTypeList().addAll(list);
                        }
                    }
                }

                @Override
                public void onFail(String fail) {
                    dismissProgress();
                }
            });
        }
        mBankCardListGet.doRequest();
    }

    /**
     * 添加银行卡
     */
    private void requestAddBankCard() {
        showProgress();
        if (mAddBankCardPost == null) {
            mAddBankCardPost = new AddBankCardPost(this, new OnRequestListener() {
                @Override
                public void onSuccess(String result) {
                    // On a success code the progress indicator stays up, because
                    // requestSendBindCardSms carries on and hides it later. Any other code hides
                    // it here.
                    AddBankCardResponse response = JSON.parseObject(result, AddBankCardResponse.class);
                    if (response.getCode() == Constants.REQUEST_SUCCESS_CODE) {
                        if (response.getData() != null) {
                            mCardId = response.getData().getBank_card_id();
                        }

                        // The user-info refresh is fired without waiting. The new card values are
                        // written to UserUtil right away, so a later visit prefills them.
                        new UserInfoPost(AddBankCardActivity.this, null).doRequest();
                        UserUtil.getInstance().setBankCardId(mCardId);
                        UserUtil.getInstance().setBankCardType(mBankCardType);
                        UserUtil.getInstance().setBankCardNo(mBankCardNo);
                        UserUtil.getInstance().setBankCardPhone(mBankCardPhone);
                        // The new card is not bound until the SMS step, so a later Next on this
                        // screen edits this card instead of adding another.
                        mHasAdd = true;
                        mHasBindCard = false;
                        requestSendBindCardSms();
                    } else {
                        dismissProgress();
                    }
                }

                @Override
                public void onFail(String fail) {
                    dismissProgress();
                }
            });
        }
        // The current field values are sent on each call. The listener is shared, so its handler
        // saves whatever the fields hold when the response arrives.
        mAddBankCardPost.setParam(mBankCardType, mBankCardNo, mBankCardPhone);
        mAddBankCardPost.doRequest();
    }

    /**
     * 修改银行卡
     */
    private void requestEditBankCard() {
        showProgress();
        if (mEditBankCardPost == null) {
            mEditBankCardPost = new EditBankCardPost(this, new OnRequestListener() {
                @Override
                public void onSuccess(String result) {
                    BaseResponse response = JSON.parseObject(result, BaseResponse.class);
                    if (response.getCode() == Constants.REQUEST_SUCCESS_CODE) {
                        // Only type, number and phone are stored again; the card id stays the
                        // same.
                        UserUtil.getInstance().setBankCardType(mBankCardType);
                        UserUtil.getInstance().setBankCardNo(mBankCardNo);
                        UserUtil.getInstance().setBankCardPhone(mBankCardPhone);
                        requestSendBindCardSms();
                    } else {
                        dismissProgress();
                    }
                }

                @Override
                public void onFail(String fail) {
                    dismissProgress();
                }
            });
        }
        mEditBankCardPost.setParam(mCardId, mBankCardType, mBankCardNo, mBankCardPhone);
        mEditBankCardPost.doRequest();
    }

    /**
     * 发送绑卡验证码
     */
    private void requestSendBindCardSms() {
        // When called after an add or edit, the indicator is already showing; it is hidden once
        // this request finishes, whatever the result.
        showProgress();
        if (mSendBindCardCodePost == null) {
            mSendBindCardCodePost = new SendBindCardCodePost(this, new OnRequestListener() {
                @Override
                public void onSuccess(String result) {
                    BaseResponse response = JSON.parseObject(result, BaseResponse.class);
                    if (response.getCode() == Constants.REQUEST_SUCCESS_CODE) {
                        showToast("验证码发送成功");
                        // The dialog is shown and the countdown started only on a success code.
                        // Any other code reveals the reset-ID button, so the user can redo
                        // real-name auth instead.
                        showSendSmsDialog();
                        startCountTime();
                    } else {
                        btnResetIdCardAuth.setVisibility(View.VISIBLE);
                    }
                    dismissProgress();
                }

                @Override
                public void onFail(String fail) {
                    dismissProgress();
                }
            });
        }
        // mCardId comes from UserUtil or from the add response, so this request is only sent after
        // a card exists.
        mSendBindCardCodePost.setParams(mCardId);
        mSendBindCardCodePost.doRequest();
    }

    /**
     * 绑定银行卡
     */
    private void requestBindCard(String code) {
        showProgress();
        if (mBindBankCardGet == null) {
            mBindBankCardGet = new BindBankCardGet(this, new OnRequestListener() {
                @Override
                public void onSuccess(String result) {
                    BaseResponse response = JSON.parseObject(result, BaseResponse.class);
                    if (response.getCode() == Constants.REQUEST_SUCCESS_CODE) {
                        // On a bind success the SMS dialog is closed and user info refreshed with
                        // mType 1. The progress indicator stays up until that refresh ends.
                        if (mSendSmsDialog != null && mSendSmsDialog.isShowing()) {
                            mSendSmsDialog.dismiss();
                        }
                        mType = 1;
                        requestUserInfo();
                    } else {
                        dismissProgress();
                    }
                }

                @Override
                public void onFail(String fail) {
                    dismissProgress();
                }
            });
        }
        mBindBankCardGet.setParam(mCardId, code);
        mBindBankCardGet.doRequest();
    }

    /**
     * requestUserInfo never shows progress itself. It relies on the indicator left up by the bind
     * or reset request, and its callbacks hide it.
     */
    private void requestUserInfo() {
        if (mUserInfoPost == null) {
            mUserInfoPost = new UserInfoPost(this, new OnRequestListener() {
                @Override
                public void onSuccess(String result) {
                    dismissProgress();
                    // After a reset (2), MainActivity is passed to finishExceptActivity. After a
                    // bind, the screen moves on only if UserUtil now reports the card bound: it
                    // posts EventBindCard, finishes, and opens GetLimitActivity. Otherwise the
                    // user stays here.
                    if (mType == 2) {
                        BaseApplication.getInstance().finishExceptActivity(MainActivity.class);
                    } else {
                        if (UserUtil.getInstance().getIsBindBankCard()) {
                            EventBus.getDefault().post(new EventBindCard());
                            finish();
                            skipToActivity(AddBankCardActivity.this, GetLimitActivity.class);
                        }
                    }
                }

                @Override
                public void onFail(String fail) {
                    dismissProgress();
                }
            });
        }
        mUserInfoPost.doRequest();
    }

    private void requestResetIdCardAuth() {
        showProgress();
        if (mResetIdCardAuthPost == null) {
            mResetIdCardAuthPost = new ResetIdCardAuthPost(this, new OnRequestListener() {
                @Override
                public void onSuccess(String result) {
                    BaseResponse response = JSON.parseObject(result, BaseResponse.class);
                    if (response.getCode() == Constants.REQUEST_SUCCESS_CODE) {
                        // A reset success goes through the same user-info refresh as a bind, with
                        // mType 2 to pick the reset branch.
                        mType = 2;
                        requestUserInfo();
                    } else {
                        dismissProgress();
                    }
                }

                @Override
                public void onFail(String fail) {
                    dismissProgress();
                }
            });
        }
        mResetIdCardAuthPost.doRequest();
    }

    private void startCountTime() {
        // The countdown is set up again on every successful send. Each tick passes its seconds
        // value to the SMS button in the dialog.
        getCountTimerUtil().setDefaultSeconds("60");
        getCountTimerUtil().setOnCountTimerListener(seconds -> {
            if (mSendSmsDialog != null) {
                mSendSmsDialog.setBtnSms(seconds);
            }
        });
        getCountTimerUtil().start();
    }

    private void showSelectDialog() {
        // The sheet is built once, from the types loaded so far, and later opens reuse it. A pick
        // stores the type at that position and shows it.
        if (mSelectDialog == null) {
            QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
            builder.setGravityCenter(true);
            for (String item : getBankCardTypeList()) {
                builder.addItem(item);
            }
            builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                mBankCardType = getBankCardTypeList().get(position);
                tvCardType.setText(mBankCardType);
                if (mSelectDialog != null && mSelectDialog.isShowing()) {
                    mSelectDialog.dismiss();
                }
            });
            mSelectDialog = builder.build();
        }
        mSelectDialog.show();
    }

    private void showSendSmsDialog() {
        if (mSendSmsDialog == null) {
            mSendSmsDialog = new SendSmsDialog(this);
            mSendSmsDialog.setOnCommonClickListener((viewId, extra) -> {
                switch (viewId) {
                    case R.id.btnOk:
                        // An empty code shows a toast and returns, leaving the dialog open for
                        // another try.
                        String code = mSendSmsDialog.getCode();
                        if (TextUtils.isEmpty(code)) {
                            showToast("请输入验证码");
                            return;
                        }
                        requestBindCard(code);
                        break;
                    case R.id.tvSms:
                        // Resend runs the same SMS request, which on success shows the dialog
                        // again and restarts the countdown.
                        requestSendBindCardSms();
                        break;
                    default:
                        break;
                }
            });
        }
        mSendSmsDialog.show();
        // Outside-touch cancel is turned off after every show, so the dialog closes only through
        // its own buttons or a bind success.
        mSendSmsDialog.setCanceledOnTouchOutside(false);
        mSendSmsDialog.setTitle(mEncryptionPhone);
    }

    private void showLeaveAddBankDialog() {
        if (mLeaveAddBankDialog == null) {
            mLeaveAddBankDialog = new LeaveAddBankDialog(this);
            mLeaveAddBankDialog.setCanceledOnTouchOutside(false);
            mLeaveAddBankDialog.setOnCommonClickListener((viewId, extra) -> {
                // Any click closes the dialog. Only ivClose then calls the activity's default back
                // handling, skipping this class's onBackPressed override.
                mLeaveAddBankDialog.dismiss();
                switch (viewId) {
                    case R.id.ivClose:
                        super.onBackPressed();
                        break;
                    default:
                        break;
                }
            });
        }
        mLeaveAddBankDialog.show();
    }

    /**
     * Created on first use, so the type request and the bottom sheet share one list even if the
     * sheet opens before the types arrive.
     */
    private List<String> getBankCardTypeList() {
        if (mBankCardTypeList == null) {
            mBankCardTypeList = new ArrayList<>();
        }
        return mBankCardTypeList;
    }

    /**
     * Created only when a countdown is first needed, which is why onDestroy checks for null.
     */
    private CountTimerUtil getCountTimerUtil() {
        if (mCountTimerUtil == null) {
            mCountTimerUtil = new CountTimerUtil();
        }
        return mCountTimerUtil;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }
}
