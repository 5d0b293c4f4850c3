/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable that sends
 * its request when subscribed. Most replies decode into HttpResult wrapping a bean, list or
 * String, while a few methods decode the whole body straight into a bean. GET calls, including
 * ones that add or delete records, pass arguments as query parameters; most account calls post
 * form fields, and each upload sends one file part plus a map of text parts. Relative paths
 * resolve against the Retrofit base URL, paths with a leading slash resolve from the host root,
 * and one method gives a full URL.
 */
package com.landevio.job.network.api;

import com.landevio.job.base.HttpResult;
import com.landevio.job.jobs.data.ChoiceBean;
import com.landevio.job.jobs.data.CityCountryBean;
import com.landevio.job.jobs.data.CompanyAllInfoBean;
import com.landevio.job.jobs.data.CompanyBaseInfoBean;
import com.landevio.job.jobs.data.CompanyFilterBean;
import com.landevio.job.jobs.data.CompanyHomeBean;
import com.landevio.job.jobs.data.CompanyInfoBean;
import com.landevio.job.jobs.data.HireBean;
import com.landevio.job.jobs.data.HiringBean;
import com.landevio.job.jobs.data.JobFilterBean;
import com.landevio.job.jobs.data.JobInfoBean;
import com.landevio.job.jobs.data.JobListBean;
import com.landevio.job.jobs.data.JobPlaceBean;
import com.landevio.job.jobs.data.PersonListBean;
import com.landevio.job.jobs.data.ProvinceBean;
import com.landevio.job.main.data.AdsBean;
import com.landevio.job.main.data.FamousComBean;
import com.landevio.job.main.data.FamousPersonBean;
import com.landevio.job.message.data.InterviewBean;
import com.landevio.job.message.data.ResumeStateBean;
import com.landevio.job.message.data.SeeJobBean;
import com.landevio.job.message.data.SeeResumeBean;
import com.landevio.job.news.data.NewsBean;
import com.landevio.job.preson.data.ResumeStateDetailBean;
import com.landevio.job.resume.data.NdergoInfoBean;
import com.landevio.job.resume.data.PersonInfo;
import com.landevio.job.resume.data.ResumeBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit builds the implementation at runtime; each method's annotations fix the HTTP verb, the
 * path and how its arguments are encoded.
 */
public interface MyApi {

    //============================================================home====================================================
    @GET("index.php/Api/Information/recommend")
    Observable<HttpResult<List<JobListBean>>> getRecomandJobs();

    /**
     * The leading slash makes Retrofit resolve this from the host root, dropping any path segment
     * of the base URL, unlike the relative paths without one; getFamousPerson and getHire below
     * work the same way.
     */
    @GET("/index.php/Api/Information/now_company")
    Observable<HttpResult<List<FamousComBean>>> getFamousCompany();

    @GET("/index.php/Api/Information/now_sensation")
    Observable<HttpResult<List<FamousPersonBean>>> getFamousPerson();

    @GET("index.php/Api/Ad")
    Observable<HttpResult<List<AdsBean>>> getAds();

    //============================================================position====================================================

    @GET("index.php/api/search/province")
    Observable<HttpResult<List<ProvinceBean>>> getProvinces();

    /**
     * The key is sent exactly as provice_id; a null provinceId makes Retrofit leave the parameter
     * out.
     */
    @GET("index.php/api/search/search_city")
    Observable<HttpResult<List<CityCountryBean>>> getCitys(@Query("provice_id") String provinceId);

    /**
     * Both ids go into the query string, e.g. userId "7" and jobId "42" give
     * index.php/api/recruit/details?user_id=7&recruit_id=42.
     */
    @GET("index.php/api/recruit/details")
    Observable<HttpResult<JobInfoBean>> getJobDetail(@Query("user_id")String userId, @Query("recruit_id")String jobId);

    @GET("index.php/Api/collect/collect_list")
    Observable<HttpResult<List<JobListBean>>> getCollectList(@Query("user_id")String userId);

    /**
     * setCollect and cancelCollect send the same pair of ids to different paths, while
     * clearCollect below takes only the user id.
     */
    @GET("index.php/Api/Collect/Collect")
    Observable<HttpResult<String>> setCollect(@Query("user_id")String userId, @Query("recruit_id")String jobId);

    @GET("index.php/Api/Collect/del_Collect")
    Observable<HttpResult<String>> cancelCollect(@Query("user_id")String userId, @Query("recruit_id")String jobId);
    @GET("index.php/Api/Collect/seldel_collect")
    Observable<HttpResult<String>> clearCollect(@Query("user_id")String userId);

