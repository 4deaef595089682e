/*
 * Stand-in for TUIKit's generated GlideApp: a thin holder that hands each call on to Glide 4.8
 * (Glide.with, RequestBuilder.load/apply/into). Options given to the request are applied to the
 * Glide request as they come.
 */
package com.tencent.qcloud.tim.uikit.glidemodule;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideApp {

    private GlideApp() {
    }

    /** Glide picks the lifecycle from the Activity's kind (a FragmentActivity uses the support fragments). */
    public static GlideRequests with(Activity activity) {
        return new GlideRequests(Glide.with((Context) activity));
    }

    /** Starts requests for one Activity, through Glide's RequestManager. */
    public static final class GlideRequests {
        private final RequestManager manager;

        GlideRequests(RequestManager manager) {
            this.manager = manager;
        }

        public GlideRequest load(String url) {
            return new GlideRequest(manager.load(url));
        }
    }

    /** One image request, through Glide's RequestBuilder. */
    public static final class GlideRequest {
        private final RequestBuilder<Drawable> builder;

        GlideRequest(RequestBuilder<Drawable> builder) {
            this.builder = builder;
        }

        public GlideRequest apply(RequestOptions options) {
            builder.apply(options);
            return this;
        }

        public GlideRequest diskCacheStrategy(DiskCacheStrategy strategy) {
            builder.apply(RequestOptions.diskCacheStrategyOf(strategy));
            return this;
        }

        public void into(ImageView view) {
            builder.into(view);
        }
    }
}
