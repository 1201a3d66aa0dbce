package com.torbetia.api;

import e.f.b.o;

import java.util.ArrayList;
import java.util.Map;

import k.b0;
import k.w;

import n.w.i_2;
import n.w.j_2;
import n.w.k_2;
import n.w.n_2;
import n.w.p;

public interface SchoolApi {

    @n_2("GetAllFeeForStudent")
    n.b_2<o> getAllFeeForStudent(@i_2 Map<String, String> headers,
                                 @n.w.a o body);

    @n_2("GetStudentAbsentDetails")
    n.b_2<o> getStudentAbsentDetails(@i_2 Map<String, String> headers,
                                     @n.w.a o body);

    @n_2("StudentLeavesSummary")
    n.b_2<o> getStudentLeavesSummary(@i_2 Map<String, String> headers,
                                     @n.w.a o body);

    @n_2("ListAllAppts")
    n.b_2<o> listAllAppts(@i_2 Map<String, String> headers,
                          @n.w.a o body);

    @n_2("StudentLeaves")
    n.b_2<o> getStudentLeaves(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("ShowMyCreatedNoticesForClass")
    n.b_2<o> showMyCreatedNoticesForClass(@i_2 Map<String, String> headers,
                                          @n.w.a o body);

    @n_2("ArchiveConversation")
    n.b_2<o> archiveConversation(@i_2 Map<String, String> headers,
                                 @n.w.a o body);

    @n_2("DeleteSubComment")
    n.b_2<o> deleteSubComment(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("SearchStudents")
    n.b_2<o> searchStudents(@i_2 Map<String, String> headers,
                            @n.w.a o body);

    @n_2("GetAllPaidFeeForStudent")
    n.b_2<o> getAllPaidFeeForStudent(@i_2 Map<String, String> headers,
                                     @n.w.a o body);

    @n_2("RejectWarningCard")
    n.b_2<o> rejectWarningCard(@i_2 Map<String, String> headers,
                               @n.w.a o body);

    @n_2("GetClassStudentSubjects")
    n.b_2<o> getClassStudentSubjects(@i_2 Map<String, String> headers,
                                     @n.w.a o body);

    @k_2
    @n_2("NoticeUploadMultiple.php")
    n.b_2<String> uploadNoticeFiles(@p("UserToken") b0 token,
                                    @p("SchoolCode") b0 schoolCode,
                                    @p ArrayList<w.b_2> files);

    @n_2("GetTeacherClassSubjects")
    n.b_2<o> getTeacherClassSubjects(@i_2 Map<String, String> headers,
                                     @n.w.a o body);

    @n_2("GetAllDownloads")
    n.b_2<o> getAllDownloads(@i_2 Map<String, String> headers,
                             @n.w.a o body);

    @n_2("ApplyLeave")
    n.b_2<o> applyLeave(@i_2 Map<String, String> headers,
                        @n.w.a o body);

    @n_2("GetAllTeachers")
    n.b_2<o> getAllTeachers(@i_2 Map<String, String> headers,
                            @n.w.a o body);

    @n_2("EditWCardColor")
    n.b_2<o> editWCardColor(@i_2 Map<String, String> headers,
                            @n.w.a o body);

    @n_2("CreateCalendarEntry")
    n.b_2<o> createCalendarEntry(@i_2 Map<String, String> headers,
                                 @n.w.a o body);

    @n_2("GetScheduledTestStudentDetail")
    n.b_2<o> getScheduledTestStudentDetail(@i_2 Map<String, String> headers,
                                           @n.w.a o body);

    @n_2("MarkWorkRejected")
    n.b_2<o> markWorkRejected(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("ListClassTermDone")
    n.b_2<o> listClassTermDone(@i_2 Map<String, String> headers,
                               @n.w.a o body);

    @n_2("GetWorkSubmitDetailsNew")
    n.b_2<o> getWorkSubmitDetailsNew(@i_2 Map<String, String> headers,
                                     @n.w.a o body);

    @n_2("GetAllParentNotes")
    n.b_2<o> getAllParentNotes(@i_2 Map<String, String> headers,
                               @n.w.a o body);

    @n_2("RetreiveTeacherProfile")
    n.b_2<o> retreiveTeacherProfile(@i_2 Map<String, String> headers,
                                    @n.w.a o body);

    @n_2("ShowMyCreatedNotices")
    n.b_2<o> showMyCreatedNotices(@i_2 Map<String, String> headers,
                                  @n.w.a o body);

    @n_2("MarkClassTermAsDone")
    n.b_2<o> markClassTermAsDone(@i_2 Map<String, String> headers,
                                 @n.w.a o body);

    @n_2("GetDaySummary")
    n.b_2<o> getDaySummary(@i_2 Map<String, String> headers,
                           @n.w.a o body);

    @n_2("GetStandardVideos")
    n.b_2<o> getStandardVideos(@i_2 Map<String, String> headers,
                               @n.w.a o body);

    @n_2("GetStudentsForRoute")
    n.b_2<o> getStudentsForRoute(@i_2 Map<String, String> headers,
                                 @n.w.a o body);

    @n_2("EnableCommentOnWork")
    n.b_2<o> enableCommentOnWork(@i_2 Map<String, String> headers,
                                 @n.w.a o body);

    @n_2("GetBoarderStudents")
    n.b_2<o> getBoarderStudents(@i_2 Map<String, String> headers,
                                @n.w.a o body);

    @n_2("UpdateStudentPic")
    n.b_2<o> updateStudentPic(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("CreateCombinedNotice")
    n.b_2<o> createCombinedNotice(@i_2 Map<String, String> headers,
                                  @n.w.a o body);

    @n_2("GetRelevantVideos")
    n.b_2<o> getRelevantVideos(@i_2 Map<String, String> headers,
                               @n.w.a o body);

    @n_2("UserDirectory")
    n.b_2<o> userDirectory(@i_2 Map<String, String> headers,
                           @n.w.a o body);

    @n_2("AssignWorkWithLinks")
    n.b_2<o> assignWorkWithLinks(@i_2 Map<String, String> headers,
                                 @n.w.a o body);

    @j_2("API-KEY:YOUR_API_KEY")
    @k_2
    @n_2("WorkUploadMultiple.php")
    n.b_2<String> uploadWorkFiles(@p("UserToken") b0 token,
                                  @p("SchoolCode") b0 schoolCode,
                                  @p ArrayList<w.b_2> files);

    @n_2("GetTripAttendance")
    n.b_2<o> getTripAttendance(@i_2 Map<String, String> headers,
                               @n.w.a o body);

    @n_2("IssueWarningCardTeacher")
    n.b_2<o> issueWarningCardTeacher(@i_2 Map<String, String> headers,
                                     @n.w.a o body);

    @n_2("DeleteAttendance")
    n.b_2<o> deleteAttendance(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("AddWCardColor")
    n.b_2<o> addWCardColor(@i_2 Map<String, String> headers,
                           @n.w.a o body);

    @n_2("AddCommentNew")
    n.b_2<o> addCommentNew(@i_2 Map<String, String> headers,
                           @n.w.a o body);

    @n_2("SwitchSession")
    n.b_2<o> switchSession(@i_2 Map<String, String> headers,
                           @n.w.a o body);

    @n_2("GetAllOutPasses")
    n.b_2<o> getAllOutPasses(@i_2 Map<String, String> headers,
                             @n.w.a o body);

    @n_2("RequestAppt")
    n.b_2<o> requestAppt(@i_2 Map<String, String> headers,
                         @n.w.a o body);

    @n_2("ViewLeave")
    n.b_2<o> viewLeave(@i_2 Map<String, String> headers,
                       @n.w.a o body);

    @n_2("AttendanceSummary")
    n.b_2<o> attendanceSummary(@i_2 Map<String, String> headers,
                               @n.w.a o body);

    @n_2("DeleteSubmitWorkByStudent")
    n.b_2<o> deleteSubmitWorkByStudent(@i_2 Map<String, String> headers,
                                       @n.w.a o body);

    @n_2("DeleteWCardColor")
    n.b_2<o> deleteWCardColor(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("GetTestBankTests")
    n.b_2<o> getTestBankTests(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("GetAllDrivers")
    n.b_2<o> getAllDrivers(@i_2 Map<String, String> headers,
                           @n.w.a o body);

    @n_2("GetStudentsOfClassWithWCard")
    n.b_2<o> getStudentsOfClassWithWCard(@i_2 Map<String, String> headers,
                                         @n.w.a o body);

    @n_2("RaiseAlarms3")
    n.b_2<o> raiseAlarms3(@i_2 Map<String, String> headers,
                          @n.w.a o body);

    @j_2("API-KEY:YOUR_API_KEY")
    @n_2("ResetParentPwd")
    n.b_2<o> resetParentPwd(@i_2 Map<String, String> headers,
                            @n.w.a o body);

    @n_2("MarkTeacherAttendance")
    n.b_2<o> markTeacherAttendance(@i_2 Map<String, String> headers,
                                   @n.w.a o body);

    @n_2("GetAllFeePaymentsForStudent")
    n.b_2<o> getAllFeePaymentsForStudent(@i_2 Map<String, String> headers,
                                         @n.w.a o body);

    @n_2("UpdateStudentInfo")
    n.b_2<o> updateStudentInfo(@i_2 Map<String, String> headers,
                               @n.w.a o body);

    @n_2("DeleteMyNotices")
    n.b_2<o> deleteMyNotices(@i_2 Map<String, String> headers,
                             @n.w.a o body);

    @n_2("GetStartupData3")
    n.b_2<o> getStartupData3(@i_2 Map<String, String> headers,
                             @n.w.a o body);

    @n_2("GetNoticeDetailsByNoticeID")
    n.b_2<o> getNoticeDetailsByNoticeId(@i_2 Map<String, String> headers,
                                        @n.w.a o body);

    @n_2(" MakeFeePayment2")
    n.b_2<o> makeFeePayment2(@i_2 Map<String, String> headers,
                             @n.w.a o body);

    @n_2("GetRelevantNotices")
    n.b_2<o> getRelevantNotices(@i_2 Map<String, String> headers,
                                @n.w.a o body);

    @n_2("VideoSeenList")
    n.b_2<o> videoSeenList(@i_2 Map<String, String> headers,
                           @n.w.a o body);

    @j_2("API-KEY:YOUR_API_KEY")
    @k_2
    @n_2("ImageUpload.php")
    n.b_2<String> uploadImage(@p("UserToken") b0 token,
                              @p("SchoolCode") b0 schoolCode,
                              @p("Entity") b0 entity,
                              @p("EntityId") b0 entityId,
                              @p w.b_2 image);

    @n_2("AddSubCommentNew")
    n.b_2<o> addSubCommentNew(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("RetreiveNotifications")
    n.b_2<o> retreiveNotifications(@i_2 Map<String, String> headers,
                                   @n.w.a o body);

    @n_2("GetAllDueFeeForStudent")
    n.b_2<o> getAllDueFeeForStudent(@i_2 Map<String, String> headers,
                                    @n.w.a o body);

    @n_2("GetAllStudentsOfClass")
    n.b_2<o> getAllStudentsOfClass(@i_2 Map<String, String> headers,
                                   @n.w.a o body);

    @n_2("PopulateClassNames")
    n.b_2<o> populateClassNames(@i_2 Map<String, String> headers,
                                @n.w.a o body);

    @n_2("DeleteWCardByTeacher")
    n.b_2<o> deleteWCardByTeacher(@i_2 Map<String, String> headers,
                                  @n.w.a o body);

    @n_2("AddTestBankSchedule")
    n.b_2<o> addTestBankSchedule(@i_2 Map<String, String> headers,
                                 @n.w.a o body);

    @n_2("GetSchoolVideos")
    n.b_2<o> getSchoolVideos(@i_2 Map<String, String> headers,
                             @n.w.a o body);

    @n_2("UploadEventImage.php")
    @k_2
    @j_2("API-KEY:YOUR_API_KEY")
    n.b_2<String> uploadEventImage(@p("UserToken") b0 token,
                                   @p("SchoolCode") b0 schoolCode,
                                   @p w.b_2 image);

    @n_2("StudentsOfClassExtnV1")
    n.b_2<o> studentsOfClassExtnV1(@i_2 Map<String, String> headers,
                                   @n.w.a o body);

    @n_2("GetStudyLinks")
    n.b_2<o> getStudyLinks(@i_2 Map<String, String> headers,
                           @n.w.a o body);

    @n_2("GetUnpaidFee")
    n.b_2<o> getUnpaidFee(@i_2 Map<String, String> headers,
                          @n.w.a o body);

    @n_2("MarkNotificationRead")
    n.b_2<o> markNotificationRead(@i_2 Map<String, String> headers,
                                  @n.w.a o body);

    @n_2("ListAllTeacherCards")
    n.b_2<o> listAllTeacherCards(@i_2 Map<String, String> headers,
                                 @n.w.a o body);

    @n_2("ListStudentSchedule")
    n.b_2<o> listStudentSchedule(@i_2 Map<String, String> headers,
                                 @n.w.a o body);

    @n_2("ListAllWCardsIssuedByTeacher")
    n.b_2<o> listAllWCardsIssuedByTeacher(@i_2 Map<String, String> headers,
                                          @n.w.a o body);

    @n_2("DeleteWork")
    n.b_2<o> deleteWork(@i_2 Map<String, String> headers,
                        @n.w.a o body);

    @j_2("API-KEY:YOUR_API_KEY")
    @n_2("DeleteHoliday")
    n.b_2<o> deleteHoliday(@i_2 Map<String, String> headers,
                           @n.w.a o body);

    @n_2("UpdateStudentLeaveStatus")
    n.b_2<o> updateStudentLeaveStatus(@i_2 Map<String, String> headers,
                                      @n.w.a o body);

    @n_2("GetClassSubjectwiseStudents")
    n.b_2<o> getClassSubjectwiseStudents(@i_2 Map<String, String> headers,
                                         @n.w.a o body);

    @n_2("ProcessDeviceQR")
    n.b_2<o> processDeviceQR(@i_2 Map<String, String> headers,
                             @n.w.a o body);

    @n_2("GetMyNotes1")
    n.b_2<o> getMyNotes1(@i_2 Map<String, String> headers,
                         @n.w.a o body);

    @n_2("GetNoteDetails")
    n.b_2<o> getNoteDetails(@i_2 Map<String, String> headers,
                            @n.w.a o body);

    @n_2("AddTestV3")
    n.b_2<o> addTestV3(@i_2 Map<String, String> headers,
                       @n.w.a o body);

    @n_2("GetAllAchievements")
    n.b_2<o> getAllAchievements(@i_2 Map<String, String> headers,
                                @n.w.a o body);

    @n_2("GetResultsForTest")
    n.b_2<o> getResultsForTest(@i_2 Map<String, String> headers,
                               @n.w.a o body);

    @n_2("CreateDairyEntry")
    n.b_2<o> createDairyEntry(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("GetDairyEnteries")
    n.b_2<o> getDairyEnteries(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("MarkTeacherAttendanceFinal")
    n.b_2<o> markTeacherAttendanceFinal(@i_2 Map<String, String> headers,
                                        @n.w.a o body);

    @n_2("GetNotices")
    n.b_2<o> getNotices(@i_2 Map<String, String> headers,
                        @n.w.a o body);

    @n_2("MarkClassExtendedAttendance")
    n.b_2<o> markClassExtendedAttendance(@i_2 Map<String, String> headers,
                                         @n.w.a o body);

    @n_2("GetWorkDetailsNew")
    n.b_2<o> getWorkDetailsNew(@i_2 Map<String, String> headers,
                               @n.w.a o body);

    @n_2("GetCurrentRouteTrip")
    n.b_2<o> getCurrentRouteTrip(@i_2 Map<String, String> headers,
                                 @n.w.a o body);

    @n_2("GetProfile")
    n.b_2<o> getProfile(@i_2 Map<String, String> headers,
                        @n.w.a o body);

    @n_2("GetListPendingForApproval")
    n.b_2<o> getListPendingForApproval(@i_2 Map<String, String> headers,
                                       @n.w.a o body);

    @n_2("RejectAppt")
    n.b_2<o> rejectAppt(@i_2 Map<String, String> headers,
                        @n.w.a o body);

    @n_2("UpdateFCMToken")
    n.b_2<o> updateFCMToken(@i_2 Map<String, String> headers,
                            @n.w.a o body);

    @n_2("GetListApprovedByMe")
    n.b_2<o> getListApprovedByMe(@i_2 Map<String, String> headers,
                                 @n.w.a o body);

    @n_2("GetStations")
    n.b_2<o> getStations(@i_2 Map<String, String> headers,
                         @n.w.a o body);

    @n_2("GetFeeScheduleList")
    n.b_2<o> getFeeScheduleList(@i_2 Map<String, String> headers,
                                @n.w.a o body);

    @n_2("GetLink")
    n.b_2<o> getLink(@i_2 Map<String, String> headers,
                     @n.w.a o body);

    @n_2("DeleteNoteComment")
    n.b_2<o> deleteNoteComment(@i_2 Map<String, String> headers,
                               @n.w.a o body);

    @n_2("GetAllLocationLogOfRouteTrip")
    n.b_2<o> getAllLocationLogOfRouteTrip(@i_2 Map<String, String> headers,
                                          @n.w.a o body);

    @n_2("GetAllRouteTrips")
    n.b_2<o> getAllRouteTrips(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("BdayList")
    n.b_2<o> bdayList(@i_2 Map<String, String> headers,
                      @n.w.a o body);

    @n_2("GetStudentWCardDetail")
    n.b_2<o> getStudentWCardDetail(@i_2 Map<String, String> headers,
                                   @n.w.a o body);

    @n_2("GetCalendarEnteries")
    n.b_2<o> getCalendarEnteries(@i_2 Map<String, String> headers,
                                 @n.w.a o body);

    @n_2("GetStudentAttendanceForMonth")
    n.b_2<o> getStudentAttendanceForMonth(@i_2 Map<String, String> headers,
                                          @n.w.a o body);

    @n_2("UpdateStudentContactNo")
    n.b_2<o> updateStudentContactNo(@i_2 Map<String, String> headers,
                                    @n.w.a o body);

    @n_2("UpdateTest3")
    n.b_2<o> updateTest3(@i_2 Map<String, String> headers,
                         @n.w.a o body);

    @n_2("ReportIssue")
    n.b_2<o> reportIssue(@i_2 Map<String, String> headers,
                         @n.w.a o body);

    @n_2("AssociateUserDevice")
    n.b_2<o> associateUserDevice(@i_2 Map<String, String> headers,
                                 @n.w.a o body);

    @n_2("DairySummary")
    n.b_2<o> dairySummary(@i_2 Map<String, String> headers,
                          @n.w.a o body);

    @j_2("API-KEY:YOUR_API_KEY")
    @n_2("ResetTeacherPwd")
    n.b_2<o> resetTeacherPwd(@i_2 Map<String, String> headers,
                             @n.w.a o body);

    @n_2("AssignWorkTest")
    n.b_2<o> assignWorkTest(@i_2 Map<String, String> headers,
                            @n.w.a o body);

    @j_2("API-KEY:YOUR_API_KEY")
    @n_2("LinkStudent")
    n.b_2<o> linkStudent(@i_2 Map<String, String> headers,
                         @n.w.a o body);

    @n_2("DeleteTest")
    n.b_2<o> deleteTest(@i_2 Map<String, String> headers,
                        @n.w.a o body);

    @n_2("GetTeacherClassTerms")
    n.b_2<o> getTeacherClassTerms(@i_2 Map<String, String> headers,
                                  @n.w.a o body);

    @n_2("GetWorksNew")
    n.b_2<o> getWorksNew(@i_2 Map<String, String> headers,
                         @n.w.a o body);

    @n_2("AcceptAppt")
    n.b_2<o> acceptAppt(@i_2 Map<String, String> headers,
                        @n.w.a o body);

    @n_2("GetAllClassContactsForAdmin")
    n.b_2<o> getAllClassContactsForAdmin(@i_2 Map<String, String> headers,
                                         @n.w.a o body);

    @n_2("ValidateWithToken")
    n.b_2<o> validateWithToken(@n.w.a o body);

    @n_2("AddEditSyllabus")
    n.b_2<o> addEditSyllabus(@i_2 Map<String, String> headers,
                             @n.w.a o body);

    @n_2("SubmitWorkByStudentNew")
    n.b_2<o> submitWorkByStudentNew(@i_2 Map<String, String> headers,
                                    @n.w.a o body);

    @n_2("DeleteAchievements")
    n.b_2<o> deleteAchievements(@i_2 Map<String, String> headers,
                                @n.w.a o body);

    @n_2("GetAllTeacherTimeTableForClass")
    n.b_2<o> getAllTeacherTimeTableForClass(@i_2 Map<String, String> headers,
                                            @n.w.a o body);

    @n_2("GetUserPersonalLink")
    n.b_2<o> getUserPersonalLink(@i_2 Map<String, String> headers,
                                 @n.w.a o body);

    @j_2("API-KEY:YOUR_API_KEY")
    @k_2
    @n_2("ScrollerImageUpload.php")
    n.b_2<String> uploadScrollerImage(@p("UserToken") b0 token,
                                      @p("SchoolCode") b0 schoolCode,
                                      @p("PicName") b0 picName,
                                      @p w.b_2 image);

    @j_2("API-KEY:YOUR_API_KEY")
    @n_2("DeleteProfilePic")
    n.b_2<o> deleteProfilePic(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("GetExtendedAttendance")
    n.b_2<o> getExtendedAttendance(@i_2 Map<String, String> headers,
                                   @n.w.a o body);

    @n_2("DailyEasyFeeReportV2")
    n.b_2<o> dailyEasyFeeReportV2(@i_2 Map<String, String> headers,
                                  @n.w.a o body);

    @n_2("GetTermwiseAllTest")
    n.b_2<o> getTermwiseAllTest(@i_2 Map<String, String> headers,
                                @n.w.a o body);

    @j_2("API-KEY:YOUR_API_KEY")
    @k_2
    @n_2("UploadCheckedWork.php")
    n.b_2<String> uploadCheckedWork(@p("UserToken") b0 token,
                                    @p("SchoolCode") b0 school_code,
                                    @p w.b_2 file);

    @n_2("MarkTripAttendance")
    n.b_2<o> markTripAttendance(@i_2 Map<String, String> headers,
                                @n.w.a o body);

    @n_2("GetSubjectwiseAllTest2")
    n.b_2<o> getSubjectwiseAllTest2(@i_2 Map<String, String> headers,
                                    @n.w.a o body);

    @n_2("GetFileUrl")
    n.b_2<o> getFileUrl(@n.w.a o body);

    @k_2
    @n_2("RemoveEventImage.php")
    n.b_2<String> removeEventImage(@p("EventId") b0 eventId,
                                   @p("SubEventId") b0 subEventId,
                                   @p("PicName") b0 picName,
                                   @p("DBC") b0 dbc,
                                   @p("SchoolCode") b0 schoolCode);

    @n_2("GetUniqueTeacherTimeTableClass1")
    n.b_2<o> getUniqueTeacherTimeTableClass1(@i_2 Map<String, String> headers,
                                             @n.w.a o body);

    @n_2("GetTeachersForAttendance")
    n.b_2<o> getTeachersForAttendance(@i_2 Map<String, String> headers,
                                      @n.w.a o body);

    @n_2("InsertConversationMessage")
    n.b_2<o> insertConversationMessage(@i_2 Map<String, String> headers,
                                       @n.w.a o body);

    @n_2("TeacherLeavesSummary")
    n.b_2<o> teacherLeavesSummary(@i_2 Map<String, String> headers,
                                  @n.w.a o body);

    @j_2("API-KEY:YOUR_API_KEY")
    @k_2
    @n_2("ParentNoteUpload.php")
    n.b_2<String> uploadParentNote(@p("UserToken") b0 token,
                                   @p("SchoolCode") b0 school_code,
                                   @p w.b_2 file);

    @j_2("API-KEY:YOUR_API_KEY")
    @n_2("DeleteVideos")
    n.b_2<o> deleteVideos(@i_2 Map<String, String> headers,
                          @n.w.a o body);

    @n_2("GetNoticeDetails")
    n.b_2<o> getNoticeDetails(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("ViewFeeBreakup")
    n.b_2<o> viewFeeBreakup(@i_2 Map<String, String> headers,
                            @n.w.a o body);

    @n_2("UpdateClassSyllabus")
    n.b_2<o> updateClassSyllabus(@i_2 Map<String, String> headers,
                                 @n.w.a o body);

    @n_2("FeeFiguresV2")
    n.b_2<o> feeFiguresV2(@i_2 Map<String, String> headers,
                          @n.w.a o body);

    @n_2("DeleteSyllabus")
    n.b_2<o> deleteSyllabus(@i_2 Map<String, String> headers,
                            @n.w.a o body);

    @n_2("IssueOutPass")
    n.b_2<o> issueOutPass(@i_2 Map<String, String> headers,
                          @n.w.a o body);

    @n_2("StartRouteTrip")
    n.b_2<o> startRouteTrip(@i_2 Map<String, String> headers,
                            @n.w.a o body);

    @n_2("GetAllGenericContacts")
    n.b_2<o> getAllGenericContacts(@i_2 Map<String, String> headers,
                                   @n.w.a o body);

    // Sends the raw body to the given absolute URL.
    @n.w.o
    n.b_2<Void> postToUrl(@n.w.w String url, @n.w.a b0 body);

    @n_2("GetUploadUrl")
    n.b_2<o> getUploadUrl(@n.w.a o body);

    @n_2("ApplyTeacherLeave")
    n.b_2<o> applyTeacherLeave(@i_2 Map<String, String> headers,
                               @n.w.a o body);

    @n_2("UpdateTeacherLeaveStatus")
    n.b_2<o> updateTeacherLeaveStatus(@i_2 Map<String, String> headers,
                                      @n.w.a o body);

    @n_2("GetAllComments")
    n.b_2<o> getAllComments(@i_2 Map<String, String> headers,
                            @n.w.a o body);

    @n_2("GetTestResultsForClassStudents")
    n.b_2<o> getTestResultsForClassStudents(@i_2 Map<String, String> headers,
                                            @n.w.a o body);

    @n_2("GetRegularAbsentees")
    n.b_2<o> getRegularAbsentees(@i_2 Map<String, String> headers,
                                 @n.w.a o body);

    @n_2("DeleteStudyLinks")
    n.b_2<o> deleteStudyLinks(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("GetFreeTeachers")
    n.b_2<o> getFreeTeachers(@i_2 Map<String, String> headers,
                             @n.w.a o body);

    @n_2("GetEventParticipantDetails")
    n.b_2<o> getEventParticipantDetails(@i_2 Map<String, String> headers,
                                        @n.w.a o body);

    @n_2("AddSchedule")
    n.b_2<o> addSchedule(@i_2 Map<String, String> headers,
                         @n.w.a o body);

    @n_2("ListTerms")
    n.b_2<o> listTerms(@i_2 Map<String, String> headers,
                       @n.w.a o body);

    @n_2("ValidateWithTokenParent1")
    n.b_2<o> validateWithTokenParent1(@i_2 Map<String, String> headers,
                                      @n.w.a o body);

    @n_2("MarkWorkSeen")
    n.b_2<o> markWorkSeen(@i_2 Map<String, String> headers,
                          @n.w.a o body);

    @n_2("DeleteSchedule")
    n.b_2<o> deleteSchedule(@i_2 Map<String, String> headers,
                            @n.w.a o body);

    @j_2("API-KEY:YOUR_API_KEY")
    @k_2
    @n_2("WorkUpload.php")
    n.b_2<String> uploadWork(@p("UserToken") b0 token,
                             @p("SchoolCode") b0 school_code,
                             @p w.b_2 file);

    @n_2("MarkWorkApproved")
    n.b_2<o> markWorkApproved(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("UnfinalizeTest")
    n.b_2<o> unfinalizeTest(@i_2 Map<String, String> headers,
                            @n.w.a o body);

    @n_2("NoticeSeenList")
    n.b_2<o> noticeSeenList(@i_2 Map<String, String> headers,
                            @n.w.a o body);

    @n_2("MarkClassTermResultDeclared")
    n.b_2<o> markClassTermResultDeclared(@i_2 Map<String, String> headers,
                                         @n.w.a o body);

    @k_2
    @n_2("UploadEventGalleryApp.php")
    n.b_2<String> uploadEventGallery(@p("UserToken") b0 token,
                                     @p("DBC") b0 dbc,
                                     @p("SchoolCode") b0 schoolCode,
                                     @p("EventId") b0 eventId,
                                     @p("SubEventId") b0 subEventId,
                                     @p ArrayList<w.b_2> files);

    @n_2("ListApptsForStudent")
    n.b_2<o> listApptsForStudent(@i_2 Map<String, String> headers,
                                 @n.w.a o body);

    @n_2("GetPreviousWorks")
    n.b_2<o> getPreviousWorks(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("UpdateWorkDescription")
    n.b_2<o> updateWorkDescription(@i_2 Map<String, String> headers,
                                   @n.w.a o body);

    @n_2("GetClassStudentTerms")
    n.b_2<o> getClassStudentTerms(@i_2 Map<String, String> headers,
                                  @n.w.a o body);

    @n_2("AddEditAchievements")
    n.b_2<o> addEditAchievements(@i_2 Map<String, String> headers,
                                 @n.w.a o body);

    @n_2("GetTermReportCard")
    n.b_2<o> getTermReportCard(@i_2 Map<String, String> headers,
                               @n.w.a o body);

    @n_2("ChangePassword")
    n.b_2<o> changePassword(@i_2 Map<String, String> headers,
                            @n.w.a o body);

    @n_2("GetTestResultsForClassTerm")
    n.b_2<o> getTestResultsForClassTerm(@i_2 Map<String, String> headers,
                                        @n.w.a o body);

    @n_2("ListWCardsForTeacher")
    n.b_2<o> listWCardsForTeacher(@i_2 Map<String, String> headers,
                                  @n.w.a o body);

    @n_2("StopRouteTrip")
    n.b_2<o> stopRouteTrip(@i_2 Map<String, String> headers,
                           @n.w.a o body);

    @k_2
    @n_2("UploadWorkSubmit.php")
    n.b_2<String> uploadWorkSubmit(@p("UserToken") b0 token,
                                   @p("SchoolCode") b0 schoolCode,
                                   @p ArrayList<w.b_2> files);

    @n_2("ApproveWarningCard")
    n.b_2<o> approveWarningCard(@i_2 Map<String, String> headers,
                                @n.w.a o body);

    @n_2("ListTermAndGrade")
    n.b_2<o> listTermAndGrade(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("RetreiveStudentProfile")
    n.b_2<o> retreiveStudentProfile(@i_2 Map<String, String> headers,
                                    @n.w.a o body);

    @n_2("GetTeacherTimeTable")
    n.b_2<o> getTeacherTimeTable(@i_2 Map<String, String> headers,
                                 @n.w.a o body);

    @n_2("EditEventFromApp")
    n.b_2<o> editEventFromApp(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("GetAllEvents4")
    n.b_2<o> getAllEvents4(@i_2 Map<String, String> headers,
                           @n.w.a o body);

    @n_2("MarkNoticeSeen")
    n.b_2<o> markNoticeSeen(@i_2 Map<String, String> headers,
                            @n.w.a o body);

    @n_2("ListWCardsForStudent")
    n.b_2<o> listWCardsForStudent(@i_2 Map<String, String> headers,
                                  @n.w.a o body);

    @n_2("StudentsOfClass1")
    n.b_2<o> studentsOfClass1(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("GetWorksByDate")
    n.b_2<o> getWorksByDate(@i_2 Map<String, String> headers,
                            @n.w.a o body);

    @n_2("UpdateComment")
    n.b_2<o> updateComment(@i_2 Map<String, String> headers,
                           @n.w.a o body);

    @n_2("GetClassSubjectSyllabus")
    n.b_2<o> getClassSubjectSyllabus(@i_2 Map<String, String> headers,
                                     @n.w.a o body);

    @n_2("MarkScheduleAttend")
    n.b_2<o> markScheduleAttend(@i_2 Map<String, String> headers,
                                @n.w.a o body);

    @n_2("EasyFeeFiguresV3")
    n.b_2<o> easyFeeFiguresV3(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("AllRoutesOfVehicle")
    n.b_2<o> allRoutesOfVehicle(@i_2 Map<String, String> headers,
                                @n.w.a o body);

    @n_2("GetClassSubjects")
    n.b_2<o> getClassSubjects(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("GetAlarmReason")
    n.b_2<o> getAlarmReason(@i_2 Map<String, String> headers,
                            @n.w.a o body);

    @n_2("CreateNotice")
    n.b_2<o> createNotice(@i_2 Map<String, String> headers,
                          @n.w.a o body);

    @n_2("DeleteComment")
    n.b_2<o> deleteComment(@i_2 Map<String, String> headers,
                           @n.w.a o body);

    @n_2("GetSubjectTermsDetails")
    n.b_2<o> getSubjectTermsDetails(@i_2 Map<String, String> headers,
                                    @n.w.a o body);

    @n_2("UpdateProfile")
    n.b_2<o> updateProfile(@i_2 Map<String, String> headers,
                           @n.w.a o body);

    @n_2("FinalizeTestUpdation2")
    n.b_2<o> finalizeTestUpdation2(@i_2 Map<String, String> headers,
                                   @n.w.a o body);

    @n_2("GetTestResultsForClassNew3")
    n.b_2<o> getTestResultsForClassNew3(@i_2 Map<String, String> headers,
                                        @n.w.a o body);

    @n_2("GetAttendance")
    n.b_2<o> getAttendance(@i_2 Map<String, String> headers,
                           @n.w.a o body);

    @n_2("NoticeSummary")
    n.b_2<o> noticeSummary(@i_2 Map<String, String> headers,
                           @n.w.a o body);

    @n_2("CreateParentNote")
    n.b_2<o> createParentNote(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("GetLocationLogOfTrip")
    n.b_2<o> getLocationLogOfTrip(@i_2 Map<String, String> headers,
                                  @n.w.a o body);

    @n_2("GetAllCalendarTypes")
    n.b_2<o> getAllCalendarTypes(@i_2 Map<String, String> headers,
                                 @n.w.a o body);

    @k_2
    @j_2("API-KEY:YOUR_API_KEY")
    @n_2("TestUpload.php")
    n.b_2<String> uploadTestFile(@p("UserToken") b0 token,
                                 @p("SchoolCode") b0 schoolCode,
                                 @p w.b_2 file);

    @n_2("GetConversationMessages")
    n.b_2<o> getConversationMessages(@i_2 Map<String, String> headers,
                                     @n.w.a o body);

    @n_2("MarkVideoSeen")
    n.b_2<o> markVideoSeen(@i_2 Map<String, String> headers,
                           @n.w.a o body);

    @n_2("SyllabusSummary")
    n.b_2<o> syllabusSummary(@i_2 Map<String, String> headers,
                             @n.w.a o body);

    @n_2("GetAllCategoryClasses")
    n.b_2<o> getAllCategoryClasses(@i_2 Map<String, String> headers,
                                   @n.w.a o body);

    @n_2("AddEventFromApp2")
    n.b_2<o> addEventFromApp2(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @j_2("API-KEY:YOUR_API_KEY")
    @n_2("AddVideos")
    n.b_2<o> addVideos(@i_2 Map<String, String> headers,
                       @n.w.a o body);

    @n_2("ListTeacherSchedule")
    n.b_2<o> listTeacherSchedule(@i_2 Map<String, String> headers,
                                 @n.w.a o body);

    @n_2("InitiateFeePayment2")
    n.b_2<o> initiateFeePayment2(@i_2 Map<String, String> headers,
                                 @n.w.a o body);

    @n_2("GetTeacherAttendanceForMonth")
    n.b_2<o> getTeacherAttendanceForMonth(@i_2 Map<String, String> headers,
                                          @n.w.a o body);

    @n_2("NotifyDefaulters")
    n.b_2<o> notifyDefaulters(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @j_2("API-KEY:YOUR_API_KEY")
    @k_2
    @n_2("UploadImage.php")
    n.b_2<String> uploadImageFile(@p("UserToken") b0 token,
                                  @p("SchoolCode") b0 schoolCode,
                                  @p w.b_2 file);

    @n_2("ListWCardColorTeacher")
    n.b_2<o> listWCardColorTeacher(@i_2 Map<String, String> headers,
                                   @n.w.a o body);

    @n_2("GetEasyFeeForStudent")
    n.b_2<o> getEasyFeeForStudent(@i_2 Map<String, String> headers,
                                  @n.w.a o body);

    @n_2("WorkSeenList")
    n.b_2<o> workSeenList(@i_2 Map<String, String> headers,
                          @n.w.a o body);

    @n_2("UpdateTeacherContactNo")
    n.b_2<o> updateTeacherContactNo(@i_2 Map<String, String> headers,
                                    @n.w.a o body);

    @n_2("DayReport2")
    n.b_2<o> dayReport2(@i_2 Map<String, String> headers,
                        @n.w.a o body);

    @n_2("GetAllPaidEasyFeeForStudent")
    n.b_2<o> getAllPaidEasyFeeForStudent(@i_2 Map<String, String> headers,
                                         @n.w.a o body);

    @n_2("GetAllStudentOutPasses")
    n.b_2<o> getAllStudentOutPasses(@i_2 Map<String, String> headers,
                                    @n.w.a o body);

    @n_2("GetAllSessions")
    n.b_2<o> getAllSessions(@i_2 Map<String, String> headers,
                            @n.w.a o body);

    @n_2("ScheduleAttendList")
    n.b_2<o> scheduleAttendList(@i_2 Map<String, String> headers,
                                @n.w.a o body);

    @n_2("ListWCardColor")
    n.b_2<o> listWCardColor(@i_2 Map<String, String> headers,
                            @n.w.a o body);

    @n_2("TeacherLeaves")
    n.b_2<o> teacherLeaves(@i_2 Map<String, String> headers,
                           @n.w.a o body);

    @n_2("UpdateSubComment")
    n.b_2<o> updateSubComment(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("DeleteEvent")
    n.b_2<o> deleteEvent(@i_2 Map<String, String> headers,
                         @n.w.a o body);

    @n_2("DailyFeeReport")
    n.b_2<o> dailyFeeReport(@i_2 Map<String, String> headers,
                            @n.w.a o body);

    @n_2("GetScheduledTestDetail")
    n.b_2<o> getScheduledTestDetail(@i_2 Map<String, String> headers,
                                    @n.w.a o body);

    @n_2("ListWCardTeacherReasons")
    n.b_2<o> listWCardTeacherReasons(@i_2 Map<String, String> headers,
                                     @n.w.a o body);

    @n_2("GetAllClassContacts")
    n.b_2<o> getAllClassContacts(@i_2 Map<String, String> headers,
                                 @n.w.a o body);

    @n_2("IssueWarningCard")
    n.b_2<o> issueWarningCard(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("ViewTeacherLeave")
    n.b_2<o> viewTeacherLeave(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("ListWCardReasons")
    n.b_2<o> listWCardReasons(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("getallBuses3")
    n.b_2<o> getAllBuses3(@i_2 Map<String, String> headers,
                          @n.w.a o body);

    @n_2("GetEventDetails")
    n.b_2<o> getEventDetails(@i_2 Map<String, String> headers,
                             @n.w.a o body);

    @n_2("CreateTripLog")
    n.b_2<o> createTripLog(@i_2 Map<String, String> headers,
                           @n.w.a o body);

    @n_2("ListAllStudentWCards")
    n.b_2<o> listAllStudentWCards(@i_2 Map<String, String> headers,
                                  @n.w.a o body);

    @n_2("GetLocationLogOfRouteTrip")
    n.b_2<o> getLocationLogOfRouteTrip(@i_2 Map<String, String> headers,
                                       @n.w.a o body);

    @n_2("GetAllTeacherTimeTableForClassStudent")
    n.b_2<o> getAllTeacherTimeTableForClassStudent(@i_2 Map<String, String> headers,
                                                   @n.w.a o body);

    @n_2("ListAllWCardsOfStdByTeacher")
    n.b_2<o> listAllWCardsOfStdByTeacher(@i_2 Map<String, String> headers,
                                         @n.w.a o body);

    @n_2("LogOut1")
    n.b_2<o> logOut1(@i_2 Map<String, String> headers,
                     @n.w.a o body);

    @n_2("GetAllClasses")
    n.b_2<o> getAllClasses(@i_2 Map<String, String> headers,
                           @n.w.a o body);

    @n_2("AddStudyLinks")
    n.b_2<o> addStudyLinks(@i_2 Map<String, String> headers,
                           @n.w.a o body);

    @n_2("GetUnpiadEasyFee")
    n.b_2<o> getUnpiadEasyFee(@i_2 Map<String, String> headers,
                              @n.w.a o body);

    @n_2("TeacherRemarksOnStudentWorkNew")
    n.b_2<o> teacherRemarksOnStudentWorkNew(@i_2 Map<String, String> headers,
                                            @n.w.a o body);

}
