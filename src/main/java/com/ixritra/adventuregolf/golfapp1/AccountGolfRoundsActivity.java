package com.ixritra.adventuregolf.golfapp1;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lists the signed-in user's golf rounds from the backend. Loading runs in an AsyncTask; a tap on
 * a round opens RoundInfoActivity (see RVAdapter_AccountGolfRounds).
 */
public class AccountGolfRoundsActivity extends Activity {

    private RecyclerView recyclerView;
    private RVAdapter_AccountGolfRounds adapter;
    private List<GolfRounds> myGolfRounds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_golf_rounds);

        MyAsyncTaskGetGolfRounds myAsyncTaskGetGolfRounds = new MyAsyncTaskGetGolfRounds();
        myAsyncTaskGetGolfRounds.execute();
    }

    private class MyAsyncTaskGetGolfRounds extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            BackEndAPI myBackend = BackEndAPI.getInstance(AccountGolfRoundsActivity.this);
            myBackend.getGolfRounds();
            myGolfRounds = myBackend.returnGolfRounds();
            return "All Done!";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            recyclerView = (RecyclerView) findViewById(R.id.rvAccountGolfRounds);
            adapter = new RVAdapter_AccountGolfRounds(AccountGolfRoundsActivity.this, myGolfRounds);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(AccountGolfRoundsActivity.this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }
}
