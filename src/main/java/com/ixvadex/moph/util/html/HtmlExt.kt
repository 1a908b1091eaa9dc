package com.ixvadex.moph.util.html

import androidx.core.text.HtmlCompat

private val orderedList = Regex("<ol[^>]*>(.*?)</ol>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
private val listItem = Regex("<li[^>]*>(.*?)(</li>|(?=<li)|$)", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))

/**
 * Parses this HTML with [flags] (HtmlCompat.FROM_HTML_*), showing bulleted lists as bullets (the
 * platform's handling) and the items of numbered (<ol>) lists as "1. ", "2. "..., which the
 * platform would show as bullets. Trailing blank lines are dropped.
 */
fun String.parseAsHtmlWithList(flags: Int): CharSequence {
    val numbered = orderedList.replace(this) { list ->
        var number = 0
        listItem.replace(list.groupValues[1]) { item -> "<br>${++number}. ${item.groupValues[1]}" } + "<br>"
    }
    return HtmlCompat.fromHtml(numbered, flags).trimEnd()
}
