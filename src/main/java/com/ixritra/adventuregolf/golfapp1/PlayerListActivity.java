/*
 * Lets the user pick which players from the PlayerAPI singleton play in the next round, then
 * starts that round. The list shown is the singleton's own playersEntityListAll, so changes made
 * by the adapter or by the sort in onCreate act on shared state. RVadapter_playerselector reports
 * the current playing count back through onMethodCallback, and that count is shown in the label.
 * startRound checks the selection against PlayerAPI and opens HoleViewController3 only if every
 * check passes.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

import java.util.Collections;
import java.util.List;

public class PlayerListActivity extends Activity implements RVadapter_playerselector.AdapterCallback {

        /**
         * Points to the same list object as PlayerAPI.playersEntityListAll, not a copy.
         */
        private List<PlayerEntity> playerEntityList;

        private RecyclerView recyclerView;
        private RVadapter_playerselector adapter;
        TextView lblPlayerList;
        private LayoutInflater inflater;
        /**
         * Both flags are reset at the start of each startRound, so each tap is checked from
         * scratch.
         */
        boolean validationPassed = true;
        /**
         * Set by the first check that fails, so only one dialog appears per tap even when several
         * checks fail.
         */
        boolean dialogShowing = false;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_player_list);

            lblPlayerList = (TextView)findViewById(R.id.lblPlayerList);


            PlayerAPI instance = PlayerAPI.getInstance(this);
                // Players are loaded only when the in-memory list is empty, so going back to this
                // screen reuses the list already held by the singleton.
                if (instance.playersEntityListAll.size() ==0){
                    instance.loadPlayers(this);
                }

            playerEntityList = instance.playersEntityListAll;

            // Shows how many players are marked as playing, not how many players exist.
            lblPlayerList.setText(String.valueOf(instance.playersEntityPlaying.size()));

            recyclerView = (RecyclerView) findViewById(R.id.rv);
            adapter = new RVadapter_playerselector(this, getData());
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Touch gestures on the rows are handed to the adapter through this callback.
            SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(adapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        // No player is marked as self: mark the one with the lowest ID
        if (instance.isMeExistNotAtAll()){
            System.out.println("isSelf fix - isMeExistNotAtAll");
            int selectedIndex = 0;
            // Sorting in place reorders the shared list, which is the same list the adapter shows,
            // so index 0 is the player with the lowest ID.
            Collections.sort(instance.playersEntityListAll, new PlayerEntity.PlayerEntityByID());
            PlayerEntity playerSelectedEntity = instance.playersEntityListAll.get(selectedIndex);
            playerSelectedEntity.isSelf = true;
            // Writes the new isSelf flag to the database, so the choice persists beyond this
            // in-memory list.
            instance.updatePlayerToDatabase(this,playerSelectedEntity);
        }

        }

    /**
     * Called through the AdapterCallback interface with the number of players now marked as
     * playing, keeping the label in step with the toggles.
     */
    @Override
    public void onMethodCallback(int playingCount) {

        lblPlayerList.setText(String.valueOf(playingCount));

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_player_list, menu);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.addNewPlayer:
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
     * CourseselectorActivity.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, CourseselectorActivity.class);
        this.startActivity(intent);
    }


        public List<PlayerEntity> getData(){
                return  playerEntityList;
        }




    public void onClickAddPlayer(View view) {
        addNewPlayer();

        }


    public void addNewPlayer() {

        Intent intent = new Intent(this, PlayerViewControllerActivity.class);
        // Tags the launch with ORIGNATOR "PlayerList" so the player editor can tell which screen
        // opened it; PlayerListRounds sends "PlayerRounds" under the same key.
        intent.putExtra("ORIGNATOR", "PlayerList");
        this.startActivity(intent);
    }


        /**
         * Queries the players content URI for rows whose name is "sample", sorted by name, and
         * shows one toast per row with its _id, name and starRating.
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
     * Runs four checks in a fixed order: no self player, nobody selected, more than five selected,
     * and self not selected. Every failing check clears validationPassed, but only the first one
     * shows its dialog. For example, six selected players without yourself shows only "Maximum 5
     * Players".
     */
    public void startRound(View view) {

        PlayerAPI instance = PlayerAPI.getInstance(this);
        // reset runs before any check, so the checks read the singleton's state after the reset.
        instance.reset();
        validationPassed = true;
        dialogShowing = false;
        System.out.println("best guess at startround()");

        if  ( ! instance.isMeExist()) {
            validationPassed = false;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("We need your player info!");
                builder.setMessage("Please enter your information before we begin. Click on Add New Player.")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {


                            }
                        });
                AlertDialog alert = builder.create();
                if (!dialogShowing){
                alert.show();}
                dialogShowing = true;

        }

        // Applies only when players exist; with an empty roster this check is skipped.
        if ( instance.playersEntityPlaying.size() == 0 && instance.playersEntityListAll.size() > 0) {
            validationPassed = false;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select Players");
                builder.setMessage("Please select the players which are playing in this round by using the toggle button next to each player name.")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {


                            }
                        });
                AlertDialog alert = builder.create();
            if (!dialogShowing){
                alert.show();}
            dialogShowing = true;

        }

        // The limit is strict: five players pass, six fail.
        if (instance.playersEntityPlaying.size() >5) {
            validationPassed = false;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Maximum 5 Players");
                builder.setMessage("Please split into groups 5 or less. Please deselect a player and try again.")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {


                            }
                        });
                AlertDialog alert = builder.create();
            if (!dialogShowing){
                alert.show();}
            dialogShowing = true;

        }


        if ( ! instance.isMePlaying()) {
            validationPassed = false;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select Yourself");
                builder.setMessage("You must select yourself ("+instance.whoIsMe()+") as one of the players playing")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {


                            }
                        });
                AlertDialog alert = builder.create();
            if (!dialogShowing){
                alert.show();}
            dialogShowing = true;

        }





        // On success, gamification starts and the hole screen launches. startActivity returns at
        // once, so the loop then records hole 0 for each playing player before the new screen
        // appears.
        if (validationPassed){


            GamerAPI.INSTANCE.startGamification();
            Intent intent = new Intent(this, HoleViewController3.class);
            this.startActivity(intent);

            for (PlayerEntity player : instance.getPlayersPlaying()){

                GamerAPI.INSTANCE.saveHoleForGamification(0, player);

            }

        }



    }
}
