/*
 * Runs when the reader's disposable effect leaves composition. It pauses reading, then stops and
 * clears the auto-save state held on the view model. Finally it reports the chapter and page for
 * the current book with the reason "exit_reader".
 */
package com.app.feature.novel;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;

public final class ReaderExitEffect implements DisposableEffectResult {
   public final NovelViewModel viewModel;
   public final State bookIdState;
   public final State chapterState;
   public final State pageState;

   public ReaderExitEffect(NovelViewModel viewModel, State bookIdState, State chapterState, State pageState) {
      this.viewModel = viewModel;
      this.bookIdState = bookIdState;
      this.chapterState = chapterState;
      this.pageState = pageState;
   }

   @Override
   public final void dispose() {
      NovelViewModel viewModel = this.viewModel;
      viewModel.pauseReading();
      // A null job is skipped. Both autoSaveJob and pendingSave are null afterwards, whether or
      // not a job existed.
      kotlinx.coroutines.Job job = viewModel.autoSaveJob;
      if (job != null) {
         job.cancel(null);
      }
      viewModel.autoSaveJob = null;
      viewModel.pendingSave = null;
      // The three State values are read when dispose runs, so the report carries the position at
      // that moment, not the one from when the effect was created.
      String bookId = (String) this.bookIdState.getValue();
      viewModel.reportProgress(((Number) this.chapterState.getValue()).intValue(), ((Number) this.pageState.getValue()).intValue(), bookId, "exit_reader");
   }
}
