/*
 * Adds amount to the counter's count by reading it and writing the sum back, so count 7 with
 * amount -2 becomes 5.
 */
package com.torrodex.coach.articles.counter;

public abstract class CounterKt {
   public static final void addToCounter(MutableCounter $this$addToCounter, int amount) {
      $this$addToCounter.setCount($this$addToCounter.getCount() + amount);
   }
}
