// Stand-in for RangersAppLog's UriConfig: the report and A/B addresses (nothing is sent from here).
package com.bytedance.applog;

public class UriConfig {
    private final String domain;
    private String abUri;

    private UriConfig(String domain) {
        this.domain = domain;
    }

    /**
     * The send addresses are dropped here.
     */
    public static UriConfig createByDomain(String domain, String[] sendUris) {
        return new UriConfig(domain);
    }

    public String getDomain() {
        return domain;
    }

    public void setAbUri(String abUri) {
        this.abUri = abUri;
    }

    public String getAbUri() {
        return abUri;
    }
}
