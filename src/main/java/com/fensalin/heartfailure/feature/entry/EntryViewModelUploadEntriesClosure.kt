/*
 * Runs the evaluation flow as a no-argument action. It validates the bio first; if valid, it
 * computes the evaluation with withHSFlag and renders the mapped items; if not, it posts
 * Failure.BioInvalid.
 */
package com.fensalin.heartfailure.feature.entry

import com.fensalin.heartfailure.core.exception.Failure

internal class EntryViewModelUploadEntriesClosure(
        private val viewModel: EntryViewModel,
        private val withHSFlag: Boolean,
        private val renderEntries: (List<EvaluationEntryItem>) -> Unit
) : () -> Unit {
    override fun invoke() {
        // validateBio answers through a callback, so the computation starts only after validation
        // reports.
        viewModel.validateBio { isValid ->
            when {
                isValid -> {
                    viewModel.computeEvaluationUseCase
                            .invoke(ComputeEvaluationUseCase.Params(withHSFlag)) {
                                // Compute failures go to handleFailure, and results pass through
                                // mapToItems before rendering.
                                it.either(viewModel::handleFailure, { result ->
                                    renderEntries(viewModel.mapToItems(result))
                                })
                            }
                }
                else -> {
                    viewModel.failure.postValue(Failure.BioInvalid)
                }
            }
        }
    }
}
