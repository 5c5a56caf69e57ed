package com.vallavia.minenavi.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 登陆用户
 */
@Entity
public class LoginBean {
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String token;

    @Generated(hash = 1983145542)
    public LoginBean(Long id, String name, String token) {
        this.id = id;
        this.name = name;
        this.token = token;
    }

    @Generated(hash = 1112702939)
    public LoginBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
