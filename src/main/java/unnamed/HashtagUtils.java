/*
 * Finds #hashtags in a text and leaves out those that sit inside code, links, HTML, URLs, e-mail
 * addresses or math. findHashtags parses the text into a tree of SpanNodes and runs the hashtag
 * regex over the same string. For each match, findNode locates the deepest node covering the match
 * start, and the walk up through its parents rejects the match if any of them has an ignored type.
 * containsTag builds on this and treats "a/b" as nested under "a".
 */
package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class HashtagUtils {
    /**
     * Group 1 holds the tag name without the '#': letters, marks, digits, symbols, underscore,
     * slash, ampersand, zero-width joiner and hyphen. For example, "#work/meeting," yields
     * "work/meeting", and the match stops at the comma.
     */
    public static final RegexPattern hashtagPattern = new RegexPattern("#([\\p{L}\\p{M}\\p{N}\\p{S}_/&\\u200D-]+)");
    public static final Set ignoredTags = ArrayUtils.toSet(new NodeType[]{CommonDefs.CODE_SPAN, CommonDefs.CODE_BLOCK,
            CommonDefs.CODE_FENCE, ExtraNodeTypes.URL, ExtraNodeTypes.EMAIL, CommonDefs.INLINE_LINK,
            CommonDefs.LINK_DESTINATION, CommonDefs.LINK_LABEL, CommonDefs.LINK_TEXT, CommonDefs.FULL_REFERENCE_LINK,
            CommonDefs.SHORT_REFERENCE_LINK, CommonDefs.AUTOLINK, CommonDefs.LINK_DEFINITION, CommonDefs.HTML_BLOCK,
            CommonDefs.INLINE_HTML, ExtraNodeTypes.HTML_TAG, ExtraNodeTypes.CODE_FENCE_CONTENT,
            ExtraNodeTypes.BACKTICK, SpecialNodeTypes.MATH});

    /**
     * A tag counts if it is equal to the given one or begins with it followed by "/". So the text
     * "#work/meeting" contains "work", but "#workshop" does not.
     */
    public static final boolean containsTag(String text, String tag) {
        HashSet found = findHashtags(text);
        if (!found.isEmpty()) {
            for (String candidate : (HashSet<String>) found) {
                if (Checks.areEqual(candidate, tag) || StringUtils.startsWith(candidate, tag.concat("/"), false)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The result is a set, so a tag that appears several times is returned once.
     */
    public static final HashSet findHashtags(String str) {
        SpanNode tree = buildTree(str);
        HashSet hashSet = new HashSet<>();
        FilteredIterator iterator = new FilteredIterator(hashtagMatches(str));
        while (iterator.hasNext()) {
            RegexMatch match = (RegexMatch) iterator.next();
            // Only the match's first offset is looked up, so the element that holds the '#'
            // decides whether the tag is ignored.
            SpanNode node = findNode(tree, match.getRange().first);
            // A null node means the offset lies outside the root's range, and such a match is
            // dropped.
            if (node != null) {
                // Skip tags that sit inside an ignored element or any of its ancestors.
                Set ignored = ignoredTags;
                boolean insideIgnored = false;
                while (node != null) {
                    if (ignored.contains(node.type)) {
                        insideIgnored = true;
                        break;
                    }
                    node = node.parent;
                }
                if (!insideIgnored) {
                    hashSet.add((String) ((GroupList) match.getGroupValues()).get(1));
                }
            }
        }
        return hashSet;
    }

    public static final FilteredSequence hashtagMatches(String str) {
        RegexPattern pattern = hashtagPattern;
        if (str.length() < 0) {
            throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + str.length());
        }
        LambdaSupplier supplier = new LambdaSupplier(pattern, str, (byte) 24);
        GeneratorSequence sequence = new GeneratorSequence(supplier, MatchFunctions.NEXT);
        return new FilteredSequence(sequence, true, new DatabaseTask(str, (byte) 10));
    }

    public static final SpanNode buildTree(String str) {
        TreeParser parser = new TreeParser(new ParserFlavour(), SharedObjects.parserOptions);
        return parser.parse(CommonDefs.ROOT, str);
    }

    /**
     * Start is inclusive and end exclusive. Children are searched depth-first, and the first one
     * that holds the offset wins, which yields the deepest covering node. For example, with root
     * [0,20) and a child at [5,10), offset 7 gives the child, while offset 10 gives the root.
     */
    public static final SpanNode findNode(SpanNode node, int offset) {
        if (node.start > offset || offset >= node.end) {
            return null;
        }
        for (SpanNode child : (List<SpanNode>) node.getChildren()) {
            SpanNode found = findNode(child, offset);
            if (found != null) {
                return found;
            }
        }
        return node;
    }
}
