/*
 * Maps string screen keys from the developer debug activity to fragment descriptors, which the
 * FragmentNavigator base class places in the given container. Each create call picks one animation
 * and builds the debug fragment that matches the key. For the file reader screen, it also unpacks
 * a (Type, filename) pair from the arguments. Any key not listed throws
 * UnsupportedOperationException.
 */
package com.torrodex.coach.presentation.debug

import androidx.fragment.app.FragmentManager

import com.torrodex.coach.domain.gateways.FileSystemGatewayApi.Type
import com.torrodex.coach.presentation.debug.developer.DeveloperOptionFragment
import com.torrodex.coach.presentation.debug.folder.DebugFolderFragment
import com.torrodex.coach.presentation.debug.log.DebugLogFragment
import com.torrodex.coach.presentation.debug.reader.DebugFileReaderFragment
import com.torrodex.coach.presentation.debug.sdks.DebugSdkInfoFragment
import com.torrodex.coach.presentation.debug.sdks.SdkInformationMode
import com.torrodex.coach.presentation.manager.navigation.navigator.AnimationDescriptor
import com.torrodex.coach.presentation.manager.navigation.navigator.FragmentNavigator

class DeveloperDebugNavigator(
        activity: DeveloperDebugActivity,
        fragmentManager: FragmentManager,
        containerId: Int
) : FragmentNavigator(activity, fragmentManager, containerId) {

    override val clearStateAllowed: Boolean = false

    /**
     * Every branch reuses the single animation chosen below. Only the file reader screen reads
     * arguments; every other key ignores them.
     */
    override fun create(screenKey: String, arguments: Any?): FragmentDescriptor {
        // First screen fades in, following ones slide from the right
        val descriptor = if (isEmpty()) AnimationDescriptor.FADE else AnimationDescriptor.FROM_RIGHT

        // Local helper so that the GPX and BLE folder screens differ only by the Type passed to
        // DebugFolderFragment.
        fun getDebugFolderDescriptor(type: Type): FragmentDescriptor = FragmentDescriptor(
                DebugFolderFragment.newInstance(type),
                descriptor
        )

        return when (screenKey) {
            "developer option" -> FragmentDescriptor(
                    fragment = DeveloperOptionFragment.newInstance(),
                    animation = descriptor
            )
            "log tracks screen" -> FragmentDescriptor(
                    fragment = DebugLogFragment.newInstance(),
                    animation = descriptor
            )
            "gpx tracks screen" -> getDebugFolderDescriptor(Type.GPX)
            "ble tracks screen" -> getDebugFolderDescriptor(Type.BLE)
            "push screen" -> FragmentDescriptor(DebugSdkInfoFragment.newInstance(SdkInformationMode.PUSH_TOKEN), descriptor)
            "privacy screen" -> FragmentDescriptor(DebugSdkInfoFragment.newInstance(SdkInformationMode.CONSENT_STATUS), descriptor)
            "file reader screen" -> {
                // Arguments must be a Pair such as (Type.GPX, "track.gpx"). Null or any other type
                // throws here, before any fragment is built.
                val params = arguments as? Pair<*, *>
                        ?: throw RuntimeException("Incorrect type of arguments is passed to unknown page")

                // These unchecked casts throw ClassCastException if the pair's elements come in
                // the wrong order or have other types.
                val type = params.first as Type
                val filename = params.second as String

                FragmentDescriptor(
                        fragment = DebugFileReaderFragment.newInstance(filename, type),
                        animation = descriptor
                )
            }
            else -> throw UnsupportedOperationException("Unknown command!")
        }
    }

}
