/*
 * Handles the second step of login. The mobile number arrives as the "mobile" intent extra, the
 * user types the OTP, and perfromLogin sends both to the OTP endpoint through ServerRequest, with
 * this activity as the listener. onResponse parses the reply, stores the returned user and visitor
 * fields in SessionManager, and then opens MainDash in a fresh task. The remaining handlers open
 * an email chooser, the registration screen or the home screen.
 */
package com.syravel.ijg.ijgexpo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.syravel.ijg.ijgexpo.serverrequest.MakingRequestWithURL;
import com.syravel.ijg.ijgexpo.serverrequest.RequestBuilder;
import com.syravel.ijg.ijgexpo.serverrequest.ResponseListener;
import com.syravel.ijg.ijgexpo.serverrequest.ServerRequest;
import com.syravel.ijg.ijgexpo.serverrequest.SessionManager;

import org.json.JSONObject;

public class LoginOTP extends Activity implements ResponseListener{
    EditText otp;
    SessionManager sessionManager;
    String mobile;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_with_otp);
            sessionManager = new SessionManager(this);
        otp = findViewById(R.id.otp);
             // Read once here and reused for every OTP attempt made from this screen.
             mobile = getIntent().getStringExtra("mobile");
    }

    public void prefornTrouble(View view) {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
        Intent in = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto: info@organizer.example"));
        startActivity(Intent.createChooser(in, "Send Email"));
    }

    public void perfromRegister(View view) {
        Intent intent = new Intent(this, VisiterRegisterOne.class);
        startActivity(intent);
    }

    public void perfromLogin(View view) {
        String OTP = otp.getEditableText().toString();
        // Any text of four or more characters passes, so "123" shows the toast while "12345" is
        // sent.
        if (!OTP.equalsIgnoreCase("") && (OTP.length() >= 4)){
            JSONObject req = RequestBuilder.getLoginOTPRequest(mobile,OTP);
            ServerRequest.getServerRequestInstance().makeJSONObjectRequest(this, this, MakingRequestWithURL.OTP, req, this);
        }else {
            Toast.makeText(this, "Please enter the 4 digit otp", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(JSONObject object) {
        try {
            // A null or empty reply is ignored without any message.
            if (object != null && !object.toString().equalsIgnoreCase("")){
                // A missing "status" key throws; the catch below logs it and nothing is stored.
                boolean status = object.getBoolean("status");
                if (status){
                    JSONObject jsonObject = object.getJSONObject("record");
                    String userId = jsonObject.getString("user_id");
                    String userName = jsonObject.getString("user_name");
                    String userPassword = jsonObject.getString("user_Password");
                    String userCity = jsonObject.getString("user_city");
                    String userMobile = jsonObject.getString("user_contactNo");
                    String userMobileType = jsonObject.getString("user_mobileType");
                    String userNotificationToken = jsonObject.getString("user_notificationToken");
                    String userStatus = jsonObject.getString("user_status");
                    String userRole = jsonObject.getString("user_role");
                    String vigitorId = jsonObject.getString("vigitor_id");
                    boolean isVigitor = jsonObject.getBoolean("isVigitor");
                    boolean isVoted = jsonObject.getBoolean("isVoted");
                    String votId = jsonObject.getString("voted_exhibitor_id");
                    boolean applyedForOffer = jsonObject.getBoolean("applyed_for_offers");
                    // Every field is read before either store call, so a missing key in "record"
                    // throws before the session is touched and no partial session is written.
                    sessionManager.setLoginDetails(vigitorId,isVigitor,isVoted,votId,applyedForOffer);
                    sessionManager.createLoginSessionNormal(userId,userName,userPassword,userCity,userMobile,userMobileType,userNotificationToken,userStatus,userRole);
                    Toast.makeText(this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(this, MainDash.class);
                    // CLEAR_TASK together with NEW_TASK clears the existing activities and starts
                    // MainDash as the root of the task, so Back cannot return to this OTP screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else {
                   Toast.makeText(this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResponsess(JSONObject object, int requestCode) {

    }

    /**
     * Uses the same flags as after login, so the home screen becomes the only activity in the
     * task.
     */
    public void perfromBackToHome(View view) {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
