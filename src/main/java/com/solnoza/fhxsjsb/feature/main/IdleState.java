/*
 * State value whose equals treats every IdleState as equal, whatever int was passed to the
 * constructor. hashCode returns a fixed constant to match, and toString returns "Idle". Any
 * instance can therefore replace IDLE in comparisons and as a hash key.
 */
package com.solnoza.fhxsjsb.feature.main;

public final class IdleState extends com.bumptech.glide.c_2 {
    public static final IdleState IDLE = new IdleState(8);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdleState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 932629373;
    }

    @Override
    public final String toString() {
        return "Idle";
    }

    public IdleState(int ordinal) {
        super(ordinal);
    }
}
