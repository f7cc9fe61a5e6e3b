package com.calbedor.esog.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Downloading database helper.
 */
public final class DownloadDatabaseHelper extends SQLiteOpenHelper {

    /** lock. */
    private static final byte[] lock = {};

    /**
     * Constructor.
     *
     * @param context
     *            Activity context
     */
    public DownloadDatabaseHelper(final Context context) {
        // Opens download.db at schema version 1. Raising the version calls onUpgrade, which leaves
        // the existing table as it is.
        super(context, "download.db", null, 1);
    }

    /** {@inheritDoc} */
    @Override
    public void onCreate(final SQLiteDatabase database) {
        
        // The songid column is not unique. One row per song is kept only by the duplicate check in
        // insertDownload. Size and progress columns default to 0.
        database.execSQL("CREATE TABLE t_download_list " + 
        		"(id  INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," + 
        		"songid INTEGER NOT NULL, " + 
        		"url TEXT DEFAULT NULL," +
        		"status INTEGER NOT NULL, " + 
        		"dir_name TEXT DEFAULT NULL," +
        		"unit_name TEXT DEFAULT NULL," +
        		"progress_pos INTEGER DEFAULT 0," +
        		"filesize INTEGER DEFAULT 0," +
        		"downloadsize INTEGER DEFAULT 0)");
    }

    /** {@inheritDoc} */
    @Override
    public void onUpgrade(final SQLiteDatabase database,
            final int oldVersion, final int newVersion) {
        // do nothing
    }

    /**
     * Delete a download queue record.
     *
     * @param songid
     *            Song id that you want to delete from the download queue
     *
     * @return long Number of affected rows
     */
    public long deleteBySongId(final int songid) {
        // All writers share one static lock, so across all helper instances only one opens, writes
        // and closes the database at a time.
        synchronized (lock) {
            SQLiteDatabase database = this.getWritableDatabase();
            // Every row with this songid is removed. Returns 0 when the song is not queued.
            long result = database.delete("t_download_list", "songid = ?",
                    new String[] { String.valueOf(songid) });
            database.close();
            return result;
        }
    }

    /**
     * Update the download status.
     *
     * @param songid
     *            Song id that you want to update from the download queue status
     * @param status
     *            download status
     * @return long Number of affected rows
     */
    public long updateStatus(final int songid,
            final int status) {
        synchronized (lock) {
            SQLiteDatabase database = this.getWritableDatabase();

            String[] args = new String[] { String.valueOf(songid) };
            ContentValues cv = new ContentValues();

            cv.put("status", status);
            // Every row with this songid is changed. Returns 0 when the song is not in the queue.
            long result = database.update("t_download_list", cv, "songid = ?",
                    args);
            cv.clear();
            database.close();
            return result;
        }
    }

    /**
     * Update the file size of a download record.
     *
     * @param songid
     *            Song id of the record
     * @param filesize
     *            File size
     * @return long Number of affected rows
     */
    public long updateFileSize(final int songid,
            final long filesize) {
        synchronized (lock) {
            SQLiteDatabase database = this.getWritableDatabase();

            String[] args = new String[] { String.valueOf(songid) };
            ContentValues cv = new ContentValues();

            // Only the size column changes. Status and progress are left untouched.
            cv.put("filesize", filesize);
            long result = database.update("t_download_list", cv, "songid = ?",
                    args);
            cv.clear();
            database.close();
            return result;
        }
    }
    

