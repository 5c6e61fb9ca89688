/*
 * Gathers the preference file names and key strings used by the accessor classes in this package.
 * The string value, not the constant name, is what is stored, so changing a value orphans data
 * already saved under the old one.
 */
package com.cydatec.androidconsumer.prefs;

/**
 * It holds the constants for the SharedPrefs
 */
public class PrefConst {


    /**
     * Shared by AppPref, ReferralPref and TooltipPref, so all APPLICATION_LEVEL keys live in this
     * one file.
     */
    static final String FILE_APPLICATION_LEVEL = "application_level";

    /**
     * Public, unlike the application file name, so code outside this package can name this file,
     * for example when calling PrefUtils.clearSharedPrefFile; KEYS stays package-private, so its
     * key strings are reachable only from this package.
     */
    public static final String FILE_USER_LEVEL = "user_level";


    static class KEYS {


        /**
         * Three classes write into the same file with these keys, so every value here must be
         * unique, or two accessors would read and overwrite one entry.
         */
        static class APPLICATION_LEVEL {


            static final String DB_LEVEL = "db_level";

            static final String FCM_TOKEN = "fcm_token";
            static final String IS_DEVICE_REGISTERED_ON_SERVER = "is_device_registered_on_server";

            static final String REGISTERED_APP_VERSION_CODE = "registered_app_version_code";
            static final String IS_LOGGED_IN = "is_logged_in";
            static final String SAVED_VERSION_CODE = "saved_version_code";


            /**
             * Tooltip texts, written only through TooltipPref.saveFrom.
             */
            static final String ENTER_INVOICE_VALUE = "enter_invoice_value";
            static final String PAYMENT_AFTERLOADING = "payment_afterloading";
            static final String PAYMENT_OPTIONS = "payment_options";
            static final String BOOKING_CANCEL_POLICY = "booking_cancel_policy";
            static final String LR_POD = "lr_pod";
            static final String HOW_TO_GET_INVOICE = "how_to_get_invoice";
            static final String HOW_TO_TRACK_BOOKING = "how_to_track_booking";

            /**
             * Referral texts used by ReferralPref; the bare key "title" shares one namespace with
             * every other application key.
             */
            static final String TITLE = "title";

            static final String SHARE_01 = "share_01";
            static final String SHARE_02 = "share_02";
            static final String SHARE_03 = "share_03";
            static final String WHATSAPP_SHARE = "whatsapp_share";


            static final String FACEBOOK_TITLE = "facebook_title";
            static final String FACEBOOK_IMAGE = "facebook_image";
            static final String FACEBOOK_DESCRIPTION = "facebook_description";
            static final String FACEBOOK_URL = "facebook_url";
            static final String FACEBOOK_SHARE = "facebook_share";


            static final String GMAIL_SHARE = "gmail_share";
            static final String GMAIL_SUBJECT = "gmail_subject";


            static final String MAIL_SHARE = "mail_share";
            static final String MAIL_SUBJECT = "mail_subject";


            static final String MESSANGES_SHARE = "messanges_share";


            static final String COMMON_SHARE = "common_share";
            /**
             * Promo texts behind AppPref's getFullloadPromo and getPartloadPromo.
             */
            static final String FULLLOAD = "fullload";
            static final String PARTLOAD = "partload";
        }

        /**
         * Several constant names here differ from their stored keys, e.g. FLAT_NO is saved as
         * "building_or_flat_no" and GST_STATUS as "gst_identification_number", so match existing
         * data by the value.
         */
        static class USER_LEVEL {
            static final String ID = "id";
            static final String NAME = "name";
            static final String USER_TYPE = "user_type";
            static final String ENTITY_TYPE = "entity_type";
            static final String EMAIL = "email";
            static final String MOBILE = "mobile";
            static final String COMPANY_NAME = "company_name";
            static final String BUILDING_NAME = "building_name";
            static final String FLAT_NO = "building_or_flat_no";
            static final String ROAD_STREET = "road_street";
            static final String LOCALITY = "locality";
            static final String FLOOR_NUMBER = "floor_number";
            static final String STATE = "state";
            static final String CITY = "city";
            static final String PINCODE = "pincode";
            static final String APPROVED = "approved";
            static final String PAN_CARD_NUMBER = "pan_card_number";
            static final String GST_STATUS = "gst_identification_number";
            static final String GST_NUMBER = "gst_number";
            static final String REFERRAL_CODE = "referral_code";
            static final String IS_REFERRAL = "is_referral";
            static final String SERVICE_MOBILE = "service_mobile";
            static final String SERVICE_EMAIL = "service_email";
            static final String AVTAR_URL = "avtar_url";
            static final String APP_VERSION = "app_version";
            static final String API_TOKEN = "api_token";
            static final String BILLING_EMAIL = "billing_email";
            static final String SEZ_ENTITY = "sez_entity";
            static final String WALLET_BALANCE = "wallet_balance";
            static final String LOCKED_WALLET_BALANCE = "locked_wallet_balance";
            /**
             * Keys are case-sensitive, so these mixed-case values must be matched exactly:
             * "partloadisData" and "partloadisdata" are different entries.
             */
            static final String PARTLOADISDATA ="partloadisData" ;
            static final String FULLLOADISDATA ="fullloadisData" ;

        }
    }

}
