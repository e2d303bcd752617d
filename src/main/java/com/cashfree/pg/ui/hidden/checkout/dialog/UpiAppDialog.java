/*
 * Shows a bottom sheet for choosing a UPI app, whose adapter lists CFUPIApp entries as radio rows
 * and whose pay button receives the pick. The selection is stored as an app id rather than a
 * position. Each tap goes through UpiAppClickListener, which updates that id, rebinds all rows and
 * tags the pay button.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.utils.CFUPIApp;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.cashfree.pg.ui.hidden.checkout.UpiAppSelectionHandler;
import com.tellefen.jeemainpreparation.app.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import utils.DeviceUtils;

import java.util.ArrayList;

public final class UpiAppDialog extends BottomSheetDialog {

  public static final int INITIAL_STATE = 0;

  public final ArrayList<CFUPIApp> apps;

  public final UpiDialogListener listener;

  public final OrderDetails orderDetails;

  public final CFTheme theme;

  public MaterialButton payButton;

  public UpiAppDialog(CashfreeNativeCheckoutActivity checkoutActivity, ArrayList<CFUPIApp> apps, OrderDetails orderDetails, CFTheme theme,
                      UpiAppSelectionHandler listener) {
    super(checkoutActivity);
    this.apps = apps;
    this.listener = listener;
    this.orderDetails = orderDetails;
    this.theme = theme;
  }

  /**
   * apps starts as an empty list of the adapter's own, separate from the dialog's apps field.
   * selectedAppId starts as null, so no row is checked until one is tapped.
   */
  public static final class UpiAppAdapter extends RecyclerView.Adapter {

    public final CFTheme theme;

    public final UpiAdapterHost host;

    public ArrayList<CFUPIApp> apps;

    public String selectedAppId;

    public UpiAppAdapter(CFTheme theme, androidx.compose.ui.graphics.d0_2 upiAdapterHost) {
      this.apps = new ArrayList<>();
      this.selectedAppId = null;
      this.theme = theme;
      this.host = upiAdapterHost;
    }

    @Override
    public final int getItemCount() {
      return apps.size();
    }

    @Override
    public final RecyclerView.ViewHolder j(RecyclerView parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.cf_dialog_item_upi_app, null);
      return new UpiAppPlaceholderViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // The placeholder holder keeps no view references, so every bind looks up the row's views
      // again and rebuilds the tint list.
      View itemView = ((UpiAppPlaceholderViewHolder) viewHolder).itemView;
      RelativeLayout upiAppContainer = itemView.findViewById(R.id.upi_app);
      ImageView appImg = itemView.findViewById(R.id.app_img);
      TextView appName = itemView.findViewById(R.id.app_name);
      AppCompatRadioButton radioButton = itemView.findViewById(R.id.rb_upi);

      ColorStateList colorStateList = new ColorStateList(
              new int[][] {{android.R.attr.state_checked}, {-android.R.attr.state_checked}},
              new int[] {Color.parseColor(theme.getNavigationBarBackgroundColor()), Color.GRAY});
      int primaryTextColor = Color.parseColor(theme.getPrimaryTextColor());
      appName.setTextColor(primaryTextColor);
      radioButton.setSupportButtonTintList(colorStateList);

      // A null or blank selectedAppId leaves every row unchecked; otherwise only rows whose app id
      // equals it are checked. The explicit false branch matters because rows are recycled.
      if (!DeviceUtils.isBlank(selectedAppId) && selectedAppId.equals(apps.get(position).getAppId())) {
        radioButton.setChecked(true);
      } else {
        radioButton.setChecked(false);
      }

      appName.setText(apps.get(position).getDisplayName());
      // Each bind decodes the app's base64 icon into a fresh bitmap; decodeByteArray gives null
      // for bytes it cannot read, which leaves the image empty.
      byte[] decodedBytes = Base64.decode(apps.get(position).getBase64Icon(), 2);
      Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
      appImg.setImageBitmap(decodedBitmap);

      // A new listener on each bind captures this row's position and radio button.
      UpiAppClickListener upiAppClickListener = new UpiAppClickListener(this, radioButton, position);
      upiAppContainer.setOnClickListener(upiAppClickListener);
    }

    @Override
    public final void n(RecyclerView.ViewHolder holder) {
      AppCompatRadioButton radioButton =
          ((UpiAppPlaceholderViewHolder) holder).itemView.findViewById(R.id.rb_upi);
    }

    public interface UpiAdapterHost {
    }
  }

  public static final class UpiAppPlaceholderViewHolder extends RecyclerView.ViewHolder {
    public UpiAppPlaceholderViewHolder(View itemView) {
      super(itemView);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.cf_dialog_upi);

    // The sheet can be dismissed with the back button or with a tap outside it.
    setCancelable(true);
    setCanceledOnTouchOutside(true);

    setOnShowListener(new DialogShowListener(1, this));
  }

  public interface UpiDialogListener {
  }

}
