package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.tellefen.android.tallator.models.QuizHeader

/**
 * A custom [Flow] that maps each [PagingData] emitted by the source flow (of `QuizHeader` items)
 * to include additional formatted data (date labels).
 *
 * This is used with Paging 3 to transform `PagingData<QuizHeader>`
 * into `PagingData<Any>` that includes date separators between results.
 *
 * @param upstream The source flow producing [PagingData] of [QuizHeader] items.
 */
class MappedPagingFlow(
    private val upstream: Flow<PagingData<QuizHeader>>
) : Flow<PagingData<Any>> {

    /**
     * Collects the original flow and maps its emitted [PagingData] using [MappingCollector].
     */
    override suspend fun collect(collector: FlowCollector<PagingData<Any>>) {
        // Each upstream PagingData is transformed on its own, so separators are recomputed for
        // every new emission.
        upstream.collect(MappingCollector<Any>(collector))
    }

    /**
     * A custom [FlowCollector] that maps the incoming [PagingData] to include date separators.
     *
     * @property downstream The downstream collector receiving the transformed [PagingData].
     */
    class MappingCollector<T>(
        private val downstream: FlowCollector<PagingData<Any>>
    ) : FlowCollector<PagingData<QuizHeader>> {

        /**
         * Inserts date separators between [QuizHeader] items using [ResultDateChangeLambda].
         */
        override suspend fun emit(quizHeader: PagingData<QuizHeader>) {
            // FULLY_COMPLETE delays terminal separators, such as the first date label, until that
            // end of the list is fully loaded. A new ResultDateChangeLambda per pair is fine
            // because it keeps no state.
            val quizHeaderPagingData: PagingData<Any> =
                quizHeader.insertSeparators(TerminalSeparatorType.FULLY_COMPLETE) { previousItem: QuizHeader?, currentItem: QuizHeader? ->
                    ResultDateChangeLambda().invoke(previousItem, currentItem)
                }
            downstream.emit(quizHeaderPagingData)
        }
    }
}
