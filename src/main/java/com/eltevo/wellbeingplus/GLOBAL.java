/*
 * Static state that every screen reads and writes: display sizes, user and session fields, server
 * base addresses, parsed feeds, and the current selection among trackers, focus areas, actions and
 * threads. Nothing here is per-instance, so values persist across screens and, in tests, across
 * test methods unless reset. The HTTP helpers return nothing; each call overwrites strJSONMessage
 * with the body or a failure marker, so callers read it straight after the call. The date helpers
 * build the current week and split a chosen date for display.
 */
package com.eltevo.wellbeingplus;

import android.database.Cursor;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

/**
 * State shared by every screen, the server addresses and the HTTP helpers the tasks call.
 */
public class GLOBAL {

	// Screen and text sizes
	static int screenWidth = 480;
	static int screenHeight = 800;
	static int normalTextSize = 18;
	static int subTitleSize = 22;
	static int mainTitleSize = 26;
	static int spaceHeight = 20;

	static String applicationName = "Wellbeing Plus";
	static String netconnErrorMessage = "No network connection. Please connect and try again.";
	static String tokenExpireMessage = "Your session has expired. Please sign in again.";

	// Modes
	static final int THREAD_MODE_OPEN = 1;
	static final int THREAD_MODE_RESOLVED = 2;
	/**
	 * The current thread filter, one of the two THREAD_MODE constants; it starts on open threads.
	 */
	static int THREAD_MODE = THREAD_MODE_OPEN;
	static final int THREAD_EDIT_MODE_OFF = 0;
	static final int THREAD_EDIT_MODE_ON = 1;
	static int THREAD_EDIT_MODE = THREAD_EDIT_MODE_OFF;

	static final int screenMyHome = 1;
	static final int screenTrackerview = 2;
	static final int screenTrackerUpdate = 3;
	static final int screenAllThreads = 4;
	static final int screenThreadPost = 5;
	static final int screenSettings = 6;
	/**
	 * Both start at 0, which none of the screen constants above uses.
	 */
	static int screenBackFrom = 0;
	static int screenBackTo = 0;

	static final int DEFAULT_REWARDS = 1;
	static final int DEFAULT_INSPIRATION = 2;
	static int IS_DEFAULT_REWARD_OR_INSPIRATION = DEFAULT_REWARDS;
	static final int OPTION_IMAGE_INSPIRATION = 2;
	static int OPTION_IMAGE_LOAD = 0;
	static int OPTION_TRACKER_FOCUS_ACTIONS = 1;

	// User
	static String userName = "";
	static String userPassword = "";
	static String userToken = "";
	static boolean isUserLoggedIn = false;
	static boolean isLoggedOut = false;
	static String deviceRegistrationID = "";

	// Server addresses: the provider list comes from a setting, the rest from the chosen provider
	static String ServiceProviderURL = System.getProperty("wellbeingplus.serviceProviderURL",
			"http://127.0.0.1:8089");
	/**
	 * Empty at start; InspirtationFeedHandler prefixes HWYImageBaseURL to every ImageString, so it
	 * must be set before that feed is parsed.
	 */
	static String HWYBaseURL = "";
	static String HWYImageBaseURL = "";
	static String SERVER_TYPE_UAT_PROD_DEV = "PROD";

	// Lists
	static ArrayList<Database.DBServiceProvider> arrServiceProviders = new ArrayList<Database.DBServiceProvider>();
	static ArrayList<Database.DBServiceProvider> arrServiceProviderFullDetails = new ArrayList<Database.DBServiceProvider>();
	/**
	 * Starts as seven "0" strings, so reading any position from 0 to 6 finds a value before
	 * rewards are loaded.
	 */
	static ArrayList<String> arrRewards = new ArrayList<String>(Arrays.asList("0", "0", "0", "0", "0", "0", "0"));
	/**
	 * Filled by returnWeekDates and empty until it runs; arrWeekDays is filled in step, so equal
	 * indexes name the same day.
	 */
	static ArrayList<String> arrWeekDates = new ArrayList<String>();
	static ArrayList<String> arrWeekDays = new ArrayList<String>();

	// Feeds
	static RewardsFeedHandler objRewardsHandler = new RewardsFeedHandler();
	static InspirtationFeedHandler objInspirationHandler = new InspirtationFeedHandler();
	static TrackerFeedHandler objTrackerHandler = new TrackerFeedHandler();
	static TrackerGoalFeedHandler objTrackerGoalHandler = new TrackerGoalFeedHandler();
	static FocusAreaFeedHandler objFocusAreaHandler = new FocusAreaFeedHandler();
	static AHCThreadListFeedHandler objAHCThreadListHandler = new AHCThreadListFeedHandler();
	static ServiceProviderFeed serviceProviderFeed = new ServiceProviderFeed();

	static Cursor cursor;
	static MyHttpClient clientHTTP;
	/**
	 * Shared by every request: it holds only the most recent reply or failure marker.
	 */
	static String strJSONMessage = "";

	// Selection state
	static boolean areYouUpdatingTrackerGoalData = false;
	static boolean areYouUpdatingActionItem = false;
	static boolean isActionDisplayFromFocusArea = true;
	static boolean isReplyThreadActivated = false;
	static boolean isTrackBloodPressureSelected = false;
	static boolean isTrackerDataUpdatedRecently = false;
	static boolean amLoadingFocusImage = false;
	static long actionItemID = 0;
	static int actionPriority = 0;
	static long actionStatusID = 0;
	static int selectedActionIndex = 0;
	static int selectedFocusAreaIndex = 0;
	static int focusAreaImageIndex = 0;
	static int inspirationImageIndex = 1;
	static int selectedTrackerIndex = 0;
	static int selectedTrackerID = 0;
	static int selectedTrackerDay = 1;
	static int latestTrackerDay = 1;
	static String selectedTrackerDate = "";
	static String latestTrackerDate = "";
	static int trackerValueForSelectedDay = 0;
	static int trackerValue1ForSelectedDay = 0;
	static long selectedThreadID = 0;
	static long selectedMessageThreadID = 0;
	static int selectedThreadReadStatus = 0;
	static String selectedThreadSubject = "";
	static int intNotification = 0;

