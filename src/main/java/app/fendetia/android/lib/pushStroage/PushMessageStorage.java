/*
 * Keeps received push messages in a private SQLite table and reads them back as PushMessage
 * objects. conn opens or creates the database and table, and addMessage, removeMessage and
 * truncate then use the shared db handle directly. getList calls conn itself when no handle exists
 * yet. Each write method logs and returns when the handle is closed, and disconnect closes it.
 */
package app.fendetia.android.lib.pushStroage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PushMessageStorage {
    final String DB_NAME = "FENDETIA_STORAGE";
    final String MESSAGE_TABLE_NAME = "message";
    final String INDEX_MESSAGE_TABLE_NAME = "index_table";
    /**
     * Null until conn succeeds, and still null after a failed first conn, which getList checks.
     */
    SQLiteDatabase db = null;
    Context context;

    public PushMessageStorage(Context context) {
        this.context = context;
    }

    /**
     * 스토리지(DB) 열기
     */
    public void conn() {
        try {
            this.db = this.context.openOrCreateDatabase(
                    this.DB_NAME,
                    Context.MODE_PRIVATE,
                    null
            );

            // IF NOT EXISTS keeps existing rows across conn calls; id is the caller's message id,
            // so inserting the same id twice hits the primary key.
            this.db.execSQL("CREATE TABLE IF NOT EXISTS " + MESSAGE_TABLE_NAME + " (" +
                    "id INTEGER  PRIMARY KEY, " +
                    "title VARCHAR(255), " +
                    "message VARCHAR(255), " +
                    "image_url VARCHAR(255), " +
                    "link VARCHAR(255), " +
                    "clicked tinyint(1) NOT NULL DEFAULT '0', " +
                    "timestamp VARCHAR(255)" +
                    ");");
        } catch (SQLiteException e) {
            // A failed open shows a long toast and leaves db as it was.
            Toast.makeText(this.context, "푸시 메시지 조회에 실패했습니다.", Toast.LENGTH_LONG).show();
            Log.e("", e.getMessage());
        }
    }

    /**
     * 스토리지(DB) 연결 해제
     */
    public void disconnect() {
        // The handle is closed but not cleared, so later writes see isOpen() false, and getList
        // returns an empty list without reopening.
        if (this.db == null) return;
        this.db.close();
    }

    /**
     * 수신받은 메시지 데이터를 스토리지에 저장합니다.
     *
     * @param id
     * @param title
     * @param message
     * @param imageUrl
     * @param link
     */
    public void addMessage(int id, String title, String message, String imageUrl, String link) {
        if (!this.db.isOpen()) {
            Log.d("testDB", "addMessage close db");
            return;
        }

        try {
            // Text values go through bind arguments and the int id is concatenated; clicked takes
            // its column default 0, and SQLite fills timestamp from local time with 년, 월 and 일
            // after the year, month and day.
            this.db.execSQL("INSERT INTO " + MESSAGE_TABLE_NAME +
                    " (id, title, message, image_url, link, timestamp) " +
                    "Values (" +
                    id + ", ?, ?, ?, ?, " +
                    "strftime('%Y년 %m월 %d일 %H:%M:%S', 'now', 'localtime')" +
                    ");", new Object[]{title, message, imageUrl, link});
        } catch (Exception e) {
            // A duplicate id is only logged, so the first stored copy of a message is kept.
            Timber.d("failed to add message error=%s", e.getMessage());
        }

    }

    /**
     * 저장된 메시지를 삭제합니다.
     *
     * @param id
     */
    public void removeMessage(int id) {
        if (!this.db.isOpen()) {
            Log.d("testDB", "removeMessage close db");
            return;
        }

        this.db.execSQL("DELETE FROM " + MESSAGE_TABLE_NAME + " WHERE id = " + id + ";");
    }

    public void truncate() {
        if (!this.db.isOpen()) {
            Log.d("testDB", "truncate close db");
            return;
        }

        // Removes every row but keeps the table, so addMessage still works afterwards without
        // calling conn.
        this.db.execSQL("DELETE FROM " + MESSAGE_TABLE_NAME);
    }

    public List<PushMessage> getList() {
        if (this.db == null)
            this.conn();

        // Covers both a failed conn and a closed handle; callers get an empty list, never null.
        if (this.db == null || !this.db.isOpen()) {
            Log.d("testDB", "getList close db");
            return new ArrayList<>();
        }

        List<PushMessage> lists = new ArrayList<>();
        Cursor cursor = this.db.rawQuery("SELECT * FROM " + this.MESSAGE_TABLE_NAME + " ORDER BY id DESC", null);

        // moveToFirst is false on an empty table; the cursor is closed before the empty list
        // returns.
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) cursor.close();
            return lists;
        }

        do {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String message = cursor.getString(cursor.getColumnIndex("message"));
            String imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));
            String link = cursor.getString(cursor.getColumnIndex("link"));
            // Any nonzero value reads as true; rows written by addMessage read false.
            boolean clicked = cursor.getInt(cursor.getColumnIndex("clicked")) != 0;
            String timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));

            Log.d("testDB", String.format("%s/%s", message, timestamp));

            lists.add(new PushMessage(id, title, message, imageUrl, link, clicked, timestamp)); // where link = db 에서 읽어온 링크.

        } while (cursor.moveToNext());

        cursor.close();
        return lists;
    }
}
