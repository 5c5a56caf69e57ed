/*
 * Only a holder for two nested enums, each ending in UNKNOW.
 */
package com.vallavia.minenavi.v2p.mm.bean;

/**
 * 红绿灯的颜色与形状。
 */
public class TrafficLightEnum {

    public enum ColorLightType {
        RED, YELLOW, GREEN, UNKNOW
    }

    public enum TrueType {
        HEAD, LEFT, RIGHT, CIRCULAR, UNKNOW
    }
}
