/*
 * Hosts the services grid on an event-details screen. onCreate builds the adapter once, so its
 * list survives view recreation. Each onCreateView inflates the layout, tints the title and
 * attaches that adapter to a three-column vertical grid. The presenter pushes lists through
 * updateServices and receives taps as positions. Navigation requests pass to the parent fragment
 * only when it implements ServiceBottomSheetView and are ignored otherwise. createComponent must
 * run before providePresenter, whose component!! fails if the component is still null.
 */
package com.bradara.staff.feature.services.panel.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradara.staff.R
import com.bradara.staff.feature.eventdetails.inject.EventDetailsComponent
import com.bradara.staff.feature.eventdetails.mvp.view.BaseEventDetailsFragment
import com.bradara.staff.feature.services.panel.inject.DaggerServicePanelComponent
import com.bradara.staff.feature.services.panel.inject.ServicePanelComponent
import com.bradara.staff.feature.services.panel.model.ServicePanelModel
import com.bradara.staff.feature.services.panel.presenter.ServicePanelPresenter
import com.bradara.staff.feature.services.parent.mvp.view.ServiceBottomSheetView

class ServicePanelFragment : BaseEventDetailsFragment<ServicePanelPresenter, ServicePanelView>(), ServicePanelView {

    private var component: ServicePanelComponent? = null

    private lateinit var adapter: ServicePanelAdapter
    private var viewHolder: ViewHolder? = null

    companion object {

        fun newInstance(): ServicePanelFragment {
            return ServicePanelFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // context!! throws unless the fragment is already attached when onCreate runs.
        adapter = ServicePanelAdapter(context!!, theme).apply {
            onItemClickListener = object : ServicePanelAdapter.OnItemClickListener {
                override fun onClick(position: Int, view: View) {
                    // Taps on rows that no longer have a position, such as rows being removed, are
                    // dropped instead of reaching the presenter.
                    if (position != RecyclerView.NO_POSITION) presenter.onServiceItemClick(position)

                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_service_panel, container, false)

        // The title view is kept only between onCreateView and onDestroyView, where it is cleared.
        viewHolder = ViewHolder(view.findViewById(com.bradara.go.R.id.title)).also {
            it.titleTextView.setTextColor(theme.primaryColor)
        }

        view.findViewById<RecyclerView>(R.id.recycler_view).let {
            // Three columns: for example, seven services fill rows of 3, 3 and 1.
            it.layoutManager = GridLayoutManager(it.context, 3, GridLayoutManager.VERTICAL, false)
            it.adapter = adapter
        }

        return view
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so detaching it lets the destroyed RecyclerView
        // unregister from the adapter and avoids a leaked view.
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter = null
        viewHolder = null

        super.onDestroyView()
    }

    override fun onDestroy() {
        // After this, providePresenter would throw, because it dereferences the component with !!.
        component = null

        super.onDestroy()
    }

    override fun createComponent(eventDetailsComponent: EventDetailsComponent) {
        super.createComponent(eventDetailsComponent)

        // The panel's component is built on top of the event-details component, so it needs that
        // parent component to be available first.
        component = DaggerServicePanelComponent.builder()
            .eventDetailsComponent(eventDetailsComponent)
            .build()
    }

    override fun providePresenter(): ServicePanelPresenter {
        return ServicePanelPresenter(component!!)
    }

    override fun updateServices(items: List<ServicePanelModel>) {
        // Assigning the list triggers the adapter's observable setter, which redraws the whole
        // grid.
        adapter.items = items
    }

    /**
     * The safe cast turns this into a silent no-op when there is no parent fragment or the parent
     * doesn't implement ServiceBottomSheetView; the other goTo methods below behave the same way.
     */
    override fun goToAccreditation() {
        (parentFragment as? ServiceBottomSheetView)?.goToAccreditation()
    }

    override fun goToContacts() {
        (parentFragment as? ServiceBottomSheetView)?.goToContacts()
    }

    override fun goToRadios() {
        (parentFragment as? ServiceBottomSheetView)?.goToRadios()
    }

    override fun goToMaps() {
        (parentFragment as? ServiceBottomSheetView)?.goToMaps()
    }

    override fun goToWiFi() {
        (parentFragment as? ServiceBottomSheetView)?.goToWiFi()
    }

    override fun goToMyVenues() {
        (parentFragment as? ServiceBottomSheetView)?.goToMyVenues()
    }

    override fun goToOpeningHours() {
        (parentFragment as? ServiceBottomSheetView)?.goToOpeningHours()
    }

    override fun goToUsefulLinks() {
        (parentFragment as? ServiceBottomSheetView)?.goToUsefulLinks()
    }

    override fun goToMyInterests() {
        (parentFragment as? ServiceBottomSheetView)?.goToMyInterests()
    }

    /**
     * Holds the view references needed after inflation, so lookups are not repeated.
     */
    private class ViewHolder(val titleTextView: TextView)
}
