/*
 * Callback pair that receives each new fused location or an integer error code.
 */
package app.location;

import com.didi.flp.data_structure.FLPLocation;

public interface FlpLocationListener {

    void onLocationChanged(FLPLocation location);

    void onLocationError(int error);
}
