/*
 * Robolectric tests of the appointment list, order detail, service record and picture screens,
 * built on OrderTestBase helpers that book orders, run AppClient calls to their result, open
 * screens from intents and wait for a RecyclerView row with a given text. A test usually books an
 * order and changes its state through AppClient, opens the screen, waits for the data to arrive,
 * then clicks and checks the next started intent. Three tests bind a row's view holder to another
 * position, as recycling during a scroll would, to check that clicks follow what the row shows
 * now.
 */
package com.sylevo.cp365.ui.activity;

import static com.sylevo.cp365.AppTestSupport.awaitStarted;
import static com.sylevo.cp365.AppTestSupport.texts;
import static com.sylevo.cp365.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AskListData;
import com.sylevo.cp365.network.AppClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Finding an order and following it to its service (the home banner: StartTest; a push: PushJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends OrderTestBase {

    @Test
    public void myAppointmentsListsTheOrderAndOpensItsDetail() {
        String orderId = nurseOrder();
        MyOrderListActivity list = myAppointments();
        // The row is matched on its exact text, including the two spaces after the label.
        View row = awaitRow(find(list, R.id.include_recyclerview), "预约号  " + orderId);
        // The row's texts are passed as the message, so a failure shows what the row held.
        assertTrue(texts(row).toString(), texts(row).containsAll(Arrays.asList("预约 打针", "待付款", "60.00元/1次")));
        click(row);
        // Waits until the click has started an activity and returns its intent.
        Intent detail = awaitStarted(list);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the order id under the "orderid" extra.
        assertEquals(orderId, detail.getStringExtra("orderid"));
    }

    @Test
    public void aReusedRowsStatusOpensNoOtherOrder() {
        String unpaid = nurseOrder();
        String cancelled = nurseOrder();
        // Status "0" is what gives the cancelled heading checked below.
        call(AppClient.getInstance().updateOrderStatus(uid(), cancelled, "0"));
        MyOrderListActivity list = myAppointments();
        RecyclerView rows = find(list, R.id.include_recyclerview);
        View row = awaitRow(rows, "预约号  " + unpaid);
        // scrolled: the unpaid order's row shows the cancelled one
        rows.getAdapter().bindViewHolder(rows.getChildViewHolder(row), rows.getChildAdapterPosition(awaitRow(rows, "预约号  " + cancelled)));
        assertEquals("已取消", ((TextView) row.findViewById(R.id.orderstatustop_tv)).getText().toString());
        click(row.findViewById(R.id.orderstatustop_tv));
        // Clicking the status of a rebound cancelled row must start nothing, in particular not the
        // unpaid order's screen.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aDayHeadingInAReusedRowOpensNoOrder() {
        String orderId = nurseOrder();
        MyOrderListActivity list = myAppointments();
        RecyclerView rows = find(list, R.id.include_recyclerview);
        View row = awaitRow(rows, "预约号  " + orderId);
        // scrolled: the order's row shows the first day heading
        rows.getAdapter().bindViewHolder(rows.getChildViewHolder(row), 0);
        click(row);
        // A heading bound into an order's row must not open that order.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void myAppointmentsListAnOrderThatCameWithoutItsServiceName() {
        String orderId = nurseOrder();
        MyOrderListActivity list = myAppointments();
        RecyclerView rows = find(list, R.id.include_recyclerview);
        awaitRow(rows, "预约号  " + orderId);
        // Only orderId, roleType, status and payStatus are set, so every other field of the entry
        // stays empty.
        list.askList.add(0, new Gson().fromJson("{\"orderId\":\"90001\",\"roleType\":\"002\",\"status\":\"0\",\"payStatus\":\"1\"}",
                AskListData.ListEntity.class));
        // Rebinding all rows makes the added entry appear without reloading from the server.
        list.adapter.notifyDataSetChanged();
        // Even without its service name, the entry's row is drawn and shows its status.
        assertTrue(texts(awaitRow(rows, "预约号  90001")).contains("待抢约"));
    }

    @Test
    public void myAppointmentsListsAnOrderNoProviderHasTakenUnderItsDay() {
        // Booked with no sub-service and no provider id, so no one has taken it yet.
        String orderId = book("001", "", "", "30", "", "1"); // a question sent without a doctor
        MyOrderListActivity list = myAppointments();
        RecyclerView rows = find(list, R.id.include_recyclerview);
        assertTrue(texts(awaitRow(rows, "预约号  " + orderId)).contains("等待医生抢约"));
        String today = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(new Date());
        // The first child is the heading of today's group, in the year-month-day pattern used by
        // the list.
        assertTrue(texts(rows.getChildAt(0)).toString(), texts(rows.getChildAt(0)).get(0).startsWith(today));
    }

    @Test
    public void confirmingTheVisitServesThePaidOrder() {
        String orderId = nurseOrder();
        // Paying the booked 60.00 moves the order on to the stage where the visit can be
        // confirmed.
        call(AppClient.getInstance().payOrder(orderId, uid(), "60.00", ""));
        OrderDetailActivity detail = detail(orderId);
        TextView status = find(detail, R.id.order_detail_status);
        TextView confirm = find(detail, R.id.order_detail_confirm_btn);
        TextView paid = find(detail, R.id.order_payment_status);
        // Status, button and payment labels come from one asynchronous load, so all three are
        // awaited together.
        waitUntil(() -> "待服务".equals(status.getText().toString()) && "确认已上门".equals(confirm.getText().toString())
                && "已付".equals(paid.getText().toString()));
        assertEquals("刘芳", ((TextView) find(detail, R.id.doctor_details_tv_name)).getText().toString());
        click(confirm);
        // Answers the confirmation dialog with its positive button.
        positive();
        waitUntil(() -> "已服务".equals(status.getText().toString()));
        // Once served, the same button turns into the evaluation button and stays visible.
        assertEquals("评价", confirm.getText().toString());
        assertEquals(View.VISIBLE, confirm.getVisibility());
    }

    @Test
    public void theArrivalConfirmStaysThreeSecondsAfterOpening() {
        String orderId = nurseOrder();
        call(AppClient.getInstance().payOrder(orderId, uid(), "60.00", ""));
        OrderDetailActivity detail = detail(orderId);
        TextView confirm = find(detail, R.id.order_detail_confirm_btn);
        waitUntil(() -> "确认已上门".equals(confirm.getText().toString()));
        // Moves the main looper's clock on three seconds; the label is unchanged, so nothing timed
        // in that window replaces it.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals("确认已上门", confirm.getText().toString());
    }

    @Test
    public void aFourVisitOrderIsConfirmedVisitByVisitUntilServed() {
        // Four visits with provider 20001: visit 2, for example, waits for "确认第2次服务" and then for
        // "已服务2次"; only the fourth uses "确认已上门".
        String orderId = book("002", "001", "", "60", "20001", "4");
        call(AppClient.getInstance().payOrder(orderId, uid(), "60.00", ""));
        OrderDetailActivity detail = detail(orderId);
        TextView confirm = find(detail, R.id.order_detail_confirm_btn);
        TextView count = find(detail, R.id.tv_service_number);
        for (int visit = 1; visit <= 4; visit++) {
            String label = visit < 4 ? "确认第" + visit + "次服务" : "确认已上门";
            waitUntil(() -> label.equals(confirm.getText().toString()));
            click(confirm);
            positive();
            String done = "已服务" + visit + "次";
            waitUntil(() -> done.equals(count.getText().toString()));
        }
        assertEquals("已服务", ((TextView) find(detail, R.id.order_detail_status)).getText().toString());
        // Each confirmed visit leaves one entry in the server's service record, four in all.
        assertEquals(4, call(AppClient.getInstance().getNurseServiceRecord(orderId)).getList().size());
    }

    @Test
    public void serviceRecordListsTheVisits() {
        OrderDetailActivity detail = detail(served());
        TextView count = find(detail, R.id.tv_service_number);
        // The served order starts with one recorded visit.
        waitUntil(() -> "已服务1次".equals(count.getText().toString()));
        click(detail.findViewById(R.id.service_number_rl));
        NurseServiceRecordActivity record = open(NurseServiceRecordActivity.class, awaitStarted(detail));
        View first = awaitRow((RecyclerView) find(record, R.id.accompanying_recyclerview), "第1次");
        // Locale.US keeps the date digits in ASCII, so they match the row's text, whose second
        // item starts with today's date.
        assertTrue(texts(first).get(1).startsWith(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())));
    }

    @Test
    public void checkPictureOpensFullScreen() {
        OrderDetailActivity detail = detail(nurseOrder());
        View thumb = find(detail, R.id.insert_pic_fram_one);
        // The picture thumbnail becomes visible only after the detail has loaded.
        waitUntil(() -> thumb.getVisibility() == View.VISIBLE);
        click(thumb);
        // The full-screen viewer gets the same address the order's picture came with.
        assertEquals(PICTURE, open(ShowPicActivity.class, shadowOf(detail).getNextStartedActivity()).url);
    }

    /** 我的预约, from the mine tab. */
    private MyOrderListActivity myAppointments() {
        // The appointment list is reached the way a user does it: mine tab, then the
        // my-appointments row.
        MainActivity main = mine();
        click(main.findViewById(R.id.myorder_rl));
        return open(MyOrderListActivity.class, awaitStarted(main));
    }
}
