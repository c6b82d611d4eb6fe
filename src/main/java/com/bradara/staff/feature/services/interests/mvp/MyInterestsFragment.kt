/*
 * Shows a searchable, themed list of projects that the user can toggle on or off. A ViewAnimator
 * switches between loading, content and error panes as the presenter calls the view methods.
 * createComponent has to run before providePresenter and onCreate, because both dereference the
 * component with `!!`. Adapter taps go to the presenter by position and mark the selection as
 * changed, and the hosting activity hears about it when the view is destroyed. Scrolling the list
 * or touching the root view hides the soft keyboard and takes focus off the search field.
 */
package com.bradara.staff.feature.services.interests.mvp

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradara.staff.R
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsFragment
import com.bradara.staff.feature.eventdetails.mvp.view.OnVenueSelectionChangedListener
import com.bradara.staff.feature.services.interests.inject.DaggerMyInterestsComponent
import com.bradara.staff.feature.services.interests.inject.MyInterestsComponent
import com.bradara.staff.feature.services.interests.model.Project
import com.bradara.staff.misc.PreferencesHelper
import com.bradara.staff.widget.views.SearchView

import javax.inject.Inject

class MyInterestsFragment : BaseEventDetailsFragment<MyInterestsPresenter, MyInterestsView>(),
                            MyInterestsView {

  companion object {

    fun newInstance() : MyInterestsFragment {
      return MyInterestsFragment()
    }

    /**
     * Indexes into the switcher's children, so they must match the order of the children inside
     * the ViewAnimator in fragment_my_interests.
     */
    private const val LOADING_CHILD = 0
    private const val CONTENT_CHILD = 1
    private const val ERROR_CHILD = 2

  }


  @Inject lateinit var preferencesHelper: PreferencesHelper
  private var component: MyInterestsComponent? = null
  private var viewHolder: ViewHolder? = null
  private var adapter: MyInterestsAdapter? = null
  /**
   * Set on every adapter tap, even one with NO_POSITION, and read in onDestroyView. Nothing here
   * sets it back to false.
   */
  private var selectionHasChanged: Boolean = false

  private val scrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      super.onScrollStateChanged(recyclerView, newState)
      closeKeyboard()
    }
  }

  /**
   * Returning false leaves the touch unconsumed, so it still reaches normal handling after the
   * keyboard is closed.
   */
  private val touchListener  = object : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
      closeKeyboard()
      return false
    }
  }


  override fun createComponent(eventDetailsComponent: EventDetailsComponent) {
    super.createComponent(eventDetailsComponent)
    component = DaggerMyInterestsComponent.builder()
        .eventDetailsComponent(eventDetailsComponent)
        .build()
  }


  override fun providePresenter(): MyInterestsPresenter {
    // Throws if createComponent has not assigned the component yet.
    return MyInterestsPresenter(component!!)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    component!!.inject(this)

    // Built in onCreate rather than onCreateView, so the adapter and its items survive view
    // recreation and are reattached to each new RecyclerView.
    adapter = MyInterestsAdapter(requireContext(), theme, preferencesHelper).apply {
      listener = object : MyInterestsAdapter.OnClickListener {
        override fun onProjectClick(position: Int) {
          // NO_POSITION comes from a holder that is no longer bound, and that tap is not
          // forwarded, though the flag below is still set.
          if (position != RecyclerView.NO_POSITION) presenter.onProjectToggled(position)
          selectionHasChanged = true
        }
      }
    }
  }


  override fun onDestroyView() {
    // Runs before the view is torn down. If the activity is null or does not implement the
    // listener, no notice is sent.
    val venueSelectionChangedListener = activity
    if (selectionHasChanged && venueSelectionChangedListener is OnVenueSelectionChangedListener) {
      venueSelectionChangedListener.onVenueSelectionChanged()
    }

    // Detaches the retained adapter so the old RecyclerView is no longer tied to it once the view
    // is gone.
    viewHolder?.contentView?.adapter = null
    viewHolder = null
    super.onDestroyView()
  }


  ///////////////////////////////////////////////////////////////////////////
  // Success implementation
  ///////////////////////////////////////////////////////////////////////////

  override fun displayList(list: List<Project>) {
    adapter?.items = list
    viewHolder?.switcher?.displayedChild = CONTENT_CHILD
  }


  ///////////////////////////////////////////////////////////////////////////
  // Loading implementation
  ///////////////////////////////////////////////////////////////////////////

  override fun showLoading() {
    viewHolder?.switcher?.displayedChild = LOADING_CHILD
  }


  ///////////////////////////////////////////////////////////////////////////
  // Error implementation
  ///////////////////////////////////////////////////////////////////////////

  override fun showSuccess() {
    viewHolder?.switcher?.displayedChild = CONTENT_CHILD
  }

  override fun showError(message: String) {
    // Elvis binds tighter than `==`, so this reads (itemCount or 0) == 0. With 3 items already
    // shown, the list stays visible on error. With no items, or a null adapter, the error pane
    // replaces it.
    if (adapter?.itemCount ?: 0 == 0) {
      viewHolder?.switcher?.displayedChild = ERROR_CHILD
      viewHolder?.errorView?.text = message
    }
  }

  /**
   * Unlike showError, this switches to the error pane even when items are present.
   */
  override fun showEmpty(message: String) {
    viewHolder?.switcher?.displayedChild = ERROR_CHILD
    viewHolder?.errorView?.text = message
  }


  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    val view = inflater.inflate(R.layout.fragment_my_interests, container, false)

    view.setOnTouchListener(touchListener)
    // The holder is stored only after the list and search field are wired, and the presenter
    // starts observing the search field here.
    ViewHolder(view, requireContext()).apply {
      contentView.layoutManager = layoutManager
      contentView.adapter = adapter
      contentView.addOnScrollListener(scrollListener)
      presenter.makeSearchViewObservable(searchView)
      paintWithTheme(this)

      viewHolder = this
    }

    return view
  }

  private fun paintWithTheme(holder: ViewHolder) {
    val theme = theme
    holder.apply {
      title.setTextColor(theme.primaryColor)
      subtitle.setTextColor(theme.primaryColorFade1)

      // MULTIPLY tints the spinner's drawable with the theme's primary colour.
      loadingView.indeterminateDrawable.colorFilter = PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.MULTIPLY)
      errorView.setTextColor(theme.primaryColor)
      searchView.customize(theme)
    }
  }


  private fun closeKeyboard() {
    // The safe cast gives null when the fragment has no activity, and then only the search field's
    // focus is cleared.
    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    viewHolder?.searchView?.clearFocus()
  }


  /**
   * A LayoutManager can belong to only one RecyclerView, so a new one is created with each holder,
   * and so with each created view.
   */
  private class ViewHolder(v: View, context: Context) {
    val title: TextView             = v.findViewById(R.id.my_interests_title)
    val subtitle: TextView          = v.findViewById(R.id.my_interests_subtitle)
    val switcher: ViewAnimator      = v.findViewById(R.id.my_interests_switcher)
    val loadingView: ProgressBar    = v.findViewById(R.id.my_interests_loading_view)
    val contentView: RecyclerView   = v.findViewById(R.id.my_interests_list_view)
    val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    val errorView: TextView         = v.findViewById(R.id.my_interests_error_view)
    val searchView: SearchView      = v.findViewById(R.id.my_interests_search)
  }
}
