/*
 * Supplies a Context whose database files live in a "GreenDao" folder under the external store
 * path from CommonUtil, so a database helper built on it opens its SQLite file there rather than
 * in the app's private directory. getDatabasePath builds the folder and the file, creating them if
 * needed, and both openOrCreateDatabase overloads open whatever path it returns. When no store
 * path is available, or the file cannot be created, it falls back to the wrapped context's default
 * database path.
 */
package com.vallavia.minenavi.db.manager;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.common.logger.JLog;
import com.common.utils.CommonUtil;
import com.common.utils.Utils;

import java.io.File;
import java.io.IOException;

public class GreenDaoContext extends ContextWrapper {
    /**
     * The same application context that is passed to super; it is used only to look up the
     * external store path.
     */
    private Context mContext;
    private String dbFolderName = "GreenDao";

    public GreenDaoContext() {
        super(Utils.getContext());
        this.mContext = Utils.getContext();
    }

    /**
     * 获得数据库路径，如果不存在，则创建数据库文件
     */
    @Override
    public File getDatabasePath(String name) {
        // 数据库存放的目录
        String dbDirFilePath = CommonUtil.getExternalStorePath(mContext);
        // With no external store path, the default internal path is used.
        if (TextUtils.isEmpty(dbDirFilePath)) {
            JLog.e("SD卡管理：", "SD卡不存在，请加载SD卡");
            return super.getDatabasePath(name);
        }
        File dbDir = new File(dbDirFilePath);
        if (!dbDir.exists()) {// 如果不存在，创建文件夹
            dbDir.mkdirs();
        }
        // 创建数据库路径
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(dbDir.getPath());
        stringBuffer.append(File.separator);
        // For example, store dir /s and name a.db give dbFolderPath /s/GreenDao and dbPath
        // /s/GreenDao/a.db.
        stringBuffer.append(dbFolderName);
        String dbFolderPath = stringBuffer.toString();
        stringBuffer.append(File.separator);
        stringBuffer.append(name);
        String dbPath = stringBuffer.toString();
        // 在数据库目录下创建dbPath数据库文件

        File dbFolder = new File(dbFolderPath);
        if (!dbFolder.exists()) {
            dbFolder.mkdirs();// 如果GreenDao文件夹未创建，创建GreenDao文件夹
        }

        File dbFile = new File(dbPath);
        boolean isFileCreateSuccess = false;
        // The file is created empty before SQLite opens it, and a file that already exists counts
        // as success, so it is reused as is.
        if (!dbFile.exists()) {// 如果数据库文件未创建，创建数据库文件
            try {
                isFileCreateSuccess = dbFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            isFileCreateSuccess = true;
        }
        // The default internal path is also used when the file neither existed nor could be
        // created.
        if (isFileCreateSuccess) {
            return dbFile;
        } else {
            return super.getDatabasePath(name);
        }
    }

    /**
     * 重载这个方法，是用来打开SD卡上的数据库的。
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // The mode flags are not applied here; the path from getDatabasePath alone decides which
        // file is opened.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    /**
     * 打开SD卡上的数据库，错误处理器不使用。
     *
     * @see android.content.ContextWrapper#openOrCreateDatabase(java.lang.String, int,
     * android.database.sqlite.SQLiteDatabase.CursorFactory,
     * android.database.DatabaseErrorHandler)
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        // Uses the same path resolution as the three-argument overload, so both entry points open
        // the same file.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }
}
