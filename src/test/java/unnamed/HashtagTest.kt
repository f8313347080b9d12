/*
 * Checks HashtagUtils' tag extraction and tag filtering on Markdown text.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class HashtagTest {
    @Test
    fun tagsInCodeLinksAndEscapesAreNotTags() {
        val text = "#work/notes and #idea, not `#code`, [#label](http://x.org/#anchor), <span title=\"#attr\">x</span>, \\#escaped\n\n```\n#fenced\n```"
        // Only the bare tags count; the nested name stays whole, and the trailing comma is not
        // part of "idea".
        assertEquals(setOf("work/notes", "idea"), HashtagUtils.findHashtags(text))
    }

    @Test
    fun aTagFilterKeepsNestedTagsButNotLongerNames() {
        assertTrue(HashtagUtils.containsTag("plan #work/notes", "work"))
        assertTrue(HashtagUtils.containsTag("plan #work", "work"))
        // A longer name that merely starts with "work" does not match.
        assertFalse(HashtagUtils.containsTag("plan #workshop", "work"))
        // A tag inside inline code does not match.
        assertFalse(HashtagUtils.containsTag("`#work`", "work"))
    }
}
