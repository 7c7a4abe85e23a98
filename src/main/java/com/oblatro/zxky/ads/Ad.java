/*
 * Holds one provider's four ad-unit ids and its on/off flag. Gson fills the fields by name from
 * the keys ad_b_id, ad_h_id, ad_id, ad_v_id and is_open. A block without is_open stays false, so
 * its ads are never loaded.
 */
package com.oblatro.zxky.ads;

public class Ad {

    private String ad_b_id;
    private String ad_h_id;
    private String ad_id;
    private String ad_v_id;
    private boolean is_open;

    public String getAdBId() {
        return ad_b_id;
    }

    public String getAdHId() {
        return ad_h_id;
    }

    public String getAdId() {
        return ad_id;
    }

    public String getAdVId() {
        return ad_v_id;
    }

    public boolean isOpen() {
        return is_open;
    }

    public void setAdBId(String ad_b_id) {
        this.ad_b_id = ad_b_id;
    }

    public void setAdHId(String ad_h_id) {
        this.ad_h_id = ad_h_id;
    }

    public void setAdId(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setAdVId(String ad_v_id) {
        this.ad_v_id = ad_v_id;
    }

    public void setIsOpen(boolean is_open) {
        this.is_open = is_open;
    }
}
