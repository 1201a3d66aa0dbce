/*
 * Holds one message with an int, a long and a string field, plus a presence bitmask g that records
 * which of them were set; every operation goes through the single dispatch method j, keyed by an
 * i_2.i_3 value. Stream parsing reads tags until tag 0 or until y declines a tag, sets the
 * matching presence bit and stores the value, while the visit branch combines this instance with
 * another field by field. One shared default instance k backs the builder, the default-instance
 * case and the parser, which is created lazily once.
 */
package com.google.firebase.remoteconfig.r;

import e.f.c.i_2;
import e.f.c.k_2;
import e.f.c.o;
import e.f.c.q;

import java.io.IOException;

public final class g_2 extends i_2<g_2, g_2.a> implements o {
   /**
    * Shared default instance, returned for both IS_INITIALIZED and GET_DEFAULT_INSTANCE and passed
    * to every builder and to the parser.
    */
   private static final g_2 k = new g_2();
   /**
    * Presence bits: 1 for h, 2 for i, 4 for j; E, C and D test them, so a field that holds zero or
    * an empty value can still be told apart from one never set.
    */
   private int g;
   private int h;
   private long i;
   private String j;
   /**
    * Parser created on the first GET_PARSER request; volatile so the double-checked lock below
    * hands other threads a fully built object.
    */
   private static volatile q<g_2> l;

   static {
      k.r();
   }

   private g_2() {
      this.j = "";
   }

   public static q<g_2> F() {
      return k.e();
   }

   public boolean C() {
      return (this.g & 2) == 2;
   }

   public boolean D() {
      return (this.g & 4) == 4;
   }

   public boolean E() {
      return (this.g & 1) == 1;
   }

   @Override
   protected final Object j(i_2.i_3 method, Object arg0, Object arg1) {
      switch(method) {
         case NEW_MUTABLE_INSTANCE:
            return new g_2();
         case IS_INITIALIZED:
            return k;
         case MAKE_IMMUTABLE:
            return null;
         case NEW_BUILDER:
            return new g_2.a();
         case VISIT:
            i_2.j_2 visitor = (i_2.j_2)arg0;
            g_2 other = (g_2)arg1;
            // Each field is passed to the visitor with its presence flag on both sides, and the
            // visitor's return value becomes the new field value.
            this.h = visitor.i(this.E(), this.h, other.E(), other.h);
            this.i = visitor.h(this.C(), this.i, other.C(), other.i);
            this.j = visitor.b(this.D(), this.j, other.D(), other.j);
            // Presence bits are OR-merged only for this one visitor, so a field set on either side
            // stays marked as set afterwards.
            if (visitor == i_2.h_2.a) {
               this.g |= other.g;
            }

            return this;
         case MERGE_FROM_STREAM:
            e.f.c.e_2 input = (e.f.c.e_2)arg0;
            e.f.c.g_2 extensionRegistry = (e.f.c.g_2)arg1;
            boolean done = false;

            // Field tags: 8 = int32, 17 = fixed64, 26 = string.
            while(!done) {
               try {
                  int tag = input.z();
                  if (tag != 0) {
                     if (tag == 8) {
                        // Tag 8 is field 1 with wire type 0 in protocol-buffer numbering: 1 << 3 |
                        // 0 = 8.
                        this.g |= 1;
                        this.h = input.n();
                        continue;
                     }

                     // Tag 17 is field 2 with wire type 1: 2 << 3 | 1 = 17.
                     if (tag == 17) {
                        this.g |= 2;
                        this.i = input.m();
                        continue;
                     }

                     // Tag 26 is field 3 with wire type 2: 3 << 3 | 2 = 26.
                     if (tag == 26) {
                        // The string is read before bit 4 is set, so if the read throws, j keeps
                        // its old value and the bit stays clear.
                        String s = input.x();
                        this.g |= 4;
                        this.j = s;
                        continue;
                     }

                     // Any other tag goes to y; when y returns false the loop ends, just as it
                     // does for tag 0.
                     if (this.y(tag, input)) {
                        continue;
                     }
                  }

                  done = true;
               } catch (k_2 invalidException) {
                  // Both failure paths pass this partly filled message to h of a k_2 and rethrow
                  // it inside a RuntimeException, because j declares no checked exceptions.
                  invalidException.h(this);
                  throw new RuntimeException(invalidException);
               } catch (IOException ioException) {
                  k_2 wrapped = new k_2(ioException.getMessage());
                  wrapped.h(this);
                  throw new RuntimeException(wrapped);
               }
            }
         // After a completed stream parse, control falls through to this case and returns k rather
         // than this.
         case GET_DEFAULT_INSTANCE:
            return k;
         case GET_PARSER:
            // The first check skips the lock once l is set; the second, made under the class lock,
            // stops two threads from each building a parser.
            if (l == null) {
               synchronized(g_2.class) {
                  if (l == null) {
                     l = new i_2.c_2<>(k);
                  }
               }
            }

            return l;
         default:
            throw new UnsupportedOperationException();
      }
   }

   /**
    * Builder whose private constructor hands the shared default instance k to its superclass; it
    * is created through the NEW_BUILDER case of j.
    */
   public static final class a extends i_2.b_2<g_2, g_2.a> implements o {
      private a() {
         super(g_2.k);
      }
   }
}
