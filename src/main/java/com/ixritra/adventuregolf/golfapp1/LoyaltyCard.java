package com.ixritra.adventuregolf.golfapp1;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The reward card to show at the pay desk: the user's name and card id (their objectId, which
 * LoyaltyPoints.LoyaltyCardID holds), then the points history.
 */
public class LoyaltyCard extends Activity {

	TextView lblCardName;
	TextView lblCardID;
	ProgressBar progressBarCard;
	RecyclerView recyclerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loyalty_card);

		lblCardName = (TextView) findViewById(R.id.lblLoyaltyCardName);
		lblCardID = (TextView) findViewById(R.id.lblLoyaltyCardID);
		progressBarCard = (ProgressBar) findViewById(R.id.progressBarLoyaltyCard);
		recyclerView = (RecyclerView) findViewById(R.id.rvLoyaltyPoints);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		new MyAsyncTaskGetHistory().execute();
	}

	private class MyAsyncTaskGetHistory extends AsyncTask<String, String, List<LoyaltyPoints>> {
		final BackEndAPI myBackend = BackEndAPI.getInstance(LoyaltyCard.this);
		String myName = "";
		String myCardID = "";

		@Override
		protected List<LoyaltyPoints> doInBackground(String... params) {
			myName = myBackend.getUserName();
			myCardID = myBackend.getUserId();
			myBackend.getLoyaltyPoints();
			return myBackend.returnLoyaltyPoints();
		}

		@Override
		protected void onPostExecute(List<LoyaltyPoints> history) {
			super.onPostExecute(history);
			progressBarCard.setVisibility(View.INVISIBLE);
			lblCardName.setText(myName);
			lblCardID.setText(myCardID);
			recyclerView.setAdapter(new RVadapter_LoyaltyPoints(LoyaltyCard.this, history));
		}
	}
}
