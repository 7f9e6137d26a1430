/*
 * Shows every player held by the PlayerAPI singleton in a list driven by RVadapter_PlayerRounds,
 * with the same row touch handling as the player selector. The label counts all players, not just
 * those playing. The menu item and button both open the player editor tagged "PlayerRounds", and
 * back opens HomeActivity. startRound returns at once, so this screen never starts a round.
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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PlayerListRounds extends Activity {

        /**
         * Points to the same list object as PlayerAPI.playersEntityListAll, so the adapter shows
         * the singleton's list directly.
         */
        private List<PlayerEntity> playerEntityList;

        private RecyclerView recyclerView;
        private RVadapter_PlayerRounds adapter;
        TextView lblPlayerList;
        private LayoutInflater inflater;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_player_list_rounds);

            lblPlayerList = (TextView)findViewById(R.id.lblPlayerList);


            PlayerAPI instance = PlayerAPI.getInstance(this);
                // Players are loaded only when the in-memory list is empty, so a list already
                // filled by another screen is reused as it stands.
                if (instance.playersEntityListAll.size() ==0){
                    instance.loadPlayers(this);
                }

            playerEntityList = instance.playersEntityListAll;

            // Set once here; nothing in this activity updates the count afterward.
            lblPlayerList.setText(String.valueOf(playerEntityList.size()));

            recyclerView = (RecyclerView) findViewById(R.id.rv);
            adapter = new RVadapter_PlayerRounds(this, getData());
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Row touch gestures are handed to the rounds adapter through the same callback class
            // the player selector uses.
            SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(adapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }



    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_player_list_rounds, menu);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.addNewPlayer2:
                addNewPlayer();
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Back does not call super or finish, so this screen stays in the back stack under
     * HomeActivity.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, HomeActivity.class);
        this.startActivity(intent);
    }


        public List<PlayerEntity> getData(){
                return  playerEntityList;
        }


    public void addNewPlayer() {

        Intent intent = new Intent(this, PlayerViewControllerActivity.class);
        intent.putExtra("ORIGNATOR", "PlayerRounds");
        this.startActivity(intent);
    }


    public void onClickAddPlayer(View view) {
        addNewPlayer();

        }

        /**
         * Queries the players content URI for rows named "sample", sorted by name, and shows one
         * toast per row.
         */
        public void onClickRetrieveStudents(View view) {
            // Look up player records by name
            String URL = "content://com.ixritra.adventuregolf.golfapp1/players/1";
            Uri students = Uri.parse(URL);
            Cursor c = getContentResolver().query(students, null, "name=?", new String[]{"sample"}, "name");
            if (c.moveToFirst()) {
                do{
                    Toast.makeText(this,
                            c.getString(c.getColumnIndex("_id")) +
                                    ", " +  c.getString(c.getColumnIndex("name")) +
                                    ", " + c.getString(c.getColumnIndex("starRating")),
                            Toast.LENGTH_SHORT).show();
                } while (c.moveToNext());
            }
            c.close();
        }





    /**
     * Returns immediately; a button wired to this handler does nothing here.
     */
    public void startRound(View view) {
        return;
    }
}
