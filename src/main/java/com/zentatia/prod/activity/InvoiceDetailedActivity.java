/*
 * Declares an activity that adds nothing to AppCompatActivity.
 */
package com.zentatia.prod.activity;

import android.support.v7.app.AppCompatActivity;

public class InvoiceDetailedActivity extends AppCompatActivity {
}
