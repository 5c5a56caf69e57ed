// Part of the navigation SDK stand-in (no closed counterpart): plans routes through the given
// stops. Each leg joins the nearest road and runs along the road grid by the shortest path
// (Dijkstra over the crossings; the elevated road meets the ground roads only at its ramp);
// alternatives avoid the roads of the routes found before. Candidates are ranked by road use,
// the route preference and length.
package com.talrirex.minenavi.navi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.TreeMap;

final class RoutePlanner {
    private RoutePlanner() {
    }

    /** stops: {lat, lon} from start to end. Returns the routes, or throws RouterError. */
    static RouteBase[] plan(List<double[]> stops, List<String> names, int transport, int preference, int maxRoutes) {
        double[] a = stops.get(0), b = stops.get(stops.size() - 1);
        double direct = RoadGrid.distance(a[0], a[1], b[0], b[1]);
        if (stops.size() == 2 && direct < 10) {
            throw new RouterError(1);
        }
        if (transport == 1 && direct > 100000) {
            throw new RouterError(1003);
        }
        List<RouteBase> found = new ArrayList<>();
        List<Double> scores = new ArrayList<>();
        Set<String> used = new HashSet<>();
        for (int strategy = 0; strategy < 3; strategy++) {
            RouteBase r = build(stops, names, used, transport, preference);
            if (r == null || contains(found, r)) {
                continue;
            }
            for (int i = 1; i < r.lat.length; i++) {
                used.add(edge(r.lat[i - 1], r.lon[i - 1], r.lat[i], r.lon[i]));
            }
            double score = r.length();
            for (int i = 0; i < r.segRoad.length; i++) {
                double len = r.cum[i + 1] - r.cum[i];
                if (r.segRoad[i].isEmpty()) {
                    score += 2 * len;
                } else if (RoadGrid.isElevated(r.segRoad[i])) {
                    if ((preference & RoutePlan.PREFER_AVOID_HIGHWAY) != 0) {
                        score += 1e6;
                    } else if (preference == RoutePlan.PREFER_HIGHWAY) {
                        score -= len / 2;
                    }
                }
            }
            int at = 0;
            while (at < scores.size() && scores.get(at) <= score) {
                at++;
            }
            found.add(at, r);
            scores.add(at, score);
        }
        int count = Math.min(found.size(), transport == 1 ? 1 : 1 + Math.max(0, Math.min(2, maxRoutes)));
        RouteBase[] routes = found.subList(0, count).toArray(new RouteBase[0]);
        routes[0].trait = firstTrait(preference);
        int shortest = 0;
        for (int i = 1; i < count; i++) {
            shortest = routes[i].getLength() < routes[shortest].getLength() ? i : shortest;
            routes[i].trait = routes[i].items.size() < routes[0].items.size() ? "转弯少" : "备选路线";
        }
        if (shortest > 0) {
            routes[shortest].trait = "距离最短";
        }
        return routes;
    }

    private static String firstTrait(int preference) {
        if ((preference & RoutePlan.PREFER_AVOID_JAM) != 0) {
            return "躲避拥堵";
        } else if ((preference & RoutePlan.PREFER_AVOID_TOLL) != 0) {
            return "避免收费";
        } else if ((preference & RoutePlan.PREFER_AVOID_HIGHWAY) != 0) {
            return "不走高速";
        } else if (preference == RoutePlan.PREFER_HIGHWAY) {
            return "高速优先";
        }
        return "推荐路线";
    }

