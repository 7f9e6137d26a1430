/*
 * Content provider over one SQLite table of players, reached through content URIs under the
 * players path. The URI matcher sorts each request into whole-table or single-row form, and query,
 * update and delete use that form to shape their SQL, while insert writes to the table for any
 * URI. Each write notifies the content resolver, and each query cursor is registered on its URI so
 * observers see those changes. The database is opened once in onCreate and held in db for all
 * later calls.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

public class PlayersProvider extends ContentProvider {

    //The authority of this provider.
    static final String PROVIDER_NAME = "com.ixritra.adventuregolf.golfapp1";

    //The URL, which the apps will use to access the content
    static final String URL = "content://" + PROVIDER_NAME + "/players";
    /**
     * Base URI for the table; a single player is addressed by appending its row id, as in
     * .../players/7.
     */
    static final Uri CONTENT_URI = Uri.parse(URL);

    static final String _ID = "_id";
    static final String NAME = "name";
    static final String ISSELF = "isSelf";
    static final String STARRATING = "starRating";
    static final int PLAYERS = 1;
    static final int PLAYER_ID = 2;
    static final String PLAYERS_TABLE_NAME = "players";

    private static HashMap<String, String> PLAYERS_PROJECTION_MAP;

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the old and new numbers when
     * it opens an existing database.
     */
    static final int DATABASE_VERSION = 6;
    static final String DATABASE_NAME = "AdventureGolfApp";
    static final String CREATE_DB_TABLE = " CREATE TABLE " + PLAYERS_TABLE_NAME
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + " name TEXT NOT NULL, "
            + " isSelf BOOLEAN NOT NULL, "
            + " starRating INTEGER NOT NULL);";


    // Maps the players URIs to integer codes
    static final UriMatcher uriMatcher;
    static {
        //UriMatcher.NO_MATCH表示沒有匹配任何路徑。返回的代碼為-1。
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The "/#" pattern matches only a numeric final segment, so players/7 maps to PLAYER_ID
        // while players/abc matches nothing and falls to the default branches.
        uriMatcher.addURI(PROVIDER_NAME, PLAYERS_TABLE_NAME, PLAYERS);
        uriMatcher.addURI(PROVIDER_NAME, PLAYERS_TABLE_NAME + "/#", PLAYER_ID);
    }

    //Database specific constant declarations
    private SQLiteDatabase db;

    //Create a private class which extends SQLiteOpenHelper which creates our underlying database
    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context){
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_DB_TABLE);
        }
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            System.out.println("Upgrading SQL database!");
            // Applies each version step after the stored one in turn; going from 4 to 6, the loop
            // visits 5, which has no case, then 6, which runs the ALTER statement.
            for (int i = oldVersion + 1; i <= newVersion; i++) {
                switch (i) {
                    case 6:
                        System.out.println("SQL VERSION 6!");
                        db.execSQL(DATABASE_VERSION_6); // see below
                        break;
                }
            }
        }
    }
    private static final String DATABASE_VERSION_6=
            "ALTER TABLE players ADD COLUMN isSelf BOOLEAN;";


    @Override
    public boolean onCreate() {
        Context context = getContext();
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        // Opening the writable database here makes the helper run onCreate or onUpgrade when the
        // file is new or older than DATABASE_VERSION.
        db = dbHelper.getWritableDatabase();
        return (db == null)? false:true;
    }

    @Override
    public String getType(Uri uri) {
        // Returns a directory MIME type for the whole table and an item type for one row; any
        // other URI is rejected with an exception.
        switch (uriMatcher.match(uri)){
            // Get all player records
            case PLAYERS:
                return "vnd.android.cursor.dir/vnd.example.players";
            // Get a particular player
            case PLAYER_ID:
                return "vnd.android.cursor.item/vnd.example.players";
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        /**
         * Add a new player record
         */
        long rowID = db.insert(PLAYERS_TABLE_NAME, "", values);
        /**
         * If record is added successfully
         */
        if (rowID > 0) {
            // SQLiteDatabase.insert returns -1 on failure, so only a positive id reaches here; the
            // returned URI ends in that id, as in .../players/12.
            Uri _uri = ContentUris.withAppendedId(CONTENT_URI, rowID);
            getContext().getContentResolver().notifyChange(_uri, null);
            return _uri;
        }
        // A failed insert reaches the caller as an SQLException rather than a null URI.
        throw new SQLException("Failed to add a record into " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(PLAYERS_TABLE_NAME);
        switch (uriMatcher.match(uri)) {
            case PLAYERS:
                qb.setProjectionMap(PLAYERS_PROJECTION_MAP);
                qb.setTables(PLAYERS_TABLE_NAME);
                break;
            case PLAYER_ID:
                qb.setTables(PLAYERS_TABLE_NAME);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Without a sort order from the caller, rows come back sorted by name.
        if (TextUtils.isEmpty(sortOrder)){
            sortOrder = NAME;
        }
        Cursor c = qb.query(db,	projection,	selection, selectionArgs, null, null, sortOrder);
        // Ties the cursor to the request URI, so the notifyChange calls in insert, update and
        // delete can prompt its observers to reload.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        switch (uriMatcher.match(uri)){
            case PLAYERS:
                count = db.update(PLAYERS_TABLE_NAME, values, selection, selectionArgs);
                break;
            case PLAYER_ID:
                // Segment 0 is "players" and segment 1 is the id, so players/7 with selection
                // "name=?" updates where "_id = 7 AND (name=?)"; an empty selection leaves only
                // the id clause.
                count = db.update(PLAYERS_TABLE_NAME, values, _ID + " = " + uri.getPathSegments().get(1) +
                        (!TextUtils.isEmpty(selection) ? " AND (" +
                                selection + ')' : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri );
        }
        // Notifies on the URI as given, even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        switch (uriMatcher.match(uri)){
            case PLAYERS:
                count = db.delete(PLAYERS_TABLE_NAME, selection, selectionArgs);
                break;
            case PLAYER_ID:
                // Uses the same id extraction and clause joining as update: players/7 deletes
                // where "_id = 7", narrowed by any extra selection.
                String id = uri.getPathSegments().get(1);
                count = db.delete( PLAYERS_TABLE_NAME, _ID +  " = " + id +
                        (!TextUtils.isEmpty(selection) ? " AND (" +
                                selection + ')' : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
