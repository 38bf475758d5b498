/*
 * Gunzips a byte array and decodes the result as UTF-8 text.
 */
package com.telvelix.util;

import com.telvelix.PosLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class POSUtil {
    public static String decompress(byte[] data) {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return new String(in.readAllBytes(), "UTF-8");
        } catch (IOException e) {
            PosLog.error(POSUtil.class, e);
            return null;
        }
    }
}
