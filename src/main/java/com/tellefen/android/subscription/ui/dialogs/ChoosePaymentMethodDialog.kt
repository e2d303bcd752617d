/*
 * Shows a bottom sheet where the user picks how to pay for the SubscriptionProduct held in order,
 * then starts that payment. The Compose content watches the current subscription and a gateway
 * name loaded by the nested view model. While that name loads, or while prepareOrder runs, a
 * spinner replaces the options. Google Play purchases go to the activity-scoped
 * PurchaseSubscriptionViewModel, and the default option asks SubscriptionClient for an order or a
 * payment link, then opens the Cashfree or Razorpay checkout or copies the link. The caller must
 * set order before showing the sheet, or it closes itself once its view is created.
 */
package com.tellefen.android.subscription.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.AppContext
import coil.compose.AsyncImage
import com.cashfree.pg.api.CFPaymentGatewayService
import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.ui.api.CFDropCheckoutPayment
import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.colorFromAttr
import com.tellefen.android.core.extensions.copyToClipboard
import com.tellefen.android.core.services.payment.EGPayment
import com.tellefen.android.core.services.subscription.SubscriptionClient
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.tellefen.android.subscription.ui.PurchaseSubscriptionViewModel
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme
import com.razorpay.Checkout
import config.remoteConfig
import images.rememberImageUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import products.SubscriptionProduct
import sheets.expandSheet
import states.isLoading
import states.isSuccess
import kotlin.coroutines.coroutineContext

class ChoosePaymentMethodDialog : EGBottomSheetDialogFragment() {

    /**
     * Scoped to the host activity, so this sheet and its host share one instance.
     */
    private val subscriptionViewModel : PurchaseSubscriptionViewModel by activityViewModels()
    /**
     * Scoped to this fragment; creating it starts the gateway fetch in
     * ChoosePaymentMethodViewModel.
     */
    private val paymentViewModel : ChoosePaymentMethodViewModel by viewModels()

    /**
     * Set by the caller before showing. It is a plain field, so the fragment framework does not
     * restore it on recreation, and onViewCreated then dismisses the sheet.
     */
    var order: SubscriptionProduct? = null
    /**
     * Compose state that prepareOrder holds true for its run; true swaps the whole option list,
     * buttons included, for a spinner while a request is in flight.
     */
    private val isProcessing = mutableStateOf(false)

    // The names the sheet's actions use for the product, the purchase view model and the content.
    val plan get() = order
    val viewModel get() = subscriptionViewModel
    @Composable
    fun Composable() = PaymentContent()

