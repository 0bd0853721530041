package com.torrodex.coach.articles.sportchooser.viewholder

import android.view.View

//Serves only as empty space holder
class EmptyViewHolder(view: View) : BaseViewHolder(view)
