/*
 * Holds a map model together with a ViewHelper that the constructor creates itself.
 */
package com.torrodex.coach.articles.mapbridge;

import com.torrodex.coach.articles.mapmodel.MapModel;

public class MapBridge {

  private final ViewHelper helper;
  private final MapModel model;

  public MapBridge(MapModel mapModel) {
    this.model = mapModel;
    this.helper = new ViewHelper();
  }
}
