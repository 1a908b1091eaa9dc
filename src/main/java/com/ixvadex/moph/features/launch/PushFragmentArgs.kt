/*
 * Carries PushFragment's one required argument, a NotificationData, to and from a Bundle or a
 * SavedStateHandle under the key "notificationData". Each direction checks by reflection whether
 * NotificationData implements Parcelable or Serializable, and stores or reads it through that
 * interface. It throws UnsupportedOperationException when the type implements neither.
 * PushFragment reads its arguments with fromBundle, which expects the key and form that toBundle
 * writes.
 */
package com.ixvadex.moph.features.launch

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixvadex.moph.notification.NotificationData
import java.io.Serializable

data class PushFragmentArgs(
    val notificationData: NotificationData
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is always stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(NotificationData::class.java)) {
            result.putParcelable("notificationData", this.notificationData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NotificationData::class.java)) {
            result.putSerializable("notificationData", this.notificationData as Serializable)
        } else {
            throw UnsupportedOperationException(NotificationData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle for a SavedStateHandle and gives Parcelable the same priority.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(NotificationData::class.java)) {
            result.set("notificationData", this.notificationData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NotificationData::class.java)) {
            result.set("notificationData", this.notificationData as Serializable)
        } else {
            throw UnsupportedOperationException(NotificationData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PushFragmentArgs {
            // The class loader is set before reading so the bundle can unmarshal NotificationData
            // with the app's own classes.
            bundle.setClassLoader(PushFragmentArgs::class.java.classLoader)
            val __notificationData : NotificationData?
            if (bundle.containsKey("notificationData")) {
                if (Parcelable::class.java.isAssignableFrom(NotificationData::class.java) ||
                        Serializable::class.java.isAssignableFrom(NotificationData::class.java)) {
                    // bundle.get returns whichever form was stored, so one cast covers both
                    // Parcelable and Serializable values.
                    __notificationData = bundle.get("notificationData") as NotificationData?
                } else {
                    throw UnsupportedOperationException(NotificationData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key,
                // because the property is non-null.
                if (__notificationData == null) {
                    throw IllegalArgumentException("Argument \"notificationData\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An absent key throws IllegalArgumentException, since there is no default value
                // to fall back on.
                throw IllegalArgumentException("Required argument \"notificationData\" is missing and does not have an android:defaultValue")
            }
            return PushFragmentArgs(__notificationData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PushFragmentArgs {
            // Runs the same checks as fromBundle, but needs no class loader, and get is typed
            // directly.
            val __notificationData : NotificationData?
            if (savedStateHandle.contains("notificationData")) {
                if (Parcelable::class.java.isAssignableFrom(NotificationData::class.java) ||
                        Serializable::class.java.isAssignableFrom(NotificationData::class.java)) {
                    __notificationData = savedStateHandle.get<NotificationData?>("notificationData")
                } else {
                    throw UnsupportedOperationException(NotificationData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__notificationData == null) {
                    throw IllegalArgumentException("Argument \"notificationData\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"notificationData\" is missing and does not have an android:defaultValue")
            }
            return PushFragmentArgs(__notificationData)
        }
    }
}
