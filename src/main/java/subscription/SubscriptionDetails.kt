/*
 * The subscriptions package's SubscriptionDetails, under this package's name.
 */
package subscription

typealias SubscriptionDetails = subscriptions.SubscriptionDetails
