/*
 * Orders WifiInfo entries newest first by getTime, breaks ties by higher getRssi first, and sorts
 * nulls after every non-null entry.
 */
package com.torrodex.coach.articles.wifi;

import com.huawei.location.nlp.network.request.wifi.WifiInfo;

import java.util.Comparator;

class WifiInfoComparator implements Comparator
{
  @Override
  public int compare(Object o1, Object o2)
  {
    WifiInfo wifiInfo1 = (WifiInfo) o1;
    WifiInfo wifiInfo2 = (WifiInfo) o2;
    if(wifiInfo1 == null && wifiInfo2 == null) return 0;
    if(wifiInfo1 == null) return 1;
    if(wifiInfo2 == null) return -1;
    // For times 5 and 3 this returns -1, so the entry with time 5 sorts ahead.
    if(wifiInfo1.getTime() > wifiInfo2.getTime()) return -1;
    else if(wifiInfo1.getTime() == wifiInfo2.getTime())
    {
      if(wifiInfo1.getRssi() > wifiInfo2.getRssi()) return -1;
      else if(wifiInfo1.getRssi() == wifiInfo2.getRssi()) return 0;
    }
    return 1;
  }

  WifiInfoComparator(WifiInfoManager manager)
  {
  }
}
