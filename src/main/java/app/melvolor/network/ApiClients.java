package app.melvolor.network;

import kotlin.Lazy;
import kotlin.LazyKt;

import providers.ServiceProvider;
import evvinia.StaticViewStateUpdater;

public abstract class ApiClients {
    public static final cd.n_2 json = h8.b_2.a(new StaticViewStateUpdater(28));
    /**
     * Built on first use and then shared by the three services below. Kinds must match
     * ServiceProvider cases.
     */
    public static final Lazy httpClient = LazyKt.lazy(new ServiceProvider(8));
    public static final Lazy airQualityService = LazyKt.lazy(new ServiceProvider(9));
    public static final Lazy pollenService = LazyKt.lazy(new ServiceProvider(10));
    public static final Lazy weatherService = LazyKt.lazy(new ServiceProvider(11));
}
