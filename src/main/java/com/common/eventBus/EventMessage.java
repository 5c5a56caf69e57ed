/*
 * Immutable bus payload: the integer code tells events apart and data carries any object, possibly
 * null.
 */
package com.common.eventBus;

/**
 * Function: EventBus消息体，code区分事件，data携带数据
 */
public class EventMessage {

    private int code;
    private Object data;

    public EventMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
