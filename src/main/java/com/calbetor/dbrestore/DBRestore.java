package com.calbetor.dbrestore;

import android.util.Log;

import java.io.File;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class DBRestore extends CordovaPlugin {

	private final static String TAG = DBRestore.class.getSimpleName();

	// Flag for debugging.
	private final boolean DEBUG = true;


	private String CURRENT_METHOD = "";
	private final String CHECK_RESTORE = "checkDatabase";	// Check if can restore database
	private final String CHECK_DB = "checkDB";				/* Check if database exists on path */

	CallbackContext callbackContext = null;	/* Callback for the service connection */

	public DBRestore() {

	}

	/**
	 * <p>
	 * 	Executes the request and reports the result through the callback.
	 * </p>
	 *
	 * @param action				The action to execute.
	 * @param args				    JSONArry of arguments for the plugin.
	 * @param callbackContext		The callback context used when calling back into JavaScript.
	 * @return					    Always false; the result is sent through the callback.
	 * @throws JSONException        if the JSOn is not correct format.
	 */
	@Override
	public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
		// The context is kept in a field, so a later call replaces it.
		this.callbackContext = callbackContext;

		if (DEBUG) {
			Log.d(TAG, "execute(" + action + ", " + args + ", " + callbackContext + ")");
		}

		// Index 0 is the sub-method and index 1 the backup file name; a missing entry throws
		// JSONException before any callback is sent.
		CURRENT_METHOD = args.getString(0);
		String databaseName = args.getString(1);

		PluginResult result = new PluginResult(PluginResult.Status.NO_RESULT);
		result.setKeepCallback(true);

		// Both the action and the sub-method must match, otherwise the call is answered with an
		// error.
		if (action.equals(CHECK_RESTORE) && CURRENT_METHOD.equals(CHECK_DB)) {
			File file;
			String dbFullPath;
			final String dbPath = databaseName;
			// Backups are looked for in a "Listaso_Backup" folder under the app's external files
			// directory.
			final String dbLocation = cordova.getActivity().getExternalFilesDir("").getAbsolutePath() +"/Listaso_Backup/";
			dbFullPath = "//"+dbPath;
			// File joins the child onto dbLocation and collapses the repeated separators, so
			// "//a.db" resolves to dbLocation + "a.db".
			file = new File(dbLocation, dbFullPath);

			// Report whether the backup file exists
			if (file.exists()) {
				callbackContext.success();
			}
			else{
				callbackContext.error("Database doesn't exists ");
			}
		}
		else {
			callbackContext.error("Action is not matched");
		}

		// The outcome has already been sent through callbackContext above.
		return false;
	}
}
