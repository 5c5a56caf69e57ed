/*
 * Forwards traffic light request failures to a static method of CNMainActivity through one shared
 * instance; the handler itself keeps no state.
 */
package com.vallavia.minenavi.main;

import com.vallavia.http.ErrorInfo;
import com.vallavia.http.OnError;

// Error callback of the traffic light request in CNMainActivity
public final class TrafficLightErrorHandler implements OnError {
    public static final TrafficLightErrorHandler INSTANCE = new TrafficLightErrorHandler();

    private TrafficLightErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        CNMainActivity._lambda$requestTrafficLightData$2(errorInfo);
    }
}
