/*
 * Produces a generated list of FAQ items after a one-second suspension, without calling the
 * injected API or session. The Int parameter scales the list length, and the question text
 * alternates between two forms.
 */
package com.ixvadex.moph.features.to_be_deleted.faq.domain

import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.api.MainApi
import com.ixvadex.moph.data.repository.domain.SessionRepository
import com.ixvadex.moph.features.to_be_deleted.faq.FaqItem
import kotlinx.coroutines.delay
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds

class GetFaqItemsUseCase @Inject constructor(
    private val api: MainApi,
    private val session: SessionRepository
) : SuspendableUseCase<List<FaqItem>, Int>() {

    override suspend fun performAction(params: Int): List<FaqItem> {
        delay(1.seconds)
        return ArrayList<FaqItem>().apply {
            // Builds params * 10 items with ids 0 until that count. For example, params 2 gives
            // ids 0 to 19, where even ids get the short question and odd ids the long one. A
            // params of zero or less yields an empty list.
            for (i in 0 until params * 10) {
                if (i % 2 == 0)
                    add(
                        FaqItem(
                            i.toLong(),
                            "Question $i",
                            "Answer $i",
                        )
                    )
                else
                    add(
                        FaqItem(
                            i.toLong(),
                            "Question With Long Answer $i",
                            "Answer $i",
                        )
                    )
            }
        }
    }
}
