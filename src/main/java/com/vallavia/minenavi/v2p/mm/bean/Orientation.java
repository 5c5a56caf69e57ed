/*
 * Monitor.whichOrientation picks these by switch, not by ordinal position.
 */
package com.vallavia.minenavi.v2p.mm.bean;

/**
 * 车辆位于监控器的哪一侧(8个方位)。
 */
public enum Orientation {
    East, West, North, South, NorthEast, NorthWest, SouthEast, SouthWest
}
