// Stand-in for the Huawei task API's OnFailureListener: gets a task's exception.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
