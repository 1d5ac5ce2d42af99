/*
 * Lists offer images. onCreate attaches the offer_two layout to the inherited drawer and sends a
 * request, built from the stored user id and "2", through makeJSONObjectRequestMultiPle. The reply
 * is handled in onResponsess, which turns each entry of "record" into an OfferTwoModel and shows
 * the list in the ListView through OffertTwoAdapter. onResponse is left empty.
 */
package com.syravel.ijg.ijgexpo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.syravel.ijg.ijgexpo.adapter.OffertTwoAdapter;
import com.syravel.ijg.ijgexpo.models.OfferTwoModel;
import com.syravel.ijg.ijgexpo.serverrequest.MakingRequestWithURL;
import com.syravel.ijg.ijgexpo.serverrequest.RequestBuilder;
import com.syravel.ijg.ijgexpo.serverrequest.ResponseListener;
import com.syravel.ijg.ijgexpo.serverrequest.ServerRequest;
import com.syravel.ijg.ijgexpo.serverrequest.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfferscreenTwo extends BaseActivity implements ResponseListener {
    SessionManager sessionManager;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.offer_two, null, false);
        mDrawer.addView(contentView, 0);
        sessionManager = new SessionManager(this);
        // Looked up on contentView, which already holds the inflated layout.
        listView=contentView.findViewById(R.id.ListView);
        JSONObject offerListRequest = RequestBuilder.getExhibitorVoteRequest(sessionManager.getNormailUserId(), "2");
        if (offerListRequest != null) {
            ServerRequest.getServerRequestInstance().makeJSONObjectRequestMultiPle(this, this, MakingRequestWithURL.OFFER_IMAGE, offerListRequest, this, 2);
        } else {
            Toast.makeText(this, "Some thing went to wrong. Please try after some time", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(JSONObject object) {

    }

    @Override
    public void onResponsess(JSONObject object, int requestCode) {

        try {
            if (object != null && !object.toString().equalsIgnoreCase("")) {
                boolean status = object.getBoolean("status");
                if (status) {
                    // A new list and adapter are built for each reply, so a later reply replaces
                    // the rows shown instead of adding to them.
                    ArrayList<OfferTwoModel> offerTwoModels = new ArrayList<>();
                    offerTwoModels.clear();
                    JSONArray jsonArray = object.getJSONArray("record");
                    // A missing key in any entry throws; the catch logs it and no adapter is set.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        OfferTwoModel model = new OfferTwoModel();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        model.setId(jsonObject.getString("id"));
                        model.setUrl(jsonObject.getString("url"));
                        model.setDate(jsonObject.getString("date"));
                        model.setType(jsonObject.getString("type"));
                        model.setStatus(jsonObject.getString("status"));
                        offerTwoModels.add(model);
                    }
                    OffertTwoAdapter adapter =new OffertTwoAdapter(this,offerTwoModels);
                    adapter.notifyDataSetChanged();
                    // Setting the adapter here is what makes the ListView create its rows from
                    // offerTwoModels.
                    listView.setAdapter(adapter);
                } else {
                    Toast.makeText(this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
