package com.didi.iron.model;

/**
 * One resource of a position: its id and the material it shows.
 */
public class ResourceItemBean {
    public long id;
    public MaterialBean material;

    public long getId() {
        return id;
    }

    public MaterialBean getMaterial() {
        return material;
    }
}