    /**
     * Add a download queue.
     * 
     * @param map The data map
     * @return long Row id of the new record, or 0 if nothing was inserted
     */
    @SuppressWarnings("unchecked")
    public long insertDownload(final Map map) {
        synchronized (lock) {
            long ret = 0;

            SQLiteDatabase database = this.getWritableDatabase();

            // When any thread holds the database, the insert is skipped and 0 is returned, the
            // same value as for a duplicate.
            if (database.isDbLockedByOtherThreads()
                    || database.isDbLockedByCurrentThread()) {
                // database is locked, skip the insert
                ret = 0;
            } else {
                // insert downloading queue
                Cursor cursor = database.query("t_download_list", null,
                        "songid = ?", new String[] {map.get("songid").toString() },
                        null, null, null);
                // A song that is already queued, in any status, is not inserted again.
                if(cursor != null){
                	if(cursor.getCount() > 0){
                		// already in the table, no need to insert
                		cursor.close();
                		database.close();
                		return 0;
                	};
                	cursor.close();
                }
                // The map must hold non-null songid, url, dir_name and unit_name values, or
                // toString throws NullPointerException.
                ContentValues cv = new ContentValues();
                cv.put("songid", map.get("songid").toString());
                cv.put("url", map.get("url").toString());
                // New rows start in status 0, which queryPending and resetPendingStatus treat as
                // pending.
                cv.put("status", 0);
                cv.put("dir_name", map.get("dir_name").toString());
                cv.put("unit_name", map.get("unit_name").toString());
                // Returns the new row id, or -1 if SQLite rejects the row.
                ret = database.insert("t_download_list", null, cv);

                database.close();
            }

            return ret;
        }
    }

    /**
     * Query download queue (records with status 1 or 0).
     *
     * @return List of record maps
     */
    @SuppressWarnings("unchecked")
    public List queryPending() {
        // Statuses 1 and 0 count as pending. Rows come back in ascending id order, which is the
        // order they were queued. Like the writers it holds the lock, so no other thread closes
        // the shared database under its cursor.
        String[] args = new String[] {
                "1",
                "0" };

        synchronized (lock) {
            SQLiteDatabase database = this.getReadableDatabase();
            List records = new ArrayList();

            Cursor cursor = database.query(
                    "t_download_list",
                    null,
                    "status = ? or status = ?",
                    args, null, null, "id asc");

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                }
            }

            cursor.moveToFirst();
        
            // Each row becomes one map keyed by column name, with the key songid rather than song_id.
            // An empty result gives an empty list.
            while (!cursor.isAfterLast()) {
                Map map = new HashMap();

                map.put("songid",
                        cursor.getInt(cursor.getColumnIndex("songid")));
                map.put("url", cursor.getString(cursor.getColumnIndex("url")));
                map.put("status",
                        cursor.getInt(cursor.getColumnIndex("status")));
                map.put("dir_name",
                        cursor.getString(cursor.getColumnIndex("dir_name")));
                map.put("unit_name",
                        cursor.getString(cursor.getColumnIndex("unit_name")));
                map.put("filesize",
                        cursor.getInt(cursor.getColumnIndex("filesize")));
                map.put("progress_pos",
                        cursor.getInt(cursor.getColumnIndex("progress_pos")));
                map.put("downloadsize",
                        cursor.getInt(cursor.getColumnIndex("downloadsize")));
                records.add(map);

                cursor.moveToNext();
            }

            cursor.close();
            database.close();

            return records;
        }
    }

    /**
     * Delete all download queue records whose status is not 2.
     *
     * @return long
     */
    public long deleteUnfinished() {
        synchronized (lock) {
            SQLiteDatabase database = this.getWritableDatabase();
            // Rows with status 2 are kept. Every other status, including 0 and 1, is deleted.
            long result = database.delete("t_download_list", "status <> ? ",
                    new String[] { String.valueOf(2) });
            database.close();
            return result;
        }
    }

    /**
     * Reset the status of records with status 1 or 0 to 0.
     *
     * @return long
     */
    public long resetPendingStatus() {
        // Moves rows in status 1 back to 0. Other statuses are untouched. The count includes rows
        // that were already 0.
        synchronized (lock) {
            SQLiteDatabase database = this.getWritableDatabase();

            String[] args = new String[] {
                    "1",
                    "0" };

            ContentValues cv = new ContentValues();
            cv.put("status", 0);

            long result = database.update("t_download_list", cv,
                    "status = ? or status = ?", args);

            cv.clear();
            database.close();

            return result;
        }
    }
}
