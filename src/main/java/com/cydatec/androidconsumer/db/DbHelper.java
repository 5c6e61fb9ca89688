/*
 * Names the app's SQLite database and handles upgrade level 1 by creating the recent places table
 * through the base execute. It also supplies copyDatabase, which the base class calls after each
 * write it performs. As a result, a copy of the database file under the app's files directory
 * follows every change.
 */
package com.cydatec.androidconsumer.db;

import android.content.Context;

import com.cydatec.androidconsumer.commonutils.FileUtils;
import com.cydatec.androidconsumer.dbmodels.ConstRecentPlace;

import java.io.File;

public class DbHelper extends NDBHelper {
    static String DBNAME = "cydatec.sqlite";
    static int version = 1;

    public DbHelper(Context context) {
        super(context, DBNAME, version);
    }

    @Override
    public void upgrade(int dbLevel) {
        // Any level other than 1 does nothing.
        switch (dbLevel) {
            case 1:
                doUpdate1();
                break;
        }
    }

    private void doUpdate1() {
        execute(ConstRecentPlace.STATEMENT_CREATE_TABLE);
    }

    /**
     * Copies the live database file into files/Cydatec, replacing any previous copy.
     */
    @Override
    public void copyDatabase() {
        File dir = new File(context.getFilesDir(), "Cydatec");
        if (!dir.exists()) {
            dir.mkdir();
        }

        // The backup keeps the same file name as the live database.
        File backupFile = new File(dir.getAbsolutePath() + File.separator + DBNAME);

        if (backupFile.exists()) {
            backupFile.delete();
        }
        // Source path is resolved from the context's databases directory for the current user.
        File sourceFile = context.getDatabasePath(DBNAME);
        FileUtils.copy(sourceFile, backupFile);
    }
}
