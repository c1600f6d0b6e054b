/*
 * Each public method except isWidError passes its target type to parse, which decodes only a
 * status-200 body and otherwise returns null after a Toast whose text errorMessage picks from the
 * body. showMessage drops the Toast when no context is given, without changing the null result.
 * getHWLink turns that null into an empty list. isWidError skips parse and instead reports whether
 * an answer, even a 200 one, carries field errors. The class is static only and keeps no state
 * beyond one shared Gson.
 */
package com.belriren.vollysupport;

import android.content.Context;
import android.widget.Toast;

import com.belriren.models.*;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's answers into the app's models: a 200 answer gives its parsed model; any other
 * gives null, after the server's message (or the network error) is shown in a Toast, since the
 * callers show nothing themselves and some of them pass the application context.
 */
public class ResponseParser {
    /**
     * One Gson instance serves every static call; Gson is thread-safe, so sharing it across
     * concurrent callbacks needs no locking.
     */
    private static final Gson gson = new Gson();

    /**
     * Takes a Type rather than a Class so that getHWLink can pass a generic list type, while each
     * other wrapper passes its model's class.
     */
    private static <T> T parse(Context context, String response, int statusCode, Type type) {
        // Only exactly 200 counts as success, so other 2xx codes such as 201 or 204 fall through
        // to the error branch and return null.
        if (statusCode == HttpURLConnection.HTTP_OK) {
            try {
                // Gson returns null rather than throwing for an empty body, so a 200 with no
                // content also gives null but shows no Toast.
                return gson.fromJson(response, type);
            } catch (JsonParseException e) {
                // A 200 body that does not match the model gets a generic message, not the raw
                // text as in the error branch.
                showMessage(context, "Something went wrong. Please try again.");
                return null;
            }
        }
        // The Toast text comes from errorMessage, which reads the body; the status code itself is
        // never shown.
        showMessage(context, errorMessage(response));
        return null;
    }

    /**
     * The first field error's message of an error body, or the text itself when it is not one.
     */
    static String errorMessage(String response) {
        // With nothing to parse the generic message is used, for example for a 500 with an empty
        // body.
        if (response == null || response.isEmpty()) {
            return "Something went wrong. Please try again.";
        }
        // If the field-error parse throws, the plain-message parse below is never tried and the
        // raw text is returned.
        try {
            // Field errors are tried first, and a body with two of them shows only the first one's
            // message.
            FieldErrorModel errors = gson.fromJson(response, FieldErrorModel.class);
            // An empty field-error list counts as no field errors, so the message parse below
            // still runs.
            if (errors != null && errors.getFieldErrors() != null && !errors.getFieldErrors().isEmpty()) {
                return errors.getFieldErrors().get(0).getMessage();
            }
            // The same text is parsed a second time as the plain message model, so an error body
            // that carries only a message still yields readable text.
            SuccessModel message = gson.fromJson(response, SuccessModel.class);
            if (message != null && message.getMessage() != null) {
                return message.getMessage();
            }
        } catch (JsonParseException | IllegalStateException e) {
            // A body that parses as neither model, such as plain text or an HTML error page, is
            // shown as it is.
            return response;
        }
        // Reached when the body is valid JSON but has neither field errors nor a message.
        return "Something went wrong. Please try again.";
    }

    private static void showMessage(Context context, String message) {
        // With a null context the Toast is skipped but the caller still gets null, so such a
        // failure passes without any message.
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A 200 reply gives a SuccessModel even if its message is null; only a non-200 status or a
     * malformed body gives null.
     */
    public static SuccessModel getSuccessResponseModel(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, SuccessModel.class);
    }

