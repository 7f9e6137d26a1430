/*
 * Binds each player's final result into a score-card cell: rank, total, score against par, star
 * rating, and whether the total beats the player's best. Star thresholds come from the course
 * currently selected in CourseLibraryAPI, and the best score comes from the rounds PlayerAPI loads
 * for that player. Both sources must be ready before the list is shown.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class RVadapter_FinalScores extends RecyclerView.Adapter<RVadapter_FinalScores.MyViewHolder> {

    private Context myContext;
    private LayoutInflater inflater;
    List<PlayerEntity> data = Collections.emptyList();

    public RVadapter_FinalScores(Context context, List<PlayerEntity> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        myContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cell_finalscores_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int position) {
        PlayerEntity myPlayer = data.get(position);
        myContext.getResources();

        //NAME
        viewHolder.playerName.setText(myPlayer.name);
        // Rank is the list position plus one, so the first entry shows 1.
        viewHolder.position.setText(String.valueOf(position + 1));

        //TOTAL SCORE
        viewHolder.playerTotalScore.setText(String.valueOf(myPlayer.totalScore()));
        // Exactly one of the three checks matches: -2 shows "-2" in the under-par color, 0 shows
        // "0", and 3 shows "+3", because only positive values get an explicit sign.
        if (myPlayer.totalScorePar(myPlayer.holesPlayed) < 0) {
            viewHolder.playerTotalScorePar.setText(String.valueOf(myPlayer.totalScorePar(myPlayer.holesPlayed)));
            viewHolder.playerTotalScorePar.setTextColor (myContext.getResources().getColor( R.color.colorUnderPar ));
        }
        if (myPlayer.totalScorePar(myPlayer.holesPlayed) == 0) {
            viewHolder.playerTotalScorePar.setText(String.valueOf(myPlayer.totalScorePar(myPlayer.holesPlayed)));
            viewHolder.playerTotalScorePar.setTextColor (myContext.getResources().getColor( R.color.colorPar ));
        }
        if (myPlayer.totalScorePar(myPlayer.holesPlayed) > 0) {
            viewHolder.playerTotalScorePar.setText("+" + String.valueOf(myPlayer.totalScorePar(myPlayer.holesPlayed)));
            viewHolder.playerTotalScorePar.setTextColor (myContext.getResources().getColor( R.color.colorOverPar));
        }

        //STAR RATING
        GolfCourse mySelectedCourse = CourseLibraryAPI.getInstance().getSelectedCourse();
        int myImprovedStarRating = 0;
        myImprovedStarRating = myPlayer.starRating;
        // Each check overrides the one before it, so the last threshold that the 18-hole score to
        // par stays at or under decides the rating; a score meeting none keeps the stored rating.
        if (myPlayer.totalScorePar(18) <= mySelectedCourse.scoreForStarRating1) myImprovedStarRating = 1;
        if (myPlayer.totalScorePar(18) <= mySelectedCourse.scoreForStarRating2) myImprovedStarRating = 2;
        if (myPlayer.totalScorePar(18) <= mySelectedCourse.scoreForStarRating3) myImprovedStarRating = 3;
        if (myPlayer.totalScorePar(18) <= mySelectedCourse.scoreForStarRating4) myImprovedStarRating = 4;
        if (myPlayer.totalScorePar(18) <= mySelectedCourse.scoreForStarRating5) myImprovedStarRating = 5;
        String myPlayerImprovement = "";
        // Example: a stored 2 and a computed 4 give 4 with "Star rating improved!". A computed 2
        // is no gain, so it is zeroed here, and the next check restores the stored 2 with "Play
        // again to improve!".
        if (myImprovedStarRating > myPlayer.starRating) {
            myPlayerImprovement = "Star rating improved!";
        } else {
            myImprovedStarRating = 0;
            myPlayerImprovement = "";
        }
        // For a non-negative stored rating, this runs whenever the else branch did, so the stars
        // shown never drop below the stored rating.
        if (myImprovedStarRating <= myPlayer.starRating) {
            myImprovedStarRating = myPlayer.starRating;
            myPlayerImprovement = "Play again to improve!";
        }

        viewHolder.lblPlayerImprovement.setText(myPlayerImprovement);
        // A rating of 0 clears the stars a recycled holder may still show.
        if (myImprovedStarRating == 0) viewHolder.imgPlayerStarRating.setImageDrawable(null);
        if (myImprovedStarRating == 1) viewHolder.imgPlayerStarRating.setImageResource(R.drawable.stars1);
        if (myImprovedStarRating == 2) viewHolder.imgPlayerStarRating.setImageResource(R.drawable.stars2);
        if (myImprovedStarRating == 3) viewHolder.imgPlayerStarRating.setImageResource(R.drawable.stars3);
        if (myImprovedStarRating == 4) viewHolder.imgPlayerStarRating.setImageResource(R.drawable.stars4);
        if (myImprovedStarRating == 5) viewHolder.imgPlayerStarRating.setImageResource(R.drawable.stars5);

        //BEST SCORE
        PlayerAPI mPlayerAPI = PlayerAPI.getInstance(myContext);
        PlayerRoundInfo mPlayerRoundInfo = mPlayerAPI.loadRoundsForPlayer( myContext, myPlayer );
        // With no recorded rounds the best starts at 999, so a total under 999 shows "New Best
        // Score!".
        int myBestScore = 999;
        if (mPlayerRoundInfo.getRoundCount() > 0) {
            myBestScore = mPlayerRoundInfo.getRoundBest();
        }
        // Only a strictly lower total is a new best, and a tie falls to the next check. Both
        // checks set the label and the background, so a recycled cell loses any old highlight.
        if (myPlayer.totalScore() < myBestScore) {
            viewHolder.lblBestScoreMessage.setText("New Best Score!");
            viewHolder.playerTotalScore.setBackgroundResource(R.drawable.shape_roundedcorneryellow);
        }
        if (myPlayer.totalScore() >= myBestScore) {
            viewHolder.lblBestScoreMessage.setText("");
            viewHolder.playerTotalScore.setBackgroundResource(0);
        }
    }


    //CALLBACKS
    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView playerName;
        TextView position;
        TextView playerTotalScore;
        TextView playerTotalScorePar;
        TextView lblPlayerImprovement;
        ImageView imgPlayerStarRating;
        TextView lblBestScoreMessage;


        public void displayHole(int pos, int score, int par) {
        }


        /**
         * Looks up the seven views once per inflated cell layout; the player name goes into the
         * view with id txtCourseName.
         */
        MyViewHolder(View myView) {
            super(myView);

            playerName = (TextView) myView.findViewById(R.id.txtCourseName);
            position = (TextView) myView.findViewById(R.id.lblPlayerPosition);
            playerTotalScore = (TextView) myView.findViewById(R.id.lblThePlayerTotalScore);
            playerTotalScorePar = (TextView) myView.findViewById(R.id.lblThePlayerTotalParScore);
            lblPlayerImprovement = (TextView)myView.findViewById(R.id.lblPlayerImprovement);
            imgPlayerStarRating = (ImageView)myView.findViewById(R.id.imgPlayerStarRating);
            lblBestScoreMessage = (TextView)myView.findViewById(R.id.lblBestScoreMessage);
        }
    }

}
