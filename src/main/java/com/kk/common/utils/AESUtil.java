/*
 * Wraps one AES key and uses it to encrypt or decrypt byte arrays with AES/ECB/PKCS5Padding. The
 * key bytes either come from the caller or are made by a 128-bit KeyGenerator in the no-argument
 * constructor. Either way they are kept in mPublicKey and wrapped once into a SecretKeySpec that
 * both encrypt and decrypt reuse. Each cipher call builds its own Cipher, so no cipher state
 * carries over between calls. getPublicKey hands back the key bytes, which the byte[] constructor
 * accepts to rebuild the same key.
 */
package com.kk.common.utils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密解密
 */
public class AESUtil {
    /**
     * Raw key bytes. A length other than 16, 24 or 32 is only rejected when encrypt or decrypt
     * initializes the Cipher.
     */
    private byte[] mPublicKey;
    private SecretKey nAesKey;
    /**
     * SecureRandom algorithm, used only by the seeded generateAesKey overload.
     */
    private static final String ALGORITHM = "SHA1PRNG";
    private static final String KEY_ALGORITHM = "AES";
    /**
     * With ECB there is no IV, and PKCS5 always pads up to the next 16-byte block: 20 input bytes
     * give 32, and 16 give 32.
     */
    private static final String ENCRYPT_MODE = "AES/ECB/PKCS5Padding";
    private static final int KEYSIZE = 128;

    /**
     * Takes the caller's bytes as the key, so data encrypted by any instance built from the same
     * bytes decrypts here.
     */
    public AESUtil(byte[] publicKey) {
        mPublicKey = publicKey;
        nAesKey = new SecretKeySpec(mPublicKey, KEY_ALGORITHM);
    }

    public AESUtil() {
        mPublicKey = generateAesKey();
        nAesKey = new SecretKeySpec(mPublicKey, KEY_ALGORITHM);
    }

    /**
     * 随机生成AES key
     *
     * @return
     */
    private byte[] generateAesKey() {
        KeyGenerator kg = null;
        try {
            // 实例化AES密钥生成器
            kg = KeyGenerator.getInstance(KEY_ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            StackTraceElement[] elements = new Throwable().getStackTrace();
            String fileName = elements[0].getFileName();
            int lineNumber = elements[0].getLineNumber();
            e.toString();
            kg = null;
        }
        // 初始化秘钥，长度为128位
        kg.init(KEYSIZE);
        // The encoded form of the generated key is its raw bytes: 16 of them, because KEYSIZE is
        // 128 bits.
        return kg.generateKey().getEncoded();
    }

    /**
     * 用种子生成AES key
     *
     * @param seed
     * @return
     */
    private byte[] generateAesKey(final byte[] seed) {
        KeyGenerator kg = null;
        SecureRandom random = null;
        try {
            // 实例化AES密钥生成器
            kg = KeyGenerator.getInstance(KEY_ALGORITHM);
            random = SecureRandom.getInstance(ALGORITHM);
            // The seed is set before kg.init receives this SecureRandom, so it feeds into the key
            // generation.
            random.setSeed(seed);
        } catch (NoSuchAlgorithmException e) {
            StackTraceElement[] elements = new Throwable().getStackTrace();
            String fileName = elements[0].getFileName();
            int lineNumber = elements[0].getLineNumber();
            e.toString();
        }
        // 初始化秘钥，长度为128位
        kg.init(KEYSIZE, random);
        return kg.generateKey().getEncoded();
    }

    /**
     * AES解密
     *
     * @param src
     * @param len
     * @return
     * @throws Exception
     */
    public byte[] decrypt(byte[] src, int len) throws Exception {
        // Decrypts the first len bytes of src. len must be a multiple of 16 and the padding must
        // check out, or doFinal throws.
        Cipher cipher = Cipher.getInstance(ENCRYPT_MODE);
        cipher.init(Cipher.DECRYPT_MODE, nAesKey);
        byte[] retByte = cipher.doFinal(src, 0, len);
        return retByte;
    }

    /**
     * AES加密
     *
     * @param src
     * @param len
     * @return
     * @throws Exception
     */
    public byte[] encrypt(byte[] src, int len) throws Exception {
        Cipher cipher = Cipher.getInstance(ENCRYPT_MODE);
        cipher.init(Cipher.ENCRYPT_MODE, nAesKey);
        byte[] retByte = cipher.doFinal(src, 0, len);
        return retByte;
    }

    public byte[] getPublicKey() {
        return mPublicKey;
    }
}
