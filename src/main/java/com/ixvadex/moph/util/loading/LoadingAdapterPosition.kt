/*
 * Chooses which side of the content adapter a loader is placed on.
 */
package com.ixvadex.moph.util.loading

enum class LoadingAdapterPosition { HEADER, FOOTER }
