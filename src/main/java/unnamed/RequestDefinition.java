/*
 * Value object holding three nj0 contexts, an hd4, an n14 and a vn3. Its equals, hashCode and
 * toString also fold in fixed members: three null slots and ff.s three times. Two instances are
 * equal when the nj0 and hd4 fields match by wv1.e and scale and precision are the same
 * references.
 */
package unnamed;

public final class RequestDefinition {
    public final nj0 interceptorContext;
    public final nj0 fetcherContext;
    public final nj0 decoderContext;
    public final hd4 sizeResolver;
    public final n14 scale;
    public final vn3 precision;
    public final boolean equals(Object other){
        // The same reference returns true before any field is read.
        if(this != other){
            if(!(other instanceof RequestDefinition)) return false;
            if(!(wv1.e(this.interceptorContext,((RequestDefinition)other).interceptorContext) && wv1.e(this.fetcherContext,((RequestDefinition)other).fetcherContext) && wv1.e(this.decoderContext,((RequestDefinition)other).decoderContext) )) return false;
            if(!(wv1.e(this.sizeResolver,((RequestDefinition)other).sizeResolver) && this.scale==((RequestDefinition)other).scale && this.precision==((RequestDefinition)other).precision)) return false;
        }
        return true;
    }
    public final int hashCode(){
        // Each null field contributes 0. For example, with all three contexts null the result is 0
        // on reaching the ff.s steps, so the first of those leaves exactly ff.s.hashCode().
        int result = interceptorContext == null ? 0 : ((Object)interceptorContext).hashCode();
        result = result * 31 + (this.fetcherContext == null ? 0 : ((Object)this.fetcherContext).hashCode());
        result = result * 31 + (this.decoderContext == null ? 0 : ((Object)this.decoderContext).hashCode());
        // the three null cache policies hash to zero, which leaves 31^4 before the placeholder factory
        result = result * 923521 + ((ff.s).hashCode());
        result = result * 31 + ((ff.s).hashCode());
        result = result * 31 + ((ff.s).hashCode());
        // sizeResolver, scale and precision follow in declaration order. Reordering any step
        // changes every hash value.
        result = result * 31 + (this.sizeResolver == null ? 0 : ((Object)this.sizeResolver).hashCode());
        result = result * 31 + (this.scale == null ? 0 : ((Object)this.scale).hashCode());
        result = result * 31 + (this.precision == null ? 0 : ((Object)this.precision).hashCode());
        return result;
    }
    public final String toString(){
        // The literal "null" entries and the three ff.s entries appear whatever the instance
        // holds, so only the six fields vary between outputs.
        return "Defined(fileSystem=" +"null"+", " + "interceptorCoroutineContext=" +interceptorContext+", " + "fetcherCoroutineContext=" +fetcherContext+", " + "decoderCoroutineContext=" +decoderContext+", " + "memoryCachePolicy=" +"null"+", " + "diskCachePolicy=" +"null"+", " + "networkCachePolicy=" +"null"+", " + "placeholderFactory=" +(ff.s)+", " + "errorFactory=" +(ff.s)+", " + "fallbackFactory=" +(ff.s)+", " + "sizeResolver=" +sizeResolver+", " + "scale=" +scale+", " + "precision=" +precision+")" ;
    }
    public RequestDefinition(nj0 mInterceptorDispatcher, nj0 mFetcherDispatcher, nj0 mDecoderDispatcher, hd4 mSizeResolver, n14 mScale, vn3 mPrecision){
        this.interceptorContext = mInterceptorDispatcher;
        this.fetcherContext = mFetcherDispatcher;
        this.decoderContext = mDecoderDispatcher;
        this.sizeResolver = mSizeResolver;
        this.scale = mScale;
        this.precision = mPrecision;
    }
}
