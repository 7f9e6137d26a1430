/*
 * Shows a list of GolfCourse objects as RecyclerView cells and turns a tap on a cell's image into
 * a course choice. onCreateViewHolder inflates cell_courseselector_layout, and MyViewHolder looks
 * up the cell's views once. onBindViewHolder fills those views from data at the given position and
 * attaches a click listener to the image. The click stores that position under selectedCourseIndex
 * in the MyPref SharedPreferences and then starts PlayerListActivity from the constructor's
 * context.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class RVadapter_courseselector extends RecyclerView.Adapter<RVadapter_courseselector.MyViewHolder> {
    private LayoutInflater inflater;
    List<GolfCourse> data = Collections.emptyList();
    private Context myContext;  //need a reference to activity

    public RVadapter_courseselector(Context myContext, List<GolfCourse> data){
        this.inflater = LayoutInflater.from(myContext);
        this.data = data;
        this.myContext = myContext;  //The context is the hosting activity.

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cell_courseselector_layout, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) { //bind data to the holder passed in
        GolfCourse current = data.get(position);
        //set names
        Resources res = myContext.getResources();
        String mDrawableName = current.getRollOverImage();
        // Looks up the drawable by the resource name that getRollOverImage returns, so a course
        // supplies a name rather than an id; getIdentifier gives 0 when no drawable has that name.
        int resID = res.getIdentifier(mDrawableName , "drawable", myContext.getPackageName());
        holder.icon.setImageResource(resID);
        holder.shortDescription.setText(current.shortDescription);
        holder.longDescription.setText(current.longDescription);
        holder.par.setText("Par " + current.Par);
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so
        // courseColor must hold a colour string such as a # hex value.
        holder.mycoursePanel.setBackgroundColor(Color.parseColor(current.courseColor));


        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //remember the selected course, then go on to the player list
                SharedPreferences prefs = MyCustomApplication.getContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // The stored index is the position this cell was bound at, which is the course's
                // index in data.
                editor.putInt("selectedCourseIndex", position);
                // commit writes synchronously, so the index is saved before startActivity below
                // opens the next screen.
                editor.commit();

                Intent intent = new Intent(RVadapter_courseselector.this.myContext, PlayerListActivity.class);
                myContext.startActivity(intent);

            }
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder  extends RecyclerView.ViewHolder {
        TextView shortDescription;
        TextView longDescription;
        ImageView icon;
        TextView par;
        View mycoursePanel;

        //in constructor we need to intalise the views
        MyViewHolder(View itemView){
            super(itemView);
            shortDescription = itemView.findViewById(R.id.txtShortDescription);
            par = itemView.findViewById(R.id.txtPar);
            longDescription = itemView.findViewById(R.id.txtLongDescription);
            // The cast requires imgCourse to be an ImageButton in the layout; otherwise building
            // the holder throws ClassCastException.
            icon =  (ImageButton) itemView.findViewById(R.id.imgCourse);
            mycoursePanel =   itemView.findViewById(R.id.viewCoursePanel);

    }


    }

}
