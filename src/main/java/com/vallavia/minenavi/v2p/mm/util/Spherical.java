package com.vallavia.minenavi.v2p.mm.util;

import com.vallavia.minenavi.v2p.mm.bean.Location;

/**
 * Inputs and results use degrees and meters on a sphere of radius R. Location is constructed as
 * (longitude, latitude).
 */
public class Spherical {

	/**
	 * Mean radius of Earth in meter.
	 */
	public final static double R = 6371000;

	/**
	 * Calculates the distance between two locations.
	 * 
	 * @param p1
	 *            Location 1
	 * @param p2
	 *            Location 2
	 * 
	 * @return Distance between p1 and p2
	 */
	public static double distance(Location p1, Location p2) {
		double lat1 = toRad(p1.getLatitude());
		double lat2 = toRad(p2.getLatitude());
		double deltaLat = toRad(p2.getLatitude() - p1.getLatitude());
		double deltaLon = toRad(p2.getLongitude() - p1.getLongitude());

		// Haversine formula. Example: two equator points 1° of longitude apart give a ≈ 7.615e-5,
		// c ≈ 0.017453 rad, and d ≈ 111195 m.
		double a = Math.pow(Math.sin(deltaLat / 2), 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(deltaLon / 2), 2);
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		double d = R * c;

		return d;
	}

	/**
	 * Calculates bearing from point 1 to point 2.
	 * 
	 * @param p1
	 *            Point 1
	 * @param p2
	 *            Point 2
	 * 
	 * @return Bearing from p1 to p2
	 */
	public static double bearing(Location p1, Location p2) {
		double lat1 = toRad(p1.getLatitude());
		double lat2 = toRad(p2.getLatitude());
		double lon1 = toRad(p1.getLongitude());
		double deltaLon = toRad(p2.getLongitude()) - lon1;

		double y = Math.sin(deltaLon) * Math.cos(lat2);
		double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(deltaLon);
		double c = Math.atan2(y, x);
		// atan2 returns -180..180°, and this shifts it to 0..360°. For example, -90 becomes 270.
		double b = (toDegree(c) + 360) % 360;

		return b;
	}

	/**
	 * Calculates the mid-point between two locations.
	 * 
	 * @param p1
	 *            Location 1
	 * @param p2
	 *            Location 2
	 * 
	 * @return Mid-point between p1 and p2
	 */
	public static Location midPoint(Location p1, Location p2) {
		double lat1 = toRad(p1.getLatitude());
		double lon1 = toRad(p1.getLongitude());
		double lat2 = toRad(p2.getLatitude());
		double lon2 = toRad(p2.getLongitude());

		double dLon = lon2 - lon1;

		double bX = Math.cos(lat2) * Math.cos(dLon);
		double bY = Math.cos(lat2) * Math.sin(dLon);
		double lat3 = Math.atan2(Math.sin(lat1) + Math.sin(lat2),
				Math.sqrt((Math.cos(lat1) + bX) * (Math.cos(lat1) + bX) + bY * bY));
		// Longitude may leave the ±180° range here, so it is normalized below. Latitude from atan2
		// already lies within ±90°.
		double lon3 = lon1 + Math.atan2(bY, Math.cos(lat1) + bX);

		return new Location(normalizeAngle(toDegree(lon3)), toDegree(lat3));
	}

