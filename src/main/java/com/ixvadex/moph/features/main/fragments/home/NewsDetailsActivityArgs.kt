package com.ixvadex.moph.features.main.fragments.home

/**
 * Marks NewsDetailsActivity as taking the arguments read through
 * com.ak.activity_navigator.args.__NewsDetailsActivity__Args (the article, under "newsDTO").
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class NewsDetailsActivityArgs
