/*
 * Shows one player for editing. onCreate reads the "ID" and "ORIGNATOR" extras, loads the player
 * through PlayerAPI, and fills in the name, the self label, the star image and the round
 * statistics. Saving and deleting both write through PlayerAPI and then open the list screen named
 * by the stored originator. Because of that, Originator and myPlayer are set in onCreate and used
 * by the later handlers. The save can be triggered from the menu item or from doneEditPlayer, and
 * RoundHistory is opened with the same "ID" key this screen reads.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;

public class EditPlayer extends Activity {
    /**
     * Loaded once in onCreate; the save, delete and round-history handlers all act on this same
     * object.
     */
    private PlayerEntity myPlayer;
    private Integer PlayerID;
    /**
     * Names the screen that opened this one. Only "PlayerList" and "PlayerRounds" lead to another
     * screen after saving or deleting; any other value leaves the user here.
     */
    private String Originator = "";
    TextView txtPlayerName;
    TextView lblNoOfRounds;
    TextView lblBestScore;
    TextView lblAverageScore;
    TextView lblThisIsMe;
    private boolean isSelf = false;
    ImageView imageStarRating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_player);
        Intent intent = getIntent();
        Bundle bundleExtras = intent.getExtras();
        txtPlayerName = (TextView) findViewById(R.id.txtCourseName);
        lblNoOfRounds = (TextView) findViewById(R.id.lblNoOfRounds);
        lblBestScore = (TextView) findViewById(R.id.lblForBestScore);
        lblAverageScore = (TextView) findViewById(R.id.lblAverageScore);
        lblThisIsMe = (TextView) findViewById(R.id.lblThisIsMe);
        imageStarRating  = (ImageView) findViewById(R.id.imageStarRating);
        // Without extras no player is loaded, so myPlayer stays null and the views keep their
        // layout text.
        if(bundleExtras != null) {
            Originator = (String)bundleExtras.get("ORIGNATOR");
            PlayerID = (Integer)bundleExtras.get("ID");
            PlayerAPI playerAPI = PlayerAPI.getInstance(this);
            myPlayer = playerAPI.getPlayerByID(PlayerID);
            txtPlayerName.setText(myPlayer.name);
            if(myPlayer.isSelf){
                lblThisIsMe.setText("Yes, this is you...");
                isSelf = true;
            }
            if(!myPlayer.isSelf){
                lblThisIsMe.setText("This is an additional player");
                isSelf = false;
            }
            // Ratings 1 to 5 each pick their own image; any other value leaves the layout's image
            // in place.
            if(myPlayer.starRating==1){imageStarRating.setImageResource(R.drawable.stars1);}
            if(myPlayer.starRating==2){imageStarRating.setImageResource(R.drawable.stars2);}
            if(myPlayer.starRating==3){imageStarRating.setImageResource(R.drawable.stars3);}
            if(myPlayer.starRating==4){imageStarRating.setImageResource(R.drawable.stars4);}
            if(myPlayer.starRating==5){imageStarRating.setImageResource(R.drawable.stars5);}
            // Count, best and average come from PlayerRoundInfo; with zero rounds the labels show
            // "0" and dashes instead.
            PlayerRoundInfo roundInfo = playerAPI.loadRoundsForPlayer(this,myPlayer);
            if(roundInfo.getRoundCount()>0) {
                lblNoOfRounds.setText(String.valueOf(roundInfo.getRoundCount()));
                lblBestScore.setText(String.valueOf(roundInfo.getRoundBest()));
                Double roundAvg =roundInfo.getRoundAvg();
                // The pattern pads to two integer digits and one decimal, so an average of 7.36
                // shows as "07.4" and 45 shows as "45.0".
                DecimalFormat df = new DecimalFormat("00.0");
                String formattedAvg = df.format(roundAvg);
                lblAverageScore.setText(formattedAvg);
            }
            if(roundInfo.getRoundCount()==0){
                lblNoOfRounds.setText("0");
                lblBestScore.setText("-");
                lblAverageScore.setText("-");}
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_player, menu);
        //Back button
        getActionBar().setDisplayHomeAsUpEnabled(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle back button
        int id = item.getItemId();
        //Back button
        if (id == android.R.id.home) {
            // Up in the action bar just closes this screen; an edited name is not saved.
            finish();
            return true;
        }
        //Done Edit Player button
        if (id == R.id.menuDoneEditPlayer) {
            doneEditThePlayer();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Copies the text field into myPlayer before saving, so the stored name matches the screen;
     * the other fields are written back as loaded.
     */
    public void doneEditThePlayer(){
        myPlayer.name = txtPlayerName.getText().toString();
        PlayerAPI db = PlayerAPI.getInstance(this);
        db.updatePlayerToDatabase(this,myPlayer);
        // A new list activity is started for the matching originator.
        if(Originator.equals("PlayerList")){
            Intent intent = new Intent(this,PlayerListActivity.class);
            startActivity(intent);
        }
        if(Originator.equals("PlayerRounds")){
            Intent intent = new Intent(this,PlayerListRounds.class);
            startActivity(intent);
        }
    }

    /**
     * Layout click handler that runs the same save as the menu item.
     */
    public void doneEditPlayer(View view){
        doneEditThePlayer();
    }

    public void btnDeletePlayer(View view){
        // The user's own player can't be deleted; this dialog only explains that, and its OK does
        // nothing beyond closing.
        if(myPlayer.isSelf){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Cannot delete yourself");
            builder.setMessage("Unfortunately you cannot delete yourself - but you can rename yourself!")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();}
        if(!myPlayer.isSelf)
        {
        // Other players need confirmation. setCancelable(false) stops back or an outside tap from
        // dismissing the dialog, so only DELETE or CANCEL closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("DELETE PLAYER?");
        builder.setMessage("Are you sure you want to delete this player and all its related data?")
                .setCancelable(false)
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,int id) {
                        // EditPlayer.this is needed because inside this listener "this" refers to
                        // the listener, not the activity.
                        PlayerAPI db = PlayerAPI.getInstance(EditPlayer.this);
                        db.deletePlayerFromDatabase(EditPlayer.this,myPlayer);
                        if(Originator.equals("PlayerList")){
                            Intent intent = new Intent(EditPlayer.this,PlayerListActivity.class);
                            startActivity(intent);}
                        if(Originator.equals("PlayerRounds")){
                            Intent intent = new Intent(EditPlayer.this,PlayerListRounds.class);
                            startActivity(intent);
                        }
                    }
                });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();}
    }

    /**
     * Passes the player's ID under the same "ID" key that onCreate reads.
     */
    public void btnViewRoundsForPlayer(View view){
        Intent intent = new Intent(this,RoundHistory.class);
        intent.putExtra("ID",myPlayer.ID);
        startActivity(intent);
    }
}
