/*
 * Forwards message-request failures through one shared instance to a static method of
 * CNMainActivity, which does the actual error handling.
 */
package com.vallavia.minenavi.main;

import com.vallavia.http.ErrorInfo;
import com.vallavia.http.OnError;

// Error callback of the request made in CNMainActivity.onMessage
public final class MessageErrorHandler implements OnError {
    /**
     * Eager singleton; the handler keeps no state, so one instance can serve every request.
     */
    public static final MessageErrorHandler INSTANCE = new MessageErrorHandler();

    private MessageErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        CNMainActivity._lambda$onMessage$7(errorInfo);
    }
}
