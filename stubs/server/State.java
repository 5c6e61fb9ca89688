// Stand-in for the company API server: its in-memory state (customers, OTPs, tokens, routes,
// bookings, wallet, notifications, records) and one handler per endpoint.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class State {

    static final class Part {
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String filename, String contentType, byte[] data) {
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    static final class Reply {
        final int status;
        final String message;
        final Map<String, Object> data;
        int http = 200;

        Reply(int status, String message, Map<String, Object> data) {
            this.status = status;
            this.message = message;
            this.data = data;
        }
    }

    /** A request the server refuses: answered with rStatus 0 and this message. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    static final class User {
        final Map<String, String> f = new LinkedHashMap<>();
        String token;
        long wallet;
        final List<Map<String, String>> transactions = new ArrayList<>();
        final List<Map<String, String>> notifications = new ArrayList<>();
    }

    static final class Booking {
        final Map<String, String> f = new LinkedHashMap<>();
        final User user;
        final String service; // "1" part load, "2" full load
        int code = PENDING;
        List<Map<String, Object>> items = new ArrayList<>();
        Map<String, Map<String, String>> options = new LinkedHashMap<>();
        final List<Map<String, String>> events = new ArrayList<>();
        final Map<Integer, String> reached = new HashMap<>();

        Booking(User user, String service) {
            this.user = user;
            this.service = service;
        }

        String id() {
            return f.get("booking_id");
        }
    }

    static final int PENDING = -1, CONFIRMED = 0, ASSIGNED = 1, PICKED_UP = 2, IN_TRANSIT = 3, COMPLETED = 4, CANCELLED = 5, REJECTED = 6;
    private static final String[] STATUS_NAMES = {"Confirmed", "Assigned", "Picked Up", "In Transit", "Completed", "Cancelled", "Rejected"};

    private static final Set<String> PUBLIC = Set.of("send-otp", "login", "login-without-otp", "get-list-type", "sub-service-list", "update-version");
    private static final Set<String> AUTHED = Set.of("edit-profile", "check-route", "get-pickup-drop-details",
            "fullload-booking-fare", "fullload-booking-confirm", "fullload-booking-edit", "partload-booking-fare",
            "partload-booking-confirm", "partload-booking-edit", "get-insurance-amount", "apply-promo", "wallet-balance",
            "update-address", "submit-concern", "last-done-booking", "fullload-booking-history", "partload-booking-history",
            "fullload-single-booking", "partload-single-booking", "cancel-booking", "rate-booking", "send-pickup-report",
            "fullload-partload-tracking", "partload-tracking", "fullload-tracking", "partload-tracking-single",
            "fullload-tracking-single", "wallet-transaction", "offers", "notification", "blogs", "dynamic-content",
            "send-invitation", "payment-history", "get-booking-id", "callback", "payment-response");
    private static final String[] GEO = {"area", "lat", "lng", "locality", "sublocality",
            "administrative_area_level_1", "administrative_area_level_2", "administrative_area_level_3"};
    private static final String[] PROFILE = {"id", "name", "email", "mobile", "user_type", "company_name", "entity_type",
            "sez_entity", "pan_card_number", "gst_identification_number", "gst_number", "avtar_url", "referral_code",
            "approved", "is_referral", "app_version", "billing_email", "service_email", "service_mobile",
            "building_or_flat_no", "floor_number", "building_name", "road_street", "locality", "pincode", "city", "state",
            "device_id", "device_type", "device_token"};
    private static final String[] OTHER_DETAILS = {"billing_email", "service_email", "service_mobile", "building_or_flat_no",
            "floor_number", "building_name", "road_street", "locality", "pincode", "city", "state"};
    private static final String[] FL_FARE = {"final_fare", "wallet_deduction_percentage", "used_wallet_balance",
            "sgst_percentage", "sgst_amount", "cgst_percentage", "cgst_amount", "tax_price", "base_fare", "actual_fare",
            "diesel_price", "operation_price", "manual_surcharge_charge", "route_variance_charge", "auto_surcharge_charge",
            "route_variance_price", "zone_charge"};
    private static final String[] PL_FARE = {"final_fare", "base_fare", "actual_fare", "fov", "weight", "volumetric_weight",
            "route_exist", "docket_charge", "environment_charge", "environment_price", "fuel_charge", "fuel_price",
            "platform_charge", "platform_price", "tax_charge", "tax_price", "sgst_percentage", "sgst_amount",
            "cgst_percentage", "cgst_amount", "used_wallet_balance", "wallet_deduction_percentage"};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Data data;
    private final String base;
    private final Random random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();      // by mobile
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String[]> otps = new HashMap<>();          // mobile -> {otp, expiry instant, used}
    private final Map<String, Map<String, String>> locations = new HashMap<>();
    private final Map<String, Booking> bookings = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> records = new HashMap<>();
    private final Map<String, Part> files = new HashMap<>();
    private int nextUser = 101, nextBooking = 1001, nextLocation = 1, nextTransaction = 70001, nextFile = 1;

    State(Data data, String base) {
        this.data = data;
        this.base = base;
    }

    // ---------------------------------------------------------------- dispatch

    synchronized Reply call(String slug, Map<String, String> p, Map<String, Part> upload, String token) {
        if (!PUBLIC.contains(slug) && !AUTHED.contains(slug)) {
            Reply r = new Reply(0, "Unknown request: " + slug, null);
            r.http = 404;
            return r;
        }
        User u = token == null || token.isEmpty() ? null : tokens.get(token);
        if (AUTHED.contains(slug) && u == null) {
            return new Reply(-1, "Session expired. Please login again.", null);
        }
        try {
            switch (slug) {
                case "send-otp": return sendOtp(p);
                case "login": return login(p, true);
                case "login-without-otp": return login(p, false);
                case "get-list-type": return listTypes();
                case "sub-service-list": return ok("Vehicle list", map("sub-service-list", vehicles()));
                case "update-version": return updateVersion(u, p);
                case "edit-profile": return editProfile(u, p, upload);
                case "check-route": return checkRoute(p);
                case "get-pickup-drop-details": return pickupDrop(u, p);
                case "fullload-booking-fare": return fullloadFare(u, p);
                case "partload-booking-fare": return partloadFare(u, p);
                case "fullload-booking-confirm": return confirm(u, p, "2");
                case "partload-booking-confirm": return confirm(u, p, "1");
                case "fullload-booking-edit": return edit(u, p, "2");
                case "partload-booking-edit": return edit(u, p, "1");
                case "get-insurance-amount": return insuranceAmount(p);
                case "apply-promo": return applyPromo(u, p);
                case "wallet-balance": return ok("Wallet balance", walletBalance(u));
                case "update-address": return updateAddress(u, p);
                case "submit-concern": return submitConcern(u, p);
                case "last-done-booking": return lastDone(u);
                case "fullload-booking-history": return history(u, p, "2");
                case "partload-booking-history": return history(u, p, "1");
                case "fullload-single-booking": return single(u, p, "2");
                case "partload-single-booking": return single(u, p, "1");
                case "cancel-booking": return cancel(u, p);
                case "rate-booking": return rate(u, p);
                case "send-pickup-report": return pickupReport(u, p);
                case "fullload-partload-tracking": return ok("Tracking list", map("list", trackingRows(u, null, p)));
                case "fullload-tracking": return ok("Tracking list", map("list", trackingRows(u, "2", p)));
                case "partload-tracking": return partloadTracking(u, p);
                case "partload-tracking-single":
                case "fullload-tracking-single": return trackingSingle(u, p);
                case "wallet-transaction": return ok("Wallet transactions", map("transaction", newestFirst(u.transactions)));
                case "notification": return ok("Notifications", map("notification", newestFirst(u.notifications)));
                case "offers": return ok("Offers", map("offer", withBase(data.rows("offers", "offer_title", "offer_content", "offer_image_url", "created_at"), "offer_image_url")));
                case "blogs": return ok("Blogs", map("blog", withBase(data.rows("blogs", "post_title", "post_date", "image", "url"), "image", "url")));
                case "dynamic-content": return dynamicContent(u);
                case "send-invitation": return sendInvitation(u, p);
                case "payment-history": return paymentHistory(u, p);
                case "get-booking-id": return bookingIds(u, p);
                case "callback": return callback(u, p);
                case "payment-response": return paymentResponse(u, p);
                default: throw new IllegalStateException(slug);
            }
        } catch (Fail e) {
            return new Reply(0, e.getMessage(), null);
        }
    }

    // ---------------------------------------------------------------- login and profile

    private Reply sendOtp(Map<String, String> p) {
        String mobile = mobile(p.get("mobile"));
        String otp = String.valueOf(1000 + random.nextInt(9000));
        Instant expiry = Instant.now().plusSeconds((long) (data.num("otp_valid_minutes") * 60));
        otps.put(mobile, new String[]{otp, expiry.toString(), "0"});
        ApiServer.LOG.info("OTP for " + mobile + " is " + otp + " (SMS: \"" + otp + " is your OTP for Cydatec login. It is valid for "
                + plain(data.num("otp_valid_minutes")) + " minutes.\")");
        return ok("OTP sent to " + mobile + ".", map("mobile", mobile));
    }

    private Reply login(Map<String, String> p, boolean withOtp) {
        String mobile = mobile(p.get("mobile"));
        if (withOtp) {
            String[] otp = otps.get(mobile);
            if (otp == null) {
                throw new Fail("Please request an OTP first.");
            }
            if (otp[2].equals("1")) {
                throw new Fail("This OTP has already been used. Please request a new OTP.");
            }
            if (Instant.now().isAfter(Instant.parse(otp[1]))) {
                throw new Fail("OTP has expired. Please request a new OTP.");
            }
            if (!otp[0].equals(trim(p.get("otp")))) {
                throw new Fail("Invalid OTP. Please enter the correct OTP.");
            }
            otp[2] = "1";
        }
        User u = users.get(mobile);
        boolean created = u == null;
        if (created) {
            u = newUser(mobile);
        }
        u.f.put("app_version", trim(p.get("app_ver")));
        u.f.put("device_id", trim(p.get("device_id")));
        u.f.put("device_type", trim(p.get("device_type")));
        u.f.put("device_token", trim(p.get("device_token")));
        byte[] raw = new byte[20];
        random.nextBytes(raw);
        StringBuilder token = new StringBuilder();
        for (byte b : raw) {
            token.append(String.format("%02x", b));
        }
        u.token = token.toString();
        tokens.put(u.token, u);
        Map<String, Object> details = userDetails(u);
        details.put("api_token", u.token);
        return ok(created ? "Registered successfully." : "Login successful.", map("user_details", details));
    }

    private User newUser(String mobile) {
        User u = new User();
        for (String k : PROFILE) {
            u.f.put(k, "");
        }
        String id = String.valueOf(nextUser++);
        u.f.put("id", id);
        u.f.put("mobile", mobile);
        u.f.put("user_type", "0");
        u.f.put("referral_code", "CY" + mobile.substring(6) + id);
        u.f.put("approved", "1");
        u.f.put("is_referral", "0");
        users.put(mobile, u);
        long bonus = (long) data.num("new_user_wallet_amount");
        if (bonus > 0) {
            credit(u, bonus, "Credit", "Welcome bonus");
        }
        notify(u, "Welcome to Cydatec", "Your account is ready." + (bonus > 0 ? " Rs " + bonus + " has been added to your wallet." : ""));
        return u;
    }

    private Map<String, Object> userDetails(User u) {
        Map<String, Object> m = new LinkedHashMap<>(u.f);
        m.put("wallet_balance", String.valueOf(u.wallet));
        m.put("locked_wallet_balance", "0");
        return m;
    }

    private Reply editProfile(User u, Map<String, String> p, Map<String, Part> upload) {
        String type = p.containsKey("user_type") ? trim(p.get("user_type")) : u.f.get("user_type");
        if (!type.matches("[012]")) {
            throw new Fail("Please select user type.");
        }
        String company = p.containsKey("company_name") ? trim(p.get("company_name")) : u.f.get("company_name");
        if (type.equals("2") && company.isEmpty()) {
            throw new Fail("Please enter company name.");
        }
        String email = trim(p.get("email"));
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail("Please enter a valid Email address.");
        }
        String entity = trim(p.get("entity_type"));
        if (!entity.isEmpty() && data.find("company_types", "id", entity) == null) {
            throw new Fail("Please select company type.");
        }
        JsonObject other = null;
        if (!trim(p.get("user_other_details")).isEmpty()) {
            try {
                other = JsonParser.parseString(p.get("user_other_details")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail("Invalid profile details.");
            }
        }
        u.f.put("user_type", type);
        u.f.put("company_name", company);
        for (String k : new String[]{"name", "email", "entity_type", "sez_entity", "gst_identification_number", "gst_number"}) {
            if (p.containsKey(k)) {
                u.f.put(k, trim(p.get(k)));
            }
        }
        if (p.containsKey("pan_number")) {
            u.f.put("pan_card_number", trim(p.get("pan_number")).toUpperCase(Locale.ROOT));
        }
        if (other != null) {
            for (String k : OTHER_DETAILS) {
                if (other.has(k) && !other.get(k).isJsonNull()) {
                    u.f.put(k, other.get(k).getAsString().trim());
                }
            }
        }
        Part avatar = upload.get("user_avtar");
        if (avatar != null && avatar.data.length > 0) {
            boolean jpeg = avatar.data.length > 2 && (avatar.data[0] & 0xff) == 0xff && (avatar.data[1] & 0xff) == 0xd8;
            String type2 = jpeg ? "image/jpeg" : avatar.contentType != null && avatar.contentType.startsWith("image/") ? avatar.contentType : "application/octet-stream";
            String path = "/uploads/avatars/" + u.f.get("id") + "-" + (nextFile++) + (jpeg ? ".jpg" : extension(avatar.filename));
            files.put(path, new Part(avatar.filename, type2, avatar.data));
            u.f.put("avtar_url", base + path);
        }
        return ok("Profile updated successfully.", map("user_details", userDetails(u)));
    }

    private Reply updateVersion(User u, Map<String, String> p) {
        String version = trim(p.containsKey("app_ver") ? p.get("app_ver") : p.get("app_version"));
        if (u != null && !version.isEmpty()) {
            u.f.put("app_version", version);
        }
        return ok("Version updated.", map("app_version", version));
    }

    // ---------------------------------------------------------------- reference lists

    private Reply listTypes() {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("payment_type", data.rows("payment_types", "payment_type_id", "payment_type_title", "payment_type_value"));
        d.put("material_list", data.rows("materials", "id", "name"));
        d.put("material_list_house_hold", data.rows("household_materials", "id", "name", "vol_weight"));
        d.put("purpose_list", data.rows("purposes", "id", "name"));
        d.put("industry_list", data.rows("industries", "id", "name"));
        List<Map<String, Object>> fl = new ArrayList<>(), pl = new ArrayList<>();
        for (JsonElement e : data.arr("coupons")) {
            JsonObject c = e.getAsJsonObject();
            (Data.str(c, "service_id").equals("2") ? fl : pl).add(map("id", Data.str(c, "coupon_id"), "name", Data.str(c, "name")));
        }
        d.put("fl_coupon", fl);
        d.put("pl_coupon", pl);
        d.put("company_type", data.rows("company_types", "id", "name"));
        d.put("tooltips", data.obj("tooltips"));
        d.put("promocode", data.root.get("promo_texts"));
        return ok("Common list", d);
    }

    private List<Map<String, Object>> vehicles() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : data.arr("vehicles")) {
            JsonObject v = e.getAsJsonObject();
            out.add(map("id", Data.str(v, "id"), "sub_service_name", Data.str(v, "sub_service_name"),
                    "sub_service_short_name", Data.str(v, "sub_service_short_name"),
                    "max_load_capacity", Data.str(v, "max_load_capacity"),
                    "sub_service_img_url", base + Data.str(v, "image"),
                    "sub_service_img_url_hover", base + Data.str(v, "image_hover")));
        }
        return out;
    }

    // ---------------------------------------------------------------- routes

    private Reply checkRoute(Map<String, String> p) {
        String sub = trim(p.get("sub_service_id"));
        if (trim(p.get("service_type")).equals("2") && !sub.isEmpty() && data.find("vehicles", "id", sub) == null) {
            throw new Fail("Please select vehicle.");
        }
        Map<String, String> from = location(p, "pickup"), to = location(p, "drop");
        boolean served = !from.get("city_id").isEmpty() && !to.get("city_id").isEmpty();
        String routeType = from.get("city_id").equals(to.get("city_id")) ? "1" : "2";
        JsonObject rates = data.obj("partload_rates");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("customer_pickup_id", from.get("id"));
        d.put("customer_drop_id", to.get("id"));
        d.put("route_pickup_id", from.get("city_id"));
        d.put("route_drop_id", to.get("city_id"));
        d.put("route_id", served ? from.get("city_id") + "-" + to.get("city_id") : "");
        d.put("route_flag", served ? "1" : "0");
        d.put("route_type", served ? routeType : "");
        d.put("express_base_fare", served ? plain(Data.num(rates.getAsJsonObject("express").getAsJsonObject("base_rate_per_kg"), routeType)) : "0");
        d.put("econony_base_fare", served ? plain(Data.num(rates.getAsJsonObject("economy").getAsJsonObject("base_rate_per_kg"), routeType)) : "0");
        String message = served ? "Service is available " + (routeType.equals("1") ? "within " + from.get("city")
                : "between " + from.get("city") + " and " + to.get("city")) + "."
                : "Sorry, we do not serve " + (from.get("city_id").isEmpty() ? from.get("city") : to.get("city"))
                + " yet. Please choose different locations.";
        d.put("message", message);
        return ok(message, d);
    }

    /** Records one end of a route sent to check-route, with the served city it lies in (if any). */
    private Map<String, String> location(Map<String, String> p, String side) {
        Map<String, String> loc = new LinkedHashMap<>();
        for (String k : GEO) {
            loc.put(k, trim(p.get(side + "_" + k)));
        }
        double lat = num(loc.get("lat"), Double.NaN), lng = num(loc.get("lng"), Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng) || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            throw new Fail("Please select " + side + " location.");
        }
        JsonObject city = servedCity(loc, lat, lng);
        String id = String.valueOf(nextLocation++);
        loc.put("id", id);
        loc.put("city_id", city == null ? "" : Data.str(city, "id"));
        String name = city != null ? Data.str(city, "name") : !loc.get("locality").isEmpty() ? loc.get("locality")
                : !loc.get("administrative_area_level_2").isEmpty() ? loc.get("administrative_area_level_2")
                : loc.get("area").split(",")[0].trim();
        loc.put("city", name);
        locations.put(id, loc);
        return loc;
    }

    private JsonObject servedCity(Map<String, String> loc, double lat, double lng) {
        for (JsonElement e : data.arr("served_cities")) {
            JsonObject c = e.getAsJsonObject();
            if (km(lat, lng, Data.num(c, "lat"), Data.num(c, "lng")) <= Data.num(c, "radius_km")) {
                return c;
            }
        }
        String area = " " + loc.get("area").toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", " ") + " ";
        Matcher pin = Pattern.compile("\\b(\\d{6})\\b").matcher(loc.get("area"));
        String pincode = pin.find() ? pin.group(1) : "";
        for (JsonElement e : data.arr("served_cities")) {
            JsonObject c = e.getAsJsonObject();
            List<String> names = new ArrayList<>(List.of(Data.str(c, "name")));
            c.getAsJsonArray("aliases").forEach(a -> names.add(a.getAsString()));
            for (String n : names) {
                if (n.equalsIgnoreCase(loc.get("locality")) || n.equalsIgnoreCase(loc.get("administrative_area_level_2"))
                        || area.contains(" " + n.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", " ") + " ")) {
                    return c;
                }
            }
            for (JsonElement prefix : c.getAsJsonArray("pincode_prefixes")) {
                if (!pincode.isEmpty() && pincode.startsWith(prefix.getAsString())) {
                    return c;
                }
            }
        }
        return null;
    }

    private Reply pickupDrop(User u, Map<String, String> p) {
        Booking b = own(u, p.get("booking_id"), false);
        Map<String, Object> d = new LinkedHashMap<>();
        for (String side : new String[]{"pickup", "drop"}) {
            for (String k : GEO) {
                d.put(side + "_" + k, b.f.getOrDefault(side + "_" + k, ""));
            }
        }
        d.put("booking_id", b.id());
        d.put("service_type", b.service);
        return ok("Pickup and drop details", d);
    }

    /** Route, places, distance and date of a fare request, from the locations check-route recorded. */
    private Map<String, String> routeFields(User u, Map<String, String> p) {
        Map<String, String> from = locations.get(trim(p.get("customer_pickup_id"))), to = locations.get(trim(p.get("customer_drop_id")));
        if (from == null || to == null) {
            throw new Fail("Please check the route again.");
        }
        if (from.get("city_id").isEmpty() || to.get("city_id").isEmpty()) {
            throw new Fail("Service is not available between these locations.");
        }
        Map<String, String> f = new LinkedHashMap<>();
        for (String k : GEO) {
            f.put("pickup_" + k, from.get(k));
            f.put("drop_" + k, to.get(k));
        }
        f.put("pickup_location", from.get("area"));
        f.put("drop_location", to.get("area"));
        f.put("pickup_city", from.get("city"));
        f.put("drop_city", to.get("city"));
        f.put("customer_pickup_id", from.get("id"));
        f.put("customer_drop_id", to.get("id"));
        f.put("route_pickup_id", from.get("city_id"));
        f.put("route_drop_id", to.get("city_id"));
        f.put("route_type", from.get("city_id").equals(to.get("city_id")) ? "1" : "2");
        double metres = num(p.get("distance"));
        if (metres <= 0) {
            throw new Fail("Distance between these locations is not available.");
        }
        f.put("distance_mt", whole(metres));
        f.put("distance", String.format(Locale.US, "%.1f km", metres / 1000));
        String[] date = trim(p.get("pickup_date")).split("\\s+", 2);
        try {
            LocalDate.parse(date[0], DAY);
        } catch (RuntimeException e) {
            throw new Fail("Please select date.");
        }
        f.put("pickup_date", date[0]);
        f.put("pickup_time", date.length > 1 ? date[1] : "");
        f.put("user_type", p.containsKey("user_type") ? trim(p.get("user_type")) : u.f.get("user_type"));
        return f;
    }

    // ---------------------------------------------------------------- fares

    private Map<String, String> fullloadQuote(User u, Map<String, String> p) {
        Map<String, String> f = routeFields(u, p);
        JsonObject v = data.find("vehicles", "id", p.get("subservice_id"));
        if (v == null) {
            throw new Fail("Please select vehicle.");
        }
        double weight = num(p.get("goods_weight"));
        if (weight <= 0) {
            throw new Fail("Please select weight.");
        }
        String weightType = trim(p.get("weight_type")).equals("2") ? "2" : "1";
        double kg = weightType.equals("2") ? weight * 1000 : weight, capacity = Data.num(v, "max_load_capacity");
        if (kg > capacity) {
            throw new Fail("Input weight below " + plain(capacity / 1000) + " TON for " + Data.str(v, "sub_service_short_name") + ".");
        }
        if (trim(p.get("material")).isEmpty()) {
            throw new Fail("Enter material type.");
        }
        JsonObject rates = data.obj("fullload_rates");
        double km = num(f.get("distance_mt")) / 1000;
        long baseFare = Math.round(Math.max(Data.num(v, "min_fare"), km * Data.num(v, "rate_per_km")));
        double variance = Data.num(rates.getAsJsonObject("route_variance_percentage"), f.get("route_type"));
        double variancePrice = r2(baseFare * variance / 100);
        long diesel = Math.round(baseFare * Data.num(rates, "diesel_share_percentage") / 100);
        double actual = baseFare + variancePrice, gst = Data.num(rates, "gst_percentage");
        double sgst = r2(actual * gst / 200), cgst = r2(actual * gst / 200);
        long finalFare = Math.round(actual + sgst + cgst);
        f.put("subservice_id", Data.str(v, "id"));
        f.put("vehicle", Data.str(v, "sub_service_name"));
        f.put("max_load_capacity", Data.str(v, "max_load_capacity"));
        f.put("goods_weight", trim(p.get("goods_weight")));
        f.put("weight_type", weightType);
        f.put("material", trim(p.get("material")));
        f.put("industry_id", trim(p.get("industry_id")));
        f.put("base_fare", String.valueOf(baseFare));
        f.put("diesel_price", String.valueOf(diesel));
        f.put("operation_price", String.valueOf(baseFare - diesel));
        f.put("route_variance_charge", plain(variance));
        f.put("route_variance_price", money(variancePrice));
        f.put("manual_surcharge_charge", "0");
        f.put("auto_surcharge_charge", "0");
        f.put("zone_charge", "0");
        f.put("actual_fare", money(actual));
        f.put("sgst_percentage", plain(gst / 2));
        f.put("sgst_amount", money(sgst));
        f.put("cgst_percentage", plain(gst / 2));
        f.put("cgst_amount", money(cgst));
        f.put("tax_price", money(sgst + cgst));
        f.put("final_fare", String.valueOf(finalFare));
        f.put("wallet_deduction_percentage", plain(data.num("wallet_deduction_percentage")));
        f.put("used_wallet_balance", String.valueOf(walletCap(u, finalFare, 0)));
        return f;
    }

    private Reply fullloadFare(User u, Map<String, String> p) {
        Map<String, String> q = fullloadQuote(u, p);
        Booking b = newBooking(u, "2");
        b.f.putAll(q);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("booking_id", b.id());
        for (String k : FL_FARE) {
            d.put(k, q.get(k));
        }
        return ok("Fare calculated successfully.", d);
    }

    /** Items, weights and both part-load options of a request; fills {@code items} and {@code options}. */
    private Map<String, String> partloadQuote(User u, Map<String, String> p, List<Map<String, Object>> items, Map<String, Map<String, String>> options) {
        Map<String, String> f = routeFields(u, p);
        String purpose = trim(p.get("platform_charge_id"));
        if (data.find("purposes", "id", purpose) == null) {
            throw new Fail("Please select purpose.");
        }
        JsonArray list;
        try {
            list = JsonParser.parseString(trim(p.get("material"))).getAsJsonArray();
        } catch (RuntimeException e) {
            list = new JsonArray();
        }
        if (list.size() == 0) {
            throw new Fail("Please add item.");
        }
        JsonObject rates = data.obj("partload_rates");
        double actualKg = 0, volumetricKg = 0, goods = 0;
        List<String> names = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject it = e.getAsJsonObject();
            String material = Data.str(it, "material").trim();
            int count = (int) num(Data.str(it, "no_of_item"));
            if (material.isEmpty()) {
                throw new Fail("Enter material type.");
            }
            if (count < 1) {
                throw new Fail("Please select no of items..");
            }
            double l = num(Data.str(it, "length")), w = num(Data.str(it, "width")), h = num(Data.str(it, "height"));
            String unit = Data.str(it, "unit").toUpperCase(Locale.ROOT);
            double toCm = unit.equals("MM") ? 0.1 : unit.equals("IN") ? 2.54 : unit.equals("FT") ? 30.48 : 1;
            actualKg += count * num(Data.str(it, "weight"));
            if (l > 0 && w > 0 && h > 0) {
                volumetricKg += count * (l * toCm) * (w * toCm) * (h * toCm) / Data.num(rates, "volumetric_divisor_cm3");
            }
            if (purpose.equals("3")) {
                JsonObject hh = data.find("household_materials", "id", Data.str(it, "material_id"));
                hh = hh != null ? hh : data.find("household_materials", "name", material);
                volumetricKg += count * (hh != null ? Data.num(hh, "vol_weight") : num(Data.str(it, "goods_amount")));
            } else if (purpose.equals("1")) {
                goods += num(Data.str(it, "goods_amount"));
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", Data.str(it, "material_id"));
            for (String k : new String[]{"material", "no_of_item", "length", "width", "height", "unit", "weight", "goods_amount"}) {
                item.put(k, Data.str(it, k).trim());
            }
            item.put("no_dimension", it.has("no_dimension") ? "true".equalsIgnoreCase(Data.str(it, "no_dimension")) : !(l > 0));
            items.add(item);
            names.add(material);
        }
        double chargeable = Math.max(Math.max(actualKg, volumetricKg), Data.num(rates, "min_chargeable_kg"));
        double km = num(f.get("distance_mt")) / 1000;
        options.put("1", partloadOption(u, "express", f.get("route_type"), purpose, chargeable, volumetricKg, goods, km));
        options.put("2", partloadOption(u, "economy", f.get("route_type"), purpose, chargeable, volumetricKg, goods, km));
        f.put("purpose_id", purpose);
        f.put("material", String.join(", ", names));
        f.put("invoice_value", whole(goods));
        return f;
    }

    private Map<String, String> partloadOption(User u, String key, String routeType, String purpose, double chargeable,
                                               double volumetric, double goods, double km) {
        JsonObject rates = data.obj("partload_rates"), o = rates.getAsJsonObject(key);
        double rate = Data.num(o.getAsJsonObject("base_rate_per_kg"), routeType);
        boolean served = rate > 0 && o.getAsJsonArray("purposes").contains(new JsonPrimitive(purpose));
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : PL_FARE) {
            m.put(k, "0");
        }
        m.put("name", Data.str(o, "name"));
        m.put("weight", money(chargeable));
        m.put("volumetric_weight", money(volumetric));
        if (!served) {
            return m;
        }
        long baseFare = Math.round(Math.max(Data.num(o, "min_fare"), chargeable * (rate + km * Data.num(o, "rate_per_kg_per_km"))));
        double docket = Data.num(rates, "docket_charge");
        double fov = purpose.equals("1") ? Math.max(Data.num(rates, "fov_min"), goods * Data.num(rates, "fov_percentage") / 100) : Data.num(rates, "fov_min");
        double fuel = Data.num(rates, "fuel_percentage"), environment = Data.num(rates, "environment_percentage");
        double platform = Data.num(rates.getAsJsonObject("platform_percentage"), purpose), gst = Data.num(rates, "gst_percentage");
        double fuelPrice = r2(baseFare * fuel / 100), environmentPrice = r2(baseFare * environment / 100), platformPrice = r2(baseFare * platform / 100);
        double actual = r2(baseFare + docket + r2(fov) + fuelPrice + environmentPrice + platformPrice);
        double tax = r2(actual * gst / 100), sgst = r2(tax / 2);
        long finalFare = Math.round(actual + tax);
        m.put("route_exist", "1");
        m.put("base_fare", String.valueOf(baseFare));
        m.put("docket_charge", money(docket));
        m.put("fov", money(fov));
        m.put("fuel_charge", plain(fuel));
        m.put("fuel_price", money(fuelPrice));
        m.put("environment_charge", plain(environment));
        m.put("environment_price", money(environmentPrice));
        m.put("platform_charge", plain(platform));
        m.put("platform_price", money(platformPrice));
        m.put("actual_fare", money(actual));
        m.put("tax_charge", plain(gst));
        m.put("tax_price", money(tax));
        m.put("sgst_percentage", plain(gst / 2));
        m.put("sgst_amount", money(sgst));
        m.put("cgst_percentage", plain(gst / 2));
        m.put("cgst_amount", money(tax - sgst));
        m.put("final_fare", String.valueOf(finalFare));
        m.put("wallet_deduction_percentage", plain(data.num("wallet_deduction_percentage")));
        m.put("used_wallet_balance", String.valueOf(walletCap(u, finalFare, 0)));
        return m;
    }

    private Reply partloadFare(User u, Map<String, String> p) {
        List<Map<String, Object>> items = new ArrayList<>();
        Map<String, Map<String, String>> options = new LinkedHashMap<>();
        Map<String, String> q = partloadQuote(u, p, items, options);
        Booking b = newBooking(u, "1");
        b.f.putAll(q);
        b.items = items;
        b.options = options;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("booking_id", b.id());
        d.put("express", options.get("1"));
        d.put("economic", options.get("2"));
        return ok("Fare calculated successfully.", d);
    }

    private long walletCap(User u, long fare, long alsoAvailable) {
        return Math.max(0, Math.min(u.wallet + alsoAvailable, (long) Math.floor(fare * data.num("wallet_deduction_percentage") / 100)));
    }

    private double couponAmount(JsonObject c, String service, double baseFare) {
        if (!Data.str(c, "service_id").equals(service)) {
            throw new Fail("This coupon is not valid for this service.");
        }
        if (baseFare < Data.num(c, "min_base_fare")) {
            throw new Fail("This coupon needs a base fare of at least Rs " + plain(Data.num(c, "min_base_fare")) + ".");
        }
        double amount = Data.str(c, "discount_type").equals("percent") ? baseFare * Data.num(c, "discount_value") / 100 : Data.num(c, "discount_value");
        if (Data.num(c, "max_discount") > 0) {
            amount = Math.min(amount, Data.num(c, "max_discount"));
        }
        return Math.floor(Math.min(amount, baseFare)); // whole rupees, as the fare screens subtract them
    }

    private double insurance(double invoice) {
        JsonObject ins = data.obj("insurance");
        if (invoice <= 0) {
            throw new Fail("Please enter a valid invoice value.");
        }
        if (invoice > Data.num(ins, "max_invoice_value")) {
            throw new Fail("Invoice value is above the insurable limit of Rs " + plain(Data.num(ins, "max_invoice_value")) + ".");
        }
        return r2(Math.max(Data.num(ins, "min_amount"), invoice * Data.num(ins, "percentage") / 100));
    }

    private Reply insuranceAmount(Map<String, String> p) {
        double amount = insurance(num(p.get("invoice_amount")));
        return ok("Insurance amount calculated.", map("insurance_amount", money(amount),
                "insurance_percentage", plain(Data.num(data.obj("insurance"), "percentage")),
                "invoice_amount", trim(p.get("invoice_amount"))));
    }

    private Reply applyPromo(User u, Map<String, String> p) {
        String code = trim(p.get("coupon_name"));
        if (code.isEmpty()) {
            throw new Fail("Please enter a code.");
        }
        JsonObject c = data.find("coupons", "name", code);
        if (p.containsKey("base_fare") || p.containsKey("service_id")) {
            if (c == null) {
                throw new Fail("Invalid coupon code.");
            }
            double amount = couponAmount(c, trim(p.get("service_id")).isEmpty() ? Data.str(c, "service_id") : trim(p.get("service_id")), num(p.get("base_fare")));
            return ok("Coupon " + Data.str(c, "name") + " applied. You save Rs " + money(amount) + ".",
                    map("coupon_id", Data.str(c, "coupon_id"), "coupon_name", Data.str(c, "name"), "coupon_amount", money(amount)));
        }
        User owner = null;
        for (User o : users.values()) {
            if (o.f.get("referral_code").equalsIgnoreCase(code)) {
                owner = o;
            }
        }
        if (owner == null) {
            throw new Fail(c != null ? "Coupons are applied on the fare screen." : "Invalid referral code.");
        }
        if (owner == u) {
            throw new Fail("You cannot apply your own referral code.");
        }
        if ("1".equals(u.f.get("is_referral"))) {
            throw new Fail("You have already applied a referral code.");
        }
        long amount = (long) data.num("referral_amount");
        u.f.put("is_referral", "1");
        u.f.put("referred_by", owner.f.get("referral_code"));
        credit(u, amount, "Credit", "Referral code " + owner.f.get("referral_code") + " applied");
        credit(owner, amount, "Credit", "Referral bonus from " + u.f.get("mobile"));
        notify(u, "Referral applied", "Rs " + amount + " has been added to your wallet.");
        notify(owner, "Referral bonus", "Rs " + amount + " has been added to your wallet: " + u.f.get("mobile") + " applied your referral code.");
        return ok("Referral code applied. Rs " + amount + " has been added to your wallet.",
                map("referral_amount", String.valueOf(amount), "wallet_balance", String.valueOf(u.wallet)));
    }

    private Map<String, Object> walletBalance(User u) {
        return map("wallet_balance", String.valueOf(u.wallet), "locked_wallet_balance", "0", "unlocked_wallet_balance", String.valueOf(u.wallet));
    }

    // ---------------------------------------------------------------- confirm and edit

    /** Coupon, insurance and wallet of a confirm or edit request, checked before anything changes. */
    private Map<String, String> extras(User u, String service, Map<String, String> fare, Map<String, String> p, long previouslyUsed, String purpose) {
        long quoted = (long) num(fare.get("final_fare"));
        double coupon = 0, insurance = 0;
        String couponId = "";
        if ("1".equals(trim(p.get("is_coupon")))) {
            JsonObject c = data.find("coupons", "coupon_id", p.get("coupon_id"));
            if (c == null) {
                throw new Fail("Invalid coupon code.");
            }
            coupon = couponAmount(c, service, num(fare.get("base_fare")));
            couponId = Data.str(c, "coupon_id");
        }
        boolean insured = "1".equals(trim(p.get("is_insurance_apply"))) && !"3".equals(purpose);
        if (insured) {
            insurance = Math.floor(insurance(num(p.get("invoice_amount"))));
        }
        long used = "1".equals(trim(p.get("is_wallet"))) ? walletCap(u, quoted, previouslyUsed) : 0;
        long payable = Math.max(0, Math.round(quoted - coupon + insurance - used));
        Map<String, String> x = new LinkedHashMap<>();
        x.put("quoted_fare", String.valueOf(quoted));
        x.put("is_coupon", couponId.isEmpty() ? "0" : "1");
        x.put("coupon_id", couponId);
        x.put("coupon_amount", money(coupon));
        x.put("is_insurance_apply", insured ? "1" : "0");
        x.put("invoice_amount", insured ? trim(p.get("invoice_amount")) : "");
        x.put("insurance_amount", whole(insurance));
        x.put("insurance_percentage", insured ? plain(Data.num(data.obj("insurance"), "percentage")) : "");
        x.put("is_wallet", used > 0 ? "1" : "0");
        x.put("used_wallet_balance", String.valueOf(used));
        x.put("extra_discount", money(coupon + used));
        x.put("final_fare", String.valueOf(payable));
        x.put("total_invoice_amount", String.valueOf(payable));
        return x;
    }

    private Map<String, String> paymentType(Map<String, String> p, long quoted) {
        JsonObject pt = data.find("payment_types", "payment_type_id", p.get("payment_type_id"));
        if (pt == null) {
            throw new Fail("Please select payment type.");
        }
        if (Data.num(pt, "payment_type_value") < 100 && quoted <= data.num("partial_payment_min_fare")) {
            throw new Fail(Data.str(pt, "payment_type_title") + " is available only for fares above Rs " + plain(data.num("partial_payment_min_fare")) + ".");
        }
        return new LinkedHashMap<>(Map.of("payment_type_id", Data.str(pt, "payment_type_id"), "payment_percentage", Data.str(pt, "payment_type_value")));
    }

    private Reply confirm(User u, Map<String, String> p, String service) {
        Booking b = own(u, p.get("booking_id"), true);
        if (!b.service.equals(service)) {
            throw new Fail("Booking not found.");
        }
        if (b.code != PENDING) {
            throw new Fail("This booking is already confirmed.");
        }
        Map<String, String> fare = new LinkedHashMap<>(b.f);
        if (service.equals("1")) {
            Map<String, String> option = b.options.get(trim(p.get("subservice_id")));
            if (option == null || num(option.get("final_fare")) <= 0) {
                throw new Fail("The selected service is not available on this route.");
            }
            fare.putAll(option);
            fare.put("subservice_id", trim(p.get("subservice_id")));
            fare.put("vehicle", option.get("name"));
            fare.put("sub_service_name", "Part Load - " + option.get("name"));
        }
        Map<String, String> payment = service.equals("2") ? paymentType(p, (long) num(fare.get("final_fare")))
                : new LinkedHashMap<>(Map.of("payment_type_id", "10", "payment_percentage", "100"));
        Map<String, String> x = extras(u, service, fare, p, 0, b.f.get("purpose_id"));
        b.f.putAll(fare);
        b.f.putAll(payment);
        b.f.putAll(x);
        b.f.put("booking_string_id", "CY" + (service.equals("2") ? "FL" : "PL") + b.id());
        b.f.put("booking_date", LocalDate.now().format(DAY));
        b.f.put("is_advance_amount_received", "0");
        b.f.put("is_balance_amount_received", "0");
        move(b, CONFIRMED);
        long used = (long) num(x.get("used_wallet_balance"));
        if (used > 0) {
            debit(u, used, "Used for booking " + b.f.get("booking_string_id"));
        }
        notify(u, "Booking confirmed", "Your booking " + b.f.get("booking_string_id") + " from " + b.f.get("pickup_city") + " to "
                + b.f.get("drop_city") + " on " + b.f.get("pickup_date") + " is confirmed. Amount payable: Rs " + b.f.get("final_fare") + ".");
        Map<String, Object> summary = map("booking_id", b.id(), "booking_string_id", b.f.get("booking_string_id"),
                "pickup_location", b.f.get("pickup_location"), "drop_location", b.f.get("drop_location"),
                "distance", b.f.get("distance"), "pickup_date", b.f.get("pickup_date"), "final_fare", b.f.get("final_fare"));
        if (service.equals("2")) {
            summary.put("vehicle", b.f.get("vehicle"));
        } else {
            summary.put("sub_service_name", b.f.get("sub_service_name"));
        }
        return ok("Booking confirmed successfully.", map("booking_list", summary));
    }

    private Reply edit(User u, Map<String, String> p, String service) {
        Booking b = own(u, p.get("booking_id"), false);
        if (!b.service.equals(service)) {
            throw new Fail("Booking not found.");
        }
        if (b.code != CONFIRMED) {
            throw new Fail("This booking can no longer be edited.");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        Map<String, Map<String, String>> options = new LinkedHashMap<>();
        Map<String, String> fare;
        Map<String, String> payment;
        if (service.equals("2")) {
            fare = fullloadQuote(u, p);
            payment = paymentType(p, (long) num(fare.get("final_fare")));
        } else {
            fare = partloadQuote(u, p, items, options);
            Map<String, String> option = options.get(trim(p.get("subservice_id")));
            if (option == null || num(option.get("final_fare")) <= 0) {
                throw new Fail("The selected service is not available on this route.");
            }
            fare.putAll(option);
            fare.put("subservice_id", trim(p.get("subservice_id")));
            fare.put("vehicle", option.get("name"));
            fare.put("sub_service_name", "Part Load - " + option.get("name"));
            payment = new LinkedHashMap<>();
        }
        long previouslyUsed = (long) num(b.f.get("used_wallet_balance"));
        Map<String, String> x = extras(u, service, fare, p, previouslyUsed, fare.get("purpose_id"));
        b.f.putAll(fare);
        b.f.putAll(payment);
        b.f.putAll(x);
        if (service.equals("1")) {
            b.items = items;
            b.options = options;
        }
        long used = (long) num(x.get("used_wallet_balance"));
        if (previouslyUsed > 0) {
            credit(u, previouslyUsed, "Credit", "Refund on edit of booking " + b.f.get("booking_string_id"));
        }
        if (used > 0) {
            debit(u, used, "Used for booking " + b.f.get("booking_string_id"));
        }
        notify(u, "Booking edited", "Your booking " + b.f.get("booking_string_id") + " has been updated. Amount payable: Rs " + b.f.get("final_fare") + ".");
        return ok("Booking edited successfully.", map("booking_id", b.id(), "booking_string_id", b.f.get("booking_string_id"), "final_fare", b.f.get("final_fare")));
    }

    private Reply updateAddress(User u, Map<String, String> p) {
        Booking b = own(u, p.get("booking_id"), false);
        String pickup = trim(p.get("pickup_address")), drop = trim(p.get("drop_address"));
        if (pickup.isEmpty()) {
            throw new Fail("Enter pickup address.");
        }
        if (drop.isEmpty()) {
            throw new Fail("Enter drop address.");
        }
        for (String k : new String[]{"pickup_pincode", "drop_pincode"}) {
            if (!trim(p.get(k)).isEmpty() && !trim(p.get(k)).matches("\\d{6}")) {
                throw new Fail("Please enter a valid pincode.");
            }
        }
        for (String k : new String[]{"pickup_contact", "drop_contact"}) {
            if (!trim(p.get(k)).isEmpty() && !trim(p.get(k)).matches("\\d{10}")) {
                throw new Fail("Please enter a valid contact number.");
            }
        }
        b.f.put("pickup_address", pickup);
        b.f.put("drop_address", drop);
        for (String k : new String[]{"pickup_pincode", "drop_pincode", "pickup_contact", "drop_contact"}) {
            if (p.containsKey(k)) {
                b.f.put(k, trim(p.get(k)));
            }
        }
        return ok("Address updated successfully.", map("booking_id", b.id()));
    }

    // ---------------------------------------------------------------- booking lists and details

    private Reply lastDone(User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String service : new String[]{"2", "1"}) {
            Booking last = null;
            for (Booking b : bookings.values()) {
                if (b.user == u && b.service.equals(service) && b.code >= CONFIRMED && b.code <= COMPLETED) {
                    last = b;
                }
            }
            Map<String, Object> m = map("is_data", last == null ? "0" : "1", "booking_id", last == null ? "" : last.id(),
                    "booking_string_id", last == null ? "" : last.f.get("booking_string_id"),
                    "pickup_location", last == null ? "" : last.f.get("pickup_location"),
                    "drop_location", last == null ? "" : last.f.get("drop_location"));
            if (service.equals("2")) {
                m.put("vehicle", last == null ? "" : last.f.get("vehicle"));
            } else {
                m.put("subservice_id", last == null ? "" : last.f.get("subservice_id"));
            }
            d.put(service.equals("2") ? "fullload" : "partload", m);
            d.put(service.equals("2") ? "fullload_tab" : "partload_tab", last == null ? "0" : "1");
        }
        return ok("Last booking", d);
    }

    private static boolean inCategory(Booking b, String category) {
        switch (category) {
            case "0": return b.code >= CONFIRMED;
            case "1": return b.code >= CONFIRMED && b.code <= IN_TRANSIT;
            case "2": return b.code >= ASSIGNED && b.code <= IN_TRANSIT;
            case "3": return b.code == CANCELLED;
            case "4": return b.code == REJECTED;
            case "5": return b.code == COMPLETED;
            default: throw new Fail("Invalid category.");
        }
    }

    private Reply history(User u, Map<String, String> p, String service) {
        String category = trim(p.get("category_id")).isEmpty() ? "0" : trim(p.get("category_id"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Booking b : bookings.values()) {
            if (b.user == u && b.service.equals(service) && inCategory(b, category)) {
                rows.add(0, map("booking_id", b.id(), "booking_string_id", b.f.get("booking_string_id"),
                        "pickup_location", b.f.get("pickup_location"), "drop_location", b.f.get("drop_location"),
                        "pickup_date", b.f.get("pickup_date"), "pickup_time", b.f.get("pickup_time"),
                        "vehicle", b.f.get("vehicle"), "booking_status", bookingStatus(b),
                        "service_status_id", String.valueOf(b.code), "distance", b.f.get("distance"),
                        "total_invoice_amount", b.f.get("total_invoice_amount"), "edit", b.code == CONFIRMED ? "1" : "0"));
            }
        }
        int size = (int) num(p.get("page_size"), 50), index = (int) num(p.get("page_index"), 0);
        size = size <= 0 ? 50 : size;
        int from = Math.min(rows.size(), Math.max(0, index) * size);
        List<Map<String, Object>> page = new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
        return ok(page.isEmpty() ? "No Booking History available." : "Booking history",
                map("booking_list", page, "total_count", String.valueOf(rows.size()), "page_index", String.valueOf(index), "page_size", String.valueOf(size)));
    }

    private Reply single(User u, Map<String, String> p, String service) {
        Booking b = own(u, p.get("booking_id"), false);
        if (!b.service.equals(service)) {
            throw new Fail("Booking not found.");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"booking_id", "booking_string_id", "vehicle", "subservice_id", "pickup_date", "pickup_time",
                "pickup_location", "drop_location", "pickup_address", "drop_address", "pickup_pincode", "drop_pincode",
                "pickup_contact", "drop_contact", "distance", "distance_mt", "pickup_lat", "pickup_lng", "drop_lat", "drop_lng",
                "base_fare", "extra_discount", "final_fare", "tax_price", "coupon_amount", "insurance_amount",
                "used_wallet_balance", "payment_type_id", "invoice_url", "lr_url", "customer_rating",
                "vendor_company_name", "gst_no", "driver_name", "vehicle_reg_no", "driver_mobile"}) {
            m.put(k, b.f.getOrDefault(k, ""));
        }
        m.put("booking_status", bookingStatus(b));
        m.put("status", step(b));
        m.put("service_status_id", String.valueOf(b.code));
        m.put("service_status", serviceStatus(b));
        m.put("cashback_amount", "0");
        if (service.equals("2")) {
            for (String k : new String[]{"max_load_capacity", "weight_type", "goods_weight", "material"}) {
                m.put(k, b.f.get(k));
            }
        } else {
            m.put("sub_service_name", b.f.getOrDefault("sub_service_name", ""));
            m.put("purpose_id", b.f.get("purpose_id"));
            m.put("subservice_id", b.f.get("purpose_id")); // the app reads a part load's subservice_id as its purpose
            m.put("item_details", b.items);
        }
        return ok("Booking details", map("booking_list", m));
    }

    private Reply cancel(User u, Map<String, String> p) {
        Booking b = own(u, p.get("booking_id"), false);
        if (b.code == CANCELLED) {
            throw new Fail("This booking is already cancelled.");
        }
        if (b.code >= PICKED_UP) {
            throw new Fail("This booking can no longer be cancelled.");
        }
        cancelBooking(b);
        return ok("Booking cancelled successfully.", map("booking_id", b.id(), "booking_status", bookingStatus(b)));
    }

    private void cancelBooking(Booking b) {
        long used = (long) num(b.f.get("used_wallet_balance"));
        if (used > 0) {
            credit(b.user, used, "Credit", "Refund for cancelled booking " + b.f.get("booking_string_id"));
        }
        move(b, CANCELLED);
        notify(b.user, "Booking cancelled", "Your booking " + b.f.get("booking_string_id") + " has been cancelled."
                + (used > 0 ? " Rs " + used + " has been refunded to your wallet." : ""));
    }

    private Reply rate(User u, Map<String, String> p) {
        Booking b = own(u, p.get("booking_id"), false);
        if (b.code == CANCELLED || b.code == REJECTED) {
            throw new Fail("A cancelled booking cannot be rated.");
        }
        double rating = num(p.containsKey("customer_rating") ? p.get("customer_rating") : p.get("rating"));
        if (rating < 1 || rating > 5) {
            throw new Fail("Please select a rating.");
        }
        b.f.put("customer_rating", plain(rating));
        String review = trim(p.containsKey("review") ? p.get("review") : p.containsKey("remarks") ? p.get("remarks") : p.get("comment"));
        b.f.put("customer_review", review);
        return ok("Thank you for rating your booking.", map("booking_id", b.id(), "customer_rating", b.f.get("customer_rating")));
    }

    private Reply pickupReport(User u, Map<String, String> p) {
        Booking b = own(u, p.get("booking_id"), false);
        if (b.code == CANCELLED || b.code == REJECTED) {
            throw new Fail("No LR can be generated for a cancelled booking.");
        }
        if (b.f.getOrDefault("lr_url", "").isEmpty()) {
            b.f.put("lr_number", "LR" + b.id());
            b.f.put("lr_url", base + "/docs/lr/" + b.id());
        }
        return ok("LR generated successfully.", map("booking_id", b.id(), "lr_number", b.f.get("lr_number"), "lr_url", b.f.get("lr_url")));
    }

    // ---------------------------------------------------------------- tracking

    private List<Map<String, Object>> trackingRows(User u, String service, Map<String, String> p) {
        int wanted = (int) num(p.get("service_status"), IN_TRANSIT);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Booking b : bookings.values()) {
            if (b.user == u && (service == null || b.service.equals(service)) && b.code == wanted) {
                rows.add(0, map("booking_id", b.id(), "booking_id_string", b.f.get("booking_string_id"),
                        "date", b.f.get("pickup_date"), "pickup_city", b.f.get("pickup_city"), "drop_city", b.f.get("drop_city"),
                        "service_status", serviceStatus(b), "service_type", b.service,
                        "pickup_address", b.f.get("pickup_address").isEmpty() ? b.f.get("pickup_location") : b.f.get("pickup_address"),
                        "drop_address", b.f.get("drop_address").isEmpty() ? b.f.get("drop_location") : b.f.get("drop_address"),
                        "origin_lat", b.f.get("pickup_lat"), "origin_lng", b.f.get("pickup_lng"),
                        "destination_lat", b.f.get("drop_lat"), "destination_lng", b.f.get("drop_lng")));
            }
        }
        return rows;
    }

    private Reply partloadTracking(User u, Map<String, String> p) {
        List<Map<String, Object>> rows = trackingRows(u, "1", p);
        Booking b = trim(p.get("booking_id")).isEmpty() ? null : own(u, p.get("booking_id"), false);
        if (b == null && !rows.isEmpty()) {
            b = bookings.get((String) rows.get(0).get("booking_id"));
        }
        List<Map<String, Object>> timeline = new ArrayList<>();
        if (b != null) {
            String[] steps = {"Booking confirmed", (b.service.equals("2") ? "Vehicle" : "Vendor") + " assigned", "Goods picked up", "In transit", "Delivered"};
            for (int i = CONFIRMED; i <= COMPLETED; i++) {
                String at = b.reached.get(i);
                String status = b.code > COMPLETED ? (at != null ? "COMPLETED" : "INACTIVE")
                        : i < b.code || b.code == COMPLETED ? "COMPLETED" : i == b.code ? "ACTIVE" : "INACTIVE";
                timeline.add(map("message", steps[i] + (i == IN_TRANSIT && !b.events.isEmpty() ? " - " + b.events.get(b.events.size() - 1).get("city") : ""),
                        "date", at == null ? "" : at, "status", status, "booking_id", b.id()));
            }
        }
        return ok("Tracking", map("list", rows, "tracking", timeline));
    }

    private Reply trackingSingle(User u, Map<String, String> p) {
        Booking b = own(u, p.get("booking_id"), false);
        return ok("Tracking details", map("booking_id", b.id(), "service_status", serviceStatus(b), "last_location", newestFirst(b.events)));
    }

    // ---------------------------------------------------------------- content, support, payments

    private Reply dynamicContent(User u) {
        Map<String, Object> referral = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : data.obj("referral_texts").entrySet()) {
            String text = e.getValue().getAsString().replace("{code}", u.f.get("referral_code"))
                    .replace("{amount}", plain(data.num("referral_amount")));
            referral.put(e.getKey(), text.startsWith("/") ? base + text : text);
        }
        referral.put("referral_code", u.f.get("referral_code"));
        return ok("Referral content", map("referral", referral));
    }

    private Reply sendInvitation(User u, Map<String, String> p) {
        List<String[]> contacts = new ArrayList<>();
        String raw = trim(p.get("contacts"));
        if (raw.startsWith("[")) {
            try {
                for (JsonElement e : JsonParser.parseString(raw).getAsJsonArray()) {
                    if (e.isJsonObject()) {
                        JsonObject c = e.getAsJsonObject();
                        contacts.add(new String[]{Data.str(c, "name"), Data.str(c, c.has("number") ? "number" : "mobile")});
                    } else {
                        contacts.add(new String[]{"", e.getAsString()});
                    }
                }
            } catch (RuntimeException e) {
                throw new Fail("Please select contacts to invite.");
            }
        } else if (!raw.isEmpty()) {
            for (String n : raw.split("[,;]")) {
                contacts.add(new String[]{"", n});
            }
        } else {
            String number = trim(p.containsKey("number") ? p.get("number") : p.get("mobile"));
            if (!number.isEmpty()) {
                contacts.add(new String[]{trim(p.get("name")), number});
            }
        }
        int sent = 0;
        for (String[] c : contacts) {
            String digits = c[1].replaceAll("\\D", "");
            if (digits.length() >= 10) {
                record("invitation", map2("customer_id", u.f.get("id"), "mobile", u.f.get("mobile"), "name", trim(c[0]),
                        "number", digits.substring(digits.length() - 10), "referral_code", u.f.get("referral_code")));
                sent++;
            }
        }
        if (sent == 0) {
            throw new Fail("Please select contacts to invite.");
        }
        return ok("Invitation sent to " + sent + (sent == 1 ? " contact." : " contacts."), map("count", String.valueOf(sent)));
    }

    private Reply submitConcern(User u, Map<String, String> p) {
        Booking b = own(u, p.get("booking_id"), true);
        String remarks = trim(p.get("remarks")), comment = remarks, addedBy = "", status = "";
        try {
            JsonObject r = JsonParser.parseString(remarks).getAsJsonObject();
            comment = Data.str(r, "comment");
            addedBy = Data.str(r, "added_by");
            status = Data.str(r, "enquiry_status");
        } catch (RuntimeException notJson) {
            // plain text reason
        }
        b.f.put("concern", comment);
        record("concern", map2("booking_id", b.id(), "booking_string_id", b.f.getOrDefault("booking_string_id", ""),
                "service_id", trim(p.get("service_id")), "customer_id", u.f.get("id"), "mobile", u.f.get("mobile"),
                "comment", comment, "added_by", addedBy, "enquiry_status", status, "remarks", remarks));
        return ok("Thanks for submitting your concern.", map("booking_id", b.id()));
    }

    private Reply callback(User u, Map<String, String> p) {
        String concern = trim(p.get("concern"));
        if (data.find("concerns", "name", concern) == null) {
            throw new Fail("Select Your concern.");
        }
        if (trim(p.get("remarks")).isEmpty()) {
            throw new Fail("Please enter your remarks.");
        }
        String id = String.valueOf(records.getOrDefault("callback", List.of()).size() + 1);
        record("callback", map2("request_id", id, "customer_id", u.f.get("id"), "mobile", u.f.get("mobile"),
                "service_type", trim(p.get("service_type")), "concern", concern, "remarks", trim(p.get("remarks")),
                "booking_id", trim(p.get("booking_id"))));
        return ok("Your call back request is received, our support team will call you shortly.", map("request_id", id));
    }

    private Reply bookingIds(User u, Map<String, String> p) {
        String category = trim(p.get("category_id")).isEmpty() ? "0" : trim(p.get("category_id"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Booking b : bookings.values()) {
            if (b.user == u && inCategory(b, category)) {
                rows.add(0, map("booking_string_id", b.f.get("booking_string_id"), "booking_id", b.id(), "service_id", b.service));
            }
        }
        return ok("Booking ids", map("booking_id_list", rows));
    }

    private Reply paymentHistory(User u, Map<String, String> p) {
        String status = trim(p.get("status")).toLowerCase(Locale.ROOT);
        if (!status.equals("ongoing") && !status.equals("past")) {
            throw new Fail("Invalid payment status.");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Booking b : bookings.values()) {
            boolean past = b.code == COMPLETED, ongoing = b.code >= CONFIRMED && b.code <= IN_TRANSIT;
            if (b.user == u && (status.equals("past") ? past : ongoing)) {
                long fare = (long) num(b.f.get("final_fare"));
                long advance = Math.round(fare * num(b.f.get("payment_percentage"), 100) / 100);
                rows.add(0, map("booking_id", b.f.get("booking_string_id"), "date", b.f.get("booking_date"),
                        "pickup_city", b.f.get("pickup_city"), "drop_city", b.f.get("drop_city"),
                        "service_type", b.service.equals("2") ? "Full Load" : "Part Load", "fare", String.valueOf(fare),
                        "advance_amount", String.valueOf(advance), "is_advance_amount_received", b.f.get("is_advance_amount_received"),
                        "balance_amount", String.valueOf(fare - advance), "is_balance_amount_received", b.f.get("is_balance_amount_received"),
                        "payment_percentage", b.f.get("payment_percentage")));
            }
        }
        return ok(rows.isEmpty() ? "No Payment History available." : "Payment history", map("payment_details", rows));
    }

    /** A payment gateway result for a booking: a successful one marks the next amount due as received. */
    private Reply paymentResponse(User u, Map<String, String> p) {
        String id = trim(p.get("booking_id")).isEmpty() ? trim(p.get("orderId")) : trim(p.get("booking_id"));
        Booking b = own(u, id, false);
        String tx = trim(p.get("txStatus")).isEmpty() ? "SUCCESS" : trim(p.get("txStatus")).toUpperCase(Locale.ROOT);
        if (tx.equals("SUCCESS")) {
            String key = "1".equals(b.f.get("is_advance_amount_received")) ? "is_balance_amount_received" : "is_advance_amount_received";
            b.f.put(key, "1");
            b.f.put("payment_reference", trim(p.get("referenceId")));
        }
        record("payment", map2("booking_id", b.id(), "customer_id", u.f.get("id"), "tx_status", tx,
                "amount", trim(p.get("orderAmount")), "reference", trim(p.get("referenceId"))));
        return ok(tx.equals("SUCCESS") ? "Payment received." : "Payment failed.", map("booking_id", b.id(), "payment_status", tx));
    }

    // ---------------------------------------------------------------- distance matrix (Google)

    Map<String, Object> distanceMatrix(Map<String, String> q) {
        // Only the origins, destinations and key parameters are read here. Google's Distance
        // Matrix API also applies mode, units, avoid, departure_time and language, but this stub
        // ignores them. The stub also sets no limit on the number of origins or destinations,
        // while Google caps how many a single request may carry.
        Map<String, Object> out = new LinkedHashMap<>();
        List<double[]> origins = points(q.get("origins")), destinations = points(q.get("destinations"));
        List<String> originNames = new ArrayList<>(), destinationNames = new ArrayList<>();
        out.put("destination_addresses", destinationNames);
        out.put("origin_addresses", originNames);
        List<Object> rows = new ArrayList<>();
        out.put("rows", rows);
        // Any non-blank key is accepted. Google checks the key itself and answers REQUEST_DENIED
        // for an invalid key as well as a missing one.
        if (trim(q.get("key")).isEmpty()) {
            out.put("error_message", "You must use an API key to authenticate each request to Google Maps Platform APIs.");
            out.put("status", "REQUEST_DENIED");
            return out;
        }
        // Google geocodes addresses and place IDs given as origins or destinations. Here only
        // "lat,lng" pairs are understood, and one pair that is malformed or out of range turns the
        // whole answer into INVALID_REQUEST with empty rows.
        if (origins == null || destinations == null) {
            out.put("status", "INVALID_REQUEST");
            return out;
        }
        origins.forEach(o -> originNames.add(placeName(o)));
        destinations.forEach(d -> destinationNames.add(placeName(d)));
        for (double[] o : origins) {
            List<Object> elements = new ArrayList<>();
            for (double[] d : destinations) {
                // The distance is the great-circle distance from km() scaled by the data's
                // road_factor, not a routed road distance as Google computes. So every element is
                // reported with status OK and is never NOT_FOUND or ZERO_RESULTS, even across
                // water or between unconnected points.
                long metres = Math.round(km(o[0], o[1], d[0], d[1]) * data.num("road_factor") * 1000);
                // The duration comes from one fixed average speed over the scaled distance, with
                // no road network or traffic as Google uses. For example, 36000 m at an
                // average_speed_kmph of 36 gives 36000 / 10 = 3600 s.
                long seconds = Math.round(metres / (data.num("average_speed_kmph") / 3.6));
                elements.add(map("distance", map("text", String.format(Locale.US, metres < 1000 ? "%.0f m" : "%.1f km", metres < 1000 ? metres : metres / 1000.0), "value", metres),
                        "duration", map("text", seconds < 3600 ? Math.max(1, seconds / 60) + " mins" : seconds / 3600 + " hours " + seconds % 3600 / 60 + " mins", "value", seconds),
                        "status", "OK"));
            }
            rows.add(map("elements", elements));
        }
        out.put("status", "OK");
        return out;
    }

    private static List<double[]> points(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        List<double[]> out = new ArrayList<>();
        for (String s : text.split("\\|")) {
            String[] ll = s.split(",");
            double lat = ll.length == 2 ? num(ll[0], Double.NaN) : Double.NaN, lng = ll.length == 2 ? num(ll[1], Double.NaN) : Double.NaN;
            if (Double.isNaN(lat) || Double.isNaN(lng) || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                return null;
            }
            out.add(new double[]{lat, lng});
        }
        return out;
    }

    private String placeName(double[] point) {
        // Google returns a reverse-geocoded formatted address for each point. This stub instead
        // gives the address of the nearest "places" entry closer than 25 km, and otherwise the
        // coordinates printed to six decimals.
        String best = String.format(Locale.US, "%.6f,%.6f", point[0], point[1]);
        double bestKm = 25;
        for (JsonElement e : data.arr("places")) {
            JsonObject pl = e.getAsJsonObject();
            double d = km(point[0], point[1], Data.num(pl, "lat"), Data.num(pl, "lng"));
            if (d < bestKm) {
                bestKm = d;
                best = Data.str(pl, "address");
            }
        }
        return best;
    }

    // ---------------------------------------------------------------- files and documents

    synchronized Part file(String path) {
        Part stored = files.get(path);
        if (stored != null) {
            return stored;
        }
        for (JsonElement e : data.arr("blogs")) {
            JsonObject blog = e.getAsJsonObject();
            if (Data.str(blog, "url").equals(path)) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(Data.str(blog, "post_title"))
                        + "</title></head><body><h1>" + escape(Data.str(blog, "post_title")) + "</h1><p>" + escape(Data.str(blog, "post_date")) + "</p></body></html>";
                return new Part(null, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        }
        Matcher m = Pattern.compile("/docs/(lr|invoice)/(\\w+)").matcher(path);
        Booking b = m.matches() ? bookings.get(m.group(2)) : null;
        if (b == null || b.f.getOrDefault(m.group(1).equals("lr") ? "lr_url" : "invoice_url", "").isEmpty()) {
            return null;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(m.group(1).equals("lr") ? "Lorry Receipt " + b.f.get("lr_number") : "Invoice " + b.f.get("booking_string_id"))
                .append("</title></head><body><h1>").append(m.group(1).equals("lr") ? "Lorry Receipt" : "Tax Invoice").append("</h1><table>");
        String[] keys = m.group(1).equals("lr")
                ? new String[]{"lr_number", "booking_string_id", "pickup_date", "pickup_location", "pickup_address", "drop_location", "drop_address", "material", "vehicle", "vendor_company_name", "vehicle_reg_no"}
                : new String[]{"booking_string_id", "booking_date", "pickup_location", "drop_location", "vehicle", "base_fare", "tax_price", "coupon_amount", "insurance_amount", "used_wallet_balance", "final_fare"};
        for (String k : keys) {
            html.append("<tr><th>").append(k).append("</th><td>").append(escape(b.f.getOrDefault(k, ""))).append("</td></tr>");
        }
        if (m.group(1).equals("lr")) {
            for (Map<String, Object> it : b.items) {
                html.append("<tr><th>item</th><td>").append(escape(it.get("no_of_item") + " x " + it.get("material"))).append("</td></tr>");
            }
        }
        html.append("</table></body></html>");
        return new Part(null, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- operator side (test accessors)

    synchronized String lastOtp(String mobile) {
        String[] otp = otps.get(mobile);
        return otp == null ? null : otp[0];
    }

    synchronized void expireSession(String mobile) {
        User u = users.get(mobile);
        if (u != null && u.token != null) {
            tokens.remove(u.token);
        }
    }

    synchronized Map<String, String> userCopy(String mobile) {
        User u = users.get(mobile);
        if (u == null) {
            return null;
        }
        Map<String, String> m = new LinkedHashMap<>(u.f);
        m.put("wallet_balance", String.valueOf(u.wallet));
        m.put("api_token", u.token);
        return m;
    }

    synchronized List<Map<String, Object>> bookingsCopy() {
        List<Map<String, Object>> out = new ArrayList<>();
        bookings.values().forEach(b -> out.add(copy(b)));
        return out;
    }

    synchronized Map<String, Object> bookingCopy(String id) {
        Booking b = find(id);
        return b == null ? null : copy(b);
    }

    private Map<String, Object> copy(Booking b) {
        Map<String, Object> m = new LinkedHashMap<>(b.f);
        m.put("service_id", b.service);
        m.put("customer_mobile", b.user.f.get("mobile"));
        m.put("booking_status", bookingStatus(b));
        m.put("service_status_id", String.valueOf(b.code));
        m.put("service_status", serviceStatus(b));
        m.put("status", step(b));
        List<Map<String, Object>> items = new ArrayList<>();
        b.items.forEach(i -> items.add(new LinkedHashMap<>(i)));
        m.put("item_details", items);
        List<Map<String, String>> events = new ArrayList<>();
        b.events.forEach(e -> events.add(new LinkedHashMap<>(e)));
        m.put("events", events);
        return m;
    }

    synchronized void setBookingStatus(String id, String status) {
        Booking b = find(id);
        if (b == null || b.code == PENDING) {
            throw new IllegalArgumentException("No confirmed booking " + id);
        }
        String s = status.trim();
        int code = s.equalsIgnoreCase("Ongoing") ? IN_TRANSIT : s.equalsIgnoreCase("Delivered") ? COMPLETED : -2;
        for (int i = 0; i < STATUS_NAMES.length && code == -2; i++) {
            code = STATUS_NAMES[i].equalsIgnoreCase(s) ? i : -2;
        }
        if (code == -2) {
            throw new IllegalArgumentException("Unknown status " + status);
        }
        if (code == CANCELLED) {
            cancelBooking(b);
            return;
        }
        if (code >= ASSIGNED && code <= COMPLETED && b.f.getOrDefault("driver_name", "").isEmpty()) {
            JsonArray carriers = data.arr("carriers");
            JsonObject c = carriers.get(Integer.parseInt(b.id()) % carriers.size()).getAsJsonObject();
            for (String k : new String[]{"vendor_company_name", "gst_no", "driver_name", "driver_mobile", "vehicle_reg_no"}) {
                b.f.put(k, Data.str(c, k));
            }
        }
        if (code == COMPLETED) {
            b.f.put("invoice_url", base + "/docs/invoice/" + b.id());
            b.f.put("is_advance_amount_received", "1");
            b.f.put("is_balance_amount_received", "1");
        }
        move(b, code);
        notify(b.user, "Booking update", "Your booking " + b.f.get("booking_string_id") + " is now: " + serviceStatus(b) + ".");
    }

    synchronized void addLocationEvent(String id, double lat, double lng, String city, String status) {
        Booking b = find(id);
        if (b == null) {
            throw new IllegalArgumentException("No booking " + id);
        }
        String name = city;
        if (name == null || name.isEmpty()) {
            JsonObject nearest = null;
            for (JsonElement e : data.arr("served_cities")) {
                JsonObject c = e.getAsJsonObject();
                if (nearest == null || km(lat, lng, Data.num(c, "lat"), Data.num(c, "lng")) < km(lat, lng, Data.num(nearest, "lat"), Data.num(nearest, "lng"))) {
                    nearest = c;
                }
            }
            boolean inside = km(lat, lng, Data.num(nearest, "lat"), Data.num(nearest, "lng")) <= Data.num(nearest, "radius_km");
            name = (inside ? "" : "Near ") + Data.str(nearest, "name");
        }
        b.events.add(map2("status", status == null ? "" : status, "datetime", LocalDateTime.now().format(STAMP), "city", name,
                "lat", String.valueOf(lat), "lng", String.valueOf(lng)));
    }

    synchronized List<Map<String, String>> records(String kind) {
        List<Map<String, String>> out = new ArrayList<>();
        records.getOrDefault(kind, List.of()).forEach(r -> out.add(new LinkedHashMap<>(r)));
        return out;
    }

    synchronized void setData(String key, String json) {
        data.root.add(key, JsonParser.parseString(json));
    }

    // ---------------------------------------------------------------- helpers

    private Booking newBooking(User u, String service) {
        Booking b = new Booking(u, service);
        b.f.put("booking_id", String.valueOf(nextBooking++));
        b.f.put("booking_string_id", "");
        b.f.put("customer_id", u.f.get("id"));
        b.f.put("service_id", service);
        for (String k : new String[]{"pickup_address", "drop_address", "pickup_pincode", "drop_pincode", "invoice_url", "lr_url",
                "vendor_company_name", "gst_no", "driver_name", "driver_mobile", "vehicle_reg_no"}) {
            b.f.put(k, "");
        }
        b.f.put("customer_rating", "0");
        b.f.put("created_at", LocalDateTime.now().format(STAMP));
        bookings.put(b.id(), b);
        return b;
    }

    private Booking find(String id) {
        String key = id == null ? "" : id.trim();
        Booking b = bookings.get(key);
        if (b == null) {
            for (Booking o : bookings.values()) {
                if (!key.isEmpty() && key.equalsIgnoreCase(o.f.get("booking_string_id"))) {
                    return o;
                }
            }
        }
        return b;
    }

    private Booking own(User u, String id, boolean pendingToo) {
        Booking b = find(id);
        if (b == null || b.user != u || (!pendingToo && b.code == PENDING)) {
            throw new Fail("Booking not found.");
        }
        return b;
    }

    private void move(Booking b, int code) {
        b.code = code;
        String now = LocalDateTime.now().format(MINUTE);
        for (int i = CONFIRMED; i <= Math.min(code, COMPLETED); i++) {
            b.reached.putIfAbsent(i, now);
        }
        b.reached.put(code, b.reached.getOrDefault(code, now));
    }

    private static String bookingStatus(Booking b) {
        switch (b.code) {
            case PENDING: return "Pending";
            case CONFIRMED: return "Confirmed";
            case COMPLETED: return "Completed";
            case CANCELLED: return "Cancelled";
            case REJECTED: return "Rejected";
            default: return "Ongoing";
        }
    }

    private static String serviceStatus(Booking b) {
        if (b.code == ASSIGNED) {
            return b.service.equals("2") ? "Vehicle Assigned" : "Vendor Assigned";
        }
        return b.code == PENDING ? "Pending" : b.code == COMPLETED ? "Delivered" : STATUS_NAMES[b.code];
    }

    /** The step of the app's status timeline: full load 1-5, part load 1-6. */
    private static String step(Booking b) {
        int[] steps = b.service.equals("2") ? new int[]{1, 2, 3, 4, 5} : new int[]{1, 2, 3, 5, 6};
        return b.code < CONFIRMED ? "0" : b.code > COMPLETED ? "1" : String.valueOf(steps[b.code]);
    }

    private void credit(User u, long amount, String type, String event) {
        u.wallet += amount;
        transaction(u, amount, type, event);
    }

    private void debit(User u, long amount, String event) {
        u.wallet -= amount;
        transaction(u, amount, "Debit", event);
    }

    private void transaction(User u, long amount, String type, String event) {
        LocalDateTime now = LocalDateTime.now();
        u.transactions.add(map2("transaction_id", "TXN" + (nextTransaction++), "date", now.format(DAY), "time", now.format(TIME),
                "amount", String.valueOf(amount), "transaction_type", type, "transaction_event", event,
                "balance", String.valueOf(u.wallet)));
    }

    private void notify(User u, String title, String content) {
        u.notifications.add(map2("notification_title", title, "notification_content", content,
                "notification_image", base + data.root.get("notification_image").getAsString(),
                "notification_datetime", LocalDateTime.now().format(STAMP)));
    }

    private void record(String kind, Map<String, String> r) {
        r.put("datetime", LocalDateTime.now().format(STAMP));
        records.computeIfAbsent(kind, k -> new ArrayList<>()).add(r);
    }

    private List<Map<String, Object>> withBase(List<Map<String, Object>> rows, String... keys) {
        for (Map<String, Object> r : rows) {
            for (String k : keys) {
                r.put(k, base + r.get(k));
            }
        }
        return rows;
    }

    private static <T> List<T> newestFirst(List<T> list) {
        List<T> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    private static String mobile(String value) {
        String m = trim(value);
        if (!m.matches("\\d{10}")) {
            throw new Fail("Please enter a valid Mobile number.");
        }
        return m;
    }

    private static String extension(String filename) {
        String name = filename == null ? "" : filename.replace('\\', '/');
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot).toLowerCase(Locale.ROOT).replaceAll("[^.a-z0-9]", "");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0088 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    static double num(String s) {
        return num(s, 0);
    }

    static double num(String s, double otherwise) {
        try {
            double v = Double.parseDouble(trim(s));
            return Double.isNaN(v) || Double.isInfinite(v) ? otherwise : v;
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String whole(double v) {
        return String.valueOf(Math.round(v));
    }

    static String plain(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, String> map2(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    private Reply ok(String message, Map<String, Object> d) {
        return new Reply(1, message, d);
    }
}
