/*
 * A bottom-sheet screen that builds the shops dialog from the given category list and yields a
 * ShopsDialogCategory.
 */
package com.torrodex.coach.articles.dialogs2

import com.torrodex.coach.articles.shops.ShopsDialog
import com.torrodex.coach.presentation.main.shops.dialog.ShopsDialogCategory

class ShopsDialogScreen(categories: ArrayList<ShopsDialogCategory>) :
  DialogScreen.ProvidedScreen<ShopsDialogCategory>("ShopsDialog", { ShopsDialog.newInstance(categories) })
