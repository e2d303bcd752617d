/*
 * Shows a bottom sheet listing the checkout state's saved payment options as radio rows, with a
 * pay button that stays disabled until an option is picked. onCreate binds the views, builds the
 * adapter over checkoutState.options, colours the text from the theme and wires the click
 * listeners. When rows are bound, row 0 is pre-selected once, and a later tap goes through
 * QuickPaymentClickListener. Both paths build a PaymentInitiationData from the chosen option,
 * store it as the pay button's tag and enable the button. Each bound view holder joins the
 * adapter's selectionListeners set so that a tap can uncheck every other row.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.R;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.api.view.CFNetworkImageView;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.cashfree.pg.ui.hidden.checkout.CheckoutState;
import com.tellefen.android.auth.ui.navigation.profile.ComposeModifiers;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import drawables.DrawableTint;
import resources.ResourceLoader;
import styling.PayButtonStyler;
import utils.DeviceUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public final class QuickCheckoutDialog extends BottomSheetDialog {

  public static final int INITIAL_STATE = 0;

  public final CheckoutState checkoutState;

  public final OrderDetails orderDetails;

  public final CFTheme theme;

  public final QuickCheckoutListener listener;

  public TextView messageView;

  public MaterialButton payButton;

  public RecyclerView recyclerView;

  public TextView showOthersView;

  public TextView titleView;

  /**
   * The same activity is passed twice: once as the context the sheet attaches to, and once as the
   * listener kept in the field.
   */
  public QuickCheckoutDialog(
      CashfreeNativeCheckoutActivity checkoutActivity,
      CheckoutState checkoutState,
      OrderDetails orderDetails,
      CFTheme theme,
      CashfreeNativeCheckoutActivity listener) {
    super(checkoutActivity, R.style.CFBottomSheetDialog);
    this.checkoutState = checkoutState;
    this.orderDetails = orderDetails;
    this.theme = theme;
    this.listener = listener;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(com.tellefen.jeemainpreparation.app.R.layout.cf_dialog_quick_checkout);

    recyclerView = findViewById(com.tellefen.jeemainpreparation.app.R.id.rv_quick_checkout);
    showOthersView = findViewById(com.tellefen.jeemainpreparation.app.R.id.tv_show_others);
    payButton = findViewById(com.tellefen.jeemainpreparation.app.R.id.btn_pay);
    titleView = findViewById(com.tellefen.jeemainpreparation.app.R.id.tv_quick_title);
    messageView = findViewById(com.tellefen.jeemainpreparation.app.R.id.tv_quick_message);
    // The button stays disabled until a row is chosen, either by the one-time auto-select of row 0
    // during binding or by a tap; both paths enable it again.
    payButton.setEnabled(false);
    androidx.activity.compose.b_2 host = new androidx.activity.compose.b_2(10, this);
    // The binding and click code cast host.b back to QuickCheckoutDialog to reach payButton, so
    // the host built here must carry this dialog.
    QuickPaymentAdapter quickPaymentAdapter =
        new QuickPaymentAdapter(theme, checkoutState, host);
    getContext();
    recyclerView.setLayoutManager(new LinearLayoutManager(1));
    recyclerView.setAdapter(quickPaymentAdapter);
    // The flag is read in onBindViewHolder, so only binds after this line see it; the first bind
    // of position 0 selects that row and clears the flag, so the pre-selection happens at most
    // once per adapter.
    quickPaymentAdapter.autoSelectFirst = true;

    PayButtonStyler.apply(payButton, orderDetails, theme);

    // Both lists give the enabled state a theme colour and the disabled state gray. This one uses
    // the primary text colour; the next one, used for the show-others link, uses the navigation
    // bar background colour. Color.parseColor throws if the theme string is not a parsable colour.
    ColorStateList enabledListColorState =
        new ColorStateList(
            new int[][] {new int[] {android.R.attr.state_enabled}, new int[] {-android.R.attr.state_enabled}},
            new int[] {Color.parseColor(theme.getPrimaryTextColor()), Color.GRAY});
    ColorStateList disabledListColorState =
        new ColorStateList(
            new int[][] {new int[] {android.R.attr.state_enabled}, new int[] {-android.R.attr.state_enabled}},
            new int[] {Color.parseColor(theme.getNavigationBarBackgroundColor()), Color.GRAY});

    showOthersView.setTextColor(disabledListColorState);
    titleView.setTextColor(enabledListColorState);
    messageView.setTextColor(enabledListColorState);

    Drawable drawable = ResourceLoader.Drawables.getDrawable(
        getContext().getResources(),
        com.tellefen.jeemainpreparation.app.R.drawable.cf_quick_checkout_divider,
        getContext().getTheme());
    androidx.recyclerview.widget.l_2 dividerItemDecoration =
        new androidx.recyclerview.widget.l_2(getContext());
    // A null drawable leaves dividerItemDecoration.a as it was, because the field is only
    // overwritten when loading succeeded.
    if (drawable != null) {
      dividerItemDecoration.a = drawable;
    }

    recyclerView.g(dividerItemDecoration);

    showOthersView.setOnClickListener(new ShowOthersClickListener(1, this));

    payButton.setOnClickListener(new PayClickListener(3, this));
  }

  /**
   * Binds each checkout option to a QuickPaymentViewHolder and tracks the one selected row. items
   * is the state's own list, not a copy, so any change to checkoutState.options shows up here.
   */
  public static final class QuickPaymentAdapter extends RecyclerView.Adapter {

    public final CFTheme theme;

    public final List<CheckoutState.PaymentOption> items;

    public final QuickPaymentHost host;

    /**
     * Holds every holder bound so far, so QuickPaymentClickListener can uncheck all rows except
     * the tapped one; holders are added on each bind and never removed.
     */
    public final HashSet<SelectionListener> selectionListeners = new HashSet<>();

    public boolean autoSelectFirst = false;

    /**
     * A value of -1 means no row is selected yet.
     */
    private int selectedPosition = -1;

    public QuickPaymentAdapter(CFTheme theme, CheckoutState checkoutState,
        androidx.activity.compose.b_2 host) {
      super();
      this.theme = theme;
      this.items = checkoutState.options;
      this.host = host;
    }

    @Override
    public final int getItemCount() {
      return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder j(RecyclerView parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(com.tellefen.jeemainpreparation.app.R.layout.cf_dialog_item_quick_payment_mode, null);
      return new QuickPaymentViewHolder(view, theme);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      QuickPaymentViewHolder viewHolder = (QuickPaymentViewHolder) holder;
      CheckoutState.PaymentOption item = items.get(position);

      // A row with a phone number shows it masked. Without one, only UPI_COLLECT rows show a
      // number line, holding the shortened id; every other mode hides that line.
      if (DeviceUtils.isBlank(item.phoneNumber)) {
        if (item.mode == PaymentMode.UPI_COLLECT) {
          String vpa = item.id;
          String[] split = vpa.split("@");
          // split returns an empty array when the id is made only of @ characters, and in that
          // case the id is shown unchanged.
          if (split.length != 0) {
            // A local part longer than 11 characters keeps only its first and last 4 characters
            // around an ellipsis. For example, abcdefghijklmn@okbank has a 14-character local
            // part, which becomes abcd...klmn, and then @okbank is re-added. Only split[1] is
            // re-attached, so any text after a second @ is dropped.
            vpa = split[0].length() > 11
                ? (split[0].substring(0, 4) + "..."
                    + split[0].substring(split[0].length() - 4))
                : ("" + split[0]);
            if (split.length > 1) {
              vpa = ComposeModifiers.stringBuilderOf(vpa, "@").append(split[1])
                  .toString();
            }
          }
          viewHolder.paymentNumberView.setText(vpa);
          viewHolder.paymentNumberView.setVisibility(View.VISIBLE);
        } else {
          viewHolder.paymentNumberView.setVisibility(View.GONE);
        }

      } else {
        // Masks the middle digits of the phone number
        String phoneNumber = item.phoneNumber.substring(0, 2)
            + "XXXXX"
            + item.phoneNumber.substring(7, 10);
        // For 9876543210 the text is 98XXXXX210: characters 0-1 and 7-9 are kept and 2-6 are
        // replaced. The code needs at least 10 characters, and anything past index 9 is not shown.
        viewHolder.paymentNumberView.setText(phoneNumber);
        viewHolder.paymentNumberView.setVisibility(View.VISIBLE);
      }

      // UPI_COLLECT rows put the mode title in the name slot and hide the mode label. Other modes
      // show the mode title as a label and the option's own name.
      if (item.mode == PaymentMode.UPI_COLLECT) {
        viewHolder.appModeView.setVisibility(View.GONE);
        viewHolder.appNameView.setText(viewHolder.getModeTitle(item.mode));
      } else {
        viewHolder.appModeView.setVisibility(View.VISIBLE);
        viewHolder.appModeView.setText(viewHolder.getModeTitle(item.mode));
        viewHolder.appNameView.setText(item.name);
      }

      Drawable placeHolderImage = null;

      // Intent apps carry their icon as base64 and get no placeholder. A null icon leaves the
      // image view empty.
      if (item.mode == PaymentMode.UPI_INTENT) {
        String base64Icon = item.base64Icon;
        if (base64Icon != null) {
          // The base64 text is decoded to bytes and then to a bitmap. decodeByteArray returns null
          // for bytes it cannot read, which leaves the icon empty.
          byte[] decodedBytes = Base64.decode(base64Icon, 2);
          Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
          viewHolder.appIcon.setImageBitmap(decodedBitmap);
        } else {
          viewHolder.appIcon.setImageBitmap(null);
        }
      } else {
        String iconUrl = item.iconUrl;
        int placeHolderDrawableId;
        // Wallet, pay later and net banking each get their own placeholder; every other mode falls
        // back to the UPI icon.
        switch (item.mode) {
          case WALLET:
            placeHolderDrawableId = com.tellefen.jeemainpreparation.app.R.drawable.cf_ic_wallet;
            break;
          case PAY_LATER:
            placeHolderDrawableId = com.tellefen.jeemainpreparation.app.R.drawable.cf_ic_pay_later;
            break;
          case NET_BANKING: {
            placeHolderDrawableId = 2131230880;
            break;
          }
          default: {
            placeHolderDrawableId = com.tellefen.jeemainpreparation.app.R.drawable.cf_ic_upi;
            break;
          }
        }


        placeHolderImage = ResourceLoader.Drawables.getDrawable(viewHolder.itemView.getResources(),
            placeHolderDrawableId, null);

        // The placeholder is tinted with the navigation bar background colour, the same colour a
        // checked radio button uses, and then passed to loadUrl together with the icon URL.
        int color = Color.parseColor(viewHolder.theme.getNavigationBarBackgroundColor());

        if (placeHolderImage != null) {
          DrawableTint.Compat.applyTint(placeHolderImage, ColorStateList.valueOf(color));
        }

        viewHolder.appIcon.loadUrl(iconUrl, placeHolderImage);
      }

      // This is reset on every bind because holders are recycled; without it, a reused holder
      // could keep another row's check.
      viewHolder.radioButton.setChecked(position == selectedPosition);
      // This is the one-time pre-selection. It builds the same PaymentInitiationData that a tap
      // builds and puts it on the pay button, so Pay works without any tap.
      if (autoSelectFirst && position == 0) {
        autoSelectFirst = false;
        selectedPosition = position;
        viewHolder.radioButton.setChecked(true);

        CheckoutState.PaymentOption option = items.get(position);
        PaymentInitiationData paymentInitiationData = new PaymentInitiationData(option.mode);
        paymentInitiationData.setName(option.name);
        paymentInitiationData.setCode(option.code);
        paymentInitiationData.setPhoneNo(option.phoneNumber);
        paymentInitiationData.setId(option.id);

        QuickCheckoutDialog dialog =
            (QuickCheckoutDialog) ((androidx.activity.compose.b_2) host).b;
        dialog.payButton.setTag(paymentInitiationData);
        dialog.payButton.setEnabled(true);
      }

      // The listener captures position at bind time and reads items at that index when the row is
      // tapped.
      QuickPaymentClickListener quickPaymentClickListener = new QuickPaymentClickListener(this, viewHolder,
          position);
      // selectedPosition is updated before the listener runs, so that later binds check this row.
      viewHolder.itemContainer.setOnClickListener(v -> {
        selectedPosition = position;
        quickPaymentClickListener.onClick(v);
      });
      // Registers the holder so that a tap on another row can uncheck it.
      selectionListeners.add(viewHolder);
    }

    @Override
    public final void n(RecyclerView.ViewHolder holder) {
      QuickPaymentViewHolder viewHolder = (QuickPaymentViewHolder) holder;
    }

    public interface QuickPaymentHost {
    }

  }

  public static final class QuickPaymentViewHolder extends RecyclerView.ViewHolder
      implements SelectionListener {

    public final TextView appModeView;

    public final TextView appNameView;

    public final CFNetworkImageView appIcon;

    public final RelativeLayout itemContainer;

    public final TextView paymentNumberView;

    public final AppCompatRadioButton radioButton;

    public final CFTheme theme;

    /**
     * Views are looked up once per holder. A checked radio button uses the navigation bar
     * background colour and an unchecked one gray, while the three text views use the primary text
     * colour.
     */
    public QuickPaymentViewHolder(View itemView, CFTheme theme) {
      super(itemView);
      itemContainer = itemView.findViewById(com.tellefen.jeemainpreparation.app.R.id.quick_checkout_app);
      appIcon = itemView.findViewById(com.tellefen.jeemainpreparation.app.R.id.app_img);
      appNameView = itemView.findViewById(com.tellefen.jeemainpreparation.app.R.id.app_name);
      paymentNumberView = itemView.findViewById(com.tellefen.jeemainpreparation.app.R.id.tv_payment_no);
      appModeView = itemView.findViewById(com.tellefen.jeemainpreparation.app.R.id.app_mode);
      radioButton = itemView.findViewById(com.tellefen.jeemainpreparation.app.R.id.rb_quick_checkout);
      this.theme = theme;

      ColorStateList activeColorStateList = new ColorStateList(
          new int[][] {
              {android.R.attr.state_checked},
              {-android.R.attr.state_checked}
          },
          new int[] {
              Color.parseColor(theme.getNavigationBarBackgroundColor()),
              Color.GRAY,
          });

      int textColor = Color.parseColor(theme.getPrimaryTextColor());

      appNameView.setTextColor(textColor);
      paymentNumberView.setTextColor(textColor);
      appModeView.setTextColor(textColor);

      radioButton.setSupportButtonTintList(activeColorStateList);
    }

    /**
     * Both UPI modes and any mode not listed get the UPI title upper-cased with Locale.ROOT, so
     * the result does not depend on the device locale. The other three titles are returned as
     * stored.
     */
    public final String getModeTitle(PaymentMode paymentMode) {
      switch (paymentMode) {
        case UPI_COLLECT:
        case UPI_INTENT:{
          return itemView.getResources()
              .getString(com.tellefen.jeemainpreparation.app.R.string.cf_title_upi)
              .toUpperCase(Locale.ROOT);
        }
        case NET_BANKING:
          return itemView.getResources()
              .getString(com.tellefen.jeemainpreparation.app.R.string.cf_title_nb);
        case WALLET:
          return itemView.getResources()
              .getString(com.tellefen.jeemainpreparation.app.R.string.cf_title_wallet);
        case PAY_LATER:
          return itemView.getResources()
              .getString(com.tellefen.jeemainpreparation.app.R.string.cf_title_pay_later);
        default:
          return itemView.getResources()
              .getString(com.tellefen.jeemainpreparation.app.R.string.cf_title_upi)
              .toUpperCase(Locale.ROOT);
      }
    }

    /**
     * QuickPaymentClickListener calls this on every registered holder except the tapped one.
     */
    @Override
    public final void uncheck() {
      radioButton.setChecked(false);
    }
  }

  public interface SelectionListener {

    void uncheck();

  }

  public interface QuickCheckoutListener {
  }

}
