package com.torrodex.coach.presentation.common;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's Glide request options, that {@link GlideRequests} keeps its defaults as. The app adds
 * no option of its own (it has no GlideExtension), so these are Glide's.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
