package com.vallavia.minenavi.main;

import com.vallavia.http.ErrorInfo;
import com.vallavia.http.OnError;

// Error callback of the traffic join request, bound to the activity instance
public final class TrafficJoinErrorHandler implements OnError {
    /**
     * Unlike the stateless handlers, this one keeps the activity so the error reaches that
     * instance's own method.
     */
    public final CNMainActivity activity;

    public TrafficJoinErrorHandler(CNMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        this.activity._lambda$requestTrafficJoinData$4$CNMainActivity(errorInfo);
    }
}
