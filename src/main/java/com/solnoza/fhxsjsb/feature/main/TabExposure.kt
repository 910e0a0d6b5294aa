package com.solnoza.fhxsjsb.feature.main

/** A main tab's exposure: reported under [pageId] once the tab's content is [visible]. */
data class TabExposure(val visible: Boolean, val pageId: Int?)
