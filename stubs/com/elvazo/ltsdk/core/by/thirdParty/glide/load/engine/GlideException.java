/* Stand-in for the Glide copy bundled in the BeiYe network SDK. */
package com.elvazo.ltsdk.core.by.thirdParty.glide.load.engine;

public class GlideException extends Exception {
    public GlideException(String message) {
        super(message);
    }
}
