/*
 * Shows a bottom sheet that orders gift cards for the plan held in order, then hands off to the
 * Checkout payment screen. The sheet's Compose content is GiftCardPaymentContent. A call to submit
 * with a count loads the view model's UiResource, whose loader asks SubscriptionClient to create
 * the order on Dispatchers.IO. onViewCreated observes that resource and reacts to each state: in
 * progress shows a loading dialog, success opens Checkout with the returned order and closes the
 * sheet, and failure shows a toast. order must be set before the view is created, or the sheet
 * closes at once.
 */
package com.tellefen.android.subscription.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.ApiClient
import app.getAppName
import app.getContext
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.hideLoadingDialog
import com.tellefen.android.core.services.subscription.SubscriptionClient
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.tellefen.android.design.fragments.ProgressDialogFragment
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme
import com.razorpay.Checkout
import config.AppServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import orders.GiftCardOrder
import org.json.JSONObject
import products.SubscriptionProduct
import resource.isUiResourceFailure
import resource.isUiResourceInProgress
import resource.isUiResourceSuccess

class GiftCardPaymentDialog : EGBottomSheetDialogFragment() {

    /**
     * The plan being bought; it is not in the arguments bundle, so the caller sets it on the
     * instance before showing the sheet. submit and the Checkout description both read it.
     */
    var order: SubscriptionProduct? = null

    /**
     * Scoped to this fragment by viewModels(), so the order resource and its last state survive
     * recreation of the view.
     */
    private val viewModel: ViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = this.requireContext()
        return ComposeView(context).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    GiftCardPaymentContent(dialog = this@GiftCardPaymentDialog)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a plan there is nothing to order, so the sheet closes straight away.
        if (order == null) dismissAllowingStateLoss()

        // Each emission calls hideLoadingDialog before acting on the new state, so the in-progress
        // branch below is the only place a loading dialog is shown.
        viewModel.order.asLiveData().observe(viewLifecycleOwner) { uiResource ->
            hideLoadingDialog()

            if (isUiResourceInProgress(uiResource)) {
                ProgressDialogFragment.newInstance(
                    message = null,
                ).show(childFragmentManager, "loading_dialog")
            }

            // A success whose data is null does nothing, and the sheet stays open.
            if (isUiResourceSuccess(uiResource)) {
                val orderOrNull = uiResource.data

                if (orderOrNull != null) {
                    // Any exception while setting up or opening Checkout is logged and shown as a
                    // toast; because dismissal comes last in the block, the sheet then stays open.
                    runCatching {
                        Checkout().let { checkout ->
                            checkout.setKeyID(AppServices.getInstance().razorpayKeyId())
                            checkout.setImage(ApiClient.getContext().applicationInfo.icon)

                            val activity = requireActivity()

                            val data = JSONObject()
                            data.put("name", ApiClient.getAppName())
                            // Falls back to an empty description when order is null.
                            data.put("description", order?.description ?: "")

                            data.put("order_id", orderOrNull.orderId)
                            data.put("currency", orderOrNull.currency)
                            // The amount is sent as the string from its toString(), not as a
                            // number.
                            data.put("amount", orderOrNull.amount.toString())

                            // Prefill the checkout form with the signed-in user's contact details
                            val firebaseUser = EGAuth.getUser()
                            // With no signed-in user the form is not prefilled, and the contact
                            // field is only added when a phone number is present.
                            if (firebaseUser != null) {
                                data.put("prefill.email", firebaseUser.email)
                                firebaseUser.phoneNumber?.let { data.put("prefill.contact", it) }
                            }
                            // Checkout is given the host activity rather than this fragment, and
                            // the sheet is dismissed only after open returns.
                            checkout.open(activity, data)
                            dismissAllowingStateLoss()
                        }
                    }.onFailure {
                        ApiClient.ErrorLogger.log(it)
                        Toast.makeText(requireContext(), "Failed to start payment",
                            Toast.LENGTH_LONG).show()
                    }

                }
            } else if (isUiResourceFailure(uiResource)) {
                // The error is read as a ServiceException to use its message; a null error or
                // message falls back to the generic unknown-error string.
                Toast.makeText(requireContext(), (uiResource.error as ServiceException?)?.message
                    ?: getString(R.string.http_unknown_error_description),
                    Toast.LENGTH_LONG).show()
            }
        }
    }

    /** Orders [n] cards of the plan: its id, its price's id and the count, as the view model reads them. */
    fun submit(n: Int) {
        // The keys pid, c and mlt must match those read in createOrder.
        viewModel.order.load(viewModel.viewModelScope, bundleOf("pid" to order?.id, "c" to order?.price()?.id(), "mlt" to n))
    }

    internal class ViewModel : androidx.lifecycle.ViewModel() {

        val order = UiResource(
            loader = { args -> createOrder(args) },
        )

        /**
         * Runs as the resource's loader: it reads the three bundle values and makes the
         * SubscriptionClient call on Dispatchers.IO, off the caller's thread.
         */
        private suspend fun createOrder(args: Bundle): GiftCardOrder {
            // pid and c are required; !! throws if either is missing from the bundle.
            val pid: String = args.getString("pid")!!
            val code: String = args.getString("c")!!
            // Bundle.getInt returns 0 if mlt is absent.
            val tokenTypeForCrusade: Int = args.getInt("mlt")

            return withContext(Dispatchers.IO) {
                SubscriptionClient.createGiftCardOrder(
                    pid,
                    code,
                    tokenTypeForCrusade,
                    "razorpay",
                )
            }
        }
    }
}
