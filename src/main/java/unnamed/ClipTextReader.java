/*
 * Turns a drop into one text value and always reports the drop as handled. It gathers the clip's
 * non-null items and keeps those whose getText() is non-null. It then joins their strings and
 * passes the result to consumer; a drop with no text gives consumer an empty string.
 */
package unnamed;

import android.content.ClipData;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ClipTextReader implements DropListener {

    public final Function1 consumer;

    public ClipTextReader(Function1 consumer) {
        super();
        this.consumer = consumer;
    }

    @Override
    public final boolean onDrop(DragSource source) {
        ClipData clipData = source.dragEvent.getClipData();
        IntSpan indices = Backoff.until(0, clipData.getItemCount());
        ArrayList items = new ArrayList<>();
        Iterator iterator = indices.iterator();
        while (((IntSpanIterator) iterator).hasMore) {
            ClipData.Item item = clipData.getItemAt(((IntCursor) iterator).nextInt());
            // Indices run from 0 up to the item count. Null items are skipped here, so the text
            // loop below only sees real items.
            if (item != null) {
                items.add(item);
            }
        }

        ArrayList texts = new ArrayList<>();
        int itemCount = items.size();
        int index = 0;
        while (index < itemCount) {
            Object item = items.get(index);
            index++;
            CharSequence text = ((ClipData.Item) item).getText();
            String value = text != null ? text.toString() : null;
            if (value != null) {
                texts.add(value);
            }
        }

        int textCount = texts.size();
        int textIndex = 0;
        String merged = "";
        while (textIndex < textCount) {
            String content = (String) texts.get(textIndex);
            textIndex++;
            // While the text so far is blank, even whitespace only, the next part replaces it
            // instead of being joined, so blank leading parts disappear.
            if (StringsKt.isBlank(merged)) {
                merged = content;
                continue;
            }
            // drop trailing line breaks of the text so far and leading ones of the next part
            int end = merged.length();
            while (end > 0 && merged.charAt(end - 1) == '\n') {
                end--;
            }
            int start = 0;
            while (start < content.length() && content.charAt(start) == '\n') {
                start++;
            }
            // Parts are joined by exactly one empty line: "a\n" followed by "\nb" gives "a\n\nb".
            // Only \n is trimmed, so \r and spaces remain.
            merged = merged.substring(0, end) + "\n\n" + content.substring(start);
        }

        this.consumer.invoke(merged);
        return true;
    }
}
