package unnamed

/** How an ad slot is filled: the native layout size or a banner. */
enum class AdFormatType { BANNER, FIX, LARGE, MEDIUM, NATIVE, SMALL }

/** The banner size of an ad slot. */
enum class AdSizeType { ADAPTIVE_BANNER, FIX, SMALL }

typealias BannerType = AdSizeType

/** Ad formats for revenue tracking, and list rows that are ads or items. */
enum class AdType { ADMOB_INTERSTITIAL, ADMOB_NATIVE, ADMOB_OPENAD, ADMOB_REWARD, ADS, BANNER, ITEM }
