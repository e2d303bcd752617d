package models

/** The body of POST `gift-cards/redeem`: the card's code and its 6-digit PIN. */
class GiftCardRedeemRequest(val code: String, val pin: String)
