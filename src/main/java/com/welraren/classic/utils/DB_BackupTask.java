/*
 * Copies the app's SQLite database file and its journal, shared-memory and write-ahead-log
 * companions into a Listaso_Backup folder under the app's external files directory, on an
 * AsyncTask background thread. The caller sets context before executing the task, and
 * doInBackground passes it to generateDBBackup. The copy runs only when the folder exists, the
 * database passes an integrity check and no transaction is open. It then prints either its elapsed
 * seconds or a notice that the backup is incomplete.
 */
package com.welraren.classic.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.welraren.classic.AppMgr;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class DB_BackupTask extends AsyncTask {

    /**
     * Must be set before execute; generateDBBackup dereferences it at once.
     */
    public Context context;

    @Override
    protected Object doInBackground(Object[] objects) {
        generateDBBackup(context);
        return null;
    }

    public void generateDBBackup(Context ctx) {
        String currentDBPath = AppMgr.getInstance().dbName;
        String backupDBPath =  ctx.getExternalFilesDir("").getAbsolutePath() + "/Listaso_Backup/";

        File file = new File(backupDBPath);
        boolean success = true;
        // mkdirs also creates missing parent folders; success stays true when the folder already
        // exists.
        if (!file.exists()) {
            success = file.mkdirs();
        }
        if (!success) {
            System.out.println("FAILED TO CREATE BACKUP FOLDER");
        } else {
            // If the integrity check fails or a transaction is open, the backup is skipped with no
            // message, since a copy taken mid-transaction could be inconsistent.
            if (file.exists() && AppMgr.dbObject.isDatabaseIntegrityOk() && !AppMgr.dbObject.inTransaction()) {

                // File collapses the repeated leading slashes, so each target is the backup folder
                // plus the source file name.
                String databaseFile =  "//" + currentDBPath;
                String databaseFileJournal =  "//" + currentDBPath.concat("-journal");
                String databaseFileSHM =  "//" + currentDBPath.concat("-shm");
                String databaseFileWAL =  "//" + currentDBPath.concat("-wal");

                // newNames and files are parallel lists, so entry i of one must match entry i of
                // the other.
                ArrayList<String> newNames = new ArrayList<>();
                newNames.add(databaseFile);
                newNames.add(databaseFileJournal);
                newNames.add(databaseFileSHM);
                newNames.add(databaseFileWAL);

                // getDatabasePath resolves each name inside the app's database directory;
                // companions that do not exist are skipped by copy.
                File currentDB = ctx.getApplicationContext().getDatabasePath(currentDBPath);
                File currentDBJournal = ctx.getApplicationContext().getDatabasePath(currentDBPath.concat("-journal"));
                File currentDBSHM = ctx.getApplicationContext().getDatabasePath(currentDBPath.concat("-shm"));
                File currentDBWAL = ctx.getApplicationContext().getDatabasePath(currentDBPath.concat("-wal"));

                ArrayList<File> files = new ArrayList<>();
                files.add(currentDB);
                files.add(currentDBJournal);
                files.add(currentDBSHM);
                files.add(currentDBWAL);

                long startTime = System.nanoTime();

                // A failed copy is printed and sets success to false, but the remaining files are
                // still copied.
                for (int i = 0; i < files.size(); i++) {
                    String fileName = newNames.get(i);
                    File currentFile = files.get(i);

                    File backupDB = new File(backupDBPath, fileName);

                    try {
                        copy(currentFile, backupDB);
                    } catch (IOException e) {
                        e.printStackTrace();
                        success = false;
                    }
                }

                long endTime   = System.nanoTime();
                long totalTime = endTime - startTime;
                // Converts to whole seconds by truncation; e.g. 1,800,000,000 ns reports 1.
                long test = TimeUnit.SECONDS.convert(totalTime, TimeUnit.NANOSECONDS);
                System.out.println(success ? "Database backup done in seconds: " + test : "DATABASE BACKUP INCOMPLETE");
            }
        }
    }

    /**
     * Does nothing when src is missing; otherwise it overwrites dst rather than appending, in
     * 1024-byte chunks.
     */
    public void copy(File src, File dst) throws IOException {
        if (src.exists()){
            InputStream in = null;
            OutputStream out = null;
            // I/O errors while opening, copying or closing reach the caller as IOException. Other
            // errors are printed and swallowed.
            try {
                in = new FileInputStream(src);
                out = new FileOutputStream(dst, false);
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;

                // The loop ends when read returns -1 at end of file.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }catch (IOException e){
                e.printStackTrace();
                throw e;
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                // Streams opened before a failure are still closed here, and an exception from
                // close reaches the caller.
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            }
        }
    }
}
