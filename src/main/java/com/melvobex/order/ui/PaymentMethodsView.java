package com.melvobex.order.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.melvobex.R;
import com.melvobex.api.model.PaymentMethod;
import com.melvobex.api.model.PaymentMethodDetail;
import com.melvobex.app.TicketApp;
import com.melvobex.venue.VenueManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lets the user choose one of the venue's payment methods. Collapsed, only the selected method is
 * shown; the toggle (or a tap on that row) expands the full list, and a tap on a row in the list
 * selects that method and collapses again.
 */
public class PaymentMethodsView extends LinearLayout {

    /**
     * Told when the list opens or closes, e.g. to dim the screen behind it.
     */
    public interface ExpandedChangedListener {
        void onExpandedChanged(boolean expanded);
    }

    /**
     * Told when the user picks another payment method.
     */
    public interface SelectedChangedListener {
        void onSelectedChanged(PaymentMethod method);
    }

    @Inject
    VenueManager venueManager;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.button_toggle)
    View toggleView;

    private PaymentMethodAdapter adapter;
    private boolean expanded;
    private ExpandedChangedListener expandedChangedListener;
    private SelectedChangedListener selectedChangedListener;

    public PaymentMethodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        TicketApp.get(getContext()).component().inject(this);
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.payment_methods_view, this);
        ButterKnife.bind(this);

        adapter = new PaymentMethodAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        toggleView.setOnClickListener(v -> setExpanded(!expanded));
    }

    /**
     * Shows the given methods, collapsed to the one whose id is selectedId. Names and logos come
     * from the payment method details of the venues response, matched by type.
     */
    public void setPaymentMethods(List<PaymentMethod> methods, int selectedId) {
        List<PaymentMethodDetail> details = venueManager.getPaymentMethodDetails();
        for (int i = 0; i < methods.size(); i++) {
            PaymentMethod method = methods.get(i);
            for (int j = 0; j < details.size(); j++) {
                if (details.get(j).type == method.type) {
                    method.detail = details.get(j);
                    break;
                }
            }
        }

        adapter.setPaymentMethods(methods, selectedId);
    }

    public void setExpandedChangedListener(ExpandedChangedListener listener) {
        this.expandedChangedListener = listener;
    }

    public void setSelectedChangedListener(SelectedChangedListener listener) {
        this.selectedChangedListener = listener;
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        adapter.refresh();

        if (expandedChangedListener != null) {
            expandedChangedListener.onExpandedChanged(expanded);
        }
    }

    private void onMethodClicked(PaymentMethod method) {
        // Collapsed, the only row is the selected method: a tap opens the list.
        if (!expanded) {
            setExpanded(true);
            return;
        }

        if (method.id != adapter.selectedId) {
            adapter.selectedId = method.id;
            if (selectedChangedListener != null) {
                selectedChangedListener.onSelectedChanged(method);
            }
        }

        setExpanded(false);
    }

    /**
     * Rows of the payment methods: all of them when expanded, only the selected one when collapsed.
     */
    public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.ViewHolder> {

        @Inject
        Picasso picasso;

        private final List<PaymentMethod> methods = new ArrayList<>();
        private final List<PaymentMethod> visibleMethods = new ArrayList<>();
        private int selectedId;

        PaymentMethodAdapter(Context context) {
            TicketApp.get(context).component().inject(this);
        }

        void setPaymentMethods(List<PaymentMethod> methods, int selectedId) {
            this.methods.clear();
            this.methods.addAll(methods);
            this.selectedId = selectedId;
            refresh();
        }

        void refresh() {
            visibleMethods.clear();
            for (int i = 0; i < methods.size(); i++) {
                PaymentMethod method = methods.get(i);
                if (expanded || method.id == selectedId) {
                    visibleMethods.add(method);
                }
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new ViewHolder(inflater.inflate(R.layout.payment_method_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bind(visibleMethods.get(position));
        }

        @Override
        public int getItemCount() {
            return visibleMethods.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView logoView;
            final TextView nameView;

            public ViewHolder(View itemView) {
                super(itemView);
                logoView = itemView.findViewById(R.id.payment_method_logo);
                nameView = itemView.findViewById(R.id.payment_method_name);
            }

            void bind(PaymentMethod method) {
                // A type without details in the venues response shows an empty row.
                PaymentMethodDetail detail = method.detail;
                nameView.setText(detail != null ? detail.name : null);
                picasso.load(detail != null ? detail.imageUrl : null).into(logoView);

                itemView.setOnClickListener(v -> onMethodClicked(method));
            }
        }
    }
}
