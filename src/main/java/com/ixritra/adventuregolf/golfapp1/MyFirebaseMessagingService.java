/*
 * Firebase messaging service whose message-received and deleted-messages callbacks have empty
 * bodies, so nothing runs for either event.
 */
package com.ixritra.adventuregolf.golfapp1;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	@Override
	public void onMessageReceived(RemoteMessage message) {
	}

	@Override
	public void onDeletedMessages() {
	}
	

}
