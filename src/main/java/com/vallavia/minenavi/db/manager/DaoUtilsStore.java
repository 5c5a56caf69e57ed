/*
 * Holds one shared set of CommonDaoUtils helpers, one for each stored entity (login, search
 * history and POI route). Each helper pairs the entity class with its DAO, taken from DaoManager's
 * session. Callers reach a helper through getInstance() and the matching getter. All three helpers
 * are built once and shared by every caller.
 */
package com.vallavia.minenavi.db.manager;

import com.vallavia.minenavi.db.LoginBeanDao;
import com.vallavia.minenavi.db.PoiRouteDao;
import com.vallavia.minenavi.db.SearchBeanDao;
import com.vallavia.minenavi.db.bean.LoginBean;
import com.vallavia.minenavi.db.bean.PoiRoute;
import com.vallavia.minenavi.db.bean.SearchBean;

public class DaoUtilsStore {

    /**
     * Created eagerly when the class is initialized, so the first use of DaoUtilsStore is when
     * DaoManager's session is fetched. An exception thrown there surfaces as a class
     * initialization error.
     */
    private static volatile DaoUtilsStore instance = new DaoUtilsStore();
    private CommonDaoUtils<LoginBean> loginDaoUtils;
    private CommonDaoUtils<SearchBean> searchDaoUtils;
    private CommonDaoUtils<PoiRoute> poiRouteCommonDaoUtils;

    public static DaoUtilsStore getInstance() {
        return instance;
    }

    private DaoUtilsStore() {
        /*
        登陆用户
         */
        Class<LoginBean> loginBeanClass = LoginBean.class;
        LoginBeanDao loginBeanDao = DaoManager.getInstance().getDaoSession().getLoginBeanDao();
        loginDaoUtils = new CommonDaoUtils<>(loginBeanClass, loginBeanDao);
        /*
        搜索历史
         */
        Class<SearchBean> searchBeanClass = SearchBean.class;
        SearchBeanDao searchBeanDao = DaoManager.getInstance().getDaoSession().getSearchBeanDao();
        searchDaoUtils = new CommonDaoUtils<>(searchBeanClass, searchBeanDao);
        /*
        poi 信息点
         */
        Class<PoiRoute> poiRouteClass = PoiRoute.class;
        PoiRouteDao poiRouteDao = DaoManager.getInstance().getDaoSession().getPoiRouteDao();
        poiRouteCommonDaoUtils = new CommonDaoUtils<>(poiRouteClass, poiRouteDao);
    }

    public CommonDaoUtils<LoginBean> getLoginDaoUtils() {
        return loginDaoUtils;
    }

    public CommonDaoUtils<SearchBean> getSearchDaoUtils() {
        return searchDaoUtils;
    }

    public CommonDaoUtils<PoiRoute> getPoiRouteDaoUtils() {
        return poiRouteCommonDaoUtils;
    }
}
