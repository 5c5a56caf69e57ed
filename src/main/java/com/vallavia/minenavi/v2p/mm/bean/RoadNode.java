/*
 * Immutable node of the road network. The two id lists are stored as passed, not copied, so later
 * changes to them by the caller show through the getters.
 */
package com.vallavia.minenavi.v2p.mm.bean;

import java.util.List;

/**
 * 路网节点：编号、相连的道路编号、子节点编号(组合路口)和位置。
 */
public class RoadNode {
    private final long id;
    private final List<Long> connectLinks;
    private final List<Long> subNodes;
    private final Location location;

    public RoadNode(long id, List<Long> connectLinks, List<Long> subNodes, Location location) {
        this.id = id;
        this.connectLinks = connectLinks;
        this.subNodes = subNodes;
        this.location = location;
    }

    public long getId() {
        return id;
    }

    public List<Long> getConnectLinks() {
        return connectLinks;
    }

    public List<Long> getSubNodes() {
        return subNodes;
    }
}
