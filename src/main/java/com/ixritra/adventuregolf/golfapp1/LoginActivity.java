package com.ixritra.adventuregolf.golfapp1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

/**
 * Login with email and password. BackEndAPI.logUserIn runs in the background; "SUCCESS" closes
 * this screen signed in, anything else is shown to the user. Sign-up opens the web sign-up page.
 */
public class LoginActivity extends Activity {

	EditText txtEmail;
	EditText txtPassword;
	Button btnLogin;
	ProgressBar progressLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		txtEmail = (EditText) findViewById(R.id.txtLoginEmail);
		txtPassword = (EditText) findViewById(R.id.txtLoginPassword);
		btnLogin = (Button) findViewById(R.id.btnLogin);
		progressLogin = (ProgressBar) findViewById(R.id.progressLogin);
	}

	public void btnLoginClicked(View view) {
		new MyAsyncTaskLogin().execute(txtEmail.getText().toString(), txtPassword.getText().toString());
	}

	public void btnSignUpClicked(View view) {
		Intent intent = new Intent(this, BackendWebSignupActivity.class);
		startActivity(intent);
	}

	private class MyAsyncTaskLogin extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressLogin.setVisibility(View.VISIBLE);
			btnLogin.setEnabled(false);
		}

		@Override
		protected String doInBackground(String... params) {
			return BackEndAPI.getInstance(LoginActivity.this).logUserIn(params[0], params[1]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressLogin.setVisibility(View.INVISIBLE);
			btnLogin.setEnabled(true);

			if (result.equals("SUCCESS")) {
				// a new login means the points held from an earlier user are stale
				BackEndAPI.getInstance(LoginActivity.this).setNeedsUpdating();
				finish();
				return;
			}

			String message = result;
			if (result.equals("FALSE")) {
				message = "Please enter your email and password";
			}
			new AlertDialog.Builder(LoginActivity.this)
					.setTitle("Login")
					.setMessage(message)
					.setPositiveButton("OK", null)
					.show();
		}
	}
}
