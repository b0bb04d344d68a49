/*
 * Drives the apply flow end to end against the in-process server. Each test logs in a fresh user
 * and taps Home's Apply. walkTo then calls step repeatedly: step fills in the current screen and
 * returns the activity the app opens next, and this repeats until the wanted class appears. Every
 * screen opened this way is recorded in screens. Tests then check on-screen text and the server's
 * stored user and loan records. The timer screens depend on ShadowChoreographer being paused,
 * which bind and the result step switch on and the limit step switches off.
 */
package com.mivezo.weizhonghuahua.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUISlider;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.mivezo.weizhonghuahua.AppTest;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.dialog.LeaveAddBankDialog;
import com.mivezo.weizhonghuahua.support.dialog.SendSmsDialog;
import com.mivezo.weizhonghuahua.support.utils.UserUtil;
import com.mivezo.weizhonghuahua.ui.apply.ApplyActivity;
import com.mivezo.weizhonghuahua.ui.apply.ApplyResultActivity;
import com.mivezo.weizhonghuahua.ui.apply.GetLimitActivity;
import com.mivezo.weizhonghuahua.ui.apply.MatchingRecommendActivity;
import com.mivezo.weizhonghuahua.ui.auth.AuthActivity;
import com.mivezo.weizhonghuahua.ui.bank_card.AddBankCardActivity;
import com.mivezo.weizhonghuahua.ui.main.MainActivity;
import com.mivezo.weizhonghuahua.ui.order.OrderFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Jobs 5–10: Home's Apply → auth → bank card → limit check → application → result → matching. */
public class ApplyFlowTest extends AppTest {
    /**
     * Card number the happy path binds; its first four and last four digits appear in the masked
     * number on the apply screen.
     */
    private static final String CARD = "6222021234567890128";
    /**
     * Bank chosen from the sheet; it is checked both on screen and in the server's stored card.
     */
    private static final String BANK = "招商银行";
    /**
     * Set by walkTo through login; it is the key for server.user and server.loans lookups.
     */
    private String phone;
    /**
     * A second fresh number that bank-bind SMS codes go to; addCard and bind read it, so walkTo
     * must run before either.
     */
    private String bankPhone;
    private MainActivity main;
    /**
     * Each activity opened by apply or step, in order; index 0 is always the AuthActivity that
     * Apply opened.
     */
    private final List<Activity> screens = new ArrayList<>();

    /** Logs a new user in, taps Home's Apply and walks the flow until the app shows target. */
    private <T extends Activity> T walkTo(Class<T> target) {
        // Assigns phone as a side effect, so server lookups in the test use this user.
        main = login(phone = newPhone());
        bankPhone = newPhone();
        // A new user has no ID auth yet, so Apply must open AuthActivity; next() fails the test
        // otherwise.
        Activity screen = apply(AuthActivity.class);
        // Terminates because next() asserts every screen's class; an unexpected screen fails
        // instead of looping.
        while (!target.isInstance(screen)) {
            screen = step(screen);
        }
        return target.cast(screen);
    }

    /**
     * Taps Home's Apply and asserts which screen opens; the reset test also uses it to re-enter
     * the flow.
     */
    private <T extends Activity> T apply(Class<T> type) {
        click(main, R.id.btnApply);
        T screen = next(main, type);
        screens.add(screen);
        return screen;
    }

    /** Does what the user does on this screen and returns the screen the app opens next. */
    private Activity step(Activity a) {
        Activity next;
        if (a instanceof AuthActivity) {
            type(a, R.id.etName, "张三");
            // Typed with a lowercase x; the server stores it uppercased, as the first test checks.
            type(a, R.id.etIdCardNo, "11010119900307123x");
            click(a, R.id.btnNext);
            settle();
            next = next(a, AddBankCardActivity.class);
        } else if (a instanceof AddBankCardActivity) {
            // The card, bank and bank phone must all pass before bind finds the SMS dialog
            // showing.
            addCard(a, CARD);
            next = bind(a);
        } else if (a instanceof GetLimitActivity) {
            // At 10 ms per idle this is 900 frame-sized steps.
            run(9000); // 24 + 2 ticks of 300 ms
            // Restores Robolectric's default frame handling before the apply screen is built.
            ShadowChoreographer.setPaused(false);
            next = next(a, ApplyActivity.class);
        } else if (a instanceof ApplyActivity) {
            click(a, R.id.tvUseWay);
            // Picks the purpose from the sheet; the next assertion confirms the choice reached the
            // field.
            clickText(ShadowDialog.getLatestDialog(), "装修");
            assertEquals("装修", text(a, R.id.tvUseWay));
            click(a, R.id.checkBox);
            click(a, R.id.btnApply);
            settle();
            next = next(a, ApplyResultActivity.class);
        } else {
            assertEquals("确定", text(a, R.id.btnChangeBankCard));
            click(a, R.id.btnChangeBankCard);
            // Paused again because the matching screen reveals rows on a timer, like the limit
            // screen.
            ShadowChoreographer.setPaused(true);
            next = next(a, MatchingRecommendActivity.class);
        }
        screens.add(next);
        return next;
    }

