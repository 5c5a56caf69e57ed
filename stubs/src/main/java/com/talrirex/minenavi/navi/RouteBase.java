// Stand-in for the closed navigation SDK's RouteBase: one planned route, a polyline of WGS84
// vertices with per-piece road names, length (great-circle), travel time (from a speed per road
// and a wait per signalised crossing), its turn list, and the position look-ups guidance needs.
package com.talrirex.minenavi.navi;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class RouteBase {
    static final int LIGHT_WAIT_S = 20;
    final double[] lat, lon;
    final double[] cum;
    final double[] cumTime;
    final String[] segRoad;
    final double[] wayDist;
    final String[] wayNames;
    final String endName;
    final List<RouteDetailItem> items = new ArrayList<>();
    final List<Double> lights = new ArrayList<>();
    final int transport;
    final int preference;
    String trait = "推荐路线";

    RouteBase(double[] lat, double[] lon, double[] wayDist, String[] wayNames, String endName, int transport, int preference) {
        this.lat = lat;
        this.lon = lon;
        this.wayDist = wayDist;
        this.wayNames = wayNames;
        this.endName = endName;
        this.transport = transport;
        this.preference = preference;
        int n = lat.length;
        cum = new double[n];
        cumTime = new double[n];
        segRoad = new String[n - 1];
        for (int i = 0; i + 1 < n; i++) {
            segRoad[i] = RoadGrid.roadName(lat[i], lon[i], lat[i + 1], lon[i + 1]);
            double len = RoadGrid.distance(lat[i], lon[i], lat[i + 1], lon[i + 1]);
            cum[i + 1] = cum[i] + len;
            cumTime[i + 1] = cumTime[i] + len / speedOf(i);
        }
        for (int i = 1; i + 1 < n; i++) {
            float turn = (RoadGrid.bearing(lat[i], lon[i], lat[i + 1], lon[i + 1])
                    - RoadGrid.bearing(lat[i - 1], lon[i - 1], lat[i], lon[i]) + 540) % 360 - 180;
            if (Math.abs(turn) < 30) {
                continue;
            }
            String road = segRoad[i].isEmpty() ? "无名道路" : segRoad[i];
            if (RoadGrid.isElevated(segRoad[i]) && Math.abs(lat[i] - RoadGrid.RAMP_LAT) < RoadGrid.TOL
                    && Math.abs(lon[i] - RoadGrid.RAMP_LON) < RoadGrid.TOL) {
                road = RoadGrid.RAMP_NAME;
            }
            if (Math.abs(turn) > 150) {
                items.add(new RouteDetailItem(cum[i], RouteDetailItem.ICON_UTURN, "掉头", road));
            } else {
                items.add(new RouteDetailItem(cum[i], turn > 0 ? RouteDetailItem.ICON_RIGHT : RouteDetailItem.ICON_LEFT,
                        turn > 0 ? "右转" : "左转", road));
            }
        }
        for (int i = 0; i < wayDist.length; i++) {
            items.add(new RouteDetailItem(wayDist[i], RouteDetailItem.ICON_WAYPOINT, "到达途经点", wayNames[i]));
        }
        items.add(new RouteDetailItem(cum[n - 1], RouteDetailItem.ICON_DESTINATION, "到达目的地", endName));
        items.sort((a, b) -> Double.compare(a.distance, b.distance));
        for (double[] c : RoadGrid.signalCrossings()) {
            double[] p = project(c[0], c[1]);
            if (p[1] < 10) {
                lights.add(p[0]);
            }
        }
    }

    private double speedOf(int seg) {
        if (transport == 1) {
            return 5 / 3.6;
        }
        return (RoadGrid.isElevated(segRoad[seg]) ? 60 : 40) / 3.6;
    }

    /** World box: x = longitude * 1e5, y = latitude * 1e5. */
    public Rect getBoundingBox() {
        Rect r = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
        for (int i = 0; i < lat.length; i++) {
            int x = (int) Math.round(lon[i] * 1e5), y = (int) Math.round(lat[i] * 1e5);
            r.set(Math.min(r.left, x), Math.min(r.top, y), Math.max(r.right, x), Math.max(r.bottom, y));
        }
        return r;
    }

    /** The route's vertices in driving order (x = longitude * 1e5, y = latitude * 1e5). */
    public Point[] getShapePoints() {
        Point[] points = new Point[lat.length];
        for (int i = 0; i < lat.length; i++) {
            points[i] = new Point((int) Math.round(lon[i] * 1e5), (int) Math.round(lat[i] * 1e5));
        }
        return points;
    }

    /** The turn list: each bend, waypoint and the destination, in driving order. */
    public List<RouteDetailItem> getDetailItems() {
        return new ArrayList<>(items);
    }

    /** Route data lives in plain objects here; dropping them only ends their live status. */
    public static void releaseAll() {
        RouteExplorer.getInstance().removeRoutes();
    }

    public float getStartDirection() {
        return RoadGrid.bearing(lat[0], lon[0], lat[1], lon[1]);
    }

    /** 0 elevated road, 1 named ground road, 2 road off the grid. */
    public int getSegmentPriority(int segIndex) {
        if (segIndex < 0 || segIndex >= segRoad.length) {
            return 2;
        }
        return RoadGrid.isElevated(segRoad[segIndex]) ? 0 : segRoad[segIndex].isEmpty() ? 2 : 1;
    }

    public int calculateTrafficLightCountInDistanceRange(int from, int to) {
        int count = 0;
        for (double d : lights) {
            if (d >= from && d <= to) {
                count++;
            }
        }
        return count;
    }

    public String getRouteTrait(int index) {
        return index == 0 ? trait : "";
    }

    /** Seconds. */
    public int getEstimatedTime() {
        return (int) Math.round(cumTime[cumTime.length - 1]) + LIGHT_WAIT_S * lights.size();
    }

    /** Metres. */
    public int getLength() {
        return (int) Math.round(cum[cum.length - 1]);
    }

    public int getTrafficLightNumber() {
        return lights.size();
    }

    /** The grid has no toll roads. */
    public int getTollCharge() {
        return 0;
    }

    double length() {
        return cum[cum.length - 1];
    }

    int segmentAt(double d) {
        int i = 0;
        while (i < segRoad.length - 1 && cum[i + 1] <= d) {
            i++;
        }
        return i;
    }

    /** {lat, lon} at distance d from the start. */
    double[] pointAt(double d) {
        int i = segmentAt(d);
        double len = cum[i + 1] - cum[i];
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, (d - cum[i]) / len));
        return new double[]{lat[i] + t * (lat[i + 1] - lat[i]), lon[i] + t * (lon[i + 1] - lon[i])};
    }

    float headingAt(double d) {
        int i = segmentAt(d);
        return RoadGrid.bearing(lat[i], lon[i], lat[i + 1], lon[i + 1]);
    }

    /** Metres per second on the piece at d. */
    double speedAt(double d) {
        return speedOf(segmentAt(d));
    }

    /** Seconds left from distance d, waits at the crossings still ahead included. */
    int timeLeft(double d) {
        int i = segmentAt(d);
        double t = cumTime[i] + (cumTime[i + 1] - cumTime[i]) * Math.max(0, d - cum[i]) / Math.max(1e-9, cum[i + 1] - cum[i]);
        return (int) Math.round(cumTime[cumTime.length - 1] - t)
                + LIGHT_WAIT_S * calculateTrafficLightCountInDistanceRange((int) Math.ceil(d), Integer.MAX_VALUE);
    }

    /** Nearest place on the route to (la, lo), searched from distance `from` on: {distance along, offset metres}. */
    double[] project(double la, double lo, double from) {
        double[] best = {0, Double.MAX_VALUE};
        for (int i = 0; i + 1 < lat.length; i++) {
            if (cum[i + 1] < from) {
                continue;
            }
            double[] p = RoadGrid.project(la, lo, lat[i], lon[i], lat[i + 1], lon[i + 1]);
            if (p[1] < best[1] - 0.5) {
                best = new double[]{Math.max(from, cum[i] + p[0] * (cum[i + 1] - cum[i])), p[1]};
            }
        }
        return best;
    }

    double[] project(double la, double lo) {
        return project(la, lo, 0);
    }
}
