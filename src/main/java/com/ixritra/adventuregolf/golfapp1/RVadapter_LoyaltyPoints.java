/*
 * Shows a loyalty history timeline. Its first row summarises today's spendable points, and each
 * later row shows one point entry. Because of that extra row, getItemCount returns data.size() + 1
 * and onBindViewHolder reads data at position - 1. Each bind sets the button colour, texts,
 * connector visibility and a click handler that opens LoyaltyInfo. For the first row it passes
 * Summary true and the total; for the others it passes Summary false and the entry itself. The
 * backend singleton supplies the current total and the days left before an entry expires.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class RVadapter_LoyaltyPoints extends RecyclerView.Adapter<RVadapter_LoyaltyPoints.MyViewHolder> {

    private LayoutInflater inflater;

    private Context    myContext;
    BackEndAPI myBackend;
    /**
     * Entries in display order: row n shows data.get(n - 1).
     */
    List<LoyaltyPoints> data = Collections.emptyList();


    public RVadapter_LoyaltyPoints(Context context, List<LoyaltyPoints> data)
    {
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.myContext = context;
        myBackend  = BackEndAPI.getInstance(myContext);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the layout
        View view = inflater.inflate(R.layout.cell_loyaltyhistory_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holderLoyaltyHistory, final int position) {

        System.out.println("in onBindViewHolder - poisition is");
        System.out.println(position);

           myContext.getResources();
           String myDate = "";

           // Alpha is reset first because an expired entry dims its button to 0.4, and the holder
           // may be reused for another row.
           holderLoyaltyHistory.myLoyaltyButton.setAlpha(1);

           //set background to blue for first item in loyalty points screen
         int[] myTotalPoints = {0};

            if (position == 0)
             {
                holderLoyaltyHistory.myLoyaltyButton.setBackgroundResource(R.drawable.button_loyaltyhistory_blue);
                // The first row has nothing above it, so its top connector is hidden.
                holderLoyaltyHistory.topConnector.setVisibility(View.INVISIBLE);
                // Shown again in case the holder last served as the final row.
                holderLoyaltyHistory.bottomConnector.setVisibility(View.VISIBLE);
                // The total goes into the one-element array declared above because the click
                // listener below captures it, and a captured local must be effectively final. The
                // listener reads the value fetched during this bind, not a fresh one.
                myTotalPoints[0] = myBackend.getLoyaltyPointsValue();
                holderLoyaltyHistory.lblLoyaltyPointsDate.setText("Today");
                holderLoyaltyHistory.lblLoyaltyPointsDescription.setText("You have " + String.valueOf(myTotalPoints[0]) + " points to spend today");
                holderLoyaltyHistory.lblLoyaltyDescription.setText("");
                holderLoyaltyHistory.myLoyaltyButton.setText(String.valueOf(myTotalPoints[0]));
                holderLoyaltyHistory.myLoyaltyButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Intent  myIntent = new Intent(myContext, LoyaltyInfo.class);
                        myIntent.putExtra("Summary", true);
                        myIntent.putExtra("TotalPoints",myTotalPoints[0]);
                        myContext.startActivity(myIntent);
                    }
                });

         }

         if (position > 0) {

                holderLoyaltyHistory.topConnector.setVisibility((View.VISIBLE));
                holderLoyaltyHistory.bottomConnector.setVisibility((View.VISIBLE));

                // Shifted by one for the summary row, so position 1 shows data.get(0).
                final LoyaltyPoints myLoyaltyPoint = data.get(position - 1);
                holderLoyaltyHistory.myLoyaltyButton.setText(String.valueOf(myLoyaltyPoint.getLoyaltyPointValue()));
                // The entry is stored on the button so the click listener reads whichever entry
                // the holder currently shows, even after reuse.
                holderLoyaltyHistory.myLoyaltyButton.setTag(myLoyaltyPoint);

                // An entry worth exactly 0 is shown with the won entries, so every row sets its
                // background, description and date.
                if (myLoyaltyPoint.getLoyaltyPointValue() < 0) {

                    holderLoyaltyHistory.myLoyaltyButton.setBackgroundResource(R.drawable.button_loyaltyhistory_orange);
                    // Spending is stored as a negative value, so it is negated for display: -30
                    // reads as "You spent 30 points". The date shown is the creation date in the
                    // device's medium date format.
                    holderLoyaltyHistory.lblLoyaltyPointsDescription.setText("You spent " + String.valueOf(-myLoyaltyPoint.getLoyaltyPointValue()) + " points");

                    Date createdDate = myLoyaltyPoint.getCreated2();
                    DateFormat df = android.text.format.DateFormat.getMediumDateFormat(myContext);
                    myDate = df.format(createdDate);


                    holderLoyaltyHistory.lblLoyaltyPointsDate.setText(myDate);

                }

                if (myLoyaltyPoint.getLoyaltyPointValue() >= 0) {

                    holderLoyaltyHistory.myLoyaltyButton.setBackgroundResource(R.drawable.button_loyaltyhistory_green);
                    holderLoyaltyHistory.lblLoyaltyPointsDescription.setText("You won " + String.valueOf(myLoyaltyPoint.getLoyaltyPointValue()) + " points");

                    // Won entries show their expiry state in the date label instead of a creation
                    // date.
                    if (myLoyaltyPoint.getExpiryType().equals("NONE")) {
                        holderLoyaltyHistory.lblLoyaltyPointsDate.setText("No Expiry");
                    }

                    if (myLoyaltyPoint.getExpiryType().equals("DURATION") || myLoyaltyPoint.getExpiryType().equals("DATE")) {
                        //show days until expiry
                        long daysLeft = myBackend.daysRemainingInReward(myLoyaltyPoint);

                        // Zero days left still counts as valid and shows "0 days". Only a negative
                        // count marks the entry EXPIRED and dims its button.
                        if (daysLeft >= 0) {
                            holderLoyaltyHistory.lblLoyaltyPointsDate.setText(String.valueOf(daysLeft) + " days");
                        }

                        if (daysLeft < 0) {
                            holderLoyaltyHistory.lblLoyaltyPointsDate.setText("EXPIRED");
                            holderLoyaltyHistory.myLoyaltyButton.setAlpha(0.4f);
                        }
                    }
                }

                // Both spent and won rows show the entry's type text under the description.
                holderLoyaltyHistory.lblLoyaltyDescription.setText(myLoyaltyPoint.getLoyaltyPointType());

                holderLoyaltyHistory.myLoyaltyButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Intent  myIntent = new Intent(myContext, LoyaltyInfo.class);
                        myIntent.putExtra("Summary", false);
                        myIntent.putExtra("MyLoyaltyPoint",(LoyaltyPoints)holderLoyaltyHistory.myLoyaltyButton.getTag());
                        myContext.startActivity(myIntent);
                    }
                });


            }

        System.out.println("robin here at end");
        System.out.println(position);
        System.out.println(getItemCount() - 1);


            // Runs after both branches so the last row's bottom connector is hidden. With an empty
            // list the summary row is also the last row, so it ends with neither connector shown.
            if (position == getItemCount() -1) {
                holderLoyaltyHistory.bottomConnector.setVisibility(View.INVISIBLE);
            }
   }

    @Override
    public int getItemCount() {
          // One more than the number of entries, for the summary row. With no entries, the list
          // still shows that row.
          return data.size() + 1;
    }


    class MyViewHolder extends RecyclerView.ViewHolder  {

        Button myLoyaltyButton;
        TextView lblLoyaltyPointsDescription;
        TextView lblLoyaltyPointsDate;
        TextView lblLoyaltyDescription;
        View     topConnector;
        View     bottomConnector;


        MyViewHolder(View view) {
            super(view);
            myLoyaltyButton = (Button)view.findViewById(R.id.btnLoyaltyPoints);
            lblLoyaltyPointsDescription = (TextView)view.findViewById(R.id.lblLoyaltyPointsDescription);
            lblLoyaltyPointsDate = (TextView)view.findViewById(R.id.lblLoyaltyPointsDate);
            lblLoyaltyDescription = (TextView)view.findViewById(R.id.lblLoyaltyDescription);
            topConnector =  view.findViewById(R.id.topConnector);
            bottomConnector =  view.findViewById(R.id.bottomConnector);
        }
    }

}