    @GET("index.php/api/Information/delivery")
    Observable<HttpResult<String>> sendResume(@Query("user_id")String userId, @Query("pbinfo_id")String pbinfoId);

    @GET("index.php/api/Information/invitation_list")
    Observable<HttpResult<List<JobListBean>>> getInterviewList(@Query("user_id")String userId);

    /**
     * Decodes the whole reply as ResumeBean instead of an HttpResult wrapper; each map entry
     * becomes a query parameter, and a null key or value makes Retrofit throw
     * IllegalArgumentException when the request is built.
     */
    @GET("index.php/Api/resume/candidate")
    Observable<ResumeBean> getCandidate(@QueryMap Map<String, String> map);

    @GET("index.php/Api/Resume/resume_info")
    Observable<ResumeBean> getResume(@Query("user_id")String userId);

    @GET("/index.php/Api/Resume/personnel_list")
    Observable<HireBean> getHire();

    /**
     * Same resume_search path as searchPerson below apart from letter case, but it sends
     * recruit_id and decodes the body as a bare JobInfoBean.
     */
    @GET("index.php/api/search/resume_search")
    Observable<JobInfoBean> getPersonDetail(@Query("recruit_id")String recruitId);

    /**
     * The whole search filter travels as one string in the array parameter, which Retrofit
     * URL-encodes.
     */
    @GET("index.php/Api/search/jod_search")
    Observable<HttpResult<List<JobListBean>>> searchJob(@Query("array")String array);
    @GET("index.php/Api/search/resume_search")
    Observable<HttpResult<List<PersonListBean>>> searchPerson(@Query("array")String array);
    @GET("index.php/api/Information/invitation")
    Observable<HttpResult<InterviewBean>> sendInterview(@Query("array")String array);

    /**
     * Unlike the company calls next to it, the reply is decoded as a bare HiringBean with no
     * HttpResult wrapper.
     */
    @GET("index.php/api/Corporateinfo/company_recruit")
    Observable<HiringBean> getHirePosition(@Query("company_id")String companyId);

    @GET("index.php/api/Corporateinfo/company_homepage")
    Observable<HttpResult<CompanyHomeBean>> getCompanyHome(@Query("company_id")String companyId);

    /**
     * Same path as getCompanyAllInfo further down; this one takes an arbitrary query map and
     * unwraps HttpResult, the other sends user_id and company_id and decodes the whole body as
     * CompanyAllInfoBean.
     */
    @GET("index.php/Api/Corporateinfo/info")
    Observable<HttpResult<CompanyBaseInfoBean>> getCompanyInfo(@QueryMap Map<String, String> map);

    @GET("index.php/Api/Corporateinfo/company_info")
    Observable<HttpResult<CompanyInfoBean>> getCompanyBaseInfo(@Query("company_id")String companyId);

    /**
     * A full URL, so Retrofit ignores the base URL for this call and sends the path exactly as
     * written; the reply is parsed as NewsBean, not HttpResult.
     */
    @GET("http://c.m.163.com//nc/article/headline/T1348647853363/0-20.html")
    Observable<NewsBean> getNews();

    //============================================================message====================================================
    @GET("index.php/Api/Information/unsuited")
    Observable<HttpResult<String>> unfitInterview(@QueryMap Map<String, String> builder);

    @GET("index.php/Api/Information/unsuited_content")
    Observable<HttpResult<ResumeStateDetailBean>> getResumeStateDetail(@Query("user_id")String userId, @Query("info_id")String infoId);

    @GET("index.php/Api/Information/my_Job_list")
    Observable<HttpResult<List<JobListBean>>> getOnlineOfflinePosition(@Query("user_id")String userId, @Query("type")String type);
    @GET("index.php/Api/Information/upper_Line")
    Observable<HttpResult<String>> OnOrOffLine(@Query("user_id")String userId, @Query("recruit_id")String jobId, @Query("type")String type);
    @GET("index.php/api/Information/Interview_list")
    Observable<HttpResult<List<InterviewBean>>> getInterview(@Query("user_id")String userId);
    /**
     * Used by WhoSeeResumeActivity, which shows the ChildS list of the reply and ignores a null or
     * empty one.
     */
    @GET("index.php/api/Information/personal_look")
    Observable<HttpResult<List<SeeResumeBean>>> getWhoSeeResume(@Query("user_id")String userId);
    @GET("index.php/api/Information/resume_news_all")
    Observable<HttpResult<List<ResumeStateBean>>> getResumeState(@Query("user_id")String userId, @Query("type")String type);
    /**
     * getResumeNotify and getWhoSeeJob read different paths but both decode a list of SeeJobBean.
     */
    @GET("index.php/api/Information/delivery_notice")
    Observable<HttpResult<List<SeeJobBean>>> getResumeNotify(@Query("user_id")String userId);
    @GET("index.php/api/Information/Seepost")
    Observable<HttpResult<List<SeeJobBean>>> getWhoSeeJob(@Query("user_id")String userId);


