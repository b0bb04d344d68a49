/*
 * Exercises the SMS login screen against the fake server. It covers the send-code button's
 * enabling and countdown, the agreement link, a login whose user-info request fails and is
 * retried, and the order of the form's checks. Network failure is injected by swapping
 * OkHttpUtil's private client through reflection. The codes typed are the ones the server recorded
 * for the phone.
 */
package com.mivezo.weizhonghuahua.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.mivezo.weizhonghuahua.AppTest;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.support.utils.UserUtil;
import com.mivezo.weizhonghuahua.ui.WebActivity;
import com.mivezo.weizhonghuahua.ui.login.LoginActivity;
import com.mivezo.weizhonghuahua.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import okhttp3.OkHttpClient;

/** Job 2: login by SMS code; rules: the input checks and their order, the countdown's ticks. */
public class LoginTest extends AppTest {
    @Test
    public void sendCodeAgreementAndLoginWithRetry() throws Exception {
        LoginActivity login = (LoginActivity) startApp();
        Button sms = login.findViewById(R.id.btnSms);
        String phone = newPhone();
        // One digit short, the phone must keep the send button disabled; the full number enables
        // it.
        type(login, R.id.etPhone, phone.substring(1));
        assertFalse(sms.isEnabled());
        type(login, R.id.etPhone, phone);
        assertTrue(sms.isEnabled());
        click(sms);
        settle();
        assertEquals("验证码已发送", lastToast());
        // One second into the countdown the button reads 59 seconds; a further 59 seconds, 60 in
        // all, must restore the label and enable the button again.
        idle(1000);
        assertEquals("59秒后重发", sms.getText().toString());
        assertFalse(sms.isEnabled());
        idle(59000);
        assertEquals("获取验证码", sms.getText().toString());
        assertTrue(sms.isEnabled());

        click(login, R.id.tvAgreement);
        WebActivity web = next(login, WebActivity.class);
        assertTrue(web.getIntent().getStringExtra(WebActivity.EXTRA_URL).startsWith(server.url() + "index/home/agreement_reg"));

        // The user info after the login fails once: the retry dialog loads it again.
        Field field = OkHttpUtil.class.getDeclaredField("mOkHttpClient");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(OkHttpUtil.getInstance());
        // The interceptor fails only paths ending in getUserInfo, so the login call itself still
        // succeeds and stores a token.
        field.set(OkHttpUtil.getInstance(), client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("getUserInfo")) throw new IOException("reset");
            return chain.proceed(chain.request());
        }).build());
        type(login, R.id.etSms, server.lastSmsCode(phone));
        click(login, R.id.checkBox);
        click(login, R.id.btnLogin);
        settle();
        // The original client goes back before the retry, so the retry reaches the server.
        field.set(OkHttpUtil.getInstance(), client);
        // No screen opens while the user info is missing, even though the token is already saved.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserUtil.getInstance().getToken().isEmpty());
        Dialog retry = ShadowDialog.getLatestDialog();
        assertEquals("数据加载失败，请点击重试", ((TextView) retry.findViewById(R.id.tvContent)).getText().toString());
        click(retry.findViewById(R.id.tvConfirm));
        settle();
        next(login, MainActivity.class);
        assertEquals(phone, UserUtil.getInstance().getPhone());
    }

    @Test
    public void loginChecksRunInOrder() {
        LoginActivity login = (LoginActivity) startApp();
        String phone = newPhone();
        // Each case fills in what the check before it needs, so the next check fires: an empty
        // phone, a phone starting with 2, a missing code, and the agreement box left unchecked.
        String[][] cases = {{"", "", "请输入手机号"}, {"2" + phone.substring(1), "", "请输入正确的手机号"},
                {phone, "", "请输入验证码"}, {phone, "123456", "请先阅读并同意用户注册协议和隐私政策"}};
        for (String[] c : cases) {
            type(login, R.id.etPhone, c[0]);
            type(login, R.id.etSms, c[1]);
            click(login, R.id.btnLogin);
            assertEquals(c[2], lastToast());
        }
        settle();
        // None of the attempts may reach the server's login: no screen opens and the server has no
        // user for the phone.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(server.user(phone));
    }
}
