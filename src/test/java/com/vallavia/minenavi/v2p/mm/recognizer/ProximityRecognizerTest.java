package com.vallavia.minenavi.v2p.mm.recognizer;

import com.vallavia.minenavi.v2p.mm.bean.Location;
import com.vallavia.minenavi.v2p.mm.bean.Monitor;
import com.vallavia.minenavi.v2p.mm.bean.MonitorType;
import com.vallavia.minenavi.v2p.mm.bean.Orientation;
import com.vallavia.minenavi.v2p.mm.bean.Position;
import com.vallavia.minenavi.v2p.mm.bean.Proximity;
import com.vallavia.minenavi.v2p.mm.util.NodeIndex;
import com.vallavia.minenavi.v2p.mm.v2x.V2XOuterClass;
import com.vallavia.minenavi.v2p.mm.v2x.V2XReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProximityRecognizerTest {

    /** v2x.pbf links the crossing to the four roads ending at it; driving east through it gives Towards, then Backwards. */
    @Test
    public void towardsThenBackwardsThroughCrossing() {
        ProximityRecognizer recognizer = new ProximityRecognizer();
        recognizer.loadPBF(RuntimeEnvironment.getApplication(), "v2x/v2x.pbf");
        Monitor cross = new Monitor("V2X-SIG-002", new Location(116.4110, 39.9150), MonitorType.Cross, 200L,
                "中心大街-王府井大街路口", "Cst_state_beat", "信号机");
        recognizer.setMonitors(new ArrayList<>(Arrays.asList(cross)));
        recognizer.buildLinkMonitors();
        // 中心大街 eastbound and westbound, 王府井大街 northbound and southbound (edge 2r forward, 2r+1 backward)
        assertEquals(new HashSet<>(Arrays.asList(4004L, 4007L, 10004L, 10007L)), recognizer.getLinkMonitorMap().keySet());

        List<String> heard = new ArrayList<>();
        recognizer.addListener(p -> {
            assertEquals(cross, p.getMonitor());
            if (p.getDirection() == Proximity.Direction.Towards) {
                assertEquals(Orientation.West, p.getOrientation());
                assertTrue(p.getDistance() > 30 && p.getDistance() <= 200);
            }
            if (heard.isEmpty() || !heard.get(heard.size() - 1).equals(p.getDirection().name())) heard.add(p.getDirection().name());
        });
        long t = 1700000000;
        for (double lon = 116.4060; lon < 116.4160; lon += 0.0005, t += 3) {
            recognizer.update(new Position("1", new Location(lon, 39.9150), 90, 50, t));
        }
        assertEquals(Arrays.asList("Towards", "Backwards"), heard);
    }

    /** A reader opened again after a full pass reads the roads of v2x.pbf from the first one again. */
    @Test
    public void readerReadsAllRoadsAfterReopen() throws Exception {
        V2XOuterClass.V2X v2x;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("v2x/v2x.pbf")) {
            v2x = V2XOuterClass.V2X.parseFrom(in);
        }
        V2XReader reader = new V2XReader(v2x);
        reader.open();
        while (reader.next() != null) ;
        reader.close();
        reader.open();
        assertNotNull(reader.next());
        reader.close();
    }

    /** Asking the node index for more nearest nodes than it holds gives all of them (on a pool thread, so a hang fails). */
    @Test
    public void knearestWithMoreThanStored() throws Exception {
        NodeIndex index = new NodeIndex();
        index.add(0, new com.esri.core.geometry.Point(116.4060, 39.9150));
        index.add(1, new com.esri.core.geometry.Point(116.4110, 39.9150));
        assertEquals(2, (int) CompletableFuture.supplyAsync(
                () -> index.knearest(new com.esri.core.geometry.Point(116.4080, 39.9150), 3).size()).get(10, TimeUnit.SECONDS));
    }
}
