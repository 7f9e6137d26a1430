package com.ixritra.adventuregolf.golfapp1;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Details of one history row of the loyalty card: the summary ("Summary" true, "TotalPoints") or
 * the LoyaltyPoints passed as "MyLoyaltyPoint".
 */
public class LoyaltyInfo extends Activity {

	TextView lblDescription;
	TextView lblPoints;
	TextView lblType;
	TextView lblExpiry;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loyalty_info);

		lblDescription = (TextView) findViewById(R.id.lblLoyaltyInfoDescription);
		lblPoints = (TextView) findViewById(R.id.lblLoyaltyInfoPoints);
		lblType = (TextView) findViewById(R.id.lblLoyaltyInfoType);
		lblExpiry = (TextView) findViewById(R.id.lblLoyaltyInfoExpiry);

		Bundle extras = getIntent().getExtras();

		if (extras.getBoolean("Summary")) {
			lblDescription.setText("Points to spend today");
			lblPoints.setText(String.valueOf(extras.getInt("TotalPoints")));
			return;
		}

		LoyaltyPoints myLoyaltyPoint = (LoyaltyPoints) extras.getSerializable("MyLoyaltyPoint");
		lblDescription.setText(myLoyaltyPoint.getDescription());
		lblPoints.setText(String.valueOf(myLoyaltyPoint.getLoyaltyPointValue()));
		lblType.setText(myLoyaltyPoint.getLoyaltyPointType());

		String expiryType = myLoyaltyPoint.getExpiryType();
		if ("NONE".equals(expiryType)) {
			lblExpiry.setText("No Expiry");
		}
		if ("DATE".equals(expiryType)) {
			lblExpiry.setText("Expires " + android.text.format.DateFormat.getMediumDateFormat(this).format(myLoyaltyPoint.getExpiryDate()));
		}
		if ("DURATION".equals(expiryType)) {
			long daysLeft = BackEndAPI.getInstance(this).daysRemainingInReward(myLoyaltyPoint);
			lblExpiry.setText(daysLeft >= 0 ? daysLeft + " days left" : "EXPIRED");
		}
	}
}
