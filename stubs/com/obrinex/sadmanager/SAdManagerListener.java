// Stand-in for the Obrinex SDK's SAdManagerListener: what SadManager tells about its content.
package com.obrinex.sadmanager;

import android.view.View;

import java.util.List;
import java.util.Map;

public interface SAdManagerListener {
    void fullScreenContentWillAppear(String source, String placement);

    void fullScreenContentDidDisappear(String placement);

    void standardBannerCloseButtonClicked();

    void rewardedVideoDidDisappear(boolean rewarded);

    void nativeCloseButtonClicked(String placement);

    void nativeContentDidDisappear(String placement);

    void nativeContentNeedClose(String placement);

    void contentIsReady(List<Map<String, Map<String, Object>>> responses);

    void standardBannerIsReadyToShow(View imageview, Map<String, Object> responseParams);

    void rewardedVideoIsReadyToShow();

    void nativeContentIsReadyToShow(List<String> placements);

    void rewardedVideoWillAppear();

    void nativeContentWillAppear(String placement);

    void contentViewIsFailedToShow(String placement, RuntimeException error);

    void rewardedVideoIsFailedToShow(RuntimeException error);
}
