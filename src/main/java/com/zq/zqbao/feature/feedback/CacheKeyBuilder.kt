/*
 * Builds a string key from an int and a value: mode 0 joins the tag, the int and a URI string, and
 * any other mode joins the tag, a record's id and the int.
 */
package com.zq.zqbao.feature.feedback

import com.zq.zqbao.data.remote.model.FoodRecordData

class CacheKeyBuilder(private val tag: String, private val mode: Int) : (Int, Any) -> Any {
  override fun invoke(p1: Int, p2: Any): Any {
    return when (mode) {
      0 -> {
        val uri = p2 as String
        "${tag}_${p1}_$uri"
      }
      else -> {
        val item = p2 as FoodRecordData
        "record-$tag-${item.id}-$p1"
      }
    }
  }
}
