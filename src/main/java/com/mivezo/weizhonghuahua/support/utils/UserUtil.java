/*
 * Keeps the logged-in session in one process-wide instance: a token and a user-info DataBean. The
 * token is written through to SpUtil under Constants.TOKEN and reloaded from it lazily, so login
 * state survives a process restart. The user info, limit and term live only in memory. Until
 * setUserInfo supplies a bean, the user-info getters fall back to null, false, 0 or an empty
 * string, and the setters do nothing. clearCache drops the token and user info and removes the
 * stored token, but leaves limit and term.
 */
package com.mivezo.weizhonghuahua.support.utils;

import android.text.TextUtils;

import com.mivezo.weizhonghuahua.support.response.UserInfoResponse;

public class UserUtil {

    /**
     * In-memory copy of the token; while it is null or empty, getToken refills it from
     * preferences.
     */
    private String mToken;
    /**
     * Never persisted, so after a restart or clearCache it stays null until setUserInfo is called
     * again.
     */
    private UserInfoResponse.DataBean mUserInfo;
    /**
     * Together with mTerm this is a plain in-memory value that defaults to 0 and is not reset by
     * clearCache.
     */
    private int mLimit;
    private int mTerm;

    /**
     * The JVM initialises the Singleton holder on the first call, so the instance is created
     * lazily and only once without explicit locking.
     */
    public static UserUtil getInstance() {
        return Singleton.INSTANCE;
    }

    public String getToken() {
        // An empty string also triggers the reload, so a token that is stored as "" is re-read on
        // every call and is still returned as "".
        if (TextUtils.isEmpty(mToken)) {
            mToken = SpUtil.getInstance().get(Constants.TOKEN, "");
        }
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
        // Writing through to preferences lets getToken recover the token after the in-memory copy
        // is lost.
        SpUtil.getInstance().put(Constants.TOKEN, token, false);
    }

    public boolean getIsLogin() {
        // Login depends only on a non-empty token, possibly loaded from preferences; user info may
        // still be null here.
        return !TextUtils.isEmpty(getToken());
    }

    public int getLimit() {
        return mLimit;
    }

    public void setLimit(int limit) {
        mLimit = limit;
    }

    public int getTerm() {
        return mTerm;
    }

    public void setTerm(int term) {
        mTerm = term;
    }

    public void setUserInfo(UserInfoResponse.DataBean userInfo) {
        mUserInfo = userInfo;
    }

    public String getName() {
        if (mUserInfo != null) {
            return mUserInfo.getRealse_name();
        }
        return null;
    }

    public void setName(String name) {
        if (mUserInfo != null) {
            mUserInfo.setRealse_name(name);
        }
    }

    public String getPhone() {
        if (mUserInfo != null) {
            return mUserInfo.getPhone();
        }
        return null;
    }

    public void setPhone(String phone) {
        if (mUserInfo != null) {
            mUserInfo.setPhone(phone);
        }
    }

    public String getIdCardNo() {
        if (mUserInfo != null) {
            return mUserInfo.getId_card();
        }
        return null;
    }

    public void setIdCardNo(String idCardNo) {
        if (mUserInfo != null) {
            mUserInfo.setId_card(idCardNo);
        }
    }

    public boolean getIsAuth() {
        // The constant is the receiver of equals, so a null is_realse gives false rather than an
        // exception.
        return mUserInfo != null && Constants.IS_AUTH.equals(mUserInfo.getIs_realse());
    }

    public void setIsAuth(String isAuth) {
        if (mUserInfo != null) {
            mUserInfo.setIs_realse(isAuth);
        }
    }

    public boolean getIsVip() {
        return mUserInfo != null && Constants.IS_VIP.equals(mUserInfo.getIs_vip());
    }

    public void setIsVip(String isVip) {
        if (mUserInfo != null) {
            mUserInfo.setIs_vip(isVip);
        }
    }

    public boolean getHasAddBankCard() {
        // This only checks that a card bean exists, and setBankCardType, setBankCardNo or
        // setBankCardPhone create one, so this can be true for a locally filled card.
        return mUserInfo != null && mUserInfo.getBank_card() != null;
    }

