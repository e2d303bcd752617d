/*
 * Shows a bottom sheet that lists net banking banks as radio rows and hands the chosen bank's nick
 * to the checkout activity when Pay is pressed. The dialog fills a NetBankingAdapter with the
 * payment options and gives it a callback. The adapter stores the selected nick, and the dialog
 * enables or disables Pay from whether that nick is null. A bank name field with its own text and
 * focus listeners sits above the list, and each selection clears it.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.view.CFNetworkImageView;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentOption;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.cashfree.pg.ui.hidden.checkout.subview.payment.PaymentSelectionListenerHolder;
import com.tellefen.jeemainpreparation.app.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import buttons.PayButtonStyler;
import images.ImageUrlUtil;

public final class NetBankingSheetDialog extends BottomSheetDialog {

    public static final int DEFAULT_CODE = 0;

    public final PaymentSelectionListenerHolder.PaymentSelectionListener listener;
    public final CFTheme theme;
    public final OrderDetails orderDetails;
    public final List<PaymentOption> paymentOptions;
    public TextInputEditText bankNameEdit;
    public TextInputLayout bankNameLayout;
    public NetBankingAdapter adapter;
    public RecyclerView recyclerView;
    public MaterialButton payButton;

    /**
     * The activity is passed twice: once as the dialog's context and once as the listener that
     * receives the chosen bank code.
     */
    public NetBankingSheetDialog(CashfreeNativeCheckoutActivity activity,
                                 ArrayList<PaymentOption> paymentOptions,
                                 OrderDetails orderDetails,
                                 CFTheme theme,
                                 CashfreeNativeCheckoutActivity listener) {
        super(activity, com.cashfree.pg.core.R.style.CFBottomSheetDialog);
        this.paymentOptions = paymentOptions;
        this.listener = listener;
        this.orderDetails = orderDetails;
        this.theme = theme;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cf_dialog_nb);

        bankNameLayout = findViewById(R.id.til_nb_bank_name);
        bankNameEdit = findViewById(R.id.tie_nb_bank_name);
        recyclerView = findViewById(R.id.nb_rv);
        payButton = findViewById(R.id.btn_pay);

        PayButtonStyler.style(payButton, orderDetails, theme);

        // Theme colored stroke
        int[] colors = new int[]{Color.parseColor(theme.getNavigationBarBackgroundColor()), Color.GRAY};
        // ColorStateList picks the first entry whose state matches, so enabled gets the theme's
        // navigation bar color and disabled gets gray; the box stroke itself uses only the theme
        // color.
        int[][] states = new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled}};
        bankNameLayout.setBoxStrokeColor(colors[0]);
        bankNameLayout.setHintTextColor(new ColorStateList(states, colors));
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Pay starts disabled; onNetBankOptionSelected enables it once a non-null nick arrives.
        payButton.setEnabled(false);

        adapter = new NetBankingAdapter(theme, this::onNetBankOptionSelected);
        // Clearing before adding replaces the list instead of appending, and the change is
        // signalled before the adapter is attached.
        adapter.paymentItems.clear();
        adapter.paymentItems.addAll(paymentOptions);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);

        payButton.setOnClickListener((u) -> {
            // Sends whatever nick the adapter currently holds, then closes the sheet.
            listener.onNetbankingBankCodeSelected(adapter.selectedNick);
            dismiss();
        });

        bankNameEdit.addTextChangedListener(new BankNameWatcher(this));
        bankNameEdit.setOnFocusChangeListener(new BankNameFocusListener(0, this));
        setOnShowListener(new SheetShowListener());
    }

    /**
     * Stores the chosen nick on the adapter, empties the bank name field, and sets Pay's enabled
     * state from the nick; a null nick clears the selection and disables Pay. Setting the text
     * also fires the field's text watcher.
     */
    private void onNetBankOptionSelected(String s) {
        adapter.selectedNick = s;
        bankNameEdit.setText("");

        if (s != null) {
            setButtonState(true);
        } else {
            setButtonState(false);
        }
    }

    protected void setButtonState(boolean enabled) {
        payButton.setEnabled(enabled);
    }

    /**
     * Lets the adapter clear a row's radio button through the set of bound holders without
     * depending on the holder type.
     */
    public interface Uncheckable {
        void uncheck();
    }

    /**
     * Holds one bank row's views; its radio button shows the theme color when checked and gray
     * otherwise, and the name uses the theme's primary text color.
     */
    public static final class NetBankingViewHolder extends RecyclerView.ViewHolder implements Uncheckable {

        public final AppCompatRadioButton radioButton;
        public final RelativeLayout appLayout;
        public final CFNetworkImageView appImage;
        public final TextView appNameView;

        public NetBankingViewHolder(@NonNull View itemView, CFTheme theme) {
            super(itemView);
            appLayout = itemView.findViewById(com.cashfree.pg.core.R.id.nb_app);
            appImage = itemView.findViewById(R.id.app_img);
            appNameView = itemView.findViewById(R.id.app_name);
            radioButton = itemView.findViewById(R.id.rb_nb);

            int[] colors = new int[]{Color.parseColor(theme.getNavigationBarBackgroundColor()), Color.GRAY};
            int textColor = Color.parseColor(theme.getPrimaryTextColor());
            int[][] states = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}};

            appNameView.setTextColor(textColor);
            radioButton.setSupportButtonTintList(new ColorStateList(states, colors));
        }

        @Override
        public void uncheck() {
            radioButton.setChecked(false);
        }
    }

    /**
     * Raw adapter type, so each bind casts the holder back to NetBankingViewHolder.
     */
    public static final class NetBankingAdapter extends RecyclerView.Adapter {
        public final ArrayList<PaymentOption> paymentItems = new ArrayList<>();
        /**
         * Each holder is added here every time it is bound.
         */
        public final HashSet<Uncheckable> holders = new HashSet<>();
        public final CFTheme theme;
        public final ItemClickListener callback;
        /**
         * Null while nothing is selected; otherwise the nick of the chosen option, compared
         * against each row's nick on bind.
         */
        public String selectedNick;

        public NetBankingAdapter(CFTheme theme, ItemClickListener callback) {
            this.theme = theme;
            this.callback = callback;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.cf_dialog_item_nb_app, null);
            return new NetBankingViewHolder(view, theme);
        }

        @Override
        public int getItemCount() {
            return paymentItems.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            NetBankingViewHolder itemHolder = ((NetBankingViewHolder) holder);

            String iconUrl = ImageUrlUtil.build(paymentItems.get(position).getNick(), "128/");
            PaymentOption paymentOption = paymentItems.get(position);

            itemHolder.appNameView.setText(paymentOption.getDisplay());
            itemHolder.appImage.loadUrl(iconUrl, 2131230880);

            // Recycled holders keep their old check state, so every bind sets it explicitly:
            // checked only when this row's nick equals the selected one, unchecked otherwise.
            if (selectedNick != null && selectedNick.equals(paymentItems.get(position).getNick())) {
                itemHolder.radioButton.setChecked(true);
            } else {
                itemHolder.uncheck();
            }

            // A new listener is made on every bind so it carries this row's position, holder and
            // icon URL, not those of the row the recycled view showed before.
            NetBankingItemClickListener onClickListener = new NetBankingItemClickListener(this,
                    position,
                    itemHolder,
                    iconUrl
            );

            itemHolder.appLayout.setOnClickListener(onClickListener);
            holders.add(itemHolder);
        }

        public void n(@NonNull RecyclerView.ViewHolder holder) {
            NetBankingViewHolder itemHolder = (NetBankingViewHolder) holder;
        }

        /**
         * The dialog supplies onNetBankOptionSelected here, so the id it receives is treated as a
         * bank nick.
         */
        public interface ItemClickListener {
            void onItemClick(String itemId);
        }
    }
}
