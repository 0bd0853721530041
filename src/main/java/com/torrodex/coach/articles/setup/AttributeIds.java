/*
 * Holds public static int arrays of fixed constants, one per widget-like name, and has no methods.
 * Each array lists its values in ascending order, and inserting a value shifts the index of every
 * later entry.
 */
package com.torrodex.coach.articles.setup;

public final class AttributeIds {
  public static final int[] sliderAttrs = new int[]{2130968640};

  public static final int[] badgeAttrs = new int[]{2130969147};

  public static final int[] chipAttrs = new int[]{
      2130968615,
      2130969093,
      2130969094,
      2130969255,
      2130969256,
      2130969369,
      2130969942,
      2130970043,
      2130970241
  };

  public static final int[] tooltipAttrs = new int[]{2130969887};

  public static final int[] switchAttrs = new int[]{
      2130968874,
      2130968875,
      2130969367
  };

  public static final int[] cardAttrs = new int[]{
      2130969797,
      2130969798,
      2130969827,
      2130969828,
      2130969907,
      2130970282
  };

  /**
   * textAttrs is this array without 2130969064 and 2130970225, and toolbarAttrs is textAttrs plus
   * 2130969381, 2130969588 and 2130970225. They are separate arrays, so editing one leaves the
   * others unchanged.
   */
  public static final int[] buttonAttrs = new int[]{
      2130968774,
      2130969064,
      2130969379,
      2130969380,
      2130969382,
      2130969830,
      2130970225
  };

  /**
   * 2130970225 appears in six arrays: buttonAttrs, dividerAttrs, toolbarAttrs, imageAttrs,
   * rangeAttrs and frameAttrs. Changing it means editing each of them.
   */
  public static final int[] dividerAttrs = new int[]{
      2130969569,
      2130969571,
      2130969898,
      2130970225
  };

  public static final int[] toolbarAttrs = new int[]{
      2130968774,
      2130969379,
      2130969380,
      2130969381,
      2130969382,
      2130969588,
      2130969830,
      2130970225
  };

  public static final int[] imageAttrs = new int[]{
      2130968951,
      2130970225
  };

  public static final int[] progressAttrs = new int[]{
      2130968648,
      2130969862
  };

  public static final int[] menuAttrs = new int[]{2130969967};

  public static final int[] listAttrs = new int[]{2130970000};

  public static final int[] textAttrs = new int[]{
      2130968774,
      2130969379,
      2130969380,
      2130969382,
      2130969830
  };

  public static final int[] tabAttrs = new int[]{
      2130970038,
      2130970039,
      2130970040
  };

  public static final int[] rangeAttrs = new int[]{
      2130969064,
      2130969160,
      2130969825,
      2130969829,
      2130970225
  };

  public static final int[] gridAttrs = new int[]{
      2130969108,
      2130969109,
      2130969110,
      2130969111,
      2130969112,
      2130969429,
      2130969659,
      2130969890
  };

  public static final int[] frameAttrs = new int[]{
      2130968739,
      2130968756,
      2130968774,
      2130969064,
      2130969570,
      2130970225
  };

  public static final int[] stepperAttrs = new int[]{2130968623};

  /**
   * Unlike every other array here, this one begins with two values far below the 2130968615 to
   * 2130970282 span that the rest stay within.
   */
  public static final int[] rippleAttrs = new int[]{
      16843296,
      16843364,
      2130969132,
      2130969427,
      2130969467
  };
}
