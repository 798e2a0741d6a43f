/*
 * Turns an int chosen at construction into a zero-argument function whose invoke builds a new
 * object on each call. It builds a d_2 around a chosen element, an HTTP client with an
 * ApiKeyInterceptor, or a Retrofit service for the air quality, pollen or weather base URL. Kinds
 * 0 and 13 to 17, and any unlisted value, return Unit. Nothing is cached here, so repeated invokes
 * give new instances, though the Retrofit services share the lazy client and Json settings held in
 * ApiClients.
 */
package providers;

import bd.a1_2;
import bd.d_2;

import com.calvevia.melvolor.feature.dream.MelvolorDreamService;
import com.calvevia.melvolor.network.AirQualityApiService;
import com.calvevia.melvolor.network.PollenApiService;
import com.calvevia.melvolor.network.WeatherApiService;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import app.melvolor.network.AirQualityIndexResponseSerializer;
import app.melvolor.network.ApiClients;
import app.melvolor.network.ApiKeyInterceptor;
import app.melvolor.network.DailyInfoResponseSerializer;
import app.melvolor.network.DailyWeatherResponseSerializer;
import network.MeasurementRuntime;
import app.melvolor.network.PlantInfoResponseSerializer;
import app.melvolor.network.PollenTypeInfoResponseSerializer;

public final class ServiceProvider implements Function0 {
    /**
     * Set once in the constructor; invoke reads it again on every call to choose the branch, so
     * one provider always builds the same kind of object.
     */
    public final int kind;

    public ServiceProvider(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                // Kinds 1 and 7 follow the same steps, each call creating a new d_2 around a1_2.a
                // with 0.
                a1_2 elementSerializer = a1_2.a;
                return new d_2(elementSerializer, 0);
            case 2:
                return new d_2(AirQualityIndexResponseSerializer.INSTANCE, 0);
            case 3:
                return new d_2(MeasurementRuntime.INSTANCE, 0);
            case 4:
                return new d_2(PollenTypeInfoResponseSerializer.serializer, 0);
            case 5:
                return new d_2(PlantInfoResponseSerializer.instance, 0);
            case 6:
                return new d_2(DailyInfoResponseSerializer.instance, 0);
            case 7:
                a1_2 elementSerializer2 = a1_2.a;
                return new d_2(elementSerializer2, 0);
            case 8:
                // Unlike ApiClients.httpClient, this client is built anew on every invoke and adds
                // an ApiKeyInterceptor. The three 30-second timeouts match.
                return new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS).addInterceptor(new ApiKeyInterceptor()).build();
            case 9:
                // Kinds 9 to 11 use ApiClients.httpClient rather than the kind 8 client, and they
                // take the base URL exactly as written, without the melvolor.servers substitution
                // done in ApiClients.service. The first of these calls forces the shared lazy
                // client to be built.
                Retrofit.Builder airQualityBuilder = new Retrofit.Builder().baseUrl("https://airquality.googleapis.com/v1/").client((OkHttpClient) ApiClients.httpClient.getValue()).addConverterFactory(ia.b_2.a(ApiClients.json, MediaType.Companion.get("application/json")));
                Object airQualityService = airQualityBuilder.build().create(AirQualityApiService.class);
                return (AirQualityApiService) airQualityService;
            case 10:
                Retrofit.Builder pollenBuilder = new Retrofit.Builder().baseUrl("https://pollen.googleapis.com/v1/").client((OkHttpClient) ApiClients.httpClient.getValue()).addConverterFactory(ia.b_2.a(ApiClients.json, MediaType.Companion.get("application/json")));
                Object pollenService = pollenBuilder.build().create(PollenApiService.class);
                return (PollenApiService) pollenService;
            case 11:
                Retrofit.Builder weatherBuilder = new Retrofit.Builder().baseUrl("https://weather.googleapis.com/v1/").client((OkHttpClient) ApiClients.httpClient.getValue()).addConverterFactory(ia.b_2.a(ApiClients.json, MediaType.Companion.get("application/json")));
                Object weatherService = weatherBuilder.build().create(WeatherApiService.class);
                return (WeatherApiService) weatherService;
            case 12:
                return new d_2(DailyWeatherResponseSerializer.INSTANCE, 0);
            case 13:
                // read only so that MelvolorDreamService is initialised
                int marker = MelvolorDreamService.initMarker;
                // Any value other than 0 to 13 also falls through to Unit below.
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
