/*
 * Empty class with no members, so its instances carry no state.
 */
package com.torrodex.coach.articles.measurement;

public class Placeholder2 {
}