    //============================================================person====================================================
    @GET("index.php/Api/Recruit/screen")
    Observable<JobFilterBean> getJobFilter();

    @GET("index.php/api/user/user_info")
    Observable<HttpResult<PersonInfo>> getPersonInfo(@Query("user_id")String userId);

    @GET("index.php/Api/Resume/count")
    Observable<HttpResult<String>> getResumeCal(@Query("user_id")String userId);

    /**
     * file is one ready-made MultipartBody.Part; each map entry becomes a part named by its key
     * with a Content-Transfer-Encoding of 8-bit, and a null map makes Retrofit throw.
     */
    @Multipart
    @POST("index.php/Api/Resume/upload_log")
    Observable<HttpResult<String>> uploadResumeAvatar(@Part MultipartBody.Part file, @PartMap(encoding = "8-bit") Map<String, RequestBody> params);

    /**
     * Being a GET with a QueryMap, every resume field entered goes into the URL query string
     * rather than a request body.
     */
    @GET("index.php/Api/Resume/add_basic_info")
    Observable<HttpResult<String>> addResumeBaseInfo(@QueryMap Map<String, String> map);

    @GET("index.php/Api/Resume/add_self_description")
    Observable<HttpResult<String>> addResumeDesc(@QueryMap Map<String, String> map);

    @GET("index.php/Api/Undergo/ndergo_list")
    Observable<HttpResult<List<NdergoInfoBean>>> getWorkExperiences(@Query("user_id")String userId);

    @GET("index.php/Api/Undergo/add_ndergo")
    Observable<HttpResult<String>> addWorkExperience(@QueryMap Map<String, String> map);

    @GET("index.php/Api/Recruit/Work_Address")
    Observable<HttpResult<JobPlaceBean>> getWorkPlace(@QueryMap Map<String, String> builder);
    @GET("index.php/Api/Recruit/add_Work_Address")
    Observable<HttpResult<String>> addWorkPlace(@QueryMap Map<String, String> builder);

    @GET("index.php/Api/Expect/add_expect")
    Observable<HttpResult<String>> addHopeJob(@QueryMap Map<String, String> builder);

    @GET("index.php/Api/Teach/add_teach")
    Observable<HttpResult<String>> addMyEducation(@QueryMap Map<String, String> builder);

    @GET("index.php/Api/Undergo/delete")
    Observable<HttpResult<String>> delWorkExperience(@QueryMap Map<String, String> builder);



    //============================================================position====================================================
    @GET("index.php/Api/Corporateinfo/gs_linkage?type=industry_type")
    Observable<HttpResult<List<CompanyFilterBean>>> getCompanyFilter();
    /**
     * Builds the same URL as getJobsMenuInfo("experience") below, since that method appends its
     * type argument to the same path.
     */
    @GET("index.php/Api/Recruit/JB_linkage?type=experience")
    Observable<HttpResult<List<ChoiceBean>>> getExperienceFilter();
    @GET("index.php/Api/Recruit/JB_linkage")
    Observable<HttpResult<List<ChoiceBean>>> getJobsMenuInfo(@Query("type")String type);
    /**
     * Company counterpart of getJobsMenuInfo: the type argument selects which menu list gs_linkage
     * returns.
     */
    @GET("index.php/Api/Corporateinfo/gs_linkage")
    Observable<HttpResult<List<ChoiceBean>>> getCompanyBaseMenu(@Query("type")String type);
    @GET("index.php/Api/Recruit/add_recruit_info")
    Observable<HttpResult<String>> addJobsBaseInfo(@QueryMap Map<String, String> builder);
    @GET("index.php/Api/Corporateinfo/add_company_info")
    Observable<HttpResult<String>> addCompanyBaseInfo(@QueryMap Map<String, String> builder);
    @GET("index.php/Api/Recruit/add_Temptation")
    Observable<HttpResult<String>> addJobsBenefit(@QueryMap Map<String, String> builder);

