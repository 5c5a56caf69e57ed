// Stand-in for the closed SDK's GeocodeResult: the (unused) answer of forward geocoding.
package com.talrirex.minenavi.poiquery;

public class GeocodeResult {
}
