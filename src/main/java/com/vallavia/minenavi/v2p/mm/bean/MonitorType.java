/*
 * Monitor and MonitorLink each carry one of these three kinds.
 */
package com.vallavia.minenavi.v2p.mm.bean;

/**
 * 监控器类型：路口信号机、高架(匝道汇入/汇出)、V2P(人行横道、绿波)。
 */
public enum MonitorType {
    Cross, Elevated, V2P
}
