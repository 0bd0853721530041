/*
 * An empty class with no fields or methods, only the implicit constructor.
 */
package com.torrodex.coach.domain.interactors;

public class ProgramBundleInteractor {
}
