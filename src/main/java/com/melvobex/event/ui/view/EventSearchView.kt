/*
 * A full-screen search overlay filters a supplied list of events by the text typed into a toolbar
 * SearchView, and a tap on a result is posted to the event bus. Typed text is debounced and
 * lower-cased into the query subject, setEvents feeds the events subject, and combineLatest
 * refilters whenever either changes. These subscriptions exist only while the view is attached to
 * a window. show opens the search field, and hide clears the query and results and reports whether
 * the view was visible.
 */
package com.melvobex.event.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView
import com.squareup.otto.Bus
import com.melvobex.R
import com.melvobex.api.model.Event
import com.melvobex.app.TicketApp
import com.melvobex.event.ui.event.EventClickedEvent
import com.melvobex.util.Formatter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.event_search_result_item.view.*
import kotlinx.android.synthetic.main.event_search_view.view.*

import org.threeten.bp.OffsetDateTime

import timber.log.Timber

class EventSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    @Inject
    internal lateinit var bus: Bus
    @Inject
    internal lateinit var formatter: Formatter

    private val searchMenuItem: MenuItem
    private val searchView: SearchView

    /**
     * Starts empty so that combineLatest, which needs a value from both subjects, can emit before
     * the user types.
     */
    private val query = BehaviorSubject.createDefault("")
    /**
     * The full unfiltered list, kept until setEvents replaces it.
     */
    private val events = BehaviorSubject.createDefault(listOf<Event>())

    private var adapter: EventSearchResultAdapter
    private var disposables = CompositeDisposable()

    init {
        TicketApp.get(context).component().inject(this)

        inflate(context, R.layout.event_search_view, this)

        toolbar.inflateMenu(R.menu.search_action)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        toolbar.setNavigationOnClickListener {
            hide()
        }

        searchMenuItem = toolbar.menu.findItem(R.id.action_search)
        // The cast requires the action_search item of the search_action menu to declare a
        // SearchView as its action view.
        searchView = MenuItemCompat.getActionView(searchMenuItem) as SearchView
        // Closing the search field hides the whole view, and returning true replaces the field's
        // own clearing and collapsing, since hide clears the query itself.
        searchView.setOnCloseListener {
            hide()
            return@setOnCloseListener true
        }

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)

        // Each row carries its Event in its view tag, so the handler reads the event back from the
        // tag, posts it with no other data, then hides the view.
        adapter = EventSearchResultAdapter(formatter) {
            Timber.d("Event clicked: %s", it.tag)
            val event = it.tag as Event
            bus.post(EventClickedEvent(event, null, null))
            hide()
        }
        recyclerView.adapter = adapter

        // The view starts hidden, and because a new view is not yet GONE, this call also clears
        // the query and the list.
        hide()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A burst of keystrokes within 300 ms yields a single query, and debounce emits off the
        // main thread, hence the observeOn.
        disposables.add(
            RxSearchView.queryTextChangeEvents(searchView)
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val inputQuery = it.queryText().toString().toLowerCase(Locale.getDefault())
                query.onNext(inputQuery)
            }
        )
        disposables.add(
            Observable.combineLatest(query, events, BiFunction<String, List<Event>, List<Event>> { query, events ->
                events.filter {
                    // A blank query, such as only spaces, yields an empty list rather than every
                    // event.
                    query.isNotBlank() && it.matches(query)
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                adapter.submitList(it)
            }
        )
    }

    override fun onDetachedFromWindow() {
        // clear disposes the subscriptions but leaves the container usable, so attaching again
        // subscribes afresh.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    fun show() {
        visibility = View.VISIBLE
        // Un-iconifying expands the search field.
        searchView.isIconified = false
    }

    fun hide(): Boolean {
        // Returns false when the view is already hidden, so a caller can tell whether this call
        // closed it.
        if (visibility == View.GONE) return false

        visibility = View.GONE
        // The empty query is set without submitting, and once debounced it refilters the list to
        // empty.
        searchView.setQuery("", false)
        // Emptied at once here rather than after the 300 ms debounce.
        adapter.submitList(listOf())

        return true
    }

    fun setEvents(events: List<Event>) {
        this.events.onNext(events)
    }

    /**
     * Lists the matching events, and the diff callback lets a refiltered list rebind only rows
     * whose shown data changed.
     */
    class EventSearchResultAdapter(private val formatter: Formatter, private val clickListener: OnClickListener) : ListAdapter<Event, EventSearchResultAdapter.ViewHolder>(EventDiffCallback()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.event_search_result_item, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(getItem(position), formatter, clickListener)
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bind(event: Event, formatter: Formatter, clickListener: OnClickListener) {
                itemView.nameView.text = event.name
                // A start time that has already passed is labelled as today, and a future start
                // shows the medium-format date.
                if (event.startTime.isBefore(OffsetDateTime.now())) {
                    itemView.dateView.setText(R.string.date_today)
                } else {
                    itemView.dateView.text = formatter.formatDate(event.startTime, Formatter.DATE_FORMAT_MEDIUM)
                }

                itemView.tag = event
                // One listener serves every row and tells rows apart by the tag set just above.
                itemView.setOnClickListener(clickListener)
            }
        }

        class EventDiffCallback : DiffUtil.ItemCallback<Event>() {
            override fun areItemsTheSame(oldItem: Event, newItem: Event): Boolean {
                // Rows are matched by event id, so an event with the same id keeps its row and is
                // then checked with areContentsTheSame.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Event, newItem: Event): Boolean {
                // The row shows the name and the start time.
                return oldItem.name == newItem.name && oldItem.startTime == newItem.startTime
            }
        }
    }
}
