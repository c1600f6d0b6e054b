/*
 * Holds the fixed values the networking code builds its requests from: endpoint URLs on one
 * server, a few external pages, the header name for the session key, and small codes for
 * association kinds and app-update states. Most URLs are complete. Many end with an open query
 * parameter such as offset=, date= or appCode=, or with a bare ? or /, so the caller appends the
 * value or the rest of the query. As interface fields, all of them are implicitly public, static
 * and final, so each is a compile-time constant.
 */
package com.belriren.vollysupport;

public interface ApiConstants {

    /**
     * Three distinct int codes, one per association kind; a new kind needs a value not already
     * taken.
     */
    int ASSOCIATION_TYPE_WGMA = 1;
    int ASSOCIATION_TYPE_JACKSONVILLA = 2;
    int ASSOCIATION_TYPE_AFFILIATES = 3;

    /**
     * Every full endpoint below repeats this prefix literally instead of concatenating it, so
     * changing the host or context path here does not move them.
     */
    String BASE_URL = "https://app.portal.example/main/";

    /**
     * Header name under which the session key is sent; MultipartRequest writes the same literal
     * rather than this constant, so renaming the header means changing both.
     */
    String API_SESSION_KEY = "x-api-key";

    String LOGIN_URL = "https://app.portal.example/main/api/user/login.json";
    String SIGN_UP_URL = "https://app.portal.example/main/api/user/signup.json";
    String ADD_WORK_LOG  = "https://app.portal.example/main/api/user/work-log.json";
    String UPDATE_WORK_LOG  = "https://app.portal.example/main/api/user/work-log-update.json";
    /**
     * Ends at logId=, so the caller appends the log's id; without it the query value is empty.
     */
    String DELETE_WORK_LOG  = "https://app.portal.example/main/api/user/work-log-delete.json?logId=";
    /**
     * Both appCode= URLs expect the caller to append the code directly after the equals sign.
     */
    String GET_SECONDARY_CERTIFICATE  = "https://app.portal.example/main/api/user/certificates/secondary.json?appCode=";
    String GET_PRIMARY_CERTIFICATE  = "https://app.portal.example/main/api/user/certificates/primary.json";
    /**
     * Ends with a bare ?, so the caller supplies whole name=value pairs joined by &.
     */
    String VIEW_ALL_CERTIFICATE  = "https://app.portal.example/main/api/user/certificates/all.json?";
    String GET_CERTIFICATE_DETAILS  = "https://app.portal.example/main/api/user/certificates/detail.json?appCode=";
    /**
     * ADD and UPDATE hold the identical string, so the URL alone cannot tell them apart; any
     * difference comes from the request the caller builds around it.
     */
    String ADD_CERTIFICATES_URL  = "https://app.portal.example/main/api/secure/certificates.json";
    String UPDATE_CERTIFICATES_URL  = "https://app.portal.example/main/api/secure/certificates.json";
    /**
     * As with the other offset= URLs, the caller appends the paging offset and any further
     * parameters.
     */
    String GET_CERTICATES_URL = "https://app.portal.example/main/api/secure/certificates.json?offset=";
    String GET_PROFILE_DETAILS = "https://app.portal.example/main/api/user/profile.json";
    /**
     * Ends with /, so the caller appends a path segment rather than a query.
     */
    String DELETE_CERTIFICATES_URL = "https://app.portal.example/main/api/secure/certificates/";
    String GET_ASSOCIATIONS_URL = "https://app.portal.example/main/api/secure/association.json?offset=";
    String GET_AFFILIATES_URL = "https://app.portal.example/main/api/secure/affiliation.json?offset=";
    String WORK_LOG_URL = "https://app.portal.example/main/api/user/work-log-list.json?month=";
    String GET_DOWNLAOD_IAMGE_URL = "https://app.portal.example/main/api/file/download.json?id=";
    String GET_ALL_NOTIFICATION_URL = "https://app.portal.example/main/api/secure/notifications.json?offset=";
    String NEWS_URL = "https://app.portal.example/main/api/secure/news.json?offset=";
    String GET_NOTIFICATION_URL = "https://app.portal.example/main/api/secure/notifications.json";
    String EVENTS_URL = "https://app.portal.example/main/api/secure/calender-events.json?offset=";


    /*  user/timesheet  urls      */

    String HOME_DATA_URL ="https://app.portal.example/main/api/user/timesheet/home.json";

    /**
     * The caller appends the date right after date=; its format is set by the caller, not here.
     */
    String GET_TIMESHEET_WEEKLY_TO_DAILY_URL ="https://app.portal.example/main/api/user/timesheet/week-data.json?date=";

