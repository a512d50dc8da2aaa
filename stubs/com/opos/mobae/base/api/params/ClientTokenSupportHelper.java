/* Stand-in for the OEM ad-ecosystem SDK's ClientTokenSupportHelper: joins the support info into a token. */
package com.opos.mobae.base.api.params;

public class ClientTokenSupportHelper {
    private String info = "";

    public ClientTokenSupportHelper putClientTokenSupportInfo(String info) {
        this.info = info == null ? "" : info;
        return this;
    }

    public String build() { return info; }
}
