// Stand-in for the closed navigation SDK's TmcSections: the traffic sections of the route ahead,
// sent when navigation starts or the route changes. The stand-in has no traffic feed, so it
// carries no sections.
package com.talrirex.minenavi.navi;

public class TmcSections {
    TmcSections() {
    }
}
