// Small replacement for the vendored map-matching library (barefoot): hidden-Markov map matching of samples to roads.
package com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.matcher;

import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.roadmap.Road;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.roadmap.RoadMap;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.roadmap.RoadPoint;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.roadmap.TimePriority;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.spatial.SpatialOperator;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.topology.Dijkstra;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class Matcher {
    private final RoadMap map;
    private final Dijkstra<Road, RoadPoint> router;
    private final TimePriority cost;
    private final SpatialOperator spatial;
    private double sigma = 10;
    private double lambda = 0;
    private double maxRadius = 200;
    private double maxDistance = 15000;
    private boolean shortenTurns = true;

    public Matcher(RoadMap map, Dijkstra<Road, RoadPoint> router, TimePriority cost, SpatialOperator spatial) {
        this.map = map;
        this.router = router;
        this.cost = cost;
        this.spatial = spatial;
    }

    /** Candidates are searched within this many metres of the sample. */
    public void setMaxRadius(double maxRadius) {
        this.maxRadius = maxRadius;
    }

    /** Routes between candidates longer than this many metres are not searched. */
    public void setMaxDistance(double maxDistance) {
        this.maxDistance = maxDistance;
    }

    /** Rate of the exponential transition weight, per metre of detour; 0: 1/(10 m per second elapsed). */
    public void setLambda(double lambda) {
        this.lambda = lambda;
    }

    /** Standard deviation of the position error in metres. */
    public void setSigma(double sigma) {
        this.sigma = sigma;
    }

    /** When true, a candidate up to 2 sigma behind its predecessor on the same edge counts as not moved. */
    public void shortenTurns(boolean shortenTurns) {
        this.shortenTurns = shortenTurns;
    }

    /**
     * One filter step: the road points within maxRadius of the sample, each weighted by its distance
     * (Gaussian, sigma) and heading difference (Gaussian, 45 degrees) to the sample, times the best
     * predecessor probability times the transition weight exp(-|route length - sample distance| / beta).
     * Without predecessors, or when none can reach any candidate, only the first two weights count.
     */
    public Set<MatcherCandidate> execute(Set<MatcherCandidate> predecessors, MatcherSample previous, MatcherSample sample) {
        Map<RoadPoint, Double> emissions = new LinkedHashMap<>();
        for (RoadPoint point : map.spatial().radius(sample.point(), maxRadius)) {
            double d = spatial.distance(point.geometry(), sample.point()) / sigma;
            double weight = Math.exp(-0.5 * d * d);
            if (!Double.isNaN(sample.azimuth())) {
                double turn = Math.abs(point.azimuth() - sample.azimuth()) % 360;
                turn = (turn > 180 ? 360 - turn : turn) / 45;
                weight *= Math.exp(-0.5 * turn * turn);
            }
            emissions.put(point, weight);
        }
        Set<MatcherCandidate> result = new LinkedHashSet<>();
        if (predecessors != null && !predecessors.isEmpty() && previous != null) {
            double distance = spatial.distance(previous.point(), sample.point());
            double seconds = Math.max(1, (sample.time() - previous.time()) / 1000.0);
            double beta = lambda > 0 ? 1 / lambda : 10 * seconds;
            Map<RoadPoint, Double> best = new LinkedHashMap<>();
            for (MatcherCandidate predecessor : predecessors) {
                RoadPoint from = predecessor.point();
                Map<RoadPoint, Double> routes = router.route(from, emissions.keySet(), cost, maxDistance);
                for (RoadPoint to : emissions.keySet()) {
                    Double length = routes.get(to);
                    if (shortenTurns && to.edge() == from.edge() && to.fraction() < from.fraction()
                            && (from.fraction() - to.fraction()) * from.edge().length() <= 2 * sigma) {
                        length = 0d;
                    }
                    if (length == null) {
                        continue;
                    }
                    double p = predecessor.filtprob * Math.exp(-Math.abs(length - distance) / beta);
                    if (p > best.getOrDefault(to, 0d)) {
                        best.put(to, p);
                    }
                }
            }
            for (Map.Entry<RoadPoint, Double> entry : best.entrySet()) {
                double p = entry.getValue() * emissions.get(entry.getKey());
                if (p > 0) {
                    result.add(new MatcherCandidate(entry.getKey(), p));
                }
            }
        }
        if (result.isEmpty()) {
            for (Map.Entry<RoadPoint, Double> entry : emissions.entrySet()) {
                if (entry.getValue() > 0) {
                    result.add(new MatcherCandidate(entry.getKey(), entry.getValue()));
                }
            }
        }
        double sum = 0;
        for (MatcherCandidate candidate : result) {
            sum += candidate.filtprob;
        }
        for (MatcherCandidate candidate : result) {
            candidate.filtprob /= sum;
        }
        return result;
    }
}
