/*
 * Holds the event names sent to the tracker, grouped into base payment and SDK events and one
 * funnel per ad provider. The interfaces only hold constants, whose fields are implicitly public,
 * static and final.
 */
package com.oblatro.zxky.ads;

public class Event {

    /**
     * Covers the payment flow states (start, success, error, cancel) and the start and success of
     * the Facebook SDK.
     */
    public interface BaseEvent {
        public final static String START_GP_PAY = "StartGPPay";
        public final static String GP_PAY_SUCCESS = "GPPaySuccess";
        public final static String GP_PAY_ERROR = "GPPayError";
        public final static String GP_PAY_CANCEL = "GPPayCancel";

        public final static String FB_START = "FBStart";
        public final static String FB_SUCCESS = "FBSuccess";

    }

    public interface FBEvent {
        public final static String IAD_REQUEST = "FBIAdRequest";
        public final static String IAD_LOAD = "FBIAdLoad";
        public final static String IAD_SHOW = "FBIAdShow";
        public final static String IAD_SKIP = "FBIAdSkip";
        public final static String IAD_CLICK = "FBIAdClick";
        public final static String IAD_FAIL = "FBIAdFail";

        public final static String BAD_REQUEST = "FBBAdRequest";
        public final static String BAD_LOAD = "FBBAdLoad";
        public final static String BAD_SHOW = "FBBAdShow";
        public final static String BAD_CLICK = "FBBAdClick";
        public final static String BAD_FAIL = "FBBAdFail";

        public final static String VAD_REQUEST = "FBVAdRequest";
        public final static String VAD_LOAD = "FBVAdLoad";
        public final static String VAD_SHOW = "FBVAdShow";
        public final static String VAD_SKIP = "FBVAdSkip";
        public final static String VAD_CLICK = "FBVAdClick";
        public final static String VAD_FAIL = "FBVAdFail";
    }

    /**
     * Uses the same constant names as FBEvent but with values prefixed AM, so the two providers
     * report under distinct event names. Unlike FBEvent, the B kind here also has a skip event.
     */
    public interface AMEvent {
        public final static String IAD_REQUEST = "AMIAdRequest";
        public final static String IAD_LOAD = "AMIAdLoad";
        public final static String IAD_SHOW = "AMIAdShow";
        public final static String IAD_SKIP = "AMIAdSkip";
        public final static String IAD_CLICK = "AMIAdClick";
        public final static String IAD_FAIL = "AMIAdFail";

        public final static String BAD_REQUEST = "AMBAdRequest";
        public final static String BAD_LOAD = "AMBAdLoad";
        public final static String BAD_SHOW = "AMBAdShow";
        public final static String BAD_SKIP = "AMBAdSkip";
        public final static String BAD_CLICK = "AMBAdClick";
        public final static String BAD_FAIL = "AMBAdFail";

        public final static String VAD_REQUEST = "AMVAdRequest";
        public final static String VAD_LOAD = "AMVAdLoad";
        public final static String VAD_SHOW = "AMVAdShow";
        public final static String VAD_SKIP = "AMVAdSkip";
        public final static String VAD_CLICK = "AMVAdClick";
        public final static String VAD_FAIL = "AMVAdFail";
    }
}
