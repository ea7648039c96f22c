package com.heytap.msp.mobad.api.listener;

/** Stand-in for OPPO's ad SDK start listener. */
public interface IInitListener {
    void onSuccess();

    void onFailed(String reason);
}
