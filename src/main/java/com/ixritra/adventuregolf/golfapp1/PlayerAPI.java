/*
 * Keeps the app's single in-memory roster of golfers and the subset playing the current round. It
 * moves their data between that roster, two Android content providers and the Backendless cloud.
 * loadPlayers fills the full roster from the players provider and empties the playing list, and
 * getPlayersPlaying rebuilds that list from each entity's isPlaying flag; the playing-list methods
 * therefore see nothing until it is rebuilt after a load. Finished rounds are written locally per
 * player, read back and summarised per player, and uploaded either on the calling thread or
 * through the inner AsyncTask. Each upload links the stored round to the logged-in account.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessException;
import com.backendless.exceptions.BackendlessFault;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public class PlayerAPI {
    /**
     * Highest hole count reported so far. Only setHolesPlayed changes it, and only upwards; reset
     * does not touch it.
     */
    private int holesPlayed;
    /**
     * Holds the same entity objects as playersEntityListAll, filtered by isPlaying, not copies, so
     * a score set through either list shows in both. It is package-private, cleared by
     * loadPlayers, and rebuilt only by getPlayersPlaying.
     */
    ArrayList<PlayerEntity> playersEntityPlaying;
    /**
     * Every player row from the players provider, in name order right after loadPlayers. getUser
     * can re-sort it in place by ID, and that order then carries into later rebuilds of the
     * playing list.
     */
    ArrayList<PlayerEntity> playersEntityListAll;
    /**
     * Created eagerly when the class loads; every getInstance call returns this one object, so all
     * screens share the two lists and both flags.
     */
    private static PlayerAPI singleton = new  PlayerAPI();
    /**
     * Whether the current round's scores have been stored. It is set and cleared only through the
     * methods below and reset; no upload or insert in this class changes it.
     */
    private boolean hasSavedScores;

    /**
     * The context argument is ignored; it plays no part in creating or choosing the instance.
     */
    public static PlayerAPI getInstance(Context context) {
        return singleton;
    }

    private PlayerAPI(){
        holesPlayed=0;
        hasSavedScores = false;
        playersEntityPlaying = new ArrayList<PlayerEntity>();
        playersEntityListAll = new ArrayList<PlayerEntity>();
    }

    public boolean scoresAlreadySaved() {
        return hasSavedScores;
    }
    /**
     * Marks the round as needing a save again. Together with setScoresSaved and scoresAlreadySaved
     * it lets callers avoid storing the same round twice.
     */
    public void setNeedsScoresSaving() {
        hasSavedScores = false;
    }

    public void setScoresSaved() {
        hasSavedScores = true;
    }
    /**
     * Clears scores on every loaded player, not only those playing, and clears the saved flag.
     * Playing-list membership and holesPlayed are left as they are, so a new round on the same
     * course can start with the same group.
     */
    public void reset() {
        for (PlayerEntity thisPlayer: playersEntityListAll){
            thisPlayer.resetScores();
        }
        hasSavedScores = false;
    }



    //RoundsEntity
    public void addNewPlayerRoundToDatabase(Context context,String courseName,Integer coursePar,PlayerEntity thisPlayer) {
        // Every value written below comes from this RoundsEntity built from the player. The column
        // names must match the ones getRoundsForPlayer and loadRoundsForPlayer read back, or those
        // reads get a column index of -1.
        RoundsEntity entity = new RoundsEntity(courseName,coursePar,thisPlayer);
        ContentValues values = new ContentValues();
        values.put("courseName", entity.courseName);
        values.put("coursePar",entity.coursePar);

        values.put("playerID",entity.PlayerID);

        //use local date
        Calendar c = Calendar.getInstance();
        // The fields are zero-padded with a 24-hour hour, so stored strings sort in time order as
        // plain text. No time zone is recorded.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        values.put("dateTime",formattedDate);




        // All eighteen score columns and all eighteen par columns are written for every round,
        // however many holes the course has. Unplayed holes are stored with whatever value the
        // entity holds for them.
        values.put("hole1Score",entity.hole1Score);
        values.put("hole2Score",entity.hole2Score);
        values.put("hole3Score",entity.hole3Score);
        values.put("hole4Score",entity.hole4Score);
        values.put("hole5Score",entity.hole5Score);
        values.put("hole6Score",entity.hole6Score);
        values.put("hole7Score",entity.hole7Score);
        values.put("hole8Score",entity.hole8Score);
        values.put("hole9Score",entity.hole9Score);
        values.put("hole10Score",entity.hole10Score);
        values.put("hole11Score",entity.hole11Score);
        values.put("hole12Score",entity.hole12Score);
        values.put("hole13Score",entity.hole13Score);
        values.put("hole14Score",entity.hole14Score);
        values.put("hole15Score",entity.hole15Score);
        values.put("hole16Score",entity.hole16Score);
        values.put("hole17Score",entity.hole17Score);
        values.put("hole18Score",entity.hole18Score);

        values.put("hole1ParScore",entity.hole1ParScore);
        values.put("hole2ParScore",entity.hole2ParScore);
        values.put("hole3ParScore",entity.hole3ParScore);
        values.put("hole4ParScore",entity.hole4ParScore);
        values.put("hole5ParScore",entity.hole5ParScore);
        values.put("hole6ParScore",entity.hole6ParScore);
        values.put("hole7ParScore",entity.hole7ParScore);
        values.put("hole8ParScore",entity.hole8ParScore);
        values.put("hole9ParScore",entity.hole9ParScore);
        values.put("hole10ParScore",entity.hole10ParScore);
        values.put("hole11ParScore",entity.hole11ParScore);
        values.put("hole12ParScore",entity.hole12ParScore);
        values.put("hole13ParScore",entity.hole13ParScore);
        values.put("hole14ParScore",entity.hole14ParScore);
        values.put("hole15ParScore",entity.hole15ParScore);
        values.put("hole16ParScore",entity.hole16ParScore);
        values.put("hole17ParScore",entity.hole17ParScore);
        values.put("hole18ParScore",entity.hole18ParScore);

        // The totals are copied as the entity holds them, not summed here. Both read methods use
        // totalScore for averages and bests.
        values.put("totalScore",entity.totalScore);
        values.put("totalParScore",entity.totalParScore);

        // Written to the row but not read back by either method in this class that loads rounds.
        values.put("verified",entity.verified);





        // The returned row Uri is discarded. The in-memory lists are not changed, so nothing here
        // reflects the new round until rounds are queried again.
        context.getContentResolver().insert(
                RoundsProvider.CONTENT_URI, values);
    }


    /**
     * Inserts a player row, then reloads the whole roster so the new entity carries the ID the
     * provider assigned. That reload also empties the playing list.
     */
    public void addNewPlayerToDatabase(Context context,String playerName, Boolean me) {
        ContentValues values = new ContentValues();
        values.put("name", playerName);
        // Every new player starts with a star rating of 1. The isSelf Boolean is stored as the
        // provider's integer form and read back in loadPlayers as greater than zero.
        values.put("starRating",Integer.valueOf(1));
        values.put("isSelf",me);
        //Adds record into Content provider
        Uri uri = context.getContentResolver().insert(
                PlayersProvider.CONTENT_URI, values);

        // ContentUris.parseId reads the numeric last path segment of the Uri returned by insert.
        // The ID is only logged; loadPlayers is what puts it on an entity.
        long id = ContentUris.parseId(uri);
        System.out.println("Player added successfully to database. ID is " + id);
        // Required so that getPlayerByID and the other roster methods see the new player. Callers
        // must rebuild the playing list with getPlayersPlaying afterwards, because loadPlayers
        // clears it.
        loadPlayers(context);
    }



    /**
     * Writes name, star rating and the self flag to the row whose _id matches the entity's ID.
     * Other columns are untouched and the in-memory lists are not reloaded, so the passed entity
     * is the only copy of the change in memory.
     */
    public void updatePlayerToDatabase(Context context,PlayerEntity playerSelected) {
        System.out.println("isSelf: about to update a player!");
        System.out.println("isSelf: " + playerSelected.name +" "+ playerSelected.isSelf);
        ContentValues values = new ContentValues();
        values.put("name", playerSelected.name);
        values.put("starRating", playerSelected.starRating);
        values.put("isSelf", playerSelected.isSelf);
        String[] selectionArgs = { String.valueOf(playerSelected.ID) };
        context.getContentResolver().update(
                PlayersProvider.CONTENT_URI, values, "_id=?", selectionArgs);
    }

    /**
     * Removes each playing player from gamification through GamerAPI, then blanks the cloud ID of
     * every loaded player, including those not playing.
     */
    public void resetGamifers() {
        for (PlayerEntity thisPlayer: playersEntityPlaying){
            GamerAPI.INSTANCE.removePlayerFromGamification(thisPlayer);

        }

        for (PlayerEntity thisPlayer:playersEntityListAll){
            // Blanked to the empty string rather than null for every roster entry.
            thisPlayer.cloudID="";
        }
    }


    /**
     * Deletes the provider row by _id and then drops the entity from both in-memory lists.
     * List.remove matches by equals, so the lists change only if the passed entity matches an
     * entry there.
     */
    public void deletePlayerFromDatabase(Context context,PlayerEntity playerSelected) {
        String[] selectionArgs = { String.valueOf(playerSelected.ID) };
        context.getContentResolver().delete(
                PlayersProvider.CONTENT_URI, "_id=?", selectionArgs);

        playersEntityListAll.remove(playerSelected);
        playersEntityPlaying.remove(playerSelected);

    }

    /**
     * Sets hole 1 to 2 strokes for every loaded player; no other hole or total is touched.
     */
    public void setDummyScore(){
        for (PlayerEntity thisPlayer: playersEntityListAll ) {
            thisPlayer.hole1Score=2;
        }
    }

    public void checkPlayers(){
        for (PlayerEntity thisPlayer: playersEntityListAll ){
        }

    }

    /**
     * A hole score of 0 counts as not yet entered. Example: three players with hole 4 scores 3, 0
     * and 5 return false for hole 4. An empty playing list returns true, because no player fails
     * the check.
     */
    public boolean checkHolesScored(int holeNumber){
        boolean allPlayersHaveScored = true;
        for (PlayerEntity thisPlayer: playersEntityPlaying){
            if (thisPlayer.getScoreForHole(holeNumber)==0) {
                allPlayersHaveScored = false;
            }
        }
        return allPlayersHaveScored; 
    }

    /**
     * Only ever raises the stored count. Example: stored 5, a call with 3 leaves 5 and a call with
     * 7 stores 7. Going back to an earlier hole therefore never lowers it.
     */
    public void setHolesPlayed(int holesPlayed){
        if (holesPlayed>this.holesPlayed){
            this.holesPlayed = holesPlayed;
        }
    }

    public int getHolesPlayed(){
        return this.holesPlayed;
    }


    /**
     * Searches only the loaded roster, so loadPlayers must have run. With no match it returns a
     * new blank PlayerEntity rather than null; with duplicate IDs the last match wins. A null
     * playerID throws on the equals call.
     */
    public PlayerEntity getPlayerByID(Integer playerID){
        // Loops over the loaded players
        PlayerEntity thisPlayer = new PlayerEntity();
        for (PlayerEntity playerEntity:playersEntityListAll){
            if (playerID.equals(playerEntity.ID)) {
                thisPlayer = playerEntity;
            }
        }
        return thisPlayer;
    }

    /**
     * Reads every stored round for the player's ID from the rounds provider, sorted by course
     * name, into new RoundsEntity objects. No totals are computed here. An empty result gives an
     * empty list.
     */
    public ArrayList<RoundsEntity> getRoundsForPlayer(Context context, PlayerEntity thisPlayer) {
        ArrayList<RoundsEntity> roundsPlayerPlayed = new ArrayList<RoundsEntity>();
        String[] selectionArgs = {""};
        selectionArgs[0] = String.valueOf(thisPlayer.ID);
        String sortOrder = "courseName";

        // The rounds provider is reached through this literal Uri, while the insert in
        // addNewPlayerRoundToDatabase uses RoundsProvider.CONTENT_URI. The two have to name the
        // same table for reads to see inserted rounds.
        Uri roundsUri = Uri.parse("content://com.ixritra.adventuregolf.golfapp1.roundsprovider/rounds");

        // The ID is bound as a string argument to the playerID=? selection, and courseName is the
        // ORDER BY clause.
        Cursor cursor = context.getContentResolver().query(roundsUri, null, "playerID=?", selectionArgs, sortOrder);
        // moveToFirst is false when no rows match, which skips the loop. The cursor is still
        // closed below.
        if (cursor.moveToFirst()) {
            do {

                // coursePar and verified are not read back, so those fields keep whatever the
                // no-argument RoundsEntity constructor gives them.
                RoundsEntity playerRound = new RoundsEntity();
                playerRound.courseName = cursor.getString(cursor.getColumnIndex("courseName"));
                playerRound.theDateTime = cursor.getString(cursor.getColumnIndex("dateTime"));
                playerRound.PlayerID = cursor.getInt(cursor.getColumnIndex("playerID"));

                playerRound.hole1Score = cursor.getInt(cursor.getColumnIndex("hole1Score"));
                playerRound.hole2Score = cursor.getInt(cursor.getColumnIndex("hole2Score"));
                playerRound.hole3Score = cursor.getInt(cursor.getColumnIndex("hole3Score"));
                playerRound.hole4Score = cursor.getInt(cursor.getColumnIndex("hole4Score"));
                playerRound.hole5Score = cursor.getInt(cursor.getColumnIndex("hole5Score"));
                playerRound.hole6Score = cursor.getInt(cursor.getColumnIndex("hole6Score"));
                playerRound.hole7Score = cursor.getInt(cursor.getColumnIndex("hole7Score"));
                playerRound.hole8Score = cursor.getInt(cursor.getColumnIndex("hole8Score"));
                playerRound.hole9Score = cursor.getInt(cursor.getColumnIndex("hole9Score"));
                playerRound.hole10Score = cursor.getInt(cursor.getColumnIndex("hole10Score"));
                playerRound.hole11Score = cursor.getInt(cursor.getColumnIndex("hole11Score"));
                playerRound.hole12Score = cursor.getInt(cursor.getColumnIndex("hole12Score"));
                playerRound.hole13Score = cursor.getInt(cursor.getColumnIndex("hole13Score"));
                playerRound.hole14Score = cursor.getInt(cursor.getColumnIndex("hole14Score"));
                playerRound.hole15Score = cursor.getInt(cursor.getColumnIndex("hole15Score"));
                playerRound.hole16Score = cursor.getInt(cursor.getColumnIndex("hole16Score"));
                playerRound.hole17Score = cursor.getInt(cursor.getColumnIndex("hole17Score"));
                playerRound.hole18Score = cursor.getInt(cursor.getColumnIndex("hole18Score"));

                playerRound.hole1ParScore = cursor.getInt(cursor.getColumnIndex("hole1ParScore"));
                playerRound.hole2ParScore = cursor.getInt(cursor.getColumnIndex("hole2ParScore"));
                playerRound.hole3ParScore = cursor.getInt(cursor.getColumnIndex("hole3ParScore"));
                playerRound.hole4ParScore = cursor.getInt(cursor.getColumnIndex("hole4ParScore"));
                playerRound.hole5ParScore = cursor.getInt(cursor.getColumnIndex("hole5ParScore"));
                playerRound.hole6ParScore = cursor.getInt(cursor.getColumnIndex("hole6ParScore"));
                playerRound.hole7ParScore = cursor.getInt(cursor.getColumnIndex("hole7ParScore"));
                playerRound.hole8ParScore = cursor.getInt(cursor.getColumnIndex("hole8ParScore"));
                playerRound.hole9ParScore = cursor.getInt(cursor.getColumnIndex("hole9ParScore"));
                playerRound.hole10ParScore = cursor.getInt(cursor.getColumnIndex("hole10ParScore"));
                playerRound.hole11ParScore = cursor.getInt(cursor.getColumnIndex("hole11ParScore"));
                playerRound.hole12ParScore = cursor.getInt(cursor.getColumnIndex("hole12ParScore"));
                playerRound.hole13ParScore = cursor.getInt(cursor.getColumnIndex("hole13ParScore"));
                playerRound.hole14ParScore = cursor.getInt(cursor.getColumnIndex("hole14ParScore"));
                playerRound.hole15ParScore = cursor.getInt(cursor.getColumnIndex("hole15ParScore"));
                playerRound.hole16ParScore = cursor.getInt(cursor.getColumnIndex("hole16ParScore"));
                playerRound.hole17ParScore = cursor.getInt(cursor.getColumnIndex("hole17ParScore"));
                playerRound.hole18ParScore = cursor.getInt(cursor.getColumnIndex("hole18ParScore"));


                playerRound.totalScore = cursor.getInt(cursor.getColumnIndex("totalScore"));
                playerRound.totalParScore = cursor.getInt(cursor.getColumnIndex("totalParScore"));


                roundsPlayerPlayed.add(playerRound);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return roundsPlayerPlayed;
    }



    /**
     * Runs the same query as getRoundsForPlayer, then reduces the rounds to a count, average, best
     * total and best par total in a PlayerRoundInfo.
     */
    public PlayerRoundInfo loadRoundsForPlayer(Context context, PlayerEntity thisPlayer){

        ArrayList<RoundsEntity> roundsPlayerPlayed = new ArrayList<>();
        // Sums with boxed Integer values, so each addition unboxes and reboxes; the total stays
        // within int range for any realistic number of rounds.
        Integer scoreSum = 0;
        String[] selectionArgs = {""};
        selectionArgs[0] = String.valueOf(thisPlayer.ID);
        String sortOrder = "courseName";

        Uri roundsUri = Uri.parse("content://com.ixritra.adventuregolf.golfapp1.roundsprovider/rounds");
        Cursor cursor = context.getContentResolver().query(roundsUri, null, "playerID=?", selectionArgs, sortOrder);
        if (cursor.moveToFirst()) {
            do {

                RoundsEntity playerRound = new RoundsEntity();
                playerRound.courseName = cursor.getString(cursor.getColumnIndex("courseName"));
                playerRound.theDateTime = cursor.getString(cursor.getColumnIndex("dateTime"));
                playerRound.PlayerID = cursor.getInt(cursor.getColumnIndex("playerID"));

                playerRound.hole1Score = cursor.getInt(cursor.getColumnIndex("hole1Score"));
                playerRound.hole2Score = cursor.getInt(cursor.getColumnIndex("hole2Score"));
                playerRound.hole3Score = cursor.getInt(cursor.getColumnIndex("hole3Score"));
                playerRound.hole4Score = cursor.getInt(cursor.getColumnIndex("hole4Score"));
                playerRound.hole5Score = cursor.getInt(cursor.getColumnIndex("hole5Score"));
                playerRound.hole6Score = cursor.getInt(cursor.getColumnIndex("hole6Score"));
                playerRound.hole7Score = cursor.getInt(cursor.getColumnIndex("hole7Score"));
                playerRound.hole8Score = cursor.getInt(cursor.getColumnIndex("hole8Score"));
                playerRound.hole9Score = cursor.getInt(cursor.getColumnIndex("hole9Score"));
                playerRound.hole10Score = cursor.getInt(cursor.getColumnIndex("hole10Score"));
                playerRound.hole11Score = cursor.getInt(cursor.getColumnIndex("hole11Score"));
                playerRound.hole12Score = cursor.getInt(cursor.getColumnIndex("hole12Score"));
                playerRound.hole13Score = cursor.getInt(cursor.getColumnIndex("hole13Score"));
                playerRound.hole14Score = cursor.getInt(cursor.getColumnIndex("hole14Score"));
                playerRound.hole15Score = cursor.getInt(cursor.getColumnIndex("hole15Score"));
                playerRound.hole16Score = cursor.getInt(cursor.getColumnIndex("hole16Score"));
                playerRound.hole17Score = cursor.getInt(cursor.getColumnIndex("hole17Score"));
                playerRound.hole18Score = cursor.getInt(cursor.getColumnIndex("hole18Score"));

                playerRound.hole1ParScore = cursor.getInt(cursor.getColumnIndex("hole1ParScore"));
                playerRound.hole2ParScore = cursor.getInt(cursor.getColumnIndex("hole2ParScore"));
                playerRound.hole3ParScore = cursor.getInt(cursor.getColumnIndex("hole3ParScore"));
                playerRound.hole4ParScore = cursor.getInt(cursor.getColumnIndex("hole4ParScore"));
                playerRound.hole5ParScore = cursor.getInt(cursor.getColumnIndex("hole5ParScore"));
                playerRound.hole6ParScore = cursor.getInt(cursor.getColumnIndex("hole6ParScore"));
                playerRound.hole7ParScore = cursor.getInt(cursor.getColumnIndex("hole7ParScore"));
                playerRound.hole8ParScore = cursor.getInt(cursor.getColumnIndex("hole8ParScore"));
                playerRound.hole9ParScore = cursor.getInt(cursor.getColumnIndex("hole9ParScore"));
                playerRound.hole10ParScore = cursor.getInt(cursor.getColumnIndex("hole10ParScore"));
                playerRound.hole11ParScore = cursor.getInt(cursor.getColumnIndex("hole11ParScore"));
                playerRound.hole12ParScore = cursor.getInt(cursor.getColumnIndex("hole12ParScore"));
                playerRound.hole13ParScore = cursor.getInt(cursor.getColumnIndex("hole13ParScore"));
                playerRound.hole14ParScore = cursor.getInt(cursor.getColumnIndex("hole14ParScore"));
                playerRound.hole15ParScore = cursor.getInt(cursor.getColumnIndex("hole15ParScore"));
                playerRound.hole16ParScore = cursor.getInt(cursor.getColumnIndex("hole16ParScore"));
                playerRound.hole17ParScore = cursor.getInt(cursor.getColumnIndex("hole17ParScore"));
                playerRound.hole18ParScore = cursor.getInt(cursor.getColumnIndex("hole18ParScore"));


                playerRound.totalScore = cursor.getInt(cursor.getColumnIndex("totalScore"));
                playerRound.totalParScore = cursor.getInt(cursor.getColumnIndex("totalParScore"));


                roundsPlayerPlayed.add(playerRound);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // roundBest and roundBestPar start at 200 as sentinels. Any real total below 200 replaces
        // them; a total of 200 or more never becomes the best.
        Integer roundCount = 0;
        Double roundAvg ;
        Integer roundBest= 200;

        Integer roundBestPar = 200;
        Integer scoreParSum = 0;

        for (RoundsEntity thisRND:roundsPlayerPlayed ){

            scoreSum = scoreSum + thisRND.totalScore;
            scoreParSum = scoreParSum + thisRND.totalParScore;

            // The strict comparison keeps the first of equal totals in course-name order. Example:
            // totals 45, 52 and 45 give roundBest 45 from the first row.
            if (thisRND.totalScore<roundBest){
                roundBest = thisRND.totalScore;
            }

            // Tracked the same way as roundBest but never mapped to -1 below. With no rounds, 200
            // is passed on as roundBestPar.
            if (thisRND.totalParScore<roundBestPar){
                roundBestPar = thisRND.totalParScore;
            }
        }

        // Count comes from the list size, so a round with totalScore 0 still counts toward the
        // average.
        roundCount = roundsPlayerPlayed.size();

        // Example: totals 45 and 52 give scoreSum 97, roundCount 2, roundAvg 48.5 and roundBest
        // 45.
        // With no rounds the average is 0, not 0/0.
        roundAvg = (roundCount > 0) ? (double)scoreSum/(double)roundCount : 0.0;
        // 200 means no round was found
        if (roundBest==200){
            roundBest = -1;
        }

        // scoreParSum is accumulated above but is not given to the result; only count, best,
        // average and best par are set.
        PlayerRoundInfo pRI = new PlayerRoundInfo();
        pRI.setRoundCount(roundCount);
        pRI.setRoundBest(roundBest);
        pRI.setRoundAvg(roundAvg);
        pRI.setRoundBestPar(roundBestPar);


        return pRI;

    }

    //PlayersAPI


    public void loadPlayers(Context context){

        // Clearing first keeps repeated loads from duplicating players. Entities held elsewhere
        // from an earlier load are no longer in the roster after this.
        playersEntityListAll.clear();

        //Get all players from content provider
        Uri playersUri = Uri.parse("content://com.ixritra.adventuregolf.golfapp1/players");
        // Name order is what the roster, and any playing list rebuilt from it, shows until getUser
        // re-sorts by ID.
        String sortOrder = "name";
        // Takes every row, with all columns and no selection.
        Cursor cursor = context.getContentResolver().query(playersUri, null, null, null, sortOrder);
        if (cursor.moveToFirst()) {
            do {
                PlayerEntity playerNew =new PlayerEntity( cursor.getString(cursor.getColumnIndex("name")) );

                playerNew.ID=cursor.getInt(cursor.getColumnIndex("_id"));
                playerNew.starRating=cursor.getInt(cursor.getColumnIndex("starRating"));

                // isSelf comes back as an integer; any positive value means self and anything
                // else, including 0, means not self.
                if (cursor.getInt(cursor.getColumnIndex("isSelf"))>0){
                    playerNew.isSelf = true;
                }
                else {
                    playerNew.isSelf = false;
                }

                playersEntityListAll.add(playerNew);

            } while (cursor.moveToNext());
        }
        cursor.close();

        // The playing list held entities from the previous load, so it is emptied. Callers must
        // call getPlayersPlaying to refill it from the isPlaying flags on the new entities.
        playersEntityPlaying.clear();

    }

    /**
     * Sorts the shared playing list in place using PlayerEntity's own ordering and returns that
     * same list, not a copy, so the caller sees later changes and the sort changes every other
     * user's view.
     */
    public ArrayList<PlayerEntity> getPlayersPlayingSorted(){
        Collections.sort(playersEntityPlaying);
        return  playersEntityPlaying;
    }

    /**
     * Each playing entity is given the hole number first, because the comparator receives only the
     * two entities and has to read the hole from them. The sort then reorders the shared playing
     * list in place.
     */
    public void sortPlayersPlayingTeeOrder(int holeNumber){
        for (PlayerEntity thisPlayer:playersEntityPlaying){
            thisPlayer.setHoleForTeeOrderSort(holeNumber);
        }
        Collections.sort(playersEntityPlaying,new PlayerEntity.PlayerEntityByTeeOrder());
    }

    /**
     * Rebuilds the playing list from scratch out of roster entries whose isPlaying is true,
     * keeping roster order, and returns the shared list itself.
     */
    public ArrayList<PlayerEntity> getPlayersPlaying(){
        playersEntityPlaying.clear();
        for (PlayerEntity thisPlayer :playersEntityListAll){
            if (thisPlayer.isPlaying==true){
                playersEntityPlaying.add(thisPlayer);
            }
        }
        return  playersEntityPlaying;
    }


    /**
     * Looks only at the playing list, so it gives false right after loadPlayers until
     * getPlayersPlaying has run.
     */
    public boolean isMePlaying(){
        boolean amIPlaying=false;
        for (PlayerEntity thisPlayer :playersEntityPlaying){
            if (thisPlayer.isSelf)
            {
                amIPlaying = true;
            }
        }
        return amIPlaying;

    }


    /**
     * Returns the name of the last roster entry marked self, or an empty string when none is.
     */
    public String whoIsMe() {
        String thename ="";
        for (PlayerEntity thisPlayer :playersEntityListAll){
            if (thisPlayer.isSelf)
            {
                thename = thisPlayer.name;
            }
        }
        return thename;
    }


    // True when there are players but none of them is self
    public Boolean isMeExistNotAtAll() {
        Boolean amIIn=false;

        // An empty roster returns false. Example: two players, neither self, give true; the same
        // two with one marked self give false; no players gives false. So this is not the negation
        // of isMeExist.
        if (playersEntityListAll.size()>0)
        {
            amIIn=true;

            for (PlayerEntity checkPlayer :playersEntityListAll){
                System.out.println("isSelf: checkPlayer"+checkPlayer.name+ " " + checkPlayer.isSelf);
                if (checkPlayer.isSelf ){
                    amIIn=false;
                }
            }
        }


        return amIIn;

    }
    /**
     * True when at least one roster entry is marked self; an empty roster gives false.
     */
    public Boolean isMeExist() {
        Boolean amIIn=false;

        for (PlayerEntity thisPlayer :playersEntityListAll){
            if (thisPlayer.isSelf)
            {
                amIIn = true;
            }
        }
        return amIIn;

    }

    /**
     * Prefers the self-marked entry in the playing list; with several, the last one wins.
     * Otherwise it falls back to the roster as described below.
     */
    public PlayerEntity getUser(){

        boolean userInThePlayingArray = false;

        // This blank entity is what is returned only when the playing list has no self and the
        // roster is empty.
        PlayerEntity theCurrentUser = new PlayerEntity();

        for (PlayerEntity thisPlayer:playersEntityPlaying){
            if (thisPlayer.isSelf==true){
                System.out.println("ranking: found user in normal way");
                userInThePlayingArray=true;
                theCurrentUser = thisPlayer;
            }
        }

        // Fall back to the player with the lowest ID; with no players loaded, the empty entity stays
        if (userInThePlayingArray==false && !playersEntityListAll.isEmpty()){
            // The sort reorders the shared roster in place. From then on getPlayersPlaying
            // rebuilds in ID order instead of the name order set by loadPlayers.
            Collections.sort(playersEntityListAll,new PlayerEntity.PlayerEntityByID());
            theCurrentUser = playersEntityListAll.get(0);
        }

        return theCurrentUser;

    }


    /**
     * Checks each playing player's hasCompletedRound; an empty playing list returns true.
     */
    public boolean checkPlayersFinished() {
        boolean playersAllFinished = true;
        for (PlayerEntity thisPlayer:playersEntityPlaying){
            if (thisPlayer.hasCompletedRound()==false) {
                playersAllFinished = false;
            }
        }
            return playersAllFinished;
    }


    /**
     * Returns at once; the upload runs on the task's background thread. The task copies the
     * playing list when it is constructed here, so players added or removed afterwards are not
     * uploaded.
     */
    public void savePlayerRoundsToBackendAsyncTask(Context context){
        MyAsyncTaskSavePlayerRoundsToBackend asyncTaskClass = new MyAsyncTaskSavePlayerRoundsToBackend(context);
        asyncTaskClass.execute();
    }


    /**
     * Runs the same upload on the calling thread. Login state, account ID and account name are
     * looked up once and shared by every player's save.
     */
    public void savePlayerRoundsToBackend(Context context){
        try {

            CourseLibraryAPI courseLibrary = CourseLibraryAPI.getInstance();
            GolfCourse theCurrentCourse = courseLibrary.getSelectedCourse();

            System.out.println("savePlayerRoundsToBackend"+theCurrentCourse.name);

            BackEndAPI backEndAPI;
            backEndAPI = BackEndAPI.getInstance(context);

            Boolean isLoggedIn=false;
            String userId="";
            String userName="";

            isLoggedIn = backEndAPI.isUserLoggedInWithValidToken();

            if (isLoggedIn){
                // Filled only when logged in; otherwise both stay empty strings, and no round gets
                // a user ID or a relation.
                userId = backEndAPI.getCurrentUser().getObjectId();
                userName = (String) backEndAPI.getCurrentUser().getProperty("name");
            }

            // Iterates the live playing list; each call starts an asynchronous save and returns
            // before that save completes.
            for (PlayerEntity thisPlayer:playersEntityPlaying) {
                System.out.println("savePlayer - about to go and save but the userId is "+userId);
                savePlayerRoundToBackend2( context, thisPlayer,  theCurrentCourse, isLoggedIn,userId,userName);
            }

        }
        catch (Exception e) {
            System.out.println("strange "+e.getMessage());
        }

    }


    /**
     * Builds one GolfRounds record from the player and the current course and saves it to
     * Backendless asynchronously. When there is a user ID, a relation from that user to the new
     * record is added after the save succeeds.
     */
    public void savePlayerRoundToBackend2( Context context, PlayerEntity thisPlayer, GolfCourse theCurrentCourse, Boolean isLoggedIn,String userIdToUse,String usernameToUse){

        try {

            String userId = "";
            String friendOfDeviceId = "";
            String friendOfUserId= "";

            System.out.println("savePlayerRoundToBackend"+thisPlayer.name);

            // Players with no holes played are skipped entirely; nothing is saved for them.
            if (thisPlayer.holesPlayed>0) {

                System.out.println("savePlayer, holes is > 0");

                final GolfRounds gr = new GolfRounds();

                // The cloud record's time is the moment of upload as a Date, separate from the
                // local dateTime string written to the rounds provider.
                gr.setDateTime(new Date());
                gr.setHole1(thisPlayer.hole1Score);
                gr.setHole1Par(thisPlayer.hole1ParScore);
                gr.setHole2(thisPlayer.hole2Score);
                gr.setHole2Par(thisPlayer.hole2ParScore);


                gr.setHole3(thisPlayer.hole3Score);
                gr.setHole3Par(thisPlayer.hole3ParScore);
                gr.setHole4(thisPlayer.hole4Score);
                gr.setHole4Par(thisPlayer.hole4ParScore);
                gr.setHole5(thisPlayer.hole5Score);
                gr.setHole5Par(thisPlayer.hole5ParScore);
                gr.setHole6(thisPlayer.hole6Score);
                gr.setHole6Par(thisPlayer.hole6ParScore);

                gr.setHole7(thisPlayer.hole7Score);
                gr.setHole7Par(thisPlayer.hole7ParScore);
                gr.setHole8(thisPlayer.hole8Score);
                gr.setHole8Par(thisPlayer.hole8ParScore);
                gr.setHole9(thisPlayer.hole9Score);
                gr.setHole9Par(thisPlayer.hole9ParScore);
                gr.setHole10(thisPlayer.hole10Score);
                gr.setHole10Par(thisPlayer.hole10ParScore);

                gr.setHole11(thisPlayer.hole11Score);
                gr.setHole11Par(thisPlayer.hole11ParScore);
                gr.setHole12(thisPlayer.hole12Score);
                gr.setHole12Par(thisPlayer.hole12ParScore);
                gr.setHole13(thisPlayer.hole13Score);
                gr.setHole13Par(thisPlayer.hole13ParScore);
                gr.setHole14(thisPlayer.hole14Score);
                gr.setHole14Par(thisPlayer.hole14ParScore);

                gr.setHole15(thisPlayer.hole15Score);
                gr.setHole15Par(thisPlayer.hole15ParScore);
                gr.setHole16(thisPlayer.hole16Score);
                gr.setHole16Par(thisPlayer.hole16ParScore);
                gr.setHole17(thisPlayer.hole17Score);
                gr.setHole17Par(thisPlayer.hole17ParScore);
                gr.setHole18(thisPlayer.hole18Score);
                gr.setHole18Par(thisPlayer.hole18ParScore);


                // Total score comes from the entity's totalScore, and the par total is requested
                // for 18 holes.
                gr.setScore(thisPlayer.totalScore());
                gr.setParScore(thisPlayer.totalScorePar(18));

                gr.setCourseName(theCurrentCourse.name);
                gr.setLocation(theCurrentCourse.location);
                gr.setTheCoursePar(theCurrentCourse.Par);
                // The Backendless device registration supplies the device ID, which is stored
                // either as the record's device or as the friend-of device, depending on the
                // player.
                final String deviceId = Backendless.Messaging.getDeviceRegistration().getDeviceId();
                System.out.println("savePlayer " + deviceId);
                String username = thisPlayer.name;

                // For the self player the device ID is stored, and when logged in the record's
                // user ID and username become the account's, replacing the local player name.
                if (thisPlayer.isSelf==true) {
                    gr.setDeviceId(deviceId);

                    if (isLoggedIn) {
                        gr.setUserId(userIdToUse);
                        userId = userIdToUse;
                        username = usernameToUse;
                    }
                    else {
                        userId = "";
                    }

                }
                else {
                    userId = "";

                }


                // For every other player, the record stores this device and, when logged in, the
                // account ID as friend-of user. userId also becomes the account ID, so a friend's
                // round is linked to the logged-in user too. Example: logged in, friend "Ann":
                // username Ann, friendOfUserId and userId set to the account ID, record user ID
                // not set.
                if (thisPlayer.isSelf!=true){

                    friendOfDeviceId = deviceId;
                    if (isLoggedIn){
                        friendOfUserId = userIdToUse;
                        userId = userIdToUse;
                        System.out.println("yep savePlayerRound settingfriendOfUserId:"+friendOfUserId);
                    }
                    else {
                        friendOfUserId = "";
                    }
                }
                else {
                    friendOfDeviceId = "";
                    friendOfUserId = "";
                }

                System.out.println("savePlayerRound: isSelf :"+thisPlayer.isSelf);
                System.out.println("savePlayerRound: userId :"+userId);
                System.out.println("savePlayerRound: friendOfUserId"+friendOfUserId);

                gr.setUsername(username);
                gr.setFriendOfDeviceId(friendOfDeviceId);
                gr.setFriendOfUserId(friendOfUserId);

//final variables

                final String finaluserId = userId;
                System.out.println("savePlayer: trying to save");

                // The save is asynchronous. This method returns before it completes, and the
                // callback runs later with the stored object.
                Backendless.Persistence.save(gr, new AsyncCallback<GolfRounds>() {
                    public void handleResponse(GolfRounds response) {

                        System.out.println("savePlayer: GolfSaved");

                        String objID = response.getObjectId();

                        System.out.println("savePlayerRound: RESPONSE1: " + response.getFriendOfDeviceId());
                        System.out.println("savePlayerRound: RESPONSE2: " + response.getFriendOfUserId());
                        System.out.println("savePlayerRound: " + objID + " " + finaluserId);



                        // A relation is added only when the server returned an object ID and a
                        // user ID was chosen. When not logged in, userId is empty for every
                        // player, so no relation is made.
                        if (objID != null && objID.isEmpty() == false && finaluserId != null && finaluserId.isEmpty() == false) {

                            System.out.println("savePlayerRound: here in relationship");
                            HashMap parentUser = new HashMap();
                            parentUser.put("objectId", finaluserId);


                            HashMap child1 = new HashMap();
                            child1.put("objectId", objID);

                            ArrayList<HashMap> children = new ArrayList<HashMap>();
                            children.add(child1);

                            // Adds the new GolfRounds object as a child of the Users row whose
                            // objectId is finaluserId. The relation string names the column, the
                            // child table and the one-to-many cardinality n.
                            Backendless.Data.of("Users").addRelation(parentUser, "GolfRounds:GolfRounds:n", children, new AsyncCallback<Integer>() {
                                public void handleResponse(Integer addedRows) {
                                    System.out.println("savePlayer: relationship added");

                                }

                                public void handleFault(BackendlessFault fault) {
                                    System.out.println("savePlayer: relationship problem" + fault.getMessage());
                                }
                            });
                        }
                    }

                    // A failed save is only printed, with no retry or report to the caller; the
                    // saved-scores flag is not touched.
                    public void handleFault(BackendlessFault fault) {
                        System.out.println("strange savePlayer in PlayerAPI error" + fault.getMessage());
                    }
                });

            }
        }
        catch (BackendlessException e) {
            System.out.println("strange "+e.getMessage());
        }

    }



//////async task

    private class MyAsyncTaskSavePlayerRoundsToBackend extends AsyncTask<Boolean, String, Boolean> {


        /**
         * The context handed in at construction, used once in doInBackground to get BackEndAPI.
         */
        private Context mContext;
        /**
         * Snapshot of the playing list taken in the constructor; doInBackground iterates this
         * copy, not the shared list.
         */
        private ArrayList<PlayerEntity> playersToSave;

        /**
         * Does the same per-player save as savePlayerRoundToBackend2 but without a device lookup.
         * The self player's device ID is the literal "unknown", and friendOfDeviceId stays empty
         * for every player. Its network calls are started from the background thread.
         */
        public void savePlayerRoundToBackend3( PlayerEntity thisPlayer, GolfCourse theCurrentCourse, Boolean isLoggedIn,String userIdToUse,String usernameToUse){

            try {

                String userId = "";
                String friendOfDeviceId = "";
                String friendOfUserId= "";

                System.out.println("savePlayerRoundToBackend"+thisPlayer.name);

                if (thisPlayer.holesPlayed>0) {

                    System.out.println("savePlayer, holes is > 0");

                    final GolfRounds gr = new GolfRounds();

                    gr.setDateTime(new Date());
                    gr.setHole1(thisPlayer.hole1Score);
                    gr.setHole1Par(thisPlayer.hole1ParScore);
                    gr.setHole2(thisPlayer.hole2Score);
                    gr.setHole2Par(thisPlayer.hole2ParScore);


                    gr.setHole3(thisPlayer.hole3Score);
                    gr.setHole3Par(thisPlayer.hole3ParScore);
                    gr.setHole4(thisPlayer.hole4Score);
                    gr.setHole4Par(thisPlayer.hole4ParScore);
                    gr.setHole5(thisPlayer.hole5Score);
                    gr.setHole5Par(thisPlayer.hole5ParScore);
                    gr.setHole6(thisPlayer.hole6Score);
                    gr.setHole6Par(thisPlayer.hole6ParScore);

                    gr.setHole7(thisPlayer.hole7Score);
                    gr.setHole7Par(thisPlayer.hole7ParScore);
                    gr.setHole8(thisPlayer.hole8Score);
                    gr.setHole8Par(thisPlayer.hole8ParScore);
                    gr.setHole9(thisPlayer.hole9Score);
                    gr.setHole9Par(thisPlayer.hole9ParScore);
                    gr.setHole10(thisPlayer.hole10Score);
                    gr.setHole10Par(thisPlayer.hole10ParScore);

                    gr.setHole11(thisPlayer.hole11Score);
                    gr.setHole11Par(thisPlayer.hole11ParScore);
                    gr.setHole12(thisPlayer.hole12Score);
                    gr.setHole12Par(thisPlayer.hole12ParScore);
                    gr.setHole13(thisPlayer.hole13Score);
                    gr.setHole13Par(thisPlayer.hole13ParScore);
                    gr.setHole14(thisPlayer.hole14Score);
                    gr.setHole14Par(thisPlayer.hole14ParScore);

                    gr.setHole15(thisPlayer.hole15Score);
                    gr.setHole15Par(thisPlayer.hole15ParScore);
                    gr.setHole16(thisPlayer.hole16Score);
                    gr.setHole16Par(thisPlayer.hole16ParScore);
                    gr.setHole17(thisPlayer.hole17Score);
                    gr.setHole17Par(thisPlayer.hole17ParScore);
                    gr.setHole18(thisPlayer.hole18Score);
                    gr.setHole18Par(thisPlayer.hole18ParScore);


                    gr.setScore(thisPlayer.totalScore());
                    gr.setParScore(thisPlayer.totalScorePar(18));

                    gr.setCourseName(theCurrentCourse.name);
                    gr.setLocation(theCurrentCourse.location);
                    gr.setTheCoursePar(theCurrentCourse.Par);
                    String username = thisPlayer.name;

                    if (thisPlayer.isSelf==true) {
                        // The literal "unknown" is stored where the synchronous version stores the
                        // registered device ID.
                        gr.setDeviceId("unknown");

                        if (isLoggedIn) {
                            gr.setUserId(userIdToUse);
                            userId = userIdToUse;
                            username = usernameToUse;
                        }
                        else {
                            userId = "";
                        }

                    }
                    else {
                        userId = "";

                    }


                    // Friends get the account ID as friend-of user and as userId when logged in,
                    // as in the synchronous version. friendOfDeviceId is left at its empty initial
                    // value in both branches.
                    if (thisPlayer.isSelf!=true){

                        if (isLoggedIn){
                            friendOfUserId = userIdToUse;
                            userId = userIdToUse;
                            System.out.println("yep savePlayerRound settingfriendOfUserId:"+friendOfUserId);
                        }
                        else {
                            friendOfUserId = "";
                        }
                    }
                    else {
                        friendOfDeviceId = "";
                        friendOfUserId = "";
                    }

                    System.out.println("savePlayerRound: isSelf :"+thisPlayer.isSelf);
                    System.out.println("savePlayerRound: userId :"+userId);
                    System.out.println("savePlayerRound: friendOfUserId"+friendOfUserId);

                    gr.setUsername(username);
                    gr.setFriendOfDeviceId(friendOfDeviceId);
                    gr.setFriendOfUserId(friendOfUserId);

//final variables

                    final String finaluserId = userId;
                    System.out.println("savePlayer: trying to save");

                    Backendless.Persistence.save(gr, new AsyncCallback<GolfRounds>() {
                        public void handleResponse(GolfRounds response) {

                            System.out.println("savePlayer: GolfSaved");

                            String objID = response.getObjectId();

                            System.out.println("savePlayerRound: RESPONSE1: " + response.getFriendOfDeviceId());
                            System.out.println("savePlayerRound: RESPONSE2: " + response.getFriendOfUserId());
                            System.out.println("savePlayerRound: " + objID + " " + finaluserId);



                            if (objID != null && objID.isEmpty() == false && finaluserId != null && finaluserId.isEmpty() == false) {

                                System.out.println("savePlayerRound: here in relationship");
                                HashMap parentUser = new HashMap();
                                parentUser.put("objectId", finaluserId);


                                HashMap child1 = new HashMap();
                                child1.put("objectId", objID);

                                ArrayList<HashMap> children = new ArrayList<HashMap>();
                                children.add(child1);

                                Backendless.Data.of("Users").addRelation(parentUser, "GolfRounds:GolfRounds:n", children, new AsyncCallback<Integer>() {
                                    public void handleResponse(Integer addedRows) {
                                        System.out.println("savePlayer: relationship added");

                                    }

                                    public void handleFault(BackendlessFault fault) {
                                        System.out.println("savePlayer: relationship problem" + fault.getMessage());
                                    }
                                });
                            }
                        }

                        public void handleFault(BackendlessFault fault) {
                            System.out.println("strange savePlayer in PlayerAPI error" + fault.getMessage());
                        }
                    });

                }
            }
            catch (BackendlessException e) {
                System.out.println("strange savePlayer exception "+e.getMessage());
            }

        }




        /**
         * Must be constructed when the playing list holds the round's players, because the
         * snapshot below is taken at construction.
         */
        public MyAsyncTaskSavePlayerRoundsToBackend(Context context){
            mContext = context;
            // Copied here, on the caller's thread: the shared playing list is rebuilt there while
            // doInBackground runs.
            playersToSave = new ArrayList<PlayerEntity>(playersEntityPlaying);
        }

        /**
         * Adds nothing to AsyncTask's default; runs on the main thread before doInBackground.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the main thread. Params are unused, and the result is always true, even when an
         * exception ended the loop early.
         */
        @Override
        protected Boolean doInBackground(Boolean... params) {

            try {

                CourseLibraryAPI courseLibrary = CourseLibraryAPI.getInstance();
                GolfCourse theCurrentCourse = courseLibrary.getSelectedCourse();

                System.out.println("savePlayerRoundsToBackend:In AsyncTask"+theCurrentCourse.name);

                BackEndAPI backEndAPI;
                backEndAPI = BackEndAPI.getInstance(mContext);

                Boolean isLoggedIn=false;
                String userId="";
                String userName="";

                isLoggedIn = backEndAPI.isUserLoggedInWithValidToken();

                // Account ID and display name are fetched once for all players, as in the
                // synchronous version.
                if (isLoggedIn){
                    userId = backEndAPI.getCurrentUser().getObjectId();
                    userName = (String) backEndAPI.getCurrentUser().getProperty("name");
                }

                // Logs the size of the live shared list, which can differ from the snapshot being
                // uploaded.
                System.out.println("savePlayerRoundsToBackend:In AsyncTask how manyPlayers"+playersEntityPlaying.size());

                // Each call only starts an asynchronous save, so doInBackground can finish before
                // any save or relation completes.
                for (PlayerEntity thisPlayer:playersToSave) {
                    System.out.println("savePlayer - about to go and save but the userId is "+userId);
                    savePlayerRoundToBackend3( thisPlayer,  theCurrentCourse, isLoggedIn,userId,userName);
                }

            }
            catch (Exception e) {
                System.out.println("strange "+e.getMessage());
            }



            return true;
        }

        /**
         * publishProgress is never called in this task, so this override does not run.
         */
        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            System.out.println("savePlayerRounds: asyncTaskClass: in onPostExecute ");
        }
    }
}
