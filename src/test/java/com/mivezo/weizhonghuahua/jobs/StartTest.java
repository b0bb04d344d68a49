package com.mivezo.weizhonghuahua.jobs;

import static org.junit.Assert.assertTrue;

import com.mivezo.weizhonghuahua.AppTest;
import com.mivezo.weizhonghuahua.support.utils.UserUtil;
import com.mivezo.weizhonghuahua.ui.login.LoginActivity;
import com.mivezo.weizhonghuahua.ui.main.MainActivity;

import org.junit.Test;

/** Job 1: the start goes to login without a token, and to the main screen with a valid one. */
public class StartTest extends AppTest {
    @Test
    public void startWithoutAndWithToken() {
        assertTrue(startApp() instanceof LoginActivity);
        MainActivity main = login(newPhone());
        assertTrue(UserUtil.getInstance().getIsLogin());
        main.finish();
        assertTrue(startApp() instanceof MainActivity);
    }
}
