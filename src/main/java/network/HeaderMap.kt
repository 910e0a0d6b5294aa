package network

/** Response headers: each lower-case name with its values in order. */
class HeaderMap(val data: Map<String, List<String>>)
