package models

/** The data of a successful POST `gift-cards/redeem`; the caller reads no field of it. */
class GiftCardRedeemResponse
