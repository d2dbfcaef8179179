// Stand-in for RangersAppLog's IPullAbTestConfigCallback: the result of one A/B config pull.
package com.bytedance.applog;

import org.json.JSONObject;

public interface IPullAbTestConfigCallback {
    void onRemoteConfig(JSONObject config);

    void onThrottle(long millisecondsUntilNextRequest);

    void onTimeoutError();
}
