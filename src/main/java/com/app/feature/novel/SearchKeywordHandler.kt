/*
 * Receives submitted text and passes it to submitTrimmedText, together with the debounce and close
 * callbacks and the query and visibility states.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableState

class SearchKeywordHandler(
    private val debounceJob: (String) -> Unit,
    private val closeTxt: (String) -> Unit,
    private val query: MutableState<String>,
    private val searchVisible: MutableState<Boolean>,
    private val preload: Int
) : (String) -> Unit {
    override fun invoke(p1: String) {
        // Each preload value leads to the same submitTrimmedText call with the same arguments.
        when (preload) {
            0 -> {
                submitTrimmedText(
                    debounceJob,
                    closeTxt,
                    query,
                    searchVisible,
                    p1
                )
            }
            else -> {
                submitTrimmedText(
                    debounceJob,
                    closeTxt,
                    query,
                    searchVisible,
                    p1
                )
            }

        }
    }
}
