/*
 * Shows dialogs titled with GLOBAL.applicationName in the given Context. showActionableAlert logs
 * the user out, both in GLOBAL and in the database, before showing its dialog. Exceptions while
 * building or showing a dialog are caught, so a failed dialog never reaches the caller.
 */
package com.eltevo.wellbeingplus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

public class AlertMessage {

	AlertDialog.Builder alertbox = null;
	Context context;

	public AlertMessage(Context cont) {
		context = cont;
	}

	/**
	 * The token is cleared and the logout is saved before the dialog is built, so the user is
	 * logged out even if the dialog fails to show.
	 */
	void showActionableAlert(String message){
		GLOBAL.userToken = "";
		GLOBAL.isLoggedOut = true;

		Database myDB = new Database(context);
		//===========================================================================================================
		long user_id = myDB.getUserIDByUserName(GLOBAL.userName);
		// Saves logout status 1 for the id found by GLOBAL.userName, then closes the cursor and
		// the database before any UI work.
		myDB.updateLogoutStatus(1, user_id);
		//===========================================================================================================
		myDB.closeCursor();
		myDB.closeDatabase();
		try {
			// A local builder, so the alertbox field is left unchanged here.
			AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
			alertbox.setTitle(GLOBAL.applicationName);
			alertbox.setMessage(message);

			alertbox.setNeutralButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {

					Intent i = new Intent(context.getApplicationContext(), SplashActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //required when starting from the application context
					context.getApplicationContext().startActivity(i);

				}
			}).show();
		}
		catch (Exception e) {
			Log.d("SSSSSSSSSSSSSSS ", e.getLocalizedMessage());
		}
	}
	
	void showActionableThreadAlert(String message){
		String strPositiveLabel = "Yes, Resolve";
		// The positive label is set once here, from the thread mode at the time the dialog opens.
		if(GLOBAL.THREAD_MODE == GLOBAL.THREAD_MODE_RESOLVED) strPositiveLabel = "Yes, Un-resolve";
		
		try {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
		alertbox.setTitle(GLOBAL.applicationName);
		alertbox.setMessage(message);
		
		// Cancel only closes the dialog.
		alertbox.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {				
			}			
		});

		alertbox.setPositiveButton(strPositiveLabel,new DialogInterface.OnClickListener() {			
		public void onClick(DialogInterface arg0, int arg1) {
			// Uses the given Context directly, unlike showActionableAlert, which starts from the
			// application context with FLAG_ACTIVITY_NEW_TASK.
			context.startActivity(new Intent(context, SplashActivity.class));
			}			
		});

		alertbox.show();
		}catch (Exception e) { }
	}

	public void showAlert(String strMess) {

		try {
			// Stored in the field, so each call replaces the builder kept from the previous alert.
			alertbox = new AlertDialog.Builder(context);
			alertbox.setTitle(GLOBAL.applicationName);
			alertbox.setMessage(strMess);

			alertbox.setNeutralButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {

				}
			}).show();
		}
		catch (Exception e) { }
	}
}
