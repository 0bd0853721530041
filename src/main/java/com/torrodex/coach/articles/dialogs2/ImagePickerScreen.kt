/*
 * A singleton bottom-sheet screen whose dialog, built by ImageSourceDialog.factory(), yields an
 * ImageSource.
 */
package com.torrodex.coach.articles.dialogs2

import com.torrodex.coach.articles.activity2.ImageSourceDialog

object ImagePickerScreen :
  DialogScreen.ProvidedScreen<ImageSourceDialog.ImageSource>("IMAGE PICKER APPLICATION", { ImageSourceDialog.factory() })
