/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.torrodex.coach.data.cloudstore.model.response;

public class FinishProgramImageResponseHelper {
}
