/*
 * Stand-in for the maker's cipher library com.garlevel.security.Cryptography (cannot be had).
 * AES-128 in CBC mode (javax.crypto); the AES key is drawn from the caller's key bytes with SHA-256,
 * and a random IV is written ahead of the cipher text, so decrypt128 undoes encrypt128 with the same key.
 */
package com.garlevel.security;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Cryptography
{
    public static void encrypt128(InputStream in, OutputStream out, byte[] key) throws IOException, GeneralSecurityException
    {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        out.write(iv);
        copy(new CipherInputStream(in, cipher(Cipher.ENCRYPT_MODE, key, iv)), out);
    }

    public static void decrypt128(InputStream in, OutputStream out, byte[] key) throws IOException, GeneralSecurityException
    {
        byte[] iv = new byte[16];
        new DataInputStream(in).readFully(iv);
        copy(new CipherInputStream(in, cipher(Cipher.DECRYPT_MODE, key, iv)), out);
    }

    private static Cipher cipher(int mode, byte[] key, byte[] iv) throws GeneralSecurityException
    {
        byte[] aesKey = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException
    {
        byte[] buffer = new byte[4096];
        for (int read = in.read(buffer); read > 0; read = in.read(buffer))
            out.write(buffer, 0, read);
    }
}
