package com.vallavia.minenavi.db.manager;

import com.vallavia.minenavi.db.DaoMaster;
import com.vallavia.minenavi.db.DaoSession;

/**
 * 数据库管理：单例，第一次使用时打开数据库并建立会话。
 * The file lies where GreenDaoContext puts it: external storage/GreenDao/minenavi.db.
 */
public class DaoManager {
    private static final String DB_NAME = "minenavi.db";

    private static volatile DaoManager instance;
    private DaoSession mDaoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Opens (and on first run creates) the database on the first call, then hands out the same
     * session.
     */
    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            MySQLiteOpenHelper helper = new MySQLiteOpenHelper(new GreenDaoContext(), DB_NAME, null);
            mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return mDaoSession;
    }
}
