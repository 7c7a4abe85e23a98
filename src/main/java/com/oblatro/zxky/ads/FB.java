/*
 * Ad-provider block with no members of its own; the type only separates AdConfig's mFB from mAM.
 */
package com.oblatro.zxky.ads;

public class FB extends Ad {

}
