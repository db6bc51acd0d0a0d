/*
 * Shared constants: durations in milliseconds, and integer codes for eye, hair and skin colors,
 * blood types, hands, interests and child gender. It also holds storage key names, request codes
 * and whole-number percentages.
 */
package com.lanvimex.futurebabytest.constants

/**
 * Durations are Long milliseconds; for example, ONE_AND_HALF_SECONDS is 1,500 ms.
 */
const val ONE_AND_HALF_SECONDS = 1_500L
const val THREE_SECONDS = 3_000L
const val ONE_SECOND = 1_000L

const val FOUR_SECONDS = 4_000L

const val FIVE_SECONDS = 5_000L
const val SIX_SECONDS = 6_000L
const val TWO_SECONDS = 2_000L
/**
 * Unlike the Long durations above, this is a Double: 24 × 60 × 60 × 1,000 = 86,400,000 ms, so
 * arithmetic with it gives Double results.
 */
const val TWENTY_FOUR_HOURS = 86_400_000.0

const val REQUEST_SCANNER = 55

const val GREEN_EYE = 0
const val BLUE_EYE = 1
const val BROWN_EYE = 2

const val BLOND_HAIR = 0
const val LIGHT_BROWN_HAIR = 1
const val RED_HAIR = 2
const val CHESTNUT_HAIR = 3
const val BLACK_HAIR = 4

/**
 * Skin codes run from 0 to 5. ColorAnalyzer sorts each parent's color into exactly these six
 * values and uses them to choose child lists.
 */
const val WHITE_SKIN = 0
const val LIGHT_SKIN = 1
const val ASIAN_SKIN = 2
const val SWARTHY_SKIN = 3
const val DARK_SKIN = 4
const val BLACK_SKIN = 5

const val CHILD_GENDER = "childGender"
const val SHARED = "shared"
const val MOTHER_IMAGE = "mother"
const val FATHER_IMAGE = "father"
const val CHILD_IMAGE = "child"
const val TIMESTAMP = "timestamp"

const val RESULT_PHOTO_MOTHER = 111
const val RESULT_PHOTO_FATHER = 222
const val DATE_SCANNER = "dateScanner"

/**
 * BOY and GIRL are 4 and 5, the same numbers as DARK_SKIN and BLACK_SKIN, so the compiler cannot
 * catch one code passed where the other is expected. ColorAnalyzer treats every value other than
 * BOY as a girl.
 */
const val BOY = 4
const val GIRL = 5
const val INDEX_ZERO = 0
const val INDEX_ONE = 1
const val INDEX_TWO = 2
/**
 * Each percentage constant's value is the number in its name; for example, SIXTY_FIVE_PERCENT is
 * 65.
 */
const val ZERO_PERCENT = 0
const val TEN_PERCENT = 10
const val ELEVEN_PERCENT = 11
const val FOURTEEN_PERCENT = 14
const val SEVENTEEN_PERCENT = 17
const val NINETEEN_PERCENT = 19
const val TWENTY_PERCENT = 20
const val TWENTY_TWO_PERCENT = 22
const val TWENTY_SEVEN_PERCENT = 27
const val TWENTY_SIX_PERCENT = 26
const val TWENTY_EIGHT_PERCENT = 28
const val THIRTY_ONE_PERCENT = 31
const val THIRTY_TWO_PERCENT = 32
const val THIRTY_THREE_PERCENT = 33
const val THIRTY_FIVE_PERCENT = 35
const val THIRTY_SIX_PERCENT = 36
const val THIRTY_SEVEN_PERCENT = 37
const val THIRTY_EIGHT_PERCENT = 38
const val THIRTY_NINE_PERCENT = 39
const val FORTY_PERCENT = 40
const val FORTY_TWO_PERCENT = 42
const val FORTY_FIVE_PERCENT = 45
const val FORTY_EIGHT_PERCENT = 48
const val FIFTY_PERCENT = 50
const val FIFTY_TWO_PERCENT = 52
const val FIFTY_FIVE_PERCENT = 55
const val FIFTY_EIGHT_PERCENT = 58
const val SIXTY_PERCENT = 60
const val SIXTY_ONE_PERCENT = 61
const val SIXTY_TWO_PERCENT = 62
const val SIXTY_THREE_PERCENT = 63
const val SIXTY_FOUR_PERCENT = 64
const val SIXTY_FIVE_PERCENT = 65
const val SIXTY_SEVEN_PERCENT = 67
const val SIXTY_EIGHT_PERCENT = 68
const val SIXTY_NINE_PERCENT = 69
const val SEVENTY_TWO_PERCENT = 72
const val SEVENTY_THREE_PERCENT = 73
const val SEVENTY_FOUR_PERCENT = 74
const val SEVENTY_EIGHT_PERCENT = 78
const val EIGHTY_PERCENT = 80
const val EIGHTY_ONE_PERCENT = 81
const val EIGHTY_THREE_PERCENT = 83
const val EIGHTY_SIX_PERCENT = 86
const val EIGHTY_NINE_PERCENT = 89
const val NINETY_PERCENT = 90

const val LEFT_HAND = 1
const val RIGHT_HAND = 0

const val BLOOD_TYPE_ONE = 0
const val BLOOD_TYPE_TWO = 1
const val BLOOD_TYPE_THREE = 2
const val BLOOD_TYPE_FOUR = 3

const val SPORT = 1
const val ART = 2
const val MUSIC = 0
