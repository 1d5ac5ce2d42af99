/*
 * Reads the typed mobile number and asks the server for a sign-in OTP. When the reply's status is
 * true, it passes the number on to LoginOTP. The class is its own ResponseListener, so the reply
 * comes back in onResponse. The field mobile carries the number from perfromLogin to that
 * callback.
 */
package com.syravel.ijg.ijgexpo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.syravel.ijg.ijgexpo.serverrequest.MakingRequestWithURL;
import com.syravel.ijg.ijgexpo.serverrequest.RequestBuilder;
import com.syravel.ijg.ijgexpo.serverrequest.ResponseListener;
import com.syravel.ijg.ijgexpo.serverrequest.ServerRequest;

import org.json.JSONObject;

/**
 * Login screen: the server sends an OTP to the typed mobile number, and LoginOTP checks it.
 */
public class VisiterLogin extends Activity implements ResponseListener {
    EditText number;
    /**
     * Set in perfromLogin and read in onResponse, so the extra sent to LoginOTP is the number the
     * request was made for.
     */
    String mobile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visiter_login);
        number = findViewById(R.id.number);
    }

    public void perfromLogin(View view) {
        mobile = number.getEditableText().toString();
        // Only the length is checked. "98123" (5 characters) is refused here and no request is
        // made; any 10 or more characters are sent.
        if (mobile.length() < 10) {
            Toast.makeText(this, "Please enter the mobile number", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject js = RequestBuilder.getLoginNumnerRequest(mobile);
        ServerRequest.getServerRequestInstance().makeJSONObjectRequest(this, this, MakingRequestWithURL.SIGN_IN_MOBILE, js, this);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getBoolean("status")) {
                Intent intent = new Intent(this, LoginOTP.class);
                intent.putExtra("mobile", mobile);
                startActivity(intent);
            } else {
                // A false status shows the server's own msg text, such as the not-registered
                // message.
                Toast.makeText(this, response.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A reply without status, or without msg when status is false, is only logged and no
            // screen opens.
            e.printStackTrace();
        }
    }

    @Override
    public void onResponsess(JSONObject response, int responseId) {

    }
}
