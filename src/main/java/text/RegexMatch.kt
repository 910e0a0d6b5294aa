package text

import java.util.regex.Matcher

/** One match that [matcher] found in [input]. */
class RegexMatch(val matcher: Matcher, val input: CharSequence)
