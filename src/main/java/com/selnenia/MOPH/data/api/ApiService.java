package com.selnenia.MOPH.data.api;

import com.selnenia.MOPH.data.objects.DrugListWrapper;
import com.selnenia.MOPH.data.objects.DrugPriceInfo;
import com.selnenia.MOPH.data.objects.response.ticker.TickerDataResponse;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The ministry backend's calls of the older screens. The actions are named by string resources
 * (R.string.api_get_ticker_tip_image, R.string.api_druglist_info).
 */
public interface ApiService {

    @GET("{action}")
    Call<TickerDataResponse> getTickerData(@Path("action") String action);

    /**
     * An empty query lists all drugs; pages start at 1.
     */
    @GET("drugs")
    Call<DrugListWrapper> searchDrugs(@Query("query") String query, @Query("page") int page);

    @GET("{action}")
    Call<DrugPriceInfo> getDrugPriceInfo(@Path("action") String action);

    class Initializer {
        /**
         * A service on the backend the app is built for (BuildConfig.API_BASE_URL).
         */
        public static ApiService newInstance() {
            return new Retrofit.Builder()
                    .baseUrl(com.ixvadex.moph.BuildConfig.API_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
    }
}
