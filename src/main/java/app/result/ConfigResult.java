package app.result;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

/**
 * The result of an updating operation: a status, an optional message and a timestamp.
 */
@AutoValue
public abstract class ConfigResult {
    /**
     * Returns the status corresponding to the result of the updating operation.
     */
    @Nullable
    public abstract Status getStatus();

    /**
     * Returns an error message, or {@code null} if there is none.
     */
    @Nullable
    public abstract String getMessage();

    /**
     * Returns the timestamp of the result.
     *
     * <p>{@code 0} will be returned when no timestamp was set.
     */
    @NonNull
    public abstract long getTimestamp();


    /**
     * Starts every builder with a timestamp of 0, so a result built without calling setTimestamp
     * reports 0. Without this, AutoValue's build() would fail with an IllegalStateException for
     * the unset primitive property.
     */
    @NonNull
    public static Builder newBuilder() {
        return new AutoValue_ConfigResult.Builder().setTimestamp(0L);
    }

    /**
     * Status representation that corresponds to the result of an update.
     */
    public enum Status {
        OK,

        BAD_CONFIG,

        AUTH_ERROR
    }

    /**
     * Builder for {@link ConfigResult}.
     */
    @AutoValue.Builder
    public abstract static class Builder {
        /**
         * Sets the status of this result.
         */
        @NonNull
        public abstract Builder setStatus(@Nullable Status status);

        /**
         * Sets the error message of this result.
         */
        @NonNull
        public abstract Builder setMessage(@Nullable String message);

        /**
         * Sets the timestamp of this result.
         */
        @NonNull
        public abstract Builder setTimestamp(long timestamp);

        /**
         * Returns a newly created {@link ConfigResult}.
         */
        @NonNull
        public abstract ConfigResult build();
    }
}
