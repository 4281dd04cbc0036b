/*
 * Tests sales orders from picking items to seeing them in My orders. Helpers open Place Order,
 * pick an item and quantity from the dialogs, and confirm both the summary and the due-invoice
 * prompt. The tests check line prices and tax, editing and removing lines, and refusing empty
 * input. They also check that an order uploaded to the stub leaves the local placed_orders queue,
 * that an order refused or unsent stays queued and appears in Pending Orders, and that My orders
 * shows the backend's totals. The adapters are also bound by hand.
 */
package com.zentatia.prod.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zentatia.prod.R;
import com.zentatia.prod.adapter.MyInvoicesAdapter;
import com.zentatia.prod.adapter.MyOrdersAdapterRecy;
import com.zentatia.prod.dao.ItemPOJO;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubBackend;

public class OrdersTest extends AppTestBase {

    /**
     * Waits until the three stub items have loaded into the picker.
     */
    static PlaceOrder openPlaceOrder(DashBoard dashBoard) throws Exception {
        dashBoard.cardView_sales_order.performClick();
        PlaceOrder placeOrder = follow(dashBoard, PlaceOrder.class);
        waitFor(() -> placeOrder.itemCodes.size() == 3);
        // Returns only when the picker holds all three item codes.
        return placeOrder;
    }

