// Stand-in for the maker's location SDK: the options of a location request.
package com.didichuxing.bigdata.dp.locsdk;

public class DIDILocationUpdateOption {

    private String moduleKey;
    private long interval = 1000L;

    public String getModuleKey() {
        return moduleKey;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    /** Milliseconds between fixes. */
    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }
}
