/*
 * Sends messages to the game engine side by loading the player class named in Constants through
 * the context's class loader and reflectively calling its static three-String send-message method.
 * Both methods use the same target object and callback name and differ only in the message. Any
 * Throwable, including a missing class or a null context, is caught and logged, so callers never
 * see an exception.
 */
package com.oblatro.zxky;

import android.content.Context;

import com.oblatro.zxky.util.Constants;
import com.oblatro.zxky.util.Logger;
import com.oblatro.zxky.business.AdBusiness;

import java.lang.reflect.Method;

public class RewardReporter {

    /**
     * Sends AdBusiness.mRewardString as read at call time, so the reward string must be set before
     * this is called.
     */
    public static void reportReward(Context context) {
        try {
            ClassLoader loader = context.getClassLoader();
            Class<?> playerClass = loader.loadClass(Constants.getUnityPlayerClassName());
            Method sendMessageMethod = playerClass.getMethod(Constants.getUnitySendMessageName(),
                    String.class, String.class, String.class);
            // The null receiver means the looked-up method must be static; otherwise invoke
            // throws, and the error is logged.
            sendMessageMethod.invoke(null, Constants.getAndroidCustomApiName(),
                    Constants.getOnRewardCallName(), AdBusiness.mRewardString);
            Logger.logDebug(Constants.getRewardSuccessValue());
        } catch (Throwable e) {
            Logger.logError(e.getMessage());
        }
    }

    /**
     * Sends the fixed message "Pay_success" on the same callback as rewards, so the receiver tells
     * the two apart only by the message text.
     */
    public static void reportPaySuccess(Context context) {
        try {
            ClassLoader loader = context.getClassLoader();
            Class<?> playerClass = loader.loadClass(Constants.getUnityPlayerClassName());
            Method sendMessageMethod = playerClass.getMethod(Constants.getUnitySendMessageName(),
                    String.class, String.class, String.class);
            sendMessageMethod.invoke(null, Constants.getAndroidCustomApiName(),
                    Constants.getOnRewardCallName(), "Pay_success");
            Logger.logDebug(Constants.getRewardSuccessValue());
        } catch (Throwable e) {
            Logger.logError(e.getMessage());
        }
    }
}
