/*
 * Shows a push notification's title, message, date and optional picture, all passed as intent
 * extras. onCreate fills the text views straight from the extras. When a picture URL is given, it
 * starts MyAsyncTaskBitmapHelper, which fetches the image with getBitmapFromURL on a background
 * thread and sets it on the attachment button back on the UI thread. The Up arrow closes the
 * screen.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PushNotification extends Activity {

    TextView txtMessage;
    TextView txtTitle;
    TextView txtDate;
    ImageButton imgAttachment;

    /**
     * Hold the message and title read from the extras; they stay empty when those keys are absent.
     */
    String pushMessage = "";
    String pushTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_notification);

        txtMessage = (TextView)findViewById(R.id.txtMessage);
        txtTitle = (TextView)findViewById(R.id.txtTitle);
        txtDate = (TextView)findViewById(R.id.txtDate);
        imgAttachment = (ImageButton)findViewById(R.id.imageAttachment);

        //first we get the extras from the launching intent
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("message")) {
                pushMessage = bundle.getString("message");
                txtMessage.setText(pushMessage);
            }
            if (bundle.containsKey("title")) {
                pushTitle = bundle.getString("title");
                txtTitle.setText(pushTitle);
            }
            String notificationMessageDate = "";
            if (bundle.containsKey("messageDate")) {
                System.out.println("messages - in pushNotifiation.java trying to get the date");
                System.out.println(bundle.getString("messageDate"));
                 notificationMessageDate = bundle.getString("messageDate");
            }
            // Hides the date view when the extra is missing or empty, so no blank line is left in
            // the layout.
            if (TextUtils.isEmpty(notificationMessageDate)) {
                txtDate.setVisibility(View.GONE);
            } else {
                txtDate.setText(notificationMessageDate);
            }

            // The attachment button is hidden only when the key is present with an empty value;
            // with no key at all it keeps its layout state.
            if (bundle.containsKey("bigPicture")) {
                String imageUrl = bundle.getString("bigPicture");
                if (!TextUtils.isEmpty(imageUrl)){
                    System.out.println("messages - imagefound + " + imageUrl);
                    // The download runs inside the task because network access on the main thread
                    // throws NetworkOnMainThreadException.
                    new PushNotification.MyAsyncTaskBitmapHelper().execute(imageUrl);
                } else {
                    System.out.println("messages - no image");
                    imgAttachment.setVisibility(View.GONE);
                }
            }
        }


        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        System.out.print("in onOptionsItemSelected");
        // Every item returns true, marking the click as handled, but only Up does anything.
        if (id == android.R.id.home) {
            this.finish();
        }
        return true;
    }


    ////////////////////////////////////////////////////////////////////////////////////////////
    //LOADING BITMAPS IN THE BACKGROUND ////////////////////////////////////////////////////////
    //DOWNLOADS THE ATTACHED IMAGE OFF THE UI THREAD, THEN SHOWS IT IN THE ATTACHMENT BUTTON
    private class MyAsyncTaskBitmapHelper extends AsyncTask<String, String, String> {
        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on
         * the UI thread.
         */
        Bitmap myPushImageBitMap;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            String URLtoGetBMFrom = null;
            // Any exception, including a missing parameter, is printed and leaves the bitmap null.
            try {
                URLtoGetBMFrom = params[0];
                myPushImageBitMap = getBitmapFromURL(URLtoGetBMFrom);
            } catch (Exception e) {
                System.out.println(e.toString());
            }
            return "All Done!";
        }
        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A failed download leaves the bitmap null, which clears the button's image.
            imgAttachment.setImageBitmap(myPushImageBitMap);
        }
    }
    /**
     * Opens an HTTP connection to src, decodes the response body as an image, then closes the
     * stream and the connection. It returns null on an I/O error, and BitmapFactory also returns
     * null when the data is not a decodable image.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            // Log exception
            e.printStackTrace();
            return null;
        }
    }


}
