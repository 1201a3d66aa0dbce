/*
 * Reads and holds the outermost message of this group: three b_2 sub-messages h, i and j, one d_2
 * sub-message k, and a repeated list l of g_2. The static F(InputStream) turns a stream into an
 * f_2. Reading descends f_2, b_2, e_2, c_2, with each level using the next level's parser. Bits 1,
 * 2, 4 and 8 in g record which of h, i, j and k were read, and a builder combines a repeated
 * sub-message with the earlier one. The default instance m and the lazily made parser n are shared
 * statically.
 */
package com.google.firebase.remoteconfig.r;

import e.f.c.i_2;
import e.f.c.k_2;
import e.f.c.o;
import e.f.c.q;

import java.io.IOException;
import java.io.InputStream;

public final class f_2 extends i_2<f_2, f_2.a> implements o {
    private static volatile q<f_2> n;
    /**
     * Shared default instance, used as the base for F(InputStream), for builders and as the return
     * value of j.
     */
    private static final f_2 m = new f_2();
    /**
     * Field 1, tag 10, presence bit 1; E() returns b_2's default instance while it is null.
     */
    private b_2 h;
    /**
     * Bits 1, 2, 4 and 8 flag h, i, j and k; the list l has no bit.
     */
    private int g;
    /**
     * Field 2, tag 18, bit 2; read through C().
     */
    private b_2 i;
    /**
     * Field 4, tag 34, bit 8.
     */
    private d_2 k;
    /**
     * Field 3, tag 26, bit 4; read through D().
     */
    private b_2 j;
    /**
     * Field 5, tag 42; entries are appended, never combined, and carry no presence bit.
     */
    private e.f.c.j_2.a<g_2> l = i_2.k();

    private f_2() {
    }

    static {
        m.r();
    }

    public b_2 C() {
        // Never returns null: an unset i yields b_2.C(), the shared default instance, so callers
        // need no null check.
        return this.i == null ? b_2.C() : this.i;
    }

    public b_2 D() {
        return this.j == null ? b_2.C() : this.j;
    }

    public b_2 E() {
        return this.h == null ? b_2.C() : this.h;
    }

    public static f_2 F(InputStream in) {
        // Hands the default instance m and the stream to i_2.u and returns its result as an f_2.
        return i_2.u(m, in);
    }

    @Override
    protected final Object j(i_2.i_3 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new f_2();
            case IS_INITIALIZED:
                return m;
            case MAKE_IMMUTABLE:
                // Only the list l goes to K(); the sub-message fields are left as they are.
                this.l.K();
                return null;
            case NEW_BUILDER:
                return new a();
            case VISIT:
                f_2 other = (f_2) arg1;
                // Sub-messages are combined with c(), which takes no presence flags, unlike the
                // scalar fields one level down.
                this.h = ((i_2.j_2) arg0).c(this.h, other.h);
                this.i = ((i_2.j_2) arg0).c(this.i, other.i);
                this.j = ((i_2.j_2) arg0).c(this.j, other.j);
                this.k = ((i_2.j_2) arg0).c(this.k, other.k);
                this.l = ((i_2.j_2) arg0).e(this.l, other.l);
                // Union example: this.g 1 and other.g 12 give 13, marking h, j and k as present.
                if (arg0 == i_2.h_2.a) {
                    this.g |= other.g;
                }
                return this;
            case MERGE_FROM_STREAM:
                // Reads until tag 0 or an unknown field that cannot be skipped; repeated
                // message fields are merged into the value read before
                boolean done = false;
                while (!done) {
                    try {
                        int tag = ((e.f.c.e_2) arg0).z();
                        if (tag != 0) {
                            if (tag == 10) {
                                b_2.a subBuilder = null;
                                // The builder has to be taken from the old h before the next line
                                // overwrites h; otherwise the earlier value would be lost. On the
                                // first occurrence bit 1 is still clear, so no builder is made and
                                // the value read is kept as it is.
                                if ((this.g & 1) == 1) {
                                    subBuilder = (b_2.a) this.h.d();
                                }
                                this.h = ((e.f.c.e_2) arg0).p(b_2.H(), (e.f.c.g_2) arg1);
                                if (subBuilder != null) {
                                    subBuilder.r(this.h);
                                    this.h = (b_2) subBuilder.l();
                                }
                                // Set only after the read and any combining succeed, so a failed
                                // first read leaves bit 1 clear.
                                this.g |= 1;
                            } else if (tag == 18) {
                                b_2.a subBuilder2 = null;
                                // Same sequence as tag 10, applied to i with bit 2.
                                if ((this.g & 2) == 2) {
                                    subBuilder2 = (b_2.a) this.i.d();
                                }
                                this.i = ((e.f.c.e_2) arg0).p(b_2.H(), (e.f.c.g_2) arg1);
                                if (subBuilder2 != null) {
                                    subBuilder2.r(this.i);
                                    this.i = (b_2) subBuilder2.l();
                                }
                                this.g |= 2;
                            } else if (tag == 26) {
                                b_2.a subBuilder3 = null;
                                // Same sequence again, applied to j with bit 4.
                                if ((this.g & 4) == 4) {
                                    subBuilder3 = (b_2.a) this.j.d();
                                }
                                this.j = ((e.f.c.e_2) arg0).p(b_2.H(), (e.f.c.g_2) arg1);
                                if (subBuilder3 != null) {
                                    subBuilder3.r(this.j);
                                    this.j = (b_2) subBuilder3.l();
                                }
                                this.g |= 4;
                            } else if (tag == 34) {
                                // Tag 34 is field 4 with wire type 2; it uses d_2's builder, d_2's
                                // parser and bit 8.
                                d_2.a subBuilder4 = null;
                                if ((this.g & 8) == 8) {
                                    subBuilder4 = (d_2.a) this.k.d();
                                }
                                this.k = ((e.f.c.e_2) arg0).p(d_2.F(), (e.f.c.g_2) arg1);
                                if (subBuilder4 != null) {
                                    subBuilder4.r(this.k);
                                    this.k = (d_2) subBuilder4.l();
                                }
                                this.g |= 8;
                            } else if (tag == 42) {
                                // Tag 42 appends g_2 entries in stream order, read with g_2's
                                // parser; before the first add the list is swapped through i_2.s
                                // when P0() is false.
                                if (!this.l.P0()) {
                                    this.l = i_2.s(this.l);
                                }
                                this.l.add(((e.f.c.e_2) arg0).p(g_2.F(), (e.f.c.g_2) arg1));
                            } else if (!y(tag, (e.f.c.e_2) arg0)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (k_2 e) {
                        // Attaches the partly read instance to the exception and rethrows it
                        // unchecked.
                        e.h(this);
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        // IOException is recast as k_2 with the same message.
                        k_2 e3 = new k_2(e2.getMessage());
                        e3.h(this);
                        throw new RuntimeException(e3);
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking on the volatile n, so at most one parser is stored.
                if (n == null) {
                    synchronized (f_2.class) {
                        if (n == null) {
                            n = new i_2.c_2(m);
                        }
                    }
                }
                return n;
            default:
                throw new UnsupportedOperationException();
        }
        return m;
    }

    public static final class a extends i_2.b_2<f_2, a> implements o {
        /**
         * Builders start from the default instance m.
         */
        private a() {
            super(f_2.m);
        }
    }
}
