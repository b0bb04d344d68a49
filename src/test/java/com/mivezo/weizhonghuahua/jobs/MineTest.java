/*
 * Covers the Mine tab and the screens its rows open. For a plain user it checks the masked phone,
 * the VIP status and the logout sheet; for a VIP, the agreement dialog and customer service. It
 * also walks card binding through the auth and card screens, and the about page with feedback.
 * OrderTest's static helpers switch tabs, find a view by its text and tap the clickable ancestor,
 * and started checks each launch by popping the next started intent. Server-side effects, such as
 * SMS codes and stored feedback, are read back from the fake server.
 */
package com.mivezo.weizhonghuahua.jobs;

import static com.mivezo.weizhonghuahua.jobs.OrderTest.find;
import static com.mivezo.weizhonghuahua.jobs.OrderTest.products;
import static com.mivezo.weizhonghuahua.jobs.OrderTest.tab;
import static com.mivezo.weizhonghuahua.jobs.OrderTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mivezo.weizhonghuahua.AppTest;
import com.mivezo.weizhonghuahua.BuildConfig;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.dialog.AgreementListDialog;
import com.mivezo.weizhonghuahua.support.utils.UserUtil;
import com.mivezo.weizhonghuahua.ui.about_us.AboutUsActivity;
import com.mivezo.weizhonghuahua.ui.apply.ApplyForRefundActivity;
import com.mivezo.weizhonghuahua.ui.apply.GetLimitActivity;
import com.mivezo.weizhonghuahua.ui.auth.AuthActivity;
import com.mivezo.weizhonghuahua.ui.bank_card.AddBankCardActivity;
import com.mivezo.weizhonghuahua.ui.bank_card.BankCardListActivity;
import com.mivezo.weizhonghuahua.ui.feedback.CustomerServiceActivity;
import com.mivezo.weizhonghuahua.ui.feedback.FeedbackActivity;
import com.mivezo.weizhonghuahua.ui.login.LoginActivity;
import com.mivezo.weizhonghuahua.ui.main.MainActivity;
import com.mivezo.weizhonghuahua.ui.mine.MineFragment;
import com.mivezo.weizhonghuahua.ui.order.OrderActivity;
import com.mivezo.weizhonghuahua.ui.order.OrderFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Jobs 12, 13, 14, 16, 17: the Mine tab and the screens it opens. */
public class MineTest extends AppTest {
    /** A test before may have left a login in the singleton. */
    /** Taps an item of a dialog or sheet. */
    private static void choose(Dialog dialog, String text) {
        // Settles first so the dialog's pending work runs and its items exist before the text is
        // searched in the dialog's window.
        settle();
        tap(dialog.getWindow().getDecorView(), text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next intent the activity started and checks its target class; a null intent fails
     * with a message instead of a NullPointerException.
     */
    private static void started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void mineShowsMaskedPhoneAndRoutesANonVipUser() {
        String phone = newPhone();
        MainActivity main = login(phone);
        View mine = tab(main, 2, MineFragment.class).getView();
        // The mask keeps the first three and the last four digits: 13900000000 becomes
        // 139****0000, as the VIP test shows.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(mine, R.id.tvMobile));
        assertEquals("暂未开通会员", text(mine, R.id.tvStatus));
        assertEquals(View.GONE, mine.findViewById(R.id.ivVip).getVisibility());
        // without VIP, customer service and agreements lead to the order list, like progress
        for (String menu : new String[]{"进度查询", "联系客服", "协议中心"}) {
            // Each started call pops one intent, so every menu must start exactly one activity.
            tap(mine, menu);
            started(main, OrderActivity.class);
        }
        tap(mine, "关于我们");
        started(main, AboutUsActivity.class);

        // the list's last row is below the fold of the test screen
        ((RecyclerView) mine.findViewById(R.id.recyclerView)).scrollToPosition(2);
        settle();
        tap(mine, "退出登录");
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The cancel item's text has a no-break space between its two characters, so the search
        // string must contain it too.
        choose(sheet, "取\u00a0消");
        assertFalse(sheet.isShowing());
        // Cancel only closes the sheet: the login stays and nothing is started.
        assertTrue(UserUtil.getInstance().getIsLogin());
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(mine, "退出登录");
        // The second tap is expected to show the same sheet object, so the earlier reference is
        // used.
        choose(sheet, "退出");
        assertFalse(UserUtil.getInstance().getIsLogin());
        started(main, LoginActivity.class);
        // Logging out clears the login, opens LoginActivity and finishes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void vipSeesAgreementsAndCustomerServiceDialsAndOpensRefund() {
        MainActivity main = login("13900000000");
        View mine = tab(main, 2, MineFragment.class).getView();
        assertEquals("139****0000", text(mine, R.id.tvMobile));
        assertEquals("会员已开通", text(mine, R.id.tvStatus));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ivVip).getVisibility());
        // A VIP gets the agreement dialog here, where a non-VIP is sent to the order list.
        tap(mine, "协议中心");
        Dialog agreements = ShadowDialog.getLatestDialog();
        assertTrue(agreements instanceof AgreementListDialog && agreements.isShowing());
        agreements.dismiss();
        // shown again: still four rows, the last without a divider
        tap(mine, "协议中心");
        // A short idle lets the dialog's list lay out its rows so they can be counted.
        idle(50);
        // The dialog object is reused, so the reference from the first showing still points at it.
        ListView rows = agreements.findViewById(R.id.lvPermission);
        assertEquals(4, rows.getChildCount());
        // Row 3 is the last of the four, so only its divider is hidden.
        assertEquals(View.GONE, rows.getChildAt(3).findViewById(R.id.line).getVisibility());
        agreements.dismiss();

        tap(mine, "联系客服");
        CustomerServiceActivity service = next(main, CustomerServiceActivity.class);
        assertEquals("service@example.com", text(service.getWindow().getDecorView(), R.id.tvEmail));
        click(service, R.id.ivCustomerServiceTel);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否拨打客服电话 4008001234？", text(confirm.getWindow().getDecorView(), R.id.tvContent));
        // Confirming starts ACTION_DIAL with the number as a tel: URI.
        click(confirm.findViewById(R.id.tvConfirm));
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        click(service, R.id.btnApplyForRefund);
        started(service, ApplyForRefundActivity.class);
    }

