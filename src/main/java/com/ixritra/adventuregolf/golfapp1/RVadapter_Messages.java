/*
 * Binds each message to a card with its title, subtitle, body, issue date and an image that Glide
 * loads from the message's path. The more-info button opens PushNotification and passes the same
 * texts, the image path and the date string already formatted for the card. The constructor also
 * takes a point total and works out a 240 dp width in pixels, which it keeps in fields.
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

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

public class RVadapter_Messages extends RecyclerView.Adapter<RVadapter_Messages.MyViewHolder> {

    private LayoutInflater inflater;

    private Context    myContext;
    BackEndAPI         myBackend;
    List<Messages> data = Collections.emptyList();
    int myTotalPoints;

    int                pixels = 0;


    public RVadapter_Messages(Context context, List<Messages> data, int totalPoints)
    {
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.myContext = context;
        myBackend = BackEndAPI.getInstance(myContext);
        myTotalPoints = totalPoints;
        final float scale = myContext.getResources().getDisplayMetrics().density;
        // 240 dp converted to pixels with rounding: density 3.0 gives 720.
        pixels = (int) (240 * scale + 0.5f);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the layout
        View view = inflater.inflate(R.layout.cell_messages_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final Messages myMessage = data.get(position);
        holder.lblTitle.setText(myMessage.getTitle());
        String formattedDate;
        // Any exception while formatting leaves the date label empty instead of stopping the bind.
        try {
            // The pattern uses HH, the 24-hour field, so 14:05 shows as 14:05. It uses the default
            // locale.
            formattedDate = new SimpleDateFormat("dd-MM-yyyy HH:mm").format(myMessage.getDateIssued());
        }
        catch (Exception e)
        {
            formattedDate = "";
        }

        holder.lblDateIssued.setText(formattedDate);

        holder.lblSubTitle.setText(myMessage.getSubTitle());
        holder.lblMessage.setText(myMessage.getMessage());

        String imagePath = myMessage.getImage();

        Glide.with(myContext).load(imagePath).into(holder.imageMessage);

        // formattedDate is assigned in both the try and the catch, so it is not effectively final
        // and the listener cannot capture it. This final copy can be captured.
        final String myDateString = formattedDate;
        // The listener is set on every bind, replacing the one left from the holder's previous
        // message.
        holder.btnMoreInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                System.out.println("messages clicked!!");

                Intent  myIntent = new Intent(myContext, PushNotification.class);

                myIntent.putExtra("title", myMessage.getTitle());
                myIntent.putExtra("subTitle", myMessage.getSubTitle());
                myIntent.putExtra("message", myMessage.getMessage());
                myIntent.putExtra("bigPicture", myMessage.getImage());
                // The date is sent as the formatted text, so the next screen shows the same string
                // as the card.
                myIntent.putExtra("messageDate",myDateString );

                myContext.startActivity(myIntent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder  {

        TextView lblTitle;
        TextView lblSubTitle;
        TextView lblMessage;
        TextView lblDateIssued;
        ImageView imageMessage;

        Button btnMoreInfo;



        MyViewHolder(View view) {
            super(view);
            // The title goes into the view with id lblLoyaltyPointDescription in the message cell
            // layout.
            lblTitle = (TextView)view.findViewById(R.id.lblLoyaltyPointDescription);
            lblSubTitle = (TextView)view.findViewById(R.id.lblSubTitle);
            lblMessage = (TextView)view.findViewById(R.id.lblMessage);
            lblDateIssued = (TextView)view.findViewById(R.id.lblDate);
            imageMessage = (ImageView) view.findViewById(R.id.imgMessage);
            btnMoreInfo = view.findViewById(R.id.btnMoreInfo);


        }
    }

}
