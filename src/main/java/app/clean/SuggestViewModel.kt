package app.clean

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.scan.MediaAnalyzer
import com.rallerel.app.model.MediaItem
import com.rallerel.app.model.MediaSuggestGroup
import com.rallerel.app.util.PreferenceManager
import kotlinx.coroutines.launch

/** State of the smart media clean screen: the suggestion groups, the analysis progress and the clean result. */
class SuggestViewModel(app: Application) : AndroidViewModel(app) {
    val preferences = PreferenceManager(app)
    val analyzer = MediaAnalyzer(app, 1)
    val suggestions = MutableLiveData<List<MediaSuggestGroup>>()
    val progress = MutableLiveData(0)
    val loading = MutableLiveData(false)
    val resultLive = MutableLiveData<MediaCleanResult>()

    /** A call while an analysis runs is ignored. */
    fun analyzeMedia() {
        if (loading.value == true) return
        loading.value = true
        progress.value = 0
        viewModelScope.launch { SuggestAnalysis(this@SuggestViewModel)() }
    }

    /** After a clean the groups are computed again. */
    fun refresh() = analyzeMedia()

    fun cleanSelected(items: List<MediaItem>) {
        viewModelScope.launch { CleanAllTask(this@SuggestViewModel, items)() }
    }
}
