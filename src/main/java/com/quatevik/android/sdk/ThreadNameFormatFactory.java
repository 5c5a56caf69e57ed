/*
 * Names each pool thread by formatting the shared pattern with the counter, then advancing it, so
 * threads read location-pool-0, location-pool-1, and so on.
 */
package com.quatevik.android.sdk;

import java.util.concurrent.ThreadFactory;

class ThreadNameFormatFactory implements ThreadFactory {

    private LocationThreadPool.ThreadNameFormat nameFormat;

    ThreadNameFormatFactory(LocationThreadPool.ThreadNameFormat nameFormat) {
        this.nameFormat = nameFormat;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, String.format(nameFormat.namePattern, nameFormat.count++));
    }
}
