/*
 * Composable content for a memo card, taking a scope, a Composer and the change flags. Each switch
 * branch casts the first argument to a different scope type: a Compose ColumnScope for 0, a
 * RowScope for 1 and a Glance ColumnScope for any other kind. The caller must pass the scope that
 * matches kind. Every branch first checks the change flags and calls skipToGroupEnd() when the
 * composer can skip.
 */
package unnamed;

import android.text.format.DateUtils;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.glance.GlanceModifier;
import androidx.glance.GlanceTheme;
import androidx.glance.color.ColorProviders;
import androidx.glance.unit.ColorProvider;

import java.time.Instant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

/**
 * kind picks the layout. 0 builds a column with a time row, 1 shows MemoStatusIcons only for a non-null
 * memo, and any other value shows a time label and a content preview.
 */
public final class TimeLabelContent implements Function3 {
    public final byte kind;
    /**
     * Kind 1 checks for null. Kind 0 and the default branch dereference memo and would throw on
     * null.
     */
    public final Memo memo;

    public TimeLabelContent(Memo memo, byte b) {
        this.kind = b;
        this.memo = memo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte kind = this.kind;
        Memo memo = this.memo;
        Object unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                {
                    ColumnScope scope = (ColumnScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    // getClass() on a null scope throws NullPointerException, so a missing scope
                    // fails here.
                    scope.getClass();
                    // 0x11 masks bits 0 and 4. Bit 4 set with bit 0 clear gives 16 and lets a
                    // skipping composer skip the pass.
                    if ((intValue & 0x11) != 16 || (intValue & 1) != 0 || !composer.getSkipping()) {
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                        // Unlike the row below, the column sets its key hash with set() followed
                        // by syncCompositeKeyHash().
                        int compositeKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier modifier = Modifier.Companion;
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                        ComposeUiNode.Companion.getClass();
                        composer.startReusableNode();
                        boolean inserting = composer.getInserting();
                        // The node constructor is read once and used again for the nested row
                        // node.
                        Function0 constructor = ComposeUiNode.Companion.getConstructor();
                        if (inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        Modifiers.set(setPolicy, composer, columnPolicy);
                        Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        Modifiers.set(setLocals, composer, localMap);
                        Integer keyHash = compositeKeyHash;
                        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        Modifiers.set(setKeyHash, composer, keyHash);
                        Modifiers.syncCompositeKeyHash(composer);
                        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        Modifiers.set(setModifier, composer, materialized);
                        // The row fills the full width and gets 15 as the first of four padding
                        // values.
                        Modifier rowModifier = SizeKt.fillMaxWidth(Paddings.paddingEach(modifier, 15.0F, 0.0F, 0.0F, 0.0F), 1.0F);
                        Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
                        int rowKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Modifiers.set(setPolicy, composer, rowPolicy);
                        Modifiers.set(setLocals, composer, rowLocalMap);
                        // The row repeats the column setup above with the same setters, and
                        // updateCompositeKeyHash covers the key-hash step.
                        CompositeKeys.updateCompositeKeyHash(rowKeyHash, composer, setKeyHash, composer);
                        Modifiers.set(setModifier, composer, rowMaterialized);
                        Memo current = this.memo;
                        // The label is relative to now with a minimum resolution of one second.
                        // For example, a memo 90 seconds old gives a one-minute label.
                        String timeLabel = DateUtils.getRelativeTimeSpanString(current.getDate().toEpochMilli(),
                                System.currentTimeMillis(), 1000L).toString();
                        // The label uses the labelLarge style of the current typography and the
                        // outline colour of the Material colour scheme.
                        TextStyle labelStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelLarge();
                        TextViews.text(timeLabel, null, SchemeColors.outline(MaterialTheme.INSTANCE.getColorScheme(composer, 0)), 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                labelStyle, composer, 0, 131066);
                        // A spacer with weight 1 takes the row's free width, so MemoCardMenu is
                        // placed at the far end of the row.
                        SpacerKt.Spacer(new LayoutWeightElement(1.0F, true), composer, 0);
                        MemoCardMenuKt.MemoCardMenu(current, composer, 8);
                        // The first endNode() closes the row and the second the column, so MemoCardContent
                        // sits in the column below the row.
                        composer.endNode();
                        MemoCardContentKt.MemoCardContent(current, false, null, null, false, null, composer, 56, 60);
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    RowScope rowScope = (RowScope) obj;
                    Composer composer2 = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    rowScope.getClass();
                    if ((intValue & 0x11) != 16 || (intValue & 1) != 0 || !composer2.getSkipping()) {
                        // A null memo still opens a group with its own key, so both branches match
                        // the endReplaceGroup() below.
                        if (memo == null) {
                            // Both keys are constants, so the empty group for a null memo and the
                            // group with the icons swap places as memo changes.
                            composer2.startReplaceGroup(-1988583338);
                        } else {
                            composer2.startReplaceGroup(-1988583337);
                            MemoStatusIconsKt.MemoStatusIcons(memo, composer2, 8);
                        }
                        composer2.endReplaceGroup();
                    } else {
                        composer2.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    androidx.glance.layout.ColumnScope cardScope = (androidx.glance.layout.ColumnScope) obj;
                    Composer composer3 = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    cardScope.getClass();
                    if ((intValue & 0x11) != 16 || (intValue & 1) != 0 || !composer3.getSkipping()) {
                        // The memo must be non-null here because getDate() and getContent() are
                        // called on it directly.
                        Instant timestamp = memo.getDate();
                        String content = memo.getContent();
                        // A resolution of one minute means seconds never show. A memo three
                        // seconds old is reported in minutes, as zero minutes.
                        String timeLabel = DateUtils.getRelativeTimeSpanString(timestamp.toEpochMilli(),
                                Instant.now().toEpochMilli(), 60000L).toString();
                        ColorProviders themeLocal = GlanceTheme.INSTANCE.getColors(composer3, 0);
                        ColorProvider timestampStyle = themeLocal.getOnSurfaceVariant();
                        // The timestamp is sized 12 and the content 14 through getSp, each coloured
                        // from the Glance theme.
                        long timestampFontSize = TextUnitKt.getSp(12);
                        uv4 timestampSize = new uv4(timestampFontSize);
                        am3.a(timeLabel, null, new nv4(timestampStyle, timestampSize, null, 124), 0, composer3, 0, 10);
                        // A GlanceModifier of height 8 passed to hm3.g separates the timestamp
                        // from the preview.
                        hm3.g(Modifiers.height(GlanceModifier.Companion, 8.0F), composer3, 0);
                        // Long contents are cut to 560 characters and marked with an ellipsis
                        String preview = StringsKt.take(content, 560).concat(content.length() > 560 ? "..." : "");
                        ColorProvider contentStyle = themeLocal.getOnSurface();
                        long contentFontSize = TextUnitKt.getSp(14);
                        uv4 contentSize = new uv4(contentFontSize);
                        // For example, a content of 600 characters arrives here as its first 560
                        // characters plus "...", 563 in all. A content of 560 or fewer characters
                        // arrives unchanged.
                        am3.a(preview, null, new nv4(contentStyle, contentSize, null, 124), 20, composer3, 3072, 2);
                    } else {
                        composer3.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
