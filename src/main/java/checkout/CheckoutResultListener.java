/*
 * Connects the controller's subscription to its handling by casting each emitted object to
 * CheckoutResult and passing it on.
 */
package checkout;

public final class CheckoutResultListener implements com.cashfree.pg.base.a_2.a_3 {
    public final CheckoutController controller;

    public CheckoutResultListener(CheckoutController checkoutController) {
        this.controller = checkoutController;
    }

    @Override
    public void a(Object obj) {
        CheckoutController.CheckoutResult result = (CheckoutController.CheckoutResult) obj;
        CheckoutController checkoutController = controller;
        // Stored before handleResult runs, which clears it again only when a callback takes the
        // result.
        checkoutController.checkoutResult = result;
        checkoutController.handleResult(result);
    }
}