    /** Picks the bank from the sheet, types the card and the bank phone, taps Next. */
    private void addCard(Activity a, String card) {
        // The bank is picked first because the screen rejects a missing bank before it checks the
        // number or phone.
        click(a, R.id.tvCardType);
        clickText(ShadowDialog.getLatestDialog(), BANK);
        assertEquals(BANK, text(a, R.id.tvCardType));
        // Takes the card as a parameter, so the failed-SMS test can enter a different number.
        type(a, R.id.etBankCardNo, card);
        type(a, R.id.etBankCardPhone, bankPhone);
        click(a, R.id.btnNext);
        // Lets the request finish so that bind finds the SMS dialog showing.
        settle();
    }

    /** In the SMS dialog: countdown, resend, then the code sent to the bank phone. */
    private GetLimitActivity bind(Activity a) {
        Dialog sms = ShadowDialog.getLatestDialog();
        assertTrue(sms instanceof SendSmsDialog && sms.isShowing());
        TextView resend = sms.findViewById(R.id.tvSms);
        // One second into the 60 s countdown the button reads 59.
        idle(1000);
        assertEquals("59秒后重新发送", resend.getText().toString());
        assertFalse(resend.isEnabled());
        // Runs the rest of the countdown, which re-enables the resend button.
        idle(60_000);
        assertEquals("重新发送", resend.getText().toString());
        click(resend);
        settle();
        idle(1000);
        // Resending restarts the countdown from 60.
        assertEquals("59秒后重新发送", resend.getText().toString());
        ((EditText) sms.findViewById(R.id.etCode)).setText(server.lastSmsCode(bankPhone));
        click(sms.findViewById(R.id.btnOk));
        settle();
        assertFalse(sms.isShowing());
        // From the timer screens on, frames run only as idle() moves the clock (unpaused, Robolectric
        // runs each spin animation at once and moves the clock by its length, hurrying the timers).
        ShadowChoreographer.setPaused(true);
        return next(a, GetLimitActivity.class);
    }

    @Test
    public void authSendsNameAndIdThenOpensBankCard() {
        // walkTo returns at once on AuthActivity; a single step then authenticates and opens the
        // card screen.
        AddBankCardActivity card = (AddBankCardActivity) step(walkTo(AuthActivity.class));
        Map<String, Object> user = server.user(phone);
        // The server marks the user as ID-authenticated.
        assertEquals("1", user.get("is_realse"));
        assertEquals("11010119900307123X", user.get("id_card"));
        assertEquals("张三", text(card, R.id.etName));
        // The auth screen closes once the card screen is open.
        assertTrue(screens.get(0).isFinishing());
    }

