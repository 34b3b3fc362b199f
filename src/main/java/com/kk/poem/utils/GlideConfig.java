/*
 * Configures the app-wide Glide instance through its annotated module: every request defaults to
 * full 32-bit ARGB_8888 decoding, and Glide's memory budget is lowered when components are
 * registered.
 */
package com.kk.poem.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class GlideConfig extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // PREFER_ARGB_8888 keeps alpha and full colour depth at four bytes per pixel, twice the
        // cost of RGB_565.
        RequestOptions opt = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888);
        builder.setDefaultRequestOptions(opt);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // LOW scales the memory cache and bitmap pool below Glide's normal size.
        glide.setMemoryCategory(MemoryCategory.LOW);
    }
}
