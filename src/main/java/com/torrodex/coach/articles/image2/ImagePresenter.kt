package com.torrodex.coach.articles.image2

import android.net.Uri
import com.torrodex.coach.articles.livedata.RefreshableLiveData
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class ImagePresenter : BaseViewPresenter<PictureCropView, PictureCropPresenter>() {

	// carries the image uri to the attached view
	private val uriSubject: RefreshableLiveData<Uri> = refreshableLiveData()

	/**
	 * Every attach registers another observer on the same subject, with the view passed as the
	 * observer's owner.
	 */
	override fun attachView(view: PictureCropView) {
		super.attachView(view)

		// we can observe on publisher we created above
		uriSubject.observeLogged(view, ShowImageFunction(view))
	}


	// shows the given image on the view
	fun publishImage(uri: Uri) {

		// a value set on the subject is propagated to the view
		uriSubject.postValue2(uri)
	}

	// forwards each published uri to the view's showImage
	private class ShowImageFunction(private val view: PictureCropView) :
		(Uri) -> Unit {

		/**
		 * Delegates to showImageFromUri so the uri goes straight to view.showImage.
		 */
		override fun invoke(uri: Uri) {
			showImageFromUri(uri)
		}

		fun showImageFromUri(uri: Uri) {
			view.showImage(uri)
		}
	}

}
