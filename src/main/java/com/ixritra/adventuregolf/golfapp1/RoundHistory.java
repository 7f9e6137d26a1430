/*
 * Shows the saved rounds of one player. onCreate reads the player's ID from the launching intent's
 * "ID" extra, looks the player up through the PlayerAPI singleton, fills the heading and loads
 * that player's rounds. It then binds those rounds to a vertical RecyclerView through
 * RVadapter_RoundHistory. The button handlers either close this screen or open
 * PlayerViewControllerActivity. onClickRetrieveStudents reads every row of the players content
 * provider and shows each row as a toast.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RoundHistory extends Activity
{
    private RecyclerView recyclerView;
    private RVadapter_RoundHistory adapter;
    /**
     * Set in onCreate and handed to the adapter through getData; it stays null when the activity
     * is started without extras.
     */
    private List <RoundsEntity> myGolfRounds;
    private List <PlayerEntity> playerEntityList;
    private Integer PlayerID;
    private PlayerEntity myPlayer;

    TextView lblSavedRoundsFor;
    private LayoutInflater inflater;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_round_history);
        lblSavedRoundsFor = (TextView)findViewById(R.id.lblSavedRoundsFor);
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {

            // The extra is cast straight to Integer, so the sender must have stored an Integer
            // under "ID", or the cast throws ClassCastException.
            PlayerID = (Integer) extras.get("ID");
            PlayerAPI playerAPI = PlayerAPI.getInstance(this);
            myPlayer = playerAPI.getPlayerByID(PlayerID);
            lblSavedRoundsFor.setText("Saved rounds for " + myPlayer.name);
            myGolfRounds = playerAPI.getRoundsForPlayer(this, myPlayer);

            recyclerView = (RecyclerView) findViewById(R.id.rv);
            // getData returns myGolfRounds, so the rounds must be loaded on the line above before
            // the adapter is built.
            adapter = new RVadapter_RoundHistory(RoundHistory.this, getData());
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_round_history, menu);
        // getActionBar is used without a null check, so this screen's theme must provide an action
        // bar.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here; the Home/Up button closes this screen.
        int id = item.getItemId();
        // Up closes the screen but does not return, so the event still reaches the superclass call
        // at the end.
        if (id == android.R.id.home)
        {
            finish();
        }
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here with no action of its own.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public List<RoundsEntity> getData() {
        return myGolfRounds;
    }

    public void onClickAddPlayer (View v)
    {
        Intent LaunchPlayerSelector = new Intent(this, PlayerViewControllerActivity.class);
        startActivity(LaunchPlayerSelector);

    }
    /**
     * btnExit and btnBackToGame both only finish this activity, which returns to whatever screen
     * started it.
     */
    public void btnExit (View v)
    {
        finish();
    }

    public void btnBackToGame (View v)
    {
        this.finish();
    }


    /**
     * Queries the players provider sorted by the name column and pops one toast per row as "id,
     * name, starRating". With no rows, moveToFirst fails and nothing is shown, and the cursor is
     * closed either way.
     */
    public void onClickRetrieveStudents (View v)
    {
        // retrieve all players with a "content://" string
        Uri curUrl = Uri.parse("content://com.ixritra.adventuregolf.golfapp1/players");

        // ask the content resolver to get players list from the "content://" provider
        Cursor studentCursor = getContentResolver().query(curUrl,null,null,null,"name");

        // move to first entity from db
        if (studentCursor.moveToFirst())
        {
            String strID, strName, strStarRating;
            do
            {
                strID = studentCursor.getString(studentCursor.getColumnIndex("_id"));
                strName = studentCursor.getString(studentCursor.getColumnIndex("name"));
                strStarRating = studentCursor.getString(studentCursor.getColumnIndex("starRating"));
                Toast.makeText(this, strID + ", " + strName + ", " + strStarRating, Toast.LENGTH_SHORT).show();

            }while (studentCursor.moveToNext());
        }
        studentCursor.close();

    }



}
