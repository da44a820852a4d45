// Stand-in for the maker's RPC SDK: the thread a service callback runs on.
package com.didichuxing.foundation.rpc.annotation;

public enum ThreadType {
    MAIN,
    WORKER
}
