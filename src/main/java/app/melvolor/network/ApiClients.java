package app.melvolor.network;

import com.calvevia.melvolor.network.AirQualityApiService;
import com.calvevia.melvolor.network.PollenApiService;
import com.calvevia.melvolor.network.WeatherApiService;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

public abstract class ApiClients {
    // Lenient reading: unknown keys ignored, bad values coerced to defaults; defaults are written.
    public static final Json json = JsonKt.Json(Json.Default, builder -> {
        builder.setIgnoreUnknownKeys(true);
        builder.setCoerceInputValues(true);
        builder.setLenient(true);
        builder.setEncodeDefaults(true);
        return Unit.INSTANCE;
    });
    /**
     * Built on first use and then shared by the services below: 30-second connect, read and write
     * timeouts.
     */
    public static final Lazy httpClient = LazyKt.lazy(() -> new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS).build());
    // Retrofit requires the base URL to end in "/". Every service shares httpClient and the json
    // converter.
    public static final Lazy airQualityService = LazyKt.lazy(() -> service("https://airquality.googleapis.com/v1/", AirQualityApiService.class));
    public static final Lazy pollenService = LazyKt.lazy(() -> service("https://pollen.googleapis.com/v1/", PollenApiService.class));
    public static final Lazy weatherService = LazyKt.lazy(() -> service("https://weather.googleapis.com/v1/", WeatherApiService.class));

    private static <T> T service(String baseUrl, Class<T> service) {
        return new Retrofit.Builder().baseUrl(baseUrl).client((OkHttpClient) httpClient.getValue()).addConverterFactory(KotlinSerializationConverterFactory.create(json, MediaType.get("application/json"))).build().create(service);
    }
}
