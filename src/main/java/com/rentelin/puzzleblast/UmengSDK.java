/*
 * Wraps Umeng game analytics (UMGameAgent) in static methods. initWithActivity has to run before
 * the others: it enables debug mode, initialises the agent and sets the app key and channel.
 * onResume and onPause then bracket each activity session. The other methods pass their arguments
 * unchanged to the matching UMGameAgent call for level progress, real-money purchases,
 * virtual-coin buys, item use, bonuses, profile sign-in and sign-out, and player level.
 */
package com.rentelin.puzzleblast;

import android.app.Activity;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.game.UMGameAgent;

public class UmengSDK {
	public static void initWithActivity(Activity targetActivity) {
		UMGameAgent.setDebugMode(true);
		UMGameAgent.init(targetActivity);

		UMGameAgent.setTraceSleepTime(false);
		AnalyticsConfig.setAppkey(targetActivity, "YOUR_UMENG_APPKEY");
		// Every report from this build carries the channel label jinli.
		AnalyticsConfig.setChannel("jinli");
	}

	public static void onResume(Activity targetActivity) {
		UMGameAgent.onResume(targetActivity);
	}

	public static void onPause(Activity targetActivity) {
		UMGameAgent.onPause(targetActivity);
	}

	// =======================关卡============================
	// 开始某关
	public static void startLevel(String level) {
		UMGameAgent.startLevel(level);
	}

	// 某关失败
	public static void faiLevel(String level) {
		// Records a failed attempt at the level started with startLevel, using the same level
		// string.
		UMGameAgent.failLevel(level);
	}

	// 完成某关
	public static void finishLevel(String level) {
		UMGameAgent.finishLevel(level);
	}

	// =====================虚拟币消费分析=========================
	// 玩家内部支付，即玩家用现实货币在应用中购买虚拟币
	public static void payWithCoin(float money, float coin, int source) {
		// Records real money spent for virtual coin; source is an integer payment-source code
		// passed through as is.
		UMGameAgent.pay(money, coin, source);
	}

	// 玩家内部支付，即玩家用现实货币在应用中购买道具
	public static void payWithItem(float money, String item, int number,
			float price, int source) {
		// Records a real-money purchase of number items at price each; money is the total paid.
		UMGameAgent.pay(money, item, number, price, source);
	}

	// 玩家购买道具，消耗虚拟币
	public static void buyItem(String item, int number, float price) {
		// Unlike payWithItem, this takes no real-money amount: the item is paid for with virtual
		// coin.
		UMGameAgent.buy(item, number, price);
	}

	// 道具的损耗统计，消耗
	public static void useItem(String item, int number, float price) {
		UMGameAgent.use(item, number, price);
	}

	// =====================虚拟币收入分析=========================
	// 赠送虚拟币，参数为：赠送虚拟币的数量、虚拟币赠送的原因
	public static void bonusCoin(float coin, int trigger) {
		// trigger is an integer reason code that the caller defines and Umeng reports as given.
		UMGameAgent.bonus(coin, trigger);
	}

	// 赠送道具，参数为：道具名称、赠送数量、道具单价、赠送的原因
	public static void bonusItem(String item, int number, float price,
			int trigger) {
		UMGameAgent.bonus(item, number, price, trigger);
	}

	/**
	 * 设置玩家自身属性，可根据自己的实际情况来确定使用，如不需要统计玩家自身属性和账户体系，请忽略。
	 * 
	 * @param userID
	 */
	public static void onProfileSignIn(String userID) {
		UMGameAgent.onProfileSignIn(userID);
	}

	/**
	 * 与onProfileSignIn 对应，当账户退出时调用
	 */
	public static void onProfileSignOff() {
		UMGameAgent.onProfileSignOff();
	}

	/**
	 * 根据游戏玩家等级，来确定何时调用该函数，一般和赠送虚拟币存在关联。
	 * 
	 * @param level
	 */
	public static void setPlayerLevel(int level) {
		// The level is passed straight to UMGameAgent; this wrapper checks no range.
		UMGameAgent.setPlayerLevel(level);
	}

}
