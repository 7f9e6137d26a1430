/*
 * Lists the user's messages. onCreate shows a progress bar and starts a background task that asks
 * the BackEndAPI singleton to load messages, then takes the resulting list into myMessages. On
 * completion the task hides the progress bar and builds the RecyclerView with an
 * RVadapter_Messages over that list.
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

import java.util.List;

public class NotificationListActivity extends Activity {

	private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private RVadapter_Messages adapter;
    /**
     * Filled by the background task and read by onPostExecute and getData; null until the task has
     * finished.
     */
    private List<Messages> myMessages;
    private int myTotalPoints;
    
    private TextView lblRewardPoints;
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_notification_list);
		
		//initialize progressBar
		progressBar = (ProgressBar) findViewById(R.id.progressBarGetAvailableRewards);
		progressBar.setVisibility(View.VISIBLE);
		
		MyAsyncTaskGetPointTypes myAsyncTaskGetPointTypes = new MyAsyncTaskGetPointTypes();
		// The refresh flag is only logged and returned by the task; nothing in this class behaves
		// differently on it.
		Boolean refresh = false;
		myAsyncTaskGetPointTypes.execute(refresh);

	}
	
	/**
	 * Returns the shared field itself, so it is null before loading completes.
	 */
	public List<Messages> getData(){
		
		return myMessages;
		
		
	}




	private class MyAsyncTaskGetPointTypes extends AsyncTask<Boolean, String, Boolean> {

		
		final BackEndAPI myBackend = BackEndAPI.getInstance(NotificationListActivity.this);
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();		
		}

		@Override
		protected Boolean doInBackground(Boolean... params) {

			Boolean refresh = params[0];
			System.out.println("Messages in doInBackground of myAsyncTask and refresh is"  + refresh);
				
			BackEndAPI myBackend = BackEndAPI
					.getInstance(NotificationListActivity.this);

				System.out.println("Messages - about to get them : ");

				// getMessages performs the fetch, and returnMessages is called afterwards to
				// collect the list that fetch produced.
				myBackend.getMessages();

			
				 myMessages =  myBackend.returnMessages();
				 
				 System.out.println("Messages - size is" + myMessages.size());

				 Integer myRows = myMessages.size();

			return refresh;
		}

		@Override
		protected void onProgressUpdate(String... progress) {
			super.onProgressUpdate(progress);
		}

		@Override
		protected void onPostExecute(Boolean result) {

			super.onPostExecute(result);

			progressBar.setVisibility(View.INVISIBLE);
			
			// The RecyclerView is wired up only here, after the data exists, so the adapter is
			// built once with the loaded list.
			recyclerView = (RecyclerView) findViewById(R.id.rvLoyaltyPointTypes);
			
			adapter = new RVadapter_Messages(NotificationListActivity.this, myMessages, 0);
	        recyclerView.setAdapter(adapter);
	        recyclerView.setLayoutManager(new LinearLayoutManager(NotificationListActivity.this));
	        recyclerView.setItemAnimator(new DefaultItemAnimator());

		}
	}
}
