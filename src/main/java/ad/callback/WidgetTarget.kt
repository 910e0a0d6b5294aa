package ad.callback

/** parseWidgetTarget's name for the desktop widget's launch target (type, value, vendor, scene). */
typealias WidgetTarget = DesktopWidgetTarget
