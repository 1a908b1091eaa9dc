/*
 * One FAQ entry; its question and answer may be null.
 */
package com.ixvadex.moph.features.to_be_deleted.faq

data class FaqItem(
    val id: Long,
    val question: String?,
    val answer: String?
)
