/*
 * Eager singleton that turns an event code and a RouterBean into an EventMessage and posts it on
 * the event bus, where subscribers pick it up to open a fragment.
 */
package com.vallavia.minenavi.manager;

import com.vallavia.minenavi.bean.RouterBean;
import com.common.eventBus.EventBusUtils;
import com.common.eventBus.EventMessage;

public class EventFactory {

    private final static EventFactory EVENT_FACTORY = new EventFactory();

    private EventFactory() {
    }

    public static EventFactory getEventFactory() {
        return EVENT_FACTORY;
    }

    /**
     * The event code and bean travel together in one message, so subscribers must check the code
     * before reading the bean.
     */
    public void startFragment(int event, RouterBean routerBean) {

        EventMessage eventMessage = new EventMessage(event, routerBean);
        EventBusUtils.post(eventMessage);
    }


}
