/*
 * Immutable UI state for the Mine-screen feed ad: a loading flag, a visibility flag and a long
 * showToken. equals and hashCode compare all three, so a new token alone makes a state unequal to
 * the previous one.
 */
package com.zq.zqbao.feature.caipumine;

public final class MineFeedAdUiState {

    // Bit 4 of the mask marks showToken as left at its default.
    public MineFeedAdUiState(long showToken, int mask) {
        // Both flags start false. For example, (123L, 4) gives showToken 0, while (123L, 0) keeps
        // 123.
        this(false, false, (mask & 4) != 0 ? 0L : showToken);
    }

    public final long showToken;

    public final boolean isLoading;

    public final boolean visible;

    public MineFeedAdUiState(boolean isLoading, boolean visible, long showToken) {
        this.isLoading = isLoading;
        this.visible = visible;
        this.showToken = showToken;
    }

    @Override
    public final int hashCode() {
        // Combines isLoading, then visible, then showToken, the same fields that equals checks.
        return Long.hashCode(this.showToken) + (Boolean.hashCode(this.isLoading) * 31 + Boolean.hashCode(this.visible)) * 31;
    }

    @Override
    public final String toString() {
        boolean loading = this.isLoading;
        boolean shown = this.visible;
        long token = this.showToken;
        StringBuilder sb = new StringBuilder("MineFeedAdUiState(isLoading=");
        sb.append(loading);
        sb.append(", visible=");
        sb.append(shown);
        sb.append(", showToken=");
        return sb.append(token).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MineFeedAdUiState) {
            MineFeedAdUiState mineFeedAdUiState = (MineFeedAdUiState) obj;
            return this.isLoading == mineFeedAdUiState.isLoading && this.visible == mineFeedAdUiState.visible && this.showToken == mineFeedAdUiState.showToken;
        }
        return false;
    }
}
