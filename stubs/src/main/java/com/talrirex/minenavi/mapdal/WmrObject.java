// Stand-in for the closed SDK's WmrObject: one administrative region of WorldManager's tree, by id.
package com.talrirex.minenavi.mapdal;

import java.util.ArrayList;
import java.util.List;

public class WmrObject {
    private final int id;
    private final int parentId;
    public String chsName;
    public boolean hasPed;

    public WmrObject(int id) {
        this.id = id;
        WorldManager.Region r = WorldManager.getInstance().region(id);
        parentId = r == null ? -1 : r.parent;
        chsName = r == null ? "" : r.name;
        hasPed = r != null && r.ped;
    }

    public int getParentId() {
        return parentId;
    }

    /** Child regions; the stand-in has no virtual nodes, so the flag changes nothing. */
    public WmrObject[] getChildrenWithVirtualNode(boolean withVirtualNode) {
        List<WmrObject> children = new ArrayList<>();
        for (WorldManager.Region r : WorldManager.getInstance().regions) {
            if (r.parent == id && id != -1) {
                children.add(new WmrObject(r.id));
            }
        }
        return children.toArray(new WmrObject[0]);
    }
}
