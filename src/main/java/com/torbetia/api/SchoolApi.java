/*
 * Declares the HTTP operations of a school-management server as a Retrofit interface, from which a
 * Retrofit instance builds a proxy that turns each method call into a request. Most methods POST a
 * Gson JsonObject to a path resolved against the base URL, attach a caller-supplied header map,
 * and return a Call whose successful reply is converted to a JsonObject. The multipart methods
 * send form parts and file parts instead and read the reply as a String, and one PUT method sends
 * raw bytes to a URL given at call time. The interface holds no state: each method only builds a
 * one-shot Call that does nothing until execute or enqueue is invoked on it.
 */
package com.torbetia.api;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * Retrofit checks each method's annotations when that method is first used, or during create when
 * eager validation is enabled. A method added here without exactly one HTTP method annotation, or
 * with a return type no registered call adapter accepts, therefore fails with an
 * IllegalArgumentException at that moment rather than at compile time.
 */
public interface SchoolApi {

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path instead of
     * replacing that path. With a base path ending in /api/, the request goes to
     * /api/GetAllFeeForStudent. The base URL must end with a slash, or building the Retrofit
     * instance throws. Entries of the header map are added to this one request only.
     */
    @POST("GetAllFeeForStudent")
    Call<JsonObject> getAllFeeForStudent(@HeaderMap Map<String, String> headers,
                                 @Body JsonObject body);

    /**
     * A null header map, or a null key or value inside it, makes Retrofit throw
     * IllegalArgumentException while the request is being built, before anything is sent. A null
     * body throws the same way, so an endpoint that needs no fields still needs an empty
     * JsonObject.
     */
    @POST("GetStudentAbsentDetails")
    Call<JsonObject> getStudentAbsentDetails(@HeaderMap Map<String, String> headers,
                                     @Body JsonObject body);

    /**
     * The returned Call can run only once. A second execute or enqueue throws
     * IllegalStateException, so a retry must call clone(), which gives a fresh Call built from the
     * same header map and body passed here.
     */
    @POST("StudentLeavesSummary")
    Call<JsonObject> getStudentLeavesSummary(@HeaderMap Map<String, String> headers,
                                     @Body JsonObject body);

    /**
     * Only a 2xx reply is passed through the converter. For any other status, the Response's
     * body() is null and the server's reply sits in errorBody(), so a caller reading body() must
     * check isSuccessful() first.
     */
    @POST("ListAllAppts")
    Call<JsonObject> listAllAppts(@HeaderMap Map<String, String> headers,
                          @Body JsonObject body);

