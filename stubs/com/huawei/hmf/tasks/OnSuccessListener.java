// Stand-in for the Huawei task API's OnSuccessListener: gets a task's result.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
