// Stand-in for the Obrinex SDK's PolicyListener: what GDPRManager tells about the consent.
package com.obrinex.gdpr;

public interface PolicyListener {
    void onPolicyShown();

    void onPolicyReady();

    void onPolicyAccepted(String policy);

    void onPolicyRevoked(String policy);

    void onPolicyError(String error);
}
