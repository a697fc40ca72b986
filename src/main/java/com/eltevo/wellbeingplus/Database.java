/*
 * Keeps login users, service providers with their per-server-type URLs, and a settings row in one
 * local SQLite file, and wraps every read and write on them. The constructor opens the file
 * through OpenHelper so the schema is created or rebuilt first, then replaces that handle with one
 * from openOrCreateDatabase and reruns the IF NOT EXISTS table creation. Every method works on the
 * shared db field, and most reopen it first if it is null. Each query parks its cursor in the
 * static GLOBAL.cursor and closes it through closeCursor before returning, so only one query can
 * use that field at a time.
 */
package com.eltevo.wellbeingplus;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Database {

	/**
	 * Row holder for user_master; as a non-static inner class it can only be created through a
	 * Database instance. Which fields get filled depends on the reader: getUserByUserID sets the
	 * first four, getUserInfo sets all but deviceID.
	 */
	public class DBUser {
		public long userID;
		public String userName;
		public String userToken;
		public String userPassword;
		public String baseURL;
		public String baseImageURL;
		public int isLoggedOut;
		public String deviceID;
	}

	/**
	 * Row holder for providers; ListAllServiceProviders fills only providerID and providerName,
	 * while ListAllServiceProviderInfos also fills the URL fields from the joined info table.
	 */
	public class DBServiceProvider {
		public long providerID;
		public String providerName;
		public String serverType;
		public String baseURL;
		public String baseImageURL;
	}

	static final String DATABASE_NAME = "mydata_wellbeing_go.db";
	/**
	 * Raising this number makes OpenHelper.onUpgrade drop and recreate every table, discarding all
	 * stored rows.
	 */
	static final int DATABASE_VERSION = 1;

	static final String TABLE_USER_MASTER = "user_master";
	static final String TABLE_SERVICE_PROVIDER_MASTER = "service_provider";
	static final String TABLE_SERVICE_PROVIDER_URL_INFO = "service_provider_info";
	static final String TABLE_SETTINGS = "settings_info";

	/**
	 * Readers fetch columns by position, id, userName, userPassword, userToken, baseURL,
	 * baseImageURL, isLoggedOut as indexes 0 to 6, so the column order must not change;
	 * isLoggedOut falls back to 0 when an insert omits it.
	 */
	static final String structureTABLE_USER_MASTER = "CREATE TABLE IF NOT EXISTS user_master ( "
			+ " id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " userName TEXT,"
			+ " userPassword TEXT,"
			+ " userToken TEXT,"
			+ " baseURL TEXT, "
			+ " baseImageURL TEXT,"
			+ " isLoggedOut int(1) default '0', "
			+ " deviceID TEXT"
			+ ");";

	static final String structureSERVICE_PROVIDER_MASTER = "CREATE TABLE IF NOT EXISTS service_provider ( "
			+ " id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " providerName TEXT"
			+ ");";

	/**
	 * provider_id holds a service_provider id, but no foreign key is declared, so info rows
	 * outlive a deleted provider and are tied to it only by the join in
	 * ListAllServiceProviderInfos.
	 */
	static final String structureSERVICE_PROVIDER_URL_INFO = "CREATE TABLE IF NOT EXISTS service_provider_info ( "
			+ " id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " provider_id INTEGER NOT NULL,"
			+ " serverType TEXT,"
			+ " baseURL TEXT,"
			+ " baseImageURL TEXT"
			+ ");";

	/**
	 * returnSettingsInfo reads inspiration as column 1 and dashboard as column 2, so they must
	 * stay in this order.
	 */
	static final String structureTABLE_SETTINGS = "CREATE TABLE IF NOT EXISTS settings_info ( "
			+ " id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " inspiration INTEGER,"
			+ " dashboard INTEGER"
			+ ");";

	Context context;
	SQLiteDatabase db;
	SQLiteStatement insertStmt;

	/**
	 * The framework calls onCreate only when getWritableDatabase finds no file, and onUpgrade only
	 * when the stored version is older than DATABASE_VERSION.
	 */
	private static class OpenHelper extends SQLiteOpenHelper {
		OpenHelper(final Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(final SQLiteDatabase db) {
			db.execSQL(structureSERVICE_PROVIDER_MASTER);
			db.execSQL(structureSERVICE_PROVIDER_URL_INFO);
			db.execSQL(structureTABLE_USER_MASTER);
			db.execSQL(structureTABLE_SETTINGS);
		}

		@Override
		public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
				final int newVersion) {
			// Tables are dropped rather than migrated, so an upgrade loses users, providers and
			// settings; onCreate then builds empty tables.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_MASTER);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_SERVICE_PROVIDER_URL_INFO);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_SERVICE_PROVIDER_MASTER);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_SETTINGS);
			onCreate(db);
		}
	}

	public Database(final Context context) {
		this.context = context;
		openHelper = new OpenHelper(this.context);
		// Opening writable here is what makes the helper run onCreate or onUpgrade before anything
		// else touches the file.
		db = openHelper.getWritableDatabase();
		// openDatabase closes the helper's handle and points db at a direct handle on the same
		// file; createAllTable then repeats creation without effect on existing tables, because
		// every statement uses IF NOT EXISTS.
		openDatabase();
		createAllTable();
	}

	public void openDatabase() {
		try {

			// Exceptions from closing or reopening are swallowed, so callers get no signal when
			// the reopen fails.
			db.close();
			db = this.context.openOrCreateDatabase(DATABASE_NAME,
					SQLiteDatabase.OPEN_READWRITE, null);

		} catch (Exception e) {

		}
	}

	public void closeDatabase() {
		db.close();
	}

	/**
	 * Closes whatever cursor the last query stored in GLOBAL.cursor; a null or already closed
	 * cursor is skipped and close errors are ignored, so a second call does nothing.
	 */
	public void closeCursor() {
		try {
			if (null != GLOBAL.cursor && !GLOBAL.cursor.isClosed())
				GLOBAL.cursor.close();
		} catch (Exception e) {
		}
	}

	OpenHelper openHelper;

	/**
	 * Because of IF NOT EXISTS, running this on an existing schema leaves tables and rows
	 * untouched; run after dropAllTable it leaves empty tables.
	 */
	public void createAllTable() {

		// Now create all tables
		if (null == db)
			openDatabase();

		db.execSQL(structureSERVICE_PROVIDER_MASTER);
		db.execSQL(structureSERVICE_PROVIDER_URL_INFO);
		db.execSQL(structureTABLE_USER_MASTER);
		db.execSQL(structureTABLE_SETTINGS);
	}

	/**
	 * Leaves no tables behind, so createAllTable must run before any later insert or query, or
	 * those fail with a missing-table error.
	 */
	public void dropAllTable() {

		if (null == db)
			openDatabase();

		String dropTableStructure;

		dropTableStructure = "DROP TABLE IF EXISTS " + TABLE_USER_MASTER;
		db.execSQL(dropTableStructure);

		dropTableStructure = "DROP TABLE IF EXISTS "
				+ TABLE_SERVICE_PROVIDER_URL_INFO;
		db.execSQL(dropTableStructure);

		dropTableStructure = "DROP TABLE IF EXISTS "
				+ TABLE_SERVICE_PROVIDER_MASTER;
		db.execSQL(dropTableStructure);

		dropTableStructure = "DROP TABLE IF EXISTS " + TABLE_SETTINGS;
		db.execSQL(dropTableStructure);
	}

	public void insertSettings(int insp, int dash) {
		if (null == db)
			openDatabase();

		// The single insert runs in a transaction; setTransactionSuccessful must come before
		// endTransaction or the row is rolled back.
		db.beginTransaction();

		ContentValues cv = new ContentValues();

		cv.put("inspiration", insp);
		cv.put("dashboard", dash);

		// Each call adds another row. updateInspirationSetting and updateTabSetting change every
		// row while returnSettingsInfo reads only the first, so returnTotalSettingsInfo lets a
		// caller see whether a row already exists before inserting.
		db.insert(TABLE_SETTINGS, null, cv);

		db.setTransactionSuccessful();
		db.endTransaction();
	}

	public void insertServiceProvider(String provider_name) {
		if (null == db)
			openDatabase();

		db.beginTransaction();

		ContentValues cv = new ContentValues();
		// Lower- then upper-casing leaves the name upper case, e.g. "abc" is stored as "ABC"; the
		// name lookups upper-case their argument too, so matches ignore the caller's casing. A
		// null name throws NullPointerException here.
		cv.put("providerName", provider_name.toString().toLowerCase()
				.toUpperCase());
		db.insert(TABLE_SERVICE_PROVIDER_MASTER, null, cv);

		db.setTransactionSuccessful();
		db.endTransaction();

	}

	public void insertServiceProviderInfo(long provider_id, String serverType,
			String baseURL, String baseImageURL) {
		if (null == db)
			openDatabase();

		ContentValues cv = new ContentValues();

		cv.put("provider_id", provider_id);
		cv.put("serverType", serverType);
		cv.put("baseURL", baseURL);
		cv.put("baseImageURL", baseImageURL);

		// No transaction and no duplicate check; checkURLExistByServerType can be asked first to
		// avoid a second row for the same provider and server type.
		db.insert(TABLE_SERVICE_PROVIDER_URL_INFO, null, cv);
	}

	public void insertUser(String userName, String userPassword,
			String userToken, String baseURL, String baseImageURL,
			String deviceID) {

		if (null == db)
			openDatabase();

		ContentValues cv = new ContentValues();

		cv.put("userName", userName);
		cv.put("userPassword", userPassword);
		cv.put("userToken", userToken);
		cv.put("baseURL", baseURL);
		cv.put("baseImageURL", baseImageURL);
		cv.put("deviceID", deviceID);
		// isLoggedOut is left out, so the column default 0 applies; the new id can be read with
		// getLastInsertedRecordId or getUserIDByUserName.
		db.insert(TABLE_USER_MASTER, null, cv);
	}

	/**
	 * Deletes all rows but keeps the table, and AUTOINCREMENT keeps new ids above the deleted
	 * ones. Unlike most methods it does not reopen a null db, and any error is ignored.
	 */
	public void truncateServiceProvider_MasterTable() {
		try {
			db.delete(TABLE_SERVICE_PROVIDER_MASTER, null, null);
		} catch (final Exception e) {
		}
	}

	public void truncateServiceProvider_InfoTable() {
		try {
			db.delete(TABLE_SERVICE_PROVIDER_URL_INFO, null, null);
		} catch (final Exception e) {
		}
	}

	public void truncateSettingsTable() {
		try {
			db.delete(TABLE_SETTINGS, null, null);
		} catch (final Exception e) {
		}
	}

	/**
	 * last_insert_rowid is tracked per connection, so this must run on the same db handle right
	 * after the insert; it gives 0 when nothing was inserted on this connection or the query
	 * fails.
	 */
	public long getLastInsertedRecordId() {
		long rowID = 0;

		if (null == db)
			openDatabase();

		try {

			GLOBAL.cursor = db.rawQuery("select last_insert_rowid()", null);
			GLOBAL.cursor.moveToFirst();
			if (GLOBAL.cursor.getCount() > 0)
				rowID = GLOBAL.cursor.getLong(0);
			closeCursor();
		} catch (Exception e) {

		}
		return rowID;
	}

	public void updateInspirationSetting(int insp) {

		if (null == db)
			openDatabase();

		// No WHERE clause, so every settings row is changed. The int is pasted into the SQL as
		// text, e.g. insp 1 gives set inspiration = '1', which the INTEGER column stores as the
		// number 1.
		String updateSQL = "update settings_info set inspiration = '" + insp
				+ "';";

		db.execSQL(updateSQL);
	}

	public void updateTabSetting(int dash) {

		if (null == db)
			openDatabase();

		String updateSQL = "update settings_info set dashboard='" + dash + "';";
		db.execSQL(updateSQL);
	}

	public void updateLogoutStatus(int logout, long user_id) {

		if (null == db)
			openDatabase();

		// The quoted id still matches, e.g. where id='5' finds row 5, because comparing with an
		// INTEGER PRIMARY KEY column converts the text to a number.
		String updateSQL = "update user_master set isLoggedOut = '" + logout
				+ "' where id='" + user_id + "';";

		db.execSQL(updateSQL);
	}

	public void updateDeviceID(String device_id, long user_id) {

		if (null == db)
			openDatabase();
		String updateSQL = "update user_master set deviceID = ? where id='"
				+ user_id + "';";

		// String.valueOf turns a null device_id into the text "null" rather than SQL NULL, so this
		// method can never clear the column.
		db.execSQL(updateSQL, new Object[] { String.valueOf(device_id) });
	}

	public void updateUserToken(String user_token, long user_id) {

		if (null == db)
			openDatabase();
		String updateSQL = "update user_master set userToken = ? where id='"
				+ user_id + "';";

		db.execSQL(updateSQL, new Object[] { String.valueOf(user_token) });
	}

	public void updateURLInfo(String base_url, String image_url, long user_id) {

		if (null == db)
			openDatabase();

		String updateSQL = "update user_master set baseURL = ?, baseImageURL=? where id='"
				+ user_id + "';";
		// Both URLs are bound in order to the two placeholders; a null argument is stored as the
		// text "null", as in updateDeviceID.
		db.execSQL(updateSQL, new Object[] { String.valueOf(base_url),
				String.valueOf(image_url) });
	}

	/**
	 * Removes only the user row; no other table refers to users.
	 */
	public void deleteUserRecord(long user_id) {
		if (null == db)
			openDatabase();
		String deleteSQL = "delete from  user_master where id='" + user_id + "'";
		db.execSQL(deleteSQL);
	}

	/**
	 * Gives the id of the first user whose name matches exactly and case-sensitively, or 0 when
	 * none matches or the query fails; the id is read with getInt and widened to long.
	 */
	public long getUserIDByUserName(String user_name) {
		long userID = 0;
		try {
			if (null == db)
				openDatabase();

			GLOBAL.cursor = db
					.rawQuery("select id from user_master where userName=?",
							new String[] { String.valueOf(user_name) });

			GLOBAL.cursor.moveToFirst();

			if (GLOBAL.cursor.getCount() < 1)
				userID = 0;
			;

			if (GLOBAL.cursor.getCount() > 0) {
				userID = GLOBAL.cursor.getInt(0);
			}

			closeCursor();
		} catch (Exception e) {

		}

		return userID;
	}

	/**
	 * A count query always returns one row, so the result is true only when at least one info row
	 * has this provider id and server type; errors give false.
	 */
	public boolean checkURLExistByServerType(long provider_id,
			String server_type) {
		boolean recExits = false;
		if (null == db)
			openDatabase();
		try {
			GLOBAL.cursor = db
					.rawQuery(
							"select count(provider_id) from service_provider_info where provider_id='"
									+ provider_id + "' and serverType=?",
							new String[] { String.valueOf(server_type) });

			Log.d("SQL STATEMENT :",
					"select count(provider_id) from service_provider_info where provider_id='"
							+ provider_id + "' and serverType='"
							+ server_type + "'");

			GLOBAL.cursor.moveToFirst();

			if (GLOBAL.cursor.getCount() > 0) {
				if (GLOBAL.cursor.getInt(0) > 0) {
					recExits = true;
				} else {
					recExits = false;	
				}
			}
			
			closeCursor();
		} catch (Exception e) {

		}
		return recExits;
	}

	/**
	 * Same lookup as getProviderIDByProviderName, but errors, including a null name, are caught
	 * and give 0 instead of reaching the caller.
	 */
	public long getServiceProviderIDByProviderName(String provider_name) {
		long provierID = 0;
		try {
			if (null == db)
				openDatabase();

			GLOBAL.cursor = db.rawQuery(
					"select id from service_provider where providerName=?",
					new String[] { provider_name.toString().toLowerCase()
							.toUpperCase() });

			Log.d("SQL PROVIDER NAME STATEMENT :",
					"select id from service_provider where providerName='"
							+ provider_name.toString().toLowerCase()
									.toUpperCase() + "'");

			GLOBAL.cursor.moveToFirst();

			if (GLOBAL.cursor.getCount() < 1)
				provierID = 0;

			if (GLOBAL.cursor.getCount() > 0)
				provierID = GLOBAL.cursor.getLong(0);

			closeCursor();

		} catch (Exception e) {

		}

		return provierID;
	}

	/**
	 * Gives an empty list when there is no settings row, otherwise two strings from the first row,
	 * inspiration then dashboard, e.g. ["1", "0"].
	 */
	public ArrayList<String> returnSettingsInfo() {
		ArrayList<String> ret = new ArrayList<String>();
		if (null == db)
			openDatabase();
		try {
			GLOBAL.cursor = db.rawQuery("select * from settings_info", null);
			Log.d("SQL STATEMENT :", "select * from settings_info");

			GLOBAL.cursor.moveToFirst();

			if (GLOBAL.cursor.getCount() > 0) {
				ret.add(String.valueOf(GLOBAL.cursor.getInt(1)));
				ret.add(String.valueOf(GLOBAL.cursor.getInt(2)));
			}
			closeCursor();
		} catch (Exception e) {

		}
		return ret;
	}

	/**
	 * Upper-cases the argument to match how insertServiceProvider stores names, so "abc" finds
	 * "ABC"; String.valueOf makes a null argument search for "NULL".
	 */
	public boolean checkServiceProviderNameExists(String providerName) {
		boolean recExits = false;
		if (null == db)
			openDatabase();
		try {
			GLOBAL.cursor = db
					.rawQuery(
							"select count(id) from service_provider where providerName=?",
							new String[] { String.valueOf(providerName).toUpperCase() });

			Log.d("SQL STATEMENT :",
					"select count(provider_id) from service_provider where providerName='"
							+ providerName + "'");
			GLOBAL.cursor.moveToFirst();

			if (GLOBAL.cursor.getCount() > 0) {
				if (GLOBAL.cursor.getInt(0) > 0)
					recExits = true;
			}
			;
			closeCursor();
		} catch (Exception e) {
		}
		return recExits;
	}

	/**
	 * Holds at most one user, since id is the primary key; only id, name, password and token are
	 * filled, and an empty list means no match or a failed query.
	 */
	public List<DBUser> getUserByUserID(long userID) {
		ArrayList<DBUser> ret = new ArrayList<DBUser>();
		ret.clear();
		if (null == db)
			openDatabase();
		try {
			String sqlQuery = "select * from user_master where id='" + userID
					+ "'";
			GLOBAL.cursor = db.rawQuery(sqlQuery, null);
			GLOBAL.cursor.moveToFirst();

			for (int i = 0; i < GLOBAL.cursor.getCount(); i++) {
				DBUser row = new DBUser();
				row.userID = GLOBAL.cursor.getLong(0);
				row.userName = GLOBAL.cursor.getString(1);
				row.userPassword = GLOBAL.cursor.getString(2);
				row.userToken = GLOBAL.cursor.getString(3);

				ret.add(row);
				GLOBAL.cursor.moveToNext();
			}

			closeCursor();

		} catch (Exception e) {

		}

		return ret;
	}

	/**
	 * Reads every user in table order; deviceID is never read, so it stays null in the returned
	 * rows.
	 */
	public List<DBUser> getUserInfo() {
		ArrayList<DBUser> ret = new ArrayList<DBUser>();
		ret.clear();
		if (null == db)
			openDatabase();
		try {
			String sqlQuery = "select * from user_master";
			GLOBAL.cursor = db.rawQuery(sqlQuery, null);
			GLOBAL.cursor.moveToFirst();

			for (int i = 0; i < GLOBAL.cursor.getCount(); i++) {
				DBUser row = new DBUser();
				row.userID = GLOBAL.cursor.getLong(0);
				row.userName = GLOBAL.cursor.getString(1);
				row.userPassword = GLOBAL.cursor.getString(2);
				row.userToken = GLOBAL.cursor.getString(3);
				row.baseURL = GLOBAL.cursor.getString(4);
				row.baseImageURL = GLOBAL.cursor.getString(5);
				row.isLoggedOut = GLOBAL.cursor.getInt(6);

				ret.add(row);
				GLOBAL.cursor.moveToNext();
			}

			closeCursor();

		} catch (Exception e) {

		}

		return ret;
	}

	/**
	 * There is no try block here, so query errors reach the caller; an unknown id gives an empty
	 * string, a stored NULL token gives null.
	 */
	public String getUserTokenByUserID(long userID) {
		String userToken = "";
		if (null == db)
			openDatabase();

		String sqlQuery = "select userToken from user_master where id="
				+ userID;
		GLOBAL.cursor = db.rawQuery(sqlQuery, null);
		GLOBAL.cursor.moveToFirst();

		if (GLOBAL.cursor.getCount() > 0)
			userToken = GLOBAL.cursor.getString(0);

		closeCursor();

		return userToken;
	}

	/**
	 * No exception handling; gives 0 when no provider has the upper-cased name.
	 */
	public long getProviderIDByProviderName(String name) {
		long providerID = 0;
		if (null == db)
			openDatabase();

		String sqlQuery = "select id from service_provider where providerName=?";
		GLOBAL.cursor = db.rawQuery(sqlQuery,
				new String[] { String.valueOf(name).toUpperCase() });
		GLOBAL.cursor.moveToFirst();

		if (GLOBAL.cursor.getCount() > 0)
			providerID = GLOBAL.cursor.getLong(0);

		closeCursor();

		return providerID;
	}

	/**
	 * Looks only for user_master in sqlite_master, so it answers true even if other tables are
	 * missing; only SQLException is caught.
	 */
	public boolean isTableExists() {
		boolean tableExists = false;
		if (null == db)
			openDatabase();
		try {

			String query = "SELECT count(name) FROM sqlite_master WHERE type='table' and  name='"
					+ TABLE_USER_MASTER + "'";

			GLOBAL.cursor = db.rawQuery(query, null);

			GLOBAL.cursor.moveToFirst();

			if (GLOBAL.cursor.getCount() > 0)
				if (GLOBAL.cursor.getInt(0) > 0)
					tableExists = true;

			closeCursor();
		} catch (SQLException e) {
			Log.e("Exception on query", e.toString());
		}
		return tableExists;
	}

	/**
	 * count always yields one row, so recTotal is the number of settings rows, 0 for an empty
	 * table.
	 */
	public int returnTotalSettingsInfo() {

		int recTotal = 0;

		if (null == db)
			openDatabase();

		GLOBAL.cursor = db.query(TABLE_SETTINGS, new String[] { "count(id)" },
				null, null, null, null, null);

		GLOBAL.cursor.moveToFirst();

		if (GLOBAL.cursor.getCount() > 0) {
			recTotal = GLOBAL.cursor.getInt(0);
		}

		closeCursor();

		return recTotal;

	}

	/**
	 * Counts master rows only; info rows do not change the total.
	 */
	public int returnTotalServiceProviders() {

		int recTotal = 0;

		if (null == db)
			openDatabase();

		GLOBAL.cursor = db.query(TABLE_SERVICE_PROVIDER_MASTER,
				new String[] { "count(id)" }, null, null, null, null, null);

		GLOBAL.cursor.moveToFirst();

		if (GLOBAL.cursor.getCount() > 0) {
			recTotal = GLOBAL.cursor.getInt(0);
		}

		closeCursor();

		return recTotal;

	}

	public ArrayList<DBServiceProvider> ListAllServiceProviderInfos() {

		ArrayList<DBServiceProvider> ret = new ArrayList<DBServiceProvider>();

		ret.clear();

		if (null == db)
			openDatabase();

		try {

			// The inner join leaves out providers with no info rows. Grouping by baseURL and
			// providerName merges rows that share both, e.g. two server types with the same
			// baseURL come back as one entry whose serverType and baseImageURL are taken from one
			// of the merged rows.
			String sqlQuery = " select a.id, a.providerName,b.serverType, b.baseURL,b.baseImageURL  from "
					+ TABLE_SERVICE_PROVIDER_MASTER
					+ " a, "
					+ TABLE_SERVICE_PROVIDER_URL_INFO
					+ " b where a.id=b.provider_id group by b.baseURL, a.providerName order by a.providerName ";

			GLOBAL.cursor = db.rawQuery(sqlQuery, null);

			// The row count is read up front and the loop advances with moveToNext, so each row is
			// read once; with zero rows the loop never runs.
			int numRows = GLOBAL.cursor.getCount();

			GLOBAL.cursor.moveToFirst();

			for (int i = 0; i < numRows; i++) {
				DBServiceProvider row = new DBServiceProvider();
				row.providerID = GLOBAL.cursor.getLong(0);
				row.providerName = GLOBAL.cursor.getString(1);
				row.serverType = GLOBAL.cursor.getString(2);
				row.baseURL = GLOBAL.cursor.getString(3);
				row.baseImageURL = GLOBAL.cursor.getString(4);

				ret.add(row);

				GLOBAL.cursor.moveToNext();
			}

			closeCursor();

		} catch (SQLException e) {
			Log.e("Exception on query", e.toString());
		}

		return ret;
	}

	public ArrayList<DBServiceProvider> ListAllServiceProviders() {

		ArrayList<DBServiceProvider> ret = new ArrayList<DBServiceProvider>();

		ret.clear();

		if (null == db)
			openDatabase();

		try {

			// Lists every provider, including those with no info rows, sorted by the stored
			// upper-case name.
			String sqlQuery = " select  id, providerName from "
					+ TABLE_SERVICE_PROVIDER_MASTER + " order by providerName ";

			GLOBAL.cursor = db.rawQuery(sqlQuery, null);

			int numRows = GLOBAL.cursor.getCount();

			GLOBAL.cursor.moveToFirst();

			for (int i = 0; i < numRows; i++) {
				DBServiceProvider row = new DBServiceProvider();
				row.providerID = GLOBAL.cursor.getLong(0);
				row.providerName = GLOBAL.cursor.getString(1);

				ret.add(row);

				GLOBAL.cursor.moveToNext();
			}

			closeCursor();

		} catch (SQLException e) {
			Log.e("Exception on query", e.toString());
		}

		return ret;
	}
}
