package app.common;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.FontRes;
import androidx.core.content.res.ResourcesCompat;

import java.util.HashMap;

public class FontUtils {
    private static final HashMap<String, Typeface> typefaceCache = new HashMap<>();

    /**
     * Calls ResourcesCompat.getFont every time; nothing is cached in this class.
     */
    public static Typeface loadTypeface(Context context, @FontRes int id) {
        return ResourcesCompat.getFont(context, id);
    }
}
