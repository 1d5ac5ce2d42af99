/*
 * Shows ExhibitorModel rows from exhibitor_row and drives a single-vote flow from SessionManager
 * state. When the session says a vote was cast, every row hides its vote button and only shows the
 * count. The row whose id equals the stored voted-exhibitor id, ignoring case, turns red with the
 * selected icon and an "included your vote" suffix. Before any vote, each button keeps its
 * position as a tag. A tap by a logged-in user calls vote on the hosting Exhibitor activity with
 * that exhibitor's id; anyone else gets a toast. getItem returns null and getItemId returns 0.
 */
package com.syravel.ijg.ijgexpo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syravel.ijg.ijgexpo.Exhibitor;
import com.syravel.ijg.ijgexpo.R;
import com.syravel.ijg.ijgexpo.models.ExhibitorModel;
import com.syravel.ijg.ijgexpo.serverrequest.SessionManager;

import java.util.ArrayList;

public class ExhibitorAdapter extends BaseAdapter {
    String [] countryNames;
    /**
     * Created once in the constructor and read again in every getView, so a change in vote state
     * only shows once rows are rebuilt.
     */
    SessionManager sessionManager;
    Context context;
    LayoutInflater inflter;
    Typeface typeface ;
    Button voteExhibitor;
    ArrayList<ExhibitorModel> exhibitorModelArrayList;

    public ExhibitorAdapter(Context context,ArrayList<ExhibitorModel> exhibitorModelArrayList) {
        this.context = context;
        this.exhibitorModelArrayList=exhibitorModelArrayList;
        inflter = (LayoutInflater.from(context));
        sessionManager= new SessionManager(context);
    }

    @Override
    public int getCount() {
        return  exhibitorModelArrayList.size();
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
        View view = inflter.inflate(R.layout.exhibitor_row, null);
        TextView sNo=view.findViewById(R.id.srNo);
        TextView title=view.findViewById(R.id.textViewTitele);
        TextView city=view.findViewById(R.id.city);
        TextView stallNo=view.findViewById(R.id.stallno);
        TextView voteNumber=view.findViewById(R.id.voteNumber);
        ImageView voteIcon=view.findViewById(R.id.like);
        Button voteExhibitor=view.findViewById(R.id.voteExhibitor);

        // Vote state is checked per row, so each redraw rebuilds both the voted and the unvoted
        // layout from the session.
        if(sessionManager.getisVoted()){
            // The match ignores case, so a stored id "E12" highlights the row whose id is "e12".
            if(sessionManager.getvoted_exhibitor_id().equalsIgnoreCase(exhibitorModelArrayList.get(positon).getId())){

                voteNumber.setText("Vote - "+exhibitorModelArrayList.get(positon).getVoteNumber()+", included your vote");
                voteNumber.setTextColor(Color.RED);
                voteExhibitor.setVisibility(View.GONE);
                voteIcon.setImageResource(R.drawable.vote_icon_selected);



            }else{

                voteExhibitor.setVisibility(View.GONE);
                voteNumber.setText("Vote - "+exhibitorModelArrayList.get(positon).getVoteNumber());
                voteNumber.setTextColor(context.getResources().getColor(R.color.text_colorffff));
                voteIcon.setImageResource(R.drawable.vote_icon);


            }
            // No listener is attached in this branch, and the hidden button is also made
            // unclickable.
            voteExhibitor.setClickable(false);

        }else {
            voteExhibitor.setTag(positon);
            voteExhibitor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   int index=(int)v.getTag();


                    // A user counts as logged in only when the stored id parses to a number above
                    // zero: "0" shows the toast and "15" votes. A null or non-numeric id makes
                    // parseInt throw, and the click fails. The vote call casts context to
                    // Exhibitor, so the adapter must be built with that activity as its context.
                    if(Integer.parseInt(sessionManager.getNormailUserId()) > 0){
                        ((Exhibitor)context).vote(exhibitorModelArrayList.get(index).getId());


                    }else {
                        Toast.makeText(context,"Please login first before use this functionality",Toast.LENGTH_SHORT).show();

                    }




                }
            });
          // The unvoted state shows a yellow count and the plain icon.
          voteNumber.setText("Vote - "+exhibitorModelArrayList.get(positon).getVoteNumber());
          voteNumber.setTextColor(Color.YELLOW);
          voteIcon.setImageResource(R.drawable.vote_icon);

        }

        // The title joins company name and place with two spaces, and the serial is one-based.
        title.setText(exhibitorModelArrayList.get(positon).getCompanyName()+"  "+exhibitorModelArrayList.get(positon).getPlace());
        sNo.setText(String.valueOf(positon+1)+".");
        stallNo.setText("Stall no. "+exhibitorModelArrayList.get(positon).getStallNo());


        return view;
    }
}
