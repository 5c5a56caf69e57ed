// Small replacement for the vendored map-matching library (barefoot): the matcher's state (last candidates and sample).
package com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.matcher;

import java.util.LinkedHashSet;
import java.util.Set;

public class MatcherKState {
    private Set<MatcherCandidate> vector = new LinkedHashSet<>();
    private MatcherSample sample;

    public Set<MatcherCandidate> vector() {
        return vector;
    }

    public MatcherSample sample() {
        return sample;
    }

    public void update(Set<MatcherCandidate> vector, MatcherSample sample) {
        this.vector = vector == null ? new LinkedHashSet<>() : vector;
        this.sample = sample;
    }

    /**
     * The most probable candidate among those on elevated roads (elevated true) or on ground roads
     * (false); the most probable of all when there is none of that kind; null without candidates.
     */
    public MatcherCandidate estimate(boolean elevated) {
        MatcherCandidate best = null;
        MatcherCandidate bestOfKind = null;
        for (MatcherCandidate candidate : vector) {
            if (best == null || candidate.filtprob > best.filtprob) {
                best = candidate;
            }
            if (candidate.point().edge().base().isElevated() == elevated
                    && (bestOfKind == null || candidate.filtprob > bestOfKind.filtprob)) {
                bestOfKind = candidate;
            }
        }
        return bestOfKind != null ? bestOfKind : best;
    }
}
