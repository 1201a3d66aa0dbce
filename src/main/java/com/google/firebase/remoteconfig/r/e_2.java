/*
 * Holds one message type with a string h, tracked by bit 1 of g, and a repeated list i of c_2
 * entries. Lifecycle operations go through the dispatch method j. Each list entry is read with
 * c_2's parser from G(), and b_2 reads its own list with the parser from F(), so e_2 sits between
 * b_2 and c_2 in the nesting. The static state is the default instance j and the lazily made
 * parser k.
 */
package com.google.firebase.remoteconfig.r;

import e.f.c.i_2;
import e.f.c.k_2;
import e.f.c.o;
import e.f.c.q;

import java.io.IOException;
import java.util.List;

public final class e_2 extends i_2<e_2, e_2.a> implements o {
    private static volatile q<e_2> k;
    private static final e_2 j = new e_2();
    /**
     * Only bit 1 is used; the list i carries no bit.
     */
    private int g;
    /**
     * Starts as the value from i_2.k(); before the first add it is replaced through i_2.s(...)
     * whenever P0() is false.
     */
    private e.f.c.j_2.a<c_2> i = i_2.k();
    private String h = "";

    private e_2() {
    }

    static {
        j.r();
    }

    public static q<e_2> F() {
        return j.e();
    }

    /**
     * True only after tag 10 was read, or after a VISIT with the union constant copied bit 1 from
     * another instance.
     */
    public boolean E() {
        return (this.g & 1) == 1;
    }

    public String D() {
        return this.h;
    }

    public List<c_2> C() {
        return this.i;
    }

    @Override
    protected final Object j(i_2.i_3 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new e_2();
            case IS_INITIALIZED:
                return j;
            case MAKE_IMMUTABLE:
                // Only the list goes to K(); the string field needs no such step.
                this.i.K();
                return null;
            case NEW_BUILDER:
                return new a();
            case VISIT:
                e_2 other = (e_2) arg1;
                // The string merge honours presence through E(), while the list goes through e()
                // without flags.
                this.h = ((i_2.j_2) arg0).b(E(), this.h, other.E(), other.h);
                this.i = ((i_2.j_2) arg0).e(this.i, other.i);
                // Union example: this.g 0 and other.g 1 give 1, so E() becomes true.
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
                            if (tag == 10) {
                                // Read before bit 1 is set, so a failing x() leaves E() false; a
                                // later tag 10 replaces h.
                                String s = ((e.f.c.e_2) arg0).x();
                                this.g = 1 | this.g;
                                this.h = s;
                            } else if (tag == 18) {
                                if (!this.i.P0()) {
                                    this.i = i_2.s(this.i);
                                }
                                // Each tag 18 appends one c_2, read with the same arg1 passed into
                                // j, so entries keep stream order.
                                this.i.add(((e.f.c.e_2) arg0).p(c_2.G(), (e.f.c.g_2) arg1));
                            } else if (!y(tag, (e.f.c.e_2) arg0)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (k_2 e) {
                        // Attaches the partly read instance and rethrows it unchecked.
                        e.h(this);
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        // IOException becomes k_2 with the same message.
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
                // Double-checked locking on the volatile k.
                if (k == null) {
                    synchronized (e_2.class) {
                        if (k == null) {
                            k = new i_2.c_2(j);
                        }
                    }
                }
                return k;
            default:
                throw new UnsupportedOperationException();
        }
        return j;
    }

    public static final class a extends i_2.b_2<e_2, a> implements o {
        /**
         * Builders start from the default instance j.
         */
        private a() {
            super(e_2.j);
        }
    }
}
