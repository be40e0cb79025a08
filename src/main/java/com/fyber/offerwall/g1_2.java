package com.fyber.offerwall;

public class g1_2 extends KeyValueStore {
    public final void put$fairbid_sdk_release(String key, Object value) {
        getValues().put(key, value);
    }
}