    public boolean getIsBindBankCard() {
        // Being bound also needs a non-empty contract id, so a card that has been added but not
        // bound passes getHasAddBankCard but not this check.
        return mUserInfo != null && mUserInfo.getBank_card() != null
                && !TextUtils.isEmpty(mUserInfo.getBank_card().getCard_contract_id());
    }

    public String getBankCardId() {
        if (mUserInfo != null) {
            return mUserInfo.getBank_card_id();
        }
        return null;
    }

    public void setBankCardId(String bankCardId) {
        if (mUserInfo != null) {
            mUserInfo.setBank_card_id(bankCardId);
        }
    }

    public String getBankCardType() {
        if (mUserInfo != null && mUserInfo.getBank_card() != null) {
            return mUserInfo.getBank_card().getName();
        }
        return null;
    }

    public void setBankCardType(String cardType) {
        if (mUserInfo != null) {
            // With no card bean yet, a new one is attached that holds only this field; the other
            // card fields keep their defaults.
            if (mUserInfo.getBank_card() != null) {
                mUserInfo.getBank_card().setName(cardType);
            } else {
                UserInfoResponse.DataBean.BankCardBean bankCard = new UserInfoResponse.DataBean.BankCardBean();
                bankCard.setName(cardType);
                mUserInfo.setBank_card(bankCard);
            }
        }
    }

    public String getBankCardNo() {
        if (mUserInfo != null && mUserInfo.getBank_card() != null) {
            return mUserInfo.getBank_card().getCard();
        }
        return null;
    }

    public void setBankCardNo(String cardNo) {
        if (mUserInfo != null) {
            if (mUserInfo.getBank_card() != null) {
                mUserInfo.getBank_card().setCard(cardNo);
            } else {
                UserInfoResponse.DataBean.BankCardBean bankCard = new UserInfoResponse.DataBean.BankCardBean();
                bankCard.setCard(cardNo);
                mUserInfo.setBank_card(bankCard);
            }
        }
    }

    public String getBankCardPhone() {
        if (mUserInfo != null && mUserInfo.getBank_card() != null) {
            return mUserInfo.getBank_card().getPhone();
        }
        return null;
    }

    public void setBankCardPhone(String phone) {
        if (mUserInfo != null) {
            if (mUserInfo.getBank_card() != null) {
                mUserInfo.getBank_card().setPhone(phone);
            } else {
                UserInfoResponse.DataBean.BankCardBean bankCard = new UserInfoResponse.DataBean.BankCardBean();
                bankCard.setPhone(phone);
                mUserInfo.setBank_card(bankCard);
            }
        }
    }

    public void setBankBindCount(int bankBindCount) {
        if (mUserInfo != null) {
            mUserInfo.setBank_bind_count(bankBindCount);
        }
    }

    public int getBankBindCount() {
        // Returns 0 when no user info is set, so it cannot be told apart from a real count of
        // zero.
        return mUserInfo != null ? mUserInfo.getBank_bind_count() : 0;
    }

    public String getVipUrl() {
        if (mUserInfo != null) {
            return mUserInfo.getVip_url();
        }
        return null;
    }

    public String getServiceTel() {
        if (mUserInfo != null) {
            return mUserInfo.getServiceTel();
        }
        // Unlike the other string getters, this falls back to an empty string instead of null when
        // no user info is set.
        return "";
    }

    public String getServiceEmail() {
        if (mUserInfo != null) {
            return mUserInfo.getServiceEmail();
        }
        return "";
    }

    public void clearCache() {
        // Clearing the field makes the next getToken read preferences, and because the entry is
        // removed on the next line that read yields "" and getIsLogin turns false.
        mToken = null;
        mUserInfo = null;
        SpUtil.getInstance().remove(Constants.TOKEN);
    }

    private static final class Singleton {
        /**
         * This holder-class instance is what getInstance returns.
         */
        private static final UserUtil INSTANCE = new UserUtil();
    }

}
