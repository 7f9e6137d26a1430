/*
 * Ranks the current user's total score against rounds played on the selected course in the last 30
 * days, draws bars comparing it with the course average and best, and saves the finished round
 * when asked. onCreate binds the views, reads the user and score, then starts a background task.
 * The task runs two aggregate queries on the GolfRounds table and leaves the rank, note, best and
 * average in activity fields. onPostExecute then shows those fields on the UI thread.
 * btnSaveScores records every playing player's round and star rating, runs the backend and
 * gamification steps, marks the scores saved and opens the player list; once PlayerAPI reports the
 * scores already saved, it only opens the list.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.backendless.Backendless;
import com.backendless.exceptions.BackendlessException;
import com.backendless.persistence.DataQueryBuilder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SaveScores extends Activity {

    /**
     * Holds the sorted list of players while rounds are recorded, and then the unsorted list for
     * the gamification step.
     */
    private List<PlayerEntity> playerEntityList;
    ProgressBar progressBar;
    TextView myGolfRank;
    PlayerEntity thePlayer;
    /**
     * Set in onCreate before the task starts, because the task's query and the bar widths both
     * read it.
     */
    Integer thePlayerScore;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs the second after the
     * first has finished.
     */
    Double avgScoreFound;
    Integer minScoreFound;
    Integer rank;
    /**
     * "?" marks a failed or empty ranking, and onPostExecute checks for exactly that string.
     */
    String strRank;
    String strMinScore;
    /**
     * Set only when a count comes back; otherwise it stays null and onPostExecute shows the
     * connection message instead.
     */
    String strRankNote;
    String strAvgScore;
    View myScoreHorizontal;
    View avgScoreHorizontal;
    View bestScoreHorizontal;
    TextView lblMyScore;
    TextView lblAvgScore;
    TextView lblBestScore;
    TextView lblNote;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_scores);

        myGolfRank = (TextView) findViewById(R.id.myGolfRank);
        myScoreHorizontal = (View) findViewById(R.id.myScoreHorizontal);
        avgScoreHorizontal = (View) findViewById(R.id.avgScoreHorizontal);
        bestScoreHorizontal = (View) findViewById(R.id.bestScoreHorizontal);
        lblMyScore = (TextView) findViewById(R.id.lblMyScore);
        lblAvgScore = (TextView) findViewById(R.id.lblAvgScore);
        lblBestScore = (TextView) findViewById(R.id.lblBestScore);
        lblNote = (TextView) findViewById(R.id.lblNote);

        thePlayer = PlayerAPI.getInstance(this).getUser();
        thePlayerScore = thePlayer.totalScore();

        progressBar = (ProgressBar) findViewById(R.id.progressBarReward);

        System.out.println("ranking: begin");
        System.out.println("ranking: thePlayerScore" + thePlayer.name);
        System.out.println("ranking: thePlayerScore" + thePlayerScore);
        // Started last, because onPostExecute writes to the views bound above and reads
        // thePlayerScore.
        new MyAsyncTaskGetScores().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_save_scores, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings)
        {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the player list; this activity is not finished here.
     */
    public void goHome()
    {
        Intent intent = new Intent(this, PlayerListActivity.class);
        startActivity(intent);
    }


    /**
     * The String type parameters are not used for input or progress, and doInBackground returns
     * "done" on every path.
     */
    private class MyAsyncTaskGetScores extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... msg)
        {
            try
            {
                String courseName = CourseLibraryAPI.getInstance().getSelectedCourse().name;
                // quotes doubled so the name is safe inside the where clause
                String safeCourseName = courseName.replace("'", "''");

                System.out.println("ranking " + courseName);
                System.out.println("ranking" + thePlayerScore);

                // Moves back 30 days from now, so only recent rounds count towards rank, best and
                // average.
                Calendar currentDate = Calendar.getInstance();
                currentDate.add(Calendar.DATE, -30);

                // This Date is joined into both where clauses through its default toString form.
                Date qryDate = currentDate.getTime();

                System.out.println("ranking " + qryDate);

                List<Map> scoresFound;
                DataQueryBuilder dataQueryBuilder;

                dataQueryBuilder = DataQueryBuilder.create();
                // An aggregate property, so the result is a single row map whose "count" key holds
                // the total.
                dataQueryBuilder.setProperties("Count(Score)");
                // Counts rounds on this course in the window with a strictly lower score, since a
                // lower golf score is better.
                dataQueryBuilder.setWhereClause("courseName = '" + safeCourseName + "' and Score < " + thePlayerScore + " and dateTime >= '" + qryDate + "'");
                scoresFound = Backendless.Data.of("GolfRounds").find(dataQueryBuilder);

                System.out.println("ranking: we got a response");

                strRank = "?";
                // A null count leaves rank at 0 and strRank at "?", so the screen shows the
                // connection message.
                if (scoresFound.get(0).get("count") == null) {
                    System.out.println("ranking nothing found ");
                    rank = 0;
                }
                else
                {
                    System.out.println("ranking " + scoresFound);
                    System.out.println("ranking " + scoresFound.get(0).get("count"));

                    rank = (Integer) scoresFound.get(0).get("count");
                    // Rank is one more than the number of better rounds, so ties share a rank; for
                    // example, 4 lower rounds give rank 5.
                    rank++;
                    strRank = Integer.toString(rank);

                    // The bands are 20 ranks wide and rank is at least 1 here, so exactly one note
                    // is chosen; for example, rank 45 falls in 41–60.
                    if (rank > 0 && rank < 21)
                    {
                        strRankNote = "WOW, you're a world champion in the making! What are you doing in June? You should enter the world championships!";
                    }
                    if (rank > 20 && rank < 41)
                    {
                        strRankNote = "You're smoother than one of our creamy ice creams, you've got it going on! ";
                    }
                    if (rank > 40 && rank < 61)
                    {
                        strRankNote = "You're like the Bridesmaid at a wedding, looking better than most but not the main attraction! Nice score though! ";
                    }
                    if (rank > 60 && rank < 81)
                    {
                        strRankNote = "We call that a work in progress, the talent is there, we just need to find the key to release it";
                    }
                    if (rank > 80 && rank < 101)
                    {
                        strRankNote = "Congratulations, you've taken your first step to success, sadly you have a lot of steps ahead of you!!";
                    }
                    if (rank > 100 && rank < 121)
                    {
                        strRankNote = "At times like these we are lost for words, simply put keep trying.";
                    }

                    if (rank > 120 ) {
                        strRankNote = "Erm, well, not sure we have seen a score that high before?";
                    }
                }

                System.out.println("ranking: Second data query");

                dataQueryBuilder = DataQueryBuilder.create();
                // Both aggregates come back in one row under the keys "avg" and "min", over every
                // score on the course in the same window.
                dataQueryBuilder.setProperties("Avg(Score)", "Min(Score)");
                dataQueryBuilder.setWhereClause("courseName = '" + safeCourseName + "' and dateTime >= '" + qryDate + "'");
                scoresFound = Backendless.Data.of("GolfRounds").find(dataQueryBuilder);

                System.out.println("ranking: we got another response");

                if (scoresFound.get(0).get("min") == null) {
                    System.out.println("ranking nothing found ");
                    // Zero stands in for a missing best score, so that bar gets width 0.
                    minScoreFound = 0;
                    strMinScore = "?";
                }
                else
                {
                    System.out.println("ranking " + scoresFound);
                    System.out.println("ranking " + scoresFound.get(0).get("min"));

                    minScoreFound = (Integer) scoresFound.get(0).get("min");
                    strMinScore = Integer.toString(minScoreFound);
                }

                if (scoresFound.get(0).get("avg") == null) {
                    System.out.println("ranking nothing found for average");
                    avgScoreFound = 0.0;
                    strAvgScore = "?";

                }
                else
                {
                    System.out.println("ranking avg " + scoresFound);
                    System.out.println("ranking avg " + scoresFound.get(0).get("avg"));
                    // The average goes through its string form into a Double, whatever numeric
                    // type the map holds.
                    avgScoreFound = new Double(scoresFound.get(0).get("avg").toString());
                    // One decimal place, so for example 43.666 is shown as "43.7".
                    strAvgScore = String.format("%.1f", avgScoreFound);

                }
            }
            catch (BackendlessException exception) {
                System.out.println("ranking - server reported an error 363" + exception.getMessage());
                strRank = "?";
            }
            return "done";
        }

        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
        }

        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            System.out.println("strange ");
            System.out.println("strange " + strRank);

            // Runs on the UI thread once doInBackground has returned, so the views can be changed
            // here.
            progressBar.setVisibility(View.GONE);
            lblMyScore.setText(Integer.toString(thePlayerScore));
            myGolfRank.setText(strRank);
            lblNote.setText(strRankNote);

            if (strRank.equals("?")) {
                lblNote.setText("Unfortunately we couldn't compare your score to other players. You need to have an internet or 3G/4G connection");
            }
            else {
                lblAvgScore.setText(strAvgScore);
                lblBestScore.setText(strMinScore);

                double width_px = 0;
                double scale = 0;

                // the largest of the three scores gets a bar of 250dp
                if (thePlayerScore >= avgScoreFound && thePlayerScore >= minScoreFound) {
                    // For example, a player score of 60 with an average of 50 and a best of 40
                    // gives a scale of about 4.17, so the bars are 250, 208 and 167dp.
                    scale = (250.0 / thePlayerScore);
                }
                // When the average equals the player's score, this gives the same scale. If
                // neither test holds, scale stays 0 and every bar gets width 0.
                if (avgScoreFound >= thePlayerScore && avgScoreFound >= minScoreFound) {
                    scale = (250 / avgScoreFound);
                }

                ViewGroup.LayoutParams layoutParams = bestScoreHorizontal.getLayoutParams();
                width_px = (scale * minScoreFound);
                // Density converts dp to pixels; for example, 250dp at density 2.0 is 500px, and
                // the int cast drops the fraction.
                float pxdpScale = bestScoreHorizontal.getContext().getResources().getDisplayMetrics().density;
                width_px *= pxdpScale;
                layoutParams.width = (int) width_px;
                bestScoreHorizontal.setLayoutParams(layoutParams);
                System.out.println("strange width" + width_px);

                layoutParams = avgScoreHorizontal.getLayoutParams();
                width_px = (scale * avgScoreFound);
                pxdpScale = avgScoreHorizontal.getContext().getResources().getDisplayMetrics().density;
                width_px *= pxdpScale;
                layoutParams.width = (int) width_px;
                avgScoreHorizontal.setLayoutParams(layoutParams);
                System.out.println("strange width" + width_px);

                layoutParams = myScoreHorizontal.getLayoutParams();
                width_px = (scale * thePlayerScore);
                pxdpScale = myScoreHorizontal.getContext().getResources().getDisplayMetrics().density;
                width_px *= pxdpScale;
                layoutParams.width = (int) width_px;
                myScoreHorizontal.setLayoutParams(layoutParams);
                System.out.println("strange width" + width_px);
            }
        }
    }

    public void btnSaveScores(View view)
    {
        GolfCourse theSelectedCourse = CourseLibraryAPI.getInstance().getSelectedCourse();
        PlayerAPI playerAPI = PlayerAPI.getInstance(this);
        System.out.println("PlayerAPI" + playerAPI.scoresAlreadySaved());

        // Once the scores are already saved, the button only goes home, so rounds are not recorded
        // twice.
        if (playerAPI.scoresAlreadySaved()) {
            goHome();
        }
        else {

            playerEntityList = playerAPI.getPlayersPlayingSorted();
            for (PlayerEntity thePlayerToSave : playerEntityList) {

                System.out.println("SavePlayerRound > " + thePlayerToSave.name);
                System.out.println("SavePlayerRound > " + thePlayerToSave.isSelf);

                // Records this player's round for the selected course and its par before the
                // rounds are reloaded, so the new round counts towards the best.
                playerAPI.addNewPlayerRoundToDatabase(this, theSelectedCourse.name, theSelectedCourse.Par, thePlayerToSave);

                PlayerRoundInfo playerRound = playerAPI.loadRoundsForPlayer(this, thePlayerToSave);
                //update the playerStarRating if they do well enough on this course
                if (playerRound.getRoundBestPar() <= theSelectedCourse.scoreForStarRating1) {
                    thePlayerToSave.starRating = 1;
                }
                if (playerRound.getRoundBestPar() <= theSelectedCourse.scoreForStarRating2) {
                    thePlayerToSave.starRating = 2;
                }
                if (playerRound.getRoundBestPar() <= theSelectedCourse.scoreForStarRating3) {
                    thePlayerToSave.starRating = 3;
                }
                if (playerRound.getRoundBestPar() <= theSelectedCourse.scoreForStarRating4) {
                    thePlayerToSave.starRating = 4;
                }
                if (playerRound.getRoundBestPar() <= theSelectedCourse.scoreForStarRating5) {
                    thePlayerToSave.starRating = 5;
                }

                // Writes the player back so the new star rating is kept.
                playerAPI.updatePlayerToDatabase(this, thePlayerToSave);

            }
            // Any exception here is only printed. The scores are still marked saved below, so the
            // screen always moves on.
            try
            {
                playerAPI.savePlayerRoundsToBackendAsyncTask(this);

                playerEntityList = playerAPI.getPlayersPlaying();
                for (PlayerEntity thePlayerToSave : playerEntityList) {
                    if (thePlayerToSave.isUnsavedGamification()) {
                        // Each player with unsaved gamification is credited with a fixed 18 holes.
                        int numHolesToAdd = 18;
                        GamerAPI.INSTANCE.saveHoleForGamification(numHolesToAdd,thePlayerToSave);
                    }
                }
            }
            catch (Exception ex)
            {
                System.out.println("strange savePlayer exception" + ex.toString());
            }
            playerAPI.setScoresSaved();
            goHome();
        }

    }

    /**
     * Leaves without recording anything and without marking the scores saved.
     */
    public void btnDoNotSaveScores(View view)
    {
        goHome();
    }
}
