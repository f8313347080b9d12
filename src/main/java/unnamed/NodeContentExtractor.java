/*
 * Recursive kg1 that writes node content into a shared StringBuilder through bp2.b and bp2.c,
 * using a rule set, a context, a tag and options. Each call receives a d node and returns a boxed
 * boolean for success. Children are handed to two further kg1 callbacks held in lu3.i. Those
 * fields are read at call time, so they can be assigned after construction and may point back to
 * extractors like this one. Mode 0 sorts a node by its own type, and mode 1 walks a node's
 * children and sorts each one.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class NodeContentExtractor implements kg1 {
    public final ju3 ruleSet;
    public final hu3 context;
    public final String tag;
    public final StringBuilder buffer;
    public final lu3 options;
    public final lu3 blockExtractor;
    public final lu3 nodeExtractor;
    public final byte mode;
    public final Object k(Object parent){
        switch (mode) {
            case 0:
                {
                    d child = (d) parent;
                    child.getClass();
                    boolean matchesFirst = wv1.e(child.a, kc.j0);
                    ju3 ruleSet = this.ruleSet;
                    hu3 context = this.context;
                    StringBuilder buffer = this.buffer;
                    String tag = this.tag;
                    lu3 options = this.options;
                    // A node whose type matches any of these constants, or whose a passes mj4.P
                    // with "HTML", goes straight to bp2.c at the end. Only other types reach the
                    // child logic.
                    if (!(matchesFirst || wv1.e(child.a, kc.V) || wv1.e(child.a, kc.U) || wv1.e(child.a, j7.D) || wv1.e(child.a, kc.n0) || wv1.e(child.a, kc.o0) || wv1.e(child.a, kc.p0) || wv1.e(child.a, kc.q0) || wv1.e(child.a, kc.r0) || wv1.e(child.a, kc.s0) || wv1.e(child.a, kc.l0) || wv1.e(child.a, kc.m0) || wv1.e(child.a, cg0.U) || wv1.e(child.a, kc.b0) || mj4.P(child.a.toString(), "HTML", false))) {
                        // A node of another type with no children is handled whole by bp2.b.
                        if(child.a().isEmpty()){
                            return bp2.b(child, context, ruleSet, options, tag, buffer);
                        }else{
                            Iterator iterator = child.a().iterator();
                            // The list is non-empty, so the loop runs at least once. The result is
                            // the last child's outcome, and the loop stops with false at the first
                            // child that fails.
                            boolean handled = true;
                            while (iterator.hasNext()) {
                                d node = (d) iterator.next();
                                if(bp2.d(node.a)){
                                    // If lu3.i is still null, wv1.x is called with the given name
                                    // and the method throws.
                                    Object extractor = ((lu3)blockExtractor).i;
                                    if (extractor == null) {
                                        wv1.x("extractBlockContent");
                                        throw null;
                                    }
                                    handled = (boolean)((kg1)extractor).k(node);
                                }else{
                                    Object extractor = ((lu3)nodeExtractor).i;
                                    if (extractor == null) {
                                        wv1.x("extractNodeContent");
                                        throw null;
                                    }
                                    handled = (boolean)((kg1)extractor).k(node);
                                }
                                if(!handled){
                                    break;
                                }
                            }
                            return (boolean)handled;
                        }
                    }
                    return bp2.c(child, context, ruleSet, options, tag, buffer);
                }
            default:
                {
                    d node = (d) parent;
                    node.getClass();
                    // When the node's type is kc.Y, every child goes to blockExtractor whatever
                    // its own type.
                    boolean extractAsNodes = wv1.e(node.a, kc.Y);
                    List children = node.a();
                    for (Object item : children) {
                        d childNode = (d) item;
                        boolean handled = false;
                        if(extractAsNodes){
                            Object extractor = ((lu3)blockExtractor).i;
                            if (extractor == null) {
                                wv1.x("extractNodeContent");
                                throw null;
                            }
                            handled = (boolean)((kg1)extractor).k(childNode);
                        }else{
                            if(bp2.d(childNode.a)){
                                Object extractor = ((lu3)nodeExtractor).i;
                                if (extractor == null) {
                                    wv1.x("extractBlockContent");
                                    throw null;
                                }
                                handled = (boolean)((kg1)extractor).k(childNode);
                            }else{
                                // A child of type cg0.I or cg0.f0, or one with no children, goes
                                // to bp2.b. Every other child goes to bp2.c.
                                handled = !(wv1.e(childNode.a, cg0.I) || wv1.e(childNode.a, cg0.f0) || childNode.a().isEmpty()) ? bp2.c(childNode, this.context, this.ruleSet, this.options, this.tag, this.buffer) : bp2.b(childNode, this.context, this.ruleSet, this.options, this.tag, this.buffer);
                            }
                        }
                        if(!handled){
                            return false;
                        }
                    }
                    // Reached only when every child succeeded, including when there are no
                    // children.
                    return true;
                }
        }

    }
    /**
     * The argument order picks the mode. StringBuilder before tag gives mode 0, and tag before
     * StringBuilder, as in the next constructor, gives mode 1.
     */
    public NodeContentExtractor(lu3 block, lu3 mBlock, ju3 mBlockRules, hu3 context, StringBuilder out, String tag, lu3 code){
        this.mode = (byte)(0 & 0xFF);
        this.blockExtractor = block;
        this.nodeExtractor = mBlock;
        this.ruleSet = mBlockRules;
        this.context = context;
        this.buffer = out;
        this.tag = tag;
        this.options = code;
    }
    public NodeContentExtractor(lu3 block, lu3 mBlock, ju3 mBlockRules, hu3 context, String tag, StringBuilder out, lu3 code){
        this.mode = (byte)(1 & 0xFF);
        this.blockExtractor = block;
        this.nodeExtractor = mBlock;
        this.ruleSet = mBlockRules;
        this.context = context;
        this.tag = tag;
        this.buffer = out;
        this.options = code;
    }
}
