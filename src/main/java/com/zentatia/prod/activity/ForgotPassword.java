package com.zentatia.prod.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentatia.prod.R;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends AppCompatActivity {

    EditText edit_userid, edit_password;
    MaterialDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        TextView text_title = findViewById(R.id.text_title);
        text_title.setText(getIntent().getStringExtra("name"));
        edit_userid = findViewById(R.id.edit_userid);
        edit_password = findViewById(R.id.edit_password);

        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
        findViewById(R.id.button_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePassword();
            }
        });
    }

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

        dialog = new MaterialDialog.Builder(this)
                .title(R.string.uploading)
                .progress(true, 0)
                .progressIndeterminateStyle(true)
                .show();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url("http://backend.example:4570/changePassword?userid=" + Uri.encode(userid) + "&password=" + Uri.encode(password))
                .get()
                .addHeader("Cache-Control", "no-cache")
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("dd0", "Failed to Sync :  " + e.getMessage());
                showMessage(getString(R.string.error_call) + " : " + getString(R.string.faild_to_connect));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    final JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getString("status").equals("success")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ForgotPassword.this, "Password Changed Successfully !", Toast.LENGTH_SHORT).show();
                                finish();
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                            }
                        });
                    } else {
                        showMessage(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showMessage(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.setContent(msg);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
