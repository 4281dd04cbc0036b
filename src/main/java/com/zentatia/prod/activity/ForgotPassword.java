/*
 * Lets a user set a new password for a user id: the submit button runs changePassword, which
 * checks both fields and posts them as JSON through the call helper inherited from
 * BackendActivity. When the parent class reports success through onSuccess, the screen shows a
 * toast and closes with a slide animation. The screen title comes from the launching intent's
 * "name" extra.
 */
package com.zentatia.prod.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zentatia.prod.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ForgotPassword extends BackendActivity {

    EditText edit_userid, edit_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_forgot_password);

        TextView text_title = findViewById(R.id.text_title);
        // getStringExtra returns null when the intent has no "name" extra, and setText(null) then
        // shows an empty title.
        text_title.setText(getIntent().getStringExtra("name"));
        edit_userid = findViewById(R.id.edit_userid);
        edit_password = findViewById(R.id.edit_password);

        findViewById(R.id.button_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePassword();
            }
        });
    }

    /**
     * Both values are trimmed, so input of only spaces counts as empty. Each empty field gets its
     * own error, so the user sees both at once. The early return means no request is built until
     * both fields hold text.
     */
    private void changePassword() {
        String userid = edit_userid.getText().toString().trim();
        String password = edit_password.getText().toString().trim();
        if (userid.equals("") || password.equals("")) {
            if (userid.equals(""))
                edit_userid.setError(getResources().getString(R.string.requried));
            if (password.equals(""))
                edit_password.setError(getResources().getString(R.string.requried));
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("password", password);
        // The map becomes a two-key body such as {"userid":"u1","password":"p1"}. JSONObject does
        // not fix the order of its keys.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new JSONObject(params).toString());
        call(R.string.uploading, new Request.Builder()
                .url("http://backend.example:4570/changePassword")
                .post(body)
                .addHeader("content-type", "application/json")
                .addHeader("cache-control", "no-cache")
                .build());
    }

    /**
     * overridePendingTransition runs after finish, so the given slide animations apply to this
     * screen's exit.
     */
    @Override
    void onSuccess(Object message) {
        Toast.makeText(ForgotPassword.this, "Password Changed Successfully !", Toast.LENGTH_SHORT).show();
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
