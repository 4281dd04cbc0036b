/*
 * Shows the dealer's saved profile as one block of text, built from values stored in the MyPreff
 * preferences; it makes no backend request.
 */
package com.zentatia.prod.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.zentatia.prod.R;

public class MyProfileActivity extends AppCompatActivity {

    // label, MyPreff key
    private static final String[][] FIELDS = {
            {"Dealer Name", "CustomerName"}, {"Dealer Code", "CustomerCardCode"}, {"Mobile", "Mobile"},
            {"Email", "Email"}, {"City", "City"}, {"Contact Person", "ContactPerson"}, {"TOC Code", "TOCCode"},
            {"Territory", "Territory"}, {"Division", "Division"}, {"Credit Limit", "CreditLimit"},
            {"Balance", "Balance"}, {"Sales Target", "SalesTarget"}, {"Acheived", "Acheived"}, {"Pending", "Pending"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);

        // The back arrow closes the screen with the same slide-out animation the other screens
        // use.
        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });

        SharedPreferences sharedPreferences = getSharedPreferences("MyPreff", MODE_PRIVATE);
        StringBuilder profile = new StringBuilder();
        // Each pair adds one line "label : value"; a key that was never saved shows an empty
        // value, as in "City : ". Lines follow the order of FIELDS, so reordering the table
        // reorders the screen.
        for (String[] field : FIELDS) {
            profile.append(field[0]).append(" : ").append(sharedPreferences.getString(field[1], "")).append("\n");
        }
        TextView text_profile = findViewById(R.id.text_profile);
        text_profile.setText(profile.toString());
    }
}
