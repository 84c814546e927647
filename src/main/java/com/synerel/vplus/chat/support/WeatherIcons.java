/*
 * Finds the drawable for a weather code string in a fixed map that is filled once when the class
 * loads. Lookup is an exact string match with no parsing or padding of the code. Any code missing
 * from the map gets a fallback drawable, so callers always receive a drawable rather than having
 * to handle a miss themselves.
 */
package com.synerel.vplus.chat.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;

import com.synerel.vplus.R;

import java.util.HashMap;
import java.util.Map;

public class WeatherIcons {
    /**
     * Keys are zero-padded two-digit strings, so "5" finds nothing while "05" does.
     */
    private static final Map<String, Integer> emojiDrawableIds = new HashMap<>();
    static {
        // Entries run without gaps from 00 to 31, followed by a single 53; every other code falls
        // back.
        emojiDrawableIds.put("00", R.drawable.ic_emoji_00);
        emojiDrawableIds.put("01", R.drawable.ic_emoji_01);
        emojiDrawableIds.put("02", R.drawable.ic_emoji_02);
        emojiDrawableIds.put("03", R.drawable.ic_emoji_03);
        emojiDrawableIds.put("04", R.drawable.ic_emoji_04);
        emojiDrawableIds.put("05", R.drawable.ic_emoji_05);
        emojiDrawableIds.put("06", R.drawable.ic_emoji_06);
        emojiDrawableIds.put("07", R.drawable.ic_emoji_07);
        emojiDrawableIds.put("08", R.drawable.ic_emoji_08);
        emojiDrawableIds.put("09", R.drawable.ic_emoji_09);

        emojiDrawableIds.put("10", R.drawable.ic_emoji_10);
        emojiDrawableIds.put("11", R.drawable.ic_emoji_11);
        emojiDrawableIds.put("12", R.drawable.ic_emoji_12);
        emojiDrawableIds.put("13", R.drawable.ic_emoji_13);
        emojiDrawableIds.put("14", R.drawable.ic_emoji_14);
        emojiDrawableIds.put("15", R.drawable.ic_emoji_15);
        emojiDrawableIds.put("16", R.drawable.ic_emoji_16);
        emojiDrawableIds.put("17", R.drawable.ic_emoji_17);
        emojiDrawableIds.put("18", R.drawable.ic_emoji_18);
        emojiDrawableIds.put("19", R.drawable.ic_emoji_19);

        emojiDrawableIds.put("20", R.drawable.ic_emoji_20);
        emojiDrawableIds.put("21", R.drawable.ic_emoji_21);
        emojiDrawableIds.put("22", R.drawable.ic_emoji_22);
        emojiDrawableIds.put("23", R.drawable.ic_emoji_23);
        emojiDrawableIds.put("24", R.drawable.ic_emoji_24);
        emojiDrawableIds.put("25", R.drawable.ic_emoji_24);
        emojiDrawableIds.put("26", R.drawable.ic_emoji_26);
        emojiDrawableIds.put("27", R.drawable.ic_emoji_27);
        emojiDrawableIds.put("28", R.drawable.ic_emoji_27);
        emojiDrawableIds.put("29", R.drawable.ic_emoji_29);

        emojiDrawableIds.put("30", R.drawable.ic_emoji_30);
        emojiDrawableIds.put("31", R.drawable.ic_emoji_31);

        // The only code above 31, so 32 through 52 and anything past 53 find no entry.
        emojiDrawableIds.put("53", R.drawable.ic_emoji_53);
    }

    /**
     * Any weather code not in the map, null included, falls back to the unknown-weather drawable.
     */
    public static Drawable getWeatherIcon(Context context, String code) {
        // HashMap.get returns null for a null or unknown code, which selects the fallback below.
        // Example: "07" finds its drawable, while "7" and "32" do not.
        Integer drawableId = emojiDrawableIds.get(code);
        int resId = drawableId == null ? R.drawable.ic_emoji_unkown : drawableId;
        // Resolved with a null theme, so theme attributes inside the drawable aren't resolved
        // against any theme.
        return ResourcesCompat.getDrawable(context.getResources(), resId, null);
    }
}
