package com.oblatro.zxky.util;

/**
 * Names used to reach the Unity game through UnityPlayer.UnitySendMessage.
 */
public class Constants {

    public static String getUnityPlayerClassName() {
        return "com.unity3d.player.UnityPlayer";
    }

    public static String getUnitySendMessageName() {
        return "UnitySendMessage";
    }

    /**
     * The game object that receives the library's messages.
     */
    public static String getAndroidCustomApiName() {
        return "AndroidCustomApi";
    }

    public static String getOnRewardCallName() {
        return "OnReward";
    }

    public static String getRewardSuccessValue() {
        return "reward sent to Unity";
    }
}
