/*
 * Holds an update notice: its title, its message and whether it is forced.
 */
package com.ixvadex.moph.data.entity

class AppUpdate(val isForced: Boolean, val title: String, val message: String)
