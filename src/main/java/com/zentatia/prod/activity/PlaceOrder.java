/*
 * Builds a sales order for the dealer whose details sit in shared preferences and sends it to the
 * orders server. On creation it shows those details and starts a background download of the RETAIL
 * product list. That download fills itemsDAOArrayList and itemCodes in the same order, so a
 * position from the product picker indexes both. placeOrder and the list-tap handler collect
 * quantities, compute 9% CGST and 9% SGST live, and add or replace lines in itemPOJOS, which backs
 * the list adapter. Confirming runs a summary dialog and then a due-invoice alert. It saves the
 * order to a local SQLite table, and addSalesOrder then posts every saved row, deleting each one
 * the server accepts.
 */
package com.zentatia.prod.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.zentatia.prod.R;
import com.zentatia.prod.adapter.PlaceOrderAdapter;
import com.zentatia.prod.dao.ItemPOJO;
import com.zentatia.prod.dao.ItemsDAO;
import com.zentatia.prod.utils.TableBuilder;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaceOrder extends AppCompatActivity {
    @BindView(R.id.image_back)
    ImageView image_back;

    @BindView(R.id.text_name)
    TextView text_name;
    @BindView(R.id.text_cardCode)
    TextView text_cardCode;
    @BindView(R.id.text_toc)
    TextView text_toc;
    @BindView(R.id.text_date)
    TextView text_date;
    @BindView(R.id.text_SalesTarget)
    TextView text_SalesTarget;
    @BindView(R.id.text_Acheived)
    TextView text_Acheived;
    @BindView(R.id.text_CreditLimit)
    TextView text_CreditLimit;
    /**
     * Shared by the sync progress dialog and the order summary dialog, since both assign it.
     * showError, the sync callbacks and onDestroy act on whichever one was assigned last.
     */
    private MaterialDialog dialog;
    @BindView(R.id.btn_place_order)
    RelativeLayout btn_place_order;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.btn_add_items)
    RelativeLayout btn_add_items;
    /**
     * Built once in onCreate over itemCodes, then rebuilt on the UI thread after a successful
     * sync. AddItems shows whichever instance is current.
     */
    SpinnerDialog spinnerDialog;
    PlaceOrderAdapter adapter;
    /**
     * Order lines shown by the adapter, in display order. New products are appended and edited
     * lines are replaced at the same index. The adapter must be notified after each change.
     */
    ArrayList<ItemPOJO> itemPOJOS = new ArrayList<>();
    /**
     * Picker labels of the form "name part -- item code". Entries are appended in step with
     * itemsDAOArrayList, so index i in one describes the same product as index i in the other.
     */
    ArrayList<String> itemCodes = new ArrayList<>();
    SharedPreferences sharedPreferences;

    /**
     * total and gstPrice hold the last values computed by whichever quantity watcher fired most
     * recently, and the ADD buttons copy them into the new line. itemCode, itemName, listPrice,
     * ItemCode and the five config values are set by placeOrder for the product being added.
     * series is later bound into the stored order.
     */
    private String customerCardCode="",customerName="",tocCode="",SalesTarget="",Acheived="",creditLimit="",type,itemCode="",itemName="",listPrice="",warehousecode="",taxcode="",series="",Territory="",Division="",gstPrice="",total="",ItemCode="";
    /**
     * Bill-to and ship-to codes from the launching intent, bound as PayToCode and ShipToCode in
     * the stored order.
     */
    private String billTo,shipTo;
    /**
     * opencount is shown in the due-invoice alert. extra250 selects the summary variant: "1" adds
     * the per-ton note, "0" omits it, and any other value leaves the summary text empty.
     */
    private String total_1,opencount,extra250;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");

        billTo = getIntent().getStringExtra("billTo");
        shipTo = getIntent().getStringExtra("shipTo");
        // getString returns the "" default for an absent key, so each label below is still set,
        // possibly with an empty value after the prefix.
        sharedPreferences = getSharedPreferences("MyPreff", Context.MODE_PRIVATE);
        customerCardCode = sharedPreferences.getString("CustomerCardCode","");
        customerName = sharedPreferences.getString("CustomerName","");
        tocCode = sharedPreferences.getString("TOCCode","");
        SalesTarget = sharedPreferences.getString("SalesTarget","");
        Acheived = sharedPreferences.getString("Acheived","");
        creditLimit = sharedPreferences.getString("CreditLimit","");
        opencount = sharedPreferences.getString("opencount","");
        extra250 = sharedPreferences.getString("Extra250","");

        if(customerCardCode!=null)
            text_cardCode.setText("Dealer Code : "+customerCardCode);
        if(customerName!=null)
            text_name.setText("Dealer Name : "+customerName);
        if(tocCode!=null)
            text_toc.setText("TOC Code : "+tocCode);
        if(SalesTarget!=null)
            text_SalesTarget.setText("Sales Target : "+SalesTarget);
        if(creditLimit!=null)
            text_CreditLimit.setText("Credit Limit : "+creditLimit);
        if(Acheived!=null)
            text_Acheived.setText("Acheived : "+Acheived);
        // The download runs asynchronously, so the rest of onCreate finishes first. The picker
        // built further down starts with whatever itemCodes holds at that moment.
        syncItems();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = df.format(c.getTime());
        text_date.setText("Date : "+formattedDate);

        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });

        // Summarises the current lines and leads through two confirmations before anything is
        // stored. With no lines it only shows a toast.
        btn_place_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemPOJOS.size()>0){
                    DecimalFormat format = new DecimalFormat("####0.00");
                    double amountOne = 0, totalAmountOne=0, cgstOne=0,totalQuantity = 0;
                    String amounts = "";
                    String FinaltotalAmount = "",FinalTotalGST = "";
                    String totalQuant= "";
                    TableBuilder tb = new TableBuilder();
                    tb.addRow("Product", "  Qty.", "  Price");
                    // Each line's TotalPrice, Quantity and CGST+SGST are parsed and summed. The
                    // formatted strings are overwritten on every pass, so the values left after
                    // the last line are the totals. Example: lines priced 1000.00 and 500.00 with
                    // 90.00 and 45.00 tax each give Total Price 1500.00, Total GST 270.00 and
                    // Grand Total 1770.00.
                    for (int i = 0; i < itemPOJOS.size(); i++) {
                        totalAmountOne = totalAmountOne + Double.valueOf(itemPOJOS.get(i).getTotalPrice());
                        totalQuantity = totalQuantity + Double.valueOf(itemPOJOS.get(i).getQuantity());
                        cgstOne = cgstOne + Double.valueOf(itemPOJOS.get(i).getCgst()) + Double.valueOf(itemPOJOS.get(i).getSgst());
                        FinaltotalAmount = String.format("%.2f", totalAmountOne);
                        FinalTotalGST = String.format("%.2f", cgstOne);
                        totalQuant = String.format("%.2f", totalQuantity);
                        tb.addRow(itemPOJOS.get(i).getShortDesc() + "    ",""+itemPOJOS.get(i).getQuantity()+"    ", itemPOJOS.get(i).getUnitPrice()+"  ");
                    }


                    // extra250 comes from preferences with a "" default, so equals is called on a
                    // non-null string. Both branches compute the same grand total and differ only
                    // in the closing note.
                    if(extra250.equals("1")) {
                        amountOne = totalAmountOne + cgstOne;
                        amounts = tb.toString() + "\n------------------------------------------------------"
                               + "\nTotal Qty.      = " + totalQuant + "\n" +
                                "Total Price    = " + FinaltotalAmount + "\n" +
                                "Total GST    = " + FinalTotalGST + "\n" +
                                "------------------------------------------------------\n" +
                                "Grand Total = " + String.format("%.2f", amountOne) + "\n" +
                                "------------------------------------------------------\n" +
                                "Extra Money 250 is applicable per ton";
                    } else if(extra250.equals("0")) {
                        amountOne = totalAmountOne + cgstOne;
                        amounts = tb.toString() + "\n------------------------------------------------------"
                                + "\nTotal Qty.      = " + totalQuant + "\n" +
                                "Total Price    = " + FinaltotalAmount + "\n" +
                                "Total GST    = " + FinalTotalGST + "\n" +
                                "------------------------------------------------------\n" +
                                "Grand Total = " + String.format("%.2f", amountOne) + "\n" +
                                "------------------------------------------------------";
                    }
                     // Chain of confirmations: the summary's "Add" opens the due-invoice alert,
                     // and only that alert's YES stores and uploads the order. Neither dialog can
                     // be dismissed by tapping outside it.
                     dialog = new MaterialDialog.Builder(PlaceOrder.this)
                            .title("Order Summary")
                            .content(amounts)
                            .positiveText("Add")
                            .negativeText("Cancel")
                            .cancelable(false)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    new MaterialDialog.Builder(PlaceOrder.this)
                                            .title("Alert !")
                                            .content("Due invoices = "+opencount+"\n"+"Do you want to continue ?")
                                            .positiveText("YES")
                                            .negativeText("NO")
                                            .cancelable(false)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                    double TotalAmount = 0;
                                                    ArrayList<ItemPOJO> list = new ArrayList<>();
                                                    for(int i=0;i<itemPOJOS.size();i++) {
                                                        ItemPOJO pojo = itemPOJOS.get(i);
                                                        pojo.setLineNum(String.valueOf(i));
                                                        pojo.setShortDesc(null);
                                                        list.add(pojo);
                                                        TotalAmount = TotalAmount + Double.valueOf(itemPOJOS.get(i).getQuantity());
                                                    }
                                                    Gson gson = new Gson();
                                                    String MaterialJSON = gson.toJson(list);
                                                    Calendar c = Calendar.getInstance();
                                                    // The compact yyyyMMdd date is bound as both DocDate
                                                    // and DocDueDate.
                                                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                                                    String formattedDate = df.format(c.getTime());

                                                    SQLiteDatabase db = openOrCreateDatabase("zentatia_db", MODE_PRIVATE, null);
                                                    // Both this statement and the one in addSalesOrder
                                                    // use IF NOT EXISTS, so the table keeps the columns
                                                    // of whichever ran first. In this class this one
                                                    // always runs first, because addSalesOrder is only
                                                    // called after this insert.
                                                    db.execSQL("CREATE TABLE IF NOT EXISTS placed_orders ( DocDate VARCHAR(200),  DocDueDate VARCHAR(200), CardCode VARCHAR(200), Series VARCHAR(30),ShipToCode VARCHAR(30),PayToCode VARCHAR(30),ID VARCHAR(36),U_VSPORDAP VARCHAR(36),U_VSPADMAP VARCHAR(36),U_AQTY VARCHAR(36), DocumentLines MEDIUMTEXT, PRIMARY KEY (ID) )");

                                                    // Parameters are bound by position. The random UUID
                                                    // is the primary key, which also lets the upload
                                                    // callback delete exactly this row. The two U_ flags
                                                    // are fixed to "1", and U_AQTY receives the Acheived
                                                    // preference value.
                                                    SQLiteStatement stmt = db.compileStatement("INSERT INTO `placed_orders` (`DocDate`, `DocDueDate`, `CardCode`, `Series`, `ShipToCode`, `PayToCode`,`ID`,`U_VSPORDAP`,`U_VSPADMAP`,`U_AQTY`, `DocumentLines`) VALUES (?,?,?,?,?,?,?,?,?,?,?)");
                                                    stmt.bindString(1, formattedDate);
                                                    stmt.bindString(2, formattedDate);
                                                    stmt.bindString(3, customerCardCode);
                                                    stmt.bindString(4, series);
                                                    stmt.bindString(5, shipTo);
                                                    stmt.bindString(6, billTo);
                                                    stmt.bindString(7, UUID.randomUUID().toString());
                                                    stmt.bindString(8, "1");
                                                    stmt.bindString(9, "1");
                                                    stmt.bindString(10, Acheived);
                                                    stmt.bindString(11, MaterialJSON);
                                                    Log.d("dd0",stmt.toString());
                                                    stmt.executeInsert();
                                                    stmt.close();
                                                    // Debug count only; it reads all rows just to log
                                                    // how many are pending.
                                                    Cursor c1 = db.rawQuery("SELECT * FROM placed_orders", null);
                                                    Log.d("dd0", " customers count "+c1.getCount());
                                                    c1.close();
                                                    db.close();
                                                    // Uploads every pending row, including any left from
                                                    // earlier failed uploads, then leaves for the
                                                    // dashboard without waiting for the responses.
                                                    addSalesOrder();
                                                    startActivity(new Intent(PlaceOrder.this, DashBoard.class));
                                                    finish();
                                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                                                }
                                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.cancel();
                                        }
                                    }).show();
                                }
                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.cancel();
                        }
                    }).show();
                }else{
                    Toast.makeText(PlaceOrder.this, "No Items", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The adapter is given the itemPOJOS list itself, so the notifyDataSetChanged calls after
        // each change are what refresh the view.
        adapter = new PlaceOrderAdapter(this,itemPOJOS);
        listView.setAdapter(adapter);

        // Lets Add Items open a picker even before the sync finishes. On success this instance is
        // replaced with one built after the items have loaded.
        spinnerDialog = new SpinnerDialog(PlaceOrder.this,itemCodes,"Select Product",R.style.DialogAnimations_SmileWindow);
        spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                placeOrder(item,position);
            }
        });
        // Edits the quantity of an existing line. The same dialog layout as placeOrder is reused,
        // with values read from the tapped line instead of the downloaded items.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LayoutInflater layoutInflaterAndroid = LayoutInflater.from(PlaceOrder.this);
                View mView = layoutInflaterAndroid.inflate(R.layout.dialog_item_selection, null);
                android.support.v7.app.AlertDialog.Builder alertDialogBuilderUserInput = new android.support.v7.app.AlertDialog.Builder(PlaceOrder.this);
                alertDialogBuilderUserInput.setView(mView);
                final EditText editText_quantity = (EditText) mView.findViewById(R.id.editText_quantity);
                final TextView text_itemName = (TextView) mView.findViewById(R.id.text_itemName);
                final TextView text_itemCode = (TextView) mView.findViewById(R.id.text_itemCode);
                final TextView text_price = (TextView) mView.findViewById(R.id.text_price);
                final TextView text_cgst = (TextView) mView.findViewById(R.id.text_cgst);
                final TextView text_sgst = (TextView) mView.findViewById(R.id.text_sgst);

                text_itemName.setText("Product Name : "+itemPOJOS.get(position).getItemDescription());
                text_itemCode.setText("Product Code : "+itemPOJOS.get(position).getItemCode());
                text_price.setText("Unit Price : Rs. "+itemPOJOS.get(position).getUnitPrice());

                editText_quantity.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The "0" prefix makes an input such as ".5" parse as 0.5. Example:
                        // quantity 2.5 at unit price 400 gives total 1000.00, and 9% of that,
                        // 90.00, is shown for both CGST and SGST.
                        if(!s.toString().equals("")){
                            total = String.format("%.2f",Double.valueOf("0"+s.toString()) * Double.valueOf((itemPOJOS.get(position).getUnitPrice())));
                            gstPrice = String.format("%.2f",Double.valueOf(total) * (Double.valueOf("9") / 100));
                            text_cgst.setText("CGST @ 9% : Rs."+gstPrice);
                            text_sgst.setText("SGST @ 9% : Rs."+gstPrice);
                        }

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Trims the text to 10 integer digits and 3 decimals. The setText call
                        // fires this watcher again, but the second pass returns an unchanged
                        // string, so it stops there. Moving the selection keeps the cursor at the
                        // end.
                        String dsInString = editText_quantity.getText().toString();
                        if(dsInString.isEmpty()){
                            return;
                        }
                        String perfect = PerfectDecimal(dsInString,10,3);
                        if(!perfect.equals(dsInString)){
                            editText_quantity.setText(perfect);
                            int pos = editText_quantity.getText().length();
                            editText_quantity.setSelection(pos);
                        }
                    }
                });
                // Builds a new line from the tapped one, copying every field except quantity,
                // taxes and total. Those come from the input and from the shared total and
                // gstPrice fields. The new line replaces the old one at the same index.
                alertDialogBuilderUserInput.setCancelable(true).setPositiveButton("ADD", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        if(!editText_quantity.getText().toString().trim().equals("") && !editText_quantity.getText().toString().trim().isEmpty()) {
                            ItemPOJO pojo = new ItemPOJO();
                            pojo.setItemDescription(itemPOJOS.get(position).getItemDescription());
                            pojo.setItemCode(itemPOJOS.get(position).getItemCode());
                            pojo.setQuantity(editText_quantity.getText().toString().trim());
                            pojo.setUnitPrice(itemPOJOS.get(position).getUnitPrice());
                            pojo.setTaxCode(itemPOJOS.get(position).getTaxCode());
                            pojo.setWarehouseCode(itemPOJOS.get(position).getWarehouseCode());
                            pojo.setCostingCode2(itemPOJOS.get(position).getCostingCode2());
                            pojo.setCostingCode(itemPOJOS.get(position).getCostingCode());
                            pojo.setShortDesc(itemPOJOS.get(position).getShortDesc());
                            pojo.setCgst(String.valueOf(gstPrice));
                            pojo.setSgst(String.valueOf(gstPrice));
                            pojo.setTotalPrice(String.valueOf(total));
                            itemPOJOS.set(position, pojo);
                            adapter.notifyDataSetChanged();
                            dialog.cancel();

                        }else{
                            Toast.makeText(PlaceOrder.this, "Enter Quantity", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {
                        dialogBox.cancel();
                    }
                });
                android.support.v7.app.AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
                // Opens the soft keyboard as soon as the dialog appears, since the only input is
                // the quantity field.
                alertDialogAndroid.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                alertDialogAndroid.show();
            }
        });
    }
    /**
     * Shows a blocking progress dialog and requests the full item list. On success it keeps only
     * RETAIL items, appending each to itemsDAOArrayList and itemCodes. OkHttp runs these callbacks
     * on a background thread, so dialog text changes and the picker rebuild go through
     * runOnUiThread.
     */
    private void syncItems(){
        dialog = new MaterialDialog.Builder(this)
                .title(R.string.fetching)
                .progress(true, 0)
                .progressIndeterminateStyle(true)
                .cancelable(false)
                .show();
        Log.d("dd0 -- items","Execution Started");
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();

        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("http://orders-api.example:4570//fetchItems")
                .get()
                .addHeader("Cache-Control", "no-cache")
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("dd0","Failed to Sync :  "+e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Turns the progress dialog into an error message and makes it cancelable.
                        // Without that step the non-cancelable dialog would leave the user with no
                        // way out.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.setContent(getString(R.string.error_call) + " : " + getString(R.string.faild_to_connect));
                            dialog.setCancelable(true);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        JSONObject object = new JSONObject(response.body().string());
                        // The body must be a JSON object whose "status" is "success" and whose
                        // "message" holds the item array. Any other status is shown to the user
                        // along with its message.
                        if (object.getString("status").equals("success")) {
                            JSONArray jsonArray = object.getJSONArray("message");
                            SQLiteDatabase db = openOrCreateDatabase("zentatia_db", MODE_PRIVATE, null);
                            db.execSQL("CREATE TABLE IF NOT EXISTS items_list ( ItemGroupName varchar(200), ItemCode VARCHAR(200), ItemName VARCHAR(200), UnitPrice VARCHAR(200), PRIMARY KEY (ItemCode) )");

                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject object1 = jsonArray.getJSONObject(i);
                                if(object1.getString("ItemGroupName").equals("RETAIL")) {
                                    ItemsDAO dao = new ItemsDAO();
                                    dao.setItemCode(object1.getString("ItemCode"));
                                    dao.setItemGroupName(object1.getString("ItemGroupName"));
                                    dao.setItemName(object1.getString("ItemName"));
                                    dao.setUnitPrice(object1.getString("UnitPrice"));
                                    itemsDAOArrayList.add(dao);
                                    // The label keeps the item name up to its first "--" and then
                                    // adds " -- " and the code. Example: name "Bolt--M8" with code
                                    // "A100" gives "Bolt -- A100". placeOrder splits on " -- " to
                                    // recover "A100", and later splits the stored name on "--", so
                                    // names are expected to contain "--".
                                    itemCodes.add(object1.getString("ItemName").split("--")[0]+" -- "+object1.getString("ItemCode"));
                                }
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Rebuilt after loading so the picker is created over the
                                    // filled list. It is bound to the same placeOrder handler as
                                    // the first instance.
                                    spinnerDialog = new SpinnerDialog(PlaceOrder.this,itemCodes,"Select Product",R.style.DialogAnimations_SmileWindow);
                                    spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
                                        @Override
                                        public void onClick(String item, int position) {
                                            placeOrder(item,position);
                                        }
                                    });
                                }
                            });
                            db.close();
                            if (dialog != null && dialog.isShowing()) {
                                dialog.cancel();
                            }
                        } else {
                            Log.d("dd0","Failed to Fetch Data: "+object.getString("message"));
                            showError("Failed to Fetch Data: "+object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showError(getString(R.string.error_call));
                    }
                } else {
                    // Closing releases the unread response body on the error path.
                    response.close();
                    showError(getString(R.string.error_call));
                }
            }
        });
    }
    // Shows what went wrong in the progress dialog, which the user can then close
    private void showError(final String msg){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.setContent(msg);
                    dialog.setCancelable(true);
                }
            }
        });
    }
    /**
     * Posts each row of placed_orders as its own JSON request and deletes a row only when the
     * server answers "success". Rows that fail stay stored and are sent again the next time this
     * runs.
     */
    private void addSalesOrder(){
        Log.d("dd0","--------------- Started Scheduler -----------------------");
        SQLiteDatabase db2 = openOrCreateDatabase("zentatia_db", MODE_PRIVATE, null);
        // By the time this runs, the order path has already created the table, so this statement
        // leaves it unchanged.
        db2.execSQL("CREATE TABLE IF NOT EXISTS placed_orders ( DocDate VARCHAR(200),  DocDueDate VARCHAR(200), CardCode VARCHAR(200), Series VARCHAR(30),ShipToCode VARCHAR(30),PayToCode VARCHAR(30),ID VARCHAR(36),  DocumentLines MEDIUMTEXT, PRIMARY KEY (ID) )");
        Cursor c1 = db2.rawQuery("SELECT * FROM placed_orders", null);
        Log.d("dd0","count "+c1.getCount());
        while(c1.moveToNext()){
            int total_columns = c1.getColumnCount();
            // Captured per row so each asynchronous callback deletes the row it sent, even though
            // the cursor has moved on by then.
            final String ID = c1.getString(c1.getColumnIndex("ID"));
            JSONObject total_result = new JSONObject();

            for (int i = 0; i < total_columns; i++) {
                // Each column is copied with a getter chosen from its SQLite storage type. For a
                // null column, org.json's put with a null value removes the key, so that column is
                // left out of the payload.
                int type_ = c1.getType(i);
                String col_name = c1.getColumnName(i);
                if (col_name != null) {
                    try {
                        switch (type_) {
                            case Cursor.FIELD_TYPE_BLOB:
                                total_result.put(col_name, c1.getBlob(i).toString());
                                break;
                            case Cursor.FIELD_TYPE_FLOAT:
                                total_result.put(col_name, c1.getDouble(i));
                                break;
                            case Cursor.FIELD_TYPE_INTEGER:
                                total_result.put(col_name, c1.getLong(i));
                                break;
                            case Cursor.FIELD_TYPE_NULL:
                                total_result.put(col_name, null);
                                break;
                            case Cursor.FIELD_TYPE_STRING:
                                total_result.put(col_name, c1.getString(i));
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            Log.d("dd0","row : "+total_result);

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .build();
            okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json");
            okhttp3.RequestBody body = okhttp3.RequestBody.create(mediaType, total_result.toString());

            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url("http://orders-api.example:4570/qAddSalesOrders")
                    .post(body)
                    .addHeader("content-type", "application/json")
                    .addHeader("cache-control", "no-cache")
                    .addHeader("postman-token", "c25ef7de-1183-bab4-2245-951132169398")
                    .build();

            // Each request is queued and the loop continues without waiting. The cursor and db2
            // are usually closed before any response arrives.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("dd0","Failed to Sync :  "+e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // On a non-"success" status or unparsable JSON, nothing is deleted, so the row
                    // stays queued.
                    String resp = response.body().string();
                    Log.d("ddd0","reponse : "+resp);
                    try {
                        JSONObject jsonObject = new JSONObject(resp);
                        if (jsonObject.getString("status").equals("success")){
                            // close() locks db too, so it can't close between the check and the delete
                            synchronized (db2) {
                            // db2 is normally already closed by the loop's end, so the delete
                            // usually opens its own connection and closes it afterwards.
                            if(db2.isOpen()){
                                db2.execSQL("DELETE FROM placed_orders WHERE ID = ?", new Object[]{ID});
                            }else{
                                SQLiteDatabase db = openOrCreateDatabase("zentatia_db", MODE_PRIVATE, null);
                                db.execSQL("DELETE FROM placed_orders WHERE ID = ?", new Object[]{ID});
                                db.close();
                            }
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(PlaceOrder.this, "Sales order Uploaded Successfully !", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        c1.close();
        db2.close();
    }
    /**
     * Dismisses a dialog that is still showing, so it is not left attached to the destroyed
     * activity's window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
    /**
     * Same exit and slide animation as the back arrow.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

    }
    /**
     * Opens the product picker. Choosing an entry calls placeOrder with that label and position.
     */
    @OnClick(R.id.btn_add_items)
    void AddItems(){
        spinnerDialog.showSpinerDialog();
    }
    /**
     * Collects a quantity for a newly picked product and appends it as a line. The code is the
     * text after " -- " in the picked label. The first three characters of the dealer code and of
     * the item code are the keys into the configs table, so both codes need at least three
     * characters.
     */
    private void placeOrder(String item,int position){
        String code = item.split(" -- ")[1].trim();
        itemCode = code;
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View mView = layoutInflaterAndroid.inflate(R.layout.dialog_item_selection, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilderUserInput = new android.support.v7.app.AlertDialog.Builder(this);
        alertDialogBuilderUserInput.setView(mView);

        final EditText editText_quantity = (EditText) mView.findViewById(R.id.editText_quantity);
        final TextView text_itemName = (TextView) mView.findViewById(R.id.text_itemName);
        final TextView text_itemCode = (TextView) mView.findViewById(R.id.text_itemCode);
        final TextView text_price = (TextView) mView.findViewById(R.id.text_price);
        final TextView text_cgst = (TextView) mView.findViewById(R.id.text_cgst);
        final TextView text_sgst = (TextView) mView.findViewById(R.id.text_sgst);

        String customercode = customerCardCode.substring(0,3);
        SQLiteDatabase db = openOrCreateDatabase("zentatia_db", MODE_PRIVATE, null);

        // Fills the product fields from the downloaded item at the picker's position. If the list
        // is empty, the labels stay blank and the fields keep values from the previous pick.
        if(itemsDAOArrayList.size()!=0){
            text_itemName.setText("Product Name : "+itemsDAOArrayList.get(position).getItemName());
            text_itemCode.setText("Product Code : "+itemsDAOArrayList.get(position).getItemCode());
            text_price.setText("Unit Price : Rs. "+itemsDAOArrayList.get(position).getUnitPrice());
            ItemCode = itemsDAOArrayList.get(position).getItemCode().substring(0,3);
            itemName = itemsDAOArrayList.get(position).getItemName();
            listPrice = itemsDAOArrayList.get(position).getUnitPrice();
        }
        // The configs table is read here and not created in this class. With several matching rows
        // the last one wins. With none, the five fields keep earlier values.
        Cursor c1 = db.rawQuery("SELECT `warehousecode`,`taxcode`,`series`,`Territory`,`Division` FROM `configs` where `CardCode` = ? and `ItemCode` = ?", new String[]{customercode, ItemCode});
        while(c1.moveToNext()){
            taxcode = c1.getString(c1.getColumnIndex("taxcode"));
            warehousecode = c1.getString(c1.getColumnIndex("warehousecode"));
            series = c1.getString(c1.getColumnIndex("series"));
            Territory = c1.getString(c1.getColumnIndex("Territory"));
            Division = c1.getString(c1.getColumnIndex("Division"));
        }
        c1.close();
        db.close();
        editText_quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!s.toString().equals("")){
                    // Same calculation as in the edit dialog, using the list price saved for this
                    // pick. Example: 3 units at 250 give 750.00 and 67.50 per tax.
                    total = String.format("%.2f",Double.valueOf("0"+s.toString()) * Double.valueOf(listPrice));
                    gstPrice = String.format("%.2f",Double.valueOf(total) * (Double.valueOf("9") / 100));
                    text_cgst.setText("CGST @ 9% : Rs."+gstPrice);
                    text_sgst.setText("SGST @ 9% : Rs."+gstPrice);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String dsInString = editText_quantity.getText().toString();
                if(dsInString.isEmpty()){
                    return;
                }
                String perfect = PerfectDecimal(dsInString,10,3);
                if(!perfect.equals(dsInString)){
                    editText_quantity.setText(perfect);
                    int pos = editText_quantity.getText().length();
                    editText_quantity.setSelection(pos);
                }
            }
        });
        // Appends a new line. The description is the item name before "--" and the short
        // description is the part after it. Division and Territory from configs become
        // CostingCode2 and CostingCode.
        alertDialogBuilderUserInput.setCancelable(true).setPositiveButton("ADD", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                if(!editText_quantity.getText().toString().trim().equals("") && !editText_quantity.getText().toString().trim().isEmpty()) {
                    ItemPOJO pojo = new ItemPOJO();
                    pojo.setItemDescription(itemName.split("--")[0]);
                    pojo.setItemCode(itemCode);
                    pojo.setQuantity(editText_quantity.getText().toString().trim());
                    pojo.setUnitPrice(listPrice);
                    pojo.setTaxCode(taxcode);
                    pojo.setWarehouseCode(warehousecode);
                    pojo.setCgst(String.valueOf(gstPrice));
                    pojo.setSgst(String.valueOf(gstPrice));
                    pojo.setTotalPrice(String.valueOf(total));
                    pojo.setCostingCode2(Division);
                    pojo.setCostingCode(Territory);
                    pojo.setShortDesc(itemName.split("--")[1]);
                    itemPOJOS.add(pojo);
                    adapter.notifyDataSetChanged();
                    dialog.cancel();

                }else{
                    Toast.makeText(PlaceOrder.this, "Enter Quantity", Toast.LENGTH_SHORT).show();
                }

            }
        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogBox, int id) {
                dialogBox.cancel();
            }
        });
        android.support.v7.app.AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
        // Overrides the builder's cancelable setting, so only ADD (with a quantity) or CANCEL
        // closes this dialog.
        alertDialogAndroid.setCancelable(false);
        alertDialogAndroid.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialogAndroid.show();
    }
    // Cuts the input off after MAX_BEFORE_POINT integer digits or MAX_DECIMAL fraction digits.
    public String PerfectDecimal(String str, int MAX_BEFORE_POINT, int MAX_DECIMAL){
        if(str.charAt(0) == '.') str = "0"+str;
        int max = str.length();

        String rFinal = "";
        boolean after = false;
        int i = 0, up = 0, decimal = 0;
        char t;
        while(i < max){
            t = str.charAt(i);
            if(t != '.' && after == false){
                up++;
                if(up > MAX_BEFORE_POINT) return rFinal;
            }else if(t == '.'){
                after = true;
            }else{
                decimal++;
                if(decimal > MAX_DECIMAL)
                    return rFinal;
            }
            rFinal = rFinal + t;
            i++;
        }return rFinal;}

    /**
     * Downloaded RETAIL items, kept index-aligned with itemCodes so placeOrder can read the item
     * at the picker's position.
     */
    ArrayList<ItemsDAO> itemsDAOArrayList = new ArrayList<>();
}