	/**
	 * Milliseconds, used as both connect and read timeout by sendJSON and ImageLoader.download; it
	 * is read at each call, so a change applies to later requests.
	 */
	static int TIMEOUT = 15000;

	/**
	 * GETs strURL into strJSONMessage; on failure it holds "UNKNOWN_HOST" (host unknown or
	 * refusing), "CONNECTION_TIMEOUT" or "ERROR" (any other failure or a status other than 200).
	 */
	static void returnJSON(String strURL) {
		sendJSON(strURL, null);
	}

	/**
	 * POSTs objData as the JSON body to strURL, with the same result as returnJSON.
	 */
	static void postJSON(String strURL, JSONObject objData) {
		sendJSON(strURL, objData);
	}

	/**
	 * Opens the connection, writes a body only when objData is given (making the request a POST),
	 * and reads the reply only on status 200.
	 */
	private static void sendJSON(String strURL, JSONObject objData) {
		try {
			HttpURLConnection httpConnection = (HttpURLConnection) new URL(strURL).openConnection();
			httpConnection.setConnectTimeout(TIMEOUT);
			httpConnection.setReadTimeout(TIMEOUT);
			// A null objData keeps HttpURLConnection's default GET.
			if (objData != null) {
				httpConnection.setRequestMethod("POST");
				httpConnection.setDoOutput(true);
				httpConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream out = httpConnection.getOutputStream();
				// Sent as UTF-8 bytes, matching the charset declared in Content-Type.
				out.write(objData.toString().getBytes("utf-8"));
				out.close();
			}
			// Any code but 200, including other 2xx codes, gives "ERROR" without reading the body.
			if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				BufferedReader br = new BufferedReader(new InputStreamReader(httpConnection.getInputStream(), "utf-8"));
				StringBuffer buf = new StringBuffer();
				String inputLine;
				// readLine drops line breaks, so a multi-line reply is joined into one string;
				// JSON parses the same because its raw line breaks can only be whitespace.
				while ((inputLine = br.readLine()) != null) {
					buf.append(inputLine);
				}
				br.close();
				strJSONMessage = buf.toString();
			} else {
				strJSONMessage = "ERROR";
			}
			httpConnection.disconnect();
		} catch (UnknownHostException e) {
			strJSONMessage = "UNKNOWN_HOST";
		} catch (ConnectException e) {
			strJSONMessage = "UNKNOWN_HOST";
		} catch (SocketTimeoutException e) {
			strJSONMessage = "CONNECTION_TIMEOUT";
		} catch (Exception e) {
			Log.d("SS", "Error Occured..." + e.getMessage());
			strJSONMessage = "ERROR";
		}
	}

	/**
	 * Fills arrWeekDates with this week's dates, Monday to Sunday, as month/day/year, and
	 * arrWeekDays with their day labels.
	 */
	static void returnWeekDates() {
		arrWeekDates = new ArrayList<String>();
		arrWeekDays = new ArrayList<String>();
		Calendar cal = Calendar.getInstance();
		// Calendar numbers Sunday 1 to Saturday 7, and adding 5 modulo 7 gives the days since
		// Monday. Monday (2) gives 0, Wednesday (4) gives 2 and Sunday (1) gives 6, so a Sunday
		// belongs to the week that began six days earlier.
		int fromMonday = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		cal.add(Calendar.DAY_OF_MONTH, -fromMonday);
		// Locale.US keeps Western digits and English day abbreviations whatever the device
		// language.
		SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy", Locale.US);
		SimpleDateFormat dayFormat = new SimpleDateFormat("EEE", Locale.US);
		for (int i = 0; i < 7; i++) {
			arrWeekDates.add(dateFormat.format(cal.getTime()));
			arrWeekDays.add(dayFormat.format(cal.getTime()));
			// Adding by DAY_OF_MONTH rolls into the next month or year, so the 31st of a 31-day
			// month is followed by the 1st.
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	/**
	 * For a month/day/year date returns {month, day}, e.g. "12/5/2026" gives {"Dec", "05"}.
	 */
	static String[] returnSelectedDate(String strDate) {
		// Expects numeric month/day/year. Fewer than three parts or a non-number throws, and
		// nothing here catches it.
		String[] strTemp = strDate.split("/");
		Calendar cal = Calendar.getInstance();
		// Calendar months start at 0, hence the minus one; the time of day stays the current one,
		// which the format below ignores.
		cal.set(Integer.parseInt(strTemp[2]), Integer.parseInt(strTemp[0]) - 1, Integer.parseInt(strTemp[1]));
		// "MMM dd" gives an English short month and a two-digit day separated by a space, and
		// splitting on that space yields the two-element result.
		return new SimpleDateFormat("MMM dd", Locale.US).format(cal.getTime()).split(" ");
	}

	/**
	 * Delegates to whichever tracker-goal handler GLOBAL holds at the time of the call.
	 */
	static long returnTimestamp() {
		return objTrackerGoalHandler.returnTimestamp();
	}
}
