// Part of the navigation SDK stand-in (no closed counterpart): plans routes through the given
// stops. Each leg runs in Manhattan form along the road grid (east-west then north-south, the
// other order, or a small detour over a parallel road); candidates are ranked by road use, the
// route preference and length.
package com.talrirex.minenavi.navi;

import java.util.ArrayList;
import java.util.List;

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
        for (int strategy = 0; strategy < 3; strategy++) {
            RouteBase r = build(stops, names, strategy, transport, preference);
            if (r == null || contains(found, r)) {
                continue;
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

    private static RouteBase build(List<double[]> stops, List<String> names, int strategy, int transport, int preference) {
        List<double[]> pts = new ArrayList<>();
        double[] wayDist = new double[stops.size() - 2];
        String[] wayNames = new String[stops.size() - 2];
        pts.add(stops.get(0));
        double run = 0;
        for (int k = 1; k < stops.size(); k++) {
            double[] a = stops.get(k - 1), b = stops.get(k);
            List<double[]> leg = new ArrayList<>();
            if (strategy == 0) {
                leg.add(new double[]{a[0], b[1]});
            } else if (strategy == 1) {
                leg.add(new double[]{b[0], a[1]});
            } else {
                double r = nearestOther(RoadGrid.EW_LAT, a[0], b[0]), q = nearestOther(RoadGrid.NS_LON, a[1], b[1]);
                if (Math.abs(r - a[0]) + Math.abs(r - b[0]) <= Math.abs(q - a[1]) + Math.abs(q - b[1])) {
                    leg.add(new double[]{r, a[1]});
                    leg.add(new double[]{r, b[1]});
                } else {
                    leg.add(new double[]{a[0], q});
                    leg.add(new double[]{b[0], q});
                }
            }
            leg.add(b);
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

    /** The grid line nearest to the middle of u and v that is neither u's nor v's line. */
    private static double nearestOther(double[] lines, double u, double v) {
        double best = Double.NaN;
        for (double l : lines) {
            if (Math.abs(l - u) < RoadGrid.TOL || Math.abs(l - v) < RoadGrid.TOL) {
                continue;
            }
            if (Double.isNaN(best) || Math.abs(l - (u + v) / 2) < Math.abs(best - (u + v) / 2)) {
                best = l;
            }
        }
        return Double.isNaN(best) ? Math.max(u, v) + 0.005 : best;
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
