// Stand-in for the closed navigation SDK's GuidanceText: the next manoeuvre as shown in the
// guidance panel (action, road or place name, icon).
package com.talrirex.minenavi.navi;

public class GuidanceText {
    public int icon;
    public String exitNumber;
    public TurnIconModel turnIconModel;
    public String action;
    public String name;
}
