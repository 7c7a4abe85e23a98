/*
 * Wrapper for the response's results array; getResult returns null when that key is absent, and
 * GameManager reads only its first element.
 */
package com.oblatro.zxky.ads;

import java.util.List;

public class AdResult {
    List<AdConfig> results;

    public List<AdConfig> getResult() {
        return results;
    }

    public void setResult(List<AdConfig> results) {
        this.results = results;
    }
}
