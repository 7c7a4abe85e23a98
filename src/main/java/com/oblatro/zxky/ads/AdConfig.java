/*
 * One entry of the remote configuration as read by Gson: SDK ids, payment ids, a master is_open
 * switch and two provider blocks. Gson matches field names, so the provider blocks come from keys
 * literally named mAM and mFB. Any missing key leaves its field null or false, and a false is_open
 * makes GameManager skip all setup.
 */
package com.oblatro.zxky.ads;

public class AdConfig {

    private String kochava;
    private String admob;
    private String facebook;

    private String license_key;
    private String merchant_id;
    private String product_id;

    private boolean is_open;

    private AM mAM;
    private FB mFB;

    public String getAdmob() {
        return admob;
    }

    public AM getAm() {
        return mAM;
    }

    public FB getFB() {
        return mFB;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getKochava() {
        return kochava;
    }

    public String getLicenseKey() {
        return license_key;
    }

    public String getMerchantId() {
        return merchant_id;
    }

    public String getProductId() {
        return product_id;
    }

    public boolean isOpen() {
        return is_open;
    }

    public void setAdmob(String admob) {
        this.admob = admob;
    }

    public void setAm(AM mAM) {
        this.mAM = mAM;
    }

    public void setFB(FB mFB) {
        this.mFB = mFB;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setKochava(String kochava) {
        this.kochava = kochava;
    }

    public void setIsOpen(boolean is_open) {
        this.is_open = is_open;
    }

    public void setLicenseKey(String key) {
        this.license_key = key;
    }

    public void setMerchantId(String id) {
        this.merchant_id = id;
    }

    public void setProductId(String id) {
        this.product_id = id;
    }

}
