package com.ixvadex.moph.util.security.encrypt;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptLib {
    byte[] _key = new byte[32]; //256 bit key space
    byte[] _iv = new byte[16]; //128 bit IV
    Cipher _cx = Cipher.getInstance("AES/CBC/PKCS5Padding");

    private enum EncryptMode {
        ENCRYPT, DECRYPT
    }

    /**
     * Class constructor, uses AES in CBC Cipher mode with
     * PKCS5 padding
     */
    public CryptLib() throws NoSuchAlgorithmException, NoSuchPaddingException {
    }

    /**
     * Generates a random string to use it as IV (Initialisation vector)
     * @param randomSize IV size to generate
     * @return a random IV string
     */
    public static String generateRandomIV(int randomSize) {
        SecureRandom random = new SecureRandom();
        byte bytes[] = new byte[16];
        random.nextBytes(bytes);

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            sb.append(String.format("%02x", bytes[i]));
        }
        return (randomSize > sb.toString().length() ?
                sb.toString() : sb.toString().substring(0, randomSize));
    }

    /**
     *
     * @param _plainText Text to be encrypted
     * @param key encryption key
     * @param encryptMode ENCRYPT or DECRYPT
     * @param _iv Initializing vector. same vector must be used for decryption as was used
     *            for encryption
     * @return encrypted (or) decrypted text based on the mode
     * @throws UnsupportedEncodingException
     * @throws InvalidKeyException
     * @throws InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     */
    private String encryptDecrypt(String _plainText, String key, EncryptMode encryptMode, String _iv)
            throws UnsupportedEncodingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        byte[] bytes_input;
        int len = key.getBytes("UTF-8").length; //length of the key	provided
        if (key.getBytes("UTF-8").length > _key.length) len = _key.length;
        int ivlen = _iv.getBytes("UTF-8").length;
        if (_iv.getBytes("UTF-8").length > this._iv.length) ivlen = this._iv.length;
        Arrays.fill(_key, (byte) 0);
        Arrays.fill(this._iv, (byte) 0);
        System.arraycopy(key.getBytes("UTF-8"), 0, _key, 0, len);
        System.arraycopy(_iv.getBytes("UTF-8"), 0, this._iv, 0, ivlen);

        SecretKeySpec keySpec = new SecretKeySpec(_key, "AES/CBC/PKCS5Padding"); //Create a new SecretKeySpec for the security key
        IvParameterSpec ivSpec = new IvParameterSpec(this._iv);
        String returnString = "";
        if (encryptMode.equals(EncryptMode.ENCRYPT)) {
            _cx.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            bytes_input = _plainText.getBytes("UTF-8");
            byte[] fromEncrypt = _cx.doFinal(bytes_input);
            returnString = Base64.encodeToString(fromEncrypt, Base64.NO_WRAP);
        }
        if (encryptMode.equals(EncryptMode.DECRYPT)) {
            _cx.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            byte[] decode = Base64.decode(_plainText.getBytes(), Base64.NO_WRAP);
            byte[] fromDecrypt = _cx.doFinal(decode);
            returnString = new String(fromDecrypt);
        }
        return returnString;
    }

    /**
     *
     * @param _plainText the normal plain Text
     * @param key key of up to 32 bytes
     * @param iv Initialization Vector of up to 16 bytes
     * @return encrypted text
     * @throws UnsupportedEncodingException
     * @throws InvalidKeyException
     * @throws InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     */
    public String encrypt(String _plainText, String key, String iv)
            throws InvalidKeyException, UnsupportedEncodingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        return encryptDecrypt(_plainText, key, EncryptMode.ENCRYPT, iv);
    }

    /**
     *
     * @param _encryptedText encrypted Text
     * @param key same key used for encryption
     * @param iv  same Initialization Vector used for encryption
     * @return  decrypted text
     * @throws UnsupportedEncodingException
     * @throws InvalidKeyException
     * @throws InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     */
    public String decrypt(String _encryptedText, String key, String iv)
            throws InvalidKeyException, UnsupportedEncodingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        return encryptDecrypt(_encryptedText, key, EncryptMode.DECRYPT, iv);
    }
}
