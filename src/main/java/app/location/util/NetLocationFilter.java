/*
 * Decides whether a network location fix is an outlier against a short history of recently
 * accepted fixes. isOutlier keeps up to countLimit accepted fixes and the wall-clock time of the
 * last acceptance, measured when the call arrives rather than from the fix itself. A gap longer
 * than timeWindowMs restarts the history with the new fix; otherwise the fix is checked against
 * every stored fix with CoordinateConverter.getDistance.
 */
package app.location.util;

import app.navigation.CoordinateConverter;

import com.didi.flp.data_structure.NetLocation;

import java.util.LinkedList;

public class NetLocationFilter {

    public final long timeWindowMs = 60*1000;
    public final long distanceThresholdM = 10*1000;
    public final long countLimit = 10;
    public LinkedList<NetLocation> locations = new LinkedList<NetLocation>();
    public long lastTimeMs = 0;

    public NetLocationFilter() {
        locations.clear();
        lastTimeMs = 0;
    }

    public void reset() {
        locations.clear();
        lastTimeMs = 0;
    }

    /**
     * Returns true only for null, or when the new fix is farther than distanceThresholdM from
     * every stored fix; a rejected fix changes neither the list nor lastTimeMs.
     */
    public boolean isOutlier(NetLocation location) {
        boolean result = false;

        if(location == null) {
            result = true;
        } else if(locations.size() <= 0) {
            // For the first location
            locations.add(location);
            lastTimeMs = System.currentTimeMillis();
            result = false;
        } else {
            long currTimeMs = System.currentTimeMillis();
            if(currTimeMs - lastTimeMs > timeWindowMs) {
                // time filter
                locations.clear();
                locations.add(location);
                lastTimeMs = currTimeMs;
                result = false;
            } else {
                // distance filter
                int outliersNum = 0;
                for(NetLocation curr : locations) {
                    double distM = CoordinateConverter.getDistance(curr.getLat(), curr.getLon(), location.getLat(), location.getLon());
                    if(distM > distanceThresholdM) {
                        outliersNum++;
                    }
                }
                // Example with stored A and B: a fix near both is appended, dropping the oldest
                // past 10 entries; far from A only, the list restarts with the new fix; far from
                // both, the result is true.
                if(outliersNum <= 0) {
                    locations.add(location);
                    if(locations.size() > countLimit) {
                        locations.removeFirst();
                    }
                    lastTimeMs = currTimeMs;
                    result = false;
                } else {
                    if(outliersNum == locations.size()) {
                        // all of them are outlier
                        result = true;
                    } else {
                        // outlier occurs
                        locations.clear();
                        locations.add(location);
                        lastTimeMs = currTimeMs;
                        result = false;
                    }
                }
            }
        }

        return result;
    }

}
