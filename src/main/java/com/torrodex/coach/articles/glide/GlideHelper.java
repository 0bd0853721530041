/*
 * Static shortcuts to the Glide instance and to request managers cast to AppRequestManager.
 */
package com.torrodex.coach.articles.glide;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

public final class GlideHelper {
  public static Glide getGlide(Context context) {
      return Glide.c(context);
  }
   public static AppRequestManager getAppRequestManager(Context context) {
      // Throws ClassCastException if the returned manager is not an AppRequestManager.
      return (AppRequestManager) Glide.t(context);
  }
  public static AppRequestManager getAppRequestManager(View view) {
      return (AppRequestManager) Glide.with(view);
  }

}
