/*
 * Copies a comment request into a network request builder as header parameters body, created_at,
 * an optional name, email and push_token, and returns the same builder for chaining.
 */
package com.torrodex.coach.articles.requests;

import com.torrodex.coach.articles.comments.FeatureCommentRequest;
import com.torrodex.coach.articles.network.HeaderParam;
import com.torrodex.coach.articles.network.NetworkRequest;
import com.torrodex.coach.articles.settings.FeatureFlags;

public abstract class ArticleRequestBuilder {

    public static NetworkRequest.Builder populate(NetworkRequest.Builder builder, FeatureCommentRequest commentRequest) {

        builder.addParam(new HeaderParam<>("body", commentRequest.getBody()));
        builder.addParam(new HeaderParam<>("created_at", commentRequest.getCreatedAt()));
        // A name that is null, empty or only whitespace such as "  " is left out; email and the
        // rest are added unconditionally.
        if (commentRequest.getName() != null && !commentRequest.getName().trim().isEmpty()) {
            builder.addParam(new HeaderParam<>("name", commentRequest.getName()));
        }
        builder.addParam(new HeaderParam<>("email", commentRequest.getEmail()));
        builder.addParam(new HeaderParam<>("push_token", FeatureFlags.getPushToken()));

        return builder;
    }
}
