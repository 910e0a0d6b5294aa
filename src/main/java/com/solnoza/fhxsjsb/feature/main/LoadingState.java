/*
 * State value in which any two LoadingState objects compare equal, whatever ordinal they were
 * built with. It has a fixed hash code to stay consistent with that, and "Loading" as its text.
 * Any instance therefore behaves the same as LOADING in equality checks and hashed collections.
 */
package com.solnoza.fhxsjsb.feature.main;

public final class LoadingState extends com.bumptech.glide.c_2 {
    public static final LoadingState LOADING = new LoadingState(8);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1509406477;
    }

    @Override
    public final String toString() {
        return "Loading";
    }

    public LoadingState(int ordinal) {
        super(ordinal);
    }
}
