/*
 * Shows the scorecard of one saved round, passed in as the serializable "MyGolfRound" extra.
 * onCreate binds the summary labels and the eighteen hole TextViews, then fills them from that
 * GolfRounds object. It sets the total score, course name and formatted date, and a total relative
 * to par built by summing the eighteen per-hole par values. It also picks a course image by course
 * name and loads it with Glide. Every hole shows its stroke count on a background chosen by
 * getParColor. When no extras arrive, the views keep their layout contents.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Date;

public class RoundInfoActivity extends Activity
{

    /**
     * The round being displayed; it is only assigned when the intent carries extras.
     */
    GolfRounds myGolfRound;
    TextView lblScore, lblParScore, lblCourseName, lblPar, lblDate;
    ImageView lblCourseImage;

    // Hole score TextViews
    TextView hole1, hole2, hole3, hole4, hole5, hole6, hole7, hole8, hole9;
    TextView hole10, hole11, hole12, hole13, hole14, hole15, hole16, hole17, hole18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_round_info);

        lblScore = (TextView)findViewById(R.id.lblRoundScore);
        lblParScore = (TextView)findViewById(R.id.lblParScore);
        lblCourseName = (TextView)findViewById(R.id.lblRoundCourseName);
        lblPar = (TextView)findViewById(R.id.lblRoundPar);
        lblDate = (TextView)findViewById(R.id.lblRoundDate);
        lblCourseImage = (ImageView)findViewById(R.id.roundInfoCourseImage);

        // All eighteen hole fields must be bound here, before the extras block, because that block
        // writes to every one of them.
        hole1 = (TextView)findViewById(R.id.txtHole1);
        hole2 = (TextView)findViewById(R.id.txtHole2); hole3 = (TextView)findViewById(R.id.txtHole3); hole4 = (TextView)findViewById(R.id.txtHole4); hole5 = (TextView)findViewById(R.id.txtHole5);
        hole6 = (TextView)findViewById(R.id.txtHole6); hole7 = (TextView)findViewById(R.id.txtHole7); hole8 = (TextView)findViewById(R.id.txtHole8); hole9 = (TextView)findViewById(R.id.txtHole9);
        hole10 = (TextView)findViewById(R.id.txtHole10); hole11 = (TextView)findViewById(R.id.txtHole11); hole12 = (TextView)findViewById(R.id.txtHole12); hole13 = (TextView)findViewById(R.id.txtHole13);
        hole14 = (TextView)findViewById(R.id.txtHole14); hole15 = (TextView)findViewById(R.id.txtHole15); hole16 = (TextView)findViewById(R.id.txtHole16); hole17 = (TextView)findViewById(R.id.txtHole17);
        hole18 = (TextView)findViewById(R.id.txtHole18);

        Bundle extras = getIntent().getExtras();

        if (extras != null)
        {
            // getSerializable returns whatever was stored under "MyGolfRound", so the sender must
            // put a GolfRounds there for this cast to succeed.
            myGolfRound  = (GolfRounds) extras.getSerializable("MyGolfRound");
            System.out.println("GOLF ROUNDS, INTENT received" + myGolfRound.getCourseName());

            lblScore.setText(String.valueOf(myGolfRound.getScore()));
            lblCourseName.setText(myGolfRound.getCourseName());

            Date myDate = myGolfRound.getDateTime();
            DateFormat df = new DateFormat();
            // The pattern gives the day, short month name and four-digit year, then the literal
            // word "at" and a 12-hour hh:mm time with no AM/PM marker and a trailing space.
            lblDate.setText(DateFormat.format("dd MMM yyyy 'at' hh:mm ", myDate));

            // sum of the per-hole scores relative to par
            int relativeToPar = myGolfRound.getHole1Par() + myGolfRound.getHole2Par() + myGolfRound.getHole3Par() + myGolfRound.getHole4Par() + myGolfRound.getHole5Par() + myGolfRound.getHole6Par()
                    + myGolfRound.getHole7Par() + myGolfRound.getHole8Par() + myGolfRound.getHole9Par() + myGolfRound.getHole10Par() + myGolfRound.getHole11Par() + myGolfRound.getHole12Par()
                    + myGolfRound.getHole13Par() + myGolfRound.getHole14Par() + myGolfRound.getHole15Par() + myGolfRound.getHole16Par() + myGolfRound.getHole17Par() + myGolfRound.getHole18Par();

            // The course par is derived as score minus the relative total: a score of 40 with
            // relativeToPar 3 shows "Par 37".
            lblPar.setText("Par " + String.valueOf(myGolfRound.getScore() - relativeToPar));

            String scoreString = "";
            // Positive totals get a "+ " prefix, so 3 becomes "+ 3". Negative ones already carry
            // their minus sign from String.valueOf, so -2 stays "-2". An even round leaves the
            // label with no text.
            if (relativeToPar > 0)
            {
                scoreString = "+ " + String.valueOf(relativeToPar);
            }
            else if (relativeToPar == 0)
            {
                scoreString = "";
            }
            else
            {
                scoreString = String.valueOf(relativeToPar);
            }

            lblParScore.setText(scoreString);

            // set appropriate course image
            if(myGolfRound.getCourseName().equals("Pirate Golf"))
            {
                // The three course checks are independent and compare exact, case-sensitive names.
                // A course matching none of them leaves the ImageView as the layout defines it.
                Glide.with(this).load(R.drawable.course2imagealt).into(lblCourseImage);
            }
            if(myGolfRound.getCourseName().equals("Crazy Golf"))
            {
                Glide.with(this).load(R.drawable.course1imagealt).into(lblCourseImage);
            }
            if(myGolfRound.getCourseName().equals("Adventure Golf"))
            {
                Glide.with(this).load(R.drawable.course3imagealt).into(lblCourseImage);
            }


            // update holes text views with score and par
            Drawable roundedCorner;
            // Each hole shows its stroke count as text, but its background comes from the hole's
            // relative-to-par value, not from the strokes. For example, 4 strokes recorded as +1
            // get the over-par drawable.
            roundedCorner = getParColor(myGolfRound.getHole1Par());
            hole1.setText(String.valueOf(myGolfRound.getHole1())); hole1.setBackground(roundedCorner);
            roundedCorner = getParColor(myGolfRound.getHole2Par());
            hole2.setText(String.valueOf(myGolfRound.getHole2())); hole2.setBackground(roundedCorner);

            // From hole 3 on, the text is set before the background is picked. The order does not
            // matter because the two calls change different properties of the view.
            hole3.setText(String.valueOf(myGolfRound.getHole3()));
            roundedCorner = getParColor(myGolfRound.getHole3Par());
            hole3.setBackground(roundedCorner);

            hole4.setText(String.valueOf(myGolfRound.getHole4()));
            roundedCorner = getParColor(myGolfRound.getHole4Par());
            hole4.setBackground(roundedCorner);

            hole5.setText(String.valueOf(myGolfRound.getHole5()));
            roundedCorner = getParColor(myGolfRound.getHole5Par());
            hole5.setBackground(roundedCorner);

            hole6.setText(String.valueOf(myGolfRound.getHole6()));
            roundedCorner = getParColor(myGolfRound.getHole6Par());
            hole6.setBackground(roundedCorner);

            hole7.setText(String.valueOf(myGolfRound.getHole7()));
            roundedCorner = getParColor(myGolfRound.getHole7Par());
            hole7.setBackground(roundedCorner);

            hole8.setText(String.valueOf(myGolfRound.getHole8()));
            roundedCorner = getParColor(myGolfRound.getHole8Par());
            hole8.setBackground(roundedCorner);

            hole9.setText(String.valueOf(myGolfRound.getHole9()));
            roundedCorner = getParColor(myGolfRound.getHole9Par());
            hole9.setBackground(roundedCorner);

            // Holes 10 to 18 follow the same pattern, and all eighteen views are filled for every
            // round shown.
            hole10.setText(String.valueOf(myGolfRound.getHole10()));
            roundedCorner = getParColor(myGolfRound.getHole10Par());
            hole10.setBackground(roundedCorner);

            hole11.setText(String.valueOf(myGolfRound.getHole11()));
            roundedCorner = getParColor(myGolfRound.getHole11Par());
            hole11.setBackground(roundedCorner);

            hole12.setText(String.valueOf(myGolfRound.getHole12()));
            roundedCorner = getParColor(myGolfRound.getHole12Par());
            hole12.setBackground(roundedCorner);

            hole13.setText(String.valueOf(myGolfRound.getHole13()));
            roundedCorner = getParColor(myGolfRound.getHole13Par());
            hole13.setBackground(roundedCorner);

            hole14.setText(String.valueOf(myGolfRound.getHole14()));
            roundedCorner = getParColor(myGolfRound.getHole14Par());
            hole14.setBackground(roundedCorner);

            hole15.setText(String.valueOf(myGolfRound.getHole15()));
            roundedCorner = getParColor(myGolfRound.getHole15Par());
            hole15.setBackground(roundedCorner);

            hole16.setText(String.valueOf(myGolfRound.getHole16()));
            roundedCorner = getParColor(myGolfRound.getHole16Par());
            hole16.setBackground(roundedCorner);

            hole17.setText(String.valueOf(myGolfRound.getHole17()));
            roundedCorner = getParColor(myGolfRound.getHole17Par());
            hole17.setBackground(roundedCorner);

            hole18.setText(String.valueOf(myGolfRound.getHole18()));
            roundedCorner = getParColor(myGolfRound.getHole18Par());
            hole18.setBackground(roundedCorner);

        }

    }

    // picks the hole background, based on whether the hole was played under par, over par or at par
    public Drawable getParColor (int parScore)
    {
        Drawable roundedCorner;

        // Only the sign matters: -2 and -1 both give the under-par drawable, any positive value
        // gives the over-par one, and exactly 0 gives the par one. Context.getDrawable(int)
        // requires API level 21 or higher.
        if (parScore < 0)
        {
            roundedCorner = getDrawable(R.drawable.scorecard_hole_rounded_corner_under_par);
        }
        else if (parScore > 0)
        {
            roundedCorner = getDrawable(R.drawable.scorecard_hole_rounded_corner_over_par);
        }
        // equal to par
        else
        {
            roundedCorner = getDrawable(R.drawable.scorecard_hole_rounded_corner_par);
        }

        return roundedCorner;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_course_selector, menu);
        // Enables the action bar's Up arrow; getActionBar is used without a null check, so the
        // theme must provide an action bar.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        return true;
    }
}