    private static RouteBase build(List<double[]> stops, List<String> names, Set<String> used, int transport, int preference) {
        List<double[]> pts = new ArrayList<>();
        double[] wayDist = new double[stops.size() - 2];
        String[] wayNames = new String[stops.size() - 2];
        pts.add(stops.get(0));
        double run = 0;
        for (int k = 1; k < stops.size(); k++) {
            double[] a = stops.get(k - 1), b = stops.get(k);
            List<double[]> leg = path(a, b, used, transport, preference);
            double[] prev = a;
            for (double[] p : leg) {
                run += RoadGrid.distance(prev[0], prev[1], p[0], p[1]);
                pts.add(p);
                prev = p;
            }
            if (k < stops.size() - 1) {
                wayDist[k - 1] = run;
                wayNames[k - 1] = names.get(k);
            }
        }
        List<double[]> clean = new ArrayList<>();
        for (double[] p : pts) {
            int n = clean.size();
            if (n > 0 && Math.abs(clean.get(n - 1)[0] - p[0]) < 1e-7 && Math.abs(clean.get(n - 1)[1] - p[1]) < 1e-7) {
                continue;
            }
            if (n > 1 && straightOn(clean.get(n - 2), clean.get(n - 1), p)) {
                clean.remove(n - 1);
            }
            clean.add(p);
        }
        if (clean.size() < 2) {
            return null;
        }
        double[] la = new double[clean.size()], lo = new double[clean.size()];
        for (int i = 0; i < la.length; i++) {
            la[i] = clean.get(i)[0];
            lo[i] = clean.get(i)[1];
        }
        return new RouteBase(la, lo, wayDist, wayNames, names.get(names.size() - 1), transport, preference);
    }

    /** b lies between a and c on one east-west or north-south line. */
    private static boolean straightOn(double[] a, double[] b, double[] c) {
        boolean ew = Math.abs(a[0] - b[0]) < 1e-7 && Math.abs(b[0] - c[0]) < 1e-7 && (b[1] - a[1]) * (c[1] - b[1]) > 0;
        boolean ns = Math.abs(a[1] - b[1]) < 1e-7 && Math.abs(b[1] - c[1]) < 1e-7 && (b[0] - a[0]) * (c[0] - b[0]) > 0;
        return ew || ns;
    }

    /** A road of the grid: east-west (fixed latitude) or north-south (fixed longitude). */
    private static double[][] lines() {
        double[][] l = new double[RoadGrid.EW_LAT.length + RoadGrid.NS_LON.length][];
        for (int i = 0; i < RoadGrid.EW_LAT.length; i++) {
            l[i] = new double[]{0, RoadGrid.EW_LAT[i], RoadGrid.EW_LON_MIN, RoadGrid.EW_LON_MAX};
        }
        for (int j = 0; j < RoadGrid.NS_LON.length; j++) {
            l[RoadGrid.EW_LAT.length + j] = new double[]{1, RoadGrid.NS_LON[j], RoadGrid.NS_LAT_MIN, RoadGrid.NS_LAT_MAX};
        }
        return l;
    }

    private static double[] on(double[] line, double t) {
        return line[0] == 0 ? new double[]{line[1], t} : new double[]{t, line[1]};
    }

    /** {line index, position along it} of the road point nearest to p. */
    private static double[] snap(double[] p, double[][] lines) {
        double[] best = null;
        double bestD = Double.MAX_VALUE;
        for (int i = 0; i < lines.length; i++) {
            double t = Math.max(lines[i][2], Math.min(lines[i][3], p[lines[i][0] == 0 ? 1 : 0]));
            double[] q = on(lines[i], t);
            double d = RoadGrid.distance(p[0], p[1], q[0], q[1]);
            if (d < bestD) {
                bestD = d;
                best = new double[]{i, t};
            }
        }
        return best;
    }

    private static String key(double[] p) {
        return String.format(java.util.Locale.ROOT, "%.6f,%.6f", p[0], p[1]);
    }

    private static String edge(double lat1, double lon1, double lat2, double lon2) {
        String u = key(new double[]{lat1, lon1}), v = key(new double[]{lat2, lon2});
        return u.compareTo(v) < 0 ? u + "|" + v : v + "|" + u;
    }

