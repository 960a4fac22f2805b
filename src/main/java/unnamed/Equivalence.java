/*
 * Pluggable equality strategy: equivalent and hash handle identical references and nulls
 * themselves and pass only non-null arguments to the subclass hooks. Two singletons are provided,
 * one deferring to equals and hashCode, the other to reference identity.
 */
package unnamed;

import java.io.Serializable;

public abstract class Equivalence<T> {
    public static Equivalence<Object> defaultEquivalence() {
        return Equivalence.DefaultEquivalence.INSTANCE;
    }

    public final boolean equivalent(T a, T b) {
        if (a == b) {
            return true;
        } else {
            // Only a non-identical pair where both are non-null reaches doEquivalent; one null and
            // one non-null is never equivalent.
            return a != null && b != null ? this.doEquivalent(a, b) : false;
        }
    }

    public abstract boolean doEquivalent(T a, T b);

    public final int hash(T t) {
        return t == null ? 0 : this.doHash(t);
    }

    public abstract int doHash(T t);

    public static Equivalence<Object> identityEquivalence() {
        return Equivalence.IdentityEquivalence.INSTANCE;
    }

    public static final class IdentityEquivalence extends Equivalence<Object> implements Serializable {
        public static final Equivalence.IdentityEquivalence INSTANCE = new Equivalence.IdentityEquivalence();
        public static final long serialVersionUID = 1L;

        @Override
        public boolean doEquivalent(Object a, Object b) {
            // Reached only when a != b, so returning false makes identity equivalence exactly
            // reference equality.
            return false;
        }

        @Override
        public int doHash(Object o) {
            return System.identityHashCode(o);
        }

        /**
         * Deserialization swaps any copy for the singleton, so only one instance stays in use.
         */
        private Object readResolve() {
            return INSTANCE;
        }
    }

    public static final class DefaultEquivalence extends Equivalence<Object> implements Serializable {
        public static final Equivalence.DefaultEquivalence INSTANCE = new Equivalence.DefaultEquivalence();
        public static final long serialVersionUID = 1L;

        @Override
        public boolean doEquivalent(Object a, Object b) {
            return a.equals(b);
        }

        @Override
        public int doHash(Object o) {
            return o.hashCode();
        }

        private Object readResolve() {
            return INSTANCE;
        }
    }
}
