/*
 * Shows the signed-in user's account summary: a greeting, loyalty point total, golf round count,
 * reward card button and, for VIP users, a VIP button. onCreate and swipe-to-refresh each start a
 * MyAsyncTask, which reads everything from the BackEndAPI singleton off the UI thread and then
 * fills the views and enables the buttons that stayed disabled until then. Button handlers open
 * other activities, and the VIP one depends on myVIP, which only the task's completion sets.
 * Sign-out runs on its own thread and returns to the home screen when the backend reports success.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

public class MyAccountActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener {

	
	ImageButton imageVIP;
	TextView lblAccountName;
	TextView lblFetching;
	Button btnMyRewards;
	Button btnMyGolfRounds;
	Button btnMyVouchers;
	Button btnMyRewardCard;
	
	ProgressBar progressBarLoyalty;
	ProgressBar progressBarVoucher;
	ProgressBar progressBarCard;
	ProgressBar progressGolfRounds;
	/**
	 * Set only in onPostExecute when the user has at least one VIP record; otherwise it stays
	 * null, which is also when the VIP button is kept invisible.
	 */
	VIP myVIP;
	private SwipeRefreshLayout swipeView;
	
	@Override
	public void onRefresh() {

		// Flagging the singleton first makes the new task re-fetch loyalty points from the backend
		// instead of reading the value it already holds; golf rounds and VIP status are fetched on
		// every run regardless.
		BackEndAPI.getInstance(this).setNeedsUpdating();
		MyAsyncTask myAsyncTask = new MyAsyncTask();
        myAsyncTask.execute();
		
	}

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_account);
		
		lblAccountName = (TextView) findViewById(R.id.lblAccountName);
		lblFetching =  (TextView) findViewById(R.id.lblFetching);
		btnMyRewards = (Button)findViewById(R.id.btnMyRewards);
		btnMyGolfRounds = (Button)findViewById(R.id.btnMyGolfRounds);
		btnMyVouchers = (Button)findViewById(R.id.btnMyVouchers);
		btnMyRewardCard = (Button)findViewById(R.id.btnMyRewardCard);
		progressBarLoyalty = (ProgressBar)findViewById(R.id.progressBarLoyalty);
        progressBarVoucher = (ProgressBar)findViewById(R.id.progressBarVoucher);
        progressBarCard = (ProgressBar)findViewById(R.id.progressBarCard);
        progressGolfRounds= (ProgressBar)findViewById(R.id.progressBarGolfRounds);
        
        //swipe refresh details
        swipeView = (SwipeRefreshLayout)findViewById(R.id.swipe_view_my_account);
        // This activity is the listener, so a pull calls onRefresh, and the spinner keeps showing
        // until onPostExecute calls setRefreshing(false).
        swipeView.setOnRefreshListener(this);
        swipeView.setColorSchemeColors(Color.GRAY,
                ContextCompat.getColor(this, R.color.greengrass),
                ContextCompat.getColor(this, R.color.skyblue),
                ContextCompat.getColor(this, R.color.yellowsunshine),
                ContextCompat.getColor(this, R.color.tealsea));
        // Adjust how far down the user must pull the screen before the loading indicator appears.
        swipeView.setDistanceToTriggerSync(20);
        // Set the size of the loading indicator.
        swipeView.setSize(SwipeRefreshLayout.DEFAULT);
        
        imageVIP = (ImageButton)findViewById(R.id.btnVIP);

		
		// The summary buttons start disabled and are enabled only in onPostExecute, so they cannot
		// be tapped before their figures have been loaded.
		btnMyRewards.setEnabled(false);
		btnMyVouchers.setEnabled(false);
		btnMyGolfRounds.setEnabled(false);
		btnMyRewardCard.setEnabled(false);
		lblAccountName.setText("Hello");

		// Initial load; a new task instance is created each time because an AsyncTask can only be
		// executed once.
		MyAsyncTask myAsyncTask = new MyAsyncTask();
        myAsyncTask.execute();
		
	}

	/**
	 * Takes a View so it matches the signature Android requires for XML onClick handlers; the
	 * dialog is not cancelable, so only its OK button closes it.
	 */
	public void information_rewardcard(View view)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("simply show this card at the pay desk to start collecting your reward points")
				.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();

					}
				}).setTitle("Reward Card")
				 .setIcon(R.drawable.icon);

		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Same non-cancelable one-button dialog as information_rewardcard, with the reward points
	 * text.
	 */
	public void information_rewards(View view)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Click to see your detailed rewards account")
				.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();

					}
				}).setTitle("Reward Points")
				 .setIcon(R.drawable.icon);

		AlertDialog alert = builder.create();
		alert.show();
	}
	
	
	/**
	 * Same dialog pattern again, explaining how golf rounds are saved.
	 */
	public void information_golf(View view)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Golf rounds are automatically saved to your account at the end of each round")
				.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();

					}
				}).setTitle("Golf Rounds")
				 .setIcon(R.drawable.icon);

		AlertDialog alert = builder.create();
		alert.show();
	}
	
	public void btnMyRewardCardClicked(View view)
	{
		Intent intent = new Intent(this, LoyaltyCard.class);
		startActivity(intent);
	}
	
	public void btnMyRewardsClicked(View view)
	{
		Intent intent = new Intent(this, RewardCardHomeActivity.class);
		startActivity(intent);
	}

	public void btnMyGolfClicked(View view)
	{
		System.out.println("GOLF ROUNDS CLICKED");
		//get all their golf rounds
		Intent intent = new Intent(this, AccountGolfRoundsActivity.class);
		startActivity(intent);
	}
	
	public void btnVIPClicked(View view)
	{
		// myVIP is assigned only when the task found a VIP record, and the VIP button is made
		// visible only in that case.
		System.out.println("we have a vip? "+ myVIP.getFirst_name());
		Intent intent = new Intent(this, GolfVIP.class);
		// putExtra accepts the object only because VIP is Serializable or Parcelable.
		intent.putExtra("vip",myVIP);
		startActivity(intent);
	}
	
	public void btnSignOut(View view)
	{

		  	// logUserOut is a backend call, so it runs on a plain thread rather than the UI
		  	// thread; its result is then posted back with runOnUiThread before navigating.
		  	new Thread(new Runnable() {
           @Override
          public void run() {
               // do the thing that takes a long time
        	   
        	   final boolean isLoggedOut = BackEndAPI.getInstance(MyAccountActivity.this).logUserOut();
System.out.println("Just tried to logout");
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       // When logout reports failure nothing happens and the user stays on this
                       // screen.
                       if (isLoggedOut) {
Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
startActivity(intent);
                       }

                   }
               });

           }
       }).start();			
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_course_selector, menu);

		getActionBar().setDisplayHomeAsUpEnabled(true);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed without any action; other items, including Home/Up,
			// fall through to the default handling.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	
	/**
	 * Loads the account figures in doInBackground into its own fields, which onProgressUpdate and
	 * onPostExecute then read on the UI thread; AsyncTask runs these callbacks after the values
	 * are written, so the fields are filled before they are shown.
	 */
	private class MyAsyncTask extends AsyncTask<String, String, String> {
        
        private final BackEndAPI myBackend;
        
        Boolean isLoggedIn=false; 
        
        String myUsername="";

        long myLoyaltyPointScore=0;
        long myGolfRoundsScore=0;
        List<VIP> myVIPs=null;
        Boolean myVIPStatus=false;
        
        
        private MyAsyncTask()
        {
        	myBackend = BackEndAPI.getInstance(MyAccountActivity.this);
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressBarLoyalty.setVisibility(View.VISIBLE);
            progressGolfRounds.setVisibility(View.VISIBLE);
            btnMyRewards.setText("");
            btnMyGolfRounds.setText("");
            lblFetching.setText("Just fetching your information"); 
           
 
        }

        @Override
        protected String doInBackground(String... params) {

           myUsername = "Hello - " + myBackend.getUserName();
           // The greeting is published early so the name appears while the slower point, round and
           // VIP lookups continue; onProgressUpdate reads the field rather than the passed value.
           publishProgress(myUsername); 
        
           System.out.println("HERE DO WE NEED UPDATING!!"+myBackend.needsUpdating());
           // Points are re-fetched only when the backend says an update is needed, which onRefresh
           // forces; otherwise getLoyaltyPointsValue returns the value it already holds.
           if(myBackend.needsUpdating())
           {
        	   myBackend.getLoyaltyPoints();
           }
           myLoyaltyPointScore = myBackend.getLoyaltyPointsValue();
           myBackend.getGolfRounds();
           myGolfRoundsScore =  myBackend.returnNumberOfRounds();
           System.out.println("GOLF ROUNDS IS"+myGolfRoundsScore);
           myVIPs = myBackend.getVIPStatusForUser();
           
           // Any non-empty list counts as VIP: a list of two records gives true, and onPostExecute
           // then uses only the first.
           if(myVIPs.size()>0){myVIPStatus=true;}else{myVIPStatus=false;};
           System.out.println("VIPstatus is ?" + myVIPStatus);
 
            return "All Done!";
        }

        @Override
        protected void onProgressUpdate(String... values) {
        	super.onProgressUpdate(values);
        	lblAccountName.setText(myUsername); 
        	 
        }

        @Override
        protected void onPostExecute(String result)
   {
        	 super.onPostExecute(result);
   	      	
   	      	// Runs on the UI thread once doInBackground returns; hiding the spinners, ending the
   	      	// swipe refresh and enabling the buttons together mark the load as finished.
   	      	progressBarLoyalty.setVisibility(View.INVISIBLE);
   	      	progressGolfRounds.setVisibility(View.INVISIBLE);
   	      	progressBarCard.setVisibility(View.INVISIBLE);
   	      	
	     	lblFetching.setText("");	
   	      	
   	      	swipeView.setRefreshing(false);
           lblAccountName.setText(myUsername); 
           
       	// The long counts are converted with String.valueOf, so 150 points shows as "150" on the
       	// button.
       	btnMyRewards.setText(String.valueOf(myLoyaltyPointScore)); 
       	btnMyRewards.setEnabled(true);

       	btnMyGolfRounds.setText(String.valueOf(myGolfRoundsScore)); 
       	btnMyGolfRounds.setEnabled(true);
       	
       	btnMyRewardCard.setEnabled(true);
       	btnMyRewardCard.setBackgroundResource(R.drawable.activity_my_account_myrewardcard);		
           
   	      	System.out.println("VIPStatus is" + myVIPStatus);
   	      	if(myVIPStatus==true)
   	      	{
   	      		imageVIP.setVisibility(View.VISIBLE);
   	      		// Kept in the activity field so btnVIPClicked can pass it on.
   	      		myVIP =  myVIPs.get(0);
   	      		System.out.println("VIP Is " + myVIP.getFirst_name());
   	      		
   	      	}
   	      	else
   	      	{
   	      		imageVIP.setVisibility(View.INVISIBLE);
   	      		
   	      	}
           
           
        }
   }
	
}
