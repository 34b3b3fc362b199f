package com.kk.poem.net;

import com.kk.dict.member.bean.AppNoticeResp;
import com.kk.poem.net.netbean.ArticleListRet;
import com.kk.poem.net.netbean.BalanceRet;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.netbean.PKCreateGroupRet;
import com.kk.poem.net.netbean.BuyPrivilegeList;
import com.kk.poem.net.netbean.BuyPrivilegeOrder;
import com.kk.poem.net.netbean.BuyPrivilegePackages;
import com.kk.poem.net.netbean.BuyVoiceHistory;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.SystemTopicRet;
import com.kk.poem.net.netbean.TeaCoinPackages;
import com.kk.poem.net.netbean.TopicEventRet;
import com.kk.poem.net.netbean.FriendNewsResp;
import com.kk.poem.net.netbean.TopicBannerRet;
import com.kk.poem.net.netbean.PoetryTagRet;
import com.kk.poem.net.netbean.TopicDetailRet;
import com.kk.poem.net.netbean.TopicListRet;
import com.kk.poem.net.netbean.LessonPosterRet;
import com.kk.poem.net.netbean.MemberGoodNumber;
import com.kk.poem.net.netbean.OnlineNumResp;
import com.kk.poem.net.netbean.PayPrivilegeStatus;
import com.kk.poem.net.netbean.PKGroupConfig;
import com.kk.poem.net.netbean.PKGroupDetail;
import com.kk.poem.net.netbean.PKGroupList;
import com.kk.poem.net.netbean.PhoneInfoResp;
import com.kk.poem.net.netbean.PoemCilinRhymeCatalogRet;
import com.kk.poem.net.netbean.PoemFlatRhymeCatalogRet;
import com.kk.poem.net.netbean.PoemGoodsArticleRet;
import com.kk.poem.net.netbean.PoemMemoryExamBean;
import com.kk.poem.net.netbean.PoemMemoryPlan;
import com.kk.poem.net.netbean.PoemRhymeRet;
import com.kk.poem.net.netbean.PoemSetBean;
import com.kk.poem.net.netbean.PoemSetDetailBean;
import com.kk.poem.net.netbean.RecordMusicList;
import com.kk.poem.net.netbean.ThirdPartyLoginRet;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.netbean.TopicInfoResp;
import com.kk.poem.net.netbean.TopicTemplateResp;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The server calls of the current screens, relative to {@link ApiConfig#getBaseUrl()}. A method
 * taking only a url calls that full URL (its parameters are already in the query). Several names
 * of one call are kept side by side as the screens use them.
 */
public interface ApiService {

    // ---- accounts: phone code, sign-in, push token
    @POST
    Observable<PhoneInfoResp> requestAuthCode(@Url String url);

    /**
     * Identical to requestAuthCode: a POST with no body whose whole address, query included, comes
     * from the caller; a full URL replaces the base and a relative one resolves against it.
     */
    @POST
    Observable<PhoneInfoResp> requestPhoneAuth(@Url String url);

    @POST
    Observable<PhoneInfoResp> sendAuthCode(@Url String url);

    @POST
    Observable<PhoneInfoResp> getAuthCode(@Url String url);

    @POST
    Observable<PhoneInfoResp> getPhoneInfo(@Url String url);

    @POST
    Observable<PhoneInfoResp> verifyPhoneAuth(@Url String url);

    @POST
    Observable<PhoneInfoResp> verifyAuthCode(@Url String url);

    @POST
    Observable<PhoneInfoResp> checkAuthCode(@Url String url);

    /**
     * Sign-in is read with the same PhoneInfoResp type as the code requests.
     */
    @POST
    Observable<PhoneInfoResp> phoneVerifyCodeLogin(@Url String url);

    /**
     * The same full-URL POST, read as a BasicResp instead.
     */
    @POST
    Observable<BasicResp> requestBasicResp(@Url String url);

    /**
     * A GET, so the access token travels in the URL's query string.
     */
    @GET("api/profile/loginByThird.do")
    Observable<ThirdPartyLoginRet> thirdPartyLogin(@Query("thirdType") String thirdType, @Query("accessToken") String token);

    /**
     * Same path and query names as uploadUmengToken; the token is sent the same way whichever
     * method is called.
     */
    @GET("api/profile/setUmengToken.do")
    Observable<BasicResp> uploadPushToken(@Query("umengToken") String token, @Query("type") String type);

    @GET("api/profile/setUmengToken.do")
    Observable<BasicResp> uploadUmengToken(@Query("umengToken") String token, @Query("type") String type);

    // ---- membership, orders, tea coins, shop, notices
    @GET("api/privilege/list.do")
    Observable<ConvertBasicBean<BuyPrivilegeList>> getPrivilegeList(@Query("app") String app);

    /**
     * getPrivilegeList, getBuyPrivilegeList and getPrivileges send the same GET and read the same
     * ConvertBasicBean-wrapped list.
     */
    @GET("api/privilege/list.do")
    Observable<ConvertBasicBean<BuyPrivilegeList>> getBuyPrivilegeList(@Query("app") String app);

    @GET("api/privilege/list.do")
    Observable<ConvertBasicBean<BuyPrivilegeList>> getPrivileges(@Query("app") String app);

    /**
     * A form POST: packageId goes as decimal text, and a null goodNumber is left out of the body
     * rather than sent empty.
     */
    @FormUrlEncoded
    @POST("api/privilege/createOrder.do")
    Observable<ConvertBasicBean<BuyPrivilegeOrder>> createPrivilegeOrder(@Field("packageId") int packageId, @Field("payType") String payType,
                                                                         @Field("goodNumber") String goodNumber, @Field("app") String app);

    @GET("api/privilege/packages.do")
    Observable<ConvertBasicBean<BuyPrivilegePackages>> getPrivilegePackages(@Query("type") int type, @Query("app") String app);

    @GET("api/privilege/goodNumbers.do")
    Observable<ConvertBasicBean<MemberGoodNumber>> getGoodNumbers(@Query("count") int count, @Query("app") String app);

    @GET("api/privilege/goodNumbers.do")
    Observable<ConvertBasicBean<MemberGoodNumber>> getMemberGoodNumbers(@Query("count") int count, @Query("app") String app);

    /**
     * Three names share this order lookup; each sends orderNo and app in the query.
     */
    @GET("api/privilege/orderStatus.do")
    Observable<ConvertBasicBean<PayPrivilegeStatus>> queryPayStatus(@Query("orderNo") String orderNo, @Query("app") String app);

    @GET("api/privilege/orderStatus.do")
    Observable<ConvertBasicBean<PayPrivilegeStatus>> queryPrivilegeOrder(@Query("orderNo") String orderNo, @Query("app") String app);

    @GET("api/privilege/orderStatus.do")
    Observable<ConvertBasicBean<PayPrivilegeStatus>> getPayPrivilegeStatus(@Query("orderNo") String orderNo, @Query("app") String app);

    /**
     * Paged by pageNo and pageSize as given; no base for pageNo is fixed here.
     */
    @GET("api/privilege/history.do")
    Observable<ConvertBasicBean<BuyVoiceHistory>> getBuyHistory(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("app") String app);

    /**
     * The request has no parameters, so whose balance is returned can come only from the headers
     * ApiClient adds, such as the Cookie.
     */
    @GET("api/teacoin/balance.do")
    Observable<ConvertBasicBean<BalanceRet>> getBalance();

    /**
     * Tea-coin orders post only the package and payment type, unlike createPrivilegeOrder, and
     * read the same BuyPrivilegeOrder reply type.
     */
    @FormUrlEncoded
    @POST("api/teacoin/createOrder.do")
    Observable<ConvertBasicBean<BuyPrivilegeOrder>> buyTeaCoinPackage(@Field("packageId") int packageId, @Field("payType") String payType);

    @GET("api/teacoin/packages.do")
    Observable<ConvertBasicBean<TeaCoinPackages>> getTeaCoinPackages();

    /**
     * Unlike the privilege order lookups, this one sends no app parameter.
     */
    @GET("api/teacoin/orderStatus.do")
    Observable<ConvertBasicBean<PayPrivilegeStatus>> getPayStatus(@Query("orderNo") String orderNo);

    @GET("api/goods/article.do")
    Observable<ConvertBasicBean<PoemGoodsArticleRet>> getGoodsArticle(@Query("goodsId") int goodsId);

    /**
     * app, version and uuid go as query text; a null one is dropped from the URL.
     */
    @GET("api/notice/list.do")
    Observable<ConvertBasicBean<AppNoticeResp>> getAppNotices(@Query("app") String app, @Query("version") String version, @Query("uuid") String uuid);

    // ---- forum
    @GET("api/topic/poetryList.do")
    Observable<ConvertBasicBean<List<Topic>>> getPoetryList();

    @GET("api/topic/templates.do")
    Observable<ConvertBasicBean<TopicTemplateResp>> getTopicTemplates();

    /**
     * Two overloads post to api/topic/add.do, and Retrofit tells them apart by their Java
     * parameter types; this one sends title, type, cover, tags and tplId.
     */
    @FormUrlEncoded
    @POST("api/topic/add.do")
    Observable<TopicInfoResp> createTopic(@Field("title") String title, @Field("type") int type, @Field("cover") String cover,
                                          @Field("tags") String tags, @Field("tplId") int tplId);

    /**
     * This overload sends description and the goods fields in place of cover, tags and tplId; both
     * overloads read a TopicInfoResp.
     */
    @FormUrlEncoded
    @POST("api/topic/add.do")
    Observable<TopicInfoResp> createTopic(@Field("title") String title, @Field("description") String description, @Field("type") int type,
                                          @Field("goodsImgs") String goodsImgs, @Field("goodsUrl") String goodsUrl,
                                          @Field("goodsMinappPath") String goodsMinappPath);

    /**
     * topicId is a String here, while the PK calls take int ids; it is sent as the text given.
     */
    @FormUrlEncoded
    @POST("api/topic/update.do")
    Observable<BasicResp> updateTopic(@Field("topicId") String topicId, @Field("title") String title, @Field("type") int type, @Field("tags") String tags);

    /**
     * content is the only field posted.
     */
    @FormUrlEncoded
    @POST("api/topic/reply.do")
    Observable<BasicResp> postReply(@Field("content") String content);

    @FormUrlEncoded
    @POST("api/topic/like.do")
    Observable<BasicResp> postLike(@Field("topicId") String topicId);

    /**
     * A GET that deletes, built like a read with articleId in the query.
     */
    @GET("api/article/delete.do")
    Observable<BasicResp> deleteArticle(@Query("articleId") String articleId);

    @GET("api/article/pubList.do")
    Observable<ArticleListRet> getPublishedArticles(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * The userId argument is sent under the query name fuid.
     */
    @GET("api/article/userPubList.do")
    Observable<ArticleListRet> getUserArticles(@Query("fuid") String userId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("api/online/num.do")
    Observable<OnlineNumResp> getOnlineNum();

    /**
     * Overloaded: this form sends no tag and the next one adds it; given a null tag, the next one
     * sends the same URL as this one.
     */
    @GET("api/topic/list.do")
    Observable<TopicListRet> getTopicList(@Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("api/topic/list.do")
    Observable<TopicListRet> getTopicList(@Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("tag") String tag);

    @GET("api/topic/get.do")
    Observable<TopicDetailRet> getTopicDetail(@Query("topicId") String topicId);

    @GET("api/topic/poetryTags.do")
    Observable<ConvertBasicBean<PoetryTagRet>> getPoetryTags();

    @GET("api/recommend/list.do")
    Observable<TopicBannerRet> getTopicBanner();

    /**
     * This and the next two paged lists read their own reply types directly, not wrapped in
     * ConvertBasicBean.
     */
    @GET("api/event/list.do")
    Observable<FriendNewsResp> getFriendNews(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("api/event/topicEventList.do")
    Observable<TopicEventRet> getTopicEvents(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("api/message/othersMsgList.do")
    Observable<SystemTopicRet> getOthersMsgList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    // ---- PK game
    @GET("api/poster/list.do")
    Observable<ConvertBasicBean<LessonPosterRet>> getLessonPosters(@Query("type") int type);

    /**
     * The PK paths have no .do suffix and are sent exactly as written after the base.
     */
    @GET("api/poempk/joinGroup")
    Observable<BasicResp> joinGroup(@Query("groupId") int groupId);

    @GET("api/poempk/createGroup")
    Observable<ConvertBasicBean<PKCreateGroupRet>> createGroup();

    @GET("api/poempk/groupDetail")
    Observable<ConvertBasicBean<PKGroupDetail>> getGroupDetail(@Query("groupId") int groupId);

    @GET("api/poempk/groupStart")
    Observable<BasicResp> startGroupGame(@Query("groupId") int groupId);

    @GET("api/poempk/groupReady")
    Observable<BasicResp> readyInGroup(@Query("groupId") int groupId);

    @GET("api/poempk/groupQuit")
    Observable<BasicResp> quitGroup(@Query("groupId") int groupId);

    @GET("api/poempk/groupConfirm")
    Observable<BasicResp> confirmGroupGame(@Query("groupId") int groupId);

    /**
     * Each answer is a GET with seven query values; seq, pass and duration go as plain integers
     * and Retrofit URL-encodes the answer text.
     */
    @GET("api/poempk/groupAnswer")
    Observable<BasicResp> submitGroupAnswer(@Query("groupId") int groupId, @Query("roomId") int roomId, @Query("subjectId") int subjectId,
                                            @Query("answer") String answer, @Query("seq") int seq, @Query("pass") int pass,
                                            @Query("duration") int duration);

    /**
     * The danmaku text also travels URL-encoded in the query, so longer texts make longer URLs.
     */
    @GET("api/poempk/groupDanmaku")
    Observable<BasicResp> submitGroupDanmaku(@Query("groupId") int groupId, @Query("roomId") int roomId, @Query("text") String text);

    /**
     * Leaves a room named by both groupId and roomId, whereas quitGroup sends only groupId.
     */
    @GET("api/poempk/groupQuitRoom")
    Observable<BasicResp> quitGroupRoom(@Query("groupId") int groupId, @Query("roomId") int roomId);

    @GET("api/poempk/groupConfig")
    Observable<ConvertBasicBean<PKGroupConfig>> getGroupConfig();

    @GET("api/poempk/groupList")
    Observable<ConvertBasicBean<PKGroupList>> getGroupList();

    // ---- memory plans, rhymes, recitation music
    @GET("api/memory/planList")
    Observable<ConvertBasicBean<PoemMemoryPlan>> getMemoryPlans();

    @GET("api/memory/setList")
    Observable<ConvertBasicBean<PoemSetBean>> getPoemSets(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * createMemoryPlan and addPlan post the same setId and name to one path.
     */
    @FormUrlEncoded
    @POST("api/memory/addPlan")
    Observable<BasicResp> createMemoryPlan(@Field("setId") int setId, @Field("name") String name);

    @FormUrlEncoded
    @POST("api/memory/addPlan")
    Observable<BasicResp> addPlan(@Field("setId") int setId, @Field("name") String name);

    /**
     * poemIds is a single form field; the ids arrive already joined into one string by the caller.
     */
    @FormUrlEncoded
    @POST("api/memory/addPlanPoems")
    Observable<BasicResp> addPlanPoems(@Field("planId") int planId, @Field("poemIds") String poemIds);

    @FormUrlEncoded
    @POST("api/memory/removePlanPoems")
    Observable<BasicResp> removePlanPoems(@Field("planId") int planId, @Field("poemIds") String poemIds);

    @FormUrlEncoded
    @POST("api/memory/deletePlan")
    Observable<BasicResp> deletePlan(@Field("planId") int planId);

    /**
     * result is posted as decimal text alongside planId.
     */
    @FormUrlEncoded
    @POST("api/memory/finishPlan")
    Observable<BasicResp> finishPlan(@Field("planId") int planId, @Field("result") int result);

    @GET("api/memory/planPoems")
    Observable<ConvertBasicBean<PoemSetDetailBean>> getPlanPoems(@Query("planId") int planId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("api/memory/setDetail")
    Observable<ConvertBasicBean<PoemSetDetailBean>> getPoemSetDetail(@Query("setId") int setId);

    @GET("api/memory/exam")
    Observable<ConvertBasicBean<PoemMemoryExamBean>> getPoemMemoryExam(@Query("poemId") int poemId);

    @GET("api/rhyme/flatCatalog")
    Observable<ConvertBasicBean<PoemFlatRhymeCatalogRet>> getFlatRhymeCatalog();

    @GET("api/rhyme/cilinCatalog")
    Observable<ConvertBasicBean<PoemCilinRhymeCatalogRet>> getCilinRhymeCatalog();

    /**
     * flatRhyme and cilinName go together in the query; a null one is dropped, so either can be
     * sent alone.
     */
    @GET("api/rhyme/list")
    Observable<ConvertBasicBean<PoemRhymeRet>> getRhymes(@Query("flatRhyme") String flatRhyme, @Query("cilinName") String cilinName);

    @GET("api/rhyme/search")
    Observable<ConvertBasicBean<PoemRhymeRet>> searchRhyme(@Query("rhyme") String rhyme, @Query("distrChar") String distrChar);

    /**
     * Keeps the .do suffix, takes no parameters and reads its list wrapped in ConvertBasicBean.
     */
    @GET("api/audio/musicList.do")
    Observable<ConvertBasicBean<RecordMusicList>> getRecordMusicList();
}
