/*
 * Unchecked exception for a view type with no match; its message includes the value.
 */
package com.torrodex.coach.articles.glide

class InvalidViewTypeException(viewType: Int) : RuntimeException("There is no type that matches the type $viewType make sure your using types correctly.")
