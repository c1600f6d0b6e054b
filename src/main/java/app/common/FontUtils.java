package app.common;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.FontRes;

import java.util.HashMap;

import fonts.TypefaceLoader;

public class FontUtils {
    private static final HashMap<String, Typeface> typefaceCache = new HashMap<>();

    /**
     * Calls TypefaceLoader every time; nothing is cached in this class.
     */
    public static Typeface loadTypeface(Context context, @FontRes int id) {
        return TypefaceLoader.load(context, id);
    }
}
