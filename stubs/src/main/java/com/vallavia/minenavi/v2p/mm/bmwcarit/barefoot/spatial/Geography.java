// Small replacement for the vendored map-matching library (barefoot): spherical geometry (x = longitude, y = latitude).
package com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.spatial;

import com.esri.core.geometry.Envelope2D;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polyline;

public class Geography implements SpatialOperator {
    private static final double R = 6371000;

    /** Great-circle (haversine) distance in metres. */
    @Override
    public double distance(Point a, Point b) {
        double lat1 = Math.toRadians(a.getY());
        double lat2 = Math.toRadians(b.getY());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(b.getX() - a.getX()) / 2), 2);
        return 2 * R * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** Initial bearing from a to b, degrees clockwise from north in [0, 360). */
    public double azimuth(Point a, Point b) {
        double lat1 = Math.toRadians(a.getY());
        double lat2 = Math.toRadians(b.getY());
        double dLon = Math.toRadians(b.getX() - a.getX());
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /** Length of the path in metres. */
    public double length(Polyline p) {
        double length = 0;
        for (int i = 1; i < p.getPointCount(); i++) {
            length += distance(p.getPoint(i - 1), p.getPoint(i));
        }
        return length;
    }

    /** Heading of the path at fraction f of its length l (at f = 1 the last segment's heading). */
    public double azimuth(Polyline p, double l, double f) {
        double target = l * f;
        double walked = 0;
        double heading = 0;
        for (int i = 1; i < p.getPointCount(); i++) {
            double d = distance(p.getPoint(i - 1), p.getPoint(i));
            if (d == 0) {
                continue;
            }
            heading = azimuth(p.getPoint(i - 1), p.getPoint(i));
            walked += d;
            if (walked >= target) {
                break;
            }
        }
        return heading;
    }

    /** Point at fraction f of the path whose length is l. */
    public Point interpolate(Polyline p, double l, double f) {
        double target = l * f;
        double walked = 0;
        for (int i = 1; i < p.getPointCount(); i++) {
            Point a = p.getPoint(i - 1);
            Point b = p.getPoint(i);
            double d = distance(a, b);
            if (d > 0 && walked + d >= target) {
                double t = Math.max(0, (target - walked) / d);
                return new Point(a.getX() + t * (b.getX() - a.getX()), a.getY() + t * (b.getY() - a.getY()));
            }
            walked += d;
        }
        return p.getPointCount() > 0 ? p.getPoint(p.getPointCount() - 1) : new Point();
    }

    /** Fraction of the path's length at the path point closest to c (segments taken as straight locally). */
    public double intercept(Polyline p, Point c) {
        double kx = Math.cos(Math.toRadians(c.getY()));
        double best = Double.MAX_VALUE;
        double bestAt = 0;
        double walked = 0;
        for (int i = 1; i < p.getPointCount(); i++) {
            Point a = p.getPoint(i - 1);
            Point b = p.getPoint(i);
            double dx = (b.getX() - a.getX()) * kx;
            double dy = b.getY() - a.getY();
            double dd = dx * dx + dy * dy;
            double t = dd == 0 ? 0 : (((c.getX() - a.getX()) * kx) * dx + (c.getY() - a.getY()) * dy) / dd;
            t = Math.max(0, Math.min(1, t));
            Point q = new Point(a.getX() + t * (b.getX() - a.getX()), a.getY() + t * (b.getY() - a.getY()));
            double d = distance(a, b);
            double off = distance(q, c);
            if (off < best) {
                best = off;
                bestAt = walked + t * d;
            }
            walked += d;
        }
        return walked == 0 ? 0 : bestAt / walked;
    }

    @Override
    public Envelope2D envelope(Point c, double radius) {
        double dLat = Math.toDegrees(radius / R);
        double dLon = Math.toDegrees(radius / (R * Math.cos(Math.toRadians(c.getY()))));
        return new Envelope2D(c.getX() - dLon, c.getY() - dLat, c.getX() + dLon, c.getY() + dLat);
    }
}
