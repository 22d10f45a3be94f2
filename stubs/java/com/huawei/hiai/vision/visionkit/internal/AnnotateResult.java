/* Stand-in for Huawei HiAI Engine vision SDK (visionkit), not the real library: only the members this app calls. */
package com.huawei.hiai.vision.visionkit.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** The vision service's answer: a JSON string. */
public class AnnotateResult implements Parcelable {
    private String result;

    public AnnotateResult(String result) {
        this.result = result;
    }

    protected AnnotateResult(Parcel in) {
        result = in.readString();
    }

    public String getResult() {
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AnnotateResult> CREATOR = new Creator<AnnotateResult>() {
        @Override
        public AnnotateResult createFromParcel(Parcel in) {
            return new AnnotateResult(in);
        }

        @Override
        public AnnotateResult[] newArray(int size) {
            return new AnnotateResult[size];
        }
    };
}
