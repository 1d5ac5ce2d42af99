/*
 * Lists visitor passes. onCreate sends one request to VISITOR_PASSES with the session user id and
 * role. onResponse turns the "record" array into VisitorListModel objects and shows them through
 * CustomAdapter. The other View methods are click handlers that forward to BaseActivity helpers,
 * or pick a dashboard or login screen based on the stored user id.
 */
package com.syravel.ijg.ijgexpo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.syravel.ijg.ijgexpo.adapter.CustomAdapter;
import com.syravel.ijg.ijgexpo.models.VisitorListModel;
import com.syravel.ijg.ijgexpo.serverrequest.MakingRequestWithURL;
import com.syravel.ijg.ijgexpo.serverrequest.RequestBuilder;
import com.syravel.ijg.ijgexpo.serverrequest.ResponseListener;
import com.syravel.ijg.ijgexpo.serverrequest.ServerRequest;
import com.syravel.ijg.ijgexpo.serverrequest.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VisitorList extends BaseActivity implements ResponseListener {
    ListView VisitorListView;
    SessionManager sessionManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visiter_list);
        sessionManager = new SessionManager(this);
        VisitorListView = findViewById(R.id.VisitorListView);
        // The request is made only here, so the list loads once per activity creation.
        JSONObject js = RequestBuilder.getVisitorListRequest(sessionManager.getNormailUserId(), sessionManager.getUserRole());
        if (js != null) {
            ServerRequest.getServerRequestInstance().makeJSONObjectRequest(this, this, MakingRequestWithURL.VISITOR_PASSES, js, this);
        } else {
            Toast.makeText(this, "Some thing went to wrong. Please try after some time", Toast.LENGTH_SHORT).show();
        }

    }

    public void callSideMenu(View view) {
        OpenAndCloaseDrawer();
    }

    public void preformCall(View view) {
        preformCall();
    }

    public void share(View v) {
        share();
    }

    public void perfromLogin(View v) {
        // The stored id must be a decimal integer string, because parseInt rejects anything else.
        // For example, "12" opens MainDash, while "0" opens VisiterLogin.
        int adminID = Integer.parseInt(sessionManager.getNormailUserId());
        if (adminID > 0) {
          startActivity(new Intent(this,MainDash.class));
        } else {
            startActivity(new Intent(this,VisiterLogin.class));
        }
    }

    @Override
    public void onResponsess(JSONObject response, int responseId) {

    }

    /**
     * A false status shows the server's "msg". Otherwise each record must contain all thirteen
     * keys read below. A single missing key throws, is caught and printed, and no adapter is set
     * for that response.
     */
    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null && !response.toString().equalsIgnoreCase("")) {
                boolean status = response.getBoolean("status");
                if (status == false) {
                    Toast.makeText(this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                } else {
                    // A fresh list is built for each response, so old entries never carry over.
                    ArrayList<VisitorListModel> list = new ArrayList<VisitorListModel>();
                    list.clear();
                    JSONArray jsonArray = response.getJSONArray("record");
                    // Entries keep the server's order in the array.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        VisitorListModel visitorListModel = new VisitorListModel();
                        JSONObject js = jsonArray.getJSONObject(i);
                        visitorListModel.setVisitor_id(js.getString("visitor_id"));
                        visitorListModel.setVisitor_name(js.getString("visitor_name"));
                        visitorListModel.setVisitor_company(js.getString("visitor_company"));
                        visitorListModel.setVisitor_email(js.getString("visitor_email"));
                        visitorListModel.setVisitor_mobile(js.getString("visitor_mobile"));
                        visitorListModel.setVisitor_address1(js.getString("visitor_address1"));
                        visitorListModel.setVisitor_address2(js.getString("visitor_address2"));
                        visitorListModel.setVisitor_city(js.getString("visitor_city"));
                        visitorListModel.setVisitor_state(js.getString("visitor_state"));
                        visitorListModel.setCreatedUserId(js.getString("createdUserId"));
                        visitorListModel.setVisitor_document_status(js.getString("visitor_document_status"));
                        visitorListModel.setVisitor_status(js.getString("visitor_status"));
                        visitorListModel.setProfileUrl(js.getString("profileUrl"));
                        list.add(visitorListModel);
                    }
                    // Each successful response replaces the ListView's adapter with a new one.
                    CustomAdapter customAdapter = new CustomAdapter(this, list);
                    customAdapter.notifyDataSetChanged();
                    VisitorListView.setAdapter(customAdapter);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
