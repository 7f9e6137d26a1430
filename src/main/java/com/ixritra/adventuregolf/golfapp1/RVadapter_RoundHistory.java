package com.ixritra.adventuregolf.golfapp1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Lists a player's saved rounds: course, date and total score.
 */
public class RVadapter_RoundHistory extends RecyclerView.Adapter<RVadapter_RoundHistory.MyViewHolder> {
    private LayoutInflater inflater;
    List<RoundsEntity> data = Collections.emptyList();

    public RVadapter_RoundHistory(Context context, List<RoundsEntity> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cell_roundhistory_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        RoundsEntity round = data.get(position);
        holder.lblCourseName.setText(round.courseName);
        holder.lblDateTime.setText(round.theDateTime);
        holder.lblTotalScore.setText(String.valueOf(round.totalScore));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView lblCourseName;
        TextView lblDateTime;
        TextView lblTotalScore;

        MyViewHolder(View view) {
            super(view);
            lblCourseName = (TextView) view.findViewById(R.id.lblCourseName);
            lblDateTime = (TextView) view.findViewById(R.id.lblDateTime);
            lblTotalScore = (TextView) view.findViewById(R.id.lblTotalScore);
        }
    }
}