    /**
     * Both flows are read as state, so any change to the current subscription or to the gateway
     * state recomposes the sheet.
     */
    @Composable
    fun PaymentContent() {
        val currentSub by SubscriptionClient.currentSubscription.collectAsState()
        val backgroundColor = LocalContext.current.colorFromAttr(android.R.attr.colorBackground)!!

        Column(modifier = Modifier.background(Color(backgroundColor))) {
            val gatewayState by paymentViewModel.gateway.state.collectAsState()

            // Options appear only when no order is being prepared and the gateway fetch is not
            // loading; otherwise the else branch shows a spinner.
            if (!isProcessing.value && !gatewayState.isLoading) {
                // Keyed on the gateway state, so it is recomputed when that state changes. A
                // finished fetch with no data falls back to razorpay, which also enables the
                // payment link button.
                val gateway = remember(gatewayState) { gatewayState.data ?: "razorpay" }

                TopAppBar(
                    title = { Text(text = "Choose Payment Method") },
                    modifier = Modifier.fillMaxWidth(),
                    actions = {},
                )

                // Saved across configuration changes; null means nothing is selected and hides
                // both action buttons.
                var currentMethod by rememberSaveable { mutableStateOf<String?>("default") }
                // Keyed on the selection, so it resets to 1 whenever the method changes: picking
                // 3, switching to Google Play and back leaves 1. It uses plain remember, so it
                // also resets on recreation.
                var multiply by remember(currentMethod) { mutableIntStateOf(1) }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Tapping the already selected card clears the selection instead of keeping
                    // it, which hides the action buttons.
                    PaymentOption(
                        image = "https://static.example/fly/@width/image/credit.png",
                        title = stringResource(R.string.subscription_ui_card_netbanking_upi_wallet),
                        isActive = currentMethod == "default",
                        onClick = {
                            currentMethod = if (currentMethod == "default") null else "default"
                        }
                    )

                    // Starts false, so the Google Play card stays hidden until the effect below
                    // sets it.
                    var isGooglePlaySupports by remember { mutableStateOf(false) }

                    AnimatedVisibility(isGooglePlaySupports) {
                        PaymentOption(
                            image = "https://static.example/fly/@width/image/google-play.png",
                            title = stringResource(R.string.subscription_ui_google_play),
                            isActive = currentMethod == "google-play",
                            onClick = {
                                currentMethod = "google-play"
                            }
                        )
                    }

                    // The quantity picker shows only for the default method, a product known not
                    // to be one-time, and a user with no current subscription items. A null order
                    // makes the comparison false and hides it.
                    AnimatedVisibility(
                        currentMethod == "default" && order?.isOneTime() == false &&
                            currentSub?.data?.items().isNullOrEmpty()
                    ) {
                        Card(modifier = Modifier.fillMaxWidth()) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(text = "Quantity")
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    // Keeps the quantity at 1 or more; the plus button has no
                                    // upper bound.
                                    TextButton(onClick = { if (multiply > 1) multiply-- }) {
                                        Text(text = "-")
                                    }
                                    Text(text = multiply.toString())
                                    TextButton(onClick = { multiply++ }) {
                                        Text(text = "+")
                                    }
                                }
                            }
                        }
                    }

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        // Shown for any selected method once an order is set.
                        AnimatedVisibility(currentMethod != null && order != null) {
                            Button(
                                onClick = {
                                    val product = order
                                    if (product != null) {
                                        // Google Play ignores the quantity and hands the product
                                        // to the shared purchase view model. Every other choice
                                        // runs prepareOrder on the fragment's lifecycle scope with
                                        // the picked quantity and the gateway name.
                                        if (currentMethod == "google-play") {
                                            subscriptionViewModel.purchase(product)
                                        } else {
                                            lifecycleScope.launch {
                                                prepareOrder(product, multiply, false, gateway)
                                            }
                                        }
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                shape = CircleShape,
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = colorResource(R.color.md_green_500),
                                    contentColor = colorResource(R.color.md_white_1000),
                                ),
                            ) {
                                Text(text = "Proceed to Pay")
                            }
                        }

                        // The link option exists only for the default method on the razorpay
                        // gateway, including the fallback used when no gateway name was loaded.
                        AnimatedVisibility(
                            currentMethod != null && order != null && currentMethod == "default" && gateway == "razorpay"
                        ) {
                            Button(
                                onClick = {
                                    val product = order
                                    if (product != null) {
                                        lifecycleScope.launch {
                                            prepareOrder(product, multiply, true, gateway)
                                        }
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                shape = CircleShape,
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = colorResource(R.color.md_red_A400),
                                    contentColor = colorResource(R.color.md_white_1000),
                                ),
                            ) {
                                Text(text = "Share Payment Link")
                            }
                        }
                    }

                    // Runs on first composition and again on each selection change, expanding the
                    // sheet as its content changes height.
                    LaunchedEffect(currentMethod) {
                        this@ChoosePaymentMethodDialog.expandSheet()
                    }

                    // Google Play is offered only for products with Play billing details that the current subscription allows
                    LaunchedEffect(Unit) {
                        // Keyed on Unit, so it runs once while this block stays composed and reads
                        // currentSub as it was then. Example: a one-time product with details and
                        // a loaded Google Play subscription yields true. A recurring product whose
                        // plan id matches a current item yields false.
                        isGooglePlaySupports = withContext(Dispatchers.Default) {
                            if (order?.details == null) {
                                return@withContext false
                            }
                            // Any subscription state other than success, such as loading or
                            // failed, offers Google Play.
                            if (!currentSub.isSuccess) {
                                return@withContext true
                            }
                            val product = order
                            if (product != null && product.isOneTime()) {
                                currentSub?.data == null || currentSub?.data?.isGooglePlay() == true
                            } else {
                                currentSub?.data?.items()?.firstOrNull { it.planId() == order?.planId() } == null
                            }
                        }
                    }
                }
            } else {
                // Shown while the gateway name loads or an order is being prepared.
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(16.dp)
                )
            }
        }
    }

    /**
     * A clickable card with a 45 dp image and a bold title. The selected card gets a 2 dp green
     * border and the others get none. The image URL goes through rememberImageUrl with the same 45
     * size as the image box.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun PaymentOption(
        image: String,
        title: String,
        isActive: Boolean = false,
        onClick: () -> Unit
    ) {
        Card(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            border = if (isActive) BorderStroke(2.dp, colorResource(R.color.md_green_500)) else null,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AsyncImage(
                    model = rememberImageUrl(image, 45f),
                    contentDescription = null,
                    modifier = Modifier
                        .width(45.dp)
                        .height(45.dp)
                        .padding(2.dp),
                )
                Text(
                    text = title,
                    fontWeight = FontWeight(600),
                    style = MaterialTheme.typography.body2,
                )
            }
        }
    }

    /**
     * Launched from lifecycleScope, so it is cancelled when the fragment's lifecycle ends. paylink
     * chooses between creating a shareable link and creating an order that opens the checkout SDK
     * named by gateway.
     */
    suspend fun prepareOrder(
        product: SubscriptionProduct,
        quantity: Int,
        paylink: Boolean,
        gateway: String,
    ) {
        // Set before the network call so the spinner covers it.
        isProcessing.value = true

        try {
            if (paylink) {
                val link = SubscriptionClient.createPaymentLink(
                    qty = quantity,
                    priceId = product.id(),
                    price = product.price().id(),
                    method = gateway
                )

                // Skips dismissing and the clipboard copy if the coroutine was cancelled while the
                // link was being created.
                if (coroutineContext.isActive) {
                    dismissAllowingStateLoss()
                    requireContext().copyToClipboard(link.link(), "Payment link copied to clipboard")
                }
            } else {
                // Suspends until the order exists; a ServiceException from here skips the checkout
                // and ends in the catch below.
                val order = SubscriptionClient.createOrder(
                    qty = quantity,
                    priceId = product.id(),
                    price = product.price().id(),
                    method = gateway
                )

                if (coroutineContext.isActive) {
                    // Failures while building or opening a checkout are logged and shown as a
                    // generic toast instead of reaching the catch below. dismissAllowingStateLoss
                    // is then skipped, so the sheet stays open.
                    runCatching {
                        // Any gateway name other than cashfree, including the razorpay fallback,
                        // uses the Razorpay Checkout.
                        if (gateway == "cashfree") {
                            val service = CFPaymentGatewayService.getInstance()

                            val paymentBuilder = CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                            // Uses the production environment and needs the order to carry a
                            // session id; a null id throws and lands in onFailure.
                            val session = CFSession.CFSessionBuilder()
                                .setEnvironment(CFSession.Environment.PRODUCTION)
                                .setPaymentSessionID(order.sessionId()!!)
                                .setOrderId(order.orderId())
                                .build()

                            service.doPayment(requireContext(), paymentBuilder.setSession(session).build())
                        } else {
                            val checkout = Checkout()
                            // The key comes from remote config, and the checkout image is the app
                            // icon resource from the application info.
                            checkout.setKeyID(remoteConfig().razorpayKey())
                            checkout.setImage(AppContext.context().applicationInfo.icon)

                            val options = JSONObject()
                            options.put("name", AppContext.appName())
                            options.put("description", product.details?.description ?: product.name())
                            options.put("order_id", order.orderId())
                            options.put("currency", order.currency())
                            // The order's amount is passed as text, unconverted, next to the
                            // order's currency.
                            options.put("amount", "${order.amount()}")

                            val user = EGAuth.getUser()

                            // Prefill is added only for a signed-in user, and the contact only
                            // when a phone number exists.
                            if (user != null) {
                                options.put("prefill.email", user.email())
                                user.phone()?.let { options.put("prefill.contact", it) }
                            }

                            checkout.open(requireActivity(), options)
                        }

                        // Closes the sheet once the checkout has been opened.
                        dismissAllowingStateLoss()
                    }.onFailure { th ->
                        AppContext.Logger.log(th)
                        // Posted to the view so the toast runs on its thread; if the view or
                        // context is already gone, nothing is shown.
                        view?.post {
                            context?.let {
                                Toast.makeText(it, "Something went wrong", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        } catch (e: ServiceException) {
            // Only ServiceException is caught at this level, and its message becomes the toast
            // text.
            view?.post {
                context?.let {
                    Toast.makeText(it, e.message, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Brings the options back after a handled outcome; if the sheet was already dismissed this
        // only updates state.
        isProcessing.value = false
    }

    /**
     * Hosts the Compose content in a ComposeView wrapped in MdcTheme, which takes its theme from
     * the view-based Material theme.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()

        return ComposeView(context).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so it is
            // rebuilt with each new view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    PaymentContent()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A sheet without a product, such as one recreated after the caller's field was lost,
        // closes right away.
        if (order == null) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Fetches the gateway name for this dialog instance and keeps it across configuration changes;
     * PaymentContent observes gateway.state.
     */
    class ChoosePaymentMethodViewModel : ViewModel() {
        /**
         * The loader ignores both of its arguments and returns EGPayment.fetchGateway().
         */
        val gateway = UiResource<String>(null, { _, _ -> EGPayment.fetchGateway() })

        init {
            // Loading starts as soon as the view model is created and runs in viewModelScope, so
            // the fetch is cancelled when the view model is cleared.
            gateway.load(viewModelScope)
        }
    }

}
