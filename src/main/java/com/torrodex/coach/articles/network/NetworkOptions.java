/*
 * Empty options type with no fields or behavior, passed to BaseNetworkRequest's constructor.
 */
package com.torrodex.coach.articles.network;

public class NetworkOptions {
}