    @Test
    public void bankCardIsAddedAndBoundBySmsThenLimitOpens() {
        OrderFragment orders = null;
        AddBankCardActivity card = walkTo(AddBankCardActivity.class);
        // Finds the Order tab among main's fragments; the test assumes it is always present.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) orders = (OrderFragment) f;
        }
        RecyclerView list = orders.getView().findViewById(R.id.recyclerView);
        assertNull(list.getAdapter()); // the Order tab has not loaded yet
        // Binding the card posts the event that makes the Order tab load.
        step(card);
        Map<String, Object> user = server.user(phone);
        assertEquals(1, user.get("bank_bind_count"));
        assertEquals(CARD, ((Map<?, ?>) user.get("bank_card")).get("card"));
        assertEquals(BANK, ((Map<?, ?>) user.get("bank_card")).get("name"));
        assertTrue(card.isFinishing());
        // EventBindCard: the Order tab loads and lists products
        assertEquals(15, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void failedSmsOffersResetAndBackAsksThenExistingCardIsEdited() {
        AddBankCardActivity card = walkTo(AddBankCardActivity.class);
        // This number makes the SMS step fail, which reveals the reset button.
        addCard(card, "6222021234567890127");
        View reset = card.findViewById(R.id.btnResetIdCardAuth);
        assertEquals(View.VISIBLE, reset.getVisibility());
        // Saved so the later edit can be shown to reuse the same card record.
        String cardId = (String) server.user(phone).get("bank_card_id");
        card.onBackPressed();
        Dialog leave = ShadowDialog.getLatestDialog();
        assertTrue(leave instanceof LeaveAddBankDialog && leave.isShowing());
        // Continuing closes the dialog and keeps the card screen open.
        click(leave.findViewById(R.id.btnGoOn));
        assertFalse(leave.isShowing() || card.isFinishing());
        // Reset revokes ID auth on the server and closes the card screen, but leaves main open.
        click(reset);
        settle();
        assertEquals("0", server.user(phone).get("is_realse"));
        assertTrue(card.isFinishing());
        assertFalse(main.isFinishing());

        // With auth revoked, Apply opens AuthActivity again; after re-auth the card screen is
        // prefilled from the stored card.
        card = (AddBankCardActivity) step(apply(AuthActivity.class));
        assertEquals(BANK, text(card, R.id.tvCardType));
        assertEquals("6222021234567890127", text(card, R.id.etBankCardNo));
        type(card, R.id.etBankCardNo, CARD);
        click(card, R.id.btnNext);
        settle();
        // bind is called directly because the bank and number are already filled in; step would
        // pick them again.
        bind(card);
        Map<String, Object> user = server.user(phone);
        // Same id and a count still of 1: the existing card was edited, not added.
        assertEquals(cardId, user.get("bank_card_id"));
        assertEquals(CARD, ((Map<?, ?>) user.get("bank_card")).get("card"));
        assertEquals(1, user.get("bank_bind_count"));
    }

    @Test
    public void limitRowsAreRevealedOnATimerThenApplyOpens() {
        GetLimitActivity limit = walkTo(GetLimitActivity.class);
        // Clock totals after each run call: 450, 2250, 7350 and 8100 ms.
        run(450); // checks fall between the 300 ms ticks
        assertEquals(View.VISIBLE, row(limit, 0).findViewById(R.id.clItem).getVisibility());
        assertEquals("检测中…", text(row(limit, 0), R.id.tvStatus));
        assertEquals(View.GONE, row(limit, 1).findViewById(R.id.clItem).getVisibility());
        run(6 * 300);
        assertEquals("检测完成", text(row(limit, 0), R.id.tvStatus));
        assertEquals(View.VISIBLE, row(limit, 1).findViewById(R.id.clItem).getVisibility());
        // Checks that a recycled row 1, bound to the finished item, stops its spinner.
        assertTrue(stopsSpinWhenRecycled(limit, R.id.ivAnima));
        run(17 * 300);
        for (int i = 0; i < 4; i++) {
            assertEquals("检测完成", text(row(limit, i), R.id.tvStatus));
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof QMUITipDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(limit).peekNextStartedActivity());
        // Reaching 8100 ms lets the dialog's delay pass and the screen move on.
        run(750);
        assertTrue(limit.isFinishing());
        next(limit, ApplyActivity.class);
    }

    @Test
    public void applicationIsSavedWithHomeChoicesAndOpensResult() {
        ApplyActivity apply = walkTo(ApplyActivity.class);
        // Home's defaults: 30000 over 3 terms with 900 interest, which is 3 %; at 27500 the same
        // rate gives 825.
        assertEquals("30000", text(apply, R.id.tvChooseLimit));
        assertEquals("3期", text(apply, R.id.tvLoanTerm));
        assertEquals("900元", text(apply, R.id.tvInterest));
        assertEquals("6222 **** **** **** 0128", text(apply, R.id.tvBankCardNo));
        // A drag to the middle of the limit sheet's 5000..50000 picks 27500.
        click(apply, R.id.tvChooseLimit);
        Dialog sheet = ShadowDialog.getLatestDialog();
        QMUISlider slider = sheet.findViewById(R.id.seekBar);
        // Gives the sheet time to lay out, so the thumb has a position to drag from.
        idle(50);
        drag(slider, 50);
        // Progress 50 is 5000 plus half of 45000, which equals the 27500 asserted next.
        assertEquals(50, slider.getCurrentProgress());
        click(sheet.findViewById(R.id.btnOk));
        assertEquals("27500", text(apply, R.id.tvChooseLimit));
        ApplyResultActivity result = (ApplyResultActivity) step(apply);
        List<Map<String, Object>> loans = server.loans(phone);
        assertEquals(1, loans.size());
        assertEquals(27500, loans.get(0).get("credit_amt"));
        assertEquals(3, loans.get(0).get("term"));
        assertEquals("825", loans.get(0).get("interest"));
        assertEquals("装修", loans.get(0).get("use_way"));
        assertEquals(server.user(phone).get("bank_card_id"), loans.get(0).get("bank_card_id"));
        assertEquals("您的借款申请已提交成功", text(result, R.id.tvResult));
    }

    @Test
    public void refusedApplicationShowsFailureAndLeadsToANewBankCard() throws Exception {
        ApplyActivity apply = walkTo(ApplyActivity.class);
        // the back-end revokes the ID auth meanwhile, so the application is refused
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "api/user/resetIdCardAuth")
                .header("token", UserUtil.getInstance().getToken())
                .post(RequestBody.create(null, new byte[0])).build()).execute().close();
        ApplyResultActivity result = (ApplyResultActivity) step(apply);
        // A refused application stores no loan.
        assertTrue(server.loans(phone).isEmpty());
        assertEquals("很抱歉，您的借款申请未通过", text(result, R.id.tvResult));
        assertEquals(View.VISIBLE, result.findViewById(R.id.tvTip).getVisibility());
        click(result, R.id.btnChangeBankCard);
        // Changing the card closes both the apply and the result screens.
        assertTrue(apply.isFinishing() && result.isFinishing());
        AddBankCardActivity card = next(result, AddBankCardActivity.class);
        assertEquals(CARD, text(card, R.id.etBankCardNo));
        // The card field is prefilled with the same number, so the screen asks for a new card.
        click(card, R.id.btnNext);
        assertEquals("请绑定新的银行卡", lastToast());
    }

    @Test
    public void matchingRowsFinishOneByOneAndButtonReturnsToMain() {
        MatchingRecommendActivity matching = walkTo(MatchingRecommendActivity.class);
        // Same timing as the limit screen: rows start at 450 ms and finish 1800 ms apart.
        run(450);
        assertEquals("进行中...", text(row(matching, 0), R.id.tvTitle));
        assertEquals(View.GONE, row(matching, 1).findViewById(R.id.clItem).getVisibility());
        run(6 * 300);
        assertEquals("分析借款需求", text(row(matching, 0), R.id.tvTitle));
        assertEquals("进行中...", text(row(matching, 1), R.id.tvTitle));
        assertTrue(stopsSpinWhenRecycled(matching, R.id.ivAnim));
        run(17 * 300);
        assertEquals("生成推荐结果", text(row(matching, 3), R.id.tvTitle));
        // The button finishes every screen in the flow and returns to main.
        click(matching, R.id.btn);
        for (Activity screen : screens) {
            assertTrue(screen.isFinishing());
        }
        assertFalse(main.isFinishing());
    }

    @Test
    public void authChecksNameThenIdNumber() {
        AuthActivity auth = walkTo(AuthActivity.class);
        // Only the ID is filled in, so the name check fails first.
        type(auth, R.id.etIdCardNo, "11010119900307123X");
        click(auth, R.id.btnNext);
        assertEquals("请输入真实姓名", lastToast());
        type(auth, R.id.etName, "张三");
        type(auth, R.id.etIdCardNo, "");
        click(auth, R.id.btnNext);
        assertEquals("请输入身份证号码", lastToast());
        // A malformed number opens nothing and leaves the server's auth flag at "0".
        type(auth, R.id.etIdCardNo, "123");
        click(auth, R.id.btnNext);
        settle();
        assertEquals("0", server.user(phone).get("is_realse"));
        assertNull(shadowOf(auth).peekNextStartedActivity());
    }

    @Test
    public void bankCardChecksBankNumberPhoneInOrderAndBackLeavesAfterAsking() {
        AddBankCardActivity card = walkTo(AddBankCardActivity.class);
        // Number and phone are set but no bank is chosen, so the bank check fires first.
        type(card, R.id.etBankCardNo, CARD);
        type(card, R.id.etBankCardPhone, "12345");
        click(card, R.id.btnNext);
        assertEquals("请选择开户银行", lastToast());
        click(card, R.id.tvCardType);
        clickText(ShadowDialog.getLatestDialog(), BANK);
        type(card, R.id.etBankCardNo, "");
        click(card, R.id.btnNext);
        assertEquals("请输入银行卡号", lastToast());
        type(card, R.id.etBankCardNo, CARD);
        type(card, R.id.etBankCardPhone, "");
        click(card, R.id.btnNext);
        assertEquals("请输入银行预留手机号", lastToast());
        // The phone check only looks at its format after the field is non-empty.
        type(card, R.id.etBankCardPhone, "12345");
        click(card, R.id.btnNext);
        assertEquals("请输入正确的银行预留手机号", lastToast());
        settle();
        assertNull(server.user(phone).get("bank_card"));
        card.onBackPressed();
        // The close icon, unlike Go On in the other test, leaves the screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ivClose));
        assertTrue(card.isFinishing());
    }

    @Test
    public void applyNeedsPurposeThenAgreement() {
        ApplyActivity apply = walkTo(ApplyActivity.class);
        // Ticks the agreement first, so the only thing missing is the purpose.
        click(apply, R.id.checkBox);
        click(apply, R.id.btnApply);
        assertEquals("请选择借款用途", lastToast());
        // This click unticks the agreement, so after choosing a purpose the agreement check fires.
        click(apply, R.id.checkBox);
        click(apply, R.id.tvUseWay);
        clickText(ShadowDialog.getLatestDialog(), "旅游");
        click(apply, R.id.btnApply);
        assertEquals("请先阅读并同意信息授权协议", lastToast());
        settle();
        assertTrue(server.loans(phone).isEmpty());
        assertNull(shadowOf(apply).peekNextStartedActivity());
    }

    /** Moves the clock in frame-sized steps, so paused frames and the 300 ms ticks interleave as on a device. */
    private static void run(long millis) {
        // Rounds up to whole 10 ms steps: 450 gives 45 idles and 455 gives 46.
        for (long t = 0; t < millis; t += 10) {
            idle(10);
        }
    }

    /** Binds the spinning row 1 to the finished item 0, as a recycled view is; then back to its own item. */
    @SuppressWarnings("unchecked")
    private static boolean stopsSpinWhenRecycled(Activity a, int spinner) {
        // Row 1 must be laid out and spinning, otherwise the assertion or the holder lookup fails.
        RecyclerView list = a.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        assertNotNull(holder.itemView.findViewById(spinner).getAnimation());
        // Binding item 0 into row 1's holder is what a recycled view goes through.
        adapter.onBindViewHolder(holder, 0);
        boolean stopped = holder.itemView.findViewById(spinner).getAnimation() == null;
        // Rebinding row 1's own item leaves the list as it was for the assertions that follow.
        adapter.onBindViewHolder(holder, 1);
        return stopped;
    }

    /** A finger on the slider's thumb, moved a pixel at a time until the slider reads progress. */
    private static void drag(QMUISlider slider, int progress) {
        // Treats the first child as the thumb and presses at its centre.
        View thumb = slider.getChildAt(0);
        float x = thumb.getX() + thumb.getWidth() / 2f;
        float y = thumb.getY() + thumb.getHeight() / 2f;
        // Moves right when the thumb sits in the left half of its travel, else left; with width
        // 300, thumb 20 and left offset 40, 80 < 280 gives +1.
        float step = 2 * (thumb.getLeft() - slider.getPaddingLeft()) < slider.getWidth() - thumb.getWidth() ? 1 : -1;
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Stops once the slider reads progress, or after one move per pixel of width if it never
        // does.
        for (int i = 0; i < slider.getWidth() && slider.getCurrentProgress() != progress; i++) {
            slider.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x += step, y, 0));
        }
        // Lifting the finger completes the drag so the slider commits its value.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Returns a view only for rows that are laid out; any other position throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Object root, int id) {
        // Accepts an Activity or a View as the root for the id lookup.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** Taps the row of a dialog (e.g. a bottom sheet) that shows text. */
    private static void clickText(Dialog dialog, String text) {
        idle(50); // lays the sheet out
        View view = find(dialog.getWindow().getDecorView(), text);
        // Climbs from the matched text to the nearest clickable ancestor, usually the sheet's row;
        // it throws if the text was not found.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    private static View find(View view, String text) {
        // Depth-first search in child order; the first matching TextView wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