    @GET("index.php/Api/Recruit/add_Job_description")
    Observable<HttpResult<String>> addJobsDesc(@QueryMap Map<String, String> builder);

    @GET("index.php/Api/Corporateinfo/add_company_introduce")
    Observable<HttpResult<String>> addCompanyDesc(@QueryMap Map<String, String> builder);

    /**
     * Decodes the whole body as CompanyAllInfoBean; see getCompanyInfo for the same path with a
     * wrapped reply.
     */
    @GET("index.php/Api/Corporateinfo/info")
    Observable<CompanyAllInfoBean> getCompanyAllInfo(@Query("user_id")String userId, @Query("company_id")String companyId);

    /**
     * Uploads follow the uploadResumeAvatar pattern: one file part plus text parts keyed by the
     * map, each marked 8-bit.
     */
    @Multipart
    @POST("index.php/Api/Corporateinfo/complete")
    Observable<HttpResult<String>> completeCompanyInfo(@Part MultipartBody.Part file, @PartMap(encoding = "8-bit") Map<String, RequestBody> params);

    @Multipart
    @POST("index.php/Api/Manage/add_manage_team")
    Observable<HttpResult<String>> completeManagerTeam(@Part MultipartBody.Part file, @PartMap(encoding = "8-bit") Map<String, RequestBody> params);


    /**
     * Sends every entry of the map as a query parameter to the issuance path in a single GET.
     */
    @GET("index.php/Api/Recruit/issuance")
    Observable<HttpResult<String>> addAllPublish(@QueryMap Map<String, String> builder);

    @Multipart
    @POST("index.php/Api/Release/add_release")
    Observable<HttpResult<String>> addPublisher(@Part MultipartBody.Part file, @PartMap(encoding = "8-bit") Map<String, RequestBody> params);

    @GET("index.php/Api/Recruit/preview")
    Observable<HttpResult<JobInfoBean>> previewPublishJob(@QueryMap Map<String, String> builder);

    @GET("index.php/Api/Tacitly/Tacitly_info")
    Observable<HttpResult<JobInfoBean>> getJobsInfo(@Query("user_id")String userId);

    //============================================================login====================================================
    @FormUrlEncoded
    @POST("index.php/Api/User/login")
    Observable<HttpResult<String>> login(@FieldMap Map<String, String> builder);
    /**
     * Same binding path as changePhone below, but only the phone field goes in the form body; a
     * null phone is left out.
     */
    @FormUrlEncoded
    @POST("index.php/Api/User/binding")
    Observable<HttpResult<String>> checkBindPhone(@Field("phone") String phone);
    /**
     * Posts phone and type as form fields; the type value is passed through unchanged.
     */
    @FormUrlEncoded
    @POST("index.php/Api/User/data_code")
    Observable<HttpResult<String>> getConfirmMessage(@Field("phone") String phone, @Field("type") String type);
    /**
     * Retrofit form-encodes the three fields, e.g. phone=555&code=1234&password=abc, URL-escaping
     * any reserved characters.
     */
    @FormUrlEncoded
    @POST("index.php/Api/User/register")
    Observable<HttpResult<String>> registerPhone(@Field("phone") String phone, @Field("code") String code, @Field("password") String password);
    @FormUrlEncoded
    @POST("index.php/api/User/forget_pw")
    Observable<HttpResult<String>> forgotPassword(@Field("phone") String phone, @Field("code") String code, @Field("password") String password);
    /**
     * jPassword is sent under the key j_password and password under password, next to user_id.
     */
    @FormUrlEncoded
    @POST("index.php/api/User/modify_passw")
    Observable<HttpResult<String>> changePassword(@Field("user_id") String userId, @Field("j_password") String jPassword, @Field("password") String password);
    /**
     * Field map version of the binding call: each entry becomes one form field, and a null key or
     * value makes Retrofit throw.
     */
    @FormUrlEncoded
    @POST("index.php/Api/User/binding")
    Observable<HttpResult<String>> changePhone(@FieldMap Map<String, String> builder);
    /**
     * The only account call sent as multipart, so a file part travels with the text fields instead
     * of a form-encoded body.
     */
    @Multipart
    @POST("index.php/Api/User/edit")
    Observable<HttpResult<String>> addPersonInfo(@Part MultipartBody.Part file, @PartMap(encoding = "8-bit") Map<String, RequestBody> params);
}
