package com.fensalin.heartfailure.core.util;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options of the generated Glide API that {@link GlideRequests} applies; HeartFailureAppGlideModule adds
 * no extension, so they are Glide's own.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
