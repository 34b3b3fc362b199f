package com.kk.poem.net;

import com.kk.poem.net.netbean.PoemYuanwenRet;
import com.kk.poem.net.netbean.SearchPoemRet;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Calls of the poem server (poems.example): a poem's original text, signed with md5(id + salt),
 * and the online poem search (type 1 title, 2 author, 3 content, 4 any).
 */
public interface PoemApi {

    @GET("http://poems.example/api/poem/yuanwen.do")
    Observable<PoemYuanwenRet> getYuanwen(@Query("id") int poemId, @Query("md5") String md5);

    @GET("http://poems.example/api/poem/yuanwen.do")
    Observable<PoemYuanwenRet> getPoemYuanwen(@Query("id") int poemId, @Query("md5") String md5);

    @GET("http://poems.example/api/poem/query.do")
    Observable<SearchPoemRet> searchPoem(@Query("s") String query, @Query("type") int type, @Query("sign") String sign);
}
