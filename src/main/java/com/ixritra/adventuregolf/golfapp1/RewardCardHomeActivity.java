/*
 * Shows the signed-in user's loyalty point total and a list of point types they can earn. onCreate
 * subscribes to Backendless real-time update, create and delete events on the LoyaltyPoints table,
 * filtered to the user's LoyaltyCardID, and each event starts MyAsyncTaskGetPointTypes with
 * refresh true. The first load runs the same task with refresh false. The task fetches in the
 * background, keeps the total and list in activity fields, then hides the progress bar and builds
 * a new adapter on the main thread. onDestroy removes all three kinds of listener.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.rt.data.EventHandler;

import java.util.List;
import java.util.Map;

public class RewardCardHomeActivity extends Activity {

    /**
     * Written in doInBackground and read in onPostExecute. AsyncTask makes writes made in
     * doInBackground visible to onPostExecute.
     */
    private int  myTotalPoints;



    private List<LoyaltyPointTypes> myLoyaltyPoints;
    private RVadapter_LoyaltyPointTypes adapter;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView lblRewardPoints;
    private EventHandler<Map> loyaltyPointsTableRT;

    //RT: kill the subscriptions created oj onCreate
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These remove the three listener kinds added in onCreate. Without them, later table
        // events would keep starting tasks that touch this destroyed activity's views.
        loyaltyPointsTableRT.removeUpdateListeners();
        loyaltyPointsTableRT.removeDeleteListeners();
        loyaltyPointsTableRT.removeCreateListeners();

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_card_home);
        System.out.println("rewardSlider: here we go then...");

       //Debuggable View binding
        lblRewardPoints = findViewById(R.id.lblRewardPoints);

        //progressbar for webservice callback
        progressBar = (ProgressBar) findViewById(R.id.progressBarGetAvailableRewards);
        progressBar.setVisibility(View.VISIBLE);



        //DO RT stuff
        String mycard = BackEndAPI.getInstance(RewardCardHomeActivity.this).getUserId();

        // One real-time handler for the table serves all three subscriptions, which is why
        // onDestroy can clear them through this field.
        loyaltyPointsTableRT = Backendless.Data.of( "LoyaltyPoints" ).rt();

        //RT listen for user changes
        AsyncCallback<Map> myQueryForMeLoyaltyPointsTableCallback = new AsyncCallback<Map>() {
            @Override
            public void handleResponse(Map response) {

                // The changed row in response is ignored; any matching event triggers a full
                // reload with refresh true.
                new MyAsyncTaskGetPointTypes().execute(true);
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                System.out.println("rewardSlider: an error has occured");
            }
        };

        // The where clause limits events to rows whose LoyaltyCardID equals the user id from
        // BackEndAPI.
        loyaltyPointsTableRT.addUpdateListener( "LoyaltyCardID = '" + mycard +"'", myQueryForMeLoyaltyPointsTableCallback );

        //Listener for creating new Point
        AsyncCallback<Map> myQueryForMeLoyaltyPointsTableCreateCallback = new AsyncCallback<Map>() {
            @Override
            public void handleResponse(Map response) {

                new MyAsyncTaskGetPointTypes().execute(true);
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                System.out.println("rewardSlider: an error has occured");
            }
        };

        loyaltyPointsTableRT.addCreateListener( "LoyaltyCardID = '" + mycard +"'", myQueryForMeLoyaltyPointsTableCreateCallback );

        //Deelte listener
        AsyncCallback<Map> myQueryForMeLoyaltyPointsTableDeleteCallback = new AsyncCallback<Map>() {
            @Override
            public void handleResponse(Map response) {

                new MyAsyncTaskGetPointTypes().execute(true);
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                System.out.println("rewardSlider: an error has occured");
            }
        };

        loyaltyPointsTableRT.addDeleteListener( "LoyaltyCardID = '" + mycard +"'", myQueryForMeLoyaltyPointsTableDeleteCallback );

        //initial load, without refresh
        new MyAsyncTaskGetPointTypes().execute(false);

    }

    private class MyAsyncTaskGetPointTypes extends AsyncTask<Boolean, String, Boolean> {
        final BackEndAPI myBackend = BackEndAPI.getInstance(RewardCardHomeActivity.this);
        Boolean isLoggedIn=false;
        long myLoyaltyPointScore =0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected Boolean doInBackground(Boolean... params) {

            // execute must be given exactly one Boolean. The same value is returned so
            // onPostExecute receives it.
            Boolean refresh = params[0];
            System.out.println("rewardSlider in doInBackground of myAsyncTask and refresh is"+  refresh);

                BackEndAPI backEndAPI = BackEndAPI.getInstance(RewardCardHomeActivity.this);
                System.out.println("myTotalPoints is : " );

                if(refresh){
                    //we have chosen to refresh
                    backEndAPI.getLoyaltyPoints();
                }

                // Only a refresh calls getLoyaltyPoints before this read; the initial load with
                // false reads getLoyaltyPointsValue without that call.
                myTotalPoints = backEndAPI.getLoyaltyPointsValue();

                System.out.println("rewardSlider about to get loyaltyPointTypes : " );

                //now get the loyaltyPointsYou Can
                backEndAPI.getLoyaltyPointTypesYouCanGet();
                // getLoyaltyPointTypesYouCanGet runs first, and returnLoyaltyPointTypes then hands
                // back the list that the adapter displays.
                myLoyaltyPoints = backEndAPI.returnLoyaltyPointTypes();
                System.out.println("rewardSlider" + myLoyaltyPoints.size());

                Integer filterCount = myLoyaltyPoints.size();

            return(refresh);
        }

        @Override
        protected void onProgressUpdate(String... progress){
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPostExecute(Boolean refresh) {
            super.onPostExecute(refresh);


            System.out.println("rewardSlider in onPostExecute of myAsyncTask and refresh is"+  refresh);
            progressBar.setVisibility(View.INVISIBLE);
            lblRewardPoints.setText(Integer.toString(myTotalPoints));

            //do the recyclerview adapter here...


            recyclerView = (RecyclerView) findViewById(R.id.rvLoyaltyPointTypes);

            // Every completed task builds a new adapter from the current list and total and
            // attaches it, replacing the previous one rather than updating it.
            adapter = new RVadapter_LoyaltyPointTypes(RewardCardHomeActivity.this, myLoyaltyPoints,myTotalPoints);

            recyclerView.setAdapter(adapter);

            //layout manager
            RecyclerView.LayoutManager layout = new LinearLayoutManager(RewardCardHomeActivity.this);
            recyclerView.setLayoutManager(layout);
            recyclerView.setItemAnimator(new DefaultItemAnimator());


        }

    }

    /**
     * Returns the latest list fetched by the task, or null until a task's doInBackground has run.
     */
    public List<LoyaltyPointTypes> getData() {

        return myLoyaltyPoints;
    }

}
