/*
 * Replays recorded positions row by row from the shared reader in MockLocationProvider, publishes
 * each parsed Location to the "minenavigps" test provider, and pauses between rows for the
 * recorded time gap divided by the playback speed. It reads MockLocationProvider's static reader,
 * location manager, thread handle, speed and lock object. Playback ends at end of file, on an
 * IOException, or once that thread handle no longer names the running thread.
 */
package com.talrirex.minenavi.location;

import android.location.Location;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.io.IOException;

final class MockLocationRunnable implements Runnable {

    @Override
    public void run() {
        String currentRow = null;
        try {
            currentRow = MockLocationProvider.mFileReader.readLine();
            String[] firstLocation = null;
            if (currentRow != null) {
                firstLocation = currentRow.split(",");
            }
            // The loop keeps running only while MockLocationProvider.mThread still names this
            // thread, so reassigning that field stops playback after the current wait.
            while(MockLocationProvider.mThread == Thread.currentThread() && currentRow != null) {
                // When getLocation returns null, nothing is published for this row, but playback
                // still moves on to the next one.
                final Location location = MockLocationProvider.getLocation(firstLocation);
                if (location != null) {
                    MockLocationProvider.mLocationManager.setTestProviderLocation("minenavigps", location);
                    if (MineNaviConfig.DEBUG) {
                        Logger.i(1, "[MockLocationProvider]", location.toString());
                    }
                }

                // skip rows that repeat the current one
                String nextRow = MockLocationProvider.mFileReader.readLine();

                // TextUtils.equals accepts null, so at end of file the null row differs from the
                // non-null current row and this loop exits.
                while (TextUtils.equals(nextRow,currentRow)){
                    nextRow = MockLocationProvider.mFileReader.readLine();
                }

                if (nextRow == null) {
                    break;
                }

                String[] secondLocation = nextRow.split(",");
                // Rows with a different field count get no wait before them, but they still become
                // the current row and go to getLocation next.
                if (secondLocation != null && secondLocation.length == 11) {
                    // Field 0 is a time stamp. For example, stamps 1000 and 3000 at speed 2 give a
                    // wait of 1000 ms.
                    long deltaTime = (Long.parseLong(secondLocation[0]) - Long.parseLong(firstLocation[0])) / MockLocationProvider.mPlaySpeed;
                    if (deltaTime > 0) {
                        synchronized (MockLocationProvider.synObject) {
                            try {
                                // Object.wait needs the monitor, hence the synchronized block. It
                                // returns when the time runs out or when synObject is notified,
                                // and an interrupt only cuts this wait short.
                                MockLocationProvider.synObject.wait(deltaTime);
                            } catch (InterruptedException e) {
                                if (MineNaviConfig.DEBUG) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                firstLocation = secondLocation;
                currentRow = nextRow;

            }
            if (MineNaviConfig.DEBUG) {
                Logger.d("[MockLocationProvider]", "[start] -> mock location thead stopped");
            }
        } catch (IOException e) {
            if (MineNaviConfig.DEBUG) {
                e.printStackTrace();
            }
        }
    }
}
