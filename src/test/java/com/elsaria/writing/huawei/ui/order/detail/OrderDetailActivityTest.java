/*
 * Opens the detail screen for an order seeded through OrderListActivityTest.addOrders and
 * exercises its pay button. The tap must make the server sign exactly one pay request while the
 * order stays unpaid and the user gains no VIP level. Reopening the order must then show it as
 * unfinished, with the pay button gone. openDetail builds each screen from an intent carrying
 * m_order_no and waits until the order number is shown.
 */
package com.elsaria.writing.huawei.ui.order.detail;

import android.content.Intent;
import android.view.View;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.order.OrderListActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An order's detail (opened from the order list with m_order_no) and its pay button. */
public class OrderDetailActivityTest extends AppTest {

    private static OrderDetailActivity openDetail(String no) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("m_order_no", no);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // This label uses a full-width colon, unlike the ASCII colon on the order list rows.
        assertTrue("the order loads", Screens.waitFor(() -> Screens.texts(detail).contains("订单号：" + no), 5000));
        Screens.print(detail);
        return detail;
    }

    @Test
    public void payingAWaitingOrderEndsUnpaid() throws Exception {
        ServerState.User user = Accounts.logIn(server, "13800009301", null);
        ServerState.Order order = OrderListActivityTest.addOrders(server, user, 1)[0];
        OrderDetailActivity detail = openDetail(order.no);
        assertTrue(Screens.texts(detail).containsAll(java.util.List.of("待支付", "白银会员月卡", "18.00¥")));
        View pay = detail.findViewById(R.id.btn_commit);
        assertEquals(View.VISIBLE, pay.getVisibility());

        Screens.tap(pay);
        // signsIssued is counted by the server. No payment completes in this run, so the order
        // stays unpaid and the user's VIP level stays "".
        assertTrue("a pay request is signed", Screens.waitFor(() -> order.signsIssued == 1, 5000));
        assertFalse(order.paid);
        assertEquals("", user.activeVipLevel());

        // A new activity instance loads the order from the server again, so it shows the state
        // left by the pay attempt.
        OrderDetailActivity again = openDetail(order.no);
        assertTrue(Screens.texts(again).contains("未支付（支付未完成）"));
        assertEquals("a failed order has no pay button", View.GONE, again.findViewById(R.id.btn_commit).getVisibility());
    }
}
