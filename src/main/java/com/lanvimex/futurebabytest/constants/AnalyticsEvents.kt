/*
 * String constants naming tracked events and their parameters. EVENT_ constants are event names,
 * KEY_ constants are parameter names and VALUE_ constants are parameter values.
 */
package com.lanvimex.futurebabytest.constants

const val EVENT_INITIALIZATION = "InitBalance"
/**
 * This has the same text as VALUE_PREMIUM, so a comparison by value cannot tell the event name
 * from the parameter value. EVENT_24_HOURS and VALUE_24_HOURS_OFFER share text the same way, as do
 * EVENT_TEST and VALUE_TEST.
 */
const val EVENT_PREMIUM = "premium"
const val EVENT_SHOW_OFFER = "offer.show"
const val EVENT_CLOSE_OFFER = "offer.close"
const val EVENT_24_HOURS = "24h_offer"
const val KEY_OFFER_PLACE = "place"
const val KEY_SOURCE = "source"
const val VALUE_PREMIUM = "premium"
const val VALUE_SCAN = "scan"
const val VALUE_OFFER = "offer"
const val EVENT_SUCCESS_PURCHASE = "IAP.buy.success"
const val EVENT_CALLING_PURCHASE = "IAP.buy"
const val EVENT_CANCEL_PURCHASE = "IAP.buy.cancel"
const val EVENT_ERROR_PURCHASE = "IAP.buy.error"
const val EVENT_GDPR_ACCEPTED = "gdpr.accepted"
const val EVENT_GO_TO_SCREEN = "go_to_screen"
const val EVENT_RESTORE = "IAP.restore"
const val EVENT_RESTORE_SUCCESS = "IAP.restore.success"
const val EVENT_GDPR_SHOW = "gdpr.show"
const val EVENT_SHOW_ADS = "ads.show.fs"
const val EVENT_CLOSE_ADS = "ads.close.fs"
const val VALUE_START_OFFER = "start_offer"
const val VALUE_SETTINGS = "settings"
const val VALUE_24_HOURS_OFFER = "24h_offer"
const val EVENT_PRESENT_STANDARD_BANNER = "present_standard_banner"
const val EVENT_TEST = "test"
const val EVENT_TEST_LOCKED = "test.locked"
const val VALUE_TEST = "test"
const val VALUE_EYE_TEST = "eyes"
const val VALUE_BLOOD_TEST = "blood"
const val VALUE_HAND_TEST = "hand"
const val VALUE_SKIN_TEST = "skin"
const val VALUE_TALENTS_TEST = "interests"
const val VALUE_HAIR_TEST = "hair"
const val EVENT_START_SCAN = "start_scan"

/**
 * The click event's name is the show event's name with one more dot-separated segment.
 */
const val EVENT_ADS_CROSS = "ads.cross.admob"
const val EVENT_ADS_CROSS_CLICK_BANNER = "ads.cross.admob.click"
const val VALUE_CROSS = "cross"
