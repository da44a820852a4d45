/*
 * Callback contract invoked with a non-null route request from the router library.
 */
package app.callback;

import androidx.annotation.NonNull;

import lib.app.router.core.RouteRequest;

public interface InitCallback {
    void onInit(@NonNull RouteRequest request);
}
