/*
 * Collects the inputs of a bq1 request so they can be changed and then turned into a new bq1 by
 * build(). One constructor copies them out of an existing bq1, reading the per-request values from
 * its s field. The other starts from zp1.o with every per-request value null. build() turns each
 * null value into the matching default and still passes the raw builder values to the new request
 * as an aq1. Both constructors set the final fields context, parameters and extras, so only the
 * other fields can change between construction and build().
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public final class ConfigBuilder {
    public final Context context;
    public zp1 defaults;
    public Object data;
    public ResultCallback listener;
    public final Map parameters;
    public nj0 firstContext;
    public nj0 secondContext;
    public nj0 thirdContext;
    public hd4 resolver;
    public n14 mode;
    public vn3 level;
    public final n51 extras;

    /**
     * The per-request values are read from request.s, not from the resolved values of the request,
     * so a value that was null on the earlier builder is null again here and keeps falling back to
     * the defaults at build time.
     */
    public ConfigBuilder(bq1 request, Context context) {
        this.context = context;
        defaults = request.t;
        data = request.b;
        listener = request.c;
        parameters = request.d;
        aq1 overrides = request.s;
        firstContext = overrides.a;
        secondContext = overrides.b;
        thirdContext = overrides.c;
        resolver = overrides.d;
        mode = overrides.e;
        level = overrides.f;
        extras = request.r;
    }

    public final bq1 build() {
        Object data = this.data;
        // A null data is replaced by w53.a before it reaches the new request.
        Object requestData = data == null ? w53.a : data;
        ResultCallback listener = this.listener;
        Boolean notSet = Boolean.FALSE;
        Map parameters = this.parameters;
        // When wv1.e(parameters, FALSE) holds, the map is passed through a25.i and then sd5.J and
        // the result is used. Otherwise a null map ends in AssertionError.
        if (wv1.e(parameters, notSet)) {
            parameters.getClass();
            parameters = sd5.J(a25.i(parameters));
        } else if (parameters == null) {
            throw new AssertionError();
        }
        parameters.getClass();
        zp1 defaults = this.defaults;
        y61 storage = defaults.a;
        v10 firstPolicy = defaults.e;
        v10 secondPolicy = defaults.f;
        v10 thirdPolicy = defaults.g;
        nj0 firstContext = this.firstContext;
        // Each of the three nj0 values, the resolver, the mode and the level falls back to its own
        // defaults field when unset. For example, a null secondContext takes defaults.c and a null
        // level takes defaults.m.
        nj0 first = firstContext == null ? defaults.b : firstContext;
        nj0 secondContext = this.secondContext;
        nj0 second = secondContext == null ? defaults.c : secondContext;
        nj0 thirdContext = this.thirdContext;
        nj0 third = thirdContext == null ? defaults.d : thirdContext;
        // The same ff.s instance is passed in all three factory positions of the bq1 constructor.
        ff factory = ff.s;
        hd4 resolver = this.resolver;
        hd4 requestResolver = resolver == null ? defaults.k : resolver;
        n14 mode = this.mode;
        n14 requestMode = mode == null ? defaults.l : mode;
        vn3 level = this.level;
        vn3 requestLevel = level == null ? defaults.m : level;
        n51 extras = this.extras;
        if (extras == null) {
            throw new AssertionError();
        }
        // Only the values set on this builder, without the defaults
        aq1 overrides = new aq1(this.firstContext, this.secondContext, this.thirdContext, this.resolver, this.mode,
                this.level);
        zp1 currentDefaults = this.defaults;
        // The resolved values come first and the unresolved overrides and the current defaults
        // come last, so the new request carries both.
        return new bq1(this.context, requestData, listener, parameters, storage, first, second, third, firstPolicy,
                secondPolicy, thirdPolicy, factory, factory, factory, requestResolver, requestMode, requestLevel,
                extras, overrides, currentDefaults);
    }

    /**
     * Starts from zp1.o, the k11.i parameter map and n51.b extras, with data, listener and all six
     * per-request values null. A build() with no further changes therefore takes each of those six
     * from the defaults.
     */
    public ConfigBuilder(Context context) {
        this.context = context;
        defaults = zp1.o;
        data = null;
        listener = null;
        parameters = k11.i;
        firstContext = null;
        secondContext = null;
        thirdContext = null;
        resolver = null;
        mode = null;
        level = null;
        extras = n51.b;
    }
}
