/* Stand-in for Huawei HiAI Engine vision SDK (visionkit), not the real library: only the members this app calls. */
package com.huawei.hiai.vision.visionkit.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** What the vision service is asked to detect: detect types plus JSON parameters. */
public class Feature implements Parcelable {
    private final List<Integer> detectTypes = new ArrayList<>();
    private String parameters;

    public Feature() {
    }

    protected Feature(Parcel in) {
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            detectTypes.add(in.readInt());
        }
        parameters = in.readString();
    }

    public void addDetectType(int type) {
        detectTypes.add(type);
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public String getParameters() {
        return parameters;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(detectTypes.size());
        for (Integer type : detectTypes) {
            dest.writeInt(type);
        }
        dest.writeString(parameters);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Feature> CREATOR = new Creator<Feature>() {
        @Override
        public Feature createFromParcel(Parcel in) {
            return new Feature(in);
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };
}
