package com.vallavia.minenavi.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class PoiRoute {
    @Id(autoincrement = true)
    private Long id;
    private String sName;
    private String sAddress;
    private double sPointX;
    private double sPointY;
    private String eName;
    private String eAddress;
    private double ePointX;
    private double ePointY;
    private String pName1;
    private String pAddress1;
    private double pPointX1;
    private double pPointY1;
    private String pName2;
    private String pAddress2;
    private double pPointX2;
    private double pPointY2;
    private String pName3;
    private String pAddress3;
    private double pPointX3;
    private double pPointY3;

    @Generated(hash = 882666654)
    public PoiRoute(Long id, String sName, String sAddress, double sPointX,
            double sPointY, String eName, String eAddress, double ePointX,
            double ePointY, String pName1, String pAddress1, double pPointX1,
            double pPointY1, String pName2, String pAddress2, double pPointX2,
            double pPointY2, String pName3, String pAddress3, double pPointX3,
            double pPointY3) {
        this.id = id;
        this.sName = sName;
        this.sAddress = sAddress;
        this.sPointX = sPointX;
        this.sPointY = sPointY;
        this.eName = eName;
        this.eAddress = eAddress;
        this.ePointX = ePointX;
        this.ePointY = ePointY;
        this.pName1 = pName1;
        this.pAddress1 = pAddress1;
        this.pPointX1 = pPointX1;
        this.pPointY1 = pPointY1;
        this.pName2 = pName2;
        this.pAddress2 = pAddress2;
        this.pPointX2 = pPointX2;
        this.pPointY2 = pPointY2;
        this.pName3 = pName3;
        this.pAddress3 = pAddress3;
        this.pPointX3 = pPointX3;
        this.pPointY3 = pPointY3;
    }

    @Generated(hash = 1369814367)
    public PoiRoute() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSName() {
        return this.sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSAddress() {
        return this.sAddress;
    }

    public void setSAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public double getSPointX() {
        return this.sPointX;
    }

    public void setSPointX(double sPointX) {
        this.sPointX = sPointX;
    }

    public double getSPointY() {
        return this.sPointY;
    }

    public void setSPointY(double sPointY) {
        this.sPointY = sPointY;
    }

    public String getEName() {
        return this.eName;
    }

    public void setEName(String eName) {
        this.eName = eName;
    }

    public String getEAddress() {
        return this.eAddress;
    }

    public void setEAddress(String eAddress) {
        this.eAddress = eAddress;
    }

    public double getEPointX() {
        return this.ePointX;
    }

    public void setEPointX(double ePointX) {
        this.ePointX = ePointX;
    }

    public double getEPointY() {
        return this.ePointY;
    }

    public void setEPointY(double ePointY) {
        this.ePointY = ePointY;
    }

    public String getPName1() {
        return this.pName1;
    }

    public void setPName1(String pName1) {
        this.pName1 = pName1;
    }

    public String getPAddress1() {
        return this.pAddress1;
    }

    public void setPAddress1(String pAddress1) {
        this.pAddress1 = pAddress1;
    }

    public double getPPointX1() {
        return this.pPointX1;
    }

    public void setPPointX1(double pPointX1) {
        this.pPointX1 = pPointX1;
    }

    public double getPPointY1() {
        return this.pPointY1;
    }

    public void setPPointY1(double pPointY1) {
        this.pPointY1 = pPointY1;
    }

    public String getPName2() {
        return this.pName2;
    }

    public void setPName2(String pName2) {
        this.pName2 = pName2;
    }

    public String getPAddress2() {
        return this.pAddress2;
    }

    public void setPAddress2(String pAddress2) {
        this.pAddress2 = pAddress2;
    }

    public double getPPointX2() {
        return this.pPointX2;
    }

    public void setPPointX2(double pPointX2) {
        this.pPointX2 = pPointX2;
    }

    public double getPPointY2() {
        return this.pPointY2;
    }

    public void setPPointY2(double pPointY2) {
        this.pPointY2 = pPointY2;
    }

    public String getPName3() {
        return this.pName3;
    }

    public void setPName3(String pName3) {
        this.pName3 = pName3;
    }

    public String getPAddress3() {
        return this.pAddress3;
    }

    public void setPAddress3(String pAddress3) {
        this.pAddress3 = pAddress3;
    }

    public double getPPointX3() {
        return this.pPointX3;
    }

    public void setPPointX3(double pPointX3) {
        this.pPointX3 = pPointX3;
    }

    public double getPPointY3() {
        return this.pPointY3;
    }

    public void setPPointY3(double pPointY3) {
        this.pPointY3 = pPointY3;
    }
}
