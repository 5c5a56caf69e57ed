/*
 * Plain holder for an entry position string, a group count and a list of GroupListBean. Each field
 * has a getter and setter that store values without checks.
 */
package com.vallavia.minenavi.bean;

import java.util.List;

public class LightInfoListBean {

    private String enter_pos;
    /**
     * Kept apart from group_list, and nothing here keeps it equal to the list's size.
     */
    private int group_num;
    private List<GroupListBean> group_list;

    public String getEnter_pos() {
        return enter_pos;
    }

    public void setEnter_pos(String enter_pos) {
        this.enter_pos = enter_pos;
    }

    public int getGroup_num() {
        return group_num;
    }

    public void setGroup_num(int group_num) {
        this.group_num = group_num;
    }

    public List<GroupListBean> getGroup_list() {
        return group_list;
    }

    public void setGroup_list(List<GroupListBean> group_list) {
        this.group_list = group_list;
    }
}
