/*
 * These tests exercise the greenDAO storage through DaoUtilsStore's typed helpers, the DaoManager
 * session and MySQLiteOpenHelper under Robolectric. Rows go in through CommonDaoUtils.insert and
 * come back through queryAll on the one shared session, so data outlives each test. detachAll
 * empties a DAO's identity scope so that later reads build fresh objects from the table. The
 * upgrade test rebuilds POI_ROUTE in its older shape straight on the session's Database, then runs
 * onUpgrade on that same connection.
 */
package com.vallavia.minenavi.db;

import android.os.Environment;

import com.vallavia.minenavi.db.bean.PoiRoute;
import com.vallavia.minenavi.db.bean.SearchBean;
import com.vallavia.minenavi.db.manager.CommonDaoUtils;
import com.vallavia.minenavi.db.manager.DaoManager;
import com.vallavia.minenavi.db.manager.DaoUtilsStore;
import com.vallavia.minenavi.db.manager.GreenDaoContext;
import com.vallavia.minenavi.db.manager.MySQLiteOpenHelper;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DaoUtilsStoreTest {

    /** Search and route history (as PoiSearchFragment and RouteFragment keep them) come back in insert order; deleteAll empties them. */
    @Test
    public void searchAndRouteHistory() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Both helpers come from the same singleton and session, so earlier rows may still be
        // present; the asserts therefore index from the end of the list rather than assuming an
        // empty table.
        CommonDaoUtils<SearchBean> search = DaoUtilsStore.getInstance().getSearchDaoUtils();
        CommonDaoUtils<PoiRoute> routes = DaoUtilsStore.getInstance().getPoiRouteDaoUtils();
        search.insert(new SearchBean(null, "王府井"));
        search.insert(new SearchBean(null, "加油站"));
        List<SearchBean> titles = search.queryAll();
        // If the table already held n rows, the two new ones sit at n and n+1, which is size-2 and
        // size-1 in insert order.
        assertEquals("王府井", titles.get(titles.size() - 2).getTitle());
        assertEquals("加油站", titles.get(titles.size() - 1).getTitle());
        PoiRoute route = new PoiRoute();
        route.setSName("我的位置");
        route.setSPointY(39.915153);
        route.setEName("王府井大街");
        route.setEPointX(116.4110);
        routes.insert(route);
        // Without this the query could hand back the very object just inserted, and the asserts
        // would not prove the values were stored and read back.
        DaoManager.getInstance().getDaoSession().getPoiRouteDao().detachAll();
        List<PoiRoute> rows = routes.queryAll();
        PoiRoute r = rows.get(rows.size() - 1);
        assertEquals("我的位置", r.getSName());
        // REAL columns round-trip doubles, so 1e-9 is only a guard against representation noise.
        assertEquals(39.915153, r.getSPointY(), 1e-9);
        assertEquals("王府井大街", r.getEName());
        assertEquals(116.4110, r.getEPointX(), 1e-9);
        // && short-circuits, so routes.deleteAll() runs only when search.deleteAll() returns true.
        assertTrue(search.deleteAll() && routes.deleteAll());
        assertTrue(search.queryAll().isEmpty() && routes.queryAll().isEmpty());
    }

    /** A schema upgrade keeps the rows: an older POI_ROUTE without the way-point columns is migrated in place. */
    @Test
    public void upgradeKeepsRows() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Database db = DaoManager.getInstance().getDaoSession().getDatabase();
        // The session's own table is replaced with one lacking the way-point columns, holding one
        // row, to stand for data from schema version 1.
        db.execSQL("DROP TABLE POI_ROUTE");
        db.execSQL("CREATE TABLE POI_ROUTE (_id INTEGER PRIMARY KEY AUTOINCREMENT, S_NAME TEXT, S_POINT_X REAL NOT NULL,"
                + " S_POINT_Y REAL NOT NULL, E_NAME TEXT, E_POINT_X REAL NOT NULL, E_POINT_Y REAL NOT NULL)");
        db.execSQL("INSERT INTO POI_ROUTE (S_NAME, S_POINT_X, S_POINT_Y, E_NAME, E_POINT_X, E_POINT_Y) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{"我的位置", 116.403888, 39.915153, "景山前街", 116.3950, 39.9220});
        // A search row written before the upgrade must survive it too, which the last assert
        // checks.
        DaoUtilsStore.getInstance().getSearchDaoUtils().insert(new SearchBean(null, "王府井"));
        // onUpgrade runs directly on the session's db, so the DAOs read the migrated table without
        // reopening.
        new MySQLiteOpenHelper(new GreenDaoContext(), "minenavi.db", null).onUpgrade(db, 1, 2);
        DaoManager.getInstance().getDaoSession().getPoiRouteDao().detachAll();
        List<PoiRoute> routes = DaoUtilsStore.getInstance().getPoiRouteDaoUtils().queryAll();
        assertEquals("景山前街", routes.get(0).getEName());
        // The added column is expected to be filled with exactly 0.0 for the old row.
        assertEquals(0.0, routes.get(0).getPPointX1(), 0);
        List<SearchBean> titles = DaoUtilsStore.getInstance().getSearchDaoUtils().queryAll();
        assertEquals("王府井", titles.get(titles.size() - 1).getTitle());
    }

    /** With no SD card mounted the database opens on internal storage. */
    @Test
    public void opensWithoutExternalStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // This is a separate helper from the session's, so it is closed here once its database is
        // checked.
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(new GreenDaoContext(), "minenavi.db", null);
        assertTrue(helper.getWritableDatabase().isOpen());
        helper.close();
    }
}
