/*
 * Wraps one page of DCActivity items together with its page index, the index of the following page
 * and a raw item count, all fixed at construction. The list is stored as given, not copied.
 * Equality and hashing cover all four fields.
 */
package com.torrodex.coach.articles.paging;

import com.torrodex.coach.domain.entities.DCActivity;
import java.util.Objects;

import java.util.List;

/**
 * The wrapper class for a group of items per page.
 */
public class PageResult
{
  private final int              page;          // index of this page
  /**
   * Boxed so it can hold null. equals compares it with Objects.equals, so two results that both
   * have a null next page still match.
   */
  private final Integer          nextPage;      // index of the next page
  private final int              rawItemsSize;  // raw size of the list of items
  private final List<DCActivity> items;

  public PageResult(int page, Integer nextPage, int rawItemsSize, List<DCActivity> items)
  {
    super();
    this.page         = page;
    this.nextPage     = nextPage;
    this.rawItemsSize = rawItemsSize;
    this.items        = items;
  }

  public List<DCActivity> getItems()
  {
    return items;
  }

  public Integer getNextPage()
  {
    return nextPage;
  }

  public int getRawItemsSize()
  {
    return rawItemsSize;
  }
  
  @Override
  public boolean equals(Object o)
  {
    // Items match only when both results hold the very same list object; equal contents alone are
    // not enough.
    return (o instanceof PageResult) &&
           (Objects.equals(page, (((PageResult) o).page)) &&
            Objects.equals(nextPage, (((PageResult) o).nextPage)) &&
            (rawItemsSize == ((PageResult) o).rawItemsSize) &&
            (items == (((PageResult) o).items)));
  }
  
  @Override
  public int hashCode()
  {
    return Objects.hash(page, nextPage, items, rawItemsSize);
  }
  
  @Override
  public String toString()
  {
    return new StringBuilder()
        .append("\tpage = ").append(page).append("\n")
        .append("\tnextPage = ").append(nextPage).append("\n")
        .append("\trawItemsSize = ").append(rawItemsSize).append("\n")
        .append("\titems = ").append(items.toString()).toString();
  }
}
