/*
 * Copies a prebuilt SQLite catalogue from the app's assets to a fixed path the first time it
 * cannot be opened, then answers row counts against its ablplugs table. createDataBase has to run
 * before any read, because the other methods here and the activities open the file at that path
 * directly. The schema hooks do nothing; all data comes from the copied file.
 */
package ro.gartezo.abl.plugs;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseHelper extends SQLiteOpenHelper {

    //The Android's default system path of your application database.
    private static String DB_PATH = "/data/data/ro.gartezo.abl.plugs/databases/";

    private static String DB_NAME = "ablindustrialplugsandsockets2.sqlite";

    private SQLiteDatabase myDataBase;

    private final Context myContext;

    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     */
    public DataBaseHelper(Context context) {

        // The full path is passed as the helper's name, so getReadableDatabase opens or creates
        // the same file that checkDataBase and copyDataBase use.
        super(context, DB_PATH + DB_NAME, null, 2);
        this.myContext = context;
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDataBase() throws IOException {

        // The file counts as present only if it opens as an SQLite database; a file that fails to
        // open is treated as absent and overwritten.
        boolean dbExist = checkDataBase();

        if (dbExist) {
            //do nothing - database already exist
        } else {

            //By calling this method and empty database will be created into the default system path
            //of your application so we are going to be able to overwrite that database with our database.
            this.getReadableDatabase();

            try {

                // The helper's handle on the just-created empty database is closed before its file
                // is replaced.
                close();

                copyDataBase();

            } catch (IOException e) {

                // The IOException is rethrown as an unchecked Error, so it never leaves this
                // method as a checked exception and the original cause is dropped.
                throw new Error("Error copying database");

            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {
            String myPath = DB_PATH + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {
            //database does't exist yet.
        }

        if (checkDB != null) {

            checkDB.close();

        }

        return checkDB != null;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     */
    private void copyDataBase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, ending the loop; each pass writes only the bytes
        // actually read, so a 2500-byte asset read in full chunks goes out as 1024, 1024 and 452.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    public void openDataBase() throws SQLException {

        //Open the database
        String myPath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

    }

    @Override
    public synchronized void close() {

        if (myDataBase != null) {
            myDataBase.close();
        }
        // Closes the handle kept by openDataBase or getitem first, then any handle the helper
        // itself opened.
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Raising the version passed above changes nothing on disk; a new catalogue is copied only
     * when createDataBase finds no readable file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long getitem() throws SQLException {

        //Open the database
        String myPath = DB_PATH + DB_NAME;
        // Opens its own read-only connection in the myDataBase field and closes it before
        // returning the count of all ablplugs rows.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        long count = DatabaseUtils.queryNumEntries(myDataBase, "ablplugs");
        myDataBase.close();
        return count;
    }

    public int refreshbuttontext(String item) throws SQLException {
        // item is appended verbatim after WHERE, so the caller passes a complete SQL condition;
        // the result is the number of matching rows in the cursor.
        String countQuery = "SELECT  * FROM ablplugs where " + item;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        return cnt;
    }
}
