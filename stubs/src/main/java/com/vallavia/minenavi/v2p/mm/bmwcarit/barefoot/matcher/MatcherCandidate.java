// Small replacement for the vendored map-matching library (barefoot): a road point the sample may lie on.
package com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.matcher;

import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.roadmap.RoadPoint;

public class MatcherCandidate {
    private final RoadPoint point;
    /** Normalised probability of this candidate given all samples so far. */
    double filtprob;

    MatcherCandidate(RoadPoint point, double filtprob) {
        this.point = point;
        this.filtprob = filtprob;
    }

    public RoadPoint point() {
        return point;
    }

    public boolean isComplexLink() {
        return point.edge().isComplexLink();
    }
}
