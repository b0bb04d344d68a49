/*
 * Tests the product list shared by the Order tab and OrderActivity. It covers the empty state for
 * a user with neither VIP nor card, a VIP's list and its click tracking, recovery by
 * pull-to-refresh after a failed first load, and paging. It also holds the package-level view
 * helpers MineTest imports: tab selects a bottom menu and returns its fragment, find searches a
 * view tree for a text, and tap clicks the nearest clickable view holding it. Network failure is
 * injected by swapping OkHttpUtil's private client.
 */
package com.mivezo.weizhonghuahua.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mivezo.weizhonghuahua.AppTest;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.response.MemberProductListResponse.DataBean;
import com.mivezo.weizhonghuahua.support.utils.OkHttpUtil;
import com.mivezo.weizhonghuahua.ui.WebActivity;
import com.mivezo.weizhonghuahua.ui.main.MainActivity;
import com.mivezo.weizhonghuahua.ui.mine.MineFragment;
import com.mivezo.weizhonghuahua.ui.order.OrderActivity;
import com.mivezo.weizhonghuahua.ui.order.OrderFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.lang.reflect.Field;
import java.net.UnknownHostException;

import okhttp3.OkHttpClient;

/** Job 11: the product list of the Order tab and OrderActivity, its empty state and its paging. */
public class OrderTest extends AppTest {
    /**
     * The phone the fake server treats as a VIP account.
     */
    private static final String VIP = "13900000000";

