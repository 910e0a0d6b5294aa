package app.ads2

/**
 * One step of an ad's life, as the bidding log reports it: the ordinal is the log's type, [code]
 * names it in the log's codeName. Entries must keep their order, since the server reads the ordinal.
 */
enum class AdEvent(val code: String) {
    LOAD_START("load_start"),
    LOAD_SUCCESS("load_success"),
    LOAD_FAIL("load_fail"),
    CACHE_SUCCESS("cache_success"),
    RENDER_SUCCESS("render_success"),
    RENDER_FAIL("render_fail"),
    SHOW_START("show_start"),
    SHOW_SUCCESS("show_success"),
    SHOW_FAIL("show_fail"),
    CLICK("click"),
    SKIP("skip"),
    VIDEO_COMPLETE("video_complete"),
    REWARD_VERIFY("reward_verify"),
    CLOSE("close"),
}