    /**
     * The date parameter is already empty and isFirst= comes last, so an appended value fills only
     * isFirst; passing a date would need the string rebuilt. The contract-year URL below has the
     * same layout.
     */
    String GET_TIMESHEET_CALENDER_YEAR_URL ="https://app.portal.example/main/api/user/timesheet/calendar-year.json?date=&isFirst=";

    String GET_TIMESHEET_CONTRACT_YEAR_URL ="https://app.portal.example/main/api/user/timesheet/contract-year.json?date=&isFirst=";

    String GET_TIMESHEET_DAILY_URL = "https://app.portal.example/main/api/user/timesheet/daily.json?date=";

    String GET_TIMESHEET_DETAILS_URL = "https://app.portal.example/main/api/user/timesheet/detail.json?ticketNumber=";

    String USER_NOTIFICATION_URL = "https://app.portal.example/main/api/secure/notifications/read-notification.json?userNotificationId=";

    String GET_TIMESHEET_WEEKLY_URL = "https://app.portal.example/main/api/user/timesheet/weekly.json?date=";

    // user urls
    String FORGOT_PASSWORD_URL = "https://app.portal.example/main/api/user/forgot-password.json";
    String CHANGE_PASSWORD_URL = "https://app.portal.example/main/api/user/change-password.json";
    String RESET_PASSWORD_URL = "https://app.portal.example/main/api/user/reset-password.json";
    String UPDARE_PROFILE = "https://app.portal.example/main/api/user/profile/update.json";

    // metadata
    String META_DATA_API = "https://app.portal.example/main/api/metadata.json";
    String STATE_LIST_API = "https://app.portal.example/main/api/metadata/state-country.json";
    String PORT_LIST_URL = "https://app.portal.example/main/api/ports.json";
    String ZIP_DETAILS_API = "https://app.portal.example/main/api/metadata/zip-details.json?zipCode=";
    String CITY_LIST_API = "https://app.portal.example/main/api/metadata/cities.json?country=";
    String GET_INDUSTRY_LIST = "https://app.portal.example/main/api/wgma/industry-list.json";
    String GET_WID_INFO = "https://app.portal.example/main/api/wgma/signup-details.json?workerId=";
    String GET_CERTIFICATIONS_INFO = "https://app.portal.example/main/api/wgma/certificates.json?workerId=";
    String GET_MY_YTD_HOURS_INFO = "https://app.portal.example/main/api/wgma/pay-hours.json?workerId=";


    //logout
    String LOGOUT_URL = "https://app.portal.example/main/api/user/logout.json";
    String GET_CURRENT_STATUS = "https://app.portal.example/main/api/user/profile/status.json";

    //export worklogs
    String EXPORT_WORKLOG_URL = "https://app.portal.example/main/api/user/work-log-export.json?";
    String DELETE_ACCOUNT_URL = "https://app.portal.example/main/api/user.json";


    //safety and training
    String SAFETY_PUBLICATIONS_URL = "https://app.portal.example/main/api/secure/training-safety/publications.json";
    String SAFETY_VIDEOS_LIST_URL = "https://app.portal.example/main/api/secure/training-safety/videos.json";
    /**
     * Plain-http prefix for a public video thumbnail; the caller appends the rest of the path.
     */
    String YOUTUBE_THUMBNAIL = "http://img.youtube.com/vi/";

    String HEALTH_AND_BENIFIT_URL =  "https://app.portal.example/main/api/pages/hib.json";
    /**
     * The one relative path here, with no leading slash. Joining it after BASE_URL, which ends in
     * a slash, gives exactly the value of UPLOAD_PROFILE_PIC_URL.
     */
    String IMAGE_BASE_API_URL =  "api/file/profile/upload.json";
    String NOTIFICATION_STATUS_URL = "https://app.portal.example/main/api/secure/notifications/update-notification-status.json?sendNotificationFlag=";

    String NOTIFICATION_READ_URL = "https://app.portal.example/main//api/secure/notifications/read/";

    /**
     * Unlike the offset= URLs, both media lists fix offset 0 and limit 1000, so one request
     * returns at most 1000 items with no further paging.
     */
    String MEDIA_PHOTO_LIST_API =  "https://app.portal.example/main/api/secure/media/photos.json?offset=0&limit=1000";
    String MEDIA_VIDEO_LIST_API =  "https://app.portal.example/main/api/secure/media/videos.json?offset=0&limit=1000";
    String UPLOAD_PROFILE_PIC_URL =  "https://app.portal.example/main/api/file/profile/upload.json";

    String INTERNATIONAL_LIST =  "https://app.portal.example/main/api/secure/international.json?offset=";



    String FOLLOW_US =  "https://app.portal.example/main/api/followUs.json";
    /**
     * Ends with / after the fixed android segment, so the caller appends one more path segment.
     */
    String VERSION_URL =  "https://app.portal.example/main/api/version/android/";
    String ABOUT_IT_URL =  "https://app.portal.example/main/api/aboutUs.json";