    @Test
    public void cardBoundThroughTheScreensIsListedMaskedAndUnlocksOrders() {
        // The card's phone differs from the login phone, so the SMS code below is looked up for
        // the card phone.
        String bankPhone = newPhone();
        MainActivity main = login(newPhone());
        // no card yet: the list loads empty
        BankCardListActivity none = Robolectric.buildActivity(BankCardListActivity.class).setup().get();
        settle();
        assertNotNull(find(none.findViewById(R.id.recyclerView), "暂无数据"));

        View mine = tab(main, 2, MineFragment.class).getView();
        // Before real-name auth the menu opens AuthActivity; submitting a name and an ID number
        // then opens the card form.
        tap(mine, "绑定银行卡");
        AuthActivity auth = next(main, AuthActivity.class);
        type(auth, R.id.etName, "李四");
        type(auth, R.id.etIdCardNo, "110101199003071234");
        click(auth, R.id.btnNext);
        settle();
        AddBankCardActivity add = next(auth, AddBankCardActivity.class);
        // authenticated without a card: the menu opens the card form
        tap(mine, "绑定银行卡");
        // started pops the menu's own intent; the form filled in below is the one opened from
        // AuthActivity.
        started(main, AddBankCardActivity.class);
        // The card type opens a bank picker dialog, and the bank is chosen from it by its text.
        click(add, R.id.tvCardType);
        choose(ShadowDialog.getLatestDialog(), "招商银行");
        type(add, R.id.etBankCardNo, "6222021234567890128");
        type(add, R.id.etBankCardPhone, bankPhone);
        click(add, R.id.btnNext);
        settle();
        // Next opens an SMS code dialog; the code typed is the one the server sent to the card
        // phone.
        Dialog sms = ShadowDialog.getLatestDialog();
        ((EditText) sms.findViewById(R.id.etCode)).setText(server.lastSmsCode(bankPhone));
        click(sms.findViewById(R.id.btnOk));
        settle();
        // A verified card moves on to GetLimitActivity.
        started(add, GetLimitActivity.class);

        tap(mine, "绑定银行卡");
        BankCardListActivity cards = next(main, BankCardListActivity.class);
        View row = ((RecyclerView) cards.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("招商银行", text(row, R.id.tvBankCardName));
        // Only the first and last four digits stay, the hidden part shown as three groups of four
        // stars: 6222021234567890128 becomes 6222 **** **** **** 0128.
        assertEquals("6222 **** **** **** 0128", text(row, R.id.tvBankCardNo));
        click(row);
        // Tapping a listed card opens the card form.
        started(cards, AddBankCardActivity.class);

        // the bound card opens the order list, with the quota header
        Fragment orders = tab(main, 1, OrderFragment.class);
        assertEquals("72000", text(orders.getView(), R.id.tvAvailableQuota));
        // With a card the quota group is visible, where the VIP header in OrderTest keeps it
        // invisible.
        assertEquals(View.VISIBLE, orders.getView().findViewById(R.id.gr).getVisibility());
        assertEquals(15, products(orders).getData().size());
    }

    @Test
    public void aboutUsShowsVersionAndFeedbackIsSent() {
        String phone = newPhone();
        MainActivity main = login(phone);
        tap(tab(main, 2, MineFragment.class).getView(), "关于我们");
        AboutUsActivity about = next(main, AboutUsActivity.class);
        View rows = about.findViewById(R.id.recyclerView);
        assertEquals("关于我们", text(about.getWindow().getDecorView(), R.id.tvTitle));
        // The version row shows BuildConfig.VERSION_NAME.
        assertNotNull(find(rows, BuildConfig.VERSION_NAME));
        tap(rows, "当前版本");
        // Tapping the version row starts nothing.
        assertNull(shadowOf(about).getNextStartedActivity());
        tap(rows, "意见反馈");
        FeedbackActivity feedback = next(about, FeedbackActivity.class);

        // The baseline count keeps the checks valid whatever feedback earlier tests left on the
        // server.
        int count = server.feedback().size();
        // blank text is empty to the field's watcher, which trims
        type(feedback, R.id.etContent, "  ");
        click(feedback, R.id.btnSubmit);
        assertEquals("请输入反馈内容", lastToast());
        // The blank text is rejected locally and nothing is sent.
        assertEquals(count, server.feedback().size());
        type(feedback, R.id.etContent, "希望增加还款提醒");
        click(feedback, R.id.btnSubmit);
        settle();
        assertEquals("提交成功，感谢您的反馈", lastToast());
        assertTrue(feedback.isFinishing());
        // The new entry's index is the old size; it carries the login phone and the text.
        Map<String, Object> sent = server.feedback().get(count);
        assertEquals(phone, sent.get("phone"));
        assertEquals("希望增加还款提醒", sent.get("content"));
    }
}