    /** A test before may have left a login in the singleton. */
    /** Selects a bottom tab and returns its page. */
    static Fragment tab(MainActivity main, int index, Class<? extends Fragment> type) {
        // Index 0 to 2 picks the menu item; any other index throws ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.tvMenu1, R.id.tvMenu2, R.id.tvMenu3};
        ((BottomNavigationView) main.findViewById(R.id.navView)).setSelectedItemId(ids[index]);
        // Settling lets the pager attach the page's fragment before the search.
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The first attached fragment of the type is returned, whether or not it is the page
            // on screen.
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static RecyclerView list(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    @SuppressWarnings("unchecked")
    static BaseQuickAdapter<DataBean, ?> products(Fragment orders) {
        // The cast assumes the list's adapter is a BaseQuickAdapter of products; an adapter of
        // another class fails with ClassCastException.
        return (BaseQuickAdapter<DataBean, ?>) list(orders, R.id.recyclerView).getAdapter();
    }

    /** The view under root that shows text, or null. */
    static View find(View root, String text) {
        // The search is depth-first in child order, with the root checked first; contentEquals
        // compares the shown characters with the exact string.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        // Views that are not groups skip the loop and end their branch.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the clickable view (a row, a sheet item) that shows text. */
    static void tap(View root, String text) {
        // find gives the text view itself; the loop below climbs to its nearest clickable
        // ancestor, such as a row whose label is not clickable.
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        click(view);
    }

    /** Scrolls to the end of the list, as a user does to load the next page. */
    private static void scrollToEnd(RecyclerView rv) {
        // Settling after the scroll lets the next page's request run and its rows be appended.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        settle();
    }

    @Test
    public void emptyStateWithoutVipOrCardAndItsButtonGoesHome() {
        MainActivity main = login(newPhone());
        tap(tab(main, 2, MineFragment.class).getView(), "进度查询");
        OrderActivity order = next(main, OrderActivity.class);
        Fragment orders = order.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        RecyclerView rv = list(orders, R.id.recyclerView);
        // Without VIP or card the list holds no products.
        assertEquals(0, products(orders).getData().size());
        // only the empty view is shown, not the quota header
        assertEquals(1, rv.getChildCount());
        View empty = rv.getChildAt(0);
        assertNotNull(find(empty, "暂无订单"));
        // OrderActivity's toolbar has a back icon; the tab's toolbar has none, as the VIP test
        // checks.
        assertNotNull(((Toolbar) order.findViewById(R.id.toolbar)).getNavigationIcon());

        // The empty view's button finishes OrderActivity and selects the home tab, page 0, in
        // MainActivity.
        click(empty.findViewById(R.id.btnApply));
        assertTrue(order.isFinishing());
        assertEquals(0, ((ViewPager2) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(R.id.tvMenu1, ((BottomNavigationView) main.findViewById(R.id.navView)).getSelectedItemId());
    }

    @Test
    public void vipSeesProductsAndOpensOne() {
        MainActivity main = login(VIP);
        Fragment orders = tab(main, 1, OrderFragment.class);
        BaseQuickAdapter<DataBean, ?> adapter = products(orders);
        assertEquals(15, adapter.getData().size());
        assertEquals("极速贷", adapter.getData().get(0).getName());
        assertNull(((Toolbar) orders.getView().findViewById(R.id.toolbar)).getNavigationIcon());
        // VIP header: the background picture without the quota group
        assertEquals(View.INVISIBLE, orders.getView().findViewById(R.id.gr).getVisibility());

        // Clicks on product 1 are counted first, so the check holds whatever earlier tests
        // recorded.
        int clicks = server.clicks("1");
        // The header takes adapter position 0, so position 1 is data row 0; ids count from 1 (row
        // 34 has id 35 in the paging test), so this is product 1.
        click(list(orders, R.id.recyclerView).findViewHolderForAdapterPosition(1).itemView);
        settle();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra(WebActivity.EXTRA_URL);
        // The product page URL carries the product id and the login token.
        assertTrue(url, url.startsWith(server.url() + "index/product?id=1") && url.contains("token="));
        assertEquals(clicks + 1, server.clicks("1"));
    }

    /** The first load fails (no network): the page still shows, and pulling it down loads the products. */
    @Test
    public void failedFirstLoadShowsThePageToPullAgain() throws Exception {
        MainActivity main = login(VIP);
        Field field = OkHttpUtil.class.getDeclaredField("mOkHttpClient");
        field.setAccessible(true);
        OkHttpClient online = (OkHttpClient) field.get(OkHttpUtil.getInstance());
        // Every request fails as if the host could not be resolved.
        field.set(OkHttpUtil.getInstance(), online.newBuilder().addInterceptor(chain -> {
            throw new UnknownHostException("offline");
        }).build());
        Fragment orders;
        try {
            orders = tab(main, 1, OrderFragment.class);
        } finally {
            field.set(OkHttpUtil.getInstance(), online);
        }
        assertEquals(0, products(orders).getData().size());
        // Even with no data the page's root stays visible, so it can still be pulled down.
        assertEquals(View.VISIBLE, orders.getView().findViewById(R.id.flRoot).getVisibility());
        ((SmartRefreshLayout) orders.getView().findViewById(R.id.smartRefresh)).autoRefresh();
        // A second of idle time lets the refresh start, and settling runs its request.
        idle(1000);
        settle();
        assertEquals(15, products(orders).getData().size());
    }

    @Test
    public void pagingAppendsFifteenAPageAndAShortPageEndsLoadMore() {
        MainActivity main = login(VIP);
        Fragment orders = tab(main, 1, OrderFragment.class);
        BaseQuickAdapter<DataBean, ?> adapter = products(orders);
        RecyclerView rv = list(orders, R.id.recyclerView);
        assertEquals(15, adapter.getData().size());
        // The second page adds 15 rows and the status is Complete, meaning more may follow.
        scrollToEnd(rv);
        assertEquals(30, adapter.getData().size());
        assertEquals(LoadMoreStatus.Complete, adapter.getLoadMoreModule().getLoadMoreStatus());
        scrollToEnd(rv);
        // The third page has only 5 items, fewer than the page size of 15, which ends loading: 15
        // + 15 + 5 = 35, and the status becomes End.
        assertEquals(35, adapter.getData().size());
        assertEquals("35", adapter.getData().get(34).getId());
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
        // back at the top, pull to refresh: page 1 again
        rv.scrollToPosition(0);
        settle();
        ((SmartRefreshLayout) orders.getView().findViewById(R.id.smartRefresh)).autoRefresh();
        idle(1000);
        settle();
        // Refreshing replaces the list with the first page instead of appending to it.
        assertEquals(15, adapter.getData().size());
    }
}
