package com.ixritra.adventuregolf.golfapp1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * One row per player in list order: position, name, total, total against par and the 18 hole
 * scores, each on the under, at or over par background.
 */
public class RVadapter_ScoreCard extends RecyclerView.Adapter<RVadapter_ScoreCard.MyViewHolder> {

    private Context myContext;
    private LayoutInflater inflater;
    List<PlayerEntity> data = Collections.emptyList();

    public RVadapter_ScoreCard(Context context, List<PlayerEntity> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        myContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cell_scorecard_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {
        PlayerEntity myPlayer = data.get(position);

        viewHolder.position.setText(String.valueOf(position + 1));
        viewHolder.playerName.setText(myPlayer.name);
        viewHolder.playerTotalScore.setText(String.valueOf(myPlayer.totalScore()));

        int parScore = myPlayer.totalScorePar(myPlayer.holesPlayed);
        if (parScore < 0) {
            viewHolder.playerTotalScorePar.setText(String.valueOf(parScore));
            viewHolder.playerTotalScorePar.setTextColor(myContext.getResources().getColor(R.color.colorUnderPar));
        }
        if (parScore == 0) {
            viewHolder.playerTotalScorePar.setText(String.valueOf(parScore));
            viewHolder.playerTotalScorePar.setTextColor(myContext.getResources().getColor(R.color.colorPar));
        }
        if (parScore > 0) {
            viewHolder.playerTotalScorePar.setText("+" + String.valueOf(parScore));
            viewHolder.playerTotalScorePar.setTextColor(myContext.getResources().getColor(R.color.colorOverPar));
        }

        for (int hole = 1; hole <= 18; hole++) {
            TextView holeScore = (TextView) viewHolder.holeScores.getChildAt(hole - 1);
            int score = myPlayer.getScoreForHole(hole);
            // 0 is no score yet, so the hole stays empty
            holeScore.setText(score == 0 ? "" : String.valueOf(score));
            int holePar = myPlayer.getParScoreForHole(hole);
            if (holePar < 0) {
                holeScore.setBackgroundResource(R.drawable.scorecard_hole_rounded_corner_under_par);
            } else if (holePar > 0) {
                holeScore.setBackgroundResource(R.drawable.scorecard_hole_rounded_corner_over_par);
            } else {
                holeScore.setBackgroundResource(R.drawable.scorecard_hole_rounded_corner_par);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView position;
        TextView playerName;
        TextView playerTotalScore;
        TextView playerTotalScorePar;
        LinearLayout holeScores;

        MyViewHolder(View myView) {
            super(myView);
            position = (TextView) myView.findViewById(R.id.lblPlayerPosition);
            playerName = (TextView) myView.findViewById(R.id.lblPlayerName);
            playerTotalScore = (TextView) myView.findViewById(R.id.lblThePlayerTotalScore);
            playerTotalScorePar = (TextView) myView.findViewById(R.id.lblThePlayerTotalParScore);
            holeScores = (LinearLayout) myView.findViewById(R.id.layoutHoleScores);
        }
    }
}
