/*
 * Wraps one greenDAO DAO with a Long key to insert, list and clear entities of a single type;
 * entityClass only serves to name that type in log messages.
 */
package com.vallavia.minenavi.db.manager;

import com.common.logger.JLog;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * 通用的数据库增删查，一个实体一个实例
 */
public class CommonDaoUtils<T> {
    private static final String TAG = "CommonDaoUtils";

    private Class<T> entityClass;
    private AbstractDao<T, Long> entityDao;

    public CommonDaoUtils(Class<T> pEntityClass, AbstractDao<T, Long> pEntityDao) {
        entityClass = pEntityClass;
        entityDao = pEntityDao;
    }

    /**
     * 插入一条记录，id 为 null 时自增
     */
    public boolean insert(T pEntity) {
        // Counts an insert as successful unless the DAO returns -1 as the row id; exceptions are
        // not caught here.
        return entityDao.insert(pEntity) != -1;
    }

    /**
     * 查询全部，按插入顺序
     */
    public List<T> queryAll() {
        return entityDao.loadAll();
    }

    /**
     * 删除全部
     */
    public boolean deleteAll() {
        try {
            entityDao.deleteAll();
            return true;
        } catch (Exception e) {
            JLog.e(TAG, "deleteAll " + entityClass.getSimpleName() + " failed: " + e.getMessage());
            return false;
        }
    }
}
