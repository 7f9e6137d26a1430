/*
 * Exposes one SQLite table of golf rounds through an Android content provider, addressed by
 * content URIs under the rounds authority. onCreate opens a writable database through the nested
 * SQLiteOpenHelper, which builds the table from CREATE_DB_TABLE on first use and rebuilds it on a
 * version change. Insert adds a row to the table. Query, delete and update first classify the URI
 * with the shared UriMatcher, as either the whole table or one row whose id is the last path
 * segment. Every method except getType runs its SQLite call on the single database handle kept in
 * db. Writes notify the content resolver, and query cursors register for their URI, so observers
 * see changes.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

public class RoundsProvider extends ContentProvider {

    //MARK: - Constants To Provider

    static final String PROVIDER_NAME = "com.ixritra.adventuregolf.golfapp1.roundsprovider";

    /**
     * Base URI for the whole table; insert builds a single round's URI by appending its row id,
     * e.g. .../rounds/7.
     */
    static final String URL = "content://" + PROVIDER_NAME + "/rounds";

    static final Uri CONTENT_URI = Uri.parse(URL);

    //MARK: - Constants To Database

    static final int DATABASE_VERSION = 2;

    static final String DATABASE_NAME = "AdventureGolfAppRounds";

    //MARK: - Constants For Database Tables
    static final String _ID = "_id";
    /**
     * These names must match the column literals written out in CREATE_DB_TABLE, since the table
     * is created from that string and not from these constants.
     */
    static final String COURSENAME = "courseName";
    static final String COURSEPAR = "coursePar";
    static final String PLAYERID = "playerID";
    static final String DATETIME = "dateTime";
    static final String HOLE1SCORE = "hole1Score";
    static final String HOLE2SCORE = "hole2Score";
    static final String HOLE3SCORE = "hole3Score";
    static final String HOLE4SCORE = "hole4Score";
    static final String HOLE5SCORE = "hole5Score";
    static final String HOLE6SCORE = "hole6Score";
    static final String HOLE7SCORE = "hole7Score";
    static final String HOLE8SCORE = "hole8Score";
    static final String HOLE9SCORE = "hole9Score";
    static final String HOLE10SCORE = "hole10Score";
    static final String HOLE11SCORE = "hole11Score";
    static final String HOLE12SCORE = "hole12Score";
    static final String HOLE13SCORE = "hole13Score";
    static final String HOLE14SCORE = "hole14Score";
    static final String HOLE15SCORE = "hole15Score";
    static final String HOLE16SCORE = "hole16Score";
    static final String HOLE17SCORE = "hole17Score";
    static final String HOLE18SCORE = "hole18Score";
    static final String HOLE1PARSCORE = "hole1ParScore";
    static final String HOLE2PARSCORE = "hole2ParScore";
    static final String HOLE3PARSCORE = "hole3ParScore";
    static final String HOLE4PARSCORE = "hole4ParScore";
    static final String HOLE5PARSCORE = "hole5ParScore";
    static final String HOLE6PARSCORE = "hole6ParScore";
    static final String HOLE7PARSCORE = "hole7ParScore";
    static final String HOLE8PARSCORE = "hole8ParScore";
    static final String HOLE9PARSCORE = "hole9ParScore";
    static final String HOLE10PARSCORE = "hole10ParScore";
    static final String HOLE11PARSCORE = "hole11ParScore";
    static final String HOLE12PARSCORE = "hole12ParScore";
    static final String HOLE13PARSCORE = "hole13ParScore";
    static final String HOLE14PARSCORE = "hole14ParScore";
    static final String HOLE15PARSCORE = "hole15ParScore";
    static final String HOLE16PARSCORE = "hole16ParScore";
    static final String HOLE17PARSCORE = "hole17ParScore";
    static final String HOLE18PARSCORE = "hole18ParScore";
    static final String TOTALSCORE = "totalScore";
    static final String TOTALPARSCORE = "totalParScore";
    static final String VERIFIED = "verified";

    static final String ROUNDS_TABLE_NAME = "rounds";

    /**
     * Every hole, par and total column is TEXT NOT NULL, so an insert must supply all of them or
     * SQLite rejects the row and insert throws; dateTime alone may be omitted and then takes the
     * current timestamp, and _id is assigned by AUTOINCREMENT.
     */
    static final String CREATE_DB_TABLE =
            " CREATE TABLE " + ROUNDS_TABLE_NAME +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    " courseName TEXT NOT NULL, " +
                    " coursePar INTEGER NOT NULL, " +
                    " playerID INTEGER NOT NULL, " +
                    " dateTime TIMESTAMP DEFAULT CURRENT_TIMESTAMP, " +
                    " hole1Score TEXT NOT NULL, " +
                    " hole2Score TEXT NOT NULL, " +
                    " hole3Score TEXT NOT NULL, " +
                    " hole4Score TEXT NOT NULL, " +
                    " hole5Score TEXT NOT NULL, " +
                    " hole6Score TEXT NOT NULL, " +
                    " hole7Score TEXT NOT NULL, " +
                    " hole8Score TEXT NOT NULL, " +
                    " hole9Score TEXT NOT NULL, " +
                    " hole10Score TEXT NOT NULL, " +
                    " hole11Score TEXT NOT NULL, " +
                    " hole12Score TEXT NOT NULL, " +
                    " hole13Score TEXT NOT NULL, " +
                    " hole14Score TEXT NOT NULL, " +
                    " hole15Score TEXT NOT NULL, " +
                    " hole16Score TEXT NOT NULL, " +
                    " hole17Score TEXT NOT NULL, " +
                    " hole18Score TEXT NOT NULL, " +
                    " hole1ParScore TEXT NOT NULL, " +
                    " hole2ParScore TEXT NOT NULL, " +
                    " hole3ParScore TEXT NOT NULL, " +
                    " hole4ParScore TEXT NOT NULL, " +
                    " hole5ParScore TEXT NOT NULL, " +
                    " hole6ParScore TEXT NOT NULL, " +
                    " hole7ParScore TEXT NOT NULL, " +
                    " hole8ParScore TEXT NOT NULL, " +
                    " hole9ParScore TEXT NOT NULL, " +
                    " hole10ParScore TEXT NOT NULL, " +
                    " hole11ParScore TEXT NOT NULL, " +
                    " hole12ParScore TEXT NOT NULL, " +
                    " hole13ParScore TEXT NOT NULL, " +
                    " hole14ParScore TEXT NOT NULL, " +
                    " hole15ParScore TEXT NOT NULL, " +
                    " hole16ParScore TEXT NOT NULL, " +
                    " hole17ParScore TEXT NOT NULL, " +
                    " hole18ParScore TEXT NOT NULL, " +
                    " totalScore TEXT NOT NULL, " +
                    " totalParScore TEXT NOT NULL, " +
                    " verified INTEGER NOT NULL" +
                    ");";

    //MARK: - URI's

    static final int ROUNDS = 1;
    static final int ROUND_ID = 2;

    /**
     * Maps .../rounds to ROUNDS and .../rounds/<digits> to ROUND_ID; '#' matches only a numeric
     * segment, so any other path, such as rounds/abc, yields NO_MATCH and query, delete and update
     * throw IllegalArgumentException.
     */
    static final UriMatcher uriMatcher;
    static{
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(PROVIDER_NAME, "rounds", ROUNDS);
        uriMatcher.addURI(PROVIDER_NAME, "rounds/#", ROUND_ID);
    }

    //MARK: - DB Connection
    private SQLiteDatabase db;

    //MARK: - DatabaseHelper

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            // Passing DATABASE_VERSION makes SQLiteOpenHelper call onCreate for a new database
            // file and onUpgrade when the stored version is lower than this one.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_DB_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Upgrading drops the table and rebuilds it from CREATE_DB_TABLE, so every stored
            // round is discarded on a version change.
            db.execSQL("DROP TABLE IF EXISTS " + ROUNDS_TABLE_NAME);
            onCreate(db);
        }

    }

    //MARK: - Content Provider Methods

    @Override
    public boolean onCreate() {
        Context context = getContext();
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        // Opening the database here runs the helper's onCreate or onUpgrade if needed; the handle
        // is kept in db and reused by insert, query, delete and update.
        db = dbHelper.getWritableDatabase();
        // Returning false reports to the system that the provider failed to load.
        return (db == null)? false:true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 when the row cannot be added, e.g. when a NOT NULL
        // column is missing from values, so only a positive id counts as success.
        long rowID = db.insert(ROUNDS_TABLE_NAME, "", values);
        if (rowID > 0)
        {
            // A new row id of 7 yields CONTENT_URI with /7 appended, which is both notified to
            // observers and returned to the caller.
            Uri _uri = ContentUris.withAppendedId(CONTENT_URI, rowID);
            getContext().getContentResolver().notifyChange(_uri, null);
            return _uri;
        }
        // A failed insert surfaces as an exception rather than a null URI.
        throw new SQLException("Failed to add a record into " + uri);
    }

    private static HashMap<String, String> ROUNDS_PROJECTION_MAP;

    @Override
    public Cursor query(Uri uri, String[] projection,
                        String selection,String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(ROUNDS_TABLE_NAME);

        switch (uriMatcher.match(uri)) {
            case ROUNDS:
                qb.setProjectionMap(ROUNDS_PROJECTION_MAP);
                qb.setTables(ROUNDS_TABLE_NAME);
                break;
            case ROUND_ID:
                qb.setTables(ROUNDS_TABLE_NAME);
                // The row's id is the first bound argument, ahead of the caller's own.
                qb.appendWhere(_ID + " = ?");
                // For .../rounds/5 the path segments are rounds and 5, so get(1) is 5; with a
                // caller selection playerID = ? and args {3}, the bound args become {5, 3},
                // matching the order of the placeholders in the combined WHERE clause.
                selectionArgs = DatabaseUtils.appendSelectionArgs(new String[]{uri.getPathSegments().get(1)},
                        selectionArgs == null ? new String[0] : selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (TextUtils.isEmpty(sortOrder)){
            // No sorting-> sort on course names by default
            sortOrder = COURSENAME;
        }

        // Grouping and having are not used; the caller's selection is joined with any WHERE
        // appended in the switch above.
        Cursor c = qb.query(db,	projection,	selection,
                selectionArgs,null, null, sortOrder);
        /**
         * register to watch a content URI for changes
         */
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        switch (uriMatcher.match(uri)){
            case ROUNDS:
                // With a null selection SQLiteDatabase.delete removes every row in the table and
                // returns how many it removed.
                count = db.delete(ROUNDS_TABLE_NAME, selection, selectionArgs);
                break;

            case ROUND_ID:
                String id = uri.getPathSegments().get(1);
                // The id comes from a segment UriMatcher matched as '#', so it is digits only;
                // e.g. rounds/4 with selection verified = 0 deletes where _id = 4 AND (verified =
                // 0), while an empty selection leaves just _id = 4.
                count = db.delete(ROUNDS_TABLE_NAME, _ID +  " = " + id + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Observers are notified even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values,String selection, String[] selectionArgs) {
        int count = 0;

        switch (uriMatcher.match(uri)){
            case ROUNDS:
                // A null selection updates every row in the table.
                count = db.update(ROUNDS_TABLE_NAME, values, selection, selectionArgs);
                break;
            case ROUND_ID:
                String id = uri.getPathSegments().get(1);
                // Same id-plus-selection clause as delete; the caller's selectionArgs bind only
                // placeholders in its own selection, since the id is written into the SQL text
                // directly.
                count = db.update(ROUNDS_TABLE_NAME, values, _ID + " = " + id + (!TextUtils.isEmpty(selection) ? " AND (" +selection + ')' : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri );
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri)
    {
        // The dir type describes the table URI and the item type a single-row URI; both share the
        // same vendor subtype.
        switch (uriMatcher.match(uri)){
            /**
             * Get all round records
             */
            case ROUNDS:
                return "vnd.android.cursor.dir/vnd.example.rounds";

            /**
             * Get a particular round
             */
            case ROUND_ID:
                return "vnd.android.cursor.item/vnd.example.rounds";
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

}
