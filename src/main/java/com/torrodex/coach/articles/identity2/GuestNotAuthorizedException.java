/*
 * Checked exception for an action a guest may not perform; it always carries one fixed message.
 */
package com.torrodex.coach.articles.identity2;

public class GuestNotAuthorizedException extends Exception {


    public GuestNotAuthorizedException() {
        super(defaultMessage());
    }

    private static String defaultMessage() {
        return "Guest not authorized to perform this action, login into STD user to continue";
    }

}
