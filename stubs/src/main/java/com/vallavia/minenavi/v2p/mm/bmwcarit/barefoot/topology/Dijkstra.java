// Small replacement for the vendored map-matching library (barefoot): shortest paths between road points.
package com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.topology;

import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.roadmap.Road;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.roadmap.RoadPoint;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.roadmap.TimePriority;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.util.Tuple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

public class Dijkstra<E extends Road, P extends RoadPoint> {

    /**
     * Routes from source to each target along the edges' directions, choosing the cheapest route by
     * cost. Returns the length in metres of that route for each target reached; the search does not
     * go on past routes longer than max metres.
     */
    public Map<P, Double> route(P source, Set<P> targets, TimePriority cost, double max) {
        Map<Long, List<P>> onEdge = new HashMap<>();
        for (P target : targets) {
            onEdge.computeIfAbsent(target.edge().id(), k -> new ArrayList<>()).add(target);
        }
        Map<P, Double> costs = new HashMap<>();
        Map<P, Double> lengths = new HashMap<>();
        Road start = source.edge();
        // Targets further along the source's own edge: no route is shorter than driving straight on.
        for (P target : onEdge.getOrDefault(start.id(), Collections.emptyList())) {
            if (target.fraction() >= source.fraction()) {
                double part = target.fraction() - source.fraction();
                costs.put(target, part * cost.cost(start));
                lengths.put(target, part * start.length());
            }
        }
        // Queue entries: an edge and the {cost, length} of reaching its start.
        PriorityQueue<Tuple<Road, double[]>> queue = new PriorityQueue<>(
                Comparator.comparingDouble((Tuple<Road, double[]> t) -> t.two()[0]));
        double rest = 1 - source.fraction();
        push(queue, start, rest * cost.cost(start), rest * start.length());
        Set<Long> settled = new HashSet<>();
        while (!queue.isEmpty() && costs.size() < targets.size()) {
            Tuple<Road, double[]> entry = queue.poll();
            Road edge = entry.one();
            if (!settled.add(edge.id())) {
                continue;
            }
            double c = entry.two()[0];
            double l = entry.two()[1];
            for (P target : onEdge.getOrDefault(edge.id(), Collections.emptyList())) {
                if (!costs.containsKey(target)) {
                    costs.put(target, c + target.fraction() * cost.cost(edge));
                    lengths.put(target, l + target.fraction() * edge.length());
                }
            }
            if (l + edge.length() <= max) {
                push(queue, edge, c + cost.cost(edge), l + edge.length());
            }
        }
        return lengths;
    }

    private static void push(PriorityQueue<Tuple<Road, double[]>> queue, Road from, double c, double l) {
        for (Iterator<Road> it = from.successors(); it.hasNext(); ) {
            queue.add(new Tuple<>(it.next(), new double[]{c, l}));
        }
    }
}
