package com.torrodex.coach.articles.paging;

import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.YearMonth;

public class DateRange
{
  /**
   * Both bounds are set once in a constructor and never change afterwards.
   */
  private final LocalDate start;
  private final LocalDate end;

  /**
   * Creates a new instance of <a>DateRange</a> using the two given dates.
   */
  public DateRange(LocalDate d1, LocalDate d2)
  {
    // The arguments are stored in one order or the other depending on d1.k(d2), so the argument
    // order is not necessarily kept as given.
    if (d1.k(d2))
    {
      start = d1; end = d2;
    }
    else
    {
      start = d2; end = d1;
    }
  }
  
  /**
   * Creates a new instance of <a>DateRange</a> using the two given year months.
   */
  public DateRange(YearMonth m1, YearMonth m2)
  {
    // Delegates to the date constructor, so the same ordering applies to the derived dates.
    this(m1.E(DateTime.now().x()), m2.E(1).x().n());
  }

  /**
   * Indicates whether the given <a>LocalDate</a> is included in this date range or not.
   * @param date
   * @return True only if the given date is in this date range.
   */
  public boolean contains(LocalDate date)
  {
    return !date.k(start) && !date.j(end);
  }

  /**
   * @return the end
   */
  public LocalDate getEnd()
  {
    return end;
  }

  /**
   * @return the start
   */
  public LocalDate getStart()
  {
    return start;
  }
  
  @Override
  public boolean equals(Object o)
  {
    // Equality needs both bounds to match, and hashCode uses the same two fields.
    return ((o instanceof DateRange) && start.equals(((DateRange) o).start) && end.equals(((DateRange) o).end));
  }
  
  @Override
  public int hashCode()
  {
    return Objects.hash(start, end);
  }
  
  @Override
  public String toString()
  {
    return String.format("%s - %s", start.toString(), end.toString());
  }
}
