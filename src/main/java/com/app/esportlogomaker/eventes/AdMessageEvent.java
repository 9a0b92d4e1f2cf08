/*
 * Immutable carrier for one action string; subscribers compare getAction against the strings the
 * posting code used.
 */
package com.app.esportlogomaker.eventes;

/**
 * Posted on the EventBus by the AdsWorking classes when an ad closes ("onAdClosed" for an
 * interstitial, "onAdClosed_video" for a rewarded one).
 */
public class AdMessageEvent {

    private final String action;

    public AdMessageEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
