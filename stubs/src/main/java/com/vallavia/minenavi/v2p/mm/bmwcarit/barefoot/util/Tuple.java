// Small replacement for the vendored map-matching library (barefoot): a pair of values.
package com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.util;

public class Tuple<X, Y> {
    private final X one;
    private final Y two;

    public Tuple(X one, Y two) {
        this.one = one;
        this.two = two;
    }

    public X one() {
        return one;
    }

    public Y two() {
        return two;
    }
}