    /** The leg a->b along the roads (ending in b), the shortest by cost. */
    private static List<double[]> path(double[] a, double[] b, Set<String> used, int transport, int preference) {
        double[][] lines = lines();
        double[] sa = snap(a, lines), sb = snap(b, lines);
        int ew = RoadGrid.EW_LAT.length;
        List<TreeMap<Double, double[]>> stopsOn = new ArrayList<>();
        for (double[] line : lines) {
            TreeMap<Double, double[]> m = new TreeMap<>();
            m.put(line[2], on(line, line[2]));
            m.put(line[3], on(line, line[3]));
            stopsOn.add(m);
        }
        for (int i = 0; i < ew; i++) {
            for (int j = 0; j < RoadGrid.NS_LON.length; j++) {
                // the elevated road meets the ground roads only where its ramp joins
                boolean joined = !RoadGrid.isElevated(RoadGrid.NS_NAME[j]) || Math.abs(RoadGrid.EW_LAT[i] - RoadGrid.RAMP_LAT) < RoadGrid.TOL;
                if (joined) {
                    stopsOn.get(i).put(RoadGrid.NS_LON[j], new double[]{RoadGrid.EW_LAT[i], RoadGrid.NS_LON[j]});
                    stopsOn.get(ew + j).put(RoadGrid.EW_LAT[i], new double[]{RoadGrid.EW_LAT[i], RoadGrid.NS_LON[j]});
                }
            }
        }
        double[] pa = on(lines[(int) sa[0]], sa[1]), pb = on(lines[(int) sb[0]], sb[1]);
        stopsOn.get((int) sa[0]).put(sa[1], pa);
        stopsOn.get((int) sb[0]).put(sb[1], pb);
        Map<String, List<Object[]>> adj = new HashMap<>();
        for (int i = 0; i < lines.length; i++) {
            double[] prev = null;
            boolean elevated = i >= ew && RoadGrid.isElevated(RoadGrid.NS_NAME[i - ew]);
            for (double[] p : stopsOn.get(i).values()) {
                if (prev != null) {
                    double cost = RoadGrid.distance(prev[0], prev[1], p[0], p[1]);
                    if (elevated && transport != 1) {
                        cost *= (preference & RoutePlan.PREFER_AVOID_HIGHWAY) != 0 ? 100 : preference == RoutePlan.PREFER_HIGHWAY ? 0.5 : 1;
                    } else if (elevated) {
                        cost *= 100;
                    }
                    if (used.contains(edge(prev[0], prev[1], p[0], p[1]))) {
                        cost *= 3;
                    }
                    adj.computeIfAbsent(key(prev), k -> new ArrayList<>()).add(new Object[]{p, cost});
                    adj.computeIfAbsent(key(p), k -> new ArrayList<>()).add(new Object[]{prev, cost});
                }
                prev = p;
            }
        }
        Map<String, Double> dist = new HashMap<>();
        Map<String, double[]> from = new HashMap<>();
        PriorityQueue<Object[]> queue = new PriorityQueue<>((x, y) -> Double.compare((Double) x[1], (Double) y[1]));
        dist.put(key(pa), 0.0);
        queue.add(new Object[]{pa, 0.0});
        while (!queue.isEmpty()) {
            Object[] top = queue.poll();
            double[] u = (double[]) top[0];
            double du = (Double) top[1];
            if (du > dist.get(key(u))) {
                continue;
            }
            for (Object[] e : adj.getOrDefault(key(u), new ArrayList<>())) {
                double[] v = (double[]) e[0];
                double dv = du + (Double) e[1];
                if (dv < dist.getOrDefault(key(v), Double.MAX_VALUE)) {
                    dist.put(key(v), dv);
                    from.put(key(v), u);
                    queue.add(new Object[]{v, dv});
                }
            }
        }
        List<double[]> leg = new ArrayList<>();
        leg.add(b);
        for (double[] p = pb; p != null; p = from.get(key(p))) {
            leg.add(0, p);
        }
        return leg;
    }

    private static boolean contains(List<RouteBase> routes, RouteBase r) {
        for (RouteBase o : routes) {
            boolean same = o.lat.length == r.lat.length;
            for (int i = 0; same && i < o.lat.length; i++) {
                same = Math.abs(o.lat[i] - r.lat[i]) < 1e-7 && Math.abs(o.lon[i] - r.lon[i]) < 1e-7;
            }
            if (same) {
                return true;
            }
        }
        return false;
    }

    static final class RouterError extends RuntimeException {
        final int code;

        RouterError(int code) {
            this.code = code;
        }
    }
}
