/*
 * Drives the smart media clean screen from SuggestViewModel. Progress and loading updates drive
 * the bar, each suggestions update refills the adapter's groups, and a clean result shows a toast
 * and clears the selection. Selection lives in the adapter. updateCleanButton recomputes the
 * button from it after every change and is reached from the adapter through ViewModelOwnerLambda.
 * analyzeMedia starts only after all observers are attached.
 */
package com.rallerel.app.ui.suggest

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat.requireViewById
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clean.SuggestViewModel
import app.junk.MediaSuggestAdapter
import app.upload.ViewModelOwnerLambda
import com.google.android.material.button.MaterialButton
import com.rallerel.app.R
import com.rallerel.app.model.MediaItem
import com.rallerel.app.model.MediaSuggestGroup

/** Smart media clean: shows the suggestion groups, lets the user pick files and deletes them. */
class SuggestCleanActivity : AppCompatActivity() {
    lateinit var viewModel: SuggestViewModel
    lateinit var adapter: MediaSuggestAdapter
    private lateinit var btnClean: MaterialButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_suggest_clean)
        viewModel = ViewModelProvider(this)[SuggestViewModel::class.java]
        // Any kind other than 2 or 3 makes the lambda call updateCleanButton on this activity, so
        // selection changes in the adapter refresh the button.
        adapter = MediaSuggestAdapter(ViewModelOwnerLambda(0, this))
        val list = requireViewById<RecyclerView>(this, R.id.rv_suggest)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val progressBar = requireViewById<ProgressBar>(this, R.id.progress_suggest)
        val emptyView = requireViewById<TextView>(this, R.id.tv_suggest_empty)
        btnClean = requireViewById(this, R.id.btn_clean_selected)
        btnClean.setOnClickListener { confirmClean() }

        viewModel.progress.observe(this) { progressBar.progress = it }
        viewModel.loading.observe(this) { progressBar.visibility = if (it) View.VISIBLE else View.GONE }
        // The adapter's group list is cleared and refilled in place; the redraw comes from
        // notifyDataSetChanged in updateCleanButton.
        viewModel.suggestions.observe(this) { groups ->
            adapter.groups.clear()
            adapter.groups.addAll(groups)
            emptyView.visibility = if (groups.isEmpty()) View.VISIBLE else View.GONE
            updateCleanButton()
        }
        viewModel.resultLive.observe(this) { result ->
            Toast.makeText(this, getString(R.string.toast_cleaned, result.deletedCount,
                MediaSuggestGroup.formatBytes(result.freedBytes)), Toast.LENGTH_SHORT).show()
            // The selection is cleared after every clean result, so the next clean starts with
            // nothing picked.
            adapter.selectedPaths.clear()
            updateCleanButton()
        }
        // Puts the button in its disabled, zero-count state before any data arrives.
        updateCleanButton()
        viewModel.analyzeMedia()
    }

    /** The selected files, each once even when it is listed in two groups. */
    private fun selectedFiles(): List<MediaItem> =
        adapter.selectedItems.filterIsInstance<MediaItem>().distinctBy { it.filePath }

    /**
     * For example, three files of 2, 3 and 5 bytes give a label with count 3 and 10 bytes
     * formatted.
     */
    private fun selectionText(files: List<MediaItem>): String =
        getString(R.string.label_folder_files, files.size, MediaSuggestGroup.formatBytes(files.sumOf { it.sizeBytes }))

    /** Also rebinds every group, so a file listed in two groups shows its selection in both. */
    fun updateCleanButton() {
        adapter.notifyDataSetChanged()
        val files = selectedFiles()
        btnClean.text = getString(R.string.btn_clean_selected, selectionText(files))
        // Disabled with nothing selected, so the button cannot open confirmClean with an empty
        // list.
        btnClean.isEnabled = files.isNotEmpty()
    }

    private fun confirmClean() {
        // The files are fixed when the dialog opens; changes to the selection while it is open do
        // not change what gets deleted.
        val files = selectedFiles()
        AlertDialog.Builder(this)
            .setTitle(R.string.title_clean_media)
            .setMessage(getString(R.string.msg_clean_media_confirm, selectionText(files)))
            .setPositiveButton(R.string.confirm) { _, _ -> viewModel.cleanSelected(files) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
