package com.vallavia.minenavi.manager;

import com.talrirex.minenavi.mapdal.LatLng;

import java.util.List;

public class IsPtInPoly {
    /**
     * 判断经纬度点是否在经纬度多边形区域内
     */
    public static boolean IsPtInPoly(LatLng point, List<LatLng> pts) {

        int N = pts.size();
        boolean boundOrVertex = true; //如果点位于多边形的顶点或边上，是否算作点在多边形内，true表示算作在内，false表示不算在内；
        int intersectCount = 0;//cross points count of x
        double precision = 2e-10; //浮点类型计算时候与0比较时候的容差
        LatLng p1, p2;//neighbour bound vertices
        LatLng p = point; //测试点

        p1 = pts.get(0);//left vertex
        // i runs up to N so that i % N wraps to 0 and the closing edge, from the last vertex back
        // to the first, is tested.
        for (int i = 1; i <= N; ++i) {//check all rays
            if (p.equals(p1)) {
                return boundOrVertex;//p is an vertex
            }

            p2 = pts.get(i % N);//right vertex
            if (p.longitude < Math.min(p1.longitude, p2.longitude) || p.longitude > Math.max(p1.longitude, p2.longitude)) {//ray is outside of our interests
                p1 = p2;
                continue;//next ray left point
            }

            if (p.longitude > Math.min(p1.longitude, p2.longitude) && p.longitude < Math.max(p1.longitude, p2.longitude)) {//ray is crossing over by the algorithm (common part of)
                if (p.latitude <= Math.max(p1.latitude, p2.latitude)) {//x is before of ray
                    if (p1.longitude == p2.longitude && p.latitude >= Math.min(p1.latitude, p2.latitude)) {//overlies on a horizontal ray
                        return boundOrVertex;
                    }

                    if (p1.latitude == p2.latitude) {//ray is vertical
                        if (p1.latitude == p.latitude) {//overlies on a vertical ray
                            return boundOrVertex;
                        } else {//before ray
                            ++intersectCount;
                        }
                    } else {//cross point on the left side
                        // Latitude where the edge meets the point's longitude, by linear
                        // interpolation. For example, the edge (lat 0, lng 0) to (lat 2, lng 4) at
                        // lng 1 gives 0.5.
                        double xinters = (p.longitude - p1.longitude) * (p2.latitude - p1.latitude) / (p2.longitude - p1.longitude) + p1.latitude;//cross point of lng
                        // A difference below 2e-10 counts as lying on the edge, which absorbs
                        // floating-point error.
                        if (Math.abs(p.latitude - xinters) < precision) {//overlies on a ray
                            return boundOrVertex;
                        }

                        if (p.latitude < xinters) {//before ray
                            ++intersectCount;
                        }
                    }
                }
            } else {//special case when ray is crossing through the vertex
                // The point shares p2's longitude. Checking where p1 and the next vertex p3 lie
                // decides between passing through (one crossing) and only touching (two, which
                // keeps the parity).
                if (p.longitude == p2.longitude && p.latitude <= p2.latitude) {//p crossing over p2
                    LatLng p3 = pts.get((i + 1) % N); //next vertex
                    if (p.longitude >= Math.min(p1.longitude, p3.longitude) && p.longitude <= Math.max(p1.longitude, p3.longitude)) {//p.x lies between p1.x & p3.x
                        ++intersectCount;
                    } else {
                        intersectCount += 2;
                    }
                }
            }
            p1 = p2;//next ray left point
        }

        // An odd number of crossings means inside.
        return intersectCount % 2 != 0;
    }
}
