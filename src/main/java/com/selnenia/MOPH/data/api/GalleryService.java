package com.selnenia.MOPH.data.api;

import com.selnenia.MOPH.data.objects.response.gallery.GalleryAPIResponse;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The gallery's videos: the video site's search of one channel (YouTube Data API v3), one page
 * at a time. A null pageToken asks for the first page.
 */
public interface GalleryService {

    @GET("search")
    Call<GalleryAPIResponse> fetchGalleryItems(@Query("order") String order,
                                               @Query("pageToken") String pageToken,
                                               @Query("part") String part,
                                               @Query("channelId") String channelId,
                                               @Query("maxResults") int maxResults,
                                               @Query("key") String key);

    class Initializer {
        public static GalleryService newInstance() {
            return new Retrofit.Builder()
                    .baseUrl("https://www.googleapis.com/youtube/v3/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(GalleryService.class);
        }
    }
}
