/*
 * Lets product callers name the gift card model without importing model.
 */
package product

typealias GiftCardProduct = model.GiftCardProduct
