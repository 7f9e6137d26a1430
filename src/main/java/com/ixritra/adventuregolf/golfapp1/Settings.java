/*
 * Shows account settings: the stored app identifier, the signed-in user's name and email, and
 * buttons to sign in or out, open the privacy policy, report a bug or request account deletion.
 * Login state comes from BackEndAPI on background threads and is copied into the isLoggedIn,
 * username and useremail fields. Runnables posted to the UI thread then read those fields to fill
 * the labels. Account deletion checks the token first, asks for confirmation, and then postRequest
 * sends an asynchronous JSON POST whose outcome displayMessage shows. A successful sign-out runs
 * isLoggedInThen again, so the labels and button caption follow the new state.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Settings extends Activity {

    /**
     * Static, so the three-second guard against repeated delete taps is shared by every instance
     * of this screen. Starting at 0 lets the first tap through unless the device booted less than
     * three seconds earlier.
     */
    private static long mLastClickTime;

    Button btnSignOutSignIn;
    Button btnViewPrivacy;
    Button btnReportBug;
    Button btnDeleteAccount;

    TextView lblVersionID;
    TextView lblUserStatus;

    TextView lblUserName;
    TextView lblUserEmail;

    /**
     * Written by the background threads in the delete handler and in isLoggedInThen, and read on
     * the UI thread when the labels and the sign-in button react.
     */
    Boolean isLoggedIn = false;

    /**
     * Set to empty when the user is signed out, so the name and email labels then show nothing.
     */
    String username = "";
    String useremail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        lblVersionID = (TextView) findViewById(R.id.lblVersionID);

        lblUserStatus = (TextView) findViewById(R.id.lblUserStatus);
        lblUserName = (TextView) findViewById(R.id.lblUserName);
        lblUserEmail = (TextView) findViewById(R.id.lblUserEmail);

        btnSignOutSignIn = (Button) findViewById(R.id.btnSignOutSignIn);

        btnViewPrivacy = (Button) findViewById(R.id.btnPrivacy);

        btnReportBug = (Button) findViewById(R.id.btnReportBug);

        btnDeleteAccount = (Button) findViewById(R.id.btnDeleteAccount);


        // An empty label means "thisAppID" was never stored.
        SharedPreferences mypref = MyCustomApplication.getContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        String appID = mypref.getString("thisAppID", "");

        // The bug report reads this same stored value again and sends it as appVersion.
        lblVersionID.setText(appID);


        btnDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore repeated taps within 3 seconds
                if (SystemClock.elapsedRealtime() - mLastClickTime < 3000){
                    return;
                }
                // The time is recorded before the login check starts, so the window counts from
                // the accepted tap. For example, taps at 10000 and 12500 ms give one check, and a
                // tap at 13001 ms gives a second.
                mLastClickTime = SystemClock.elapsedRealtime();
                System.out.println("Delete Account pressed");

                // The token check runs on a new thread. Each dialog it leads to is posted back
                // with runOnUiThread, because views and dialogs belong to the UI thread.
                new Thread(new Runnable() {
                    public void run() {
                        BackEndAPI backEndAPI = BackEndAPI.getInstance(Settings.this);
                        // Uses the Basic variant of the token check, unlike isLoggedInThen, and
                        // overwrites the shared isLoggedIn field that the sign-in button also
                        // reads.
                        isLoggedIn = backEndAPI.isUserLoggedInWithValidTokenBasic();

                        if (isLoggedIn) {
                            System.out.println("Delete Account : user is logged in ");
                            System.out.println("Delete Account, about to postRequest " + isLoggedIn);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
                                    builder.setTitle("Delete Account");

                                    builder.setMessage("Ah, we will be sorry to see you go. If you delete your account all of your data will be deleted permanently. Any saved golf scores or reward points you have will no longer be available. Please allow 24-48 hours for account deletion.")
                                            .setCancelable(true)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, int id) {
                                                    try {
                                                        // postRequest only enqueues the call, so this
                                                        // returns at once and the result arrives later
                                                        // through displayMessage. An IOException raised here
                                                        // is only logged.
                                                        postRequest();
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                        System.out.println("Delete Account error :"+ e.getMessage());
                                                    }

                                                }
                                            });

                                    builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {}
                                    });

                                    builder.create().show();
                                }
                            });
                        }
                        // Signed-out users get a single non-cancelable notice instead of the
                        // confirmation, and no request is sent.
                        if (!isLoggedIn) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    System.out.println("Delete Account : user is NOT logged in ");
                                    AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
                                    builder.setTitle("Delete Account");

                                    builder.setMessage("You must be signed into your account to delete your account. Please Sign in to your account and check you have an internet connection.")
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, int id) {
                                                }
                                            });
                                    builder.create().show();
                                }
                            });
                        }
                    }
                }).start();


            }
        });


        btnViewPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The page opens inside WebSettings, which receives the address under the theURL
                // extra.
                Intent intent = new Intent(Settings.this, WebSettings.class);
                intent.putExtra("theURL","https://www.iubenda.com/privacy-policy/00000000/full-legal");
                startActivity(intent);


            }
        });

        btnReportBug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Read again at tap time rather than taken from the label, so the report carries
                // the value stored now.
                SharedPreferences sp = MyCustomApplication.getContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                String appID = sp.getString("thisAppID", "");

                String phone = "";
                String operatingSystem = "Android";

                // If reading the Build fields throws, phone stays empty and operatingSystem stays
                // plain Android.
                try {
                    phone = android.os.Build.BRAND + " " + android.os.Build.MODEL+ " ";
                    operatingSystem = "Android: " + android.os.Build.VERSION.RELEASE;
                } catch (Exception e) {

                }
                System.out.println("phone " + phone);
                System.out.println("phone " + operatingSystem);


                // Uri.Builder percent-encodes each query value. For example, brand Foo and model
                // X1 become phoneName=Foo%20X1%20, with the trailing space kept.
                Uri.Builder uriBuilder = new Uri.Builder();
                uriBuilder.scheme("https")
                        .authority("www.golf-feedback.example")
                        .appendPath("feedbackform.html")
                        .appendQueryParameter("appname", "SampleGolf")
                        .appendQueryParameter("phoneName", phone)
                        .appendQueryParameter("operatingSystem", operatingSystem)
                        .appendQueryParameter("appVersion", appID);


                // The finished report address is passed to WebSettings the same way the privacy
                // page is.
                String reportUrl = uriBuilder.build().toString();
                System.out.println("phone " + reportUrl);

                Intent intent = new Intent(Settings.this, WebSettings.class);
                intent.putExtra("theURL", reportUrl);
                startActivity(intent);


            }
        });


        // Fills the user labels and attaches the sign-in/out listener once the background login
        // check finishes.
        isLoggedInThen();

    }


    /**
     * Builds a JSON body holding the app name and the current user's object id, then enqueues a
     * POST with OkHttp so the network call runs off the UI thread. Both callbacks report through
     * displayMessage, which moves to the UI thread. A current user must exist, because getObjectId
     * is called on it directly.
     */
    void postRequest() throws IOException {
        // The system property "deleteAccount.url" can point the request at another server.
        String URL = System.getProperty("deleteAccount.url", "https://account-deletion.example");

        BackEndAPI backEndAPI = BackEndAPI.getInstance(this);



        // For an object id of abc123, the body reads {"appname": "HAG", "userId": "abc123"} spread
        // over four lines.
        String body = "{\n" +
                "    \"appname\": \"HAG\",\n" +
                "    \"userId\": \""+backEndAPI.getCurrentUser().getObjectId()+"\"\n" +
                "}";

        OkHttpClient client = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json");
        // The media type carries no charset, so OkHttp encodes the string as UTF-8 and adds that
        // charset to the content type.
        RequestBody body_req = RequestBody.create(JSON, body);
        Request request = new Request.Builder()
                .url(URL)
                .post(body_req)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The user then sees a failure dialog asking them to check their internet
                // connection.
                call.cancel();
                System.out.println("Delete Account: " + e.toString());
                Boolean isSuccess = false;
                displayMessage(isSuccess, "Error in Account Deletion", "Oops something went wrong... Please check you have an internet connection and try again. If the problem persists please email us.");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // string() reads the whole body and closes it, so the body can be consumed only
                // this once. It is logged before the status is looked at.
                System.out.println("Delete Account: " + response.body().string());
                // Only a 2xx status means the server took the request.
                Boolean isSuccess = response.isSuccessful();
                if (!isSuccess) {
                    displayMessage(isSuccess, "Error in Account Deletion", "Oops something went wrong... Please try again. If the problem persists please email us.");
                    return;
                }
                // Reached only for a 2xx status. Any other status returns early with the error
                // dialog above.
                displayMessage(isSuccess, "Confirmation", "We have successfully received your request to delete your account. We will delete your account in 24-48 hours.");
            }
        });

    }



    /**
     * Can be called from any thread, including OkHttp's callback thread, because it posts the
     * dialog to the UI thread. The dialog cannot be cancelled, and OK only closes it.
     */
    public void displayMessage(Boolean isSuccess, String messageTitle, String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
                builder.setTitle(messageTitle);

                builder.setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) { }
                        });
                builder.create().show();

            }
        });
    }


    /**
     * Checks the token on a new thread and stores the name and email, or clears them when signed
     * out. It then rebinds the sign-in button and updates the labels on the UI thread. After a
     * successful logout it calls itself again, so each sign-out leads to one fresh check that
     * shows the signed-out state.
     */
    public void isLoggedInThen() {
        new Thread(new Runnable() {
            public void run() {
                BackEndAPI backEndAPI = BackEndAPI.getInstance(Settings.this);
                isLoggedIn = backEndAPI.isUserLoggedInWithValidToken();

                if (isLoggedIn) {
                    username = backEndAPI.getUserName();
                    useremail = backEndAPI.getUserEmail();
                }
                if (!isLoggedIn) {
                    username = "";
                    useremail = "";
                }

                // This class attaches the listener only after the check, so until then the button
                // has no listener from here. The listener reads isLoggedIn at tap time, not the
                // value at the moment it was attached.
                btnSignOutSignIn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("button clicked");
                        System.out.println(isLoggedIn);
                        if (!isLoggedIn) {

                            // A tap while signed out opens LoginActivity.
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                        }

                        if (isLoggedIn) {

                            //do logout...
                            new Thread(new Runnable() {
                                public void run() {
                                    BackEndAPI backEndAPI = BackEndAPI.getInstance(getApplicationContext());
                                    // logUserOut runs off the UI thread. Only a true result clears
                                    // the state and reruns the check; a false result leaves the
                                    // screen unchanged.
                                    boolean isLoggedOut = backEndAPI.logUserOut();
                                    System.out.println("Just tried to logout");

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isLoggedOut) {
                                                System.out.println("logout successful");
                                                isLoggedIn = false;
                                                isLoggedInThen();
                                            }
                                        }
                                    });

                                }
                            }).start();

                        }

                    }
                });


                // Views may only be changed on the UI thread, so the labels and caption are set in
                // a posted runnable that reads the fields written above.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (isLoggedIn) {
                            lblUserStatus.setText("You are signed in");
                            lblUserName.setText(username);
                            lblUserEmail.setText(useremail);
                            btnSignOutSignIn.setText("Sign Out");
                        }

                        if (!isLoggedIn) {
                            lblUserStatus.setText("You are signed out");
                            lblUserName.setText(username);
                            lblUserEmail.setText(useremail);

                            btnSignOutSignIn.setText("Sign In");

                        }

                    }
                });
            }
        }).start();
    }


    /**
     * An AsyncTask version of the login check: doInBackground runs checkLogin, and onPostExecute
     * shows the result on the UI thread and binds the sign-out button. Its own isLoggedIn,
     * username and useremail fields shadow the activity's, so it never changes what isLoggedInThen
     * stores.
     */
    private class settingsIsLoggedInAsync extends AsyncTask<String, Integer, String> {
        final BackEndAPI myBackend =  BackEndAPI.getInstance(Settings.this);
        Boolean isLoggedIn = false;

        String username = "";
        String useremail = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            System.out.println("in preExecute");
        }

        @Override
        protected String doInBackground(String... params) {

                checkLogin();

            // This text becomes the result argument of onPostExecute, which only passes it on to
            // the superclass.
            return "All Done!";
        }


        protected void checkLogin() {
            System.out.println("checkLogin()");
            BackEndAPI backEndAPI = BackEndAPI.getInstance(Settings.this);
            isLoggedIn = backEndAPI.isUserLoggedInWithValidToken();

            if (isLoggedIn) {
                username = backEndAPI.getUserName();
                useremail = backEndAPI.getUserEmail();

                btnSignOutSignIn.setText("Whoa - you are signed in!!");
            }
            if (!isLoggedIn) {
                username = "";
                useremail = "";

                btnSignOutSignIn.setText("Whoa - you are signed out!!");
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("checkLogin()postExecute");
            if (isLoggedIn) {

                lblUserStatus.setText("You are signed in");
                lblUserName.setText(username);
                lblUserEmail.setText(useremail);
                btnSignOutSignIn.setText("Sign Out");
            }

            if (!isLoggedIn) {

                lblUserStatus.setText("You are signed out");
                lblUserName.setText(username);
                lblUserEmail.setText(useremail);

                btnSignOutSignIn.setText("Sign In");

            }


            // This listener acts only on signed-in taps; a tap while signed out does nothing.
            btnSignOutSignIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("button clicked");
                    System.out.println(isLoggedIn);

                    if (isLoggedIn) {

                        //do logout...
                        new Thread(new Runnable() {
                            public void run() {
                                BackEndAPI backEndAPI = BackEndAPI.getInstance(getApplicationContext());
                                boolean isLoggedOut = backEndAPI.logUserOut();
                                System.out.println("Just tried to logout");

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isLoggedOut) {
                                            System.out.println("logout successful");
                                            isLoggedIn = true;
                                            checkLogin();
                                        }
                                    }
                                });

                            }
                        }).start();

                    }

                }
            });

            }

        }

}
