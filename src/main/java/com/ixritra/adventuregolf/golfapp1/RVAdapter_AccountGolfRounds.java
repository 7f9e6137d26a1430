/*
 * Binds a list of golf rounds into card cells showing the score, course name, date and a course
 * picture. Each cell's button carries its round as a view tag, and tapping it opens
 * RoundInfoActivity with that round as an extra. The list is taken as given in the constructor and
 * is not changed here.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class RVAdapter_AccountGolfRounds extends RecyclerView.Adapter<RVAdapter_AccountGolfRounds.MyViewHolder> {

    private Context myContext;
    private LayoutInflater inflater;
    BackEndAPI myBackend;
    List<GolfRounds> data = Collections.emptyList();
    public RVAdapter_AccountGolfRounds(Context context, List<GolfRounds> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        myContext = context;
        myBackend = BackEndAPI.getInstance(context);
    }

    @Override
    public RVAdapter_AccountGolfRounds.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cell_accountgolfround, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        System.out.println("in onBindViewHolder - poisition is");
        System.out.println(position);
        final MyViewHolder viewHolder = holder;
        myContext.getResources();
        viewHolder.myGolfRoundButton.setAlpha(1);
        // RecyclerView binds positions from 0 to getItemCount() - 1, so this branch runs for each
        // bound cell.
        if (position >= 0){
            GolfRounds golfRound = data.get(position);
            viewHolder.myGolfRoundButton.setText(String.valueOf(golfRound.getScore()));
            viewHolder.lblGolfCourseName.setText(golfRound.getCourseName());
            Date golfRoundDate = golfRound.getDateTime();
            // The medium date format follows the device locale, so the same date can read
            // differently from one device to another.
            DateFormat dateFormat = android.text.format.DateFormat.getMediumDateFormat(myContext);
            String fomattedGolfRoundDate = dateFormat.format(golfRoundDate);
            viewHolder.lblGolfDate.setText(fomattedGolfRoundDate);


            // the round itself travels with the button, for the click handler
            viewHolder.myGolfRoundButton.setTag( golfRound );


            // Only these three exact, case-sensitive names choose a picture; any other name sets
            // no image in this bind.
            if (golfRound.getCourseName().equals("Pirate Golf")) {
                Glide.with(myContext).load(R.drawable.course2imagealt).into(viewHolder.imgGolfCourse);
            }
            if (golfRound.getCourseName().equals("Crazy Golf")) {
                Glide.with(myContext).load(R.drawable.course1imagealt).into(viewHolder.imgGolfCourse);
            }
            if (golfRound.getCourseName().equals("Adventure Golf")) {
                Glide.with(myContext).load(R.drawable.course3imagealt).into(viewHolder.imgGolfCourse);
            }

            // A new listener is set on each bind, and it reads the round back from the tag at
            // click time, so it opens whichever round the holder shows at that moment.
            viewHolder.myGolfRoundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View viewSender) {
                    //open the details of the tapped golf round
                    Intent myIntent = new Intent(myContext, RoundInfoActivity.class);
                    GolfRounds myGolfRound = (GolfRounds) viewHolder.myGolfRoundButton.getTag();
                    System.out.println("GOLF ROUNDS, TAG IS" + myGolfRound.getCourseName());
                    // putExtra accepts the round object, so GolfRounds must be Serializable or
                    // Parcelable for the intent to carry it.
                    myIntent.putExtra("MyGolfRound", myGolfRound);
                    myContext.startActivity(myIntent);
                }
            });

        }

        System.out.println("mikey here at end");
        System.out.println(position);
        System.out.println(getItemCount() - 1);


    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Caches the four cell views, looked up once per inflated layout, so binding does not search
     * the view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        Button myGolfRoundButton;

        TextView lblGolfDate;
        TextView lblGolfCourseName;

        ImageView imgGolfCourse;




        MyViewHolder(View systemView) {
            super(systemView);

            myGolfRoundButton = (Button) systemView.findViewById(R.id.myGolfRound);
            lblGolfCourseName = (TextView) systemView.findViewById(R.id.lblGolfCourseName);
            lblGolfDate = (TextView) systemView.findViewById(R.id.lblGolfDate);
            imgGolfCourse = (ImageView) systemView.findViewById(R.id.imgGolfRoundCourse);
        }
    }


}
