/*
 * Callback that receives each Proximity event emitted by ProximityRecognizer.
 */
package com.vallavia.minenavi.v2p.mm.recognizer;

import com.vallavia.minenavi.v2p.mm.bean.Proximity;

public interface ProximityListener {
    void notify(Proximity proximity);
}
