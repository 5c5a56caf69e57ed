package com.vallavia.minenavi.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索历史
 */
@Entity
public class SearchBean {
    @Id(autoincrement = true)
    private Long id;
    private String title;

    @Generated(hash = 1567491204)
    public SearchBean(Long id, String title) {
        this.id = id;
        this.title = title;
    }

    @Generated(hash = 1632763651)
    public SearchBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
