package com.zentatia.prod.activity;

// "My orders" under the name that MyOrdersAdapterRecy1 knows.
public class MyordersActivityRecy extends MyordersActivity {
}
