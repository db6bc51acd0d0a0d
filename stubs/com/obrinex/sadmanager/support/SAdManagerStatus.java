// Stand-in for the Obrinex SDK's SAdManagerStatus: whether ads and offers are on.
package com.obrinex.sadmanager.support;

public enum SAdManagerStatus {
    Nothing,
    AllElemets
}
