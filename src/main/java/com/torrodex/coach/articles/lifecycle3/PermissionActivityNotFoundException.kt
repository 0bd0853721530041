/*
 * Exception whose message reports a permission activity missing or dead.
 */
package com.torrodex.coach.articles.lifecycle3

class PermissionActivityNotFoundException : Exception("Permission Activity not found or dead")
