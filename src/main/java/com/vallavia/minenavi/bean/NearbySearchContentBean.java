/*
 * Pairs a nearby-search category name with its keyword list. Both are set once in the constructor
 * and only read afterwards.
 */
package com.vallavia.minenavi.bean;

import java.util.List;

/**
 * 周边搜索的一个分类：分类名和其下的关键字，来自 asset navicore/json/nearSearchType.json
 */
public class NearbySearchContentBean {

    private String name;
    private List<String> content;

    public NearbySearchContentBean(String name, List<String> content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public List<String> getContent() {
        return content;
    }
}
