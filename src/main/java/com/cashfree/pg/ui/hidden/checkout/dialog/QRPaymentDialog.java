/*
 * Displays a payment QR code decoded from a base64 string in a bottom sheet and watches for the
 * payment for five minutes. Setup starts two timers: one from the verification DAO that polls the
 * session's payment status and reports to a PaymentPollingListener, and a CountdownTextTimer that
 * updates the remaining-time label every second and reports failure when time runs out. Back
 * presses and outside touches do not close the sheet; the cancel button and countdown expiry
 * dismiss it, and each dismissal cancels both timers through CancelTimersOnDismissListener.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.ui.dialog.PVBottomSheetDialog;
import com.cashfree.pg.core.api.utils.CFQRUtil;
import com.cashfree.pg.core.hidden.VerificationHandler;
import com.cashfree.pg.core.hidden.dao.PaymentVerificationDAO;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.cashfree.pg.ui.hidden.dao.RepoContainer;
import com.tellefen.jeemainpreparation.app.R;
import com.google.android.material.button.MaterialButton;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import callback.DaoCallback;
import config.CfuiConfigProvider;
import dispatch.BaseSheetDialog;
import tint.ViewTintUtil;

public final class QRPaymentDialog extends BaseSheetDialog {

    /**
     * Index of the theme color in the colors array built during setup.
     */
    public static final int DEFAULT_CODE = 0;

    public final String qrBase64;
    public final CFTheme theme;
    public final PaymentVerificationDAO verificationDao;
    public final RepoContainer repoContainer;
    public final PVBottomSheetDialog.PaymentVerificationListener verificationListener;

    public ProgressBar progressBar;
    public TextView timerText;
    public TextView messageText;
    public MaterialButton cancelButton;
    public AppCompatImageView qrImage;
    public LinearLayoutCompat timerLayout;
    public CoordinatorLayout successLayout;
    /**
     * Both timers stay null until onCreate assigns them, and the helper listeners read them from
     * these fields.
     */
    public CountDownTimer pollingTimer;
    public CountdownTextTimer countdownTimer;

    /**
     * The activity serves as the dialog's context, the verification listener and the context for
     * both handlers.
     */
    public QRPaymentDialog(CashfreeNativeCheckoutActivity activity,
                           String qrBase64,
                           CFTheme theme,
                           CashfreeNativeCheckoutActivity verificationListener) {
        super(activity);
        this.qrBase64 = qrBase64;
        this.theme = theme;
        this.verificationListener = verificationListener;
        // Each dialog creates two single-thread executors, one for the verification DAO and one
        // for the repository container.
        this.verificationDao = new PaymentVerificationDAO(Executors.newSingleThreadExecutor(), new VerificationHandler(activity, 1));
        this.repoContainer = new RepoContainer(Executors.newSingleThreadExecutor(), new DaoCallback(activity, 2));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cf_dialog_qr);

        qrImage = findViewById(R.id.iv_qr);
        cancelButton = findViewById(R.id.btn_cancel);
        progressBar = findViewById(R.id.pb_pv);
        timerText = findViewById(R.id.tv_time);
        messageText = findViewById(R.id.tv_message);
        timerLayout = findViewById(R.id.ll_timer);
        successLayout = findViewById(R.id.cf_crcl_success);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Registered before the timers exist, which is why the dismiss listener null-checks them.
        setOnDismissListener(new CancelTimersOnDismissListener(this));
        qrImage.setImageBitmap(CFQRUtil.getBitmapFromBase64Icon(qrBase64));

        final int[] colors = new int[]{Color.parseColor(theme.getNavigationBarBackgroundColor()), Color.GRAY};
        final int textColor = Color.parseColor(theme.getPrimaryTextColor());
        final int[][] states = new int[][]{new int[]{android.R.attr.state_enabled}};
        final ColorStateList colorStateList = new ColorStateList(states, colors);

        ViewTintUtil.apply(timerLayout, colorStateList);
        // MULTIPLY tints the spinner with the theme color.
        progressBar.getIndeterminateDrawable().setColorFilter(colors[DEFAULT_CODE], PorterDuff.Mode.MULTIPLY);
        timerText.setTextColor(colorStateList);
        messageText.setTextColor(textColor);

        cancelButton.setOnClickListener((u) -> dismiss());

        String timerFormat = getContext().getString(R.string.cf_pv_timer);

        // Poll the payment status while a five minute countdown runs
        CFDropCheckoutPayment payment = CfuiConfigProvider.INSTANCE.getCheckoutPayment();
        CFSession cfSession = payment.getCfSession();
        pollingTimer = verificationDao.startRecon(cfSession, 5,
                new PaymentPollingListener(
                        QRPaymentDialog.this, payment));
        // 5 minutes is 300,000 ms ticking every 1,000 ms; the first tick near 300,000 ms shows 5
        // minutes and 0 seconds.
        countdownTimer = new CountdownTextTimer(QRPaymentDialog.this, TimeUnit.MINUTES.toMillis(5), TimeUnit.SECONDS.toMillis(1), timerFormat);
        // Both timers start only after every view they touch has been found.
        pollingTimer.start();
        countdownTimer.start();
    }
}
