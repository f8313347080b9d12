package unnamed;

import android.text.format.DateUtils;

import java.time.Instant;

/**
 * kind picks the layout. 0 builds a column with a time row, 1 shows f90.u only for a non-null
 * memo, and any other value shows a time label and a content preview.
 */
public final class TimeLabelContent implements pg1 {
    public final byte kind;
    public final Memo memo;

    public TimeLabelContent(Memo memo, byte b) {
        this.kind = b;
        this.memo = memo;
    }

    @Override
    public final Object g(Object obj, Object obj2, Object obj3) {
        byte kind = this.kind;
        Memo memo = this.memo;
        b45 unit = b45.a;
        switch (kind) {
            case 0:
                {
                    x90 scope = (x90) obj;
                    mh1 composer = (mh1) obj2;
                    int intValue = (Integer) obj3;
                    scope.getClass();
                    // 0x11 masks bits 0 and 4. Bit 4 set with bit 0 clear gives 16 and lets Q skip
                    // the pass.
                    if (composer.Q(intValue & 1, (intValue & 0x11) != 16)) {
                        v90 columnPolicy = t90.a(uk2.d, k7.w, composer, 0);
                        int compositeKeyHash = Long.hashCode(composer.T);
                        yi3 localMap = composer.l();
                        hw2 modifier = hw2.i;
                        kw2 materialized = k90.V(composer, modifier);
                        wd0.c.getClass();
                        composer.e0();
                        boolean inserting = composer.S;
                        up1 constructor = h12.b0;
                        if (inserting) {
                            composer.k(constructor);
                        } else {
                            composer.n0();
                        }
                        tc0 setPolicy = k7.R;
                        h94.H(setPolicy, composer, columnPolicy);
                        tc0 setLocals = k7.Q;
                        h94.H(setLocals, composer, localMap);
                        Integer keyHash = compositeKeyHash;
                        tc0 setKeyHash = k7.S;
                        h94.H(setKeyHash, composer, keyHash);
                        h94.G(composer);
                        tc0 setModifier = k7.P;
                        h94.H(setModifier, composer, materialized);
                        kw2 rowModifier = cd4.c(oy3.I(modifier, 15.0F, 0.0F, 0.0F, 0.0F, 14), 1.0F);
                        nw verticalAlignment = k7.u;
                        gz3 rowPolicy = fz3.a(uk2.b, verticalAlignment, composer, 48);
                        int rowKeyHash = Long.hashCode(composer.T);
                        yi3 rowLocalMap = composer.l();
                        kw2 rowMaterialized = k90.V(composer, rowModifier);
                        composer.e0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.n0();
                        }
                        h94.H(setPolicy, composer, rowPolicy);
                        h94.H(setLocals, composer, rowLocalMap);
                        // The row repeats the column setup above with the same setters, and aa3.t
                        // covers the key-hash step.
                        aa3.t(rowKeyHash, composer, setKeyHash, composer);
                        h94.H(setModifier, composer, rowMaterialized);
                        Memo current = this.memo;
                        // The label is worked out only when this pass runs. Its 1000 ms resolution
                        // allows seconds, unlike the 60000 ms in the last case.
                        String timeLabel = DateUtils.getRelativeTimeSpanString(current.timestamp.toEpochMilli(),
                                System.currentTimeMillis(), 1000L).toString();
                        ov4 labelStyle = ((o25) composer.j(q25.a)).m;
                        su4.b(timeLabel, null, ((g90) composer.j(i90.a)).A, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                labelStyle, composer, 0, 131066);
                        jm3.c(composer, new c32(1.0F, true));
                        vv1.b(current, composer, 8);
                        // The first q(true) closes the row and the second the column, so k90.h
                        // sits in the column below the row.
                        composer.q(true);
                        k90.h(current, false, null, null, false, null, composer, 56, 60);
                        composer.q(true);
                    } else {
                        composer.T();
                    }
                    return unit;
                }
            case 1:
                {
                    hz3 rowScope = (hz3) obj;
                    mh1 composer2 = (mh1) obj2;
                    int intValue = (Integer) obj3;
                    rowScope.getClass();
                    if (composer2.Q(intValue & 1, (intValue & 0x11) != 16)) {
                        // A null memo still opens a group with its own key, so both branches match
                        // the q(false) below.
                        if (memo == null) {
                            composer2.a0(-1988583338);
                        } else {
                            composer2.a0(-1988583337);
                            f90.u(memo, composer2, 8);
                        }
                        composer2.q(false);
                    } else {
                        composer2.T();
                    }
                    return unit;
                }
            default:
                {
                    w90 cardScope = (w90) obj;
                    mh1 composer3 = (mh1) obj2;
                    int intValue = (Integer) obj3;
                    cardScope.getClass();
                    if (composer3.Q(intValue & 1, (intValue & 0x11) != 16)) {
                        // Needs a non-null memo with non-null timestamp and content. Example: 600
                        // characters give a preview of 560 plus "...", and exactly 560 get no
                        // ellipsis.
                        Instant timestamp = memo.timestamp;
                        String content = memo.content;
                        String timeLabel = DateUtils.getRelativeTimeSpanString(timestamp.toEpochMilli(),
                                Instant.now().toEpochMilli(), 60000L).toString();
                        vy0 themeLocal = we0.e;
                        kw3 timestampStyle = ((wy0) composer3.j(themeLocal)).v;
                        // The timestamp is sized 12 and the content 14 through vk3.r, each over a
                        // style read from we0.e.
                        long timestampFontSize = vk3.r(12);
                        uv4 timestampSize = new uv4(timestampFontSize);
                        am3.a(timeLabel, null, new nv4(timestampStyle, timestampSize, null, 124), 0, composer3, 0, 10);
                        hm3.g(h94.u(jj1.a, 8.0F), composer3, 0);
                        // Long contents are cut to 560 characters and marked with an ellipsis
                        String preview = mj4.q0(content, 560).concat(content.length() > 560 ? "..." : "");
                        kw3 contentStyle = ((wy0) composer3.j(themeLocal)).t;
                        long contentFontSize = vk3.r(14);
                        uv4 contentSize = new uv4(contentFontSize);
                        am3.a(preview, null, new nv4(contentStyle, contentSize, null, 124), 20, composer3, 3072, 2);
                    } else {
                        composer3.T();
                    }
                    return unit;
                }
        }
    }
}
