/*
 * Checks the order list against the in-process AppServer. addOrders seeds a user's orders straight
 * into ServerState. The activity's first load must show ten rows, newest first, and a load-more
 * gesture appends the other two. Tapping the top row then starts OrderDetailActivity with that
 * order's number. addOrders is public and also used by OrderDetailActivityTest, so changing the
 * seeded fields changes both tests. The second test checks the empty-state text for a user with no
 * orders.
 */
package com.elsaria.writing.huawei.ui.order;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.order.detail.OrderDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;

import appserver.AppServer;
import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order list (交易记录 on AccountActivity, no extras): pages of 10, a row opens its detail. */
public class OrderListActivityTest extends AppTest {

    /** Orders on the server for a user, as buying leaves them: unpaid, newest last. */
    public static ServerState.Order[] addOrders(AppServer server, ServerState.User user, int count) {
        ServerState.Order[] made = new ServerState.Order[count];
        // Inserts are made while holding the state's monitor, the same object the tests lock when
        // they read server state.
        synchronized (server.state()) {
            for (int i = 0; i < count; i++) {
                ServerState.Order o = new ServerState.Order();
                // Order numbers are "EWTEST" + user id + index padded to three digits; for example
                // user 7, index 4 gives "EWTEST7004". Orders are keyed by this number, so a
                // repeated number would replace the earlier order.
                o.no = "EWTEST" + user.id + String.format("%03d", i);
                o.userId = user.id;
                o.packageId = "p11";
                o.packageName = "白银会员月卡";
                o.priceLevel = "SILVER";
                o.amount = "18.00";
                o.payType = "";
                o.summary = "每月可写作100篇，支持编辑和复制";
                // Order i is (count - i) minutes old. With 12 orders, index 0 is 12 minutes old
                // and index 11 is one minute old, so the newest order is last in the array.
                o.addTime = System.currentTimeMillis() - (count - i) * 60000L;
                server.state().orders.put(o.no, o);
                made[i] = o;
            }
        }
        return made;
    }

    @Test
    public void ordersComeInPagesAndARowOpensItsDetail() throws Exception {
        ServerState.User user = Accounts.logIn(server, "13800009201", null);
        ServerState.Order[] orders = addOrders(server, user, 12);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_content);
        // Only 10 of the 12 orders arrive on the first page. Seeing orders[11] among them shows
        // the list puts the newest order first.
        assertTrue("the first page loads", Screens.waitFor(() -> rows.getAdapter().getItemCount() == 10, 5000));
        Screens.print(list);
        assertTrue(Screens.texts(list).contains("订单号:" + orders[11].no));
        assertTrue(Screens.texts(list).contains("待支付"));

        SmartRefreshLayout refresh = list.findViewById(R.id.srf_layout);
        // Each poll advances the paused main-looper clock by 100 ms so the first refresh animation
        // can end. autoLoadMore is only asserted once the layout is back to RefreshState.None.
        Screens.waitFor(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return refresh.getState() == RefreshState.None;
        }, 3000);
        assertTrue(refresh.autoLoadMore());
        // the pull animation runs on the (paused) clock
        assertTrue("the second page is appended", Screens.waitFor(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rows.getAdapter().getItemCount() == 12;
        }, 5000));

        // The top row is orders[11], the newest, which the extra checked below confirms.
        Screens.tap(rows.getChildAt(0));
        Intent next = Screens.started(list);
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orders[11].no, next.getStringExtra("m_order_no"));
    }

    @Test
    public void withoutOrdersTheEmptyTextShows() {
        Accounts.logIn(server, "13800009202", null);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        assertTrue(Screens.waitFor(() -> Screens.texts(list).contains("暂无订单"), 5000));
    }
}
