/*
 * Two small helpers: one builds a string of a given number of spaces, and the other puts text on
 * the system clipboard.
 */
package com.zentatia.prod.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class Constants {

    public static String generateWhiteSpaces(int space) {
        StringBuilder builder = new StringBuilder();
        // A zero or negative count returns an empty string, because the loop doesn't run.
        for (int i = 0; i < space; i++) {
            builder.append(" ");
        }
        return builder.toString();
    }

    public static void setClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", text));
    }
}
