/*
 * Single-method callback through which the ad code lets the game grant a reward.
 */
package com.valmelor.android.flash;

/**
 * 激励视频的奖励回调：奖励校验通过时调用，游戏在此发放奖励
 */
public interface OnRewardListener {

    void onReward();
}
