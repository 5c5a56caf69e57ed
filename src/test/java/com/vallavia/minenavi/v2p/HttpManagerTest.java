/*
 * Calls HttpManager's V2X request methods directly against the local V2XServer on port 8090 and
 * blocks on the first emission of each observable. The tests check the parsed device list, signed
 * queries for signal lights and pedestrian events, and that refused requests fail the observable.
 * The refusal test swaps the static accessKeySecret by reflection and restores it in a finally
 * block, since the other requests share it.
 */
package com.vallavia.minenavi.v2p;

import com.vallavia.minenavi.bean.DeviceBean;
import com.vallavia.minenavi.bean.EventsBean;
import com.vallavia.minenavi.bean.GroupListBean;
import com.vallavia.minenavi.bean.LightInfoListBean;
import com.vallavia.minenavi.bean.TrafficLightBean;
import com.vallavia.minenavi.manager.HttpManager;
import com.vallavia.minenavi.v2xserver.V2XServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.util.ReflectionHelpers.getStaticField;
import static org.robolectric.util.ReflectionHelpers.setStaticField;

/** HttpManager's V2X requests against the server stand-in (App.onCreate points RxHttp at server_url). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HttpManagerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        V2XServer.start(8090);
    }

    @AfterClass
    public static void stopServer() {
        V2XServer.stop();
    }

    /** The device list comes as served, the device without a latitude included. */
    @Test
    public void deviceList() {
        // The served list has six devices in a fixed order; the sixth has an empty latitude,
        // returned as is.
        List<DeviceBean> devices = HttpManager.getDeviceData().blockingFirst();
        assertEquals(6, devices.size());
        DeviceBean d = devices.get(1);
        assertEquals(Arrays.asList("V2X-SIG-002", "中心大街-王府井大街路口", "信号机", "39.9150", "116.4110"),
                Arrays.asList(d.getDeviceSn(), d.getCrossName(), d.getCrossType(), d.getLatitude(), d.getLongitude()));
        assertEquals("", devices.get(5).getLatitude());
    }

    /** Signed queries: a signal gives the lights of each entry direction, a V2P device its events. */
    @Test
    public void signedDeviceEventQueries() {
        TrafficLightBean lights = HttpManager.getTrafficLightData("V2X-SIG-002", "Cst_state_beat").blockingFirst();
        assertEquals("V2X-SIG-002", lights.getDevice_sn());
        List<String> entries = new ArrayList<>();
        // Each entry becomes "enter_pos:" followed by its group types: entries 0 to 3 have types 1
        // and 0, entries 4 to 7 type 3; every colour is 1, 3 or 4 and every time positive.
        for (LightInfoListBean entry : lights.getLight_info_list()) {
            StringBuilder types = new StringBuilder(entry.getEnter_pos() + ":");
            for (GroupListBean g : entry.getGroup_list()) {
                types.append(g.getG_type());
                assertTrue(Arrays.asList("1", "3", "4").contains(g.getG_color()));
                assertTrue(g.getG_time() > 0);
            }
            entries.add(types.toString());
        }
        assertEquals(Arrays.asList("0:10", "1:10", "2:10", "3:10", "4:3", "5:3", "6:3", "7:3"), entries);
        // The V2P device returns one event, of type 8.
        List<EventsBean> events = HttpManager.getTrafficJoinData("V2X-V2P-001", "Cst_traffic_event_begin").blockingFirst().getEvents();
        assertEquals(1, events.size());
        assertEquals(8, events.get(0).getEvent_type());
    }

    /** A request signed with another secret, or for an unknown device, is refused and the observable fails. */
    @Test
    public void refusedRequestsFail() {
        String secret = getStaticField(HttpManager.class, "accessKeySecret");
        // With a different secret the signature no longer matches, so the server refuses the
        // request.
        setStaticField(HttpManager.class, "accessKeySecret", "not-the-secret");
        try {
            HttpManager.getTrafficLightData("V2X-SIG-002", "Cst_state_beat").blockingFirst();
            // fail() throws an AssertionError, which the RuntimeException catch below does not
            // catch, so a request that succeeds fails the test.
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("signature mismatch"));
        } finally {
            // Restored in finally so the following request and later tests sign with the real
            // secret.
            setStaticField(HttpManager.class, "accessKeySecret", secret);
        }
        try {
            // Signed correctly but for a device the server does not know.
            HttpManager.getTrafficJoinData("V2X-NONE", "Cst_traffic_event_begin").blockingFirst();
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("unknown device"));
        }
    }
}
