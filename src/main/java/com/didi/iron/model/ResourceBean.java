/*
 * Wraps a list of ResourcePositionBean entries. The list stays null until it is set or filled from
 * data.
 */
package com.didi.iron.model;

import java.util.List;

public class ResourceBean {
    public List<ResourcePositionBean> resourcePositions;

    public List<ResourcePositionBean> getResourcePositions() {
        return resourcePositions;
    }

    public void setResourcePositions(List<ResourcePositionBean> resourcePositions) {
        this.resourcePositions = resourcePositions;
    }
}
