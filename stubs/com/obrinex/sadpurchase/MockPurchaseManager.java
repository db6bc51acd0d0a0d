// Stand-in for the Obrinex SDK's MockPurchaseManager: keeps the subscriptions the offer screen
// lists and passes purchase news to its observers.
package com.obrinex.sadpurchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MockPurchaseManager {
    private static final MockPurchaseManager instance = new MockPurchaseManager();

    private final List<MockPurchaseManagerObserver> observers = new CopyOnWriteArrayList<>();
    private List<Map<String, String>> subscriptions = Collections.emptyList();

    private MockPurchaseManager() {
    }

    public static MockPurchaseManager getInstance() {
        return instance;
    }

    public void addObserver(MockPurchaseManagerObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public List<MockPurchaseManagerObserver> getObservers() {
        return Collections.unmodifiableList(observers);
    }

    public void setSubscriptions(List<Map<String, String>> list) {
        List<Map<String, String>> copy = new ArrayList<>();
        if (list != null) {
            for (Map<String, String> subscription : list) {
                copy.add(new HashMap<>(subscription));
            }
        }
        subscriptions = Collections.unmodifiableList(copy);
        for (MockPurchaseManagerObserver observer : observers) {
            observer.didUpdateSubscriptions();
        }
    }

    public List<Map<String, String>> getSubscriptions() {
        return subscriptions;
    }

    public void handleSubscriptionPurchaseCompletion(Map<String, Object> data) {
        for (MockPurchaseManagerObserver observer : observers) {
            observer.subscriptionPurchaseDidComplete(data);
        }
    }
}
