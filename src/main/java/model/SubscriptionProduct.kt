/*
 * Exposes the products plan class under two names in this package.
 */
package model

typealias SubscriptionProduct = products.SubscriptionProduct
typealias SubscriptionPlan = products.SubscriptionProduct
