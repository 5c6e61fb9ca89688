package com.cydatec.androidconsumer.commonutils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;

public class VectorDrawableUtils {

    /**
     * Loads the drawable (vectors included) and tints a mutated copy with the color resource, so
     * other users of the same drawable keep their color.
     */
    public static Drawable getDrawable(Context context, @DrawableRes int drawableId, @ColorRes int colorId) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
        drawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorId));
        return drawable;
    }
}
