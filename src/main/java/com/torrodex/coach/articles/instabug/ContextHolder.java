/*
 * The constructor takes a Context and the class holds no fields.
 */
package com.torrodex.coach.articles.instabug;

import android.content.Context;

public class ContextHolder
{

    public ContextHolder(Context context)
    {
    }
}
