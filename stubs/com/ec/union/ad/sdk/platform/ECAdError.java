package com.ec.union.ad.sdk.platform;

/** Stand-in for the ad-aggregation SDK's ad error: a code and a message. */
public class ECAdError {
    private final int code;
    private final String msg;

    public ECAdError(String msg) {
        this(-1, msg);
    }

    public ECAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ECAdError{code=" + code + ", msg=" + msg + "}";
    }
}
