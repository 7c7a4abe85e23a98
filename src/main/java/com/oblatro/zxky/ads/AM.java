/*
 * Ad-provider block with no members of its own; the type only separates AdConfig's mAM from mFB.
 */
package com.oblatro.zxky.ads;

public class AM extends Ad {

}
