/*
 * Shows the final score list. onCreate fetches the sorted playing players from PlayerAPI once,
 * hands that same list to RVadapter_FinalScores through getData, and lays it out vertically. Save
 * and exit, from the menu or a button, opens SaveScores, while back to game just finishes this
 * screen. onClickRetrieveStudents reads players from the app's content provider, ordered by name,
 * and shows one toast per row.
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

public class FinalScoresActivity extends Activity {
    /**
     * Set once in onCreate; getData returns this same list, so the adapter and the activity share
     * it.
     */
    private List<PlayerEntity> playerEntityList;
    private RecyclerView recyclerView;
    private RVadapter_FinalScores adapter;
    private LayoutInflater inflater;
    private TextView lblTheFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_scores);
        PlayerAPI instance = PlayerAPI.getInstance(this);
        playerEntityList = instance.getPlayersPlayingSorted();
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        adapter = new RVadapter_FinalScores(this,getData());
        recyclerView.setAdapter(adapter);
        // A vertical LinearLayoutManager gives one row per player, stacked in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        lblTheFinish = (TextView) findViewById(R.id.lblTheFinish);
        try {
            PlayerEntity representedPlayer = playerEntityList.get(0);
            // The winner is never assigned, so this always ends in the catch below
            PlayerEntity winner = null;
            String name = winner.name;
        }catch(Exception e){
            System.out.println("BUG: cannot find the player");
            lblTheFinish.setText("");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_final_scores, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuSaveExit) {
            finishAndSave();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public List<PlayerEntity> getData() {
        return playerEntityList;
    }

    public void onClickAddPlayer(View view){
        Intent intent = new Intent(this,PlayerViewControllerActivity.class);
        startActivity(intent);
    }
    public void finishAndSave(){
        // This activity is not finished here, so it stays on the back stack beneath SaveScores.
        Intent intent = new Intent(this,SaveScores.class);
        startActivity(intent);
    }
    public void btnGoToFinishAndSave(View view){
        finishAndSave();
    }
    /**
     * Finishing drops back to whichever screen started this one.
     */
    public void btnBackToGame(View view){ finish(); }


    public void onClickRetrieveStudents(View view) {
        String URL = "content://com.ixritra.adventuregolf.golfapp1/players";
        Uri players = Uri.parse(URL);
        // A null projection asks for all columns, and the last argument sorts the rows by name.
        Cursor c = getContentResolver().query(players, null, null, null, "name");
        // An empty result skips the loop; otherwise each row gives one toast with its id, name and
        // star rating.
        if (c.moveToFirst()) {
            do{
                Toast.makeText(this,
                        c.getString(c.getColumnIndex("_id")) +
                                ", " +  c.getString(c.getColumnIndex("name")) +
                                ", " + c.getString(c.getColumnIndex("starRating")),
                        Toast.LENGTH_SHORT).show();
            } while (c.moveToNext());
        }
        // Releases the cursor once every row has been read.
        c.close();
    }
}
