/*
 * Holds one message type with three scalar fields, an int h, a boolean i and a long j, each with
 * its own presence bit in g. Every lifecycle operation goes through the dispatch method j. The
 * public methods shown report which fields were set, not their values. f_2 reads its fourth field
 * with the parser from F(), so this class is nested one level below f_2.
 */
package com.google.firebase.remoteconfig.r;

import e.f.c.i_2;
import e.f.c.k_2;
import e.f.c.o;
import e.f.c.q;

import java.io.IOException;

public final class d_2 extends i_2<d_2, d_2.a> implements o {
    private static volatile q<d_2> l;
    private static final d_2 k = new d_2();
    /**
     * Bit 1 marks h, bit 2 marks i and bit 4 marks j; the checks C(), D() and E() test bits 2, 1
     * and 4 in that order.
     */
    private int g;
    private int h;
    private boolean i;
    private long j;

    private d_2() {
    }

    static {
        k.r();
    }

    /**
     * Takes the parser from the shared default instance k.
     */
    public static q<d_2> F() {
        return k.e();
    }

    /**
     * Tests bit 2, the flag for the boolean i, not bit 1.
     */
    public boolean C() {
        return (this.g & 2) == 2;
    }

    public boolean D() {
        return (this.g & 1) == 1;
    }

    /**
     * Bit 4 belongs to the long j, set by tag 25.
     */
    public boolean E() {
        return (this.g & 4) == 4;
    }

    @Override
    protected final Object j(i_2.i_3 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new d_2();
            case IS_INITIALIZED:
                return k;
            // Only scalar fields exist, so there is nothing to freeze.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new a();
            case VISIT:
                d_2 other = (d_2) arg1;
                // Each scalar passes both presence flags to its own typed visitor call: i() for
                // the int, f() for the boolean, h() for the long.
                this.h = ((i_2.j_2) arg0).i(D(), this.h, other.D(), other.h);
                this.i = ((i_2.j_2) arg0).f(C(), this.i, other.C(), other.i);
                this.j = ((i_2.j_2) arg0).h(E(), this.j, other.E(), other.j);
                // Union example: this.g 1 and other.g 6 give 7, so D(), C() and E() all return
                // true.
                if (arg0 == i_2.h_2.a) {
                    this.g |= other.g;
                }
                return this;
            case MERGE_FROM_STREAM:
                // Reads until tag 0 or an unknown field that cannot be skipped
                boolean done = false;
                while (!done) {
                    try {
                        int tag = ((e.f.c.e_2) arg0).z();
                        if (tag != 0) {
                            // The nested tests check 8, 16 and 25 in turn; 8 and 16 are fields 1
                            // and 2 with wire type 0, and 25 is field 3 with wire type 1.
                            if (tag != 8) {
                                if (tag != 16) {
                                    if (tag == 25) {
                                        // The bit is set before m() reads, so a failed read leaves
                                        // bit 4 set on the instance attached to the exception.
                                        this.g |= 4;
                                        this.j = ((e.f.c.e_2) arg0).m();
                                    } else if (!y(tag, (e.f.c.e_2) arg0)) {
                                        done = true;
                                    }
                                } else {
                                    // A repeated tag 16 overwrites i; the last value read wins,
                                    // and the same holds for h and j.
                                    this.g |= 2;
                                    this.i = ((e.f.c.e_2) arg0).i();
                                }
                            } else {
                                this.g |= 1;
                                this.h = ((e.f.c.e_2) arg0).n();
                            }
                        } else {
                            done = true;
                        }
                    } catch (k_2 e) {
                        // Attaches the partly read instance and rethrows it unchecked.
                        e.h(this);
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        // IOException is converted to k_2 with the same message.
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
                // Double-checked locking keeps l created at most once.
                if (l == null) {
                    synchronized (d_2.class) {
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

    public static final class a extends i_2.b_2<d_2, a> implements o {
        /**
         * Builders start from the default instance k.
         */
        private a() {
            super(d_2.k);
        }
    }
}
