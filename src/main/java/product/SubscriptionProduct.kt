/*
 * Gives the product package the shared products subscription plan class.
 */
package product

typealias SubscriptionProduct = products.SubscriptionProduct
