// Stand-in for the closed SDK's RegeocodeResult: the addresses found for a position (none outside the admin data).
package com.talrirex.minenavi.poiquery;

import java.util.List;

public class RegeocodeResult {
    private final List<RegeocodeAddress> addresses;

    RegeocodeResult(List<RegeocodeAddress> addresses) {
        this.addresses = addresses;
    }

    public List<RegeocodeAddress> getRegeocodeAddressList() {
        return addresses;
    }
}
