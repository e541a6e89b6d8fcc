/*
 * Immutable state of the question review screen: selection mode, checked ids, the check-all flag,
 * loading and inQuestionReview. Every change builds a new instance through copy$default, so a
 * LiveData holding it receives a new object each time.
 */
package app.viewmodel;

import com.google.android.gms.internal.ads.ij1;

import java.util.Set;

import kotlin.collections.EmptySet;

public final class QuestionReviewUiState {
    public final boolean itemSelectionMode;
    public final Set checkedIds;
    public final boolean checkedAll;
    public final boolean loading;
    public final boolean inQuestionReview;

    public QuestionReviewUiState() {
        // In the default state every flag is false and checkedIds is Kotlin's shared empty set,
        // which cannot be changed, so callers copy it before adding ids.
        this(false, EmptySet.INSTANCE, false, false, false);
    }

    // Each set bit in the mask keeps the current value of the matching field.
    public static QuestionReviewUiState copy$default(QuestionReviewUiState state, boolean itemSelectionMode, Set checkedIds, boolean checkedAll, boolean loading, boolean inQuestionReview, int mask) {
        // Example: mask 29 is 1+4+8+16, so every field except checkedIds is kept; when bit 2 is
        // clear the passed set must not be null, because hashCode calls its hashCode.
        boolean newItemSelectionMode = (mask & 1) != 0 ? state.itemSelectionMode : itemSelectionMode;
        Set newCheckedIds = (mask & 2) != 0 ? state.checkedIds : checkedIds;
        boolean newCheckedAll = (mask & 4) != 0 ? state.checkedAll : checkedAll;
        boolean newLoading = (mask & 8) != 0 ? state.loading : loading;
        boolean newInQuestionReview = (mask & 16) != 0 ? state.inQuestionReview : inQuestionReview;
        return new QuestionReviewUiState(newItemSelectionMode, newCheckedIds, newCheckedAll, newLoading, newInQuestionReview);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof QuestionReviewUiState)) {
            return false;
        } else {
            QuestionReviewUiState state = (QuestionReviewUiState) other;
            if (this.itemSelectionMode != state.itemSelectionMode) {
                return false;
            } else if (!ij1.c(this.checkedIds, state.checkedIds)) {
                return false;
            } else if (this.checkedAll != state.checkedAll) {
                return false;
            } else if (this.loading != state.loading) {
                return false;
            } else {
                return this.inQuestionReview == state.inQuestionReview;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The fields are mixed in declaration order with factor 31, and each flag adds
        // Boolean.hashCode's 1231 for true or 1237 for false.
        int result = (this.itemSelectionMode ? 1231 : 1237) * 31;
        return (((this.checkedIds.hashCode() + result) * 31 + (this.checkedAll ? 1231 : 1237)) * 31
                + (this.loading ? 1231 : 1237)) * 31 + (this.inQuestionReview ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // The printed labels differ from the field names: loading prints as isLoading and
        // inQuestionReview as isInQuestionReviewFragment.
        return "QuestionReviewFragmentUiState(isInItemSelectionMode=" + this.itemSelectionMode + ", checkedIds="
                + this.checkedIds + ", checkedAll=" + this.checkedAll + ", isLoading=" + this.loading
                + ", isInQuestionReviewFragment=" + this.inQuestionReview + ")";
    }

    public QuestionReviewUiState(boolean itemSelectionMode, Set checkedIds, boolean checkedAll, boolean loading, boolean inQuestionReview) {
        this.itemSelectionMode = itemSelectionMode;
        this.checkedIds = checkedIds;
        this.checkedAll = checkedAll;
        this.loading = loading;
        this.inQuestionReview = inQuestionReview;
    }
}
