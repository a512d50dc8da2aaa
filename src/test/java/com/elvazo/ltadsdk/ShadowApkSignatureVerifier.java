package com.elvazo.ltadsdk;

import android.content.pm.SigningDetails;
import android.content.pm.parsing.result.ParseInput;
import android.content.pm.parsing.result.ParseResult;
import android.util.apk.ApkSignatureVerifier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's APK signature check under Robolectric: the device checks an APK's digests on a memory-mapped file,
 * which the JVM does not allow here, so the signer's certificates are read without that check.
 */
@Implements(value = ApkSignatureVerifier.class, isInAndroidSdk = false)
public class ShadowApkSignatureVerifier {

    @Implementation
    protected static ParseResult<SigningDetails> verify(ParseInput input, String apkPath, int minSignatureSchemeVersion) {
        return ApkSignatureVerifier.unsafeGetCertsWithoutVerification(input, apkPath, minSignatureSchemeVersion);
    }
}
