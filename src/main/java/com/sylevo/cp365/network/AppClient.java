/*
 * Wraps the backend's form-POST API as RxJava observables: a Retrofit proxy of Api sends each call
 * with headers added per request. The public methods either return the proxy's observable as is or
 * reread a JsonObject reply as one of several beans. Transport failures become app exceptions in
 * toThrowable, and checked and list also turn a reply code other than 0000 into an error for the
 * methods that use them. Callers get the single instance from getInstance and either subscribe
 * themselves or pass the observable to execute. syncServerTime keeps the server clock offset as
 * instance state.
 */
package com.sylevo.cp365.network;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.okhttp.OkHttpClient;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.AddressData;
import com.sylevo.cp365.caibodata.AllCityData;
import com.sylevo.cp365.caibodata.AskListData;
import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.caibodata.BaseBean;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.Cancel;
import com.sylevo.cp365.caibodata.ChargeData;
import com.sylevo.cp365.caibodata.CouponsData;
import com.sylevo.cp365.caibodata.CreateVoucherData;
import com.sylevo.cp365.caibodata.DealingOrderCount;
import com.sylevo.cp365.caibodata.DoctorGHData;
import com.sylevo.cp365.caibodata.DoctorHomeOrderSuccessData;
import com.sylevo.cp365.caibodata.DoctorHomePageData;
import com.sylevo.cp365.caibodata.DoctorHomePageForPatientData;
import com.sylevo.cp365.caibodata.Door;
import com.sylevo.cp365.caibodata.EvaluationContentData;
import com.sylevo.cp365.caibodata.EvaluationData;
import com.sylevo.cp365.caibodata.EvaluationsData;
import com.sylevo.cp365.caibodata.FindPassword;
import com.sylevo.cp365.caibodata.GHSjDepartmentsData;
import com.sylevo.cp365.caibodata.GetRongToken;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.HomePageOnlineNumData;
import com.sylevo.cp365.caibodata.HospitalGHSjData;
import com.sylevo.cp365.caibodata.HospitalNameData;
import com.sylevo.cp365.caibodata.LoginData;
import com.sylevo.cp365.caibodata.MGGetTreatmentDetailBean;
import com.sylevo.cp365.caibodata.MGNetMedicineCountInCart;
import com.sylevo.cp365.caibodata.MGNetMedicineDataForDesease;
import com.sylevo.cp365.caibodata.MGNetMedicineOrderSubmit;
import com.sylevo.cp365.caibodata.MGNetMedicineSearchResult;
import com.sylevo.cp365.caibodata.MGNetMedicineTotalPrice;
import com.sylevo.cp365.caibodata.MGNetShoppingCartMedicineList;
import com.sylevo.cp365.caibodata.MGServerConfig;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.MedicalData;
import com.sylevo.cp365.caibodata.MyAskData;
import com.sylevo.cp365.caibodata.NurseServiceRecordData;
import com.sylevo.cp365.caibodata.OfferForReservationBean;
import com.sylevo.cp365.caibodata.OnlineOrderIndexData;
import com.sylevo.cp365.caibodata.PatientHomePageForWorkerData;
import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.caibodata.PayWayResultData;
import com.sylevo.cp365.caibodata.RechargeChannelData;
import com.sylevo.cp365.caibodata.RecieverAddressData;
import com.sylevo.cp365.caibodata.RegisterData;
import com.sylevo.cp365.caibodata.RegistrationOrderDetailBean;
import com.sylevo.cp365.caibodata.RoleData;
import com.sylevo.cp365.caibodata.RongInFoData;
import com.sylevo.cp365.caibodata.SaveSubcribeData;
import com.sylevo.cp365.caibodata.SearchData;
import com.sylevo.cp365.caibodata.SearchMatchDoctorData;
import com.sylevo.cp365.caibodata.SelectPriceData;
import com.sylevo.cp365.caibodata.SendVerificationCodeData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.caibodata.ShareCodeResultData;
import com.sylevo.cp365.caibodata.SignResultData;
import com.sylevo.cp365.caibodata.ThirdLoginData;
import com.sylevo.cp365.caibodata.UnreadMessageCountData;
import com.sylevo.cp365.caibodata.UpdateData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.caibodata.VerifyCodeConfirmData;
import com.sylevo.cp365.caibodata.VisitDoorIndexData;
import com.sylevo.cp365.network.exception.NetErrorThrowable;
import com.sylevo.cp365.network.exception.ServiceErrorThrowable;
import com.sylevo.cp365.network.exception.ThirdLoginErrorThrowable;
import com.sylevo.cp365.viewModel.MGAddressInfo;
import com.sylevo.cp365.viewModel.MGShoppingCartMedicineList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.FormUrlEncodedTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedOutput;
import retrofit.mime.TypedString;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The platform backend's client. Every request is {@code POST {base}api/{name}} (the names and
 * form fields of {@link Api}), with the session id and the client type as headers; the base URL is
 * the system property "cp365.baseUrl". Replies reach the success action as they come, code
 * included, since the callers check getCode() themselves; the exceptions the error actions get are
 * made in {@link #toThrowable} and {@link #checked} only.
 */
public class AppClient {
    /**
     * The only reply code that checked accepts. Any other code, including a missing one (equals on
     * null is false), is turned into an error there; methods that skip checked never compare
     * against it.
     */
    private static final String SUCCESS = "0000";
    /** The body of the requests without arguments: an empty form (a POST must carry a body). */
    private static final TypedOutput EMPTY_FORM = new FormUrlEncodedTypedOutput();
    /**
     * Set on the first getInstance call and never replaced or cleared, so the adapter, the Gson
     * and the offset live as long as the process.
     */
    private static AppClient instance;

    /**
     * One Gson serves every reply read in checked and as, and the JSON fields of
     * submitMedicineOrder. A Gson instance keeps no per-call state and may be shared across
     * threads.
     */
    private final Gson gson = new Gson();
    /**
     * The Retrofit proxy, built once in the constructor. Every public request method ends in one
     * of its calls, so the endpoint, the header interceptor and the error mapping apply to all of
     * them alike.
     */
    private final Api api;
    /** Server clock minus local clock, in ms, as syncServerTime last found it. */
    private long serverTimeOffset;

    /**
     * The wire requests: path, form fields (named like the arguments) and reply bean. A reply taken
     * as JsonObject is read by more than one form; the comment above it names the beans, and the
     * reply carries the keys of each.
     */
    interface Api {
        @FormUrlEncoded @POST("/api/addAddress")
        Observable<BaseData> addAddress(@Field("userId") String userId, @Field("address") String address,
                @Field("doorNum") String doorNum, @Field("arg4") String arg4, @Field("longitude") String longitude,
                @Field("latitude") String latitude, @Field("cityCode") String cityCode);

        /**
         * The address arrives already split into province, city, cityCode, district and the detail
         * address; addReceiverAddress passes all ten fields in this order.
         */
        @FormUrlEncoded @POST("/api/addReceiverAddress")
        Observable<BaseData> addReceiverAddress(@Field("userId") String userId, @Field("userPhone") String userPhone,
                @Field("userName") String userName, @Field("province") String province, @Field("city") String city,
                @Field("cityCode") String cityCode, @Field("district") String district,
                @Field("address") String address, @Field("longitude") String longitude,
                @Field("latitude") String latitude);

        @FormUrlEncoded @POST("/api/addShoppingCart")
        Observable<BaseData> addShoppingCart(@Field("medicineId") String medicineId, @Field("uid") String uid,
                @Field("count") String count);

        /**
         * Reached directly and through register, which sends loginSource and thirdLoginId as empty
         * values.
         */
        @FormUrlEncoded @POST("/api/boundPhone")
        Observable<RegisterData> boundPhone(@Field("phoneNumber") String phoneNumber,
                @Field("password") String password, @Field("inputCode") String inputCode,
                @Field("verifyToken") String verifyToken, @Field("referenceNo") String referenceNo,
                @Field("registerSource") String registerSource, @Field("loginSource") String loginSource,
                @Field("thirdLoginId") String thirdLoginId);

        // reply: Cancel (also read as a list by cancelRegistrationOrder)
        @FormUrlEncoded @POST("/api/cancelOrder")
        Observable<JsonObject> cancelOrder(@Field("orderId") String orderId, @Field("userId") String userId,
                @Field("arg3") String arg3);

        @FormUrlEncoded @POST("/api/changeCollection")
        Observable<BaseData> changeCollection(@Field("currentUserId") String currentUserId,
                @Field("userId") String userId, @Field("type") String type);

        /**
         * checkUpdateByVersion sends this same request and only widens the reply type.
         */
        @FormUrlEncoded @POST("/api/checkVersion")
        Observable<UpdateData> checkVersion(@Field("version") String version);

        /**
         * confirmDoor, confirmMedicalReceived and confirmOrder share their fields and the Door
         * reply and differ only in path. Their replies reach callers unchecked.
         */
        @FormUrlEncoded @POST("/api/confirmDoor")
        Observable<Door> confirmDoor(@Field("orderId") String orderId, @Field("userId") String userId);

        @FormUrlEncoded @POST("/api/confirmMedicalReceived")
        Observable<Door> confirmMedicalReceived(@Field("orderId") String orderId, @Field("userId") String userId);

        @FormUrlEncoded @POST("/api/confirmOrder")
        Observable<Door> confirmOrder(@Field("orderId") String orderId, @Field("userId") String userId);

        // reply: BaseData
        @FormUrlEncoded @POST("/api/confirmOrderFinished")
        Observable<JsonObject> confirmOrderFinished(@Field("loginUserId") String loginUserId,
                @Field("orderId") String orderId, @Field("arg3") String arg3, @Field("arg4") String arg4);

        @FormUrlEncoded @POST("/api/confirmService")
        Observable<BaseData> confirmService(@Field("orderId") String orderId);

        /**
         * skuIds and nums are single strings. Nothing in this class joins or splits them, so the
         * caller must keep their pairing and format consistent.
         */
        @FormUrlEncoded @POST("/api/countMedicineTotalPrice")
        Observable<MGNetMedicineTotalPrice> countMedicineTotalPrice(@Field("hosCode") String hosCode,
                @Field("skuIds") String skuIds, @Field("nums") String nums, @Field("province") String province,
                @Field("city") String city, @Field("district") String district,
                @Field("detailAddress") String detailAddress, @Field("addressId") String addressId);

        // reply: CreateVoucherData, also read as ShareCodeResultData (getShareCode) and as BaseData (reportShare)
        @FormUrlEncoded @POST("/api/createVoucher")
        Observable<JsonObject> createVoucher(@Field("userId") String userId, @Field("arg2") String arg2,
                @Field("arg3") String arg3, @Field("arg4") String arg4, @Field("arg5") String arg5,
                @Field("arg6") String arg6, @Field("arg7") String arg7, @Field("sharePicUrl") String sharePicUrl,
                @Field("orderId") String orderId);

        // reply: BaseData
        @FormUrlEncoded @POST("/api/deleteAddress")
        Observable<JsonObject> deleteAddress(@Field("id") String id);

        // reply: BaseData
        @FormUrlEncoded @POST("/api/deletePatient")
        Observable<JsonObject> deletePatient(@Field("id") String id);

        // reply: the patch file itself (an HTTP error when there is none)
        @FormUrlEncoded @POST("/api/downloadPatch")
        Observable<Response> downloadPatch(@Field("version") String version);

        @FormUrlEncoded @POST("/api/editShoppingCart")
        Observable<BaseData> editShoppingCart(@Field("userId") String userId, @Field("action") String action,
                @Field("itemIds") String itemIds);

        @FormUrlEncoded @POST("/api/fetchRoleList")
        Observable<RoleData> fetchRoleList(@Field("roleId") String roleId);

        @FormUrlEncoded @POST("/api/fetchServiceList")
        Observable<HomePageListData> fetchServiceList(@Field("doctorUserId") String doctorUserId);

        // reply: AddressData, also read as RecieverAddressData (getReceiverAddressList)
        @FormUrlEncoded @POST("/api/getAddressList")
        Observable<JsonObject> getAddressList(@Field("userId") String userId);

        @POST("/api/getAllCities")
        Observable<AllCityData> getAllCities(@Body TypedOutput emptyForm);

        /**
         * getSubscribeOrder sends this same request with the same two fields.
         */
        @FormUrlEncoded @POST("/api/getAppointmentDetail")
        Observable<MakeAppointmentDetailData> getAppointmentDetail(@Field("orderId") String orderId,
                @Field("arg2") String arg2);

        /**
         * int fields are sent as decimal text; for example, pageIndex 2 becomes pageIndex=2.
         */
        @FormUrlEncoded @POST("/api/getAskList")
        Observable<AskListData> getAskList(@Field("userId") String userId, @Field("pageIndex") int pageIndex);

        @POST("/api/getBannerList")
        Observable<BannarData> getBannerList(@Body TypedOutput emptyForm);

        // reply: CouponsData
        @FormUrlEncoded @POST("/api/getCoupons")
        Observable<JsonObject> getCoupons(@Field("userId") String userId, @Field("start") String start,
                @Field("end") String end, @Field("arg4") String arg4, @Field("arg5") String arg5,
                @Field("extraInfo") String extraInfo, @Field("roleType") String roleType,
                @Field("serviceCode") String serviceCode, @Field("subServiceCode") String subServiceCode,
                @Field("orderId") String orderId);

        @FormUrlEncoded @POST("/api/getDealingOrderCount")
        Observable<DealingOrderCount> getDealingOrderCount(@Field("userId") String userId);

        /**
         * Also sent by getDoctorInfo, whose userId argument fills currentUserId.
         */
        @FormUrlEncoded @POST("/api/getDoctorHomePage")
        Observable<DoctorHomePageData> getDoctorHomePage(@Field("currentUserId") String currentUserId,
                @Field("doctorUserId") String doctorUserId);

        @FormUrlEncoded @POST("/api/getDoctorList")
        Observable<DoctorGHData> getDoctorList(@Field("hospitalId") String hospitalId,
                @Field("departId") String departId, @Field("subDepartId") String subDepartId);

        /**
         * getDoctorServiceList sends this same request with the same arguments.
         */
        @FormUrlEncoded @POST("/api/getDoctorServiceItems")
        Observable<ServiceItemData> getDoctorServiceItems(@Field("roleCode") String roleCode,
                @Field("doctorUserId") String doctorUserId, @Field("serviceCode") String serviceCode);

        @FormUrlEncoded @POST("/api/getEvaluationContent")
        Observable<EvaluationContentData> getEvaluationContent(@Field("userId") String userId,
                @Field("orderId") String orderId, @Field("type") String type);

        /**
         * level and arg4 are plain strings. The one-argument getEvaluations fills them with "4"
         * and "1" and puts its userId into the doctorId field.
         */
        @FormUrlEncoded @POST("/api/getEvaluations")
        Observable<EvaluationsData> getEvaluations(@Field("doctorId") String doctorId, @Field("page") int page,
                @Field("level") String level, @Field("arg4") String arg4);

        @FormUrlEncoded @POST("/api/getGHDepartments")
        Observable<GHSjDepartmentsData> getGHDepartments(@Field("hospitalId") String hospitalId);

        /**
         * Twelve String fields in a fixed order, which getMatchDoctors passes positionally.
         * Swapping two arguments still compiles but sends each value under the other's name. A new
         * field must be added at the same place in both signatures.
         */
        @FormUrlEncoded @POST("/api/getMatchDoctors")
        Observable<SearchMatchDoctorData> getMatchDoctors(@Field("uid") String uid, @Field("roleType") String roleType,
                @Field("professionCode") String professionCode, @Field("serviceCode") String serviceCode,
                @Field("subServiceCode") String subServiceCode, @Field("depart1") String depart1,
                @Field("depart2") String depart2, @Field("lonLat") String lonLat,
                @Field("targetUserId") String targetUserId, @Field("times") String times,
                @Field("cityCode") String cityCode, @Field("city") String city);

        @FormUrlEncoded @POST("/api/getMedicalOrderDetail")
        Observable<MedicalData> getMedicalOrderDetail(@Field("orderId") String orderId);

        @FormUrlEncoded @POST("/api/getMedicineCountInCart")
        Observable<MGNetMedicineCountInCart> getMedicineCountInCart(@Field("userId") String userId);

        @FormUrlEncoded @POST("/api/getMedicineList")
        Observable<MGNetMedicineDataForDesease> getMedicineList(@Field("serviceCode") String serviceCode,
                @Field("page") int page, @Field("pageSize") int pageSize);

        @FormUrlEncoded @POST("/api/getMyAskList")
        Observable<MyAskData> getMyAskList(@Field("userId") String userId, @Field("page") int page);

        /**
         * getPatientHomePage sends the same three fields to another path and reads a different
         * bean.
         */
        @FormUrlEncoded @POST("/api/getNurseHomePage")
        Observable<DoctorHomePageForPatientData> getNurseHomePage(@Field("userId") String userId,
                @Field("currentUserId") String currentUserId, @Field("deviceUniqueId") String deviceUniqueId);

        @FormUrlEncoded @POST("/api/getNurseServiceRecord")
        Observable<NurseServiceRecordData> getNurseServiceRecord(@Field("orderId") String orderId);

        @FormUrlEncoded @POST("/api/getOfferForReservation")
        Observable<OfferForReservationBean> getOfferForReservation(@Field("loginUserId") String loginUserId,
                @Field("orderId") String orderId);

        @POST("/api/getOnlineNumber")
        Observable<HomePageOnlineNumData> getOnlineNumber(@Body TypedOutput emptyForm);

        @FormUrlEncoded @POST("/api/getOnlineOrderIndex")
        Observable<OnlineOrderIndexData> getOnlineOrderIndex(@Field("lonLat") String lonLat);

        @FormUrlEncoded @POST("/api/getOrderDetail")
        Observable<MakeAppointmentDetailData> getOrderDetail(@Field("orderId") String orderId);

        @FormUrlEncoded @POST("/api/getOrderSignInfo")
        Observable<SignResultData> getOrderSignInfo(@Field("orderId") String orderId);

        /**
         * Paging goes as text here, unlike the int page fields of the other list requests; the
         * caller supplies the digits.
         */
        @FormUrlEncoded @POST("/api/getOrderSuccessList")
        Observable<DoctorHomeOrderSuccessData> getOrderSuccessList(@Field("pageno") String pageno,
                @Field("pagesize") String pagesize);

        @FormUrlEncoded @POST("/api/getPatientHomePage")
        Observable<PatientHomePageForWorkerData> getPatientHomePage(@Field("userId") String userId,
                @Field("currentUserId") String currentUserId, @Field("deviceUniqueId") String deviceUniqueId);

        @FormUrlEncoded @POST("/api/getPatientList")
        Observable<PatientListData> getPatientList(@Field("userId") String userId);

        @FormUrlEncoded @POST("/api/getPayInfo")
        Observable<PayWayResultData> getPayInfo(@Field("orderId") String orderId, @Field("arg2") String arg2);

        @POST("/api/getRechargeChannels")
        Observable<RechargeChannelData> getRechargeChannels(@Body TypedOutput emptyForm);

        @FormUrlEncoded @POST("/api/getRegistrationOrderDetail")
        Observable<RegistrationOrderDetailBean> getRegistrationOrderDetail(@Field("orderId") String orderId,
                @Field("arg2") String arg2);

        @FormUrlEncoded @POST("/api/getRongInfo")
        Observable<RongInFoData> getRongInfo(@Field("userId") String userId, @Field("userName") String userName,
                @Field("photoUrl") String photoUrl);

        // reply: GetRongToken, also read as RongTokenData from the text (getRongTokenRaw)
        @FormUrlEncoded @POST("/api/getRongToken")
        Observable<JsonObject> getRongToken(@Field("userId") String userId, @Field("userName") String userName,
                @Field("portraitUrl") String portraitUrl);

        /**
         * Sent under three public names: getServiceItems, getServiceItemList and getServiceList.
         */
        @FormUrlEncoded @POST("/api/getServiceItems")
        Observable<ServiceItemData> getServiceItems(@Field("roleCode") String roleCode,
                @Field("serviceCode") String serviceCode);

        @FormUrlEncoded @POST("/api/getServicePriceList")
        Observable<SelectPriceData> getServicePriceList(@Field("roleCode") String roleCode,
                @Field("serviceCode") String serviceCode, @Field("serviceACode") String serviceACode);

        @FormUrlEncoded @POST("/api/getShoppingCartList")
        Observable<MGNetShoppingCartMedicineList> getShoppingCartList(@Field("userId") String userId);

        @FormUrlEncoded @POST("/api/getTreatmentDetail")
        Observable<MGGetTreatmentDetailBean> getTreatmentDetail(@Field("orderId") String orderId);

        @FormUrlEncoded @POST("/api/getUnreadMessageCount")
        Observable<UnreadMessageCountData> getUnreadMessageCount(@Field("userId") String userId);

        @FormUrlEncoded @POST("/api/getUserInfo")
        Observable<UserData> getUserInfo(@Field("userId") String userId);

        @FormUrlEncoded @POST("/api/getVisitDoorIndex")
        Observable<VisitDoorIndexData> getVisitDoorIndex(@Field("lonLat") String lonLat);

        /**
         * No fields at all: the request carries only the clientType header and, when one is set,
         * the sessionId header from the interceptor.
         */
        @POST("/api/insertMacCode")
        Observable<BaseData> insertMacCode(@Body TypedOutput emptyForm);

        @FormUrlEncoded @POST("/api/login")
        Observable<LoginData> login(@Field("username") String username, @Field("password") String password,
                @Field("cityCode") String cityCode);

        @FormUrlEncoded @POST("/api/loginByToken")
        Observable<LoginData> loginByToken(@Field("encryptedPassword") String encryptedPassword,
                @Field("cityCode") String cityCode);

        /**
         * Also field-less, so the session being ended is named only by the sessionId header.
         */
        @POST("/api/logout")
        Observable<BaseData> logout(@Body TypedOutput emptyForm);

        @FormUrlEncoded @POST("/api/modifyUserInfo")
        Observable<BaseData> modifyUserInfo(@Field("userId") String userId, @Field("url") String url,
                @Field("arg3") String arg3, @Field("arg4") String arg4);

        /**
         * actualMoney and voucherId are passed as given; no amount is formatted or checked in this
         * class.
         */
        @FormUrlEncoded @POST("/api/payOrder")
        Observable<BaseData> payOrder(@Field("orderId") String orderId, @Field("userId") String userId,
                @Field("actualMoney") String actualMoney, @Field("voucherId") String voucherId);

        // reply: BaseData
        @FormUrlEncoded @POST("/api/payReward")
        Observable<JsonObject> payReward(@Field("orderId") String orderId, @Field("userId") String userId,
                @Field("targetUserId") String targetUserId, @Field("amount") String amount,
                @Field("payType") String payType);

        @FormUrlEncoded @POST("/api/recharge")
        Observable<ChargeData> recharge(@Field("userId") String userId, @Field("moneyStr") String moneyStr,
                @Field("payType") String payType);

        // reply: BaseBean (3-argument form) or FindPassword (4-argument form)
        @FormUrlEncoded @POST("/api/resetPassword")
        Observable<JsonObject> resetPassword(@Field("userId") String userId, @Field("oldPassword") String oldPassword,
                @Field("mobileNum") String mobileNum, @Field("verifyCode") String verifyCode,
                @Field("verifyId") String verifyId, @Field("newPassword") String newPassword);

        /**
         * A different path from payReward, with doctorId and money where payReward has
         * targetUserId and amount. This reply is passed on unchecked, while payReward's reply goes
         * through checked.
         */
        @FormUrlEncoded @POST("/api/rewardOrder")
        Observable<BaseData> rewardOrder(@Field("orderId") String orderId, @Field("userId") String userId,
                @Field("doctorId") String doctorId, @Field("money") String money, @Field("payType") String payType);

        @FormUrlEncoded @POST("/api/saveFeedback")
        Observable<BaseData> saveFeedback(@Field("userId") String userId, @Field("content") String content);

        @FormUrlEncoded @POST("/api/savePatientInfo")
        Observable<BaseData> savePatientInfo(@Field("userId") String userId, @Field("sexCode") String sexCode,
                @Field("arg3") String arg3, @Field("age") String age, @Field("relationship") String relationship,
                @Field("nation") String nation, @Field("idCardNo") String idCardNo);

        /**
         * Forty-one String fields, passed positionally by saveSubscribe and again by
         * saveSubscribeOrder. Adding or moving one needs the same change at the same position in
         * all three signatures, or values go out under the wrong names.
         */
        @FormUrlEncoded @POST("/api/saveSubscribe")
        Observable<SaveSubcribeData> saveSubscribe(@Field("userId") String userId, @Field("userName") String userName,
                @Field("targetUserId") String targetUserId, @Field("roleType") String roleType,
                @Field("service") String service, @Field("subService") String subService,
                @Field("orderType") String orderType, @Field("price") String price,
                @Field("description") String description, @Field("serviceTimeStart") String serviceTimeStart,
                @Field("serviceTimeEnd") String serviceTimeEnd, @Field("longitude") String longitude,
                @Field("latitude") String latitude, @Field("address") String address,
                @Field("payStatus") String payStatus, @Field("checkStatus") String checkStatus,
                @Field("patientArchivesId") String patientArchivesId, @Field("cityCode") String cityCode,
                @Field("professionCode") String professionCode, @Field("picture1") String picture1,
                @Field("picture2") String picture2, @Field("picture3") String picture3,
                @Field("picture4") String picture4, @Field("voice1") String voice1, @Field("voice2") String voice2,
                @Field("voice3") String voice3, @Field("voice4") String voice4, @Field("times") String times,
                @Field("depart1") String depart1, @Field("depart2") String depart2,
                @Field("needTools") String needTools, @Field("hasExperience") String hasExperience,
                @Field("hospitalId") String hospitalId, @Field("doctorName") String doctorName,
                @Field("registrationName") String registrationName,
                @Field("registrationMobile") String registrationMobile,
                @Field("registrationIdCard") String registrationIdCard, @Field("targetCityCode") String targetCityCode,
                @Field("isHasTool") String isHasTool, @Field("isHasMedicina") String isHasMedicina,
                @Field("arg41") String arg41);

        @FormUrlEncoded @POST("/api/searchDoctors")
        Observable<SearchData> searchDoctors(@Field("userId") String userId, @Field("keyword") String keyword,
                @Field("roleId") String roleId, @Field("professionId") String professionId,
                @Field("lonLat") String lonLat);

        @FormUrlEncoded @POST("/api/searchGHHospital")
        Observable<HospitalGHSjData> searchGHHospital(@Field("keyword") String keyword,
                @Field("cityCode") String cityCode, @Field("arg3") String arg3);

        @FormUrlEncoded @POST("/api/searchHospitalName")
        Observable<HospitalNameData> searchHospitalName(@Field("keyword") String keyword);

        @FormUrlEncoded @POST("/api/searchMedicineByKeyWord")
        Observable<MGNetMedicineSearchResult> searchMedicineByKeyWord(@Field("keyword") String keyword,
                @Field("page") int page, @Field("pageSize") int pageSize);

        @FormUrlEncoded @POST("/api/searchOnLineInquiry")
        Observable<SearchMatchDoctorData> searchOnLineInquiry(@Field("userId") String userId,
                @Field("roleId") String roleId, @Field("professionId") String professionId,
                @Field("depart1") String depart1);

        /**
         * Also sent by sendVerifyCode, whose type and codeMode become sendCodeType and sendMode.
         */
        @FormUrlEncoded @POST("/api/sendAuthCode")
        Observable<SendVerificationCodeData> sendAuthCode(@Field("phoneNumber") String phoneNumber,
                @Field("sendCodeType") String sendCodeType, @Field("sendMode") String sendMode);

        @FormUrlEncoded @POST("/api/shareSuccess")
        Observable<BaseData> shareSuccess(@Field("userId") String userId, @Field("shareValue") String shareValue);

        @FormUrlEncoded @POST("/api/submitEvaluation")
        Observable<EvaluationData> submitEvaluation(@Field("orderId") String orderId, @Field("userId") String userId,
                @Field("targetUserId") String targetUserId, @Field("grade") String grade, @Field("tags") String tags,
                @Field("content") String content, @Field("questionType") String questionType);

        /** addressInfo and medicineItems go as JSON (Gson of MGAddressInfo and of the item list). */
        @FormUrlEncoded @POST("/api/submitMedicineOrder")
        Observable<MGNetMedicineOrderSubmit> submitMedicineOrder(@Field("userId") String userId,
                @Field("arg2") String arg2, @Field("totalPrice") String totalPrice,
                @Field("addressInfo") String addressInfo, @Field("cityCode") String cityCode,
                @Field("latitude") String latitude, @Field("longitude") String longitude,
                @Field("channel") String channel, @Field("versionName") String versionName,
                @Field("medicineItems") String medicineItems);

        /**
         * The one reply no caller sees: syncServerTime keeps only getServerTime from it.
         */
        @POST("/api/syncServerTime")
        Observable<MGServerConfig> syncServerTime(@Body TypedOutput emptyForm);

        // reply: ThirdLoginData; a refusal also carries thirdLoginSource and thirdLoginId (ThirdLoginUnboundData)
        @FormUrlEncoded @POST("/api/thirdLogin")
        Observable<JsonObject> thirdLogin(@Field("openId") String openId,
                @Field("thirdLoginSource") String thirdLoginSource, @Field("cityCode") String cityCode);

        /**
         * Read straight into BaseBean rather than BaseData.
         */
        @FormUrlEncoded @POST("/api/updateMessageState")
        Observable<BaseBean> updateMessageState(@Field("loginUserId") String loginUserId,
                @Field("messageId") String messageId);

        @FormUrlEncoded @POST("/api/updateOrderStatus")
        Observable<BaseData> updateOrderStatus(@Field("userId") String userId, @Field("orderId") String orderId,
                @Field("status") String status);

        /**
         * The reply to this profile update is read as VerifyCodeConfirmData.
         */
        @FormUrlEncoded @POST("/api/updateUserInfo")
        Observable<VerifyCodeConfirmData> updateUserInfo(@Field("userId") String userId,
                @Field("userName") String userName, @Field("sexCode") String sexCode,
                @Field("referenceCode") String referenceCode, @Field("province") String province,
                @Field("city") String city, @Field("district") String district, @Field("address") String address);

        /**
         * Multipart rather than a form, so the file travels as its own part, with userId as a
         * second part named userId.
         */
        @Multipart @POST("/api/uploadPic")
        Observable<UploadPicData> uploadPic(@Part("userId") String userId, @Part("file") TypedFile file);
    }

    /**
     * The cp365.baseUrl system property is read only here, so setting it after the first
     * getInstance call changes nothing. When the property is unset, a fixed default endpoint is
     * used.
     */
    private AppClient() {
        // OkClient runs the calls on OkHttp. The error handler runs on every failed call of the
        // proxy, so subscribers receive toThrowable's result in place of the RetrofitError.
        api = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("cp365.baseUrl", "http://127.0.0.1:8090/"))
                .setClient(new OkClient(new OkHttpClient()))
                .setRequestInterceptor(request -> {
                    // Added to every request, including those made before any login.
                    request.addHeader("clientType", CaiboApp.getClientType());
                    // Read afresh for each request rather than once, so a session saved or cleared
                    // takes effect from the next request on. A null or empty id sends no sessionId
                    // header at all.
                    String sessionId = CaiboApp.getInstance().getSessionId();
                    if (!TextUtils.isEmpty(sessionId)) {
                        request.addHeader("sessionId", sessionId);
                    }
                })
                .setErrorHandler(AppClient::toThrowable)
                .build().create(Api.class);
    }

    /**
     * synchronized so two threads racing on the first call cannot each build an adapter; later
     * calls just return the stored instance.
     */
    public static synchronized AppClient getInstance() {
        if (instance == null) {
            instance = new AppClient();
        }
        return instance;
    }

    /** Kept where CaiboApp.getSessionId reads it; null (logout) removes it. */
    public void saveSessionId(String sessionId) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, without reporting failure.
        PreferenceManager.getDefaultSharedPreferences(CaiboApp.getInstance()).edit()
                .putString("sessionId", sessionId).apply();
    }

    /**
     * Same effect as saveSessionId.
     */
    public void setSessionId(String sessionId) {
        saveSessionId(sessionId);
    }

    /** A failed fetch keeps the last offset. */
    public void syncServerTime() {
        // Example: a server time of 10,500 ms against a local clock of 10,000 ms stores an offset
        // of 500. The offset stays 0 until a sync succeeds. The empty error action keeps a failure
        // from reaching RxJava's default error handler.
        api.syncServerTime(EMPTY_FORM).subscribe(
                config -> serverTimeOffset = config.getServerTime() - System.currentTimeMillis(),
                error -> { });
    }

    /** For the view models: the request runs in the background and both actions on the main thread. */
    public <T> void execute(Observable<T> observable, Object tag, Action1<? super T> onSuccess,
            Action1<Throwable> onError) {
        // subscribeOn moves the subscription, and with it the start of the request, off the
        // calling thread. observeOn then delivers the reply or the mapped error on the main
        // thread, where views may be touched.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError);
    }

    /**
     * A request that failed: without a connection NetErrorThrowable, otherwise (HTTP error,
     * unreadable reply) ServiceErrorThrowable. Every request's failure passes here.
     */
    private static Throwable toThrowable(RetrofitError error) {
        // Example: no connection or a timed-out socket (Kind.NETWORK) gives NetErrorThrowable. A
        // 500 status (HTTP), a body Gson cannot read (CONVERSION) or any other kind gives
        // ServiceErrorThrowable, so only the network case stands apart.
        return error.getKind() == RetrofitError.Kind.NETWORK
                ? new NetErrorThrowable("网络连接失败，请检查网络")
                : new ServiceErrorThrowable("服务器异常，请稍后重试");
    }

    /**
     * A reply whose code is not "0000" goes to the error action instead, for the requests whose
     * callers cannot read the code: for thirdLogin as ThirdLoginErrorThrowable carrying the raw
     * reply (LoginActivity reads code "0205" and the unbound account from it), otherwise as
     * ServiceErrorThrowable with the server's message.
     */
    private <T> Observable<T> checked(Observable<JsonObject> reply, Class<T> type) {
        // Runs once per reply and parses the JSON twice: first as BaseData just for code and
        // message, then as the requested type. The requested type therefore needs no code field of
        // its own. Example: a payReward reply with code 0000 is emitted as BaseData; with code
        // 1002 and message m, the error action gets ServiceErrorThrowable(m).
        return reply.flatMap(json -> {
            BaseData data = gson.fromJson(json, BaseData.class);
            // Example: {"code":"0000"} passes, while "0001", an empty code or a reply with no code
            // key fails.
            if (SUCCESS.equals(data.getCode())) {
                return Observable.just(gson.fromJson(json, type));
            }
            // The class identity test singles out thirdLogin; any other type, BaseData and
            // CouponsData included, gets the server's message. The thirdLogin error holds the
            // whole reply written back out as JSON text, not just the message.
            return Observable.<T>error(type == ThirdLoginData.class ? new ThirdLoginErrorThrowable(json.toString())
                    : new ServiceErrorThrowable(data.getMessage()));
        });
    }

    /**
     * No code check: every reply reaches the success action as the given type, and the caller must
     * read getCode() itself. Keys missing from the JSON leave the bean's fields at their defaults.
     */
    private <T> Observable<T> as(Observable<JsonObject> reply, Class<T> type) {
        return reply.map(json -> gson.fromJson(json, type));
    }

    /** The forms read as a list: their callers get no code, so the list is empty. */
    private Observable<ArrayList<BaseBean>> list(Observable<JsonObject> reply) {
        // Each reply gets a new empty list, so callers never receive null or a list from an
        // earlier call. BaseData serves only for the code test, and nothing of the reply is passed
        // on. Example: confirmOrderFinished with a 0000 reply emits [].
        return checked(reply, BaseData.class).map(data -> new ArrayList<BaseBean>());
    }

    /**
     * Like most methods below, a pass-through to the proxy: the reply bean reaches the caller
     * unchecked, error codes included.
     */
    public Observable<BaseData> addAddress(String userId, String address, String doorNum, String arg4, String longitude,
            String latitude, String cityCode) {
        return api.addAddress(userId, address, doorNum, arg4, longitude, latitude, cityCode);
    }

    public Observable<BaseData> addReceiverAddress(String userId, String userPhone, String userName, String province,
            String city, String cityCode, String district, String address, String longitude, String latitude) {
        return api.addReceiverAddress(userId, userPhone, userName, province, city, cityCode, district, address,
                longitude, latitude);
    }

    public Observable<BaseData> addShoppingCart(String medicineId, String uid, String count) {
        return api.addShoppingCart(medicineId, uid, count);
    }

    public Observable<RegisterData> boundPhone(String phoneNumber, String password, String inputCode,
            String verifyToken, String referenceNo, String registerSource, String loginSource, String thirdLoginId) {
        return api.boundPhone(phoneNumber, password, inputCode, verifyToken, referenceNo, registerSource, loginSource,
                thirdLoginId);
    }

    /**
     * Unchecked: the caller reads Cancel's code, unlike cancelRegistrationOrder on the same path.
     */
    public Observable<Cancel> cancelOrder(String orderId, String userId, String arg3) {
        return as(api.cancelOrder(orderId, userId, arg3), Cancel.class);
    }

    /** cancelOrder as MGRegistrationOrderActivity calls it: user first, read as a list. */
    public Observable<ArrayList<BaseBean>> cancelRegistrationOrder(String loginUserId, String orderId, String arg3) {
        // Example: loginUserId u1 and orderId o9 send orderId=o9&userId=u1. A 0000 reply emits an
        // empty list, and any other code emits the server's message as an error.
        return list(api.cancelOrder(orderId, loginUserId, arg3));
    }

    public Observable<BaseData> changeCollection(String currentUserId, String userId, String type) {
        return api.changeCollection(currentUserId, userId, type);
    }

    /** checkVersion, for callers whose action takes Object. */
    public Observable<Object> checkUpdateByVersion(String version) {
        // cast only widens the element type; the request and the reply are those of checkVersion,
        // still unchecked.
        return checkVersion(version).cast(Object.class);
    }

    public Observable<UpdateData> checkVersion(String version) {
        return api.checkVersion(version);
    }

    public Observable<Door> confirmDoor(String orderId, String userId) {
        return api.confirmDoor(orderId, userId);
    }

    public Observable<Door> confirmMedicalReceived(String orderId, String userId) {
        return api.confirmMedicalReceived(orderId, userId);
    }

    public Observable<Door> confirmOrder(String orderId, String userId) {
        return api.confirmOrder(orderId, userId);
    }

    public Observable<ArrayList<BaseBean>> confirmOrderFinished(String loginUserId, String orderId, String arg3,
            String arg4) {
        // A 0000 reply emits an empty list; any other code fails with the server's message.
        return list(api.confirmOrderFinished(loginUserId, orderId, arg3, arg4));
    }

    public Observable<BaseData> confirmService(String orderId) {
        return api.confirmService(orderId);
    }

    public Observable<MGNetMedicineTotalPrice> countMedicineTotalPrice(String hosCode, String skuIds, String nums,
            String province, String city, String district, String detailAddress, String addressId) {
        return api.countMedicineTotalPrice(hosCode, skuIds, nums, province, city, district, detailAddress, addressId);
    }

    /** The share request; getShareCode and reportShare are the same request read otherwise. */
    public Observable<CreateVoucherData> createVoucher(String userId, String arg2, String arg3, String arg4,
            String arg5, String arg6, String arg7, String sharePicUrl, String orderId) {
        return as(api.createVoucher(userId, arg2, arg3, arg4, arg5, arg6, arg7, sharePicUrl, orderId),
                CreateVoucherData.class);
    }

    public Observable<Object> deleteAddress(String id) {
        // A 0000 reply emits its BaseData as Object; any other code fails with the server's
        // message.
        return checked(api.deleteAddress(id), BaseData.class).cast(Object.class);
    }

    public Observable<Object> deletePatient(String id) {
        // Handled like deleteAddress, on its own path.
        return checked(api.deletePatient(id), BaseData.class).cast(Object.class);
    }

    public Observable<Response> downloadPatch(String version) {
        // The body is not parsed; the caller reads the patch bytes from the Response. An HTTP
        // error reaches the caller as ServiceErrorThrowable.
        return api.downloadPatch(version);
    }

    public Observable<BaseData> editShoppingCart(String userId, String action, String itemIds) {
        return api.editShoppingCart(userId, action, itemIds);
    }

    public Observable<HomePageOnlineNumData> fetchOnlineNum() {
        // Same request and reply as getOnlineNumber.
        return getOnlineNumber();
    }

    public Observable<Object> fetchRoleList(String roleId) {
        // Widened to Object like checkUpdateByVersion; the RoleData reply is not checked.
        return api.fetchRoleList(roleId).cast(Object.class);
    }

    public Observable<HomePageListData> fetchServiceList(String doctorUserId) {
        return api.fetchServiceList(doctorUserId);
    }

    /** The user's addresses; read as RecieverAddressData by getReceiverAddressList. */
    public Observable<AddressData> getAddressList(String userId) {
        // Unchecked: the caller reads AddressData's code.
        return as(api.getAddressList(userId), AddressData.class);
    }

    public Observable<AllCityData> getAllCities() {
        return api.getAllCities(EMPTY_FORM);
    }

    public Observable<MakeAppointmentDetailData> getAppointmentDetail(String orderId, String arg2) {
        return api.getAppointmentDetail(orderId, arg2);
    }

    public Observable<AskListData> getAskList(String userId, int pageIndex) {
        return api.getAskList(userId, pageIndex);
    }

    public Observable<BannarData> getBannerList() {
        return api.getBannerList(EMPTY_FORM);
    }

    public Observable<CouponsData> getCoupons(String userId, String start, String end, String arg4, String arg5,
            String extraInfo, String roleType, String serviceCode, String subServiceCode, String orderId) {
        // The unchecked form of the request behind getVoucherList: the whole CouponsData arrives,
        // code included, with extraInfo and roleType filled from the arguments of the same names.
        return as(api.getCoupons(userId, start, end, arg4, arg5, extraInfo, roleType, serviceCode, subServiceCode,
                orderId), CouponsData.class);
    }

    public Observable<DealingOrderCount> getDealingOrderCount(String userId) {
        return api.getDealingOrderCount(userId);
    }

    public Observable<DoctorHomePageData> getDoctorHomePage(String currentUserId, String doctorUserId) {
        return api.getDoctorHomePage(currentUserId, doctorUserId);
    }

    /**
     * Same request as getDoctorHomePage, with userId in the currentUserId field.
     */
    public Observable<DoctorHomePageData> getDoctorInfo(String userId, String doctorUserId) {
        return getDoctorHomePage(userId, doctorUserId);
    }

    public Observable<DoctorGHData> getDoctorList(String hospitalId, String departId, String subDepartId) {
        return api.getDoctorList(hospitalId, departId, subDepartId);
    }

    public Observable<ServiceItemData> getDoctorServiceItems(String roleCode, String doctorUserId, String serviceCode) {
        return api.getDoctorServiceItems(roleCode, doctorUserId, serviceCode);
    }

    /**
     * Same request as getDoctorServiceItems.
     */
    public Observable<ServiceItemData> getDoctorServiceList(String roleCode, String doctorUserId, String serviceCode) {
        return getDoctorServiceItems(roleCode, doctorUserId, serviceCode);
    }

    public Observable<EvaluationContentData> getEvaluationContent(String userId, String orderId, String type) {
        return api.getEvaluationContent(userId, orderId, type);
    }

    /** level "4" is all evaluations (AllCommentActivity's first tab). */
    public Observable<EvaluationsData> getEvaluations(String doctorId, int page, String level, String arg4) {
        return api.getEvaluations(doctorId, page, level, arg4);
    }

    /** The first page of all evaluations, as AllCommentActivity asks for it. */
    public Observable<EvaluationsData> getEvaluations(String userId) {
        return getEvaluations(userId, 1, "4", "1");
    }

    public Observable<GHSjDepartmentsData> getGHDepartments(String hospitalId) {
        return api.getGHDepartments(hospitalId);
    }

    /** The service list of no particular doctor. */
    public Observable<HomePageListData> getHomePageList() {
        // The empty doctorUserId is still sent, as doctorUserId with no value; a null would drop
        // the field instead.
        return fetchServiceList("");
    }

    public Observable<SearchMatchDoctorData> getMatchDoctors(String uid, String roleType, String professionCode,
            String serviceCode, String subServiceCode, String depart1, String depart2, String lonLat,
            String targetUserId, String times, String cityCode, String city) {
        return api.getMatchDoctors(uid, roleType, professionCode, serviceCode, subServiceCode, depart1, depart2, lonLat,
                targetUserId, times, cityCode, city);
    }

    public Observable<MedicalData> getMedicalOrderDetail(String orderId) {
        return api.getMedicalOrderDetail(orderId);
    }

    public Observable<MGNetMedicineCountInCart> getMedicineCountInCart(String userId) {
        return api.getMedicineCountInCart(userId);
    }

    public Observable<MGNetMedicineDataForDesease> getMedicineList(String serviceCode, int page, int pageSize) {
        return api.getMedicineList(serviceCode, page, pageSize);
    }

    public Observable<MyAskData> getMyAskList(String userId, int page) {
        return api.getMyAskList(userId, page);
    }

    public Observable<DoctorHomePageForPatientData> getNurseHomePage(String userId, String currentUserId,
            String deviceUniqueId) {
        return api.getNurseHomePage(userId, currentUserId, deviceUniqueId);
    }

    public Observable<NurseServiceRecordData> getNurseServiceRecord(String orderId) {
        return api.getNurseServiceRecord(orderId);
    }

    public Observable<OfferForReservationBean> getOfferForReservation(String loginUserId, String orderId) {
        return api.getOfferForReservation(loginUserId, orderId);
    }

    public Observable<HomePageOnlineNumData> getOnlineNumber() {
        return api.getOnlineNumber(EMPTY_FORM);
    }

    public Observable<OnlineOrderIndexData> getOnlineOrderIndex(String lonLat) {
        return api.getOnlineOrderIndex(lonLat);
    }

    public Observable<MakeAppointmentDetailData> getOrderDetail(String orderId) {
        return api.getOrderDetail(orderId);
    }

    public Observable<SignResultData> getOrderSignInfo(String orderId) {
        return api.getOrderSignInfo(orderId);
    }

    public Observable<DoctorHomeOrderSuccessData> getOrderSuccessList(String pageno, String pagesize) {
        return api.getOrderSuccessList(pageno, pagesize);
    }

    public Observable<PatientHomePageForWorkerData> getPatientHomePage(String userId, String currentUserId,
            String deviceUniqueId) {
        return api.getPatientHomePage(userId, currentUserId, deviceUniqueId);
    }

    public Observable<PatientListData> getPatientList(String userId) {
        return api.getPatientList(userId);
    }

    public Observable<PayWayResultData> getPayInfo(String orderId, String arg2) {
        return api.getPayInfo(orderId, arg2);
    }

    /** getAddressList as MedicineAppointActivity reads it. */
    public Observable<RecieverAddressData> getReceiverAddressList(String userId) {
        // A separate request on the same path, not a reuse of a getAddressList reply; the same
        // JSON is read into RecieverAddressData's fields.
        return as(api.getAddressList(userId), RecieverAddressData.class);
    }

    public Observable<RechargeChannelData> getRechargeChannels() {
        return api.getRechargeChannels(EMPTY_FORM);
    }

    public Observable<RegistrationOrderDetailBean> getRegistrationOrderDetail(String orderId, String arg2) {
        return api.getRegistrationOrderDetail(orderId, arg2);
    }

    public Observable<RongInFoData> getRongInfo(String userId, String userName, String photoUrl) {
        return api.getRongInfo(userId, userName, photoUrl);
    }

    public Observable<GetRongToken> getRongToken(String userId, String userName, String portraitUrl) {
        // Unchecked; parsed as GetRongToken.
        return as(api.getRongToken(userId, userName, portraitUrl), GetRongToken.class);
    }

    /** getRongToken's reply as text, for BoundPhoneActivity's RongTokenAction (read as RongTokenData). */
    public Observable<TypedString> getRongTokenRaw(String userId, String userName, String portraitUrl) {
        // No bean is built: the JsonObject is turned back into text and wrapped as a TypedString,
        // so a reply of any shape or code reaches the success action.
        return api.getRongToken(userId, userName, portraitUrl).map(json -> new TypedString(json.toString()));
    }

    public Observable<ServiceItemData> getServiceItemList(String roleCode, String serviceCode) {
        // Same request as getServiceItems.
        return getServiceItems(roleCode, serviceCode);
    }

    public Observable<ServiceItemData> getServiceItems(String roleCode, String serviceCode) {
        return api.getServiceItems(roleCode, serviceCode);
    }

    public Observable<SelectPriceData> getServicePriceList(String roleCode, String serviceCode, String serviceACode) {
        return api.getServicePriceList(roleCode, serviceCode, serviceACode);
    }

    public Observable<ServiceItemData> getServiceList(String roleCode, String serviceCode) {
        // Same request as getServiceItems.
        return getServiceItems(roleCode, serviceCode);
    }

    public Observable<ShareCodeResultData> getShareCode(String userId, String arg2, String arg3, String arg4,
            String arg5, String arg6, String arg7, String shareCode, String orderId) {
        // shareCode fills the sharePicUrl field, and the other arguments go as in createVoucher.
        // The reply is read unchecked as ShareCodeResultData.
        return as(api.createVoucher(userId, arg2, arg3, arg4, arg5, arg6, arg7, shareCode, orderId),
                ShareCodeResultData.class);
    }

    public Observable<MGNetShoppingCartMedicineList> getShoppingCartList(String userId) {
        return api.getShoppingCartList(userId);
    }

    public Observable<MakeAppointmentDetailData> getSubscribeOrder(String orderId, String arg2) {
        // Same request as getAppointmentDetail.
        return getAppointmentDetail(orderId, arg2);
    }

    public Observable<MGGetTreatmentDetailBean> getTreatmentDetail(String orderId) {
        return api.getTreatmentDetail(orderId);
    }

    public Observable<UnreadMessageCountData> getUnreadMessageCount(String userId) {
        return api.getUnreadMessageCount(userId);
    }

    public Observable<UserData> getUserInfo(String userId) {
        return api.getUserInfo(userId);
    }

    public Observable<VisitDoorIndexData> getVisitDoorIndex(String lonLat) {
        return api.getVisitDoorIndex(lonLat);
    }

    /** getCoupons read as its data, which MyCouponsActivity reads without a code. */
    public Observable<CouponsData.DataEntity> getVoucherList(String userId, String start, String end, String arg4,
            String arg5, String serviceType, String roleCode, String serviceCode, String subServiceCode,
            String orderId) {
        // serviceType goes into extraInfo and roleCode into roleType. A 0000 reply emits only
        // getData(); any other code fails with the server's message, so the caller never handles
        // the code.
        return checked(api.getCoupons(userId, start, end, arg4, arg5, serviceType, roleCode, serviceCode,
                subServiceCode, orderId), CouponsData.class).map(CouponsData::getData);
    }

    public Observable<BaseData> insertMacCode() {
        return api.insertMacCode(EMPTY_FORM);
    }

    public Observable<LoginData> login(String username, String password, String cityCode) {
        return api.login(username, password, cityCode);
    }

    public Observable<LoginData> loginByToken(String encryptedPassword, String cityCode) {
        return api.loginByToken(encryptedPassword, cityCode);
    }

    public Observable<BaseData> logout() {
        return api.logout(EMPTY_FORM);
    }

    public Observable<BaseData> modifyUserInfo(String userId, String url, String arg3, String arg4) {
        return api.modifyUserInfo(userId, url, arg3, arg4);
    }

    public Observable<BaseData> payOrder(String orderId, String userId, String actualMoney, String voucherId) {
        return api.payOrder(orderId, userId, actualMoney, voucherId);
    }

    public Observable<BaseData> payReward(String orderId, String userId, String targetUserId, String amount,
            String payType) {
        // Checked, unlike rewardOrder: the success action sees only 0000 replies, and any other
        // code becomes a ServiceErrorThrowable with the server's message.
        return checked(api.payReward(orderId, userId, targetUserId, amount, payType), BaseData.class);
    }

    public Observable<ChargeData> recharge(String userId, String moneyStr, String payType) {
        return api.recharge(userId, moneyStr, payType);
    }

    public Observable<RegisterData> register(String phone, String password, String inputCode, String verifyCode,
            String reference, String registerType) {
        // Example: register(p, pw, c, v, r, t) sends phoneNumber=p, password=pw, inputCode=c,
        // verifyToken=v, referenceNo=r and registerSource=t, with loginSource and thirdLoginId
        // present but empty.
        return boundPhone(phone, password, inputCode, verifyCode, reference, registerType, "", "");
    }

    public Observable<ArrayList<BaseBean>> reportShare(String loginUserId, String arg2, String arg3, String arg4,
            String arg5, String arg6, String arg7, String shareTip, String orderId) {
        // shareTip fills sharePicUrl and loginUserId fills userId. A 0000 reply emits an empty
        // list, and any other code emits the server's message as an error.
        return list(api.createVoucher(loginUserId, arg2, arg3, arg4, arg5, arg6, arg7, shareTip, orderId));
    }

    /** Change of a known password. */
    public Observable<BaseBean> resetPassword(String userId, String oldPassword, String newPassword) {
        // mobileNum, verifyCode and verifyId are sent empty, and the reply is read unchecked as
        // BaseBean. The overloads differ only in argument count, so three Strings always reach
        // this form and four Strings the other.
        return as(api.resetPassword(userId, oldPassword, "", "", "", newPassword), BaseBean.class);
    }

    /** New password after a verification code. */
    public Observable<FindPassword> resetPassword(String mobileNum, String verifyCode, String verifyId,
            String newPassword) {
        // userId and oldPassword are sent empty; the reply is read unchecked as FindPassword.
        return as(api.resetPassword("", "", mobileNum, verifyCode, verifyId, newPassword), FindPassword.class);
    }

    public Observable<BaseData> rewardOrder(String orderId, String userId, String doctorId, String money,
            String payType) {
        return api.rewardOrder(orderId, userId, doctorId, money, payType);
    }

    public Observable<BaseData> saveFeedback(String userId, String content) {
        return api.saveFeedback(userId, content);
    }

    public Observable<BaseData> savePatientInfo(String userId, String sexCode, String patientName, String age,
            String relationship, String nation, String idCardNo) {
        // patientName is sent in the form field arg3.
        return api.savePatientInfo(userId, sexCode, patientName, age, relationship, nation, idCardNo);
    }

    public Observable<SaveSubcribeData> saveSubscribe(String userId, String userName, String targetUserId,
            String roleType, String service, String subService, String orderType, String price, String description,
            String serviceTimeStart, String serviceTimeEnd, String longitude, String latitude, String address,
            String payStatus, String checkStatus, String patientArchivesId, String cityCode, String professionCode,
            String picture1, String picture2, String picture3, String picture4, String voice1, String voice2,
            String voice3, String voice4, String times, String depart1, String depart2, String needTools,
            String hasExperience, String hospitalId, String doctorName, String registrationName,
            String registrationMobile, String registrationIdCard, String targetCityCode, String isHasTool,
            String isHasMedicina, String arg41) {
        // Passes all 41 arguments in declaration order, so the order rule of the Api declaration
        // applies here too.
        return api.saveSubscribe(userId, userName, targetUserId, roleType, service, subService, orderType, price,
                description, serviceTimeStart, serviceTimeEnd, longitude, latitude, address, payStatus, checkStatus,
                patientArchivesId, cityCode, professionCode, picture1, picture2, picture3, picture4, voice1, voice2,
                voice3, voice4, times, depart1, depart2, needTools, hasExperience, hospitalId, doctorName,
                registrationName, registrationMobile, registrationIdCard, targetCityCode, isHasTool, isHasMedicina,
                arg41);
    }

    public Observable<SaveSubcribeData> saveSubscribeOrder(String userId, String userName, String targetUserId,
            String roleType, String service, String subService, String orderType, String price, String description,
            String serviceTimeStart, String serviceTimeEnd, String longitude, String latitude, String address,
            String payStatus, String checkStatus, String patientArchivesId, String cityCode, String professionCode,
            String picture1, String picture2, String picture3, String picture4, String voice1, String voice2,
            String voice3, String voice4, String times, String depart1, String depart2, String needTools,
            String hasExperience, String hospitalId, String doctorName, String registrationName,
            String registrationMobile, String registrationIdCard, String targetCityCode, String isHasTool,
            String isHasMedicina, String arg41) {
        // Same request as saveSubscribe, argument for argument.
        return saveSubscribe(userId, userName, targetUserId, roleType, service, subService, orderType, price,
                description, serviceTimeStart, serviceTimeEnd, longitude, latitude, address, payStatus, checkStatus,
                patientArchivesId, cityCode, professionCode, picture1, picture2, picture3, picture4, voice1, voice2,
                voice3, voice4, times, depart1, depart2, needTools, hasExperience, hospitalId, doctorName,
                registrationName, registrationMobile, registrationIdCard, targetCityCode, isHasTool, isHasMedicina,
                arg41);
    }

    public Observable<SearchData> searchDoctors(String userId, String keyword, String roleId, String professionId,
            String lonLat) {
        return api.searchDoctors(userId, keyword, roleId, professionId, lonLat);
    }

    /** The hospitals for registration, by name and city (SearchHospitalSortActivity, HospitalSubscribeActivity). */
    public Observable<HospitalGHSjData> searchGHHospital(String keyword, String cityCode, String arg3) {
        return api.searchGHHospital(keyword, cityCode, arg3);
    }

    public Observable<HospitalNameData> searchHospitalName(String keyword) {
        return api.searchHospitalName(keyword);
    }

    public Observable<MGNetMedicineSearchResult> searchMedicineByKeyWord(String keyword, int page, int pageSize) {
        return api.searchMedicineByKeyWord(keyword, page, pageSize);
    }

    public Observable<SearchMatchDoctorData> searchOnLineInquiry(String userId, String roleId, String professionId,
            String depart1) {
        return api.searchOnLineInquiry(userId, roleId, professionId, depart1);
    }

    public Observable<SendVerificationCodeData> sendAuthCode(String phoneNumber, String sendCodeType, String sendMode) {
        return api.sendAuthCode(phoneNumber, sendCodeType, sendMode);
    }

    public Observable<SendVerificationCodeData> sendVerifyCode(String phone, String type, String codeMode) {
        // Same request as sendAuthCode: type becomes sendCodeType and codeMode becomes sendMode.
        return sendAuthCode(phone, type, codeMode);
    }

    public Observable<BaseData> shareSuccess(String userId, String shareValue) {
        return api.shareSuccess(userId, shareValue);
    }

    public Observable<EvaluationData> submitEvaluation(String orderId, String userId, String targetUserId, String grade,
            String tags, String content, String questionType) {
        return api.submitEvaluation(orderId, userId, targetUserId, grade, tags, content, questionType);
    }

    public Observable<MGNetMedicineOrderSubmit> submitMedicineOrder(String userId, String arg2, String totalPrice,
            MGAddressInfo addressInfo, String cityCode, String latitude, String longitude, String channel,
            String versionName, List<MGShoppingCartMedicineList.MedicineItem> medicineItems) {
        // Both objects become JSON text with the shared Gson before sending. A null addressInfo or
        // list becomes the text null, which is a non-null value and so is sent rather than left
        // out.
        return api.submitMedicineOrder(userId, arg2, totalPrice, gson.toJson(addressInfo), cityCode, latitude,
                longitude, channel, versionName, gson.toJson(medicineItems));
    }

    public Observable<ThirdLoginData> thirdLogin(String openId, String thirdLoginSource, String cityCode) {
        // The only use of checked with ThirdLoginData, so this is the only request whose refusal
        // carries the raw reply.
        return checked(api.thirdLogin(openId, thirdLoginSource, cityCode), ThirdLoginData.class);
    }

    public Observable<BaseBean> updateMessageState(String loginUserId, String messageId) {
        return api.updateMessageState(loginUserId, messageId);
    }

    public Observable<BaseData> updateOrderStatus(String userId, String orderId, String status) {
        return api.updateOrderStatus(userId, orderId, status);
    }

    public Observable<VerifyCodeConfirmData> updateUserInfo(String userId, String userName, String sexCode,
            String referenceCode, String province, String city, String district, String address) {
        return api.updateUserInfo(userId, userName, sexCode, referenceCode, province, city, district, address);
    }

    /** Sends the picture at the local path as the multipart part "file". */
    public Observable<UploadPicData> uploadPic(String userId, String path) {
        return api.uploadPic(userId, new TypedFile("image/*", new File(path)));
    }
}
