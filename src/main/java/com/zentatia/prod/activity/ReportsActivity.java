/*
 * Menu screen for reports: each button opens one report screen with a slide-in animation, and the
 * back arrow closes the menu.
 */
package com.zentatia.prod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zentatia.prod.R;

public class ReportsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);

        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
        // Five buttons map to five screens; each id must exist in the layout, or open throws when
        // it sets the listener.
        open(R.id.button_ageing, AgeingReportsActivity.class);
        open(R.id.button_ledger, LedgerReportsActivity.class);
        open(R.id.button_creditNotes, CreditNoteReportsActivity.class);
        open(R.id.button_r2c, R2CReportActvity.class);
        open(R.id.button_pendingPayments, PendingPayments.class);
    }

    /**
     * The class parameter is final so the anonymous listener can capture it, and each click starts
     * that screen from this activity.
     */
    private void open(int button, final Class<?> screen) {
        findViewById(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ReportsActivity.this, screen));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
    }
}
