/*
 * Extensions on UiHelper, plus two top-level functions, that concatenate values with StringBuilder
 * or wrap low-level Composer calls. The suppressions let the file reach Compose and RecyclerView
 * members that are not normally visible, such as Updater, ComposeUiNode.SetModifier and
 * exceptionLabel. The composer helpers depend on group order: a replace group must already be open
 * before startGroupAndRemember, and endGroupAndCheckTrace closes both a group and a node. Helpers
 * that receive a caller's builder mutate it, and when they return a String it holds the builder's
 * whole content, not just the appended part.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package ad.callback

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.recyclerview.widget.RecyclerView

// Shared string-building and composer helpers. In the "check" helpers the last String
// parameter only names the built text, which is then discarded.
object UiHelper {
    /** A toast of text for duration (0 short, 1 long). */
    fun show(context: android.content.Context, duration: Int, text: CharSequence) = util.ToastUtils.show(context, duration, text)
}
/**
 * Closes the replace group that is currently open and opens one keyed by key, then returns the
 * value stored in the current slot. Composer.Empty is returned if nothing has been stored yet.
 */
fun UiHelper.startGroupAndRemember(composer: Composer, key: Int): Any? {
    composer.endReplaceGroup()
    composer.startReplaceGroup(key)
    return composer.rememberedValue()
}
/**
 * Stores value in the current slot, then queues block to run on the applier's current node with
 * value.
 */
fun <T> UiHelper.rememberAndApply(block: T.(Int) -> Unit, value: Int, composer: Composer, key: Int) {
    composer.updateRememberedValue(value)
    composer.apply(key, block)
}
/**
 * The caller must have started both a replace group and a node. The return value tells whether a
 * composition trace is running.
 */
fun UiHelper.endGroupAndCheckTrace(composer: Composer): Boolean {
    composer.endReplaceGroup()
    composer.endNode()
    return isTraceInProgress()
}
/**
 * Here max works as a scale factor, not as an upper bound. For example, progress 0.5, min 0, max
 * 200 and offset 10 give 110.
 */
fun UiHelper.mapValue(progress: Float, min: Float, max: Float, offset: Float): Float =
    offset + (progress - min) * max
fun UiHelper.concatThree(prefix: String, newContent: String, suffix: String) =
    StringBuilder(prefix).append(newContent).append(suffix).toString()
fun UiHelper.concatUri(prefix: String, uri: Uri) = StringBuilder(prefix).append(uri).toString()
/**
 * If builder already holds "a", then source 5 and suffix "s" return "a5s".
 */
fun UiHelper.appendLongAndString(source: Long, suffix: String, builder: StringBuilder) =
    builder.append(source).append(suffix).toString()
fun UiHelper.appendIntAndString(source: Int, builder: StringBuilder, suffix: String) =
    builder.append(source).append(suffix).toString()
/**
 * The suffix comes first: suffix "x" with source 3 gives "x3".
 */
fun UiHelper.concatIntAndString(source: Int, suffix: String) =
    StringBuilder(suffix).append(source).toString()
fun appendAndCheck(builder: StringBuilder, prefix: String, message: String) {
    builder.append(prefix)
    builder.toString()
}
fun UiHelper.appendCharAndGet(source: Char, currentText: String, builder: StringBuilder) =
    builder.append(source).toString()
/**
 * Appends in the order index, segment, suffix, message and returns nothing, so the result is read
 * from builder.
 */
fun UiHelper.appendBooleanAndStrings(builder: StringBuilder, index: Boolean, segment: String, suffix: String, message: String) {
    builder.append(index).append(segment).append(suffix)
        .append(message)
}
/**
 * Returns the builder, not a String. For example, "[", 1, "..", 5, "]" gives "[1..5]".
 */
fun UiHelper.newBuilderIntsStrings(start: Int, end: Int, prefix: String, current: String, tail: String) =
    StringBuilder(prefix).append(start).append(current).append(end) .append(tail)
fun UiHelper.newBuilderIntString(index: Int, segment: String, suffix: String) =
    StringBuilder(segment).append(index).append(suffix)
fun UiHelper.appendViewValue(view: RecyclerView, buffer: StringBuilder) = buffer.append(view.exceptionLabel()).toString()
fun UiHelper.appendBooleanString(builder: StringBuilder, source: Boolean, suffix: String) = builder.append(source).append(suffix).toString()
fun UiHelper.newBuilderWithFunction1(prefix: CharSequence, key: String, resetMin: Function1<Char, Any?>, separator: String, member: CharSequence) =
    StringBuilder(member)
/**
 * Counts from the end: index 1 returns the last element. An index of 0 or one larger than the list
 * size throws IndexOutOfBoundsException.
 */
fun UiHelper.getFromEnd(index: Int, items: List<Any>): Any = items[items.size - index]
fun UiHelper.newBuilderWithFunction2(prefix: CharSequence, key: String, resetMin: Function2<Int, Char, Any>, separator: String, member: CharSequence) =
    StringBuilder(member)
fun UiHelper.newBuilderCheckedSeqs(keyPresses: CharSequence, separator: String, member: CharSequence, pressInfo: String, curKeyCount: CharSequence) =
    StringBuilder(curKeyCount)
fun UiHelper.appendTwoStrings(builder: StringBuilder, source: String, message: String) =
    builder.append(source).append(message).toString()
fun UiHelper.checkConcatMessage(prefix: String, message: String, kind: String) {
    StringBuilder(prefix).append(message).toString()
}
/**
 * The sum uses Int arithmetic, so a result past Int.MAX_VALUE wraps around to a negative number.
 */
fun UiHelper.invokeWithSum(a: Int, b: Int, scope: Function1<Int, Unit>) {
    scope.invoke(a + b)
}
fun UiHelper.newBuilderThreeStrings(prefix: String, index: String, segment: String) = StringBuilder(prefix).append(index).append(segment)
/**
 * Applies modifier to the node currently being built, through the composer's Updater, then opens a
 * replace group on builder, which is a separate parameter.
 */
fun UiHelper.setModifierAndStartGroup(
    factory: ComposeUiNode.Companion,
    composer: Composer,
    modifier: Modifier,
    builder: Composer,
    key: Int
) {
    Updater<ComposeUiNode>(composer).set(modifier, factory.SetModifier)
    builder.startReplaceGroup(key)
}
/**
 * This helper and the next two return the whole builder text after appending the number and the
 * character.
 */
fun UiHelper.appendFloatChar(builder: StringBuilder, source: Float, suffix: Char) = builder.append(source).append(suffix).toString()
fun UiHelper.appendIntChar(builder: StringBuilder, source: Int, suffix: Char) = builder.append(source).append(suffix).toString()
fun UiHelper.appendLongChar(builder: StringBuilder, source: Long, suffix: Char) = builder.append(source).append(suffix).toString()
fun checkFivePartMessage(
    prefix: String,
    first: String,
    second: String,
    third: String,
    fourth: String
) {
    StringBuilder(prefix).append(first).append(second).append(third).toString()
}
fun UiHelper.appendThreeAndCheck(builder: StringBuilder, first: String, second: String, third: String, name: String) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.toString()
}
/**
 * A null message is appended as the text "null".
 */
fun UiHelper.checkThreePartMessage(prefix: String, message: String?, name: String) {
    StringBuilder(prefix).append(message).toString()
}
/**
 * A null third part is appended as the text "null".
 */
fun UiHelper.checkFivePartMessage(prefix: String, first: String, second: String, third: String?, name: String) {
    StringBuilder(prefix).append(first).append(second).append(third).toString()
}
