// Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.RxPermissions (not served by Maven Central): asks runtime permissions through the platform, via a headless fragment, as Observables.
package com.tbruyelle.rxpermissions2

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.ReplaySubject

class RxPermissions(private val activity: FragmentActivity) {

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    fun request(vararg permissions: String): Observable<Boolean> =
        requestEachCombined(*permissions).map { it.granted }

    fun requestEachCombined(vararg permissions: String): Observable<Permission> =
        requestEach(permissions).buffer(permissions.size).filter { it.isNotEmpty() }.map { Permission(it) }

    fun shouldShowRequestPermissionRationale(activity: Activity, vararg permissions: String): Observable<Boolean> =
        Observable.just(permissions.any { !isGranted(it) && ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })

    private fun requestEach(permissions: Array<out String>): Observable<Permission> = Observable.defer {
        val fragment = requestFragment()
        val answers = permissions.map { name ->
            if (isGranted(name)) Observable.just(Permission(name, true))
            else fragment.subjects.getOrPut(name) { ReplaySubject.create() }.take(1)
        }
        // Every permission not yet granted is asked again, even one whose answer is still awaited;
        // the library asks only for those with no pending request, and reports a permission
        // revoked by policy as denied without asking.
        val asked = permissions.filter { !isGranted(it) }
        Observable.concat(answers).also {
            if (asked.isNotEmpty()) fragment.ask(asked.toTypedArray())
        }
    }.subscribeOn(AndroidSchedulers.mainThread())

    private fun requestFragment(): RequestFragment {
        val manager = activity.supportFragmentManager
        (manager.findFragmentByTag(TAG) as? RequestFragment)?.let { return it }
        return RequestFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
    }

    /** Headless fragment that receives the platform's permission answers. */
    class RequestFragment : Fragment() {
        internal val subjects = HashMap<String, ReplaySubject<Permission>>()

        init {
            @Suppress("DEPRECATION")
            retainInstance = true
        }

        internal fun ask(permissions: Array<String>) {
            @Suppress("DEPRECATION")
            requestPermissions(permissions, REQUEST_CODE)
        }

        @Deprecated("platform callback")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            permissions.forEachIndexed { i, name ->
                val granted = grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED
                @Suppress("DEPRECATION")
                val rationale = shouldShowRequestPermissionRationale(name)
                subjects.remove(name)?.onNext(Permission(name, granted, rationale))
            }
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
        const val REQUEST_CODE = 42
    }
}
