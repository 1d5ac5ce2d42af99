/*
 * Second registration step. It reads the identity extras sent by VisiterRegisterOne and collects
 * address, city, state and pin code. It then submits everything, with the session user id, to the
 * REGISTER endpoint. On a true status it saves the returned visitor id with SessionManager and
 * opens UploadDocDashBord. On a false status it shows the server's message.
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
import com.syravel.ijg.ijgexpo.serverrequest.SessionManager;

import org.json.JSONObject;

public class VisiterRegistrationTwo extends Activity implements ResponseListener {
    EditText addressOne, addressTwo, city, state, pinCode;
    /**
     * These values come from the previous screen and are held unchanged until permformNext builds
     * the request.
     */
    String userName, companyName, email, number;
    Intent intent;
    SessionManager sessionManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
        setContentView(R.layout.visiter_three);
        addressOne = findViewById(R.id.addressOne);
        addressTwo = findViewById(R.id.addressTwo);
        city = findViewById(R.id.city);
        state = findViewById(R.id.state);
        pinCode = findViewById(R.id.pinCode);
        // getStringExtra returns null for a missing key, and that null is passed on to
        // RequestBuilder.getRegisterRequest as is.
        userName = getIntent().getStringExtra("Name");
        companyName = getIntent().getStringExtra("company");
        email = getIntent().getStringExtra("eMail");
        number = getIntent().getStringExtra("userNumber");


    }

    /**
     * Checks address line one, city, state and pin code in that order, stopping at the first
     * failure. Address line two is optional.
     */
    public void permformNext(View v) {
        String addressOneValue = addressOne.getEditableText().toString();
        String addressTwoValue = addressTwo.getEditableText().toString();
        String cityValue = city.getEditableText().toString();
        String stateValue = state.getEditableText().toString();
        String pincodeValue = pinCode.getEditableText().toString();
        if (addressOneValue.equalsIgnoreCase("")) {
            Toast.makeText(VisiterRegistrationTwo.this, "Please enter the address", Toast.LENGTH_SHORT).show();
            return;
        }
        if (cityValue.equalsIgnoreCase("")) {
            Toast.makeText(VisiterRegistrationTwo.this, "Please enter the City", Toast.LENGTH_SHORT).show();
            return;
        }
        if (stateValue.equalsIgnoreCase("")) {
            Toast.makeText(VisiterRegistrationTwo.this, "Please enter the State", Toast.LENGTH_SHORT).show();
            return;
        }
        // For example, "5600" (4 characters) is rejected, while "560001" passes. Longer values are
        // also accepted.
        if (pincodeValue.equalsIgnoreCase("") || pincodeValue.length() < 6) {
            Toast.makeText(VisiterRegistrationTwo.this, "Please enter the PinCode", Toast.LENGTH_SHORT).show();
            return;
        }

        // The argument order must follow getRegisterRequest's parameters. The last argument is the
        // stored session user id, not the visitor being registered.
        JSONObject js = RequestBuilder.getRegisterRequest(userName, companyName, email, number, addressOneValue, addressTwoValue, cityValue, stateValue, pincodeValue, sessionManager.getNormailUserId());
        if (js != null) {
            ServerRequest.getServerRequestInstance().makeJSONObjectRequest(this, this, MakingRequestWithURL.REGISTER, js, this);
        } else {
            Toast.makeText(this, "Some thing went to worng. Please try after some time", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onResponsess(JSONObject response, int responseId) {

    }

    /**
     * Both branches show "msg". Only a true status reads "visitor_id", stores it and navigates. If
     * that key is missing, the exception is caught before the session is updated, so no navigation
     * happens.
     */
    @Override
    public void onResponse(JSONObject response) {

        try {
            if (response != null && !response.toString().equalsIgnoreCase("")) {
                boolean status = response.getBoolean("status");
                if (status == false) {
                    Toast.makeText(VisiterRegistrationTwo.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(VisiterRegistrationTwo.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                    String visiterId = response.getString("visitor_id");
                    // The visitor id is saved in the session before UploadDocDashBord is started.
                    sessionManager.createLoginSession(true, visiterId);
                    startActivity(new Intent(VisiterRegistrationTwo.this, UploadDocDashBord.class));


                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
