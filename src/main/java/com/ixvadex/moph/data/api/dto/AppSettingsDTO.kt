/*
 * Maps the app settings JSON into Kotlin through Gson: store links for both platforms, two contact
 * phones, a social media list and an Android force-update flag with its version, title and
 * message.
 */
package com.ixvadex.moph.data.api.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AppSettingsDTO(
    @SerializedName(value = "main_app_android")
    @Expose
    val mainAppAndroid: String?,
    @SerializedName(value = "main_app_ios")
    @Expose
    val mainAppIos: String?,
    @SerializedName(value = "phone")
    @Expose
    val phone: String?,
    @SerializedName(value = "social_media")
    @Expose
    val socialMedia: List<SocialMedia>?,
    @SerializedName(value = "android_force_update")
    @Expose
    val androidForceUpdate: Boolean?,
    @SerializedName(value = "android_version")
    @Expose
    val androidVersion: String?,
    @SerializedName(value = "force_update_title")
    @Expose
    val forceUpdateTitle: String?,
    @SerializedName(value = "force_update_message")
    @Expose
    val forceUpdateMessage: String?,
    @SerializedName(value = "meditrack_description")
    @Expose
    val medTrackDescription: String?,
    @SerializedName(value = "phone2")
    @Expose
    val phone2: String?
) {
  /**
   * Built once for each element of the social_media array.
   */
  data class SocialMedia(
    @SerializedName(value = "icon")
    @Expose
    val icon: String?,
    @SerializedName(value = "id")
    @Expose
    val id: Int?,
    @SerializedName(value = "title")
    @Expose
    val title: String?,
    @SerializedName(value = "url")
    @Expose
    val url: String?
  )
}
