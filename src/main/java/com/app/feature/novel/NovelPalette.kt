/*
 * The colours the novel screens' Kotlin pieces draw with: the search chips' accents, text greys,
 * the novel primary blue and the ranking cards' tints.
 */
package com.app.feature.novel

import androidx.compose.ui.graphics.Color

val NovelPrimary = Color(0xFF2F6BFF)
val NovelTextSecondary = Color(0xFF7A8394)
internal val TextPrimary = Color(0xFF1F2329)
val TextSecondary = Color(0xFF8A94A6)

val AccentPrimary = Color(0xFF2F6BFF)
val AccentSecondary = Color(0xFFFF7A45)
val AccentTertiary = Color(0xFF13C2C2)
val AccentQuaternary = Color(0xFFF5A623)
val AccentQuinary = Color(0xFFEB4D7A)

val NovelRankAccent = Color(0xFFFF6A3D)
val NovelCardTintStrong = Color(0xFFFFE3D6)
val NovelCardTintLight = Color(0xFFFFF3EC)

/** A boxed colour for NovelColors' Color fields (Java cannot call Color's box-impl). */
fun novelColor(argb: Long): Any = Color(argb)
