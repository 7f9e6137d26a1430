/*
 * Binds each loyalty reward type to a card that compares the player's point total with what that
 * type needs. The constructor works out, once, the pixel width of a fully earned reward bar.
 * onBindViewHolder fills the labels and picks the good or bad reward artwork and message for each
 * type. It then calls setRewardAnimation, which grows the card's bar from zero to the share of
 * that width the total covers. Images load through Glide, and the reward picture comes from the
 * path the type carries.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

public class RVadapter_LoyaltyPointTypes extends RecyclerView.Adapter<RVadapter_LoyaltyPointTypes.MyViewHolder> {

    private LayoutInflater inflater;

    private Context    myContext;
    BackEndAPI         myBackend;
    List<LoyaltyPointTypes> data = Collections.emptyList();
    /**
     * Point total that every row is measured against. It is assigned in the constructor.
     */
    int myTotalPoints;

    int                pixels = 0;


    public RVadapter_LoyaltyPointTypes(Context context, List<LoyaltyPointTypes> data, int totalPoints)
    {
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.myContext = context;
        myBackend = BackEndAPI.getInstance(myContext);
        myTotalPoints = totalPoints;
        final float scale = myContext.getResources().getDisplayMetrics().density;
        // Converts 240 dp to pixels, rounding to nearest: at density 2.0 this gives (int)(480.5) =
        // 480. This is the bar width for a fully earned reward.
        pixels = (int) (240 * scale + 0.5f);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the layout
        View view = inflater.inflate(R.layout.cell_loyaltypointtypesavailable_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final LoyaltyPointTypes myLoyaltyType = data.get(position);

        holder.lblLoyaltyPointDescription.setText(myLoyaltyType.getLongDescription());

        // The good image is loaded first as the default, and the branches below replace it when
        // the total falls short.
        Glide.with(myContext).load(R.drawable.reward_good).into(holder.imageRewardAvailable);

        if (myLoyaltyType.getType().equals("FIXED POINTS"))
        {
            holder.lblLoyaltyPointsValue.setText(String.format("%.0f", myLoyaltyType.getPoints()));

            String rewardText = "";
            // A total that meets or passes the fixed points keeps the good image and gets the
            // congratulating text.
            if (myTotalPoints >= myLoyaltyType.getPoints() )
            {
                rewardText = "You're addicted, great point collecting";
            }

            // The near threshold is 90% of the required points. For 200 points, tenthOfPoints is
            // 20 and nearLyPoints is 180, so a total of 185 gets the few-more-putts text and 150
            // gets keep-putting.
            Double tenthOfPoints = myLoyaltyType.getPoints()/10;
             Double nearLyPoints = myLoyaltyType.getPoints() - tenthOfPoints;

            if (myTotalPoints < myLoyaltyType.getPoints())
            {
                Glide.with(myContext).load(R.drawable.reward_bad).into(holder.imageRewardAvailable);
                rewardText = "Keep putting, soon you'll be at this level";

                if (myTotalPoints >= nearLyPoints)
                {
                    rewardText = "A few more putts and you'll have enough";
                }
            }

            holder.lblRewardAvailableNotice.setText( rewardText );

        }

        if (myLoyaltyType.getType().equals("POINTS PER POUND"))
        {
            // Here the type's points are points per pound, so the pound value is the total divided
            // by them in floating point: 120 points at 100 per pound shows £1.20.
            Double newValue =  myTotalPoints/myLoyaltyType.getPoints();
            holder.lblLoyaltyPointsValue.setText(String.format("£%.02f", newValue));

            String rewardText = "";
            // Spending is offered only from 50 points, a fixed limit that does not depend on the
            // type's own points.
            if (myTotalPoints >= 50 )
            {
                Glide.with(myContext).load(R.drawable.reward_good).into(holder.imageRewardAvailable);
                rewardText = "Use your available points towards a purchase...";
            }
            else
            {
                Glide.with(myContext).load(R.drawable.reward_bad).into(holder.imageRewardAvailable);
                rewardText = "get saving, you need minimum 50 points!!...";
    
            }
            holder.lblRewardAvailableNotice.setText(rewardText);
            holder.lblPointType.setText("value of points");
        }


        // Runs for every type, whatever its type string, so each bind restarts the bar from zero.
        setRewardAnimation(holder.viewPercentageEarned, myLoyaltyType.getPoints());

       String rewardPicPath = myLoyaltyType.getRewardImage();
       Glide.with(myContext).load(rewardPicPath).into(holder.imageReward);

   }




    // fade the view in
    private void setFadeAnimation(View view) {
        // Fades from fully transparent to opaque over one second.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(1000);
        view.startAnimation(anim);
    }

    private void setRewardAnimation(final View viewToEnlarge, double sizeOfReward)
    {
        // The share starts at 1, full width, and is lowered only when the total is below the
        // reward size. For example, 60 of 120 points gives 0.5, so the bar grows to half the 240
        // dp width.
        float percentageRewardEarned = 1;

        if (myTotalPoints < sizeOfReward)
        {
            percentageRewardEarned = (float)(myTotalPoints/sizeOfReward);
        }

        //size of reward will be percentage of what was earned
        int rewardPixels = (int)( pixels * percentageRewardEarned);

        ValueAnimator anim = ValueAnimator.ofInt(0,rewardPixels); // Allows you to input beginning and ending value. In this case the width of the view.

        // Each frame writes the animated value into the view's layout width and requests a layout
        // so the bar visibly grows. This relies on the view already having layout params.
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (int) valueAnimator.getAnimatedValue(); // get value
                ViewGroup.LayoutParams layoutParams = viewToEnlarge.getLayoutParams();

                layoutParams.width = val;

                viewToEnlarge.requestLayout();
            }
        });

        // The bar grows over one second, after a 100 ms delay.
        anim.setDuration(1000);
        anim.setStartDelay(100);
        anim.start();

    }




    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Caches the cell's views once per holder so binding does not search the view tree each time.
     */
    class MyViewHolder extends RecyclerView.ViewHolder  {

        TextView lblLoyaltyPointsValue;
        TextView lblLoyaltyPointDescription;
        TextView lblRewardAvailableNotice;
        TextView lblPointType;
        View     viewPercentageEarned;
        View     viewPercentage100;
        ImageView imageReward;

        ImageView imageRewardAvailable;


        MyViewHolder(View view) {
            super(view);
            lblLoyaltyPointsValue = (TextView)view.findViewById(R.id.lblLoyaltyPointTypeValue);
            lblLoyaltyPointDescription = (TextView)view.findViewById(R.id.lblLoyaltyPointDescription);
            lblRewardAvailableNotice = view.findViewById(R.id.lblRewardAvailableNotice);
            lblPointType = view.findViewById(R.id.lblPointType);
            viewPercentageEarned = view.findViewById(R.id.viewPercentageEarned);
            viewPercentage100 = view.findViewById(R.id.viewPercentage100);
            imageReward = view.findViewById(R.id.imgReward);
            imageRewardAvailable = view.findViewById(R.id.imgRewardAvailable);

        }
    }

}
