/* Stand-in for the OEM ad-ecosystem SDK's InitConfig. */
package com.opos.mobae.base.api.params;

public class InitConfig {
    public static class Builder {
        public InitConfig build() { return new InitConfig(); }
    }
}
