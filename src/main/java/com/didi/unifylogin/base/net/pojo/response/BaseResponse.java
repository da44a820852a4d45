package com.didi.unifylogin.base.net.pojo.response;

import java.io.Serializable;

/**
 * Every passport answer: errno 0 means done, any other value is the documented error code, with
 * its message in error.
 */
public class BaseResponse implements Serializable {
    public int errno;
    public String error;
}
