package com.cymelix.kika;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import java.util.Arrays;
import java.util.Comparator;

/**
 * The app's Application as Android starts it on this host: the server stand-in is up before the app builds its
 * component, and before its {@code onCreate} the content providers of the manifest are made in their init order
 * (a Robolectric test does not make them).
 */
public class HostApplication extends KiKaApplication {
    @Override
    public void onCreate() {
        AppHost.server();
        try {
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            // providers is null when the manifest declares none.
            if (providers != null) {
                // Sorted by initOrder from high to low, the order in which Android creates
                // providers.
                Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
                // attachInfo also runs the provider's onCreate, so each provider is ready before
                // the next one is made.
                for (ProviderInfo p : providers) {
                    ((ContentProvider) Class.forName(p.name).getDeclaredConstructor().newInstance()).attachInfo(this, p);
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Runs last, so the app's own start-up finds the server and the providers already in
        // place.
        super.onCreate();
    }
}
