// Stand-in for Ogury's opt-in video reward.
package com.ogury.ed;

public final class OguryReward {
    OguryReward() {
    }
}
