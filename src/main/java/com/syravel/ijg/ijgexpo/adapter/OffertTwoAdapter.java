/*
 * Shows each OfferTwoModel as an image-only row. getView inflates offer_two_row and asks Picasso
 * to load the model's URL into the row's ImageView. Each call inflates a new row, and the list is
 * read by position. getItem returns null and getItemId returns 0 for every position.
 */
package com.syravel.ijg.ijgexpo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.syravel.ijg.ijgexpo.R;
import com.syravel.ijg.ijgexpo.models.OfferTwoModel;
import com.syravel.ijg.ijgexpo.serverrequest.SessionManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OffertTwoAdapter extends BaseAdapter {
    String [] countryNames;
    SessionManager sessionManager;
    Context context;
    LayoutInflater inflter;
    Typeface typeface ;
    Button voteExhibitor;
    ArrayList<OfferTwoModel> offerTwoModelArrayList;

    public OffertTwoAdapter(Context context,ArrayList<OfferTwoModel> offerTwoModelArrayList) {
        this.context = context;
        this.offerTwoModelArrayList=offerTwoModelArrayList;
        inflter = (LayoutInflater.from(context));
        sessionManager= new SessionManager(context);
    }

    @Override
    public int getCount() {
        return offerTwoModelArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int positon, View convertView, ViewGroup parent) {
        View view = inflter.inflate(R.layout.offer_two_row, null);
        ImageView imageView=view.findViewById(R.id.imageview);
        // Picasso loads in the background, so the row is returned at once and the ImageView is
        // filled when the image arrives.
        Picasso.with(context).load(offerTwoModelArrayList.get(positon).getUrl()).into(imageView);

        return view;
    }
}
