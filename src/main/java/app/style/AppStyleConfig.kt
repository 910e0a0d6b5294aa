/*
 * Holds the app's shared text sizes and colors as read-only constructor properties, each with a
 * default, so one instance describes a whole visual style. Font sizes rise from 10.sp for extra to
 * 24.sp for huge. Colors use Compose's 0xAARRGGBB form, so the alpha byte matters: bgOverlay
 * 0x66000000 is black at 102/255, about 40% opacity, and vipProgressTrack 0x99FFFFFF is white at
 * 153/255, 60%. Several roles repeat the same value but are separate fields, so changing one never
 * changes the other: textDarkRed and borderDark, accentOrange and progressOrange, dangerRed and
 * vipProgressStart, and buttonSelected and vipCellCurrentBg. Because it is a data class, a variant
 * can be built with copy, overriding only the named fields and keeping every other default.
 */
package app.style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * 统一 APP 样式配置。
 */
data class AppStyleConfig(
    // ── 字号体系 ──
    val fontSize: FontSizes = FontSizes(
        extra = 10.sp, // 超小
        tiny = 12.sp, // 极小
        small = 14.sp, // 小
        medium = 16.sp, // 中
        large = 18.sp, // 大
        huge = 24.sp, // 超大
    ),

    // ── 文字颜色 ──
    val textPrimary: Color = Color(0xFF333333),
    val textPrimaryDark: Color = Color(0xFF611919),
    val textSecondary: Color = Color(0xFF666666),
    val textHint: Color = Color(0xFF999999),
    val textLink: Color = Color(0xFF576B95),
    val textDarkRed: Color = Color(0xFF7C1E1E),
    val textWhite: Color = Color.White,
    val textOnVip: Color = Color(0xFFFFE9D9),
    val textOnTableHeader: Color = Color(0xFFFFEFBA),
    val textDark: Color = Color(0xFF222222),
    val textContent: Color = Color(0xFF555555),

    // ── 背景颜色 ──
    val bgWarm: Color = Color(0xFFFFF6E0),
    val bgCard: Color = Color(0xFFFFEDB1),
    val bgLight: Color = Color(0xFFF5F5F5),
    val bgGold: Color = Color(0xFFFFD042),
    val bgAvatar: Color = Color(0xFFE8DDD0),
    val bgOverlay: Color = Color(0x66000000),
    val bgHint: Color = Color(0xFFFFC079),

    // ── 边框颜色 ──
    val borderDark: Color = Color(0xFF7C1E1E),
    val borderLight: Color = Color(0xFFEEDDCC),
    val borderLighter: Color = Color(0xFFEEEEEE),

    // ── 强调色 ──
    val accentRed: Color = Color(0xFFF2443C),
    val accentOrange: Color = Color(0xFFE88B00),
    val accentDeepOrange: Color = Color(0xFFFF6400),
    val amountOrange: Color = Color(0xFFFE692F),
    val dangerRed: Color = Color(0xFFD94530),

    // ── 按钮渐变 ──
    val buttonGradientStart: Color = Color(0xFFFF8C00),
    val buttonGradientEnd: Color = Color(0xFFFF5500),
    val buttonSelected: Color = Color(0xFFFF4E05),

    // ── 进度条 ──
    val progressRed: Color = Color(0xFFE94D4D),
    val progressTrack: Color = Color(0xFFEEEEEE),
    val progressOrange: Color = Color(0xFFE88B00),

    // ── 状态色 ──
    val statusDefault: Color = Color(0xFF9E9E9E),
    val statusPending: Color = Color(0xFFFF9800),
    val statusSuccess: Color = Color(0xFF9DD248),
    val statusSuccessText: Color = Color(0xFF41640A),
    val statusError: Color = Color.Red,

    // ── VIP 表格 ──
    val vipTableHeaderBg: Color = Color(0xFFB1815F),
    val vipTableOddRowBg: Color = Color(0xFFF1E7D2),
    val vipTableFirstColBg: Color = Color(0xFFF5E6C8),
    val vipTableOddFirstColBg: Color = Color(0xFFF0C365),
    val vipTableOddRowText: Color = Color(0xFF7C4749),
    val vipTableEvenRowText: Color = Color(0xFF4A2800),
    val vipTableEvenFirstColText: Color = Color(0xFF6B4C1A),

    // ── 导航 ──
    val navSelected: Color = Color(0xFF651D18),

    // ── 红包 ──
    val redEnvelopeAmount: Color = Color(0xFFE8420A),
    val redEnvelopeSecondary: Color = Color(0xFFDD7F63),

    // ── 提现 ──
    val withdrawRecordTitle: Color = Color(0xFFD4891A),

    val answerText: Color = Color(0xFF5D500A),
    val loadingIndicator: Color = Color(0xFF8B4513),

    // ── VIP 单元格 ──
    val vipCellBeforeBg: Color = Color(0xFFD6D6D6),
    val vipCellBeforeBorder: Color = Color(0xFF878787),
    val vipCellBeforeText: Color = Color(0xFF777777),
    val vipCellCurrentBg: Color = Color(0xFFFF4E05),
    val vipTagGray: Color = Color(0xFF878787),

    // ── 通用 ──
    val pureRed: Color = Color(0xFFFF0000),
    val inputHint: Color = Color(0xFFBBBBBB),

    // ── VIP 进度条渐变 ──
    val vipProgressStart: Color = Color(0xFFD94530),
    val vipProgressMid: Color = Color(0xFFF0884D),
    val vipProgressEnd: Color = Color(0xFFFFCC00),
    val vipProgressTrack: Color = Color(0x99FFFFFF),

    // ── 对话框 ──
    val dialogPrimaryBlue: Color = Color(0xFF4D6BF5),
    val dialogSecondaryBg: Color = Color(0xFFE0E0E0),

    // ── 其他 ──
    val goldenLink: Color = Color(0xFFFFCC66),
    val tagHot: Color = Color(0xFFFF5252),
    val tagNew: Color = Color(0xFF4CAF50),
    val tagFree: Color = Color(0xFF2196F3),
    val inviteAccent: Color = Color(0xFFF09040),
) {
    // Keeps one shared instance on the class itself, so callers can reach the default style
    // without building their own.
    companion object {
        /**
         * Created once, when the companion object is first used, from every constructor default.
         * Calling copy on it returns a new instance and leaves DEFAULT itself unchanged, since all
         * of its properties are vals.
         */
        val DEFAULT = AppStyleConfig()
    }
}
