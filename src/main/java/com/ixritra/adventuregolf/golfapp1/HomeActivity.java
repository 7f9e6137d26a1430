/*
 * Home screen of the app. The rules, selfie, settings and notifications buttons open their screens
 * directly. Tee off, player rounds and my golf first run MyAsyncTask, which checks the login off
 * the main thread and then opens the chosen screen or a login prompt. On creation the activity
 * stores the build's version name in the MyPref shared preferences under thisAppID, shows it in
 * lblVersion and prints the memory class to standard output. Each handler that starts MyAsyncTask
 * first looks up the progress bar the task uses.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Debug;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

public class HomeActivity extends Activity {
    TextView lblVersion;
    TextView myRewards;
    Button btnMyGolf;
    Button btnPlayerRounds;
    Button btnRulesOfPlay;
    Button btnTeeOff;
    ImageButton btnSelfie;
    ProgressBar myConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
//region Links etc
        btnMyGolf = (Button) findViewById(R.id.btnMyGolf);
        btnTeeOff = (Button) findViewById(R.id.btnTeeOff);
        btnRulesOfPlay = (Button) findViewById(R.id.btnRulesOfPlay);
        btnPlayerRounds = (Button) findViewById(R.id.btnPlayerRounds);
        btnSelfie = (ImageButton) findViewById(R.id.btnSelfie);
        lblVersion = (TextView) findViewById(R.id.lblVersion);

//endregion

        SharedPreferences sharedPref = MyCustomApplication.getContext().getSharedPreferences(
                "MyPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        // Stays null if reading the version name throws, in which case null is stored and shown.
        String thisAppID = null;
        try{
            thisAppID = BuildConfig.VERSION_NAME;
        } catch (Exception exc) {
        }
        editor.putString("thisAppID", thisAppID);
        // commit writes the value synchronously before onCreate goes on.
        editor.commit();

        lblVersion.setText(thisAppID);
        ActivityManager am = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));
        // getMemoryClass gives the per-app heap limit in megabytes; here it is only printed.
        String sMemoryClass = "memoryClass:" + Integer.toString(am.getMemoryClass()) + " MB";
        System.out.println(sMemoryClass);
        Debug.MemoryInfo memInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memInfo);
        // The Debug.MemoryInfo totals are in kilobytes, so dividing by 1024.0 gives megabytes with
        // two decimals: 20480 kB formats as 20.00 MB.
        String msg = String.format(
                "App Memory: Pss=%.2f MB\nPrivate=%.2f MB\nShared=%.2f MB",
                memInfo.getTotalPss() / 1024.0,
                memInfo.getTotalPrivateDirty() / 1024.0,
                memInfo.getTotalSharedDirty() / 1024.0);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.AppSettings) {
            showSettings();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    public void showSettings(){
        Intent intent = new Intent(this, Settings.class);
        startActivity(intent);
    }
//----------TeeOff---------------------------------------------------------------------------------
    public void teeOff(View v){
        // myConnection must be set before the task runs, since onPreExecute shows it and
        // onPostExecute hides it.
        myConnection = (ProgressBar) findViewById(R.id.progressConnection);


        // The string is the destination key, which doInBackground hands back unchanged to
        // onPostExecute.
        new MyAsyncTask().execute("PlayGolf");

    }
//----------Player Rounds--------------------------------------------------------------------------
    public void playerRounds(View v){
        myConnection = (ProgressBar) findViewById(R.id.progressConnection);

        new MyAsyncTask().execute("PlayerRounds");
    }
//----------Rules----------------------------------------------------------------------------------
    public void btnRules(View v){
        myConnection = (ProgressBar) findViewById(R.id.progressConnection);

        Intent intent = new Intent(this, RulesAndScoresController.class);
        startActivity(intent);
    }

    //----------Selfie---------------------------------------------------------------------------------
    public void takeSelfie(View v){
        Intent intent = new Intent(this, PhotoViewController.class);
        startActivity(intent);
    }
//----------Settings---------------------------------------------------------------------------------
    public void btnSettings(View v){
        Intent intent = new Intent(this, Settings.class);
        startActivity(intent);
    }
//----------MYnOTIFICATIONS---------------------------------------------------------------------------------
    public void btnMyNotifications(View v){
        myConnection = (ProgressBar) findViewById(R.id.progressConnection);
        Intent intent = new Intent(this, NotificationListActivity.class);
        startActivity(intent);
    }


//----------MY Golf------------------------------------------------------------------------------
    public void btnMyGolf(View v){
        myRewards = (TextView) findViewById(R.id.txtMyRewards);
        myConnection = (ProgressBar) findViewById(R.id.progressConnection);
        // Opens MyAccountActivity once the task finds a valid login.
        new MyAsyncTask().execute("GolfLoyalty");
    }

    //checks the login in the background, then opens the destination or asks to log in
    private class MyAsyncTask extends AsyncTask<String, Integer, String>{
        final BackEndAPI myBackend = BackEndAPI.getInstance(HomeActivity.this);
        /**
         * Written by doInBackground on the background thread and read in onPostExecute, which runs
         * after it on the main thread.
         */
        Boolean isLoggedIn = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            myConnection.setVisibility(View.VISIBLE);
        //make main actions unclickable till operaiton is complete
            btnTeeOff.setEnabled(false);
            // The buttons stay disabled until onPostExecute, so a second tap cannot start another
            // task meanwhile.
            btnPlayerRounds.setEnabled(false);
            btnRulesOfPlay.setEnabled(false);
            btnMyGolf.setEnabled(false);
        }

        @Override
        protected String doInBackground(String... strings) {

            String destination = strings[0];
            // The login and token check runs here, off the main thread; only the key goes back as
            // the result.
            isLoggedIn = BackEndAPI.getInstance(HomeActivity.this).isUserLoggedInWithValidToken();
            System.out.println("AM I Logged in");
            System.out.println(isLoggedIn);


            return destination;
        }

        @Override
        protected void onProgressUpdate(Integer... integers) {
            super.onProgressUpdate(integers);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The buttons come back whatever the outcome, before the destination or the login
            // prompt is shown.
            myConnection.setVisibility(View.INVISIBLE);
            //re enable
            btnTeeOff.setEnabled(true);
            btnPlayerRounds.setEnabled(true);
            btnRulesOfPlay.setEnabled(true);
            btnMyGolf.setEnabled(true);
            if(isLoggedIn==true) {
                // Each key that matches opens its screen; a key matching none of them opens
                // nothing.
                if (result == "GolfLoyalty") {
                    Intent intent = new Intent(HomeActivity.this, MyAccountActivity.class);
                    startActivity(intent);
                }
                if (result == "PlayGolf") {
                    Intent intent = new Intent(HomeActivity.this, CourseselectorActivity.class);
                    startActivity(intent);
                }
                if (result == "PlayerRounds") {
                    Intent intent = new Intent(HomeActivity.this, PlayerListRounds.class);
                    startActivity(intent);
                }
                if (result == "MyNotifications") {
                    Intent intent = new Intent(HomeActivity.this, NotificationListActivity.class);
                    startActivity(intent);
                }
            }

            // When not logged in, the player is offered the login screen whatever the destination,
            // and No thanks leaves them on the home screen.
            if(isLoggedIn==false) {
                //CALL GOES TO LOGIN
                AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);

                builder.setTitle("Please login to continue");
                builder.setMessage("Please login or sign-up. Registration is free! Registration is required so you can start earning loyalty points");
                builder.setPositiveButton("login", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                });
                builder.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();

                System.out.println("destination" +result);
                System.out.println("destination" + result);
            }
        }
    }

}
