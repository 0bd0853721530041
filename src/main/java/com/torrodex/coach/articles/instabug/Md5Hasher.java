/*
 * Returns the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters. Null or empty
 * input gives an empty string, and a failure inside hashing gives null.
 */
package com.torrodex.coach.articles.instabug;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher
{

    public static String md5Hex(String text)
    {
        String result;
        if (text != null && !text.isEmpty())
        {
            try
            {
                StringBuilder sb = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")))
                {
                    // Masking with 255 turns the signed byte into a value from 0 to 255; for
                    // example, byte -1 becomes 255 and prints as ff.
                    int i = b & 255;
                    // toHexString drops a leading zero, so values below 16 are padded; for
                    // example, 10 would print as a and becomes 0a.
                    if (i < 16)
                    {
                        sb.append("0");
                        sb.append(Integer.toHexString(i));
                    }
                    else
                    {
                        sb.append(Integer.toHexString(i));
                    }
                }
                return sb.toString();
            }
            catch (UnsupportedEncodingException | NoSuchAlgorithmException e)
            {
                e.printStackTrace();
                return null;
            }
        }
        else
        {
            result = "";
        }
        return result;
    }
}
