/*
 * Lets the user type a player's name and saves it as a player. onCreate reads which screen
 * launched it and asks PlayerAPI whether a self record exists, which fixes isSelf before any save.
 * addThePlayer is reached from the menu's done item or from a button click through doneAddPlayer.
 * It stores the name with that flag, then starts the launching list screen again.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

public class PlayerViewControllerActivity extends Activity {

    TextView myPlayerText;
    TextView lblThisIsYou;
    /**
     * Name of the launching screen, taken from the "ORIGNATOR" extra; it stays empty when the
     * intent carries no extras, and addThePlayer then saves without navigating.
     */
    private String Originator = "";
    private Boolean isSelf = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_view_controller);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Originator = (String) bundle.get("ORIGNATOR");
        }
        lblThisIsYou = (TextView)findViewById(R.id.lblThisIsYou);
        PlayerAPI myAPI = PlayerAPI.getInstance(this);
        // When isMeExist returns false, the player added here is marked as the user; otherwise it
        // is stored as an additional player.
        if (!myAPI.isMeExist()) {
            lblThisIsYou.setText("yes, this is you...");
            isSelf = true;
        } else {
            lblThisIsYou.setText("additional player...");
            isSelf = false;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_player_view_controller, menu);
        ActionBar actionBar = getActionBar();
        // Enabling Up / Back navigation
        actionBar.setDisplayHomeAsUpEnabled(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The action bar's Up arrow closes this screen without saving anything.
        if(id==android.R.id.home){
            this.finish();
            return true;
        }

        //noinspection SimplifiableIfStatement
        if (id == R.id.menuDoneAddPlayer) {
            addThePlayer();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void testDeletePlayer(View v) {
        // Deletes the row whose _id is 3, passing the id as a bound argument to the "?"
        // placeholder rather than splicing it into the SQL.
        String[] selectionArgs = {String.valueOf(3)};
        getContentResolver().delete(PlayersProvider.CONTENT_URI, PlayersProvider._ID + "=?",selectionArgs);
    }

    public void addThePlayer() {
        myPlayerText = (TextView)findViewById( R.id.txtCourseName );
        String myPlayerName = myPlayerText.getText().toString();
        PlayerAPI myPlayerAPI = PlayerAPI.getInstance(this);
        myPlayerAPI.addNewPlayerToDatabase(this,myPlayerName,isSelf);
            // Only "PlayerList" and "PlayerRounds" lead on to another screen, and the player is
            // already saved by then in either case.
            if (Originator.equals("PlayerList")) {
                Intent i = new Intent(this, PlayerListActivity.class);
                startActivity(i);
            }
            if (Originator.equals("PlayerRounds")) {
                Intent i = new Intent(this, PlayerListRounds.class);
                startActivity(i);
            }
    }

    public void doneAddPlayer(View v) {
        addThePlayer();
    }
}
