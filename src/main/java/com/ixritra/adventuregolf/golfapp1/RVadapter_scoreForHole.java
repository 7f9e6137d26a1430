/*
 * Lists players for scoring a single hole, one row per PlayerEntity, with a SeekBar that sets that
 * player's score on the hole. The rows and the slider listeners read the hole through
 * theAdapterHole, so setHole must be called before the first bind. While the slider moves, the
 * score is written straight into the PlayerEntity held in the slider's tag, and the row's total,
 * par difference and hole-score labels are recomputed. When a drag ends, the player and hole
 * number are passed to GamerAPI. The hosting context must implement AdapterCallback, or the
 * constructor throws.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class RVadapter_scoreForHole extends RecyclerView.Adapter<RVadapter_scoreForHole.MyViewHolder> {
    private LayoutInflater inflater;
    List<PlayerEntity> data = Collections.emptyList();
    private Context myContext;  //need a reference to activity
    private AdapterCallback mAdapterCallback;
    private Hole theAdapterHole; //the hole we are scoring on

    public RVadapter_scoreForHole(Context myContext, List<PlayerEntity> data){
        this.inflater = LayoutInflater.from(myContext);
        this.data = data;
        this.myContext = myContext;  //The context is the hosting activity.  It will explode if activity does not implement callback


        //callback
        try {
            // The cast is the only check that the host implements AdapterCallback; a failure is
            // rethrown as ClassCastException with a readable message.
            mAdapterCallback = ((AdapterCallback) myContext);
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        };
        //end of callback

    }

    /**
     * The hole is shared by every row. Binds and slider callbacks read it when they run, so rows
     * that are already on screen only use a new hole once they are rebound.
     */
    public void setHole(Hole myHole){
        theAdapterHole = myHole;
    }


    /**
     * Removes the player from the list the caller passed in, because the same list object is held,
     * and notifies the RecyclerView so only that row is animated out. The position must be a valid
     * index.
     */
    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //remember we use the template to create the cell
        View view = inflater.inflate(R.layout.cell_scoreforhole_layout, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) { //bind data to the holder passed in
         PlayerEntity current = data.get(position);

        //set names
        Resources res = myContext.getResources();

        holder.playerName.setText(current.name);
        holder.lblPlayerScore.setText(String.valueOf(current.totalScore())); //set the initial score to this holder score

        //score on this hole
        holder.theScoreSlider.setTag(current); //put it here as it's model and may be bettween life cycles
        // The tag is set first on purpose. When the new progress differs from the recycled
        // slider's value, onProgressChanged runs with fromUser false and writes to whichever
        // player the tag holds, so binding also runs the write path below.
        holder.theScoreSlider.setProgress(current.getScoreForHole(theAdapterHole.number));

        //set total score +3 etc
        int parScore = current.totalScorePar(theAdapterHole.number);

        // The sign of parScore picks the text and colour: for example -1 shows "-1", 2 shows "+
        // 2", and 0 shows "0".
        if (parScore <0){
            holder.lblPlayerPar.setText(String.valueOf(parScore));
            holder.lblPlayerPar.setTextColor(Color.parseColor("#FFCD00"));
        }
        if (parScore >0){
            holder.lblPlayerPar.setText("+ "+String.valueOf(parScore));
            holder.lblPlayerPar.setTextColor(Color.parseColor("#005F91"));
        }
        if (parScore ==0){
            holder.lblPlayerPar.setText(String.valueOf(parScore));
            holder.lblPlayerPar.setTextColor(Color.parseColor("#9BCD00"));
        }

    }


    @Override
    public int getItemCount() {
        return data.size();
    }


      public interface AdapterCallback {
          void onMethodCallback(int newScore);
      }


    class MyViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView playerName;
        TextView lblPlayerScore;

        SeekBar theScoreSlider;
        TextView lblScoreForHole;
        TextView lblPlayerPar;
        //in constructor we need to intalise the views
        MyViewHolder(View itemView){

            super(itemView);
            playerName = itemView.findViewById(R.id.txtCourseName);
            theScoreSlider = itemView.findViewById(R.id.theScoreSlider);
            lblPlayerScore= itemView.findViewById(R.id.lblPlayerScore);
            lblScoreForHole= itemView.findViewById(R.id.lblScoreForHole);
            lblPlayerPar= itemView.findViewById(R.id.lblPlayerPar);

            theScoreSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                // Kept per holder, but it is overwritten on every change, so it only ever holds
                // the latest progress.
                int progressChanged = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    progressChanged = progress;
                    lblScoreForHole.setText(String.valueOf(progressChanged));

                    PlayerEntity player =  (PlayerEntity) theScoreSlider.getTag();
                    // Both calls record the same value for this hole number on the player, before
                    // the labels below read the new totals.
                    player.setScoreForHole(theAdapterHole.number,progressChanged);
                    PlayerAPI myapi = PlayerAPI.getInstance(myContext);

                    player.setHolesPlayedPleased(theAdapterHole.number,progressChanged);

                    //now set the total score, and delta
                    lblPlayerScore.setText(String.valueOf(player.totalScore()));

                    //par of this hole on the selected course
                    GolfCourse selectedCourse= CourseLibraryAPI.getInstance().getSelectedCourse();

                    // Par comes from the hole with the same number on CourseLibraryAPI's selected
                    // course, not from theAdapterHole.
                    Integer par = selectedCourse.getHole(theAdapterHole.number).par;
                    Integer parScore =  player.totalScorePar(theAdapterHole.number);


                    if (parScore <0){
                        lblPlayerPar.setText(String.valueOf(parScore));
                        lblPlayerPar.setTextColor(myContext.getResources().getColor(R.color.colorUnderPar));
                    }
                    if (parScore >0){
                        lblPlayerPar.setText("+ "+String.valueOf(parScore));
                        lblPlayerPar.setTextColor(myContext.getResources().getColor(R.color.colorOverPar));
                    }
                    if (parScore ==0){
                        lblPlayerPar.setText(String.valueOf(parScore));
                        lblPlayerPar.setTextColor(myContext.getResources().getColor(R.color.colorPar));
                    }

                    //change colour

                    if(progressChanged< par){
                        lblScoreForHole.setTextColor(myContext.getResources().getColor(R.color.colorUnderPar));
                    }
                    if(progressChanged>par){
                        lblScoreForHole.setTextColor(myContext.getResources().getColor(R.color.colorOverPar));
                    }
                    if(progressChanged==par){
                        lblScoreForHole.setTextColor(myContext.getResources().getColor(R.color.colorPar));
                    }
                    // This check comes last so that a score of 0 overrides the colour chosen
                    // above. For example, with par 3 a 0 first gets the under-par colour and then
                    // this fixed colour.
                    if(progressChanged==0){
                        lblScoreForHole.setTextColor(Color.parseColor("#cccccc"));
                    }

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {


                    // onStopTrackingTouch fires only when a touch gesture ends, so the
                    // programmatic setProgress calls made during binding never reach the GamerAPI
                    // save below.
                    PlayerEntity current = (PlayerEntity) theScoreSlider.getTag();


                    System.out.println("gamify score changed, name:" + current.name + " score: "+current.getScoreForHole(theAdapterHole.number) + "hole: "+theAdapterHole.number);
                    Integer scoreHoleNumber = theAdapterHole.number;

                    // The save runs once per drag, with the final score already written into the
                    // player by onProgressChanged.
                    GamerAPI.INSTANCE.saveHoleForGamificationCoRoutine(scoreHoleNumber ,current );

                }
            });
        }

        @Override
        public void onClick(View v) {

        }
    }

}
