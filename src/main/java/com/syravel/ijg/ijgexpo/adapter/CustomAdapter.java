/*
 * Fills a list with one row per VisitorListModel, inflating custom_spinner and showing a serial
 * number, the visitor's name and company. Each row's download button stores its own position as a
 * tag. A tap reads that position back, copies six of the visitor's fields into Intent extras and
 * starts VisiterPass. The list is kept by reference, so getCount follows its current size. getItem
 * returns null and getItemId returns 0 for every position, so rows can only be matched to data by
 * position.
 */
package com.syravel.ijg.ijgexpo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.syravel.ijg.ijgexpo.R;
import com.syravel.ijg.ijgexpo.VisiterPass;
import com.syravel.ijg.ijgexpo.models.VisitorListModel;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {
    String [] countryNames;

    Context context;
    LayoutInflater inflter;
    Typeface typeface ;
    ArrayList<VisitorListModel> visitorListModels;

    public CustomAdapter(Context context,ArrayList<VisitorListModel> visitorListModels) {
        this.context = context;
        this.visitorListModels=visitorListModels;

        inflter = (LayoutInflater.from(context));

    }

    @Override
    public int getCount() {
        return  visitorListModels.size();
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
        // convertView is ignored, so every call inflates a new row; inflating with a null parent
        // means the root's layout params from the XML are not applied.
        View view = inflter.inflate(R.layout.custom_spinner, null);
        TextView personName=view.findViewById(R.id.personName);
        TextView companyName=view.findViewById(R.id.companyName);
        TextView srNo=view.findViewById(R.id.SRnumber);
        Button download=view.findViewById(R.id.download);

        // The serial is one-based: position 0 shows "1." and position 4 shows "5.".
        srNo.setText(String.valueOf(positon+1)+".");
        srNo.setTypeface(Typeface.DEFAULT_BOLD);
        personName.setText("Person : "+visitorListModels.get(positon).getVisitor_name());
        personName.setTypeface(Typeface.DEFAULT_BOLD);
        companyName.setText("Company Name : "+visitorListModels.get(positon).getVisitor_company());
        // The listener reads the index from the clicked view's tag rather than capturing it, and
        // the cast unboxes the stored Integer.
        download.setTag(positon);
          download.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  int index=(int)view.getTag();
                  Intent intent= new Intent(context,VisiterPass.class);
                  // Extras are keyed "company", "registration", "name", "imageURL", "city" and
                  // "mobile"; "registration" carries the visitor id.
                  intent.putExtra("company",visitorListModels.get(index).getVisitor_company());
                  intent.putExtra("registration",visitorListModels.get(index).getVisitor_id());
                  intent.putExtra("name",visitorListModels.get(index).getVisitor_name());
                  intent.putExtra("imageURL",visitorListModels.get(index).getProfileUrl());
                  intent.putExtra("city",visitorListModels.get(index).getVisitor_city());
                  intent.putExtra("mobile",visitorListModels.get(index).getVisitor_mobile());
                  context.startActivity(intent);

              }
          });

        return view;
    }
}
