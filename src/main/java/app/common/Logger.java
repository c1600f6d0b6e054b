/*
 * Sends debug and error messages to the platform log under a fixed tag. When file logging is on,
 * it also appends them to a text file on external storage. Both outputs depend on loggingMode; the
 * file output also depends on fileLoggingEnabled, which starts false.
 */
package app.common;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

public class Logger {
    /**
     * Any value other than exactly "LOGGER_OFF" keeps logging on, including this empty default.
     */
    public static String loggingMode = "";
    private static boolean fileLoggingEnabled = false;
    static boolean isLoggingEnabled() {
        return loggingMode.equals("LOGGER_OFF") == false;
    }

    public static void logDebug(String message) {
        if (isLoggingEnabled()) {
            Log.d("com.belriren", message);
            logToFileIfEnabled(message);
        }
    }

    public static void logError(String error) {
        if (isLoggingEnabled()) {
            Log.e("com.belriren", error);
            logToFileIfEnabled(error);
        }
    }

    public static void logToFileIfEnabled(String message) {
        if (fileLoggingEnabled) {
            writeToLogFile(message);
        }
    }

    private static void writeToLogFile(String message) {
        PrintWriter writer = null;
        try {
            File sdCard;
            File dir;
            File logFile;
            sdCard = Environment.getExternalStorageDirectory();
            dir = new File(sdCard.getAbsolutePath() + "/com.app.ila");
            dir.mkdirs();
            logFile = new File(dir, "/log.txt");

            // The file is opened in append mode on each call, so lines accumulate across runs.
            // Exceptions are printed and swallowed, not passed to the caller.
            writer = new PrintWriter(new BufferedWriter(new FileWriter(logFile, true), 8192));
            writer.println("com.belriren" + " " + (new Date()) + " : " +  message);

            // close the file
            writer.flush();
            writer.close();



        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) writer.close();
            } catch (Exception e2) {
                logDebug(e2.getMessage());
            }
        }
    }
}
