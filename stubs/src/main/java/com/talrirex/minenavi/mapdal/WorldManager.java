// Stand-in for the closed SDK's WorldManager: the administrative region tree (country, provinces,
// cities, districts) read from the "admin" part of sdkdata/pois.json; districts carry a bounding box.
package com.talrirex.minenavi.mapdal;

import android.graphics.Point;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class WorldManager {
    static class Region {
        int id;
        String name;
        int parent = -1;
        boolean ped;
        boolean city;
        double[] bounds; // minLat, minLon, maxLat, maxLon
    }

    private static class AdminFile {
        Region[] admin;
    }

    private static WorldManager sInstance;
    final Region[] regions;

    private WorldManager() {
        AdminFile file = new Gson().fromJson(new InputStreamReader(
                WorldManager.class.getResourceAsStream("/sdkdata/pois.json"), StandardCharsets.UTF_8), AdminFile.class);
        regions = file.admin;
    }

    public static synchronized WorldManager getInstance() {
        if (sInstance == null) {
            sInstance = new WorldManager();
        }
        return sInstance;
    }

    Region region(int id) {
        for (Region r : regions) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    /** The region whose box holds the point (x = lon * 1e5, y = lat * 1e5), or -1. */
    public int getIdByPosition(Point p) {
        double lat = p.y / 1e5, lon = p.x / 1e5;
        for (Region r : regions) {
            if (r.bounds != null && lat >= r.bounds[0] && lon >= r.bounds[1] && lat < r.bounds[2] && lon < r.bounds[3]) {
                return r.id;
            }
        }
        return -1;
    }

    public int getRoot() {
        return regions.length > 0 ? regions[0].id : -1;
    }

    /** The city-level region holding id (id itself when it is a city), or -1. */
    public int getCityId(int id) {
        for (Region r = region(id); r != null; r = region(r.parent)) {
            if (r.city) {
                return r.id;
            }
        }
        return -1;
    }
}
