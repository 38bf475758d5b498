/*
 * Writes debug and error lines, tagged with the caller's simple class name, to standard output and
 * appends them to pos.log.
 */
package com.telvelix;

import java.io.FileWriter;
import java.io.IOException;

public class PosLog {
    public static final String LOG_FILE = "pos.log";

    public static void debug(Class<?> clazz, String message) {
        log("DEBUG " + clazz.getSimpleName() + " - " + message);
    }

    public static void error(Class<?> clazz, Throwable e) {
        log("ERROR " + clazz.getSimpleName() + " - " + e);
    }

    /**
     * Synchronized so concurrent lines never interleave; the file is reopened per line, and write
     * failures only print a stack trace.
     */
    private static synchronized void log(String line) {
        System.out.println(line);
        try (FileWriter writer = new FileWriter(LOG_FILE, true)) {
            writer.write(line + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
