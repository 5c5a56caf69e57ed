/*
 * Wraps the default EventBus so that registering or unregistering twice does nothing: each call
 * first checks isRegistered and only then acts.
 */
package com.common.eventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * Function: EventBus工具类
 */
public class EventBusUtils {

    private EventBusUtils() {
    }

    /**
     * 注册，重复注册时忽略
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * 解除注册
     */
    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 发送事件
     */
    public static void post(Object event) {
        // Delivered to the subscribers on the default bus that accept this event's type.
        EventBus.getDefault().post(event);
    }
}