    /**
     * Parses exactly as getSuccessResponseModel does; the two differ only in name.
     */
    public static SuccessModel getSuccessResponseOfPasswordChangeModel(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, SuccessModel.class);
    }

    public static LoginResponseModel getSignUpResponseModel(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, LoginResponseModel.class);
    }

    public static CurrentStatusResponceModel getCurrentStatus(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, CurrentStatusResponceModel.class);
    }

    public static GetProfileDetailResponseModel getProfileDetails(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, GetProfileDetailResponseModel.class);
    }

    public static MetaDataResponseModel getMetaData(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, MetaDataResponseModel.class);
    }

    public static ZipListResponseModel getZipDetailsData(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, ZipListResponseModel.class);
    }

    public static StateListResponseModel getStateList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, StateListResponseModel.class);
    }

    public static GetIndustryListModel getIndustryList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, GetIndustryListModel.class);
    }

    /**
     * A 200 answer carrying field errors still parses here without a Toast; isWidError is the
     * method that reports those.
     */
    public static WIDResponseModel getWIDInfo(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, WIDResponseModel.class);
    }

    /**
     * Returns the same model type as getNotificationList, parsed the same way.
     */
    public static NotifocationModel getBadgeCount(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, NotifocationModel.class);
    }

    public static NotifocationModel getNotificationList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, NotifocationModel.class);
    }

    public static News getNewsList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, News.class);
    }

    public static EventsModel getEventList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, EventsModel.class);
    }

    public static HomeDataModel getHomeData(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, HomeDataModel.class);
    }

    /**
     * Daily, weekly, calendar-year and contract-year timesheets each have their own model, chosen
     * only by which method the caller invokes.
     */
    public static DailyTimesheetModel getCalenderDailyList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, DailyTimesheetModel.class);
    }

    public static WeeklyTimesheetModel getCalenderWeeklyList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, WeeklyTimesheetModel.class);
    }

    public static CalenderYearTimesheetModel getCalenderYearList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, CalenderYearTimesheetModel.class);
    }

    public static ContractYearTimesheetModel getContractYearList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, ContractYearTimesheetModel.class);
    }

    public static TimesheetDetailsListModel getTimesheetDetailsList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, TimesheetDetailsListModel.class);
    }

    public static WorkLogListModel getWorkLogList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, WorkLogListModel.class);
    }

    public static AddWorkLogResponseModel getAddWorkLogResponseModel(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, AddWorkLogResponseModel.class);
    }

    public static UpdateWorkLogResponseModel getUpdateWorkLogResponseModel(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, UpdateWorkLogResponseModel.class);
    }

    public static YTDResponseModel getMyHoursYTD(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, YTDResponseModel.class);
    }

    public static GetPrimaryCertificatesModel getCertifications(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, GetPrimaryCertificatesModel.class);
    }

    public static CertificateModel getCertificatesList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, CertificateModel.class);
    }

    public static ViewAllCertificatesModel viewAllCertifications(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, ViewAllCertificatesModel.class);
    }

    /**
     * Shares AssociationsModel with getAffiliateList, so both answers must fit the same shape.
     */
    public static AssociationsModel getAssociationsList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, AssociationsModel.class);
    }

    /**
     * Same parse and model as getAssociationsList.
     */
    public static AssociationsModel getAffiliateList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, AssociationsModel.class);
    }

    public static RepresentativeListResponseModel getRepresentativeList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, RepresentativeListResponseModel.class);
    }

    public static ACDListModel getACDList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, ACDListModel.class);
    }

    public static PortListModel getPortList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, PortListModel.class);
    }

    public static FAQResponseModel getFAQList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, FAQResponseModel.class);
    }

    public static ResourcesListResponseModel getResourcesDetails(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, ResourcesListResponseModel.class);
    }

    public static UseFullLinkModel getUsefulLinksList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, UseFullLinkModel.class);
    }

    public static AboutILAModel getAboutIla(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, AboutILAModel.class);
    }

    public static OurHistoryResponseModel getOurHistoryResponse(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, OurHistoryResponseModel.class);
    }

    public static HealthBenifitModel getHealthDetails(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, HealthBenifitModel.class);
    }

    public static ContainerRoyaltyModel getContainerRoyaltyHomeData(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, ContainerRoyaltyModel.class);
    }

    public static ContainerRoyaltyHistoryModel getContainerRoyaltyHistoryData(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, ContainerRoyaltyHistoryModel.class);
    }

    public static AdditionalHoursModel getAdditionalHoursData(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, AdditionalHoursModel.class);
    }

    public static PublicationsModel getSafetyPublicationsList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, PublicationsModel.class);
    }

    public static SafetyVideosListModel getSafetyVideosList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, SafetyVideosListModel.class);
    }

    public static SafetyTipModel getSafetyTipOfTheMonth(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, SafetyTipModel.class);
    }

    public static MediaPhotosModel getMediaPhotoList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, MediaPhotosModel.class);
    }

    public static MediaVideosModel getMediaVideosList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, MediaVideosModel.class);
    }

    public static MyLocalResModel getMyLocalResModel(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, MyLocalResModel.class);
    }

    public static MyLocalSettingModel getMyLocalSettingList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, MyLocalSettingModel.class);
    }

    public static MyLocalContactsModel getMyLocalContactsList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, MyLocalContactsModel.class);
    }

    public static MyLocalAnnouncementModel getMyLocalAnnouncementList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, MyLocalAnnouncementModel.class);
    }

    public static MyLocalEventsModel getMyLocalEventList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, MyLocalEventsModel.class);
    }

    public static MyLocalDocumentModel getMyLocalDocumentsList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, MyLocalDocumentModel.class);
    }

    public static MyLocalUpcomingWorkModel getMyLocalUpcomingWorkList(Context context, String response, int statusCode) {
        return parse(context, response, statusCode, MyLocalUpcomingWorkModel.class);
    }

    /** Never null: both callers (cool gear, harbor watch) read the list unguarded, so a failure gives an empty one. */
    public static List<HWDetailResponseModel> getHWLink(Context context, String response, int statusCode) {
        // The TypeToken keeps the list's element type, which List.class alone would lose, leaving
        // Gson to fill the list with generic maps instead of HWDetailResponseModel objects.
        List<HWDetailResponseModel> links = parse(context, response, statusCode, new TypeToken<List<HWDetailResponseModel>>() { }.getType());
        // Each failure returns a new list, so callers may add to it without affecting other calls.
        return links != null ? links : new ArrayList<>();
    }

    /**
     * A worker-ID look-up can answer 200 with field errors (e.g. the ID is already registered):
     * shows that message and tells whether there was one.
     */
    public static boolean isWidError(Context context, String response, int statusCode) {
        // Worked out before the status is checked so the same text is ready for either error case;
        // for a 200 field-error body it is the first field error's message.
        String message = errorMessage(response);
        FieldErrorModel errors = null;
        try {
            // This is a second parse of the same body, and a parse failure leaves errors null,
            // which counts as no field errors.
            errors = gson.fromJson(response, FieldErrorModel.class);
        } catch (JsonParseException | IllegalStateException e) {
            // not an error body
        }
        // For example, a 200 body of ordinary sign-up details has no field errors and gives false
        // with no Toast, while a 404 gives true whatever its body holds.
        boolean hasError = statusCode != HttpURLConnection.HTTP_OK || (errors != null && errors.getFieldErrors() != null && !errors.getFieldErrors().isEmpty());
        // The Toast is shown only on an error; a clean answer leaves the screen silent.
        if (hasError) {
            showMessage(context, message);
        }
        // Unlike the parse-based methods this returns a flag, not a model, so a caller that wants
        // the details must still parse the body separately.
        return hasError;
    }
}