    /**
     * Retrofit never inspects the JsonObject, so which fields this endpoint needs is decided
     * entirely by whoever fills the body. The interface only guarantees that some object is sent,
     * serialized by the converter the Retrofit instance was built with.
     */
    @POST("StudentLeaves")
    Call<JsonObject> getStudentLeaves(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    /**
     * ShowMyCreatedNoticesForClass and ShowMyCreatedNotices further down are separate paths, not
     * one path with a flag. Choosing between them means calling a different method.
     */
    @POST("ShowMyCreatedNoticesForClass")
    Call<JsonObject> showMyCreatedNoticesForClass(@HeaderMap Map<String, String> headers,
                                          @Body JsonObject body);

    @POST("ArchiveConversation")
    Call<JsonObject> archiveConversation(@HeaderMap Map<String, String> headers,
                                 @Body JsonObject body);

    @POST("DeleteSubComment")
    Call<JsonObject> deleteSubComment(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    /**
     * Lookups here go out as POST with a body, and OkHttp's response cache stores only GET
     * responses. None of these replies is served from an HTTP cache; each call reaches the server.
     */
    @POST("SearchStudents")
    Call<JsonObject> searchStudents(@HeaderMap Map<String, String> headers,
                            @Body JsonObject body);

    /**
     * GetAllPaidFeeForStudent, GetAllDueFeeForStudent and GetAllFeePaymentsForStudent are distinct
     * paths that share one Java signature. Calling the wrong one compiles cleanly, and only the
     * server's reply shows the mix-up.
     */
    @POST("GetAllPaidFeeForStudent")
    Call<JsonObject> getAllPaidFeeForStudent(@HeaderMap Map<String, String> headers,
                                     @Body JsonObject body);

    @POST("RejectWarningCard")
    Call<JsonObject> rejectWarningCard(@HeaderMap Map<String, String> headers,
                               @Body JsonObject body);

    /**
     * The Java name and the path differ here: the request goes to GetClassStudentSubjects, because
     * only the annotation string reaches the server. Renaming the method changes nothing on the
     * wire, while editing the string points it at another operation.
     */
    @POST("GetClassStudentSubjects")
    Call<JsonObject> getStudentTestSubjects(@HeaderMap Map<String, String> headers,
                                     @Body JsonObject body);

    /**
     * Being multipart, the body is multipart/form-data. Each named RequestBody becomes a part
     * whose name comes from the annotation and whose Content-Type comes from that RequestBody.
     * Each list element is added as a prebuilt part whose name and filename were set when it was
     * created. Retrofit leaves out a part whose value is null; if both text parts are null and the
     * list is empty, OkHttp refuses to build a multipart body with no parts and the call fails.
     * The String reply needs a converter that produces String.
     */
    @Multipart
    @POST("NoticeUploadMultiple.php")
    Call<String> uploadFiles(@Part("UserToken") RequestBody token,
                                    @Part("SchoolCode") RequestBody schoolCode,
                                    @Part ArrayList<MultipartBody.Part> files);

    @POST("GetTeacherClassSubjects")
    Call<JsonObject> getTeacherClassSubjects(@HeaderMap Map<String, String> headers,
                                     @Body JsonObject body);

    @POST("GetAllDownloads")
    Call<JsonObject> getAllDownloads(@HeaderMap Map<String, String> headers,
                             @Body JsonObject body);

    /**
     * enqueue runs the request on OkHttp's dispatcher threads and hands the Response or the
     * failure to a callback. execute blocks the calling thread until either one arrives. The
     * choice belongs to the caller, not to this declaration.
     */
    @POST("ApplyLeave")
    Call<JsonObject> applyLeave(@HeaderMap Map<String, String> headers,
                        @Body JsonObject body);

    @POST("GetAllTeachers")
    Call<JsonObject> getAllTeachers(@HeaderMap Map<String, String> headers,
                            @Body JsonObject body);

    @POST("EditWCardColor")
    Call<JsonObject> editWCardColor(@HeaderMap Map<String, String> headers,
                            @Body JsonObject body);

    @POST("CreateCalendarEntry")
    Call<JsonObject> createCalendarEntry(@HeaderMap Map<String, String> headers,
                                 @Body JsonObject body);

    /**
     * A network error reaches the caller as an IOException: onFailure for enqueue, a thrown
     * exception for execute. A reply with an error status still arrives as a normal Response, so
     * the two kinds of failure are handled on different paths.
     */
    @POST("GetScheduledTestStudentDetail")
    Call<JsonObject> getScheduledTestStudentDetail(@HeaderMap Map<String, String> headers,
                                           @Body JsonObject body);

    @POST("MarkWorkRejected")
    Call<JsonObject> markWorkRejected(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    @POST("ListClassTermDone")
    Call<JsonObject> listClassTermDone(@HeaderMap Map<String, String> headers,
                               @Body JsonObject body);

    /**
     * GetWorkSubmitDetailsNew and GetWorkDetailsNew further down are separate operations. The New
     * suffix is part of each path string and must be kept exactly as written for the server to
     * match it.
     */
    @POST("GetWorkSubmitDetailsNew")
    Call<JsonObject> getWorkSubmitDetailsNew(@HeaderMap Map<String, String> headers,
                                     @Body JsonObject body);

    @POST("GetAllParentNotes")
    Call<JsonObject> getAllParentNotes(@HeaderMap Map<String, String> headers,
                               @Body JsonObject body);

    /**
     * The path string must stay letter for letter as written, since it alone ties this method to
     * the server operation. The method name copies its spelling but could change freely without
     * affecting requests.
     */
    @POST("RetreiveTeacherProfile")
    Call<JsonObject> retreiveTeacherProfile(@HeaderMap Map<String, String> headers,
                                    @Body JsonObject body);

    @POST("ShowMyCreatedNotices")
    Call<JsonObject> showMyCreatedNotices(@HeaderMap Map<String, String> headers,
                                  @Body JsonObject body);

    @POST("MarkClassTermAsDone")
    Call<JsonObject> markClassTermAsDone(@HeaderMap Map<String, String> headers,
                                 @Body JsonObject body);

    @POST("GetDaySummary")
    Call<JsonObject> getDaySummary(@HeaderMap Map<String, String> headers,
                           @Body JsonObject body);

    /**
     * Header map values pass through OkHttp's header checks, which reject control characters and
     * non-ASCII text with IllegalArgumentException. Values put into the map must already be plain
     * printable ASCII, or the call fails before sending.
     */
    @POST("GetStandardVideos")
    Call<JsonObject> getStandardVideos(@HeaderMap Map<String, String> headers,
                               @Body JsonObject body);

    @POST("GetStudentsForRoute")
    Call<JsonObject> getStudentsForRoute(@HeaderMap Map<String, String> headers,
                                 @Body JsonObject body);

    @POST("EnableCommentOnWork")
    Call<JsonObject> enableCommentOnWork(@HeaderMap Map<String, String> headers,
                                 @Body JsonObject body);

    @POST("GetBoarderStudents")
    Call<JsonObject> getBoarderStudents(@HeaderMap Map<String, String> headers,
                                @Body JsonObject body);

    /**
     * This operation sends only a JSON body with no file part. Apart from the raw PUT, the
     * multipart methods are the only ones in this interface that can carry file bytes.
     */
    @POST("UpdateStudentPic")
    Call<JsonObject> updateStudentPic(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    @POST("CreateCombinedNotice")
    Call<JsonObject> createCombinedNotice(@HeaderMap Map<String, String> headers,
                                  @Body JsonObject body);

    @POST("GetRelevantVideos")
    Call<JsonObject> getRelevantVideos(@HeaderMap Map<String, String> headers,
                               @Body JsonObject body);

    @POST("UserDirectory")
    Call<JsonObject> userDirectory(@HeaderMap Map<String, String> headers,
                           @Body JsonObject body);

    /**
     * cancel() on the returned Call stops the underlying OkHttp request. With enqueue, the
     * callback still fires, reporting a failure, so callbacks that update state must cope with a
     * request that was cancelled.
     */
    @POST("AssignWorkWithLinks")
    Call<JsonObject> assignWorkWithLinks(@HeaderMap Map<String, String> headers,
                                 @Body JsonObject body);

    /**
     * Same part layout as uploadFiles, plus a fixed API-KEY header taken from the annotation. The
     * value is fixed at compile time, so changing it means editing this annotation and every other
     * one that carries it.
     */
    @Headers("API-KEY:YOUR_API_KEY")
    @Multipart
    @POST("WorkUploadMultiple.php")
    Call<String> uploadWorkFiles(@Part("UserToken") RequestBody token,
                                  @Part("SchoolCode") RequestBody schoolCode,
                                  @Part ArrayList<MultipartBody.Part> files);

    /**
     * A 204 or 205 reply skips the converter entirely and yields a null body. A caller must not
     * assume body() is non-null even when isSuccessful() is true.
     */
    @POST("GetTripAttendance")
    Call<JsonObject> getTripAttendance(@HeaderMap Map<String, String> headers,
                               @Body JsonObject body);

    @POST("IssueWarningCardTeacher")
    Call<JsonObject> issueWarningCardTeacher(@HeaderMap Map<String, String> headers,
                                     @Body JsonObject body);

    @POST("DeleteAttendance")
    Call<JsonObject> deleteAttendance(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    @POST("AddWCardColor")
    Call<JsonObject> addWCardColor(@HeaderMap Map<String, String> headers,
                           @Body JsonObject body);

    @POST("AddCommentNew")
    Call<JsonObject> addCommentNew(@HeaderMap Map<String, String> headers,
                           @Body JsonObject body);

    @POST("SwitchSession")
    Call<JsonObject> switchSession(@HeaderMap Map<String, String> headers,
                           @Body JsonObject body);

    @POST("GetAllOutPasses")
    Call<JsonObject> getAllOutPasses(@HeaderMap Map<String, String> headers,
                             @Body JsonObject body);

    @POST("RequestAppt")
    Call<JsonObject> requestAppt(@HeaderMap Map<String, String> headers,
                         @Body JsonObject body);

    @POST("ViewLeave")
    Call<JsonObject> viewLeave(@HeaderMap Map<String, String> headers,
                       @Body JsonObject body);

    @POST("AttendanceSummary")
    Call<JsonObject> attendanceSummary(@HeaderMap Map<String, String> headers,
                               @Body JsonObject body);

    @POST("DeleteSubmitWorkByStudent")
    Call<JsonObject> deleteSubmitWorkByStudent(@HeaderMap Map<String, String> headers,
                                       @Body JsonObject body);

    @POST("DeleteWCardColor")
    Call<JsonObject> deleteWCardColor(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    @POST("GetTestBankTests")
    Call<JsonObject> getTestBankTests(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    @POST("GetAllDrivers")
    Call<JsonObject> getAllDrivers(@HeaderMap Map<String, String> headers,
                           @Body JsonObject body);

    @POST("GetStudentsOfClassWithWCard")
    Call<JsonObject> getStudentsOfClassWithWCard(@HeaderMap Map<String, String> headers,
                                         @Body JsonObject body);

    /**
     * The digit is part of the path. Operations with numeric or version suffixes, such as
     * GetStartupData3 and UpdateTest3, are matched by their exact string, so the suffix cannot be
     * dropped or changed on its own.
     */
    @POST("RaiseAlarms3")
    Call<JsonObject> raiseAlarms3(@HeaderMap Map<String, String> headers,
                          @Body JsonObject body);

    /**
     * Both the annotation's fixed API-KEY header and the per-call map apply here. Retrofit adds
     * header-map entries rather than replacing fixed ones, so a map that also holds API-KEY makes
     * the request carry two API-KEY values.
     */
    @Headers("API-KEY:YOUR_API_KEY")
    @POST("ResetParentPwd")
    Call<JsonObject> resetParentPwd(@HeaderMap Map<String, String> headers,
                            @Body JsonObject body);

    @POST("MarkTeacherAttendance")
    Call<JsonObject> markTeacherAttendance(@HeaderMap Map<String, String> headers,
                                   @Body JsonObject body);

    @POST("GetAllFeePaymentsForStudent")
    Call<JsonObject> getAllFeePaymentsForStudent(@HeaderMap Map<String, String> headers,
                                         @Body JsonObject body);

    @POST("UpdateStudentInfo")
    Call<JsonObject> updateStudentInfo(@HeaderMap Map<String, String> headers,
                               @Body JsonObject body);

    @POST("DeleteMyNotices")
    Call<JsonObject> deleteMyNotices(@HeaderMap Map<String, String> headers,
                             @Body JsonObject body);

    @POST("GetStartupData3")
    Call<JsonObject> getStartupData3(@HeaderMap Map<String, String> headers,
                             @Body JsonObject body);

    @POST("GetNoticeDetailsByNoticeID")
    Call<JsonObject> getNoticeDetailsByNoticeId(@HeaderMap Map<String, String> headers,
                                        @Body JsonObject body);

    @POST(" MakeFeePayment2")
    Call<JsonObject> makeFeePayment2(@HeaderMap Map<String, String> headers,
                             @Body JsonObject body);

    @POST("GetRelevantNotices")
    Call<JsonObject> getRelevantNotices(@HeaderMap Map<String, String> headers,
                                @Body JsonObject body);

    @POST("VideoSeenList")
    Call<JsonObject> videoSeenList(@HeaderMap Map<String, String> headers,
                           @Body JsonObject body);

    /**
     * Parts are written in parameter order: UserToken, SchoolCode, Entity, EntityId, then the
     * image. The image is a single prebuilt part rather than a list. If it is null it is simply
     * left out, and the request still goes through with only the text fields.
     */
    @Headers("API-KEY:YOUR_API_KEY")
    @Multipart
    @POST("ImageUpload.php")
    Call<String> uploadImage(@Part("UserToken") RequestBody token,
                              @Part("SchoolCode") RequestBody schoolCode,
                              @Part("Entity") RequestBody entity,
                              @Part("EntityId") RequestBody entityId,
                              @Part MultipartBody.Part image);

    @POST("AddSubCommentNew")
    Call<JsonObject> addSubCommentNew(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    @POST("RetreiveNotifications")
    Call<JsonObject> retreiveNotifications(@HeaderMap Map<String, String> headers,
                                   @Body JsonObject body);

    @POST("GetAllDueFeeForStudent")
    Call<JsonObject> getAllDueFeeForStudent(@HeaderMap Map<String, String> headers,
                                    @Body JsonObject body);

    @POST("GetAllStudentsOfClass")
    Call<JsonObject> getAllStudentsOfClass(@HeaderMap Map<String, String> headers,
                                   @Body JsonObject body);

    @POST("PopulateClassNames")
    Call<JsonObject> populateClassNames(@HeaderMap Map<String, String> headers,
                                @Body JsonObject body);

    @POST("DeleteWCardByTeacher")
    Call<JsonObject> deleteWCardByTeacher(@HeaderMap Map<String, String> headers,
                                  @Body JsonObject body);

    @POST("AddTestBankSchedule")
    Call<JsonObject> addTestBankSchedule(@HeaderMap Map<String, String> headers,
                                 @Body JsonObject body);

    @POST("GetSchoolVideos")
    Call<JsonObject> getSchoolVideos(@HeaderMap Map<String, String> headers,
                             @Body JsonObject body);

    /**
     * The annotations appear in a different order from the other uploads, but Retrofit reads them
     * irrespective of order. This behaves like any fixed-header multipart upload with two text
     * parts and one file part.
     */
    @POST("UploadEventImage.php")
    @Multipart
    @Headers("API-KEY:YOUR_API_KEY")
    Call<String> uploadEventImage(@Part("UserToken") RequestBody token,
                                   @Part("SchoolCode") RequestBody schoolCode,
                                   @Part MultipartBody.Part image);

    /**
     * Retrofit converts the JsonObject only when the Call is executed or enqueued, not when this
     * method returns. Changing the object between obtaining the Call and running it therefore
     * changes what is sent.
     */
    @POST("StudentsOfClassExtnV1")
    Call<JsonObject> studentsOfClassExtnV1(@HeaderMap Map<String, String> headers,
                                   @Body JsonObject body);

    @POST("GetStudyLinks")
    Call<JsonObject> getStudyLinks(@HeaderMap Map<String, String> headers,
                           @Body JsonObject body);

    @POST("GetUnpaidFee")
    Call<JsonObject> getUnpaidFee(@HeaderMap Map<String, String> headers,
                          @Body JsonObject body);

    @POST("MarkNotificationRead")
    Call<JsonObject> markNotificationRead(@HeaderMap Map<String, String> headers,
                                  @Body JsonObject body);

    @POST("ListAllTeacherCards")
    Call<JsonObject> listAllTeacherCards(@HeaderMap Map<String, String> headers,
                                 @Body JsonObject body);

    @POST("ListStudentSchedule")
    Call<JsonObject> listStudentSchedule(@HeaderMap Map<String, String> headers,
                                 @Body JsonObject body);

    @POST("ListAllWCardsIssuedByTeacher")
    Call<JsonObject> listAllWCardsIssuedByTeacher(@HeaderMap Map<String, String> headers,
                                          @Body JsonObject body);

    @POST("DeleteWork")
    Call<JsonObject> deleteWork(@HeaderMap Map<String, String> headers,
                        @Body JsonObject body);

    @Headers("API-KEY:YOUR_API_KEY")
    @POST("DeleteHoliday")
    Call<JsonObject> deleteHoliday(@HeaderMap Map<String, String> headers,
                           @Body JsonObject body);

    @POST("UpdateStudentLeaveStatus")
    Call<JsonObject> updateStudentLeaveStatus(@HeaderMap Map<String, String> headers,
                                      @Body JsonObject body);

    @POST("GetClassSubjectwiseStudents")
    Call<JsonObject> getClassSubjectwiseStudents(@HeaderMap Map<String, String> headers,
                                         @Body JsonObject body);

    @POST("ProcessDeviceQR")
    Call<JsonObject> processDeviceQR(@HeaderMap Map<String, String> headers,
                             @Body JsonObject body);

    @POST("GetMyNotes1")
    Call<JsonObject> getMyNotes1(@HeaderMap Map<String, String> headers,
                         @Body JsonObject body);

    @POST("GetNoteDetails")
    Call<JsonObject> getNoteDetails(@HeaderMap Map<String, String> headers,
                            @Body JsonObject body);

    @POST("AddTestV3")
    Call<JsonObject> addTestV3(@HeaderMap Map<String, String> headers,
                       @Body JsonObject body);

    @POST("GetAllAchievements")
    Call<JsonObject> getAllAchievements(@HeaderMap Map<String, String> headers,
                                @Body JsonObject body);

    /**
     * Here too the method name and the path diverge: getStudentsTestResults posts to
     * GetResultsForTest. Anyone tracing a server operation back to the client has to search for
     * the path string, not the method name.
     */
    @POST("GetResultsForTest")
    Call<JsonObject> getStudentsTestResults(@HeaderMap Map<String, String> headers,
                               @Body JsonObject body);

    @POST("CreateDairyEntry")
    Call<JsonObject> createDairyEntry(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    /**
     * As with every path in this interface, GetDairyEnteries and CreateDairyEntry above are sent
     * exactly as spelled. The server matches the string, so it is kept identical to the operation
     * names it exposes.
     */
    @POST("GetDairyEnteries")
    Call<JsonObject> getDairyEnteries(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    @POST("MarkTeacherAttendanceFinal")
    Call<JsonObject> markTeacherAttendanceFinal(@HeaderMap Map<String, String> headers,
                                        @Body JsonObject body);

    @POST("GetNotices")
    Call<JsonObject> getNotices(@HeaderMap Map<String, String> headers,
                        @Body JsonObject body);

    @POST("MarkClassExtendedAttendance")
    Call<JsonObject> markClassExtendedAttendance(@HeaderMap Map<String, String> headers,
                                         @Body JsonObject body);

    @POST("GetWorkDetailsNew")
    Call<JsonObject> getWorkDetailsNew(@HeaderMap Map<String, String> headers,
                               @Body JsonObject body);

    @POST("GetCurrentRouteTrip")
    Call<JsonObject> getCurrentRouteTrip(@HeaderMap Map<String, String> headers,
                                 @Body JsonObject body);

    @POST("GetProfile")
    Call<JsonObject> getProfile(@HeaderMap Map<String, String> headers,
                        @Body JsonObject body);

    @POST("GetListPendingForApproval")
    Call<JsonObject> getListPendingForApproval(@HeaderMap Map<String, String> headers,
                                       @Body JsonObject body);

    @POST("RejectAppt")
    Call<JsonObject> rejectAppt(@HeaderMap Map<String, String> headers,
                        @Body JsonObject body);

    @POST("UpdateFCMToken")
    Call<JsonObject> updateFCMToken(@HeaderMap Map<String, String> headers,
                            @Body JsonObject body);

    @POST("GetListApprovedByMe")
    Call<JsonObject> getListApprovedByMe(@HeaderMap Map<String, String> headers,
                                 @Body JsonObject body);

    @POST("GetStations")
    Call<JsonObject> getStations(@HeaderMap Map<String, String> headers,
                         @Body JsonObject body);

    @POST("GetFeeScheduleList")
    Call<JsonObject> getFeeScheduleList(@HeaderMap Map<String, String> headers,
                                @Body JsonObject body);

    @POST("GetLink")
    Call<JsonObject> getLink(@HeaderMap Map<String, String> headers,
                     @Body JsonObject body);

    @POST("DeleteNoteComment")
    Call<JsonObject> deleteNoteComment(@HeaderMap Map<String, String> headers,
                               @Body JsonObject body);

    /**
     * GetAllLocationLogOfRouteTrip, GetLocationLogOfRouteTrip and GetLocationLogOfTrip are three
     * separate paths with identical Java signatures. Only the path string distinguishes which log
     * the server returns.
     */
    @POST("GetAllLocationLogOfRouteTrip")
    Call<JsonObject> getAllLocationLogOfRouteTrip(@HeaderMap Map<String, String> headers,
                                          @Body JsonObject body);

    @POST("GetAllRouteTrips")
    Call<JsonObject> getAllRouteTrips(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    @POST("BdayList")
    Call<JsonObject> bdayList(@HeaderMap Map<String, String> headers,
                      @Body JsonObject body);

    @POST("GetStudentWCardDetail")
    Call<JsonObject> getStudentWCardDetail(@HeaderMap Map<String, String> headers,
                                   @Body JsonObject body);

    @POST("GetCalendarEnteries")
    Call<JsonObject> getCalendarEnteries(@HeaderMap Map<String, String> headers,
                                 @Body JsonObject body);

    @POST("GetStudentAttendanceForMonth")
    Call<JsonObject> getStudentAttendanceForMonth(@HeaderMap Map<String, String> headers,
                                          @Body JsonObject body);

    @POST("UpdateStudentContactNo")
    Call<JsonObject> updateStudentContactNo(@HeaderMap Map<String, String> headers,
                                    @Body JsonObject body);

    @POST("UpdateTest3")
    Call<JsonObject> updateTest3(@HeaderMap Map<String, String> headers,
                         @Body JsonObject body);

    @POST("ReportIssue")
    Call<JsonObject> reportIssue(@HeaderMap Map<String, String> headers,
                         @Body JsonObject body);

    @POST("AssociateUserDevice")
    Call<JsonObject> associateUserDevice(@HeaderMap Map<String, String> headers,
                                 @Body JsonObject body);

    @POST("DairySummary")
    Call<JsonObject> dairySummary(@HeaderMap Map<String, String> headers,
                          @Body JsonObject body);

    @Headers("API-KEY:YOUR_API_KEY")
    @POST("ResetTeacherPwd")
    Call<JsonObject> resetTeacherPwd(@HeaderMap Map<String, String> headers,
                             @Body JsonObject body);

    @POST("AssignWorkTest")
    Call<JsonObject> assignWorkTest(@HeaderMap Map<String, String> headers,
                            @Body JsonObject body);

    @Headers("API-KEY:YOUR_API_KEY")
    @POST("LinkStudent")
    Call<JsonObject> linkStudent(@HeaderMap Map<String, String> headers,
                         @Body JsonObject body);

    @POST("DeleteTest")
    Call<JsonObject> deleteTest(@HeaderMap Map<String, String> headers,
                        @Body JsonObject body);

    @POST("GetTeacherClassTerms")
    Call<JsonObject> getTeacherClassTerms(@HeaderMap Map<String, String> headers,
                                  @Body JsonObject body);

    @POST("GetWorksNew")
    Call<JsonObject> getWorksNew(@HeaderMap Map<String, String> headers,
                         @Body JsonObject body);

    @POST("AcceptAppt")
    Call<JsonObject> acceptAppt(@HeaderMap Map<String, String> headers,
                        @Body JsonObject body);

    @POST("GetAllClassContactsForAdmin")
    Call<JsonObject> getAllClassContactsForAdmin(@HeaderMap Map<String, String> headers,
                                         @Body JsonObject body);

    /**
     * This method takes no header map, so its request carries only the headers the OkHttp client
     * adds on its own. Anything the server needs must be inside the body. ValidateWithTokenParent1
     * further down does take a map.
     */
    @POST("ValidateWithToken")
    Call<JsonObject> validateWithToken(@Body JsonObject body);

    @POST("AddEditSyllabus")
    Call<JsonObject> addEditSyllabus(@HeaderMap Map<String, String> headers,
                             @Body JsonObject body);

    @POST("SubmitWorkByStudentNew")
    Call<JsonObject> submitWorkByStudentNew(@HeaderMap Map<String, String> headers,
                                    @Body JsonObject body);

    @POST("DeleteAchievements")
    Call<JsonObject> deleteAchievements(@HeaderMap Map<String, String> headers,
                                @Body JsonObject body);

    @POST("GetAllTeacherTimeTableForClass")
    Call<JsonObject> getAllTeacherTimeTableForClass(@HeaderMap Map<String, String> headers,
                                            @Body JsonObject body);

    @POST("GetUserPersonalLink")
    Call<JsonObject> getUserPersonalLink(@HeaderMap Map<String, String> headers,
                                 @Body JsonObject body);

    /**
     * Three text parts and one file part are sent in that order. PicName travels as its own form
     * field, separate from any filename set on the image part itself.
     */
    @Headers("API-KEY:YOUR_API_KEY")
    @Multipart
    @POST("ScrollerImageUpload.php")
    Call<String> uploadScrollerImage(@Part("UserToken") RequestBody token,
                                      @Part("SchoolCode") RequestBody schoolCode,
                                      @Part("PicName") RequestBody picName,
                                      @Part MultipartBody.Part image);

    @Headers("API-KEY:YOUR_API_KEY")
    @POST("DeleteProfilePic")
    Call<JsonObject> deleteProfilePic(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    @POST("GetExtendedAttendance")
    Call<JsonObject> getExtendedAttendance(@HeaderMap Map<String, String> headers,
                                   @Body JsonObject body);

    @POST("DailyEasyFeeReportV2")
    Call<JsonObject> dailyEasyFeeReportV2(@HeaderMap Map<String, String> headers,
                                  @Body JsonObject body);

    @POST("GetTermwiseAllTest")
    Call<JsonObject> getTermwiseAllTest(@HeaderMap Map<String, String> headers,
                                @Body JsonObject body);

    /**
     * The Java parameter is named school_code, but the form field is named by the annotation,
     * SchoolCode. Parameter names never reach the server, so renaming them is harmless while
     * editing the annotation string is not.
     */
    @Headers("API-KEY:YOUR_API_KEY")
    @Multipart
    @POST("UploadCheckedWork.php")
    Call<String> uploadCheckedWork(@Part("UserToken") RequestBody token,
                                    @Part("SchoolCode") RequestBody school_code,
                                    @Part MultipartBody.Part file);

    @POST("MarkTripAttendance")
    Call<JsonObject> markTripAttendance(@HeaderMap Map<String, String> headers,
                                @Body JsonObject body);

    @POST("GetSubjectwiseAllTest2")
    Call<JsonObject> getSubjectwiseAllTest2(@HeaderMap Map<String, String> headers,
                                    @Body JsonObject body);

    /**
     * Like validateWithToken and getUploadUrl, this takes only a body and no header map. Whatever
     * identifies the caller has to be carried in the JsonObject.
     */
    @POST("GetFileUrl")
    Call<JsonObject> getFileUrl(@Body JsonObject body);

    /**
     * This removal goes through a multipart form rather than JSON, with no UserToken part and no
     * fixed header. All five values are text parts, and any that are null are dropped from the
     * form, so the server then sees that field as absent.
     */
    @Multipart
    @POST("RemoveEventImage.php")
    Call<String> removeEventImage(@Part("EventId") RequestBody eventId,
                                   @Part("SubEventId") RequestBody subEventId,
                                   @Part("PicName") RequestBody picName,
                                   @Part("DBC") RequestBody dbc,
                                   @Part("SchoolCode") RequestBody schoolCode);

    @POST("GetUniqueTeacherTimeTableClass1")
    Call<JsonObject> getUniqueTeacherTimeTableClass1(@HeaderMap Map<String, String> headers,
                                             @Body JsonObject body);

    @POST("GetTeachersForAttendance")
    Call<JsonObject> getTeachersForAttendance(@HeaderMap Map<String, String> headers,
                                      @Body JsonObject body);

    /**
     * Each call is independent. Two messages sent with enqueue in quick succession have no
     * ordering guarantee between them, because OkHttp's dispatcher may run requests to the same
     * host in parallel.
     */
    @POST("InsertConversationMessage")
    Call<JsonObject> insertConversationMessage(@HeaderMap Map<String, String> headers,
                                       @Body JsonObject body);

    @POST("TeacherLeavesSummary")
    Call<JsonObject> teacherLeavesSummary(@HeaderMap Map<String, String> headers,
                                  @Body JsonObject body);

    /**
     * A file part's Content-Type comes from the RequestBody it wraps. If that body has no media
     * type, the part is written without a Content-Type line and the server has to infer the type
     * itself.
     */
    @Headers("API-KEY:YOUR_API_KEY")
    @Multipart
    @POST("ParentNoteUpload.php")
    Call<String> uploadParentNote(@Part("UserToken") RequestBody token,
                                   @Part("SchoolCode") RequestBody school_code,
                                   @Part MultipartBody.Part file);

    @Headers("API-KEY:YOUR_API_KEY")
    @POST("DeleteVideos")
    Call<JsonObject> deleteVideos(@HeaderMap Map<String, String> headers,
                          @Body JsonObject body);

    @POST("GetNoticeDetails")
    Call<JsonObject> getNoticeDetails(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    @POST("ViewFeeBreakup")
    Call<JsonObject> viewFeeBreakup(@HeaderMap Map<String, String> headers,
                            @Body JsonObject body);

    @POST("UpdateClassSyllabus")
    Call<JsonObject> updateClassSyllabus(@HeaderMap Map<String, String> headers,
                                 @Body JsonObject body);

    @POST("FeeFiguresV2")
    Call<JsonObject> feeFiguresV2(@HeaderMap Map<String, String> headers,
                          @Body JsonObject body);

    @POST("DeleteSyllabus")
    Call<JsonObject> deleteSyllabus(@HeaderMap Map<String, String> headers,
                            @Body JsonObject body);

    @POST("IssueOutPass")
    Call<JsonObject> issueOutPass(@HeaderMap Map<String, String> headers,
                          @Body JsonObject body);

    /**
     * Nothing in this interface ties StartRouteTrip to CreateTripLog or StopRouteTrip further
     * down. Any order between starting, logging and stopping a trip is left to callers and to the
     * server.
     */
    @POST("StartRouteTrip")
    Call<JsonObject> startRouteTrip(@HeaderMap Map<String, String> headers,
                            @Body JsonObject body);

    @POST("GetAllGenericContacts")
    Call<JsonObject> getAllGenericContacts(@HeaderMap Map<String, String> headers,
                                   @Body JsonObject body);

    // Sends the raw body to the given absolute URL.
    @PUT
    Call<Void> postToUrl(@Url String url, @Body RequestBody body);

    /**
     * Takes only a body, like getFileUrl. postToUrl just above is the only method whose target
     * comes from an argument. There, an absolute URL bypasses the base URL entirely and a relative
     * one is resolved against it. The raw RequestBody goes out without any converter, and the Void
     * reply is read and discarded, so only the status code is left to check.
     */
    @POST("GetUploadUrl")
    Call<JsonObject> getUploadUrl(@Body JsonObject body);

    @POST("ApplyTeacherLeave")
    Call<JsonObject> applyTeacherLeave(@HeaderMap Map<String, String> headers,
                               @Body JsonObject body);

    @POST("UpdateTeacherLeaveStatus")
    Call<JsonObject> updateTeacherLeaveStatus(@HeaderMap Map<String, String> headers,
                                      @Body JsonObject body);

    @POST("GetAllComments")
    Call<JsonObject> getAllComments(@HeaderMap Map<String, String> headers,
                            @Body JsonObject body);

    @POST("GetTestResultsForClassStudents")
    Call<JsonObject> getTestResultsForClassStudents(@HeaderMap Map<String, String> headers,
                                            @Body JsonObject body);

    @POST("GetRegularAbsentees")
    Call<JsonObject> getRegularAbsentees(@HeaderMap Map<String, String> headers,
                                 @Body JsonObject body);

    @POST("DeleteStudyLinks")
    Call<JsonObject> deleteStudyLinks(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    @POST("GetFreeTeachers")
    Call<JsonObject> getFreeTeachers(@HeaderMap Map<String, String> headers,
                             @Body JsonObject body);

    @POST("GetEventParticipantDetails")
    Call<JsonObject> getEventParticipantDetails(@HeaderMap Map<String, String> headers,
                                        @Body JsonObject body);

    @POST("AddSchedule")
    Call<JsonObject> addSchedule(@HeaderMap Map<String, String> headers,
                         @Body JsonObject body);

    @POST("ListTerms")
    Call<JsonObject> listTerms(@HeaderMap Map<String, String> headers,
                       @Body JsonObject body);

    /**
     * Unlike ValidateWithToken, this variant takes a header map as well as a body. The two are not
     * interchangeable, since each path is a separate server operation.
     */
    @POST("ValidateWithTokenParent1")
    Call<JsonObject> validateWithTokenParent1(@HeaderMap Map<String, String> headers,
                                      @Body JsonObject body);

    @POST("MarkWorkSeen")
    Call<JsonObject> markWorkSeen(@HeaderMap Map<String, String> headers,
                          @Body JsonObject body);

    @POST("DeleteSchedule")
    Call<JsonObject> deleteSchedule(@HeaderMap Map<String, String> headers,
                            @Body JsonObject body);

    /**
     * The single-file counterpart of uploadWorkFiles, posting to WorkUpload.php. A null file part
     * leaves a form holding only the two text fields.
     */
    @Headers("API-KEY:YOUR_API_KEY")
    @Multipart
    @POST("WorkUpload.php")
    Call<String> uploadWork(@Part("UserToken") RequestBody token,
                             @Part("SchoolCode") RequestBody school_code,
                             @Part MultipartBody.Part file);

    @POST("MarkWorkApproved")
    Call<JsonObject> markWorkApproved(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    /**
     * UnfinalizeTest and FinalizeTestUpdation2 further down are independent calls. Whether a test
     * may be unfinalized or finalized in a given state is decided by the server, since this
     * interface enforces no order between them.
     */
    @POST("UnfinalizeTest")
    Call<JsonObject> unfinalizeTest(@HeaderMap Map<String, String> headers,
                            @Body JsonObject body);

    @POST("NoticeSeenList")
    Call<JsonObject> noticeSeenList(@HeaderMap Map<String, String> headers,
                            @Body JsonObject body);

    @POST("MarkClassTermResultDeclared")
    Call<JsonObject> markClassTermResultDeclared(@HeaderMap Map<String, String> headers,
                                         @Body JsonObject body);

    /**
     * This upload sends five text parts, in parameter order, before the file parts, and carries no
     * fixed API-KEY header, unlike uploadEventImage. An empty file list still yields a valid form
     * as long as at least one text part is non-null.
     */
    @Multipart
    @POST("UploadEventGalleryApp.php")
    Call<String> uploadEventGallery(@Part("UserToken") RequestBody token,
                                     @Part("DBC") RequestBody dbc,
                                     @Part("SchoolCode") RequestBody schoolCode,
                                     @Part("EventId") RequestBody eventId,
                                     @Part("SubEventId") RequestBody subEventId,
                                     @Part ArrayList<MultipartBody.Part> files);

    @POST("ListApptsForStudent")
    Call<JsonObject> listApptsForStudent(@HeaderMap Map<String, String> headers,
                                 @Body JsonObject body);

    @POST("GetPreviousWorks")
    Call<JsonObject> getPreviousWorks(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    @POST("UpdateWorkDescription")
    Call<JsonObject> updateWorkDescription(@HeaderMap Map<String, String> headers,
                                   @Body JsonObject body);

    /**
     * Another name mismatch: getTermSubjects posts to GetClassStudentTerms. The path string
     * decides the operation, so search for it when tracing server behaviour.
     */
    @POST("GetClassStudentTerms")
    Call<JsonObject> getTermSubjects(@HeaderMap Map<String, String> headers,
                                  @Body JsonObject body);

    @POST("AddEditAchievements")
    Call<JsonObject> addEditAchievements(@HeaderMap Map<String, String> headers,
                                 @Body JsonObject body);

    @POST("GetTermReportCard")
    Call<JsonObject> getTermReportCard(@HeaderMap Map<String, String> headers,
                               @Body JsonObject body);

    @POST("ChangePassword")
    Call<JsonObject> changePassword(@HeaderMap Map<String, String> headers,
                            @Body JsonObject body);

    @POST("GetTestResultsForClassTerm")
    Call<JsonObject> getTestResultsForClassTerm(@HeaderMap Map<String, String> headers,
                                        @Body JsonObject body);

    @POST("ListWCardsForTeacher")
    Call<JsonObject> listWCardsForTeacher(@HeaderMap Map<String, String> headers,
                                  @Body JsonObject body);

    @POST("StopRouteTrip")
    Call<JsonObject> stopRouteTrip(@HeaderMap Map<String, String> headers,
                           @Body JsonObject body);

    /**
     * Same shape as uploadWorkFiles, a token part, a school code part and a list of files, but
     * with no fixed API-KEY header. Requests from the two methods differ in headers as well as
     * path.
     */
    @Multipart
    @POST("UploadWorkSubmit.php")
    Call<String> uploadWorkSubmit(@Part("UserToken") RequestBody token,
                                   @Part("SchoolCode") RequestBody schoolCode,
                                   @Part ArrayList<MultipartBody.Part> files);

    @POST("ApproveWarningCard")
    Call<JsonObject> approveWarningCard(@HeaderMap Map<String, String> headers,
                                @Body JsonObject body);

    @POST("ListTermAndGrade")
    Call<JsonObject> listTermAndGrade(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    @POST("RetreiveStudentProfile")
    Call<JsonObject> retreiveStudentProfile(@HeaderMap Map<String, String> headers,
                                    @Body JsonObject body);

    @POST("GetTeacherTimeTable")
    Call<JsonObject> getTeacherTimeTable(@HeaderMap Map<String, String> headers,
                                 @Body JsonObject body);

    @POST("EditEventFromApp")
    Call<JsonObject> editEventFromApp(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    @POST("GetAllEvents4")
    Call<JsonObject> getAllEvents4(@HeaderMap Map<String, String> headers,
                           @Body JsonObject body);

    @POST("MarkNoticeSeen")
    Call<JsonObject> markNoticeSeen(@HeaderMap Map<String, String> headers,
                            @Body JsonObject body);

    @POST("ListWCardsForStudent")
    Call<JsonObject> listWCardsForStudent(@HeaderMap Map<String, String> headers,
                                  @Body JsonObject body);

    @POST("StudentsOfClass1")
    Call<JsonObject> studentsOfClass1(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    @POST("GetWorksByDate")
    Call<JsonObject> getWorksByDate(@HeaderMap Map<String, String> headers,
                            @Body JsonObject body);

    @POST("UpdateComment")
    Call<JsonObject> updateComment(@HeaderMap Map<String, String> headers,
                           @Body JsonObject body);

    @POST("GetClassSubjectSyllabus")
    Call<JsonObject> getClassSubjectSyllabus(@HeaderMap Map<String, String> headers,
                                     @Body JsonObject body);

    @POST("MarkScheduleAttend")
    Call<JsonObject> markScheduleAttend(@HeaderMap Map<String, String> headers,
                                @Body JsonObject body);

    @POST("EasyFeeFiguresV3")
    Call<JsonObject> easyFeeFiguresV3(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    @POST("AllRoutesOfVehicle")
    Call<JsonObject> allRoutesOfVehicle(@HeaderMap Map<String, String> headers,
                                @Body JsonObject body);

    @POST("GetClassSubjects")
    Call<JsonObject> getClassSubjects(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    @POST("GetAlarmReason")
    Call<JsonObject> getAlarmReason(@HeaderMap Map<String, String> headers,
                            @Body JsonObject body);

    @POST("CreateNotice")
    Call<JsonObject> createNotice(@HeaderMap Map<String, String> headers,
                          @Body JsonObject body);

    @POST("DeleteComment")
    Call<JsonObject> deleteComment(@HeaderMap Map<String, String> headers,
                           @Body JsonObject body);

    @POST("GetSubjectTermsDetails")
    Call<JsonObject> getSubjectTermsDetails(@HeaderMap Map<String, String> headers,
                                    @Body JsonObject body);

    @POST("UpdateProfile")
    Call<JsonObject> updateProfile(@HeaderMap Map<String, String> headers,
                           @Body JsonObject body);

    /**
     * The numeric suffix is part of the path. Callers pairing this with UnfinalizeTest must use
     * this exact operation name for the server to recognise it.
     */
    @POST("FinalizeTestUpdation2")
    Call<JsonObject> finalizeTestUpdation2(@HeaderMap Map<String, String> headers,
                                   @Body JsonObject body);

    @POST("GetTestResultsForClassNew3")
    Call<JsonObject> getTestResultsForClassNew3(@HeaderMap Map<String, String> headers,
                                        @Body JsonObject body);

    @POST("GetAttendance")
    Call<JsonObject> getAttendance(@HeaderMap Map<String, String> headers,
                           @Body JsonObject body);

    @POST("NoticeSummary")
    Call<JsonObject> noticeSummary(@HeaderMap Map<String, String> headers,
                           @Body JsonObject body);

    @POST("CreateParentNote")
    Call<JsonObject> createParentNote(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    @POST("GetLocationLogOfTrip")
    Call<JsonObject> getLocationLogOfTrip(@HeaderMap Map<String, String> headers,
                                  @Body JsonObject body);

    @POST("GetAllCalendarTypes")
    Call<JsonObject> getAllCalendarTypes(@HeaderMap Map<String, String> headers,
                                 @Body JsonObject body);

    /**
     * Two text parts and one file part, with the fixed API-KEY header. The reply is read as a
     * String rather than JSON, so any structure in it must be parsed by the caller.
     */
    @Multipart
    @Headers("API-KEY:YOUR_API_KEY")
    @POST("TestUpload.php")
    Call<String> uploadTestFile(@Part("UserToken") RequestBody token,
                                 @Part("SchoolCode") RequestBody schoolCode,
                                 @Part MultipartBody.Part file);

    @POST("GetConversationMessages")
    Call<JsonObject> getConversationMessages(@HeaderMap Map<String, String> headers,
                                     @Body JsonObject body);

    @POST("MarkVideoSeen")
    Call<JsonObject> markVideoSeen(@HeaderMap Map<String, String> headers,
                           @Body JsonObject body);

    @POST("SyllabusSummary")
    Call<JsonObject> syllabusSummary(@HeaderMap Map<String, String> headers,
                             @Body JsonObject body);

    @POST("GetAllCategoryClasses")
    Call<JsonObject> getAllCategoryClasses(@HeaderMap Map<String, String> headers,
                                   @Body JsonObject body);

    @POST("AddEventFromApp2")
    Call<JsonObject> addEventFromApp2(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    @Headers("API-KEY:YOUR_API_KEY")
    @POST("AddVideos")
    Call<JsonObject> addVideos(@HeaderMap Map<String, String> headers,
                       @Body JsonObject body);

    @POST("ListTeacherSchedule")
    Call<JsonObject> listTeacherSchedule(@HeaderMap Map<String, String> headers,
                                 @Body JsonObject body);

    @POST("InitiateFeePayment2")
    Call<JsonObject> initiateFeePayment2(@HeaderMap Map<String, String> headers,
                                 @Body JsonObject body);

    @POST("GetTeacherAttendanceForMonth")
    Call<JsonObject> getTeacherAttendanceForMonth(@HeaderMap Map<String, String> headers,
                                          @Body JsonObject body);

    @POST("NotifyDefaulters")
    Call<JsonObject> notifyDefaulters(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    /**
     * UploadImage.php is a different path from ImageUpload.php used by uploadImage. This one takes
     * no Entity or EntityId parts, so the two methods are not substitutes for each other.
     */
    @Headers("API-KEY:YOUR_API_KEY")
    @Multipart
    @POST("UploadImage.php")
    Call<String> uploadImageFile(@Part("UserToken") RequestBody token,
                                  @Part("SchoolCode") RequestBody schoolCode,
                                  @Part MultipartBody.Part file);

    @POST("ListWCardColorTeacher")
    Call<JsonObject> listWCardColorTeacher(@HeaderMap Map<String, String> headers,
                                   @Body JsonObject body);

    @POST("GetEasyFeeForStudent")
    Call<JsonObject> getEasyFeeForStudent(@HeaderMap Map<String, String> headers,
                                  @Body JsonObject body);

    @POST("WorkSeenList")
    Call<JsonObject> workSeenList(@HeaderMap Map<String, String> headers,
                          @Body JsonObject body);

    @POST("UpdateTeacherContactNo")
    Call<JsonObject> updateTeacherContactNo(@HeaderMap Map<String, String> headers,
                                    @Body JsonObject body);

    @POST("DayReport2")
    Call<JsonObject> dayReport2(@HeaderMap Map<String, String> headers,
                        @Body JsonObject body);

    @POST("GetAllPaidEasyFeeForStudent")
    Call<JsonObject> getAllPaidEasyFeeForStudent(@HeaderMap Map<String, String> headers,
                                         @Body JsonObject body);

    @POST("GetAllStudentOutPasses")
    Call<JsonObject> getAllStudentOutPasses(@HeaderMap Map<String, String> headers,
                                    @Body JsonObject body);

    @POST("GetAllSessions")
    Call<JsonObject> getAllSessions(@HeaderMap Map<String, String> headers,
                            @Body JsonObject body);

    @POST("ScheduleAttendList")
    Call<JsonObject> scheduleAttendList(@HeaderMap Map<String, String> headers,
                                @Body JsonObject body);

    @POST("ListWCardColor")
    Call<JsonObject> listWCardColor(@HeaderMap Map<String, String> headers,
                            @Body JsonObject body);

    @POST("TeacherLeaves")
    Call<JsonObject> teacherLeaves(@HeaderMap Map<String, String> headers,
                           @Body JsonObject body);

    @POST("UpdateSubComment")
    Call<JsonObject> updateSubComment(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    @POST("DeleteEvent")
    Call<JsonObject> deleteEvent(@HeaderMap Map<String, String> headers,
                         @Body JsonObject body);

    @POST("DailyFeeReport")
    Call<JsonObject> dailyFeeReport(@HeaderMap Map<String, String> headers,
                            @Body JsonObject body);

    @POST("GetScheduledTestDetail")
    Call<JsonObject> getScheduledTestDetail(@HeaderMap Map<String, String> headers,
                                    @Body JsonObject body);

    @POST("ListWCardTeacherReasons")
    Call<JsonObject> listWCardTeacherReasons(@HeaderMap Map<String, String> headers,
                                     @Body JsonObject body);

    @POST("GetAllClassContacts")
    Call<JsonObject> getAllClassContacts(@HeaderMap Map<String, String> headers,
                                 @Body JsonObject body);

    @POST("IssueWarningCard")
    Call<JsonObject> issueWarningCard(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    @POST("ViewTeacherLeave")
    Call<JsonObject> viewTeacherLeave(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    @POST("ListWCardReasons")
    Call<JsonObject> listWCardReasons(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    /**
     * The path begins with a lowercase letter while the method name is capitalised differently.
     * Only the annotation string is sent, exactly as written.
     */
    @POST("getallBuses3")
    Call<JsonObject> getAllBuses3(@HeaderMap Map<String, String> headers,
                          @Body JsonObject body);

    @POST("GetEventDetails")
    Call<JsonObject> getEventDetails(@HeaderMap Map<String, String> headers,
                             @Body JsonObject body);

    @POST("CreateTripLog")
    Call<JsonObject> createTripLog(@HeaderMap Map<String, String> headers,
                           @Body JsonObject body);

    @POST("ListAllStudentWCards")
    Call<JsonObject> listAllStudentWCards(@HeaderMap Map<String, String> headers,
                                  @Body JsonObject body);

    @POST("GetLocationLogOfRouteTrip")
    Call<JsonObject> getLocationLogOfRouteTrip(@HeaderMap Map<String, String> headers,
                                       @Body JsonObject body);

    @POST("GetAllTeacherTimeTableForClassStudent")
    Call<JsonObject> getAllTeacherTimeTableForClassStudent(@HeaderMap Map<String, String> headers,
                                                   @Body JsonObject body);

    @POST("ListAllWCardsOfStdByTeacher")
    Call<JsonObject> listAllWCardsOfStdByTeacher(@HeaderMap Map<String, String> headers,
                                         @Body JsonObject body);

    /**
     * This uses the same header map and body shape as the other JSON calls. Nothing in this
     * interface clears or invalidates that map, so any client-side state a logout ends lives
     * outside this declaration.
     */
    @POST("LogOut1")
    Call<JsonObject> logOut1(@HeaderMap Map<String, String> headers,
                     @Body JsonObject body);

    @POST("GetAllClasses")
    Call<JsonObject> getAllClasses(@HeaderMap Map<String, String> headers,
                           @Body JsonObject body);

    @POST("AddStudyLinks")
    Call<JsonObject> addStudyLinks(@HeaderMap Map<String, String> headers,
                           @Body JsonObject body);

    /**
     * The path and the method name share the spelling Unpiad. GetUnpaidFee higher up is a separate
     * path, so the two are distinct server operations.
     */
    @POST("GetUnpiadEasyFee")
    Call<JsonObject> getUnpiadEasyFee(@HeaderMap Map<String, String> headers,
                              @Body JsonObject body);

    /**
     * Like every JSON operation here, the reply is an untyped JsonObject. Field names and types
     * are checked only where the caller reads them, and a field the server omitted shows up as
     * null from JsonObject.get rather than as a parsing error.
     */
    @POST("TeacherRemarksOnStudentWorkNew")
    Call<JsonObject> teacherRemarksOnStudentWorkNew(@HeaderMap Map<String, String> headers,
                                            @Body JsonObject body);

}
