/*
 * One position code with its list of ResourceItemBean entries. ResourceBean holds a list of these,
 * and both fields are null until set.
 */
package com.didi.iron.model;

import java.util.List;

public class ResourcePositionBean {
    public String positionCode;
    public List<ResourceItemBean> resources;


    public String getPositionCode() {
        return positionCode;
    }

    public List<ResourceItemBean> getResources() {
        return resources;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public void setResources(List<ResourceItemBean> resources) {
        this.resources = resources;
    }
}
