// Stand-in for the closed SDK's DatastoreItem: one offline data package (or a province grouping
// packages). state: 0 not downloaded, 1 installed with an update, 2 installed. Sizes in bytes; the
// increment is what is left to download (the full size when not downloaded).
package com.talrirex.minenavi.mapdal;

public class DatastoreItem {
    public String id;
    public String name;
    public boolean hasSubnodes;
    public int state;
    public int localDataSize;
    public int incrementUpdateDataSize;
    public int fullUpdateDataSize;
    /** Download step (of 10) at which the stand-in's server stops sending this package; 0 never. */
    int failAt;
    DatastoreItem[] subnodes = new DatastoreItem[0];

    public DatastoreItem[] getSubnodes() {
        return subnodes;
    }

    public boolean matchesWithKeyword(String keyword) {
        return keyword != null && name.toLowerCase().contains(keyword.trim().toLowerCase());
    }
}
