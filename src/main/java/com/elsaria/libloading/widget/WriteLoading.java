package com.elsaria.libloading.widget;

import android.content.Context;

/**
 * Progress dialog shown while an article is written: the same bar and percentage as
 * {@link CommonLoading}, with a builder whose setters keep its own type.
 */
public class WriteLoading extends CommonLoading {

    public WriteLoading(Builder builder) {
        super(builder);
    }

    public static class Builder extends CommonLoading.CommonLoadingBuilder {

        public Builder(Context context) {
            super(context);
        }

        public Builder setCancelable(boolean cancelable) {
            setCancelable3(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            setCanceledOnTouchOutside3(canceledOnTouchOutside);
            return this;
        }

        /** Same as {@link #setCanceledOnTouchOutside(boolean)}. */
        public Builder setCancelOutside(boolean cancelOutside) {
            return setCanceledOnTouchOutside(cancelOutside);
        }

        @Override
        public WriteLoading create() {
            return new WriteLoading(this);
        }

        /** Same as {@link #create()}. */
        public WriteLoading build() {
            return create();
        }
    }
}
