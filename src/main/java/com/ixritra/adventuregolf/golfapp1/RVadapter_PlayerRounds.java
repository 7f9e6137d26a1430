/*
 * Lists players with their name, a star rating image and their best past score, and lets a swiped
 * row be deleted after confirmation. onItemDismiss, from ItemTouchHelperAdapter, shows a dialog.
 * That dialog either deletes the player through PlayerAPI and removes the row, or restores the row
 * at the same position. Each bind loads the player's round info through PlayerAPI to find the best
 * score. The edit button's listener is set once per holder. It reads the player from the button's
 * tag, which each bind updates, and opens EditPlayer.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class RVadapter_PlayerRounds extends RecyclerView.Adapter<RVadapter_PlayerRounds.MyViewHolder>  implements ItemTouchHelperAdapter {

    private LayoutInflater inflater;

    private AdapterCallback mAdapterCallback;

    private Context    myContext;
    /**
     * Rows in display order. Deletion and restoring both change this list directly.
     */
    List<PlayerEntity> data = Collections.emptyList();


    public RVadapter_PlayerRounds(Context context, List<PlayerEntity> data)
    {
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.myContext = context;
    }



    @Override
    public void onItemDismiss(final int position) {
        // The dialog is not cancelable by back or an outside tap, so the user has to choose DELETE
        // or CANCEL.
        AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
        builder.setTitle("DELETE PLAYER?");
        builder.setMessage("Are you sure you want to delete this player?")
                .setCancelable(false)
                .setPositiveButton("DELETE",
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(
                                    DialogInterface dialog, int id)
                            {
                                // Deletes the player as EditPlayer does. That also drops it from
                                // both shared lists, and the list passed to the constructor may be
                                // one of them, so it is removed by object here.
                                PlayerEntity swiped = data.get(position);
                                PlayerAPI.getInstance(myContext).deletePlayerFromDatabase(myContext, swiped);
                                data.remove(swiped);
                                // The position is the one captured when the dialog opened, so this
                                // assumes the list has not changed while the dialog was showing.
                                notifyItemRemoved(position);
                            }
                        });

        // put the swiped player back in place
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Removing and reinserting the same player with notifications makes RecyclerView
                // lay out a fresh row at that position. That fresh row replaces the view left
                // swiped aside, and the list contents end unchanged.
                PlayerEntity playerToInsert = data.get(position);
                data.remove(position);
                notifyItemRemoved(position);
                data.add(position, playerToInsert);
                notifyItemInserted(position);
            }

        });

        builder.create().show();
    }



    /**
     * Removes by index, with no confirmation and no database call; the index must be within the
     * list.
     */
    public void delete (int position)
    {
        data.remove (position);
        //tell adapter I removed a view
        notifyItemRemoved(position);

    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the layout
        View view = inflater.inflate(R.layout.cell_playerrounds_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

           PlayerEntity myPlayer = data.get(position);

            myContext.getResources();

           holder.playerName.setText(myPlayer.name);
           // A rating outside 1 to 5 clears the image a recycled holder may still show.
           if (myPlayer.starRating < 1 || myPlayer.starRating > 5) {holder.imageStarRating.setImageDrawable(null);}
           if (myPlayer.starRating == 1) {holder.imageStarRating.setImageResource(R.drawable.stars1);}
        if (myPlayer.starRating == 2) {holder.imageStarRating.setImageResource(R.drawable.stars2);}
        if (myPlayer.starRating == 3) {holder.imageStarRating.setImageResource(R.drawable.stars3);}
        if (myPlayer.starRating == 4) {holder.imageStarRating.setImageResource(R.drawable.stars4);}
        if (myPlayer.starRating == 5) {holder.imageStarRating.setImageResource(R.drawable.stars5);}

        //get past rounds for player and get best score
        PlayerRoundInfo playerRoundInfo = PlayerAPI.getInstance(myContext).loadRoundsForPlayer(myContext, myPlayer);
        // The best score is shown only when the player has at least one round; otherwise
        // getRoundBest is not read.
        if (playerRoundInfo.getRoundCount() > 0) {holder.lblBestScoreForPlayer.setText(String.valueOf(playerRoundInfo.getRoundBest()));
            holder.lblBestScoreForPlayer.setVisibility(View.VISIBLE);}
        // A count of 0 hides the label; a positive count shows it again on a recycled holder.
        if (playerRoundInfo.getRoundCount() == 0) {holder.lblBestScoreForPlayer.setVisibility(View.INVISIBLE);}

            // The tag lets the listener, which is set once in the holder's constructor, find the
            // player this holder currently shows.
            holder.btnEditPlayer.setTag(myPlayer);

   }

    @Override
    public int getItemCount() {
      return data.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{

        TextView playerName;
        ImageButton btnEditPlayer;
        ImageView imageStarRating;
        TextView lblBestScoreForPlayer;

        MyViewHolder(View view) {
            super(view);

            playerName = (TextView)view.findViewById(R.id.txtCourseName);
            btnEditPlayer = (ImageButton)view.findViewById(R.id.btnEditPlayer);
            imageStarRating = (ImageView)view.findViewById(R.id.imageStarRating);
            lblBestScoreForPlayer = (TextView)view.findViewById(R.id.lblBestScoreForPlayer);

            // The holder itself is the listener, attached once at creation rather than on each
            // bind.
            btnEditPlayer.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (v == btnEditPlayer)
            {
                //check which button is being used
               PlayerEntity playerToEdit = (PlayerEntity) btnEditPlayer.getTag();
                Intent myIntent = new Intent(myContext, EditPlayer.class);
                // EditPlayer receives the player's ID and an "ORIGNATOR" extra naming this screen.
                myIntent.putExtra("ID", playerToEdit.ID);
                myIntent.putExtra("ORIGNATOR", "PlayerRounds");
                myContext.startActivity(myIntent);
            }

        }
    }

    public interface AdapterCallback {
        void onMethodCallback(int position);
    }

}
