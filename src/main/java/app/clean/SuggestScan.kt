package app.clean

import com.rallerel.app.model.MediaSuggestGroup
import java.io.File

/** Reads photos and videos and groups them; runs off the main thread, so progress is posted. */
class SuggestScan(private val viewModel: SuggestViewModel) {
    operator fun invoke(): ArrayList<MediaSuggestGroup> {
        viewModel.progress.postValue(10)
        val images = viewModel.analyzer.queryImages()
        viewModel.progress.postValue(45)
        val videos = viewModel.analyzer.queryVideos()
        viewModel.progress.postValue(80)
        // MediaStore keeps the rows of files deleted by an earlier clean, so only files still on
        // disk are grouped.
        val existing = (images + videos).filterTo(ArrayList()) { File(it.filePath).exists() }
        return viewModel.analyzer.generateMediaSuggestions(existing)
    }
}
