/*
 * Holds one message type made of a repeated list of e_2 entries, a long i with its own presence
 * bit, and a repeated list of e.f.c.d_2 values. Every lifecycle operation goes through the single
 * dispatch method j, chosen by the enum constant passed in. Stream parsing reads each list entry
 * with e_2's parser, so this class sits one level above e_2 and c_2. One shared default instance k
 * is the base for builders and the usual return value, and the parser l is built once, on first
 * request.
 */
package com.google.firebase.remoteconfig.r;

import e.f.c.i_2;
import e.f.c.k_2;
import e.f.c.o;
import e.f.c.q;

import java.io.IOException;
import java.util.List;

public final class b_2 extends i_2<b_2, b_2.a> implements o {
    /**
     * Created lazily under the class lock in GET_PARSER; being volatile, a thread that sees it
     * non-null also sees the finished object.
     */
    private static volatile q<b_2> l;
    private static final b_2 k = new b_2();
    /**
     * Presence bits: only bit 1 is used, for field i; it is set when i is read from a stream or
     * OR-ed in from another instance during VISIT.
     */
    private int g;
    private e.f.c.j_2.a<e.f.c.d_2> j = i_2.k();
    private e.f.c.j_2.a<e_2> h = i_2.k();
    private long i;

    private b_2() {
    }

    static {
        // Runs after k is assigned, because static initializers run in textual order; placed above
        // the declaration of k, it would see null.
        k.r();
    }

    /**
     * Takes the parser from the shared default instance k, not from any parsed message.
     */
    public static q<b_2> H() {
        return k.e();
    }

    public static b_2 C() {
        return k;
    }

    public List<e_2> E() {
        return this.h;
    }

    /**
     * Bit 1 of g marks i as present; F() returns the stored value, 0 when unset, either way.
     */
    public boolean G() {
        return (this.g & 1) == 1;
    }

    public long F() {
        return this.i;
    }

    public List<e.f.c.d_2> D() {
        return this.j;
    }

    /**
     * Yields a new instance, a builder, the parser or k depending on method; MAKE_IMMUTABLE
     * returns null and any unlisted operation throws UnsupportedOperationException.
     */
    @Override
    protected final Object j(i_2.i_3 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new b_2();
            case IS_INITIALIZED:
                return k;
            case MAKE_IMMUTABLE:
                this.h.K();
                this.j.K();
                return null;
            case NEW_BUILDER:
                return new a();
            case VISIT:
                b_2 other = (b_2) arg1;
                // The lists carry no presence bit, so they are combined with e() without flags,
                // while the long i passes both sides' presence through G().
                this.h = ((i_2.j_2) arg0).e(this.h, other.h);
                this.i = ((i_2.j_2) arg0).h(G(), this.i, other.G(), other.i);
                this.j = ((i_2.j_2) arg0).e(this.j, other.j);
                // Only for this one visitor constant are the other side's presence bits OR-ed in;
                // with this.g 0 and other.g 1 the result is 1, so G() then reports i as present.
                if (arg0 == i_2.h_2.a) {
                    this.g |= other.g;
                }
                return this;
            case MERGE_FROM_STREAM:
                // Reads until tag 0 or an unknown field that cannot be skipped
                boolean done = false;
                while (!done) {
                    try {
                        // A tag packs (field << 3) | wire type, so 10 and 26 are fields 1 and 3
                        // with type 2, and 17 is field 2 with type 1.
                        int tag = ((e.f.c.e_2) arg0).z();
                        if (tag != 0) {
                            if (tag == 10) {
                                if (!this.h.P0()) {
                                    this.h = i_2.s(this.h);
                                }
                                // Each tag-10 occurrence appends one e_2 read with e_2's parser
                                // and the same arg1, so repeated occurrences keep stream order.
                                this.h.add((e_2) ((e.f.c.e_2) arg0).p(e_2.F(), (e.f.c.g_2) arg1));
                            } else if (tag == 17) {
                                // The bit is set before the read, so if m() throws, the instance
                                // attached to the exception already reports i as present.
                                this.g |= 1;
                                this.i = ((e.f.c.e_2) arg0).m();
                            } else if (tag == 26) {
                                if (!this.j.P0()) {
                                    this.j = i_2.s(this.j);
                                }
                                this.j.add(((e.f.c.e_2) arg0).j());
                            } else if (!y(tag, (e.f.c.e_2) arg0)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (k_2 e) {
                        // Attaches the partly filled instance to the exception, then wraps it
                        // unchecked so j need not declare it.
                        e.h(this);
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        // An IOException becomes a k_2 with the same message, so both failure
                        // kinds reach the caller in one form.
                        k_2 e3 = new k_2(e2.getMessage());
                        e3.h(this);
                        throw new RuntimeException(e3);
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            // Falls through to the final return, so this case and MERGE_FROM_STREAM both yield k
            // rather than this.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the first read skips the lock once l exists, and the
                // second stops two racing threads from each creating a parser.
                if (l == null) {
                    synchronized (b_2.class) {
                        if (l == null) {
                            l = new i_2.c_2(k);
                        }
                    }
                }
                return l;
            default:
                throw new UnsupportedOperationException();
        }
        return k;
    }

    public static final class a extends i_2.b_2<b_2, a> implements o {
        /**
         * The private constructor bases every builder on k, so NEW_BUILDER is the only way to get
         * one.
         */
        private a() {
            super(b_2.k);
        }
    }
}
