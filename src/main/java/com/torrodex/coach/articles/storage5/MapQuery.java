/*
 * Declares a lookup that returns a raw HashMap for a numeric id.
 */
package com.torrodex.coach.articles.storage5;

import java.util.HashMap;

public interface MapQuery {
  HashMap getMapById(long id);
}
