package unnamed;

import android.content.Context;

/**
 * Builds a scrolling column holding, in order: an action control, an indicator while loading, an
 * optional title, a second control for one title id, three pa0.q entries fed by bodyState,
 * titleState and subtitleState, and a last control only when session is non-null.
 */
public final class HomeScreenContent implements og1 {
    public final Context context;
    public final wj0 repository;
    public final h03 titleState;
    public final h03 subtitleState;
    public final h03 bodyState;
    public final HomeCallbacks callbacks;
    public final Session session;
    public final Block onDismiss;
    public final h03 isLoading;
    public final h03 titleResId;
    public final h03 messageState;

    public HomeScreenContent(
            Context context,
            wj0 repository,
            h03 titleState,
            h03 subtitleState,
            h03 bodyState,
            HomeCallbacks callbacks,
            Session session,
            Block onDismiss,
            h03 isLoading,
            h03 titleResId,
            h03 messageState
    ) {
        this.context = context;
        this.repository = repository;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.bodyState = bodyState;
        this.callbacks = callbacks;
        this.session = session;
        this.onDismiss = onDismiss;
        this.isLoading = isLoading;
        this.titleResId = titleResId;
        this.messageState = messageState;
    }

    @Override
    public final Object i(Object composerArg, Object changedArg) {
        mh1 composer = (mh1) composerArg;
        int flags = (Integer) changedArg;
        // When Q returns false, the whole body is skipped and T() runs instead.
        if (composer.Q(flags & 1, (flags & 3) != 2)) {
            q24 scrollState = uk2.K(composer);
            hw2 modifier = hw2.i;
            kw2 scrollModifier = uk2.P(modifier, scrollState, true);
            v90 columnPolicy = t90.a(new qq(8.0F, true, new e31((byte) 2)), k7.w, composer, 6);
            int compositeKeyHash = Long.hashCode(composer.T);
            yi3 localMap = composer.l();
            kw2 materialized = k90.V(composer, scrollModifier);
            wd0.c.getClass();
            // S picks between creating the node with h12.b0 and reusing it. On both paths the four
            // h94.H calls and G below must follow in this order.
            composer.e0();
            if (composer.S) {
                composer.k(h12.b0);
            } else {
                composer.n0();
            }
            h94.H(k7.R, composer, columnPolicy);
            h94.H(k7.Q, composer, localMap);
            Integer keyHash = compositeKeyHash;
            h94.H(k7.S, composer, keyHash);
            h94.G(composer);
            h94.H(k7.P, composer, materialized);

            // Every control below reads isLoading, so all of them are off while it is true.
            boolean enabled = !(Boolean) isLoading.getValue();
            // Uses | rather than || so that every h and f call runs on each pass, whatever the
            // earlier results.
            boolean invalid = composer.h(context) | composer.h(repository)
                    | composer.f(titleState) | composer.f(subtitleState)
                    | composer.f(bodyState) | composer.h(callbacks);
            Object submitAction = composer.L();
            p10 empty = ce0.a;
            // nn2 is rebuilt only when a checked input changed or L() returned ce0.a. isLoading,
            // titleResId and messageState are captured but not checked, so a change to those alone
            // keeps the old instance.
            if (invalid || submitAction == empty) {
                submitAction = new nn2(context, callbacks, repository, isLoading, titleResId, titleState,
                        subtitleState, bodyState, messageState);
                composer.k0(submitAction);
            }
            ny.g((Closable) submitAction, null, enabled, null, null, null, tf5.q, composer, 805306368, 506);

            if (((Boolean) isLoading.getValue())) {
                // Each branch opens a group with its own key, and the shared q(false) below closes
                // it.
                composer.a0(73949273);
                mq3.a(null, 0L, 0, 0L, 0, 0, composer, 0, 63);
            } else {
                composer.a0(-2002513884);
            }
            composer.q(false);
            Integer titleId = (Integer) titleResId.getValue();
            if (titleId != null) {
                composer.a0(-2002487813);
                su4.b(
                        jm3.v(titleId.intValue(), composer),
                        null,
                        ((g90) composer.j(i90.a)).w,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0, 262138
                );
                composer.q(false);
            } else {
                // A null title still opens and closes a group, so the group sequence matches on
                // both paths.
                composer.a0(-2002487814);
                composer.q(false);
            }
            Integer currentTitleId = (Integer) titleResId.getValue();
            // Shown only for that one title resource id; null or any other id takes the empty
            // group.
            if (currentTitleId != null && currentTitleId.intValue() == 2131689632) {
                composer.a0(-2002338021);
                boolean contextChanged = composer.h(context);
                Object settingsBlock = composer.L();
                // Only a context change or an empty slot rebuilds ge2. A new titleResId does not.
                if (contextChanged || settingsBlock == empty) {
                    settingsBlock = new ge2(context, titleResId, (byte) 2);
                    composer.k0(settingsBlock);
                }
                ny.g((Closable) settingsBlock, null, false, null, null, null, tf5.r, composer, 805306368, 510);
                composer.q(false);
            } else {
                composer.a0(-2001929596);
                composer.q(false);
            }

            String content = (String) bodyState.getValue();
            kw2 modifier3 = cd4.c(modifier, 1.0F);
            boolean contentEnabled = !(Boolean) isLoading.getValue();
            boolean contentChanged = composer.f(bodyState);
            Object block2 = composer.L();
            // Each of the three entries caches its og block keyed only on its own state, with a
            // distinct og kind of 22, 23 or 24.
            if (contentChanged || block2 == empty) {
                block2 = new og(bodyState, (byte) 22);
                composer.k0(block2);
            }
            pa0.q(content, (Block) block2, modifier3, contentEnabled, null, tf5.s, null, null, null, null, true, 0, 0,
                    null, null, composer, 1573248, 12582912, 8257456);

            String title = (String) titleState.getValue();
            sz1 textStyle = new sz1(0, null, 1, 0, 123);
            kw2 modifier4 = cd4.c(modifier, 1.0F);
            boolean enabledToggle = !(Boolean) isLoading.getValue();
            boolean titleChanged = composer.f(titleState);
            Object block3 = composer.L();
            if (titleChanged || block3 == empty) {
                block3 = new og(titleState, (byte) 23);
                composer.k0(block3);
            }
            pa0.q(title, (Block) block3, modifier4, enabledToggle, null, tf5.t, tf5.u, null, textStyle, null, true, 0,
                    0, null, null, composer, 1573248, 12779904, 8220592);

            String title2 = (String) subtitleState.getValue();
            sz1 textStyle2 = new sz1(0, null, 1, 0, 123);
            kw2 modifier5 = cd4.c(modifier, 1.0F);
            boolean enabledToggle2 = !(Boolean) isLoading.getValue();
            boolean subtitleChanged = composer.f(subtitleState);
            Object block4 = composer.L();
            if (subtitleChanged || block4 == empty) {
                block4 = new og(subtitleState, (byte) 24);
                composer.k0(block4);
            }
            pa0.q(title2, (Block) block4, modifier5, enabledToggle2, null, tf5.v, tf5.w, null, textStyle2, null, true,
                    0, 0, null, null, composer, 1573248, 12779904, 8220592);

            // onDismiss is used only here, so without a session it has no effect.
            if (session != null) {
                composer.a0(-2000642848);
                Block onDismiss = this.onDismiss;
                boolean dismissChanged = composer.f(onDismiss);
                Object dismissAction = composer.L();
                if (dismissChanged || dismissAction == empty) {
                    dismissAction = new tl2(onDismiss, (byte) 3);
                    composer.k0(dismissAction);
                }
                ny.g((Closable) dismissAction, null, false, null, null, null, tf5.x, composer, 805306368, 510);
                composer.q(false);
            } else {
                composer.a0(-2000515996);
                composer.q(false);
            }
            // Closes the column opened by e0(). Every a0 group inside was already closed by its
            // q(false).
            composer.q(true);
        } else {
            composer.T();
        }
        return b45.a;
    }
}
