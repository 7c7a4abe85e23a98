/*
 * Stand-in for Facebook Audience Network 5's Ad: what its ads hand to their listeners.
 */
package com.facebook.ads;

public interface Ad {
}