    String GET_FAQ =  "https://app.portal.example/main/api/faq.json";
    String RESOURCES_DETAIL =  "https://app.portal.example/main/api/vendor.json";

    /**
     * Unlike the .json endpoints, these two name .do pages.
     */
    String PRIVACY_POLICY_URL =  "https://app.portal.example/main/privacy.do";
    String TERM_AND_CONDITION_URL =  "https://app.portal.example/main/terms.do";


    String CONTAINER_ROYALTY_RULES = "https://app.portal.example/main/api/pages/crer.json";
    /**
     * inputDate= comes last in both URLs, so the caller appends the date value; the history URL
     * takes no parameter in its string.
     */
    String CONTAINER_ROYALTY_HOME_URL = "https://app.portal.example/main/api/user/container-royalty/home.json?inputDate=";
    String CONTAINER_ROYALTY_ADDITIONAL_HOURS_URL = "https://app.portal.example/main/api/user/container-royalty/additional-hours.json?inputDate=";
    String CONTAINER_ROYALTY_HISTORY_URL = "https://app.portal.example/main/api/user/container-royalty/history.json";


    String SAFETY_TIP_OF_THE_MONTH = "https://app.portal.example/main/api/secure/safety-tip-of-month.json";

    String GET_SAGCD_API="https://app.portal.example/main/api/secure/sagcd.json";
    String GET_ACD_API="https://app.portal.example/main/api/secure/acd.json";
    int OK_RESULT_OF_WORKLOG = 3001;

    String FETCH_NEW_DEVICE_TOKEN_URL =  "https://app.portal.example/main//api/secure/device-token.json";

    String BADGE_COUNT_NOTIFICATION_URL =  "https://app.portal.example/main/api/secure/notifications/badge-count.json";

    String OTP_REGISTRATION_URL = "https://app.portal.example/main/api/otp-registration.json";

    String GET_FAQ_TROUBLE_LOGIN =  "https://app.portal.example/main//api/faq/forgot-password.json";
    String COUNTRY_CODE = "+1";

    String WGMA_FAQ_URL =  "https://app.portal.example/main/api/faq/wgma.json";

    String GET_USEFULL_LINKS =  "https://app.portal.example/main/api/usefullinks.json";

    /**
     * These three point to a different host over plain http and share nothing with BASE_URL.
     */
    String PREMIER_URL = "http://www.benefits-fund.example/sectioni/premierbenefitscharts.aspx";
    String CORE_URL = "http://www.benefits-fund.example/sectioni/corebenefitscharts.aspx";
    String BASIC_URL = "http://www.benefits-fund.example/sectioni/basicplanbenefitscharts.aspx";

    /*   app updation status    */
    String UNSUPPORTED_RELEASE = "UNSUPPORTED_RELEASE";
    String MANDATORY_RELEASE = "MANDATORY_RELEASE";
    /**
     * The value ends in _AVAILABLE and so differs from the constant's name; code comparing status
     * strings must use the constant rather than spell out the name.
     */
    String OPTIONAL_RELEASE = "OPTIONAL_RELEASE_AVAILABLE";
    String NO_NEW_RELEASE = "NO_NEW_RELEASE";

    String OUR_HISTORY_API ="https://app.portal.example/main/api/history.json";

    String MY_LOCAL_DETAILS ="https://app.portal.example/main/api/mylocal.json";
    /**
     * The home-local URLs end with a bare ?, so the caller adds the whole query.
     */
    String MY_LOCAL_ANNOUNCEMENTS = "https://app.portal.example/main/api/home-local/announcements.json?";
    String MY_LOCAL_CONTACTS = "https://app.portal.example/main/api/home-local/contacts.json?";
    String MY_LOCAL_DOCUMENTS = "https://app.portal.example/main/api/home-local/documents.json?";
    String MY_LOCAL_EVENTS_URL = "https://app.portal.example/main/api/home-local/events.json?";
    String MY_LOCAL_UPCOMING_WORKS = "https://app.portal.example/main/api/home-local/upcoming-works.json?";

    String GET_LOCAL_SETTINGS =  "https://app.portal.example/main//api/mylocal/local-settings.json";

    String HARBOR_WATCH =  "https://app.portal.example/main/api/harborwatch.json";


    /**
     * Holds the same value as GET_DOWNLAOD_IAMGE_URL, but the two are separate constants, so
     * editing one leaves the other unchanged. The explicit modifiers add nothing, since every
     * interface field has them anyway.
     */
    public static final String imageDownloadUrl = "https://app.portal.example/main/api/file/download.json?id=";

    String COOL_GEAR =  "https://app.portal.example/main/api/coolgear.json";



}
