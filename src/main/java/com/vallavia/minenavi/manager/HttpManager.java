/*
 * Builds the app's HTTP requests. The two device-event queries sign each call: they take the
 * current time in milliseconds and a 9-character nonce, compute an HMAC-SHA1 over a fixed
 * key=value string using the static secret, and put all fields into the JSON body posted to
 * /api/queryDeviceEvent. The device and traffic event lists are plain GETs with no signature. The
 * only shared state is the pair of static credential fields, which both signed calls read.
 */
package com.vallavia.minenavi.manager;

import android.util.Base64;

import com.vallavia.minenavi.bean.DeviceBean;
import com.vallavia.minenavi.bean.TrafficJoinBean;
import com.vallavia.minenavi.bean.TrafficLightBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class HttpManager {
    private static String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private static String accessKeySecret ="YOUR_ACCESS_KEY_SECRET";

    //SHA1签名算法
    public static String getSignature(String accessKeyId, String accessKeySecret, String deviceName,
                                      String event, String signatureNonce, String timestamp) {
        // Fields are joined as key=value pairs in this fixed order, so changing a name or the
        // order changes the signature. For example:
        // accessKeyId=a&deviceName=d&event=e&signatureNonce=n&timestamp=t.
        String stringToSign = "accessKeyId=" + accessKeyId + "&"
                + "deviceName=" + deviceName + "&"
                + "event=" + event + "&"
                + "signatureNonce=" + signatureNonce + "&"
                + "timestamp=" + timestamp;

        // The result is the Base64 text of an HMAC-SHA1 digest keyed with the secret; the server
        // must build the same string to check it.
        return hmacsha1Encrypt(accessKeySecret, stringToSign);
    }

    public static String hmacsha1Encrypt(String key, String value) {
        // Stays empty if any step throws, so a signing failure still yields a request, with an
        // empty signature.
        String result = "";
        try {
            final byte[] keyBytes = key.getBytes("UTF-8");
            SecretKeySpec signingKey = new
                    SecretKeySpec(keyBytes, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(value.getBytes("UTF-8"));

            // The digest is 20 bytes, which encodes to 28 Base64 characters; NO_WRAP leaves out
            // line breaks, so the value fits in one JSON string.
            result = Base64.encodeToString(rawHmac, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getRandomString() {
        //产生一个9位由数字和大小写字母组成的字符串
        StringBuilder builder = new StringBuilder();
        // Every choice value hits a case, so the initial 0 is always overwritten before it is
        // appended.
        char ch = 0;
        Random ran = new Random();
        for (int i = 0; i < 9; i++) {
            // nextInt(3) already gives 0 to 2, so the % 4 leaves it unchanged, and each of the 9
            // characters is a digit, an uppercase letter or a lowercase letter with equal odds.
            int choice = ran.nextInt(3) % 4;
            switch (choice) {
                case 0: //数字
                    //ASCII值 48~57
                    ch = (char) (ran.nextInt(57) % 10 + 48);
                    break;
                case 1:
                    // The remainder 0–25 plus 65 lands in 'A'–'Z'.
                    ch = (char) (ran.nextInt(90) % 26 + 65);
                    break;
                case 2:
                    // The remainder 0–25 plus 97 lands in 'a'–'z'.
                    ch = (char) (ran.nextInt(122) % 26 + 97);
                    break;
            }
            builder.append(ch);
        }

        return builder.toString();
    }

    public static Observable<TrafficLightBean> getTrafficLightData(String deviceName, String event) {
        // The timestamp and nonce are computed once and used both in the signature and in the
        // body, so the values the server receives match the ones that were signed.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String signatureNonce = getRandomString();
        String signature = getSignature(accessKeyId, accessKeySecret, deviceName, event, signatureNonce, timestamp);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accessKeyId", accessKeyId);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("signatureNonce", signatureNonce);
            jsonObject.put("signature", signature);
            jsonObject.put("deviceName", deviceName);
            jsonObject.put("event", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxHttp.postJson("/api/queryDeviceEvent")
                .addAll(jsonObject.toString())
                .asResponse(TrafficLightBean.class);
    }

    /**
     * Signs and posts exactly like getTrafficLightData; only the bean type used to parse the reply
     * differs.
     */
    public static Observable<TrafficJoinBean> getTrafficJoinData(String deviceName, String event) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String signatureNonce = getRandomString();
        String signature = getSignature(accessKeyId, accessKeySecret, deviceName, event, signatureNonce, timestamp);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accessKeyId", accessKeyId);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("signatureNonce", signatureNonce);
            jsonObject.put("signature", signature);
            jsonObject.put("deviceName", deviceName);
            jsonObject.put("event", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxHttp.postJson("/api/queryDeviceEvent")
                .addAll(jsonObject.toString())
                .asResponse(TrafficJoinBean.class);

    }


    /**
     * Unlike the signed calls, this carries no signature, uses setDomainTopointIfAbsent for its
     * domain, and parses the reply as a list.
     */
    public static Observable<List<DeviceBean>> getDeviceData() {
        return RxHttp.get("/service/v2x/app/device")
                .setDomainTopointIfAbsent()
                .asResponseList(DeviceBean.class);
    }

    public static Observable<List<TrafficJoinBean>> getTrafficEventData() {
        return RxHttp.get("/service/v2x/app/event")
                .setDomainTopointIfAbsent()
                .asResponseList(TrafficJoinBean.class);
    }
}