    // Picks the item at `index` in the SpinnerDialog and types the quantity into the dialog that opens
    static AlertDialog pick(PlaceOrder placeOrder, int index, String quantity) {
        // Runs pending main-looper posts first, so that a click re-enable left over from an
        // earlier tap cannot swallow this click.
        shadowOf(Looper.getMainLooper()).idle();
        placeOrder.btn_add_items.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        AlertDialog quantityDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) quantityDialog.findViewById(R.id.editText_quantity)).setText(quantity);
        return quantityDialog;
    }

    /**
     * Confirms the order summary first, then the due-invoice prompt, which must report 3 due
     * invoices before the order is placed.
     */
    static void placeAll(PlaceOrder placeOrder) {
        placeOrder.btn_place_order.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        MaterialDialog due = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Due invoices = 3\nDo you want to continue ?", due.getContentView().getText().toString());
        due.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void placeOrderUploadsTheLinesAndEmptiesTheQueue() throws Exception {
        DashBoard dashBoard = login(MOBILE, PASSWORD);
        PlaceOrder placeOrder = openPlaceOrder(dashBoard);
        assertEquals("OPC 53 Grade Cement -- CEM053", placeOrder.itemCodes.get(0));

        AlertDialog quantityDialog = pick(placeOrder, 0, "10");
        // 10 bags at 380.00 each come to 3800.00, and 9% of that is 342.00.
        assertEquals("CGST @ 9% : Rs.342.00", ((TextView) quantityDialog.findViewById(R.id.text_cgst)).getText().toString());
        quantityDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(placeOrder, 2, "4").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ItemPOJO line = placeOrder.itemPOJOS.get(0);
        // The first line keeps the 3800.00 total and the 342.00 tax share, along with the tax,
        // warehouse and costing codes taken from the dealer's item configuration.
        assertEquals("CEM053 3800.00 342.00 GST18 PUN01 West Cement OPC53", line.getItemCode() + " " + line.getTotalPrice() + " "
                + line.getSgst() + " " + line.getTaxCode() + " " + line.getWarehouseCode() + " " + line.getCostingCode() + " "
                + line.getCostingCode2() + " " + line.getShortDesc());

        // tapping a line edits it, its remove icon drops it
        ListView listView = placeOrder.listView;
        // Tapping a row opens the same quantity dialog, already set up to edit that line.
        listView.performItemClick(listView.getAdapter().getView(0, null, listView), 0, 0);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.editText_quantity)).setText("5");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Changing the quantity to 5 recomputes the total as 5 × 380.00 = 1900.00.
        assertEquals("5 1900.00", placeOrder.itemPOJOS.get(0).getQuantity() + " " + placeOrder.itemPOJOS.get(0).getTotalPrice());
        // The remove icon on row 1 drops the second line, leaving one.
        listView.getAdapter().getView(1, null, listView).findViewById(R.id.text_remove).performClick();
        assertEquals(1, placeOrder.itemPOJOS.size());

        placeOrder.btn_place_order.performClick();
        String summary = ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
        // 1900.00 plus 9% CGST and 9% SGST (171.00 each) gives the grand total of 2242.00.
        assertTrue(summary, summary.contains("OPC53    ") && summary.contains("Grand Total = 2242.00") && summary.contains("Extra Money 250"));
        // Closes this summary so that placeAll opens a fresh one.
        ShadowDialog.getLatestDialog().dismiss();
        placeAll(placeOrder);

        // The app goes back to the dashboard right away; the upload finishes later, which the
        // toast wait below shows.
        assertEquals(DashBoard.class.getName(), shadowOf(placeOrder).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> "Sales order Uploaded Successfully !".equals(ShadowToast.getTextOfLatestToast()));
        // A successful upload empties the local queue.
        assertEquals(0, count("placed_orders"));
        JSONObject orders = StubBackend.data.getJSONObject("orders");
        // Takes the only order the stub has received.
        JSONObject order = orders.getJSONObject(orders.keys().next());
        assertEquals(CARD_CODE + " 71 Pune Site Pune Depot", order.getString("CardCode") + " " + order.getString("Series") + " "
                + order.getString("ShipToCode") + " " + order.getString("PayToCode"));
        JSONArray lines = order.getJSONArray("DocumentLines");
        // The edited quantity 5 is what gets uploaded, and the first line is numbered 0.
        assertEquals("CEM053 5 0", lines.getJSONObject(0).getString("ItemCode") + " " + lines.getJSONObject(0).getString("Quantity")
                + " " + lines.getJSONObject(0).getString("LineNum"));
    }

    @Test
    public void placeOrderRefusesNoLinesAndEmptyQuantity() throws Exception {
        PlaceOrder placeOrder = openPlaceOrder(login(MOBILE, PASSWORD));
        placeOrder.btn_place_order.performClick();
        // Placing an order with no lines only shows a toast.
        assertEquals("No Items", ShadowToast.getTextOfLatestToast());

        // An empty quantity is refused, and no line is added.
        pick(placeOrder, 0, "").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter Quantity", ShadowToast.getTextOfLatestToast());
        assertEquals(0, placeOrder.itemPOJOS.size());

        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog point = pick(placeOrder, 0, ".");
        // Typing a lone point into the quantity field makes the field show "0.".
        assertEquals("0.", ((EditText) point.findViewById(R.id.editText_quantity)).getText().toString());
    }

    @Test
    public void orderRefusedByTheBackendStaysQueuedAndIsNotReportedUploaded() throws Exception {
        DashBoard dashBoard = login(MOBILE, PASSWORD);
        PlaceOrder placeOrder = openPlaceOrder(dashBoard);
        pick(placeOrder, 0, "2").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Changing the dealer's card code in the stub makes the backend refuse this order.
        StubBackend.data.getJSONArray("dealers").getJSONObject(0).put("CustomerCardCode", "X99999");
        placeAll(placeOrder);
        // Gives the refused upload time to come back and its callbacks time to run, then checks
        // that the order is still queued.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count("placed_orders"));
        assertNotEquals("Sales order Uploaded Successfully !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void itemFetchRefusedShowsWhyAndLetsTheDealerCloseIt() throws Exception {
        DashBoard dashBoard = login(MOBILE, PASSWORD);
        // With the items list removed from the stub, the item fetch fails with the backend's
        // message.
        StubBackend.data.remove("items");
        dashBoard.cardView_sales_order.performClick();
        follow(dashBoard, PlaceOrder.class);
        waitFor(() -> dialogContent() != null && dialogContent().startsWith("Failed to Fetch Data: "));
        // The error dialog can be dismissed, so the dealer is not stuck on it.
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    @Test
    public void pendingOrdersListsTheLinesOfOrdersStillQueued() throws Exception {
        DashBoard dashBoard = login(MOBILE, PASSWORD);
        PlaceOrder placeOrder = openPlaceOrder(dashBoard);
        pick(placeOrder, 0, "2").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(placeOrder, 1, "3").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Stopping the stub makes the upload fail, so the order stays in placed_orders.
        StubBackend.stop();
        placeAll(placeOrder);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count("placed_orders"));

        dashBoard.cardView_pending.performClick();
        PendingOrdersActivity pending = follow(dashBoard, PendingOrdersActivity.class);
        ListView listView = pending.findViewById(R.id.listView);
        // One queued order with two lines gives two rows.
        assertEquals(2, listView.getAdapter().getCount());
        TextView total = listView.getAdapter().getView(1, null, listView).findViewById(R.id.text_total);
        // 3 bags at 350.00 each make 1050.00, and 18% tax on top gives 1239.
        assertEquals("Total Price : 1239", total.getText().toString());
        TextView date = listView.getAdapter().getView(0, null, listView).findViewById(R.id.text_date);
        // Each queued line carries the day the order was placed.
        assertEquals("Date : " + StubBackend.day(new java.util.Date()), date.getText().toString());
    }

    @Test
    public void myOrdersShowsTheBackendsOrdersWithTotals() throws Exception {
        DashBoard dashBoard = login(MOBILE, PASSWORD);
        PlaceOrder placeOrder = openPlaceOrder(dashBoard);
        pick(placeOrder, 0, "10").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(placeOrder, 1, "1").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        placeAll(placeOrder);
        waitFor(() -> count("placed_orders") == 0);
        // Renames the second item in the stub after the upload; the assertion below expects My
        // orders to show the new name.
        StubBackend.data.getJSONArray("items").getJSONObject(1).put("ItemName", "OPC 43 Grade Cement--OPC43 Premium Grade");

        ((android.support.design.widget.NavigationView) dashBoard.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_orders, 0);
        MyordersActivity myorders = follow(dashBoard, MyordersActivity.class);
        ListView listView = myorders.findViewById(R.id.listView);
        // Waits for the adapter, which is set only once the backend's orders have loaded.
        waitFor(() -> listView.getAdapter() != null);
        assertEquals(1, listView.getAdapter().getCount());
        android.view.View row = listView.getAdapter().getView(0, null, listView);
        // 10 × 380.00 + 1 × 350.00 = 4150.00; 18% of that is 747.00, so the grand total is
        // 4897.00.
        assertEquals("Total(Prices) : 4150.00", ((TextView) row.findViewById(R.id.text_totalPrice)).getText().toString());
        assertEquals("Tax Amt : 747.00", ((TextView) row.findViewById(R.id.text_taxAmt)).getText().toString());
        assertEquals("Grand Total : 4897.00", ((TextView) row.findViewById(R.id.text_grandTotal)).getText().toString());
        String items = ((TextView) row.findViewById(R.id.text_items)).getText().toString();
        assertTrue(items, items.contains("OPC53") && items.contains("OPC43 Premium Grade") && items.contains("350.00"));
    }

    @Test
    public void invoiceAndOrderRowAdaptersBindEachRow() throws Exception {
        DashBoard dashBoard = login(MOBILE, PASSWORD);
        ((android.support.design.widget.NavigationView) dashBoard.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_orders, 0);
        MyordersActivity host = follow(dashBoard, MyordersActivity.class);
        // A parent RecyclerView with a layout manager, so the adapters' holders can be created and
        // bound by hand.
        RecyclerView parent = new RecyclerView(host);
        parent.setLayoutManager(new LinearLayoutManager(host));
        MyInvoicesAdapter invoices = new MyInvoicesAdapter(host);
        MyInvoicesAdapter.ViewHolder invoice = invoices.onCreateViewHolder(parent, 0);
        invoices.onBindViewHolder(invoice, 0);
        // The invoice row's button opens the invoice detail screen.
        invoice.itemView.findViewById(R.id.button_viewInvoice).performClick();
        assertEquals(InvoiceDetailedActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // a holder bound again to another order shows that order's lines alone
        String line = "{OrderID:'%s', OrderedDate:'20261201', ItemName:'OPC53', ItemCode:'CEM053', Quantity:'2', Price:'380.00', Status:'Open'}";
        // Order A has two lines and order B has one, passed in the same order as the ids "A" and
        // "B".
        ArrayList<JSONArray> lines = new ArrayList<>(Arrays.asList(new JSONArray("[" + String.format(line, "A") + "," + String.format(line, "A") + "]"),
                new JSONArray("[" + String.format(line, "B") + "]")));
        MyOrdersAdapterRecy orders = new MyOrdersAdapterRecy(host, lines, new ArrayList<>(Arrays.asList("A", "B")));
        MyOrdersAdapterRecy.ViewHolder holder = orders.onCreateViewHolder(parent, 0);
        orders.onBindViewHolder(holder, 0);
        // Rebinding the holder from order A to order B leaves only B's single line, so binding
        // replaces the rows added earlier.
        orders.onBindViewHolder(holder, 1);
        assertEquals(1, ((ViewGroup) holder.itemView.findViewById(R.id.container_destacado)).getChildCount());
    }
}
