/*
 * Holds one message type with a string h and a value i of type e.f.c.d_2, each tracked by its own
 * bit in g. Construction, merging, stream parsing and parser lookup all go through the dispatch
 * method j. e_2 reads its repeated entries with the parser from G(). The only static state is the
 * default instance j and the lazily built parser k.
 */
package com.google.firebase.remoteconfig.r;

import e.f.c.i_2;
import e.f.c.k_2;
import e.f.c.o;
import e.f.c.q;

import java.io.IOException;

public final class c_2 extends i_2<c_2, c_2.a> implements o {
    private static volatile q<c_2> k;
    private static final c_2 j = new c_2();
    /**
     * Bit 1 marks h as set and bit 2 marks i; reads and OR-merges change only these two bits.
     */
    private int g;
    /**
     * C() returns this initial value whenever E() is false.
     */
    private String h = "";
    private e.f.c.d_2 i = e.f.c.d_2.f;

    private c_2() {
    }

    static {
        j.r();
    }

    /**
     * Takes the parser from the shared default instance j.
     */
    public static q<c_2> G() {
        return j.e();
    }

    public boolean E() {
        return (this.g & 1) == 1;
    }

    public String C() {
        return this.h;
    }

    public boolean F() {
        return (this.g & 2) == 2;
    }

    public e.f.c.d_2 D() {
        return this.i;
    }

    @Override
    protected final Object j(i_2.i_3 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new c_2();
            case IS_INITIALIZED:
                return j;
            // There are no list fields here, so nothing is frozen and null is returned.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new a();
            case VISIT:
                c_2 other = (c_2) arg1;
                // Both fields use presence-aware visitor calls, b() for the string and g() for i,
                // each given the flags of both sides.
                this.h = ((i_2.j_2) arg0).b(E(), this.h, other.E(), other.h);
                this.i = ((i_2.j_2) arg0).g(F(), this.i, other.F(), other.i);
                // For this visitor constant only, the bits are unioned: this.g 1 and other.g 2
                // give 3, so E() and F() are then both true.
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
                                // The string is read before bit 1 is set, so if x() throws the bit
                                // stays clear; a later tag 10 replaces h, and the last one read
                                // wins.
                                String s = ((e.f.c.e_2) arg0).x();
                                this.g |= 1;
                                this.h = s;
                            } else if (tag == 18) {
                                this.g |= 2;
                                this.i = ((e.f.c.e_2) arg0).j();
                            } else if (!y(tag, (e.f.c.e_2) arg0)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (k_2 e) {
                        // The partly read instance is attached to the exception before it is
                        // rethrown unchecked.
                        e.h(this);
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        // IOException is recast as k_2 with the same message, so callers see one
                        // failure type.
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
                // Double-checked locking on the volatile k, so only one parser is ever stored.
                if (k == null) {
                    synchronized (c_2.class) {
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

    public static final class a extends i_2.b_2<c_2, a> implements o {
        /**
         * Every builder starts from the default instance j.
         */
        private a() {
            super(c_2.j);
        }
    }
}
