// Stand-in for the closed navigation SDK's TurnIconModel: which turn icon to show
// (type 3 = small icon by id; the stand-in has no junction pictures for types 1 and 2).
package com.talrirex.minenavi.navi;

public class TurnIconModel {
    public boolean valid;
    public int type;
    public int iconId;

    TurnIconModel(int iconId) {
        this.valid = true;
        this.type = 3;
        this.iconId = iconId;
    }
}
