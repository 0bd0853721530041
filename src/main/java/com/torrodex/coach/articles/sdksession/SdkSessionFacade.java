/*
 * Static and instance wrappers around SessionApi's current session. When no session exists,
 * setters do nothing and getters return null or -1 instead of failing.
 */
package com.torrodex.coach.articles.sdksession;

public class SdkSessionFacade
{
   private static SdkSessionFacade instance = null;

   public static String getSessionId()
   {
      // Returns null when there is no session. getSession is called twice, once for the check and
      // once for the read.
      return SessionApi.getSession() == null ? null : SessionApi.getSession().getSessionId();
   }

   public static void setSessionTimestamp(long timestamp)
   {
      if (SessionApi.getSession() == null) return;
      SessionApi.getSession().setTimestamp(timestamp);
   }

   public static void setUserData(String data)
   {
      if (SessionApi.getSession() == null) return;
      SessionApi.getSession().setUserData(data);
   }

   public void onStatusChanged(int statusId)
   {

   }

   public void onProgress(int progress)
   {

   }

   public void setDurationMillis(long millis)
   {
      if (SessionApi.getSession() != null)
      {
         SessionApi.getSession().setDuration(millis);
      }
   }

   public long getDurationMillis()
   {
      // Returns -1 without a session, so callers can tell a missing session apart from a zero
      // duration.
      return SessionApi.getSession() == null ? -1L : SessionApi.getSession().getDuration();
   }

   public static SdkSessionFacade getInstance()
   {
      // Created on the first call; every later call returns the same object.
      if (SdkSessionFacade.instance == null)
      {
         SdkSessionFacade.instance = new SdkSessionFacade();
      }
      return SdkSessionFacade.instance;
   }

   public static void setUserIdentifier(String userId)
   {
      if (SessionApi.getSession() == null) return;
      SessionApi.getSession().setUserIdentifier(userId);
   }
}
