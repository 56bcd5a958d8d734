package rxutil;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * The subscriptions a presenter or screen holds; unsubscribing the group ends them all.
 */
public class SubscriptionGroup implements Subscription {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void add(Subscription s) {
        subscriptions.add(s);
    }

    @Override
    public void unsubscribe() {
        subscriptions.unsubscribe();
    }

    @Override
    public boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }
}
