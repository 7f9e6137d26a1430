package com.ixritra.adventuregolf.golfapp1;

import android.content.Context;

import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

/**
 * Handles each remote notification as it arrives. It changes nothing before letting OneSignal
 * display it.
 */
public class MyOneSignalNotificationExtenderClass implements OneSignal.OSRemoteNotificationReceivedHandler {

	  @Override
	  public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent) {
	      // Complete with the unchanged notification so it is displayed as received.
	      notificationReceivedEvent.complete(notificationReceivedEvent.getNotification());
	  }
}
