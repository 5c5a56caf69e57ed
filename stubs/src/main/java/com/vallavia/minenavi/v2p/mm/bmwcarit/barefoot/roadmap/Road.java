// Small replacement for the vendored map-matching library (barefoot): one direction of a BaseRoad (a directed edge).
package com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.roadmap;

import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.road.BaseRoad;
import com.esri.core.geometry.Polyline;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Edge ids are base id * 2 (forward, source to target) and base id * 2 + 1 (backward). Kind codes
 * are 4 hex digits, road class then link attribute: attribute 03 marks a divided (up/down
 * separated) carriageway, 05 a link inside a complex junction.
 */
public class Road {
    private final BaseRoad base;
    private final boolean forward;
    private final Polyline geometry;
    final List<Road> successors = new ArrayList<>();

    Road(BaseRoad base, boolean forward) {
        this.base = base;
        this.forward = forward;
        if (forward) {
            this.geometry = base.geometry();
        } else {
            Polyline reversed = new Polyline();
            Polyline line = base.geometry();
            for (int i = line.getPointCount() - 1; i >= 0; i--) {
                if (i == line.getPointCount() - 1) {
                    reversed.startPath(line.getPoint(i));
                } else {
                    reversed.lineTo(line.getPoint(i));
                }
            }
            this.geometry = reversed;
        }
    }

    public long id() {
        return forward ? base.id() * 2 : base.id() * 2 + 1;
    }

    public long source() {
        return forward ? base.source() : base.target();
    }

    public long target() {
        return forward ? base.target() : base.source();
    }

    public float length() {
        return base.length();
    }

    /** Speed limit in this direction, km/h. */
    public float maxspeed() {
        return base.maxspeed(forward);
    }

    public Polyline geometry() {
        return geometry;
    }

    public BaseRoad base() {
        return base;
    }

    /** Edges leaving this edge's target node (including the U-turn onto the reverse edge). */
    public Iterator<Road> successors() {
        return successors.iterator();
    }

    public boolean isComplexLink() {
        return hasAttribute("05");
    }

    public boolean isUpDownSeparate() {
        return hasAttribute("03");
    }

    private boolean hasAttribute(String code) {
        if (base.kinds() != null) {
            for (String kind : base.kinds()) {
                if (kind.length() == 4 && kind.substring(2).equalsIgnoreCase(code)) {
                    return true;
                }
            }
        }
        return false;
    }
}
