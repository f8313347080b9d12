package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One class for eight composable bodies. tag picks the body and decides how first, second and
 * third are cast.
 */
public final class ComposableScreen implements pg1 {
    public final byte tag;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * tag is fixed at 7. mutableState goes to third and mutableState2 to second, and case 7 reads
     * them back in that same crossed order.
     */
    public ComposableScreen(Context context, h03 mutableState, h03 mutableState2) {
        this.tag = 7;
        this.first = context;
        this.third = mutableState;
        this.second = mutableState2;
    }

    /**
     * A tag outside 0 to 7 falls to the default body, which casts first to ProgressState.
     */
    public ComposableScreen(Object first, Object second, Object third, byte tag) {
        this.tag = tag;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // The tag selects which of the merged composable bodies runs.
    @Override
    public final Object g(Object obj, Object obj2, Object obj3) {
        byte tag = this.tag;
        hw2 baseModifier = hw2.i;
        String missingTitle = null;
        // Stays 3 unless case 3 picks a narrower width class.
        int widthClass = 3;
        // composer.L() is compared with empty to spot a slot holding nothing yet. Each cached
        // object below is rebuilt and stored with k0 when that holds or when an input changed.
        p10 empty = ce0.a;
        b45 unit = b45.a;
        Object thirdValue = this.third;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (tag) {
            case 0: {
                ArrayList imageItems = (ArrayList) firstValue;
                ArrayList otherItems = (ArrayList) secondValue;
                h03 selectedType = (h03) thirdValue;
                rb3 contentPadding = (rb3) obj;
                mh1 composer = (mh1) obj2;
                int intValue = ((Integer) obj3).intValue();
                // getClass() throws NullPointerException on a null argument before anything is
                // emitted.
                contentPadding.getClass();
                // When bits 1 and 2 are both clear, they are filled from composer.f: 4 if it
                // returns true, otherwise 2.
                if ((intValue & 6) == 0) {
                    intValue |= composer.f(contentPadding) ? 4 : 2;
                }
                // The mask equals 18 only with bits 1 and 4 set and bit 0 clear, and then Q gets
                // false. When Q returns false, composer.T() runs in place of the body.
                if (composer.Q(intValue & 1, (intValue & 19) != 18)) {
                    l71 fillMax = cd4.c;
                    kw2 paddedModifier = oy3.D(fillMax, contentPadding);
                    v90 columnPolicy = t90.a(uk2.d, k7.w, composer, 0);
                    int compositeKey = Long.hashCode(composer.T);
                    yi3 locals = composer.l();
                    kw2 materialized = k90.V(composer, paddedModifier);
                    wd0.c.getClass();
                    // composer.e0() opens what the final q(true) closes. Exactly one of k(h12.b0)
                    // or n0() follows, chosen by composer.S.
                    composer.e0();
                    if (composer.S) {
                        composer.k(h12.b0);
                    } else {
                        composer.n0();
                    }
                    h94.H(k7.R, composer, columnPolicy);
                    h94.H(k7.Q, composer, locals);
                    h94.H(k7.S, composer, Integer.valueOf(compositeKey));
                    h94.G(composer);
                    h94.H(k7.P, composer, materialized);
                    vk3.f(oy3.F(cd4.c(baseModifier, 1.0f), 16.0f, 12.0f), 0.0f, fc0.B(1978175844, new mf2(selectedType, (byte) 3), composer), composer, 390);
                    // IMAGE shows imageItems in a grid with 10 spacing; any other type shows
                    // otherItems in a list with 8 spacing.
                    if ((nw3) selectedType.getValue() == nw3.IMAGE) {
                        // Each branch opens a group under its own key with a0 and closes it with
                        // q(false) before the outer q(true).
                        composer.a0(-2043946662);
                        kh4 gridCells = new kh4();
                        kw2 gridModifier = oy3.G(fillMax, 16.0f, 0.0f, 2);
                        qq spacing = new qq(10.0f, true, new e31((byte) 2));
                        vb3 gridPadding = oy3.d(0.0f, 0.0f, 16.0f, 7);
                        boolean changed = composer.h(imageItems);
                        Object content = composer.L();
                        if (changed || content == empty) {
                            content = new bd(imageItems, (byte) 4);
                            composer.k0(content);
                        }
                        ra0.b(gridCells, gridModifier, null, gridPadding, 10.0f, spacing, null, false, null, (kg1) content, composer, 1772592);
                        composer.q(false);
                    } else {
                        composer.a0(-2043008943);
                        kw2 listModifier = oy3.G(fillMax, 16.0f, 0.0f, 2);
                        qq spacing = new qq(8.0f, true, new e31((byte) 2));
                        vb3 listPadding = oy3.d(0.0f, 0.0f, 16.0f, 7);
                        boolean changed = composer.h(otherItems);
                        Object content = composer.L();
                        if (changed || content == empty) {
                            content = new bd(otherItems, (byte) 5);
                            composer.k0(content);
                        }
                        k90.b(listModifier, null, listPadding, spacing, null, null, false, null, (kg1) content, composer, 24966, 490);
                        composer.q(false);
                    }
                    composer.q(true);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 1: {
                wj0 coroutineScope = (wj0) firstValue;
                r55 stateHolder = (r55) secondValue;
                u13 controller = (u13) thirdValue;
                i42 itemScope = (i42) obj;
                mh1 composer = (mh1) obj2;
                int intValue = ((Integer) obj3).intValue();
                itemScope.getClass();
                // With one scope argument the mask is 17, so Q gets false only with bit 4 set and
                // bit 0 clear.
                if (composer.Q(intValue & 1, (intValue & 17) != 16)) {
                    kw2 fillWidth = cd4.c(baseModifier, 1.0f);
                    // Using | instead of || makes every composer.h call run, even after one of
                    // them reports a change.
                    boolean changed = composer.h(coroutineScope) | composer.h(stateHolder) | composer.h(controller);
                    Object action = composer.L();
                    if (changed || action == empty) {
                        action = new g8(coroutineScope, stateHolder, controller, (byte) 0);
                        composer.k0(action);
                    }
                    q00.G(j7.n(fillWidth, false, null, (zf1) action, 15), null, null, null, null, sd5.n, composer, 196608, 30);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 2: {
                List list = (List) firstValue;
                kg1 onOption = (kg1) secondValue;
                kg1 onFinish = (kg1) thirdValue;
                x90 columnScope = (x90) obj;
                mh1 composer = (mh1) obj2;
                int intValue = ((Integer) obj3).intValue();
                columnScope.getClass();
                if (composer.Q(intValue & 1, (intValue & 17) != 16)) {
                    // L() is read once per option, so each option keeps its own cached action,
                    // keyed on onOption, option and onFinish.
                    for (Object element : list) {
                        String option = (String) element;
                        ec0 label = fc0.B(-1865720685, new i3(option, (byte) 3), composer);
                        boolean changed = composer.f(onOption) | composer.f(option) | composer.f(onFinish);
                        Object action = composer.L();
                        if (changed || action == empty) {
                            action = new g8(onOption, option, onFinish, (byte) 11);
                            composer.k0(action);
                        }
                        he.b(label, (zf1) action, null, a25.p, null, false, null, null, composer, 3078, 500);
                    }
                } else {
                    composer.T();
                }
                return unit;
            }
            case 3: {
                ka5 windowInfo = (ka5) firstValue;
                ec0 content = (ec0) secondValue;
                sb1 handler = (sb1) thirdValue;
                fz boxScope = (fz) obj;
                mh1 composer = (mh1) obj2;
                int intValue = ((Integer) obj3).intValue();
                boxScope.getClass();
                // Fills bits 1 and 2 from composer.f(boxScope), the same way case 0 does.
                if ((intValue & 6) == 0) {
                    intValue |= composer.f(boxScope) ? 4 : 2;
                }
                if (composer.Q(intValue & 1, (intValue & 19) != 18)) {
                    xc5 sizeClass = windowInfo.a;
                    tn3 posture = windowInfo.b;
                    float width = sizeClass.a;
                    int sizeClassFlags = xc5.c;
                    boolean unspecified = dv0.b(width, 0.0f);
                    // The defaults of 412 max pane width and 24 gap hold when width passes neither
                    // check. When dv0.b(width, 840.0f) holds instead, max width drops to 360, the
                    // gap stays 24 and widthClass becomes 2.
                    float maxPaneWidth = 412.0f;
                    float horizontalGap = 24.0f;
                    // A width of 0 is handled the same as 600: max pane width 360, no gap,
                    // widthClass 1.
                    if (unspecified || dv0.b(width, 600.0f)) {
                        maxPaneWidth = 360.0f;
                        horizontalGap = 0.0f;
                        widthClass = 1;
                    } else if (dv0.b(width, 840.0f)) {
                        maxPaneWidth = 360.0f;
                        widthClass = 2;
                    }
                    boolean tabletop = posture.a;
                    ArrayList regions = posture.b;
                    float verticalGap = 0.0f;
                    int verticalPanes = 1;
                    // Two vertical panes with a 24 gap come from tabletop, or from widthClass 1
                    // with dv0.b holding for sizeClass.b and 900.
                    if (tabletop || (widthClass == 1 && dv0.b(sizeClass.b, 900.0f))) {
                        verticalPanes = 2;
                        verticalGap = 24.0f;
                    }
                    ArrayList hingeBounds = new ArrayList();
                    Iterator elements = regions.iterator();
                    while (elements.hasNext()) {
                        mm1 region = (mm1) elements.next();
                        // A region contributes bounds only when both c and d are true; all other
                        // regions are dropped.
                        du3 bounds = (region.c && region.d) ? (du3) region.a : null;
                        if (bounds != null) {
                            hingeBounds.add(bounds);
                        }
                    }
                    jr0 density = boxScope.a;
                    long constraints = boxScope.b;
                    int panes = 1;
                    // If qg0.d(constraints) is false, the width counts as infinite, so panes
                    // becomes 2.
                    float widthDp = qg0.d(constraints) ? density.M0(qg0.h(constraints)) : Float.POSITIVE_INFINITY;
                    if (dv0.a(widthDp, 840.0f) >= 0) {
                        panes = 2;
                    }
                    ag3 directive = new ag3(panes, horizontalGap, verticalPanes, verticalGap, maxPaneWidth, 420.0f, hingeBounds);
                    List defaultKeys = zw4.a;
                    tw4 defaults = fa2.a;
                    dl4 adaptStrategy = b8.a;
                    rw4 strategies = new rw4(adaptStrategy, adaptStrategy, adaptStrategy);
                    List keys = zw4.a;
                    Object[] inputs = new Object[0];
                    dk1 baseSaver = ib0.I(new h74((byte) 20), new ko4((byte) 22));
                    dk1 saver = ib0.I(new tp0(baseSaver, (byte) 0), new i2(directive, strategies, baseSaver, (byte) 12));
                    boolean changed = composer.h(keys) | composer.f(directive) | composer.h(strategies) | composer.g(true);
                    Object factory = composer.L();
                    if (changed || factory == empty) {
                        factory = new g8(keys, directive, strategies, (byte) 18);
                        composer.k0(factory);
                    }
                    vp0 navigator = (vp0) vk3.D(inputs, saver, (zf1) factory, composer, 0);
                    // These three values are written every time this body runs, whatever vk3.D
                    // returned.
                    navigator.b.setValue(directive);
                    navigator.d.setValue(strategies);
                    navigator.c.setValue(Boolean.TRUE);
                    Object scopeValue = composer.L();
                    // The scope is made once, only while the slot is empty; no input can replace
                    // it.
                    if (scopeValue == empty) {
                        scopeValue = q00.V(composer);
                        composer.k0(scopeValue);
                    }
                    wj0 scope = (wj0) scopeValue;
                    sw4 current = (sw4) m80.o0(navigator.a);
                    // With no current entry the key stays null, and both panes receive null.
                    String currentKey = current != null ? (String) current.b : missingTitle;
                    ro2 mainPane = new ro2(content, handler, currentKey, scope, navigator, (byte) 0);
                    so2 sidePane = new so2(currentKey, scope, navigator, directive, (byte) 1);
                    uk2.e(navigator, fc0.B(-1863499154, mainPane, composer), fc0.B(1366500911, sidePane, composer), null, composer, 432);
                } else {
                    composer.T();
                }

                return unit;
            }
            case 4: {
                x2 source = (x2) firstValue;
                rp2 item = source.a;
                u13 controller = (u13) secondValue;
                ci4 state = (ci4) thirdValue;
                i42 itemScope = (i42) obj;
                mh1 composer = (mh1) obj2;
                int intValue = ((Integer) obj3).intValue();
                itemScope.getClass();
                if (composer.Q(intValue & 1, (intValue & 17) != 16)) {
                    lq1 icon = s90.E();
                    String title = ud0.q(item);
                    String subtitle = item.a;
                    ec0 content = fc0.B(-338294256, new u62(source, state, (byte) 24), composer);
                    boolean changed = false;
                    // The composer.h results for both keys are ORed together, so each call runs.
                    for (Object key : new Object[]{controller, source}) {
                        changed |= composer.h(key);
                    }
                    Object action = composer.L();
                    if (changed || action == empty) {
                        action = new x94(controller, source, (byte) 0);
                        composer.k0(action);
                    }
                    Strings.d(icon, title, subtitle, content, false, (zf1) action, composer, 3072, 16);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 5: {
                ClientSettings stateViewModel = (ClientSettings) firstValue;
                rp2 item = stateViewModel.a;
                u13 controller = (u13) secondValue;
                ci4 state = (ci4) thirdValue;
                i42 itemScope = (i42) obj;
                mh1 composer = (mh1) obj2;
                int intValue = ((Integer) obj3).intValue();
                itemScope.getClass();
                if (composer.Q(intValue & 1, (intValue & 17) != 16)) {
                    lq1 icon = s90.E();
                    String title = ud0.q(item);
                    String subtitle = item.a;
                    ec0 content = fc0.B(-374358663, new u62(stateViewModel, state, (byte) 23), composer);
                    boolean changed = false;
                    for (Object key : new Object[]{controller, stateViewModel}) {
                        changed |= composer.h(key);
                    }
                    Object action = composer.L();
                    if (changed || action == empty) {
                        action = new TaskRunner(controller, stateViewModel, (byte) 29);
                        composer.k0(action);
                    }
                    Strings.d(icon, title, subtitle, content, false, (zf1) action, composer, 3072, 16);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 6: {
                u13 controller = (u13) firstValue;
                Session2 session2 = (Session2) secondValue;
                ci4 state = (ci4) thirdValue;
                i42 itemScope = (i42) obj;
                mh1 composer = (mh1) obj2;
                int intValue = ((Integer) obj3).intValue();
                itemScope.getClass();
                if (composer.Q(intValue & 1, (intValue & 17) != 16)) {
                    lq1 icon = ud0.u();
                    String title = Strings.s(R.string.remove_client);
                    ec0 content = fc0.B(964133592, new u62(session2, state, (byte) 22), composer);
                    boolean changed = false;
                    for (Object key : new Object[]{controller, session2}) {
                        changed |= composer.h(key);
                    }
                    Object action = composer.L();
                    if (changed || action == empty) {
                        action = new TaskRunner(controller, session2, (byte) 28);
                        composer.k0(action);
                    }
                    Strings.d(icon, title, null, content, false, (zf1) action, composer, 3072, 20);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 7: {
                Context context = (Context) firstValue;
                h03 mutableState = (h03) thirdValue;
                h03 mutableState2 = (h03) secondValue;
                i42 itemScope = (i42) obj;
                mh1 composer = (mh1) obj2;
                int intValue = ((Integer) obj3).intValue();
                itemScope.getClass();
                if (composer.Q(intValue & 1, (intValue & 17) != 16)) {
                    String label = Strings.s(R.string.dark_theme_system);
                    boolean isSystem = wv1.e((String) mutableState.getValue(), "system");
                    // Only context is checked, so new state holders alone do not rebuild the
                    // action.
                    boolean changed = composer.h(context);
                    Object action = composer.L();
                    if (changed || action == empty) {
                        action = new p94(context, mutableState2, mutableState, (byte) 0);
                        composer.k0(action);
                    }
                    rm3.a(label, isSystem, (zf1) action, composer, 0);
                } else {
                    composer.T();
                }
                return unit;
            }
            default: {
                ProgressState progressState = (ProgressState) firstValue;
                String title = (String) secondValue;
                u13 controller = (u13) thirdValue;
                kg1 content = (kg1) obj;
                mh1 composer = (mh1) obj2;
                int intValue = ((Integer) obj3).intValue();
                content.getClass();
                // Same fill-in as case 0, but it uses composer.h on content.
                if ((intValue & 6) == 0) {
                    intValue |= composer.h(content) ? 4 : 2;
                }
                if (composer.Q(intValue & 1, (intValue & 19) != 18)) {
                    // Shifting by 9 moves bits 1 to 3 up to bits 10 to 12, and 7168 keeps only
                    // those. For example, intValue 4 becomes 2048.
                    jm3.e(progressState, title, controller, content, composer, (intValue << 9) & 7168);
                } else {
                    composer.T();
                }
                return unit;
            }
        }
    }
}
