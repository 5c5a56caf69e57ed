// Part of the navigation SDK stand-in (no closed counterpart): the small world's road grid
// (east-west and north-south roads, the elevated road and its ramp) and the great-circle
// geometry the route planner and the guidance use.
package com.talrirex.minenavi.navi;

final class RoadGrid {
    static final double[] EW_LAT = {39.9080, 39.9150, 39.9220};
    static final String[] EW_NAME = {"长安街", "中心大街", "景山前街"};
    static final double EW_LON_MIN = 116.3900, EW_LON_MAX = 116.4250;
    static final double[] NS_LON = {116.3950, 116.4110, 116.4200};
    static final String[] NS_NAME = {"南北大街", "王府井大街", "东二环高架"};
    static final double NS_LAT_MIN = 39.9050, NS_LAT_MAX = 39.9250;
    static final String RAMP_NAME = "东二环入口匝道";
    static final double RAMP_LAT = 39.9150, RAMP_LON = 116.4200;
    /** 3e-5 degrees, about 3 m. */
    static final double TOL = 0.00003;

    private RoadGrid() {
    }

    /** Name of the road the straight piece a-b runs on, "" when it is on no road of the grid. */
    static String roadName(double lat1, double lon1, double lat2, double lon2) {
        if (Math.abs(lat1 - lat2) < TOL) {
            for (int i = 0; i < EW_LAT.length; i++) {
                if (Math.abs(lat1 - EW_LAT[i]) < TOL && Math.min(lon1, lon2) >= EW_LON_MIN - TOL
                        && Math.max(lon1, lon2) <= EW_LON_MAX + TOL) {
                    return EW_NAME[i];
                }
            }
        } else if (Math.abs(lon1 - lon2) < TOL) {
            for (int i = 0; i < NS_LON.length; i++) {
                if (Math.abs(lon1 - NS_LON[i]) < TOL && Math.min(lat1, lat2) >= NS_LAT_MIN - TOL
                        && Math.max(lat1, lat2) <= NS_LAT_MAX + TOL) {
                    return NS_NAME[i];
                }
            }
        }
        return "";
    }

    static boolean isElevated(String road) {
        return road != null && road.endsWith("高架");
    }

    /** Signalised crossings: every crossing of two ground roads (the elevated road has none). */
    static double[][] signalCrossings() {
        double[][] out = new double[EW_LAT.length * (NS_LON.length - 1)][];
        int n = 0;
        for (double lat : EW_LAT) {
            for (int j = 0; j < NS_LON.length; j++) {
                if (!isElevated(NS_NAME[j])) {
                    out[n++] = new double[]{lat, NS_LON[j]};
                }
            }
        }
        return out;
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        return com.talrirex.minenavi.util.MineNaviUtil.distance(lat1, lon1, lat2, lon2);
    }

    /** Initial bearing a->b in degrees, 0 = north, clockwise. */
    static float bearing(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dl = Math.toRadians(lon2 - lon1);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }

    /**
     * Projects p onto the piece a-b (local flat approximation, fine for a few km):
     * returns {fraction along a-b in [0,1], distance of p to the piece in metres}.
     */
    static double[] project(double lat, double lon, double lat1, double lon1, double lat2, double lon2) {
        double k = Math.cos(Math.toRadians(lat1));
        double bx = (lon2 - lon1) * k, by = lat2 - lat1;
        double px = (lon - lon1) * k, py = lat - lat1;
        double len2 = bx * bx + by * by;
        double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / len2));
        return new double[]{t, distance(lat, lon, lat1 + t * (lat2 - lat1), lon1 + t * (lon2 - lon1))};
    }
}
