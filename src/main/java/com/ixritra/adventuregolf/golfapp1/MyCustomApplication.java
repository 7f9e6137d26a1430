/*
 * Application subclass that runs once at process start to initialise the Backendless client and
 * OneSignal push messaging, and keeps a static reference to itself for code without a Context. Its
 * opened-notification handler turns a tapped OneSignal notification into a PushNotification
 * activity, copying the title, body, big picture and two optional additional-data values into
 * intent extras.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.backendless.Backendless;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class MyCustomApplication extends Application {
	
	private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    /**
     * Assigned in onCreate, so getContext returns null until the Application object has been
     * created.
     */
    private static MyCustomApplication mContext;

    @Override
    public void onCreate()
    {
        super.onCreate();
        mContext = this;
 		// Backendless has to be initialised before any other Backendless call in the app, which is
 		// why it happens here at process start.
 		Backendless.initApp( this, "YOUR_BACKENDLESS_APP_ID", "YOUR_BACKENDLESS_API_KEY" );
System.out.println("myapp initialising backendless");

 		// OneSignal Initialization
         OneSignal.initWithContext(this);
         OneSignal.setAppId(ONESIGNAL_APP_ID);
         
         OneSignal.setNotificationOpenedHandler(new OneSignal.OSNotificationOpenedHandler() {
             @Override
             public void notificationOpened(@NonNull OSNotificationOpenedResult result) {
                 System.out.println("OneSignal - notification opened");
                 result.getAction().getActionId();
                 OSNotificationAction.ActionType type = result.getAction().getType();
                 System.out.println("OneSignal - notification opened" + type.toString());

                 // Opening the notification shows it in the PushNotification activity
                 if(type == OSNotificationAction.ActionType.Opened)
                 {
                     System.out.println("OneSignal - I was opened;" );

                 	String title = result.getNotification().getTitle();
                    System.out.println("OneSignal " + title);
                    String message = result.getNotification().getBody();

                     JSONObject additionalData  = result.getNotification().getAdditionalData();
                     String messageDate ="";
                     String messageID ="";

                     // Both keys default to empty strings, so the activity receives non-null
                     // extras for them even when the payload has no additional data.
                     if(additionalData !=null)
                     {

                         messageDate = additionalData.optString("minigolfapp_message_date", "");
                         messageID = additionalData.optString("minigolfapp_message_id", "");

                     }
                     String bigPicture  = result.getNotification().getBigPicture();


                     Intent intent = new Intent(getApplicationContext(), PushNotification.class);
                 	// NEW_TASK is required to start an activity from an Application context, and
                 	// CLEAR_TASK drops any existing back stack so PushNotification opens as the
                 	// only activity in the task.
                 	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                 	intent.putExtra("title", title);
                 	intent.putExtra("message", message);
     				intent.putExtra("messageDate", messageDate);
     				intent.putExtra("messageID", messageID);
     				intent.putExtra("bigPicture",bigPicture);
                 	getApplicationContext().startActivity(intent);
                 	
                 	
                 }
             }
         });
         
         // Asks the user for notification permission through OneSignal's prompt.
         OneSignal.promptForPushNotifications();
         
    }

    public static MyCustomApplication getContext(){
        return mContext;
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onConfigurationChanged(Configuration conf)
    {
        super.onConfigurationChanged(conf);
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
    }
}
