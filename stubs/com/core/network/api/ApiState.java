// Stand-in for the maker's network API: the states a request's progress passes through.
package com.core.network.api;

public enum ApiState {
    REQUEST_START,
    REQUEST_PROCESS,
    REQUEST_END,
    RESPONSE_START,
    RESPONSE_PROCESS,
    RESPONSE_END
}
