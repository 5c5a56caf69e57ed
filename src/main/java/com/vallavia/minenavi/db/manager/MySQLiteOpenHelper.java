/*
 * Opens the app's greenDAO database and, on a version change, hands the upgrade to MigrationHelper
 * for the login, search and POI route tables.
 */
package com.vallavia.minenavi.db.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.vallavia.minenavi.db.DaoMaster;
import com.vallavia.minenavi.db.LoginBeanDao;
import com.vallavia.minenavi.db.PoiRouteDao;
import com.vallavia.minenavi.db.SearchBeanDao;
import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // MigrationHelper calls these callbacks to drop and recreate the tables through
        // DaoMaster's generated methods as part of the migration; the ifExists and ifNotExists
        // flags are passed through unchanged.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, LoginBeanDao.class, SearchBeanDao.class, PoiRouteDao.class);
    }
}