	/**
	 * Calculates an intermediate point between two locations taking a fraction along the great circle line.
	 * 
	 * @param p1
	 *            Location 1
	 * @param p2
	 *            Location 2
	 * @param f
	 *            Fraction
	 * 
	 * @return Intermediate point between p1 and p2
	 */
	public static Location intermediatePoint(Location p1, Location p2, double f) {
		double lat1 = toRad(p1.getLatitude());
		double lon1 = toRad(p1.getLongitude());
		double lat2 = toRad(p2.getLatitude());
		double lon2 = toRad(p2.getLongitude());

		double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - lon1) / 2), 2);
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

		// sin(c) is the divisor, so p1 and p2 must be neither identical nor antipodal. f = 0
		// yields p1 and f = 1 yields p2.
		double A = Math.sin((1 - f) * c) / Math.sin(c);
		double B = Math.sin(f * c) / Math.sin(c);
		double x = A * Math.cos(lat1) * Math.cos(lon1) + B * Math.cos(lat2) * Math.cos(lon2);
		double y = A * Math.cos(lat1) * Math.sin(lon1) + B * Math.cos(lat2) * Math.sin(lon2);
		double z = A * Math.sin(lat1) + B * Math.sin(lat2);
		double lat3 = Math.atan2(z, Math.sqrt(x * x + y * y));
		double lon3 = Math.atan2(y, x);

		return new Location(normalizeAngle(toDegree(lon3)), toDegree(lat3));
	}

	/**
	 * Calculates the intersection point of two locations and two initial bearings.
	 * 
	 * @param p1
	 *            Location 1
	 * @param b1
	 *            Initial bearing
	 * @param p2
	 *            Location 2
	 * @param b2
	 *            Initial bearing
	 * 
	 * @return Intersection between two locations
	 */
	public static Location intersection(Location p1, double b1, Location p2, double b2) {
		double lat1 = toRad(p1.getLatitude());
		double lon1 = toRad(p1.getLongitude());
		double lat2 = toRad(p2.getLatitude());
		double lon2 = toRad(p2.getLongitude());
		double th13 = toRad(b1);
		double th23 = toRad(b2);

		double dLon = lon2 - lon1;

		double a = (lat2 - lat1) / 2;
		double b = (lon2 - lon1) / 2;

		// c is the angular distance between the locations in radians, used below as the
		// coincidence test.
		double c = 2 * Math.asin(Math.sqrt(Math.sin(a) * Math.sin(a) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(b) * Math.sin(b)));
		
		// coincident locations: the first location is the intersection
		if(Double.compare(Math.abs(c), EPSILON) <=0)
			return new Location(p1.getLongitude(),p1.getLatitude());

		// Clamping keeps rounding from pushing the acos argument outside [-1, 1], which would give
		// NaN.
		double th1 = Math.acos(Math.min(Math.max(
				(Math.sin(lat2) - Math.sin(lat1) * Math.cos(c)) / (Math.sin(c) * Math.cos(lat1)), -1), 1));
		double th2 = Math.acos(Math.min(Math.max(
				(Math.sin(lat1) - Math.sin(lat2) * Math.cos(c)) / (Math.sin(c) * Math.cos(lat2)), -1), 1));

		double th12 = 0;
		double th21 = 0;

		// A positive sin(dLon) means p2 lies east of p1. This picks the bearings 1→2 and 2→1 to
		// match.
		if (Math.sin(dLon) > 0) {
			th12 = th1;
			th21 = 2 * Math.PI - th2;
		} else {
			th12 = 2 * Math.PI - th1;
			th21 = th2;
		}

		// Angles at p1 and p2 between the connecting great circle and each given bearing.
		double al1 = th13 - th12;
		double al2 = th21 - th23;

		// no unique intersection
		if (Math.sin(al1) == 0 && Math.sin(al2) == 0) {
			return null;
		}
		// ambiguous intersection
		if (Math.sin(al1) * Math.sin(al2) < 0) {
			return null;
		}

		// Cosine of the angle at the intersection point.
		double al3 = -Math.cos(al1) * Math.cos(al2) + Math.sin(al1) * Math.sin(al2) * Math.cos(c);

		double th = Math.atan2(Math.sin(c) * Math.sin(al1) * Math.sin(al2), Math.cos(al2) + Math.cos(al1) * al3);
		double lat3 = Math.asin(
				Math.min(Math.max(Math.sin(lat1) * Math.cos(th) + Math.cos(lat1) * Math.sin(th) * Math.cos(th13), -1), 1));
		double dLon3 = Math.atan2(Math.sin(th13) * Math.sin(th) * Math.cos(lat1), Math.cos(th) - Math.sin(lat1) * Math.sin(lat3));
		double lon3 = lon1 + dLon3;

		return new Location(normalizeAngle(toDegree(lon3)), toDegree(lat3));
	}

	/**
	 * Calculates the destination point for a distance and a bearing from a location.
	 * 
	 * @param p
	 *            Start location
	 * @param b
	 *            Initial bearing
	 * @param d
	 *            Distance in meters
	 * 
	 * @return Destination point with distance d and bearing b from p
	 */
	public static Location destinationPoint(Location p, double b, double d) {
		double lat1 = toRad(p.getLatitude());
		double lon1 = toRad(p.getLongitude());
		double dBy = d / R;

		double lat2 = Math.asin(Math.sin(lat1) * Math.cos(dBy) + Math.cos(lat1) * Math.sin(dBy) * Math.cos(toRad(b)));
		double lon2 = lon1 + Math.atan2(Math.sin(toRad(b)) * Math.sin(dBy) * Math.cos(lat1),
				Math.cos(dBy) - Math.sin(lat1) * Math.sin(lat2));

		// Unlike the other methods, longitude is not normalized here, so it may fall outside
		// -180..180.
		return new Location(toDegree(lon2), toDegree(lat2));
	}

	/**
	 * Calculates shortest distance between two angles.
	 * 
	 * @param a1
	 *            Angle 1
	 * @param a2
	 *            Angle 2
	 * 
	 * @return Turn angle between two angles
	 */
	public static double getTurnAngle(double a1, double a2) {
		// Example: 350 and 10 give |−340| % 360 = 340. That is above 180, so the result is 20.
		double a = Math.abs(a2 - a1) % 360;
		return (a > 180) ? (360 - a) : a;
	}

	/**
	 * Normalizes angle in degree to -180 to 180.
	 * 
	 * @param a
	 *            Angle to be normalized
	 * 
	 * @return Normalized angle
	 */
	public static double normalizeAngle(double a) {
		// Example: 190 gives (730 % 360) − 180 = -170. Java's % keeps the dividend's sign, so the
		// range holds only for a ≥ -540.
		return ((a + 540) % 360) - 180;
	}

	/**
	 * Converts angle in degree to radian.
	 * 
	 * @param deg
	 *            Angle in degree
	 * 
	 * @return Angle in radian
	 */
	public static double toRad(double deg) {
		return (deg * Math.PI) / 180;
	}

	/**
	 * Converts angle in radian to degree.
	 * 
	 * @param rad
	 *            Angle in radian
	 * 
	 * @return Angle in degree
	 */
	public static double toDegree(double rad) {
		return (rad * 180) / Math.PI;
	}
	
	/**
	 * 2^-52 radians of angular distance is about 1.4e-9 m at radius R.
	 */
	public static final double EPSILON = Math.pow(2,-52);
}
