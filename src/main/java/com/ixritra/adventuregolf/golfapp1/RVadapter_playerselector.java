package com.ixritra.adventuregolf.golfapp1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Lists players with their star rating, best score and playing switch. Whenever a switch changes,
 * the hosting activity gets the number of playing players through AdapterCallback.
 */
public class RVadapter_playerselector extends RecyclerView.Adapter<RVadapter_playerselector.MyViewHolder> implements ItemTouchHelperAdapter {
    private LayoutInflater inflater;
    List<PlayerEntity> data = Collections.emptyList();
    private Context myContext;  //need a reference to activity
    private AdapterCallback mAdapterCallback;

    public RVadapter_playerselector(Context myContext, List<PlayerEntity> data){
        this.inflater = LayoutInflater.from(myContext);
        this.data = data;
        this.myContext = myContext;  //The context is the hosting activity.  It will explode if activity does not implement callback


        //callback
        try {
            // The context must be an activity that implements AdapterCallback. Otherwise
            // construction fails here rather than at the first switch change.
            mAdapterCallback = ((AdapterCallback) myContext);
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        };
        //end of callback



    }

    /**
     * Moves have no effect; only swipe-dismiss has behaviour.
     */
    public void onItemMove(int fromPosition, int toPosition){

    }

    //dismissfromleft
    public void onItemDismiss(final int position) {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(myContext);

        // Setting Dialog Title
        alertDialog.setTitle("DELETE PLAYER?");

        // Setting Dialog Message
        alertDialog.setMessage("Are you sure you want to delete this player?");

        // The dialog can't be cancelled, so one of the two buttons always runs and the swiped row
        // is never left hanging.
        alertDialog.setCancelable(false);
        // On pressing delete button
        alertDialog.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Deletes the player as EditPlayer does. That also drops it from both shared lists,
                // and this adapter's list may be one of them, so it is removed by object here.
                PlayerEntity swiped = data.get(position);
                PlayerAPI.getInstance(myContext).deletePlayerFromDatabase(myContext, swiped);
                data.remove(swiped);
                notifyItemRemoved(position);


            }
        });

        // on pressing cancel button
        alertDialog.setNegativeButton("CANCEL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Removing the same entity and reinserting it at the same index makes
                        // RecyclerView rebind the row, which brings the swiped view back into
                        // place.
                        PlayerEntity recovery = data.get(position);
                        data.remove(position);
                        notifyItemRemoved(position);

                        //re-add the item
                        data.add(position, recovery);
                        notifyItemInserted(position);


                    }
                });
        // Showing Alert Message

        final AlertDialog alert = alertDialog.create();
        alert.show();


    }




    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //remember we use the template to create the cell
        View view = inflater.inflate(R.layout.cell_playerselector_layout, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) { //bind data to the holder passed in
         PlayerEntity current = data.get(position);

        //set names
        Resources res = myContext.getResources();

        holder.playerName.setText(current.name);

        // Ratings 1 to 5 set an image. Any other value clears the image the recycled holder
        // showed before.
        if (current.starRating < 1 || current.starRating > 5) {
            holder.imageStarRating.setImageDrawable(null);
        }
        if (current.starRating == 1) {
            holder.imageStarRating.setImageResource(R.drawable.stars1);
        }
        if (current.starRating == 2) {
            holder.imageStarRating.setImageResource(R.drawable.stars2);
        }
        if (current.starRating == 3) {
            holder.imageStarRating.setImageResource(R.drawable.stars3);
        }
        if (current.starRating == 4) {
            holder.imageStarRating.setImageResource(R.drawable.stars4);
        }
        if (current.starRating == 5) {
            holder.imageStarRating.setImageResource(R.drawable.stars5);
        }

        //do best score in here
        //set the player in label
        PlayerAPI myapi = PlayerAPI.getInstance(myContext);
        // Rounds are loaded on every bind, once per row that comes into view.
        PlayerRoundInfo playerRoundInfo =  myapi.loadRoundsForPlayer(myContext,current);

        // The best score shows only when at least one round exists. With zero rounds the label is
        // made INVISIBLE, so it keeps its space.
        if(playerRoundInfo.getRoundCount()>0){
            holder.lblBestScoreForPlayer.setText(String.valueOf(playerRoundInfo.getRoundBest()));
            holder.lblBestScoreForPlayer.setVisibility(View.VISIBLE);
        }

        //Set Count in player selector
        if(playerRoundInfo.getRoundCount()==0){
            holder.lblBestScoreForPlayer.setVisibility(View.INVISIBLE);
        }



        //still need this for editing player
        holder.btnEditPlayer.setTag(current);

        //need to show/hide switch based on playing status

        holder.switchPlayerStatus.setTag(current);
        // The tag is set just above because setChecked fires onCheckedChanged when the state
        // changes. That listener reads the player from the tag, so it must see this row's player
        // and not the one the recycled holder showed before.
        if(current.isPlaying==true){
            holder.switchPlayerStatus.setChecked(true);
        }
        if(current.isPlaying==false){
            holder.switchPlayerStatus.setChecked(false);
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    public interface AdapterCallback {
        void onMethodCallback(int playingCount);
    }


    class MyViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView playerName;
        TextView lblBestScoreForPlayer;
        ImageView imageStarRating;

        ImageButton btnEditPlayer;
        Switch switchPlayerStatus;

        //in constructor we need to intalise the views
        MyViewHolder(View itemView){
            super(itemView);
            playerName = itemView.findViewById(R.id.txtCourseName);
            btnEditPlayer = itemView.findViewById(R.id.btnEditPlayer);
            switchPlayerStatus = itemView.findViewById(R.id.switchPlayerStatus);
            imageStarRating = itemView.findViewById(R.id.imageStarRating);
            lblBestScoreForPlayer = itemView.findViewById(R.id.lblBestScoreForPlayer);

            btnEditPlayer.setOnClickListener(this);
            switchPlayerStatus.setOnClickListener(this);


            // The player comes from the switch tag rather than from a position, so the listener
            // follows whatever player the recycled holder is bound to.
            switchPlayerStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                //changing switch with a call to the entity
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    PlayerEntity current;
                    current = (PlayerEntity) switchPlayerStatus.getTag();

                    if(switchPlayerStatus.isChecked()){
                        //here we just set the playing status
                        current.isPlaying=true;
                        //set the playerName color
                        playerName.setTextColor(Color.parseColor("#111111"));
                    }
                    if(!switchPlayerStatus.isChecked()){
                        current.isPlaying=false;
                        playerName.setTextColor(Color.parseColor("#cccccc"));
                    }

                    //CALLBACK
                    PlayerAPI playerAPI = PlayerAPI.getInstance(myContext);
                    // Reports how many players PlayerAPI counts as playing after this change.
                    mAdapterCallback.onMethodCallback(playerAPI.getPlayersPlaying().size());

                }

            });
        }

        @Override
        public void onClick(View v) {
            if(v == btnEditPlayer){

                PlayerEntity current;
                current = (PlayerEntity) btnEditPlayer.getTag();

                Intent intent = new Intent(myContext, EditPlayer.class);
                intent.putExtra("ID",current.ID);
                // Tells EditPlayer which screen opened it.
                intent.putExtra("ORIGNATOR","PlayerList");
                myContext.startActivity(intent);
            }
        }
    }

}
