/*
 * String constants naming the route paths for the demo, child, MVP, HTTP and database activities,
 * collected in one class for shared use.
 */
package com.common.base;

/**
 * Function: ARouterPath
 */
public class ARouterPath {

    public final static String MAIN = "/main/demo/activity";
    public final static String MAIN_CHILD = "/main/child/demo/activity";

    public final static String MVP_ACTIVITY = "/main/mvp/activity";
    public final static String HTTP_ACTIVITY = "/main/http/activity";
    public final static String DB_ACTIVITY = "/main/db/activity";

}
