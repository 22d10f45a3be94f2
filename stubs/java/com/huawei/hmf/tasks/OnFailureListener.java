/* Stand-in for Huawei HMS Core SDK (HMF tasks), not the real library: only the members this app calls. */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
