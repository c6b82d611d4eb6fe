/*
 * Builds and filters the interests list. On creation it saves each assigned project's name as a
 * preferred project, then loads all projects and shows them. Search text from the edit field then
 * reloads the projects and filters them. The filtered list is kept so that a toggle by row
 * position reaches the matching project. List results are observed on the main thread, reach the
 * view through sendToView, and failures go to handleError.
 */
package com.bradara.staff.feature.services.interests.mvp

import androidx.appcompat.widget.AppCompatEditText

import com.bradara.staff.common.presenter.BasePresenter
import com.bradara.staff.feature.services.interests.domain.usecase.GetAllProjectsUseCase
import com.bradara.staff.feature.services.interests.domain.usecase.GetAssignedProjectsUseCase
import com.bradara.staff.feature.services.interests.inject.MyInterestsComponent
import com.bradara.staff.feature.services.interests.model.AssignedProject
import com.bradara.staff.feature.services.interests.model.Project
import com.bradara.staff.feature.services.interests.resourcemanager.MyInterestsResourceManager
import com.bradara.staff.misc.PreferencesHelper
import com.bradara.staff.misc.rx.observablewidget.RxSearchEditText

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Presenter for the interests list: keeps the list on screen (filtered by the last search) and
 * the search text, and marks projects as preferred through PreferencesHelper.
 */
class MyInterestsPresenter(component: MyInterestsComponent) : BasePresenter<MyInterestsView>() {

    @Inject
    lateinit var getAllProjectsUseCase: GetAllProjectsUseCase

    @Inject
    lateinit var getAssignedProjectsUseCase: GetAssignedProjectsUseCase

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    @Inject
    lateinit var resourceManager: MyInterestsResourceManager

    /**
     * Holds the filtered list last sent to the view. It is null until the first load delivers, and
     * a failed load leaves it unchanged.
     */
    private var projects: List<Project>? = null

    /**
     * Starts empty, so the first load shows every project. refreshList compares new text with it
     * to skip repeated searches.
     */
    private var lastSearch: String = ""

    /**
     * Collects the load subscriptions started by refreshList.
     */
    private val disposable = CompositeDisposable()

    init {
        component.inject(this)
        // Runs only after injection, because it needs the use cases.
        writeAssignedProjects()
    }

    fun onProjectToggled(position: Int) {
        // Position indexes the list on screen, the filtered one. Nothing happens before the first
        // load, when projects is null.
        val project = projects?.get(position)
        if (project?.name != null) {
            preferencesHelper.togglePreferredProject(project.name)
        }
    }

    fun makeSearchViewObservable(editText: AppCompatEditText) {
        // Emits only after 500 ms without typing. One or two characters are dropped, so "ab" keeps
        // the old list, while "abc" or clearing the field reloads it.
        RxSearchEditText.makeObservable(editText)
                .debounce(500, TimeUnit.MILLISECONDS)
                .filter { text ->
                    return@filter text.length > 2 || text.isEmpty()
                }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { error -> handleError(error) }
                .doOnNext { result -> refreshList(result) }
                .subscribe()
    }

    /**
     * Saves every assigned name, then forces a reload with the current search, even when the fetch
     * failed.
     */
    private fun writeAssignedProjects() {
        getAssignedProjectsUseCase.execute().subscribe { assignedProjects: List<AssignedProject>?, exception: Throwable? ->
            assignedProjects?.forEach { project ->
                preferencesHelper.savePreferredProject(project.name)
            }
            refreshList(lastSearch, true)
        }
    }

    private fun refreshList(search: String, needReset: Boolean = false) {
        // Searching "abc" again while lastSearch is "abc" does nothing, but needReset forces a
        // reload anyway.
        if (lastSearch != search || needReset) {
            showLoading()
            // Set before the request starts, so the same text arriving during this load is
            // skipped.
            lastSearch = search
            disposable.add(
                    getAllProjectsUseCase
                            .execute()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { projects: List<Project>?, error: Throwable? ->
                                projects?.let {
                                    // Matching ignores case, so the search "dev" keeps a project
                                    // named "Mobile DEV".
                                    val filteredList = if (lastSearch.isEmpty()) {
                                        projects
                                    } else {
                                        // Projects without a description match on their name
                                        projects.filter { project ->
                                            project.description?.contains(search, true) == true
                                                    || project.name.contains(search, true)
                                        }
                                    }
                                    // Stored before display, so toggled positions match the rows
                                    // shown.
                                    this.projects = filteredList
                                    // An empty result shows the resource manager's empty message
                                    // instead of a list.
                                    if (filteredList.isEmpty()) {
                                        sendToView { view ->
                                            view.showEmpty(resourceManager.getEmpty())
                                        }
                                    } else {
                                        sendToView { view ->
                                            view.displayList(filteredList)
                                        }
                                    }

                                }
                                // Handled apart from the list, so on failure the previously shown
                                // list stays.
                                error?.let { handleError(error) }
                            }
            )
        }
    }
}
