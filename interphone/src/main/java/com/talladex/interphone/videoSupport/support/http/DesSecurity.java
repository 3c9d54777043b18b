package com.talladex.interphone.videoSupport.support.http;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES (CBC, PKCS5 padding) of the video server's encrypted answers: the key and the IV are given
 * as text; decrypt64 takes the Base64 text of the cipher.
 */
public class DesSecurity {

    private final Cipher decryptCipher;

    public DesSecurity(String key, String iv) throws Exception {
        DESKeySpec keySpec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
        decryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
    }

    public byte[] decrypt64(String data) throws Exception {
        return decryptCipher.doFinal(Base64.decode(data, Base64.DEFAULT));
    }
}
