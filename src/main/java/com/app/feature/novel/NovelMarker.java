/*
 * Marker interface with no members, usable only as a type tag.
 */
package com.app.feature.novel;

public interface NovelMarker {}
