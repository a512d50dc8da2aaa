/*
 * Stand-in for the SY ad exchange's server side, on top of StubAdServer: answers the SY client's
 * ad request (/sy/ad) from the data file stubs/data/sy/ad.json (StubAdServer fills its ${base} with
 * its address, so that the ad's image, landing and tracking URLs point back at it); a request
 * with fmt=pb gets the same reply in the protobuf form, encrypted with the app's secret the way the
 * client decrypts it. The other
 * SY paths (/sy/config, /sy/img/..., /sy/track/...) are plain data files; event and crash posts
 * are recorded by StubAdServer.
 */
package com.elvazo.stubs.server;

import com.google.protobuf.CodedOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class SyExchange {
    public static final String AD_PATH = "/sy/ad";

    private SyExchange() {
    }

    /** Routes the SY ad request of server to the given reply data file (e.g. "/sy/ad.json"). */
    public static void install(StubAdServer server, String replyFile, String appSecret) {
        server.route(AD_PATH, request -> {
            byte[] json = server.readData(replyFile);
            boolean pb = request.query != null && request.query.contains("fmt=pb");
            return json != null && pb ? encrypt(toProtobuf(json), appSecret) : json;
        });
    }

    /**
     * The payload cipher the client decrypts: gzip, then AES (key = MD5 of the app secret), sent as
     * Base64 text.
     */
    static byte[] encrypt(byte[] plain, String appSecret) throws IOException {
        try {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                gz.write(plain);
            }
            byte[] key = MessageDigest.getInstance("MD5").digest(appSecret.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.getEncoder().encode(cipher.doFinal(zipped.toByteArray()));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The same reply in the protobuf form the client reads (code 1, ttl 2 in seconds, ads 3 { ad_json 1 }). */
    static byte[] toProtobuf(byte[] json) throws IOException {
        try {
            return encode(json);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static byte[] encode(byte[] json) throws IOException, JSONException {
        JSONObject reply = new JSONObject(new String(json, StandardCharsets.UTF_8));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutputStream pb = CodedOutputStream.newInstance(out);
        pb.writeInt32(1, reply.optInt("code"));
        pb.writeInt32(2, (int) (reply.optLong("ttl") / 1000));
        JSONArray ads = reply.optJSONArray("ads");
        for (int i = 0; ads != null && i < ads.length(); i++) {
            ByteArrayOutputStream adOut = new ByteArrayOutputStream();
            CodedOutputStream ad = CodedOutputStream.newInstance(adOut);
            ad.writeString(1, ads.getJSONObject(i).toString());
            ad.flush();
            pb.writeByteArray(3, adOut.toByteArray());
        }
        pb.flush();
        return out.toByteArray();
    }
}
