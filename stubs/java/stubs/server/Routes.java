// Stand-in for the app's backend: the routes of both hosts, computed from the in-memory state of StubServer.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import static stubs.server.StubServer.*;

final class Routes {

    private final StubServer s;
    private final Random random = new Random();

    private Routes(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        Routes r = new Routes(s);
        r.auth();
        r.profile();
        r.programs();
        r.trackers();
        r.rewards();
        r.announcements();
        r.groups();
        r.messages();
        r.selfReport();
        r.health();
        r.university();
        r.coaching();
        r.events();
        r.reminders();
        r.devices();
        r.resources();
    }

    // ================================================================ auth, login, entity

    private void auth() {
        s.open("GET", "/api/entities/whitelist", r -> data(obj(
                "SupportedVersions", str(s.entity(), "SupportedVersions", ""),
                "MaintenanceMessage", str(s.entity(), "MaintenanceMessage"),
                "ShowMaintenanceMessage", bool(s.entity(), "ShowMaintenanceMessage"))));
        s.open("GET", "/v2/maintenance", r -> bool(s.entity(), "ShowMaintenanceMessage")
                ? new JsonPrimitive(str(s.entity(), "MaintenanceMessage", "")) : new JsonPrimitive(""));
        s.open("POST", "/api/users/token/generate", this::generateToken);
        s.open("POST", "/v3/auth", this::authenticateV3);
        s.add("POST", "/v3/RevokeToken", r -> {
            s.tokens.remove(r.token);
            return obj("Data", true);
        });
        // verification codes and password reset, new host
        s.open("POST", "/api/users/verification/generate-code", r -> {
            String contact = str(r.obj(), "Email");
            JsonObject u = userByContact(contact);
            if (u == null) {
                u = s.userByHash(str(r.obj(), "UserIdHash"));
            }
            if (u != null) {
                newCode(u, contact);
            }
            return obj("Data", u != null);
        });
        s.open("POST", "/api/users/verification", r -> {
            JsonObject b = r.obj();
            JsonObject u = userByContact(str(b, "Email"));
            if (u == null) {
                u = s.userByHash(str(b, "UserIdHash"));
            }
            boolean ok = u != null && str(b, "Code", "").equals(s.codes.get(str(u, "Id")));
            String trust = ok && bool(b, "IsRememberDeviceChecked") ? trustDevice(u) : "";
            if (ok) {
                u.addProperty("VerifiedCode", str(b, "Code"));
            }
            return data(obj("IsCodeVerified", ok, "IsValidTrustDeviceId", !trust.isEmpty(),
                    "NewTrustDeviceId", trust, "UserIdHash", u == null ? "" : str(u, "UserIdHash")));
        });
        s.open("POST", "/api/users/password/reset-password", r -> {
            JsonObject b = r.obj();
            JsonObject u = s.userByHash(str(b, "UserIdHash"));
            String msg = resetPassword(u, str(b, "VerifiedCode"), str(b, "Password"), str(b, "ConfirmPassword"));
            return data(obj("Successful", msg == null, "Message", msg == null ? "Your password has been reset." : msg));
        });
        // verification codes and password reset, old host
        s.open("POST", "/v3/verifications/codes/generate", r -> {
            JsonObject u = s.userByHash(str(r.obj(), "UserIdHash"));
            if (u == null) {
                u = s.userByEmail(str(r.obj(), "Contact"));
            }
            if (u != null) {
                newCode(u);
            }
            return data(obj("UserIdHash", u == null ? null : str(u, "UserIdHash"), "IsSuccess", u != null));
        });
        s.open("POST", "/v3/verifications/codes/verify", r -> {
            JsonObject b = r.obj();
            JsonObject u = s.userByHash(str(b, "UserIDHash"));
            boolean ok = u != null && str(b, "Code", "").equals(s.codes.get(str(u, "Id")));
            String trust = ok && bool(b, "IsRememberDeviceChecked") ? trustDevice(u) : "";
            return data(obj("IsCodeVerified", ok, "IsValidTrustDeviceId", !trust.isEmpty(), "NewTrustDeviceId", trust));
        });
        s.open("POST", "/v3/auth/resetpassword", r -> {
            JsonObject b = r.obj();
            JsonObject u = s.userByHash(str(b, "UserIdHash"));
            if (u == null) {
                u = s.userByEmail(str(b, "Email"));
            }
            String msg = resetPassword(u, str(b, "Code"), str(b, "Password"), str(b, "Password"));
            if (msg != null) {
                return data(obj("Token", "", "Stage", "Error", "IsLoginSuccessful", false, "LoginErrors", arr(msg), "Whitelist", ""));
            }
            return login(u, md5(str(b, "Password")), null, true);
        });
        s.open("POST", "/forgotpassword", r -> {
            JsonObject u = s.userByEmail(str(r.obj(), "Email"));
            if (u != null) {
                newCode(u);
            }
            return obj("message", u == null ? "No account was found for that email." : "A reset code has been sent to your email.");
        });
        // entity and registration
        s.add("GET", "/api/entities/entities/current", r -> entityN3());
        s.open("GET", "/api/entities/entities", r -> {
            String url = r.q("url");
            String mine = str(s.entity(), "Url", "");
            if (url != null && !url.isEmpty() && !trimUrl(url).equalsIgnoreCase(trimUrl(mine))) {
                throw new HttpError(404, obj("Error", "Entity not found"));
            }
            return entityN3();
        });
        s.open("GET", "/Entities/{code}", r -> {
            if (!r.p("code").equalsIgnoreCase(str(s.entity(), "Code"))) {
                throw new HttpError(404, obj("Error", "Company code not found"));
            }
            JsonObject e = obj("Id", str(s.entity(), "Id"), "EntityName", str(s.entity(), "Name"), "Code", str(s.entity(), "Code"),
                    "Url", str(s.entity(), "Url"), "IsDependentPlan", bool(s.entity(), "IsDependentPlan"),
                    "IsSpousePlan", bool(s.entity(), "IsSpousePlan"), "IsEmployeePlan", !bool(s.entity(), "IsDependentPlan"),
                    "ProfileItemAnswers", arrOf(s.entity(), "ProfileItemAnswers").deepCopy());
            return e;
        });
        s.open("GET", "/getsupportedlanguages/{code}", r -> obj("SupportedLanguages", arrOf(s.entity(), "SupportedLanguageCodes")));
        s.open("POST", "/registeruser/entries", this::registerUser);
    }

    private static String trimUrl(String u) {
        return u.replaceAll("^https?://", "").replaceAll("/.*$", "");
    }

    private JsonObject entityN3() {
        JsonObject e = s.entity();
        return data(obj("Id", str(e, "Id"), "Name", str(e, "Name"), "Branding", objOf(e, "Branding"),
                "Toggles", arrOf(e, "EnabledToggles"), "CoachParticipationType", str(e, "CoachParticipationType", "None"),
                "HasResources", list("Resources").size() > 0, "PartnerId", str(e, "PartnerId"),
                "SupportEmailAddress", str(e, "SupportEmailAddress"), "EntityFeatures", arrOf(e, "EntityFeatures")));
    }

    /** The entity as the sign-in gives it, with the toggles of the user's own plan (EnabledToggles on the user) in their place. */
    private JsonObject entityV3(JsonObject u) {
        JsonObject e = s.entity();
        JsonObject b = objOf(e, "Branding");
        return obj("Id", str(e, "Id"),
                "Branding", obj("BrandColor", str(b, "Color", ""), "CompanyLogoUri", str(b, "LogoUrl", ""), "CompanyName", str(e, "Name")),
                "SupportEmailAddress", str(e, "SupportEmailAddress", ""), "SupportPhoneNumber", str(e, "SupportPhoneNumber", ""),
                "SupportedLanguageCodes", arrOf(e, "SupportedLanguageCodes"), "Description", str(e, "Description", ""),
                "AssessmentName", str(e, "AssessmentName", ""), "EnabledToggles", arrOf(u.has("EnabledToggles") ? u : e, "EnabledToggles"),
                "EntityFeatures", arrOf(e, "EntityFeatures"));
    }

    private JsonArray list(String name) {
        return s.list(name);
    }

    private void newCode(JsonObject u) {
        newCode(u, str(u, "Email"));
    }

    /** Issues a code and sends it to the contact: a text to the member's phone when that is the contact, else a mail. */
    private void newCode(JsonObject u, String contact) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        s.codes.put(str(u, "Id"), code);
        boolean phone = contact != null && contact.equals(str(u, "MobileNumber"));
        System.out.println("[stub] verification code for " + (phone ? "phone " + contact : str(u, "Email")) + ": " + code);
    }

    /** The member a code contact names: the email, or the phone number that the contacts list hands out as its address. */
    private JsonObject userByContact(String contact) {
        JsonObject u = s.userByEmail(contact);
        return u != null || contact == null || contact.isEmpty() ? u : find(s.users(), "MobileNumber", contact);
    }

    private String trustDevice(JsonObject u) {
        String id = newId("trust");
        JsonArray ids = arrOf(u, "TrustDeviceIds");
        ids.add(id);
        u.add("TrustDeviceIds", ids);
        return id;
    }

    /** Null when the password was changed, else the reason. */
    private String resetPassword(JsonObject u, String code, String password, String confirm) {
        if (u == null) {
            return "Unknown user.";
        }
        String issued = s.codes.get(str(u, "Id"));
        if (issued == null || !issued.equals(code)) {
            return "The verification code is not valid.";
        }
        if (password == null || password.length() < 8) {
            return "The password must have at least 8 characters.";
        }
        if (!password.equals(confirm)) {
            return "The passwords do not match.";
        }
        if (md5(password).equals(str(u, "PasswordHash"))) {
            return "The new password must differ from the old one.";
        }
        u.addProperty("PasswordHash", md5(password));
        u.addProperty("ForceReset", false);
        s.codes.remove(str(u, "Id"));
        return null;
    }

    private boolean trusted(JsonObject u, JsonObject sentIds) {
        if (!bool(u, "RequiresTrustedDevice")) {
            return true;
        }
        if (sentIds == null) {
            return false;
        }
        JsonElement id = get(sentIds, str(u, "UserIdHash"));
        return id != null && id.isJsonPrimitive() && arrHas(arrOf(u, "TrustDeviceIds"), id.getAsString());
    }

    private JsonArray contacts(JsonObject u, boolean n3) {
        JsonArray a = new JsonArray();
        String email = str(u, "Email");
        String masked = email.charAt(0) + "****" + email.substring(email.indexOf('@'));
        a.add(n3 ? obj("MaskedContact", masked, "Email", email, "UserIdHash", str(u, "UserIdHash"), "Type", "Email", "IsSelected", true)
                : obj("MaskedContact", masked, "UserIdHash", str(u, "UserIdHash"), "Type", "Email", "IsSelected", true));
        String mobile = str(u, "MobileNumber");
        if (mobile != null && mobile.length() >= 4) {
            String m = "***-***-" + mobile.substring(mobile.length() - 4);
            a.add(n3 ? obj("MaskedContact", m, "Email", mobile, "UserIdHash", str(u, "UserIdHash"), "Type", "Phone", "IsSelected", false)
                    : obj("MaskedContact", m, "UserIdHash", str(u, "UserIdHash"), "Type", "Phone", "IsSelected", false));
        }
        return a;
    }

    private Object generateToken(Req r) {
        JsonObject b = r.obj();
        JsonObject u = s.userByEmail(str(b, "UserName"));
        String hash = str(b, "PasswordHash", "");
        if (hash.isEmpty() && str(b, "Password") != null && !str(b, "Password").isEmpty()) {
            hash = md5(str(b, "Password"));
        }
        String entityUrl = str(s.entity(), "Url");
        if (u == null || !hash.equalsIgnoreCase(str(u, "PasswordHash"))) {
            return data(obj("TokenData", null, "LoginExperienceData", obj("LoginErrors", arr("The email or password is incorrect."),
                    "Contacts", null, "EntityUrl", entityUrl), "LoginStage", "Error", "RedesignEnabled", false));
        }
        boolean redesign = bool(u, "RedesignEnabled");
        if (bool(u, "ForceReset")) {
            return data(obj("TokenData", null, "LoginExperienceData", obj("LoginErrors", arr(), "Contacts", contacts(u, true),
                    "EntityUrl", entityUrl), "LoginStage", "ForceReset", "RedesignEnabled", redesign));
        }
        if (!trusted(u, objOf(b, "TrustDeviceIds"))) {
            return data(obj("TokenData", null, "LoginExperienceData", obj("LoginErrors", arr(), "Contacts", contacts(u, true),
                    "EntityUrl", entityUrl), "LoginStage", "DeviceUnverified", "RedesignEnabled", redesign));
        }
        String token = s.issueToken(u);
        return data(obj("TokenData", obj("Token", token, "ExpirationDate", s.tokenExpiry.get(token).truncatedTo(ChronoUnit.SECONDS).toString()),
                "LoginExperienceData", obj("LoginErrors", arr(), "Contacts", null, "EntityUrl", entityUrl),
                "LoginStage", "Authenticated", "RedesignEnabled", redesign));
    }

    private Object authenticateV3(Req r) {
        JsonObject b = r.obj();
        JsonObject u = s.userByEmail(str(b, "UserName"));
        return login(u, str(b, "PasswordHash", ""), objOf(b, "TrustDeviceIds"), false);
    }

    private JsonObject login(JsonObject u, String hash, JsonObject trustIds, boolean afterReset) {
        String whitelist = str(s.entity(), "SupportedVersions", "");
        if (u == null || !hash.equalsIgnoreCase(str(u, "PasswordHash"))) {
            return obj("Data", obj("Token", "", "Stage", "Error", "IsLoginSuccessful", false,
                    "LoginErrors", arr("The email or password is incorrect."), "User", null, "Entity", null, "Contacts", null,
                    "Whitelist", whitelist), "ClientSide", null);
        }
        String stage;
        String token = "";
        if (bool(u, "ForceReset")) {
            stage = "ForceReset";
        } else if (!afterReset && !trusted(u, trustIds)) {
            stage = "DeviceUnverified";
        } else {
            stage = "Authenticated";
            token = s.issueToken(u);
        }
        boolean ok = "Authenticated".equals(stage);
        return obj("Data", obj("Token", token, "Stage", stage, "IsLoginSuccessful", ok, "LoginErrors", arr(),
                "User", ok ? userV3(u) : null, "Entity", ok ? entityV3(u) : null,
                "Contacts", ok ? null : contacts(u, false), "Whitelist", whitelist), "ClientSide", null);
    }

    private JsonObject userV3(JsonObject u) {
        JsonArray notes = new JsonArray();
        for (JsonObject n : pendingNotifications(u)) {
            notes.add(obj("ProgramNotificationId", str(n, "ProgramNotificationId"),
                    "CanProceedWithoutAccept", bool(n, "CanProceedWithoutAccept"), "Content", str(n, "Content")));
        }
        JsonObject link = find(list("HealthDataLinks"), "UserId", str(u, "Id"));
        JsonObject units = objOf(u, "PreferredUnits");
        return obj("Id", str(u, "Id"), "Email", str(u, "Email"), "Status", "Active",
                "UserDetails", obj("Weight", dbl(u, "Weight", 0), "PreferredUnits", units, "IsAdmin", false,
                        "IsShowUniversity", bool(u, "HasUniversityAccess"), "IsShowBiometrics", bool(u, "IsShowBiometrics"),
                        "IsShowRedeemRewards", bool(u, "IsShowRedeemRewards"), "IsHraEnabled", bool(u, "IsHraEnabled"),
                        "FirstName", str(u, "FirstName", ""), "LastName", str(u, "LastName", ""),
                        "MobileNumber", str(u, "MobileNumber", ""), "IsTextEnabled", bool(u, "IsTextEnabled"),
                        "FirebaseDeviceTokenId", str(u, "FirebaseTokenId", ""),
                        "PreferredLanguageCode", str(u, "PreferredLanguageCode", "en")),
                "WellnessProgramNotificationNeeded", !notes.isEmpty(),
                "BelnovelUser", link == null ? null : obj("_id", str(link, "Id"), "organizer_id", str(link, "OrganizationId"),
                        "access_token", str(link, "MobileToken"), "profile", null, "forceHistorical", bool(link, "ForceHistorical")),
                "ProgramNotifications", notes, "TimeZone", str(u, "TimeZone", "America/Chicago"), "TimeZoneUtcOffset", "-06:00",
                "Url", str(s.entity(), "Url"), "UserDataProvided", true);
    }

    private List<JsonObject> pendingNotifications(JsonObject u) {
        List<JsonObject> res = new ArrayList<>();
        for (JsonElement e : list("ProgramNotifications")) {
            JsonObject n = e.getAsJsonObject();
            if (!arrHas(arrOf(u, "AcceptedNotifications"), str(n, "ProgramNotificationId"))
                    && !arrHas(arrOf(u, "DeclinedNotifications"), str(n, "ProgramNotificationId"))
                    && (get(n, "UserIds") == null || arrHas(arrOf(n, "UserIds"), str(u, "Id")))) {
                res.add(n);
            }
        }
        return res;
    }

    private Object registerUser(Req r) {
        JsonObject b = r.obj();
        String email = null;
        String password = null;
        String first = "";
        String last = "";
        for (JsonElement e : arrOf(b, "ProfileItemAnswers")) {
            JsonObject a = e.getAsJsonObject();
            String field = str(a, "FieldName", "");
            String answer = str(a, "UserAnswer");
            JsonObject q = find(arrOf(s.entity(), "ProfileItemAnswers"), "FieldName", field);
            if (q != null && "Required".equalsIgnoreCase(str(q, "DisplayType", "")) && (answer == null || answer.isEmpty())) {
                throw new HttpError(500, obj("message", "Registration failed.", "errors", arr(str(q, "InputLabel", field) + " is required.")));
            }
            if (field.equalsIgnoreCase("Email")) {
                email = answer;
            } else if (field.equalsIgnoreCase("Password")) {
                password = answer;
            } else if (field.equalsIgnoreCase("FirstName")) {
                first = answer;
            } else if (field.equalsIgnoreCase("LastName")) {
                last = answer;
            }
        }
        if (email == null || password == null) {
            throw new HttpError(500, obj("message", "Registration failed.", "errors", arr("Email and password are required.")));
        }
        if (s.userByEmail(email) != null) {
            throw new HttpError(500, obj("message", "Registration failed.", "errors", arr("An account already exists for " + email + ".")));
        }
        String id = newId("user");
        String trust = newId("trust");
        JsonObject u = obj("Id", id, "Email", email, "PasswordHash", password.matches("[0-9a-f]{32}") ? password : md5(password),
                "UserIdHash", md5(id).substring(0, 16), "FirstName", first, "LastName", last, "RedesignEnabled", true,
                "TrustDeviceIds", arr(trust), "HasUniversityAccess", true, "PreferredLanguageCode",
                r.q("languageCode") == null ? "en" : r.q("languageCode"));
        list("Users").add(u);
        return obj("Message", "Your account has been created.", "TrustDeviceId", trust, "UserIdHash", str(u, "UserIdHash"));
    }

    // ================================================================ profile and account

    private void profile() {
        s.add("GET", "/api/users/user-information", r -> {
            JsonObject u = r.user;
            return data(obj("Id", str(u, "Id"), "Email", str(u, "Email"), "FirstName", str(u, "FirstName", ""),
                    "LastName", str(u, "LastName", ""), "Roles", arrOf(u, "Roles"), "ProfileImage", profileImage(u),
                    "PreferredLanguage", str(u, "PreferredLanguageCode", "en"), "HasUniversityAccess", bool(u, "HasUniversityAccess")));
        });
        s.add("GET", "/v2/users/getprofile", r -> userProfile(r.user));
        s.add("POST", "/v2/users/updateprofile", r -> {
            JsonObject b = r.obj();
            JsonObject u = r.user;
            List<String> errors = new ArrayList<>();
            for (JsonElement e : arrOf(b, "ProfileAnswers")) {
                JsonObject a = e.getAsJsonObject();
                String field = str(a, "FieldName", "");
                JsonObject q = find(arrOf(s.entity(), "ProfileItemAnswers"), "FieldName", field);
                String answer = str(a, "UserAnswer");
                if (q != null && "Required".equalsIgnoreCase(str(q, "DisplayType", "")) && (answer == null || answer.isEmpty())) {
                    errors.add(str(q, "InputLabel", field) + " is required.");
                } else if (!field.isEmpty() && !field.equalsIgnoreCase("Password")) {
                    u.addProperty(field, answer);
                }
            }
            if (!errors.isEmpty()) {
                throw new HttpError(400, obj("IsSuccessful", false, "Notification", null, "ProcessingTime", 0, "ApiVersion", "2",
                        "ErrorResponse", obj("message", errors.get(0), "errors", errors)));
            }
            for (String k : new String[]{"MobileNumber", "PreferredEmail", "RemoveEmailCommunications", "RemoveTextCommunications",
                    "HideFromLeaderboards", "HideWeeklyStatusEmail", "PreferredLanguage", "TextToolStatus"}) {
                JsonElement v = get(b, k);
                if (v != null) {
                    u.add(k.equals("PreferredLanguage") ? "PreferredLanguageCode" : k, v);
                }
            }
            return obj("IsSuccessful", true, "Notification", "Your profile has been updated.", "ProcessingTime", 0,
                    "ApiVersion", "2", "ErrorResponse", null);
        });
        s.add("GET", "/v2/users/getprofileimageurl", r -> new JsonPrimitive(profileImage(r.user)));
        s.add("POST", "/ProfilePicture/Post", r -> {
            String key = "profile/" + r.uid() + "-" + System.currentTimeMillis() + ".jpg";
            s.blobs.put(key, multipartFile(r));
            r.user.addProperty("ProfileImage", s.base + "/files/" + key);
            return obj("Data", str(r.user, "ProfileImage"));
        });
        s.open("GET", "/files/{a}/{b}", r -> {
            byte[] d = s.blobs.get(r.p("a") + "/" + r.p("b"));
            if (d == null) {
                throw new HttpError(404, obj("Error", "No file"));
            }
            return new Bytes(d, "application/octet-stream");
        });
        s.open("PUT", "/files/{a}/{b}", r -> {
            s.blobs.put(r.p("a") + "/" + r.p("b"), r.raw);
            return obj();
        });
        s.add("POST", "/users/{userId}/changepassword", r -> {
            JsonObject b = r.obj();
            JsonObject u = r.user;
            String old = str(b, "OldPassword", "");
            String np = str(b, "NewPassword", "");
            String msg;
            if (!md5(old).equals(str(u, "PasswordHash")) && !old.equalsIgnoreCase(str(u, "PasswordHash"))) {
                msg = "The current password is incorrect.";
            } else if (np.length() < 8) {
                msg = "The password must have at least 8 characters.";
            } else if (!np.equals(str(b, "ConfirmPassword", np))) {
                msg = "The passwords do not match.";
            } else {
                u.addProperty("PasswordHash", md5(np));
                msg = "Success";
            }
            return obj("message", msg);
        });
        s.add("POST", "/v2/users/privacydeleterequest", r -> {
            r.user.addProperty("DeletionRequested", true);
            return obj("processingTime", 0, "apiVersion", "2", "isSuccessful", true,
                    "notification", "Your request has been received.", "errorResponse", null, "ip", "127.0.0.1");
        });
        s.add("POST", "/v3/users/languages", r -> {
            String lang = r.body.isJsonPrimitive() ? r.body.getAsString() : str(r.obj(), "Language", "en");
            r.user.addProperty("PreferredLanguageCode", lang);
            return obj();
        });
        s.add("POST", "/FirebaseToken/Post", r -> {
            r.user.addProperty("FirebaseTokenId", str(r.obj(), "TokenId", ""));
            return obj();
        });
        s.add("POST", "/messaging/v2/verify", r -> {
            r.user.addProperty("TextToolVerificationStatus", "Pending");
            return userProfile(r.user);
        });
        s.add("POST", "/messaging/v2/verifytexttool", r -> {
            r.user.addProperty("TextToolStatus", "Pending");
            return userProfile(r.user);
        });
        s.add("POST", "/api/users/account-settings/mobile-number/verify-program-updates", r -> {
            r.user.addProperty("ProgramUpdatesNumberVerification", "Pending");
            return obj("Data", true);
        });
        s.add("POST", "/api/users/account-settings/mobile-number/verify-tracking-reminders", r -> {
            r.user.addProperty("TrackingRemindersNumberVerification", "Pending");
            return obj("Data", true);
        });
        s.add("GET", "/v2/entities/{entityId}/privacypolicy", r -> legal("PrivacyPolicy", r.q("languageCode")));
        s.add("GET", "/v2/entities/{entityId}/eula", r -> legal("Eula", r.q("languageCode")));
        s.add("GET", "/api/entities/program-notifications/user", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject n : pendingNotifications(r.user)) {
                a.add(obj("ProgramNotificationId", str(n, "ProgramNotificationId"), "Content", str(n, "Content")));
            }
            return data(a);
        });
        s.add("PUT", "/api/users/program-notifications/{id}/accept", r -> answerNotification(r.user, r.p("id"), true));
        s.add("POST", "/v2/users/acceptProgramNotification",
                r -> answerNotification(r.user, str(r.obj(), "PorgramNotificationId"), bool(r.obj(), "Accepted")));
    }

    /** Records the member's answer to a program notice (accepted or declined); either way it is no longer pending. */
    private JsonObject answerNotification(JsonObject u, String id, boolean accepted) {
        String field = accepted ? "AcceptedNotifications" : "DeclinedNotifications";
        JsonArray a = arrOf(u, field);
        if (id != null && !arrHas(a, id)) {
            a.add(id);
        }
        u.add(field, a);
        return obj("Data", true);
    }

    private JsonPrimitive legal(String kind, String lang) {
        JsonObject texts = objOf(s.entity(), kind);
        String l = lang == null ? "en" : lang.substring(0, Math.min(2, lang.length()));
        return new JsonPrimitive(str(texts, l, str(texts, "en", "")));
    }

    private String profileImage(JsonObject u) {
        return str(u, "ProfileImage", "");
    }

    private byte[] multipartFile(Req r) {
        String ct = r.headers.getOrDefault("content-type", "");
        int i = ct.indexOf("boundary=");
        if (i < 0) {
            return r.raw;
        }
        String text = new String(r.raw, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n");
        int end = text.indexOf("\r\n--" + ct.substring(i + 9).replace("\"", ""), start);
        return start < 0 || end < 0 ? r.raw : text.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    private JsonObject userProfile(JsonObject u) {
        JsonArray answers = new JsonArray();
        for (JsonElement e : arrOf(s.entity(), "ProfileItemAnswers")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            String field = str(q, "FieldName", "");
            if (field.equalsIgnoreCase("Password")) {
                continue;
            }
            q.addProperty("UserAnswer", str(u, field));
            q.addProperty("IsHidden", false);
            answers.add(q);
        }
        return obj("ProfileAnswers", answers, "MobileNumber", str(u, "MobileNumber", ""), "PreferredEmail", str(u, "PreferredEmail", str(u, "Email")),
                "IsTextEnabled", bool(u, "IsTextEnabled"), "RemoveEmailCommunications", bool(u, "RemoveEmailCommunications"),
                "RemoveTextCommunications", bool(u, "RemoveTextCommunications"), "HideFromLeaderboards", bool(u, "HideFromLeaderboards"),
                "HideWeeklyStatusEmail", bool(u, "HideWeeklyStatusEmail"), "PreferredLanguage", str(u, "PreferredLanguageCode", "en"),
                "TextToolStatus", str(u, "TextToolStatus", "NotEnrolled"),
                "TextToolVerificationStatus", str(u, "TextToolVerificationStatus", "NotVerified"));
    }

    // ================================================================ programs / activities

    private JsonObject program(String id) {
        return find(list("Programs"), "Id", id);
    }

    private JsonObject enrollment(String uid, String pid) {
        for (JsonElement e : list("Enrollments")) {
            JsonObject en = e.getAsJsonObject();
            if (uid.equals(str(en, "UserId")) && pid.equalsIgnoreCase(str(en, "ProgramId")) && str(en, "QuitAt") == null) {
                return en;
            }
        }
        return null;
    }

    private LocalDate start(JsonObject p) {
        return p.has("StartDate") ? parseDay(str(p, "StartDate")) : day(p, "StartOffsetDays");
    }

    private LocalDate end(JsonObject p) {
        return p.has("EndDate") ? parseDay(str(p, "EndDate")) : day(p, "EndOffsetDays");
    }

    private LocalDate graceEnd(JsonObject p) {
        return end(p).plusDays(num(p, "GraceDays", 0));
    }

    /** Programs the user can see: the company catalog plus the user's own personal programs. */
    private List<JsonObject> visiblePrograms(JsonObject u) {
        List<JsonObject> res = new ArrayList<>();
        for (JsonElement e : list("Programs")) {
            JsonObject p = e.getAsJsonObject();
            String owner = str(p, "OwnerUserId");
            // A program with an audience is offered only to the users it names.
            if (arrOf(p, "Audience").size() > 0 && !arrOf(p, "Audience").contains(new JsonPrimitive(str(u, "Id")))) {
                continue;
            }
            // A personal challenge is seen by its owner, by the peers who joined it and by those invited to it.
            if (owner == null || owner.equals(str(u, "Id")) || enrollment(str(u, "Id"), str(p, "Id")) != null
                    || invitedTo(str(u, "Id"), str(p, "Id"))) {
                res.add(p);
            }
        }
        return res;
    }

    private List<JsonObject> entries(String uid, String trackerId, LocalDate from, LocalDate to) {
        List<JsonObject> res = new ArrayList<>();
        for (JsonElement e : list("TrackerEntries")) {
            JsonObject t = e.getAsJsonObject();
            if (!uid.equals(str(t, "UserId")) || (trackerId != null && !trackerId.equalsIgnoreCase(str(t, "TrackerId")))) {
                continue;
            }
            LocalDate d = entryDay(t);
            if ((from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to))) {
                res.add(t);
            }
        }
        res.sort((a, b) -> entryDay(a).compareTo(entryDay(b)));
        return res;
    }

    private LocalDate entryDay(JsonObject t) {
        return t.has("EntryDate") ? parseDay(str(t, "EntryDate")) : day(t, "EntryOffsetDays");
    }

    private static double firstValue(JsonObject entry) {
        for (JsonElement v : arrOf(entry, "Values")) {
            String val = str(v.getAsJsonObject(), "Value", "");
            if (val.equalsIgnoreCase("yes") || val.equalsIgnoreCase("true")) {
                return 1;
            }
            try {
                return Double.parseDouble(val);
            } catch (NumberFormatException ignored) {
                // a text value counts as nothing
            }
        }
        return 0;
    }

    /** Amount achieved towards the goal, from the user's entries, submissions, courses, HRA or events. */
    private double achieved(JsonObject u, JsonObject p) {
        String uid = str(u, "Id");
        String sub = str(p, "SubType", "");
        JsonObject en = enrollment(uid, str(p, "Id"));
        if (en != null && bool(en, "AlternativeMet")) {
            return num(p, "Goal", 1);
        }
        switch (sub) {
            case "SelfReport": {
                int n = 0;
                for (JsonObject sr : where(list("SelfReportSubmissions"), "ProgramId", str(p, "Id"))) {
                    if (uid.equals(str(sr, "UserId")) && "Approved".equals(str(sr, "Status"))) {
                        n++;
                    }
                }
                return n;
            }
            case "University": {
                int n = 0;
                for (JsonElement c : arrOf(p, "CourseIds")) {
                    if (courseCompleted(uid, c.getAsString())) {
                        n++;
                    }
                }
                return n;
            }
            case "HealthRiskAssessment":
                return "Submitted".equals(hraProgress(u).get("Status").getAsString()) ? 1 : 0;
            case "Scheduled": {
                // A booked session counts once its day has come.
                JsonObject reg = registrationFor(uid, str(p, "AssociatedEventId"));
                JsonObject ev = reg == null ? null : find(list("Events"), "EventId", str(reg, "EventId"));
                JsonObject se = ev == null ? null : find(arrOf(ev, "Sessions"), "SessionId", str(reg, "SessionId"));
                return se != null && !day(se, "DayOffset").isAfter(today()) ? 1 : 0;
            }
            default:
                break;
        }
        LocalDate from = start(p);
        LocalDate to = end(p);
        if (en != null && "Personal".equals(str(p, "Kind"))) {
            from = parseDay(str(en, "StartDate"));
        }
        Set<LocalDate> days = new HashSet<>();
        double total = 0;
        for (JsonElement t : arrOf(p, "TrackerIds")) {
            for (JsonObject e : entries(uid, t.getAsString(), from, to)) {
                double v = firstValue(e);
                total += v;
                if (v > 0) {
                    days.add(entryDay(e));
                }
            }
        }
        return "Total".equals(str(p, "GoalType")) ? total : days.size();
    }

    private double percent(JsonObject u, JsonObject p) {
        int goal = Math.max(1, num(p, "Goal", 1));
        return Math.min(1.0, achieved(u, p) / goal);
    }

    private String progressDisplay(JsonObject u, JsonObject p) {
        long a = Math.round(achieved(u, p));
        return a + " of " + num(p, "Goal", 1) + " " + str(p, "GoalUnit", "days");
    }

    private int earned(JsonObject u, JsonObject p) {
        if (enrollment(str(u, "Id"), str(p, "Id")) == null) {
            return 0;
        }
        double pc = percent(u, p);
        int max = num(p, "PointsMax", 0);
        return pc >= 1 ? max : bool(p, "IsPartialCredit") ? (int) Math.floor(max * pc) : 0;
    }

    private String state(JsonObject u, JsonObject p) {
        LocalDate t = today();
        boolean joined = enrollment(str(u, "Id"), str(p, "Id")) != null;
        if (joined && percent(u, p) >= 1) {
            return "complete";
        }
        if (t.isBefore(start(p))) {
            return "future";
        }
        if (!t.isAfter(end(p))) {
            return "active";
        }
        return t.isAfter(graceEnd(p)) ? "ended" : "gracePeriod";
    }

    private JsonObject action(JsonObject u, JsonObject p) {
        boolean joined = enrollment(str(u, "Id"), str(p, "Id")) != null;
        String st = state(u, p);
        if (st.equals("complete") || st.equals("ended")) {
            return obj("Type", "None", "Text", null, "ActionDate", null, "Message", st.equals("complete") ? "Completed" : "Ended");
        }
        if (!joined) {
            boolean peer = "Peer".equals(str(p, "ParticipationType"));
            // An event is joined by signing up for it.
            String join = "Event".equals(str(p, "Type")) ? "EventJoin" : peer ? "JoinPeer" : "JoinActivity";
            return obj("Type", join, "Text", "Join", "ActionDate", null, "Message", null);
        }
        String type;
        switch (str(p, "SubType", "")) {
            case "University": type = "Learn"; break;
            case "HealthRiskAssessment": type = "Start"; break;
            case "SelfReport": type = "SelfAttestation"; break;
            // An outcome is answered by the member's self-report of it, or of its alternative.
            case "Outcomes": type = "SelfReportOutcome"; break;
            case "Scheduled": type = "EventSchedule"; break;
            case "HealthScreening": type = "ExternalBiometric"; break;
            default: type = "Track";
        }
        // The button's label as a member reads it (the new detail draws "Schedule" with its web-page icon).
        String text = switch (type) {
            case "SelfAttestation", "SelfReportOutcome" -> "Report";
            case "EventSchedule" -> "Sign up";
            case "ExternalBiometric" -> "Schedule";
            default -> type;
        };
        return obj("Type", type, "Text", text, "ActionDate", iso(today()), "Message", null);
    }

    JsonObject activity(JsonObject u, JsonObject p, boolean detail) {
        double pc = percent(u, p);
        boolean joined = enrollment(str(u, "Id"), str(p, "Id")) != null;
        JsonArray labels = arrOf(p, "Labels").deepCopy();
        if ("Peer".equals(str(p, "ParticipationType")) && !labels.toString().contains("Peer")) {
            labels.add(obj("Text", "Peer", "Icon", "peer"));
        }
        JsonObject a = obj("ActivityId", str(p, "Id"), "SectionId", str(p, "SectionId"), "Type", str(p, "Type", "Challenge"),
                "SubType", str(p, "SubType"), "ParticipationType", str(p, "ParticipationType", "Individual"),
                "Image", str(p, "Image"), "Name", str(p, "Name"), "ShortDescription", str(p, "ShortDescription"),
                "Progress", joined ? obj("Percent", (float) (pc * 100), "Display", progressDisplay(u, p)) : null,
                "Points", obj("Max", num(p, "PointsMax", 0), "Earned", earned(u, p), "IsPartialCredit", bool(p, "IsPartialCredit")),
                "Labels", labels, "AssociatedEventId", str(p, "AssociatedEventId"), "Action", action(u, p),
                "Dates", obj("Start", iso(start(p)), "End", iso(end(p)), "Completed", pc >= 1 && joined ? iso(today()) : null,
                        "Display", start(p) + " - " + end(p), "GracePeriodEnd", iso(graceEnd(p))),
                "State", state(u, p), "Detail", null);
        if (detail) {
            JsonArray docs = arrOf(p, "Documents");
            a.add("Detail", obj("Description", str(p, "Description", ""), "Features", arrOf(p, "Features"),
                    "Faqs", arrOf(p, "Faqs"), "Video", objOf(p, "Video"),
                    "Rewards", obj("Participation", obj("Points", obj("Text", String.valueOf(num(p, "PointsMax", 0)), "Type", "Points"), "Custom", null),
                            "Leaderboard", arr(), "GroupLeaderboard", arr()),
                    "Documents", obj("Text", docs.size() > 0 ? "Documents" : null, "Activity", docs, "SelfReport", arr())));
        }
        return a;
    }

    JsonObject v3Program(JsonObject u, JsonObject p) {
        String uid = str(u, "Id");
        JsonObject en = enrollment(uid, str(p, "Id"));
        double pc = percent(u, p);
        String status = en == null ? (invitedTo(uid, str(p, "Id")) ? "Invited" : "Available") : pc >= 1 ? "Completed" : "Current";
        LocalDate t = today();
        String dateStatus = t.isBefore(start(p)) ? "PriorToStart" : t.isAfter(end(p)) ? "Ended" : "Started";
        JsonObject act = action(u, p);
        String type = str(act, "Type");
        // An invite to a peer-to-peer challenge is answered in the old screens' invite editor; a self-report is the old host's "Submit".
        String oldType = type.equals("JoinPeer") ? "InviteEditor" : type.startsWith("Join") ? "Join" : type.equals("SelfAttestation") ? "Submit" : type;
        if (type.equals("EventSchedule")) {
            oldType = registrationFor(uid, str(p, "AssociatedEventId")) != null ? "EventUpdate" : "EventRegister";
        }
        // A joined program with an outcome alternative asks for the member's answer first (the old host's alternative sheet).
        if (en != null && objOf(p, "Alternative") != null && !en.has("AlternativeMet") && !type.equals("None")) {
            oldType = "SelfReportOutcome";
        }
        // A team member who may change teams or start one is offered the old screens' team editor.
        JsonArray perms = arrOf(p, "Permissions");
        if (type.equals("Track") && arrHas(arrOf(p, "Features"), "GroupProgram") && (arrHas(perms, "ChangeGroup") || arrHas(perms, "CreateGroup"))) {
            oldType = "GroupEditor";
        }
        JsonObject progress = obj("Percent", (float) (pc * 100), "Display", progressDisplay(u, p));
        // The old host spells the leaderboard feature "LeaderBoard".
        JsonArray oldFeatures = new JsonArray();
        for (JsonElement f : arrOf(p, "Features")) {
            oldFeatures.add("Leaderboard".equals(f.getAsString()) ? "LeaderBoard" : f.getAsString());
        }
        if ("Peer".equals(str(p, "ParticipationType"))) {
            oldFeatures.add("PeerToPeer");
        }
        return obj("Id", str(p, "Id"), "OwnerId", ownerId(p), "SectionId", str(p, "SectionId"), "Name", str(p, "Name"),
                "ProgramType", str(p, "ProgramType", "Event".equals(str(p, "Type")) ? "Event" : "Challenge"), "ProgramSubType", str(p, "SubType"),
                "Action", obj("Type", oldType, "Text", oldType.startsWith("Event") ? "Sign up" : oldType.equals("GroupEditor") ? "Teams" : str(act, "Text"),
                        "Message", str(act, "Message")),
                "ActionMessage", str(act, "Message"), "AssociatedEventId", str(p, "AssociatedEventId"),
                "CurrencyEarned", earned(u, p), "TotalPossibleCurrency", num(p, "PointsMax", 0),
                "StartDate", iso(start(p)), "EndDate", iso(end(p)), "TrackerIds", arrOf(p, "TrackerIds"),
                "IsPersonal", str(p, "OwnerUserId") != null || str(p, "TemplateId") != null, "Progress", progress,
                "GroupProgress", en != null && str(en, "GroupId") != null ? progress : null,
                "Banner", obj("Type", "Standard", "Url", str(p, "Image"), "IconUrl", null, "BackgroundColor", null,
                        "TextColor", null, "Text", null),
                "Features", oldFeatures, "ProgramDateStatus", dateStatus, "ProgramStatus", status,
                "Permissions", arrOf(p, "Permissions"), "BookmarkDate", str(objOf(u, "Bookmarks"), str(p, "Id")),
                "DateDisplayText", start(p) + " - " + end(p), "PointsDisplayText", num(p, "PointsMax", 0) + " points",
                "PlanYear", obj("Id", str(programPlanYear(p), "Id"), "StartDate", iso(day(programPlanYear(p), "StartOffsetDays")),
                        "EndDate", iso(day(programPlanYear(p), "EndOffsetDays"))), "isInvited", "Invited".equals(status),
                "ShowGracePeriodMessage", t.isAfter(end(p)) && !t.isAfter(graceEnd(p)),
                "IsCoachingSchedulingEnabled", arrHas(arrOf(p, "Features"), "ParticipantScheduling"),
                "SelfReportStats", selfReportStats(u, p),
                "Detail", obj("Description", str(p, "Description", ""), "Faqs", arrOf(p, "Faqs"),
                        "ProgramDateDisplay", start(p) + " - " + end(p), "ProgramDocuments", oldDocuments(p),
                        "Unit", str(p, "GoalUnit", "days"), "StatusTopText", progressDisplay(u, p), "StatusBottomText", "",
                        "Videos", arr(), "InvitedUsers", invitedUsers(str(p, "Id")), "Awards", oldAwards(p), "AllDocumentText", "Documents",
                        "ProgramGroups", groupsOf(u, str(p, "Id")), "Event", v3Event(u, p)));
    }

    /** A program's documents as the old host reads them. */
    private JsonArray oldDocuments(JsonObject p) {
        JsonArray a = new JsonArray();
        for (JsonElement d : arrOf(p, "Documents")) {
            JsonObject o = d.getAsJsonObject();
            a.add(obj("DocumentType", "Program", "Id", str(o, "Id"), "DocumentUrl", str(o, "Url"), "Label", str(o, "Label")));
        }
        return a;
    }

    /** A program's prizes as the old host reads them: the kind of award, the place it is for and the reward. */
    private JsonArray oldAwards(JsonObject p) {
        JsonArray a = new JsonArray();
        for (JsonElement e : arrOf(p, "Awards")) {
            JsonObject o = e.getAsJsonObject();
            a.add(obj("AwardType", str(o, "AwardType"), "PrizeModel", obj("Reward", str(o, "Reward"), "Place", str(o, "Place", ""))));
        }
        return a;
    }

    /** The old host's event detail: seats left and the sessions the member booked, each with the event's documents. */
    private JsonObject v3Event(JsonObject u, JsonObject p) {
        JsonObject ev = find(list("Events"), "EventId", str(p, "AssociatedEventId"));
        if (ev == null) {
            return null;
        }
        JsonArray docs = new JsonArray();
        for (JsonElement d : arrOf(ev, "Documents")) {
            docs.add(obj("Id", str(d.getAsJsonObject(), "S3FileName"), "Label", str(d.getAsJsonObject(), "DisplayName")));
        }
        JsonArray booked = new JsonArray();
        int seats = 0;
        for (JsonElement se : sessions(ev, str(u, "Id"))) {
            JsonObject so = se.getAsJsonObject();
            seats += num(so, "SeatsRemaining", 0);
            if (bool(so, "IsRegistered")) {
                JsonObject b = so.deepCopy();
                b.addProperty("Status", "Registered");
                b.add("Documents", docs);
                booked.add(b);
            }
        }
        return obj("Address", str(ev, "LocationAddressCityStateZip"), "Location", str(ev, "LocationName"),
                "SeatsRemaining", seats + " seats left", "RegisteredSessions", booked);
    }

    /** A self-report program's counts for the member: reports sent, those awaiting review, and the goal. */
    private JsonObject selfReportStats(JsonObject u, JsonObject p) {
        if (objOf(p, "SelfReport") == null) {
            return null;
        }
        int total = 0;
        int pending = 0;
        for (JsonObject sr : where(list("SelfReportSubmissions"), "ProgramId", str(p, "Id"))) {
            if (str(u, "Id").equals(str(sr, "UserId"))) {
                total++;
                pending += "Pending".equals(str(sr, "Status")) ? 1 : 0;
            }
        }
        return obj("Total", total, "Pending", pending, "Required", num(p, "Goal", 1));
    }

    private String ownerId(JsonObject p) {
        return str(p, "OwnerUserId", str(s.entity(), "Id"));
    }

    private boolean invitedTo(String uid, String pid) {
        for (JsonElement e : list("PeerInvites")) {
            JsonObject i = e.getAsJsonObject();
            if (pid.equalsIgnoreCase(str(i, "ProgramId")) && uid.equals(str(i, "InviteeId")) && "Invited".equals(str(i, "Status"))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject currentPlanYear() {
        for (JsonElement e : list("PlanYears")) {
            JsonObject py = e.getAsJsonObject();
            if (!today().isBefore(day(py, "StartOffsetDays")) && !today().isAfter(day(py, "EndOffsetDays"))) {
                return py;
            }
        }
        return list("PlanYears").get(0).getAsJsonObject();
    }

    private String currentPlanYearId() {
        return str(currentPlanYear(), "Id");
    }

    /** The plan year a section belongs to (the current one unless the section names another). */
    private String sectionPlanYearId(JsonObject sec) {
        return str(sec, "PlanYearId", currentPlanYearId());
    }

    /** The plan year of a program: its section's. */
    private JsonObject programPlanYear(JsonObject p) {
        JsonObject sec = find(list("Sections"), "Id", str(p, "SectionId", ""));
        JsonObject py = sec == null ? null : find(list("PlanYears"), "Id", sectionPlanYearId(sec));
        return py == null ? currentPlanYear() : py;
    }

    private JsonObject planYear(JsonObject py) {
        return py == null ? null : obj("Id", str(py, "Id"), "StartDate", iso(day(py, "StartOffsetDays")),
                "EndDate", iso(day(py, "EndOffsetDays")), "PlanYearKeyId", str(py, "PlanYearKeyId"));
    }

    private JsonObject join(JsonObject u, JsonObject p, String groupId, String startDate) {
        JsonObject en = enrollment(str(u, "Id"), str(p, "Id"));
        if (en == null) {
            en = obj("UserId", str(u, "Id"), "ProgramId", str(p, "Id"), "JoinedAt", Instant.now().toString(),
                    "GroupId", groupId, "StartDate", startDate);
            list("Enrollments").add(en);
            for (JsonElement e : list("PeerInvites")) {
                JsonObject i = e.getAsJsonObject();
                if (str(p, "Id").equalsIgnoreCase(str(i, "ProgramId")) && str(u, "Id").equals(str(i, "InviteeId"))) {
                    i.addProperty("Status", "Accepted");
                }
            }
        }
        return en;
    }

    private void quit(JsonObject u, String pid) {
        JsonObject en = enrollment(str(u, "Id"), pid);
        if (en == null) {
            throw new HttpError(400, obj("Error", "Not enrolled"));
        }
        en.addProperty("QuitAt", Instant.now().toString());
    }

    private JsonObject requireProgram(String id) {
        JsonObject p = program(id);
        if (p == null) {
            throw new HttpError(404, obj("Error", "No program " + id));
        }
        return p;
    }

    private void programs() {
        // new host
        s.add("GET", "/api/programs/activities", r -> {
            JsonArray sections = new JsonArray();
            for (JsonElement se : list("Sections")) {
                JsonObject sec = se.getAsJsonObject();
                if (!currentPlanYearId().equals(sectionPlanYearId(sec))) {
                    continue;
                }
                JsonArray acts = new JsonArray();
                int points = 0;
                for (JsonObject p : visiblePrograms(r.user)) {
                    if (str(sec, "Id").equals(str(p, "SectionId"))) {
                        acts.add(activity(r.user, p, false));
                        points += earned(r.user, p);
                    }
                }
                JsonArray rewards = new JsonArray();
                for (JsonElement rw : arrOf(sec, "Rewards")) {
                    JsonObject o = rw.getAsJsonObject();
                    rewards.add(obj("Rewarded", points >= num(o, "Goal", 0), "Goal", num(o, "Goal", 0), "Description", str(o, "Description")));
                }
                sections.add(obj("SectionId", str(sec, "Id"), "Name", str(sec, "Name"), "Description", str(sec, "Description"),
                        "Order", num(sec, "Order", 0), "Type", str(sec, "Type", "Company"), "Activities", acts, "Rewards", rewards,
                        "Flags", arrOf(sec, "Flags"), "PersonalSectionDefinition", objOf(sec, "PersonalSectionDefinition")));
            }
            return data(sections);
        });
        s.add("GET", "/api/programs/activities/current", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : visiblePrograms(r.user)) {
                String st = state(r.user, p);
                if (enrollment(r.uid(), str(p, "Id")) != null && !st.equals("complete") && !st.equals("ended")) {
                    a.add(activity(r.user, p, false));
                }
            }
            return data(a);
        });
        s.add("GET", "/api/programs/activities/personal", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : list("PersonalTemplates")) {
                JsonObject t = e.getAsJsonObject();
                a.add(obj("Name", str(t, "Name"), "Description", str(t, "Description"), "ShortDescription", str(t, "ShortDescription"),
                        "TemplateId", str(t, "TemplateId"), "ImageUri", str(t, "ImageUri")));
            }
            return data(a);
        });
        s.add("GET", "/api/programs/activities/{id}", r -> data(activity(r.user, requireProgram(r.p("id")), true)));
        s.add("POST", "/api/programs/activities/join", r -> {
            JsonObject p = requireProgram(str(r.obj(), "activityId"));
            join(r.user, p, null, null);
            return data(activity(r.user, p, true));
        });
        s.add("POST", "/api/programs/activities/join-personal", r -> {
            JsonObject b = r.obj();
            JsonObject t = find(list("PersonalTemplates"), "TemplateId", str(b, "TemplateId"));
            if (t == null) {
                throw new HttpError(404, obj("Error", "No template"));
            }
            JsonObject p = personalProgram(r.user, t, str(b, "StartDate"), bool(b, "IsPeerToPeer"), objOf(b, "CustomActivityDetail"));
            join(r.user, p, null, str(b, "StartDate"));
            for (JsonElement id : arrOf(b, "InvitedUserIds")) {
                invite(r.user, str(p, "Id"), id.getAsString());
            }
            return data(str(p, "Id"));
        });
        s.add("POST", "/api/programs/activities/{id}/quit", r -> {
            quit(r.user, r.p("id"));
            return obj("Data", true);
        });
        s.add("POST", "/api/programs/progress/inline", r -> {
            JsonObject p = requireProgram(str(r.obj(), "ActivityId"));
            return data(obj("ActivityId", str(p, "Id"), "Activity", activity(r.user, p, true)));
        });
        s.add("GET", "/api/programs/sections/featured", r -> {
            for (JsonElement se : list("Sections")) {
                JsonObject sec = se.getAsJsonObject();
                if (bool(sec, "Featured")) {
                    JsonArray acts = new JsonArray();
                    for (JsonObject p : visiblePrograms(r.user)) {
                        if (str(sec, "Id").equals(str(p, "SectionId")) && !"ended".equals(state(r.user, p))) {
                            acts.add(activity(r.user, p, false));
                        }
                    }
                    return data(obj("Enabled", true, "SectionId", str(sec, "Id"), "Name", str(sec, "Name"),
                            "Description", str(sec, "Description"), "Activities", acts));
                }
            }
            return data(obj("Enabled", false, "SectionId", null, "Name", null, "Description", null, "Activities", arr()));
        });
        s.add("GET", "/api/programs/settings", r -> data(obj("Features", arrOf(s.entity(), "ProgramFeatures"),
                "MaxPersonalActivityStartDate", iso(day(currentPlanYear(), "EndOffsetDays")))));
        s.add("GET", "/api/programs/success-plan/current", this::successPlan);
        s.add("GET", "/api/programs/tags", r -> {
            Map<String, JsonObject> cats = new LinkedHashMap<>();
            for (JsonElement e : list("PersonalTemplates")) {
                JsonObject t = e.getAsJsonObject();
                for (JsonElement tag : arrOf(t, "Tags")) {
                    String[] parts = tag.getAsString().split("/");
                    JsonObject c = cats.computeIfAbsent(parts[0], k -> obj("Name", k, "DisplayName", k, "SortOrder", cats.size(), "Items", arr()));
                    String sub = parts.length > 1 ? parts[1] : parts[0];
                    JsonObject item = find(c.getAsJsonArray("Items"), "Name", sub);
                    if (item == null) {
                        item = obj("Category", parts[0], "Name", sub, "TemplateIds", arr());
                        c.getAsJsonArray("Items").add(item);
                    }
                    item.getAsJsonArray("TemplateIds").add(str(t, "TemplateId"));
                }
            }
            return data(new ArrayList<>(cats.values()));
        });
        s.add("GET", "/api/entities/program/info", r -> data(str(s.entity(), "ProgramInfo", "")));
        s.add("GET", "/api/programs/points", r -> {
            JsonObject rc = objOf(s.entity(), "RewardConfig");
            return data(obj("CurrencyName", str(rc, "CurrencyName"), "CurrencyUsage", str(rc, "CurrencyUsage", "None"),
                    "Points", totalEarned(r.user)));
        });
        // old host
        // The old home looks for peer-to-peer invites among the current programs.
        s.add("GET", "/v3/programs/current", r -> {
            JsonArray a = v3Filter(r.user, "Current");
            a.addAll(v3Filter(r.user, "Invited"));
            return data(a);
        });
        s.add("GET", "/v3/programs/available", r -> {
            JsonArray a = v3Filter(r.user, "Available");
            // The old host lists the personal-challenge templates as the personal section's available programs.
            for (JsonElement t : list("PersonalTemplates")) {
                a.add(v3Program(r.user, templateProgram(t.getAsJsonObject())));
            }
            return data(a);
        });
        s.add("GET", "/v3/programs/completed", r -> data(v3Filter(r.user, "Completed")));
        s.add("GET", "/v3/programs/detail/{ownerId}/{id}", r -> {
            JsonObject t = find(list("PersonalTemplates"), "TemplateId", r.p("id"));
            return data(v3Program(r.user, t != null ? templateProgram(t) : requireProgram(r.p("id"))));
        });
        s.add("POST", "/v3/programs/join", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : r.arr()) {
                JsonObject j = e.getAsJsonObject();
                JsonObject p = program(str(j, "ProgramId"));
                JsonObject pd = objOf(j, "PersonalDetails");
                if (p == null) {
                    JsonObject t = find(list("PersonalTemplates"), "TemplateId", str(j, "ProgramId"));
                    if (t == null) {
                        throw new HttpError(404, obj("Error", "No program " + str(j, "ProgramId")));
                    }
                    p = personalProgram(r.user, t, pd == null ? today().toString() : str(pd, "StartDate"), arrOf(j, "UsersToInvite").size() > 0, null);
                }
                join(r.user, p, str(j, "GroupId"), pd == null ? null : str(pd, "StartDate"));
                for (JsonElement id : arrOf(j, "UsersToInvite")) {
                    invite(r.user, str(p, "Id"), id.getAsString());
                }
                if (str(j, "GroupId") != null) {
                    joinGroup(r.user, str(p, "Id"), str(j, "GroupId"));
                }
                out.add(v3Program(r.user, p));
            }
            return data(out);
        });
        s.add("POST", "/v3/programs/quit/{ownerId}/{id}", r -> {
            quit(r.user, r.p("id"));
            return obj("Data", true);
        });
        s.add("POST", "/v3/programs/bookmark", r -> {
            JsonObject b = r.obj();
            String pid = requireProgram(str(b, "ActivityId", str(b, "ProgramId"))).get("Id").getAsString();
            boolean on = !"Remove".equalsIgnoreCase(str(b, "Action", "Add"));
            JsonObject marks = objOf(r.user, "Bookmarks");
            if (marks == null) {
                marks = new JsonObject();
                r.user.add("Bookmarks", marks);
            }
            if (on) {
                marks.addProperty(pid, iso(today()));
            } else {
                marks.remove(pid);
            }
            return obj("Data", on);
        });
        s.add("POST", "/v3/inlineprogress", r -> data(obj("Program", v3Program(r.user, requireProgram(str(r.obj(), "ActivityId"))))));
        s.add("GET", "/v3/sections", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement se : list("Sections")) {
                JsonObject sec = se.getAsJsonObject();
                JsonArray progs = new JsonArray();
                for (JsonObject p : visiblePrograms(r.user)) {
                    if (str(sec, "Id").equals(str(p, "SectionId"))) {
                        progs.add(obj("Id", str(p, "Id"), "OwnerId", ownerId(p), "Name", str(p, "Name")));
                    }
                }
                JsonArray rewards = new JsonArray();
                for (JsonElement rw : arrOf(sec, "Rewards")) {
                    JsonObject o = rw.getAsJsonObject();
                    rewards.add(obj("Goal", num(o, "Goal", 0), "Description", str(o, "Description")));
                }
                a.add(obj("Id", str(sec, "Id"), "PlanYearId", sectionPlanYearId(sec), "Name", str(sec, "Name"),
                        "Description", str(sec, "Description", ""), "IsRequired", bool(sec, "IsRequired"),
                        "IsPersonal", "Personal".equals(str(sec, "Type")), "SortOrder", num(sec, "Order", 0),
                        "Rewards", rewards, "Programs", progs));
            }
            return data(a);
        });
        s.add("GET", "/v3/entity/enrollment/planyears", r -> {
            JsonObject cur = currentPlanYear();
            JsonObject next = null;
            for (JsonElement e : list("PlanYears")) {
                if (day(e.getAsJsonObject(), "StartOffsetDays").isAfter(day(cur, "EndOffsetDays"))) {
                    next = e.getAsJsonObject();
                }
            }
            return data(obj("Current", planYear(cur), "Next", planYear(next)));
        });
        s.add("GET", "/v3/programs/tags", r -> {
            Map<String, JsonObject> cats = new LinkedHashMap<>();
            for (JsonElement e : list("PersonalTemplates")) {
                JsonObject t = e.getAsJsonObject();
                for (JsonElement tag : arrOf(t, "Tags")) {
                    String[] parts = tag.getAsString().split("/");
                    JsonObject c = cats.computeIfAbsent(parts[0], k -> obj("Name", k, "SortOrder", cats.size(), "Tags", arr()));
                    JsonArray tags = c.getAsJsonArray("Tags");
                    String name = parts.length > 1 ? parts[1] : parts[0];
                    JsonObject tg = find(tags, "Name", name);
                    if (tg == null) {
                        tg = obj("Name", name, "DisplayName", name, "SortOrder", tags.size(), "PredefinedChallengeIds", arr());
                        tags.add(tg);
                    }
                    tg.getAsJsonArray("PredefinedChallengeIds").add(str(t, "TemplateId"));
                }
            }
            return data(obj("Categories", new ArrayList<>(cats.values())));
        });
    }

    private JsonArray v3Filter(JsonObject u, String status) {
        JsonArray a = new JsonArray();
        for (JsonObject p : visiblePrograms(u)) {
            JsonObject v = v3Program(u, p);
            boolean ended = today().isAfter(graceEnd(p));
            if (status.equals(str(v, "ProgramStatus")) && (status.equals("Completed") || !ended)) {
                a.add(v);
            }
        }
        return a;
    }

    /** A personal-challenge template as the old host shows it before it is joined: a personal program starting today, under the template's id. */
    private JsonObject templateProgram(JsonObject t) {
        JsonObject p = t.deepCopy();
        p.addProperty("Id", str(t, "TemplateId"));
        p.addProperty("Image", str(t, "ImageUri"));
        for (JsonElement se : list("Sections")) {
            if ("Personal".equals(str(se.getAsJsonObject(), "Type"))) {
                p.addProperty("SectionId", str(se.getAsJsonObject(), "Id"));
            }
        }
        p.addProperty("StartDate", today().toString());
        p.addProperty("EndDate", today().plusDays(num(t, "DurationDays", 30) - 1).toString());
        return p;
    }

    private JsonObject personalProgram(JsonObject u, JsonObject t, String startDate, boolean peer, JsonObject custom) {
        LocalDate startDay = startDate == null ? today() : parseDay(startDate);
        String personalSection = null;
        for (JsonElement se : list("Sections")) {
            if ("Personal".equals(str(se.getAsJsonObject(), "Type"))) {
                personalSection = str(se.getAsJsonObject(), "Id");
            }
        }
        JsonObject p = t.deepCopy();
        p.remove("TemplateId");
        p.remove("Tags");
        p.addProperty("Id", newId("Activity-Id"));
        p.addProperty("OwnerUserId", str(u, "Id"));
        p.addProperty("Kind", "Personal");
        // The old host's banner reads the image under "Image".
        p.addProperty("Image", str(t, "ImageUri"));
        p.addProperty("TemplateId", str(t, "TemplateId"));
        p.addProperty("SectionId", personalSection);
        p.addProperty("StartDate", startDay.toString());
        p.addProperty("EndDate", startDay.plusDays(num(t, "DurationDays", 30) - 1).toString());
        p.addProperty("ParticipationType", peer ? "Peer" : "Individual");
        if (custom != null) {
            for (Map.Entry<String, JsonElement> e : custom.entrySet()) {
                p.add(e.getKey(), e.getValue());
            }
        }
        list("Programs").add(p);
        return p;
    }

    private Object successPlan(Req r) {
        JsonObject plan = objOf(s.entity(), "SuccessPlan");
        if (plan == null) {
            return data(obj("Published", false, "IsComplete", false, "CompletedActivityCount", 0, "Levels", arr(), "Flags", arr()));
        }
        int completed = 0;
        for (JsonObject p : visiblePrograms(r.user)) {
            if ("complete".equals(state(r.user, p))) {
                completed++;
            }
        }
        int points = totalEarned(r.user);
        JsonArray levels = new JsonArray();
        boolean all = true;
        for (JsonElement le : arrOf(plan, "Levels")) {
            JsonObject l = le.getAsJsonObject();
            JsonArray steps = new JsonArray();
            boolean levelDone = true;
            for (JsonElement st : arrOf(l, "Steps")) {
                JsonObject step = st.getAsJsonObject();
                boolean done;
                if ("Points".equals(str(step, "Type"))) {
                    done = points >= num(step, "CountRequired", 0);
                } else if ("ActivityCount".equals(str(step, "Type"))) {
                    done = completed >= num(step, "CountRequired", 0);
                } else {
                    JsonObject p = program(str(step, "Id"));
                    done = p != null && "complete".equals(state(r.user, p));
                }
                levelDone &= done;
                JsonObject out = step.deepCopy();
                out.addProperty("IsComplete", done);
                out.add("CompletionDate", done ? new JsonPrimitive(iso(today())) : null);
                steps.add(out);
            }
            all &= levelDone;
            levels.add(obj("IsComplete", levelDone, "Name", str(l, "Name"), "Order", num(l, "Order", 0), "Percent", null,
                    "Reward", str(l, "Reward"), "HasMallLock", bool(l, "HasMallLock"), "Steps", steps));
        }
        return data(obj("Published", true, "IsComplete", all, "CompletedActivityCount", completed, "Levels", levels, "Flags", arr()));
    }

    // ================================================================ trackers

    private JsonObject tracker(String id) {
        JsonObject t = find(list("Trackers"), "TrackerId", id);
        if (t == null) {
            throw new HttpError(404, obj("Error", "No tracker " + id));
        }
        return t;
    }

    private JsonObject entryN3(JsonObject e) {
        JsonArray vals = new JsonArray();
        for (JsonElement v : arrOf(e, "Values")) {
            JsonObject o = v.getAsJsonObject();
            vals.add(obj("DisplayValue", str(o, "DisplayValue", str(o, "Value", "")), "FieldName", str(o, "FieldName"), "Value", str(o, "Value")));
        }
        // The devices service dates entries as plain yyyy-MM-dd days.
        return obj("EntryDate", entryDay(e).toString(), "EntryType", str(tracker(str(e, "TrackerId")), "TrackerType"), "Id", str(e, "Id"),
                "TrackerId", str(e, "TrackerId"), "Source", str(e, "Source", "UserEntry"), "Values", vals);
    }

    private JsonObject entryV3(JsonObject e) {
        JsonObject o = entryN3(e);
        o.remove("EntryType");
        o.addProperty("EntryDate", iso(entryDay(e)));
        o.addProperty("EntityId", str(s.entity(), "Id"));
        o.addProperty("LastModifiedDateTime", str(e, "LastModifiedDateTime", iso(entryDay(e))));
        return o;
    }

    /** The legacy view keyed by EntryDateKey, one entry per day. */
    private JsonObject entryLegacy(JsonObject e) {
        JsonObject values = new JsonObject();
        for (JsonElement v : arrOf(e, "Values")) {
            JsonObject o = v.getAsJsonObject();
            values.add(str(o, "FieldName"), obj("Value", str(o, "Value"), "DisplayValue", str(o, "DisplayValue", str(o, "Value"))));
        }
        return obj("TrackerId", str(e, "TrackerId"), "TrackerName", str(tracker(str(e, "TrackerId")), "TrackerName"),
                "EntryDate", entryDay(e).toString(), "Source", str(e, "Source", "UserEntry"),
                "EntryDateKey", entryDay(e).toString().replace("-", ""), "EntryValues", values);
    }

    private JsonObject trackerData(JsonObject u, JsonObject t) {
        JsonObject units = objOf(u, "PreferredUnits");
        JsonArray list = new JsonArray();
        for (JsonObject e : entries(str(u, "Id"), str(t, "TrackerId"), null, null)) {
            list.add(entryLegacy(e));
        }
        return obj("TrackerId", str(t, "TrackerId"), "TrackerName", str(t, "TrackerName"), "TrackerIcon", str(t, "TrackerIcon", ""),
                "TrackerType", str(t, "TrackerType"),
                "TrackerUserMetrics", obj("Weight", dbl(u, "Weight", 0), "LengthUnits", str(units, "LengthUnits", "in"),
                        "WeightUnits", str(units, "WeightUnits", "lb"), "DistanceUnits", str(units, "DistanceUnits", "mi"),
                        "HeightUnits", str(units, "HeightUnits", "in")),
                "TrackerFields", arrOf(t, "TrackerFields"), "TrackerEntries", list);
    }

    private JsonObject ownEntry(Req r, String id) {
        JsonObject e = find(list("TrackerEntries"), "Id", id);
        if (e == null || !r.uid().equals(str(e, "UserId"))) {
            throw new HttpError(404, obj("Error", "No entry " + id));
        }
        return e;
    }

    private JsonArray values(JsonObject t, JsonArray in) {
        JsonArray out = new JsonArray();
        for (JsonElement v : in) {
            JsonObject o = v.getAsJsonObject();
            String field = str(o, "FieldName");
            String value = str(o, "Value", "");
            JsonObject f = find(arrOf(t, "TrackerFields"), "FieldName", field);
            if (f != null) {
                for (JsonElement val : arrOf(f, "FieldValidations")) {
                    JsonObject fv = val.getAsJsonObject();
                    try {
                        double d = Double.parseDouble(value);
                        if ((get(fv, "Min") != null && !get(fv, "Min").isJsonNull() && d < dbl(fv, "Min", 0))
                                || (get(fv, "Max") != null && !get(fv, "Max").isJsonNull() && d > dbl(fv, "Max", 0))) {
                            throw new HttpError(400, obj("Error", str(fv, "ErrorMessage", "Value out of range")));
                        }
                    } catch (NumberFormatException ignored) {
                        // only numbers have a range
                    }
                }
            }
            String unit = f == null ? "" : str(f, "FieldUnitsPlural", "");
            out.add(obj("FieldName", field, "Value", value, "DisplayValue", unit.isEmpty() ? value : value + " " + unit));
        }
        return out;
    }

    private JsonObject createEntry(Req r, String trackerId, String date, String source, JsonArray vals) {
        JsonObject t = tracker(trackerId);
        LocalDate d = parseDay(date);
        JsonObject e = null;
        for (JsonObject x : entries(r.uid(), trackerId, d, d)) {
            e = x;
        }
        if (e == null) {
            e = obj("Id", newId("entry"), "UserId", r.uid(), "TrackerId", str(t, "TrackerId"), "EntryDate", d.toString());
            list("TrackerEntries").add(e);
        }
        e.addProperty("Source", source == null ? "UserEntry" : source);
        e.add("Values", values(t, vals));
        e.addProperty("LastModifiedDateTime", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        return e;
    }

    private void trackers() {
        s.add("GET", "/api/devices/tracker-definition/activity/{id}", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement id : arrOf(requireProgram(r.p("id")), "TrackerIds")) {
                JsonObject t = tracker(id.getAsString());
                JsonArray types = new JsonArray();
                for (JsonElement fe : arrOf(t, "TrackerFields")) {
                    JsonObject f = fe.getAsJsonObject();
                    types.add(obj("EntryNameUntranslated", str(f, "FieldName"), "EntryName", str(f, "FieldNameDisplay", str(f, "FieldName")),
                            "EntryPluralUnits", str(f, "FieldUnitsPlural"), "EntryValidations", arrOf(f, "FieldValidations")));
                }
                a.add(obj("TrackerId", str(t, "TrackerId"), "TrackerName", str(t, "TrackerName"), "TrackerType", str(t, "TrackerType"),
                        "TrackerEntryTypes", types, "Icon", str(t, "Icon", str(t, "TrackerIcon"))));
            }
            return data(a);
        });
        s.add("POST", "/api/devices/user-tracker-entries", r -> {
            JsonObject b = r.obj();
            return entryN3(createEntry(r, str(b, "TrackerId"), str(b, "EntryDate"), str(b, "Source"), arrOf(b, "Values")));
        });
        s.add("GET", "/api/devices/user-tracker-entries/activity/{id}", r -> {
            JsonObject p = requireProgram(r.p("id"));
            JsonArray a = new JsonArray();
            String field = null;
            for (JsonElement id : arrOf(p, "TrackerIds")) {
                JsonArray fields = arrOf(tracker(id.getAsString()), "TrackerFields");
                if (field == null && fields.size() > 0) {
                    // the field the challenge's goal is counted in (its unit), else the first
                    JsonObject f = find(fields, "FieldUnitsPlural", str(p, "GoalUnit"));
                    field = str(f != null ? f : fields.get(0).getAsJsonObject(), "FieldName");
                }
                for (JsonObject e : entries(r.uid(), id.getAsString(), parseDay(r.q("startDate")), parseDay(r.q("endDate")))) {
                    a.add(entryN3(e));
                }
            }
            return data(obj("TrackerFieldName", field, "Entries", a));
        });
        s.add("GET", "/api/devices/user-tracker-entries/device-data", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject e : entries(r.uid(), null, parseDay(r.q("startDate")), parseDay(r.q("endDate")))) {
                if ("Device".equalsIgnoreCase(str(e, "Source"))) {
                    JsonArray vals = new JsonArray();
                    for (JsonElement v : arrOf(e, "Values")) {
                        JsonObject o = v.getAsJsonObject();
                        vals.add(obj("FieldName", str(o, "FieldName"), "Value", str(o, "Value"), "DisplayValue", str(o, "DisplayValue")));
                    }
                    // EntryDate is a plain day (yyyy-MM-dd); the app's mapper parses only that form.
                    String changed = str(e, "LastModifiedDateTime", iso(entryDay(e)));
                    a.add(obj("EntityId", str(s.entity(), "Id"), "EntryDate", entryDay(e).toString(),
                            "EntryType", str(tracker(str(e, "TrackerId")), "TrackerType"), "Source", "Device",
                            "SourceId", str(e, "SourceId", "android_health_connect"), "Values", vals, "LogoUrl", str(e, "LogoUrl"),
                            "CreatedBy", "Health Connect", "CreatedDateTime", changed,
                            "LastModifiedBy", "Health Connect", "LastModifiedDateTime", changed));
                }
            }
            return data(a);
        });
        s.add("GET", "/api/devices/user-tracker-entries/{trackerId}", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject e : entries(r.uid(), r.p("trackerId"), parseDay(r.q("startDate")), parseDay(r.q("endDate")))) {
                a.add(entryN3(e));
            }
            return a;
        });
        s.add("PUT", "/api/devices/user-tracker-entries/{id}", r -> {
            JsonObject e = ownEntry(r, r.p("id"));
            e.add("Values", values(tracker(str(e, "TrackerId")), arrOf(r.obj(), "Values")));
            e.addProperty("Source", str(r.obj(), "Source", "UserEntry"));
            e.addProperty("LastModifiedDateTime", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
            return entryN3(e);
        });
        s.add("POST", "/api/devices/user-tracker-entries/{id}/delete", r -> {
            list("TrackerEntries").remove(ownEntry(r, r.p("id")));
            return obj("Data", true);
        });
        // old host
        s.add("POST", "/v3/tracker-entries", r -> {
            JsonObject b = r.obj();
            return data(entryV3(createEntry(r, str(b, "TrackerId"), str(b, "EntryDate"), str(b, "Source"), arrOf(b, "Values"))));
        });
        s.add("PUT", "/v3/tracker-entries/{id}", r -> {
            // The old screens put the tracker's id in the path; the entry is the body's Id then.
            JsonObject e = ownEntry(r, find(list("Trackers"), "TrackerId", r.p("id")) != null ? str(r.obj(), "Id") : r.p("id"));
            e.add("Values", values(tracker(str(e, "TrackerId")), arrOf(r.obj(), "Values")));
            e.addProperty("LastModifiedDateTime", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
            return data(entryV3(e));
        });
        s.add("POST", "/v3/tracker-entries/{id}/delete", r -> {
            list("TrackerEntries").remove(ownEntry(r, r.p("id")));
            return obj("Data", true);
        });
        s.add("GET", "/v3/tracker-entries/trackerId/{trackerId}", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject e : entries(r.uid(), r.p("trackerId"), parseDay(r.q("StartDate")), parseDay(r.q("EndDate")))) {
                a.add(entryV3(e));
            }
            return data(a);
        });
        s.add("GET", "/v3/tracker-entries/trackerId/{trackerId}/setup", r -> data(trackerData(r.user, tracker(r.p("trackerId")))));
        s.add("GET", "/v3/trackers/{trackerId}", r -> data(trackerData(r.user, tracker(r.p("trackerId")))));
        s.add("DELETE", "/v3/trackers/{trackerId}/entries/{key}", r -> {
            for (JsonObject e : entries(r.uid(), r.p("trackerId"), null, null)) {
                if (entryDay(e).toString().replace("-", "").equals(r.p("key").replace("-", ""))) {
                    list("TrackerEntries").remove(e);
                    return data("Deleted");
                }
            }
            throw new HttpError(404, obj("Error", "No entry"));
        });
        s.add("GET", "/v3/trackers", r -> {
            Set<String> ids = new java.util.LinkedHashSet<>();
            for (JsonObject p : visiblePrograms(r.user)) {
                if (enrollment(r.uid(), str(p, "Id")) != null) {
                    for (JsonElement id : arrOf(p, "TrackerIds")) {
                        ids.add(id.getAsString());
                    }
                }
            }
            JsonArray a = new JsonArray();
            for (String id : ids) {
                JsonObject t = tracker(id);
                a.add(obj("TrackerId", id, "TrackerName", str(t, "TrackerName"), "TrackerType", str(t, "TrackerType"),
                        "DisplayIcon", str(t, "TrackerIcon"), "ImageCode", str(t, "ImageCode")));
            }
            return data(a);
        });
        s.add("GET", "/v3/calendar/trackerentries/{startDate}/{endDate}", r -> {
            Map<LocalDate, JsonArray> byDay = new java.util.TreeMap<>();
            Map<LocalDate, Integer> calories = new java.util.HashMap<>();
            for (JsonObject e : entries(r.uid(), null, parseDay(r.p("startDate")), parseDay(r.p("endDate")))) {
                JsonObject t = tracker(str(e, "TrackerId"));
                JsonArray vals = new JsonArray();
                for (JsonElement v : arrOf(e, "Values")) {
                    JsonObject o = v.getAsJsonObject();
                    double d;
                    try {
                        d = Double.parseDouble(str(o, "Value", "0"));
                    } catch (NumberFormatException ex) {
                        d = 0;
                    }
                    if ("Calories".equalsIgnoreCase(str(o, "FieldName"))) {
                        calories.merge(entryDay(e), (int) d, Integer::sum);
                    }
                    vals.add(obj("FieldName", str(o, "FieldName"), "Value", (float) d, "StringValue", str(o, "DisplayValue", str(o, "Value"))));
                }
                byDay.computeIfAbsent(entryDay(e), k -> new JsonArray()).add(obj("Id", str(e, "Id"), "Name", str(t, "TrackerName"),
                        "Icon", str(t, "TrackerIcon"), "Type", str(t, "TrackerType"), "EntryDate", entryDay(e).toString(),
                        "EntryDateKey", entryDay(e).toString().replace("-", ""), "CombinedTrackerEntries", vals));
            }
            JsonArray a = new JsonArray();
            byDay.forEach((d, list) -> {
                int c = calories.getOrDefault(d, 0);
                a.add(obj("Date", iso(d), "Calories", c, "ShowCalories", c > 0, "CaloriesDisplay", c > 0 ? c + " cal" : null,
                        "CombinedTrackers", list));
            });
            return data(a);
        });
        s.add("POST", "/v2/usertrackers", r -> legacyEntry(r, null));
        s.add("PUT", "/v2/usertrackers/{id}", r -> legacyEntry(r, r.p("id")));
    }

    private JsonObject legacyEntry(Req r, String id) {
        JsonObject b = r.obj();
        JsonObject e;
        if (id != null && find(list("TrackerEntries"), "Id", id) != null) {
            e = ownEntry(r, id);
            e.add("Values", values(tracker(str(e, "TrackerId")), arrOf(b, "TrackerEntryValues")));
        } else {
            e = createEntry(r, str(b, "TrackerId"), str(b, "EntryDate"), "UserEntry", arrOf(b, "TrackerEntryValues"));
        }
        JsonObject out = b.deepCopy();
        out.addProperty("Id", str(e, "Id"));
        out.addProperty("EntityId", str(s.entity(), "Id"));
        out.addProperty("EntryDate", iso(entryDay(e)));
        return out;
    }

    // ================================================================ rewards

    private int totalEarned(JsonObject u) {
        int sum = 0;
        for (JsonObject p : visiblePrograms(u)) {
            sum += earned(u, p);
        }
        return sum + num(u, "BonusPoints", 0);
    }

    private int spent(JsonObject u) {
        int sum = 0;
        for (JsonObject o : where(list("Orders"), "UserId", str(u, "Id"))) {
            sum += num(o, "Points", 0);
        }
        return sum;
    }

    private JsonObject points(JsonObject u) {
        int earned = totalEarned(u);
        return obj("EarnedPoints", earned, "CurrentPoints", earned - spent(u), "AvailablePoints", earned - spent(u), "PendingPoints", 0);
    }

    /** The bank names a plan year by its date range, "M/d/yyyy - M/d/yyyy", as the app formats it. */
    private String planYearRange() {
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("M/d/yyyy");
        JsonObject py = currentPlanYear();
        return f.format(day(py, "StartOffsetDays")) + " - " + f.format(day(py, "EndOffsetDays"));
    }

    /** The entity's reward settings, with any the user's own plan sets (RewardConfig on the user) in their place. */
    private JsonObject rewardConfig(JsonObject u) {
        JsonObject rc = copy(objOf(s.entity(), "RewardConfig"));
        JsonObject own = objOf(u, "RewardConfig");
        for (Map.Entry<String, JsonElement> e : own == null ? new JsonObject().entrySet() : own.entrySet()) {
            rc.add(e.getKey(), e.getValue());
        }
        return rc;
    }

    private void rewards() {
        s.add("GET", "/rewards", r -> {
            JsonObject rc = rewardConfig(r.user);
            int spentDollars = spent(r.user) * num(rc, "UsdCurrencyConversion", 1) / Math.max(1, num(rc, "CurrencyConversionValue", 1));
            int max = num(rc, "GiftCardMaximumSpend", -1);
            // The gift-card account funds every member's orders: what it held less what all orders cost.
            int ordered = 0;
            for (JsonElement o : list("Orders")) {
                ordered += num(o.getAsJsonObject(), "Points", 0);
            }
            int accountDollars = num(rc, "GiftCardAccountBalance", 0)
                    - ordered * num(rc, "UsdCurrencyConversion", 1) / Math.max(1, num(rc, "CurrencyConversionValue", 1));
            return obj("usedId", r.uid(), "PlanYear", planYearRange(), "Points", points(r.user),
                    "CurrencyName", str(rc, "CurrencyName"), "CurrencyUsage", str(rc, "CurrencyUsage", "Automatic"),
                    "RewardLevels", arrOf(rc, "RewardLevels"), "UsdCurrencyConversion", num(rc, "UsdCurrencyConversion", 1),
                    "CurrencyConversionValue", num(rc, "CurrencyConversionValue", 1), "GiftCardMaximumSpend", max,
                    "CurrentGiftCardBalance", accountDollars, "ShowMall", bool(rc, "ShowMall"),
                    "DontAllowPeerToPeer", bool(rc, "DontAllowPeerToPeer"), "RewardFulfillment", str(rc, "RewardFulfillment", ""),
                    "UserSpending", obj("CurrentSpent", spentDollars, "MinimumEnabled", num(rc, "GiftCardMinimumSpend", 0) > 0,
                            "MaximumEnabled", max > 0, "MinimumSpend", num(rc, "GiftCardMinimumSpend", 0), "MaximumSpend", Math.max(max, 0),
                            "RemainingBalance", max > 0 ? max - spentDollars : 0),
                    "MallWarnings", arr());
        });
        s.add("GET", "/rewards/points", r -> points(r.user));
        s.add("GET", "/rewards/catalog", r -> list("Catalog"));
        s.add("GET", "/rewards/usercurrentspent", r -> {
            JsonObject rc = objOf(s.entity(), "RewardConfig");
            return new JsonPrimitive(spent(r.user) * num(rc, "UsdCurrencyConversion", 1) / Math.max(1, num(rc, "CurrencyConversionValue", 1)));
        });
        s.add("GET", "/rewards/verifyuserwithachievers", r -> obj("UserExists", bool(r.user, "IsAchiever")));
        s.add("POST", "/rewards/placeorder", r -> {
            JsonObject rc = objOf(s.entity(), "RewardConfig");
            double conv = Math.max(1, num(rc, "CurrencyConversionValue", 1)) / (double) Math.max(1, num(rc, "UsdCurrencyConversion", 1));
            int cost = 0;
            for (JsonElement l : arrOf(r.obj(), "Orders")) {
                JsonObject line = l.getAsJsonObject();
                // Amount is in cents: $12.34 at 10 points a dollar costs 123 points.
                cost += (int) Math.round(num(line, "Amount", 0) / 100.0 * Math.max(1, num(line, "Quantity", 1)) * conv);
            }
            if (cost > num(points(r.user), "AvailablePoints", 0)) {
                throw new HttpError(400, obj("Error", "Not enough points"));
            }
            JsonObject order = obj("Id", newId("order"), "UserId", r.uid(), "Points", cost, "Lines", arrOf(r.obj(), "Orders"),
                    "Date", iso(today()));
            list("Orders").add(order);
            return obj("Data", str(order, "Id"));
        });
        s.add("GET", "/v3/rewards/personalrewardstotals", r -> {
            JsonObject rc = objOf(s.entity(), "RewardConfig");
            int personalDone = 0;
            for (JsonObject p : visiblePrograms(r.user)) {
                if (str(p, "OwnerUserId") != null && "complete".equals(state(r.user, p))) {
                    personalDone++;
                }
            }
            int max = num(rc, "PersonalMaxChallenges", 0);
            return data(obj("RewardType", str(rc, "CurrencyUsage", "Automatic"),
                    "CurrencyOfferedForNext", personalDone < max ? num(rc, "PersonalPointsEach", 0) : 0, "MaxChallenges", max));
        });
        s.add("GET", "/user/v1/userprogramcompletion/{planYearKeyId}", r -> {
            JsonObject rc = objOf(s.entity(), "RewardConfig");
            JsonArray levels = new JsonArray();
            for (JsonElement le : arrOf(rc, "CompletionLevels")) {
                JsonObject l = le.getAsJsonObject();
                JsonArray reqs = new JsonArray();
                int done = 0;
                for (JsonElement re : arrOf(l, "ProgramIds")) {
                    JsonObject p = program(re.getAsString());
                    boolean c = p != null && "complete".equals(state(r.user, p));
                    done += c ? 1 : 0;
                    reqs.add(obj("IsCompleted", c, "DisplayText", p == null ? re.getAsString() : str(p, "Name"), "RequirementId", re.getAsString()));
                }
                levels.add(obj("IsCompleted", reqs.size() > 0 && done == reqs.size(), "PercentCompleted", reqs.size() == 0 ? 0f : (float) done / reqs.size(),
                        "Name", str(l, "Name"), "Reward", str(l, "Reward"), "LockMallEnabled", bool(l, "LockMallEnabled"),
                        "Order", num(l, "Order", 0), "Requirements", reqs));
            }
            return obj("TotalPoints", (float) totalEarned(r.user), "Levels", levels, "IsProgramCompletionPublished", levels.size() > 0);
        });
        s.add("GET", "/v2/bank/getbank", r -> {
            JsonArray tx = new JsonArray();
            for (JsonObject p : visiblePrograms(r.user)) {
                int e = earned(r.user, p);
                if (e > 0) {
                    tx.add(obj("TransactionDate", iso(today()), "EndDate", iso(end(p)), "CompletionDate", "complete".equals(state(r.user, p)) ? iso(today()) : null,
                            "Description", str(p, "Name"), "Earned", e, "Available", e, "PercentComplete", Math.round(percent(r.user, p) * 100) + "%",
                            "IsPending", false, "OrderStatus", "", "ChallengeId", str(p, "Id"), "FulfillmentOrder", null));
                }
            }
            if (num(r.user, "BonusPoints", 0) > 0) {
                tx.add(obj("TransactionDate", iso(today()), "EndDate", null, "CompletionDate", null, "Description", "Bonus points",
                        "Earned", num(r.user, "BonusPoints", 0), "Available", num(r.user, "BonusPoints", 0), "PercentComplete", null,
                        "IsPending", false, "OrderStatus", "", "ChallengeId", null, "FulfillmentOrder", null));
            }
            for (JsonObject o : where(list("Orders"), "UserId", r.uid())) {
                tx.add(obj("TransactionDate", str(o, "Date"), "EndDate", null, "CompletionDate", str(o, "Date"), "Description", "Reward order",
                        "Earned", -num(o, "Points", 0), "Available", 0, "PercentComplete", null, "IsPending", false,
                        "OrderStatus", "Complete", "ChallengeId", null, "FulfillmentOrder", str(o, "Id")));
            }
            JsonObject p = points(r.user);
            return obj("Transactions", obj(planYearRange(), tx),
                    "PointTotals", obj(planYearRange(), obj("EarnedPoints", num(p, "EarnedPoints", 0), "CurrentPoints", num(p, "CurrentPoints", 0))));
        });
        s.add("POST", "/v2/bank/resendrewardemail", r -> {
            JsonObject o = find(list("Orders"), "Id", str(r.obj(), "OrderId"));
            if (o == null || !r.uid().equals(str(o, "UserId"))) {
                throw new HttpError(404, obj("Error", "No order"));
            }
            o.addProperty("EmailsSent", num(o, "EmailsSent", 1) + 1);
            s.mails.put(r.uid(), "Your reward order " + str(o, "Id") + " (" + num(o, "Points", 0) + " points)");
            return new JsonPrimitive("The reward email was sent again to " + str(r.user, "Email") + ".");
        });
        s.add("POST", "/v2/bank/redeem", r -> {
            int total = 0;
            for (JsonElement e : r.arr()) {
                total += num(e.getAsJsonObject(), "LevelAmount", 0);
            }
            // The levels are cashed out together or not at all.
            if (total > num(points(r.user), "AvailablePoints", 0)) {
                throw new HttpError(400, obj("Error", "Not enough points"));
            }
            for (JsonElement e : r.arr()) {
                int amount = num(e.getAsJsonObject(), "LevelAmount", 0);
                list("Orders").add(obj("Id", newId("redeem"), "UserId", r.uid(), "Points", amount, "Date", iso(today()),
                        "PlanYearId", str(e.getAsJsonObject(), "PlanYearId")));
            }
            return obj("Data", true);
        });
    }

    // ================================================================ announcements

    private boolean seen(JsonObject u, String id) {
        return arrHas(arrOf(u, "SeenAnnouncements"), id);
    }

    private void markSeen(JsonObject u, String id) {
        JsonArray a = arrOf(u, "SeenAnnouncements");
        if (!arrHas(a, id)) {
            a.add(id);
        }
        u.add("SeenAnnouncements", a);
    }

    /** The old host's display types: the home carousel is HomePageImage, a news flash AnnouncementImage. */
    private static String oldDisplayType(String type) {
        return "Home".equals(type) ? "HomePageImage" : "Newsflash".equals(type) ? "AnnouncementImage" : type;
    }

    /** The old host names a destination by its web path: the challenge's own id, or the page's path. */
    private static String oldLinkDestination(JsonObject an) {
        switch (str(an, "LinkDestination", "")) {
            case "Challenge": return "/" + str(an, "ProgramId", "");
            case "UserProfile": return "/userprofile";
            case "HealthProfile": return "/health/profile";
            case "HealthRiskAssessment": return "/hra/assessments";
            case "RewardStatement": return "/reward/statement";
            default: return str(an, "ExternalLinkUrl", "");
        }
    }

    private void announcements() {
        s.add("GET", "/api/entities/announcements/user/mobile", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : list("Announcements")) {
                JsonObject an = e.getAsJsonObject().deepCopy();
                an.addProperty("IsArchived", seen(r.user, str(an, "Id")));
                a.add(an);
            }
            return data(obj("HasProgramInfo", !str(s.entity(), "ProgramInfo", "").isEmpty(), "Announcements", a));
        });
        s.add("POST", "/api/entities/announcements/user/mark-as-viewed", r -> {
            for (JsonElement id : r.arr()) {
                markSeen(r.user, id.getAsString());
            }
            return obj("Data", true);
        });
        s.add("GET", "/UserAnnouncements", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : list("Announcements")) {
                JsonObject an = e.getAsJsonObject();
                a.add(obj("AnnouncementId", str(an, "Id"), "Image", str(an, "ImageUrl", ""), "HasVideoLink", str(an, "VideoUrl") != null,
                        "VideoUrl", str(an, "VideoUrl", ""), "LinkDestination", oldLinkDestination(an),
                        "DisplayType", oldDisplayType(str(an, "DisplayType")), "IsArchived", seen(r.user, str(an, "Id"))));
            }
            return data(a);
        });
        s.add("PUT", "/userannouncements", r -> {
            JsonObject b = r.obj();
            JsonElement ids = get(b, "AnnouncementIds");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    markSeen(r.user, id.getAsString());
                }
            } else if (str(b, "AnnouncementId") != null) {
                markSeen(r.user, str(b, "AnnouncementId"));
            }
            return obj("Data", true);
        });
    }

    // ================================================================ groups and peer-to-peer

    /** A program's teams as the member sees them: the one they are in is Joined, a team at its maximum is Full. */
    private JsonArray groupsOf(JsonObject u, String pid) {
        JsonArray a = new JsonArray();
        for (JsonObject g : where(list("Groups"), "ProgramId", pid)) {
            JsonArray members = arrOf(g, "Members");
            JsonArray users = new JsonArray();
            for (JsonElement m : members) {
                JsonObject mu = s.userById(m.getAsString());
                if (mu != null) {
                    users.add(obj("FirstName", str(mu, "FirstName"), "LastName", str(mu, "LastName"), "UserId", str(mu, "Id"),
                            "IsCoordinator", str(mu, "Id").equals(str(g, "CoordinatorId")), "GroupStatus", "Joined"));
                }
            }
            // Those invited to the team and not yet answering are listed as invited.
            for (JsonObject i : where(list("PeerInvites"), "GroupId", str(g, "Id"))) {
                JsonObject iu = s.userById(str(i, "InviteeId"));
                if (iu != null && "Invited".equals(str(i, "Status"))) {
                    users.add(obj("FirstName", str(iu, "FirstName"), "LastName", str(iu, "LastName"), "UserId", str(iu, "Id"),
                            "IsCoordinator", false, "GroupStatus", "Invited"));
                }
            }
            String status = arrHas(members, str(u, "Id")) ? "Joined" : groupInvite(str(g, "Id"), str(u, "Id")) != null ? "Invited"
                    : members.size() >= num(g, "Max", 10) ? "Full" : "Available";
            a.add(obj("Id", str(g, "Id"), "Name", str(g, "Name"), "GroupStatus", status,
                    "Details", obj("Min", num(g, "Min", 1), "Max", num(g, "Max", 10), "Users", users, "TotalUsers", users.size())));
        }
        return a;
    }

    private void joinGroup(JsonObject u, String pid, String gid) {
        for (JsonObject g : where(list("Groups"), "ProgramId", pid)) {
            JsonArray m = arrOf(g, "Members");
            JsonArray keep = new JsonArray();
            for (JsonElement x : m) {
                if (!x.getAsString().equals(str(u, "Id"))) {
                    keep.add(x);
                }
            }
            if (str(g, "Id").equals(gid)) {
                if (keep.size() >= num(g, "Max", 10)) {
                    throw new HttpError(400, obj("Error", "The group is full"));
                }
                keep.add(str(u, "Id"));
            }
            g.add("Members", keep);
        }
        JsonObject en = enrollment(str(u, "Id"), pid);
        if (en != null) {
            en.addProperty("GroupId", gid);
        }
    }

    private void invite(JsonObject captain, String pid, String inviteeId) {
        invite(captain, pid, inviteeId, null);
    }

    /** An invitation to a program, or with [gid] to one of its teams. */
    private void invite(JsonObject captain, String pid, String inviteeId, String gid) {
        for (JsonElement e : list("PeerInvites")) {
            JsonObject i = e.getAsJsonObject();
            if (pid.equals(str(i, "ProgramId")) && inviteeId.equals(str(i, "InviteeId")) && Objects.equals(gid, str(i, "GroupId"))) {
                i.addProperty("Status", "Invited");
                return;
            }
        }
        list("PeerInvites").add(obj("ProgramId", pid, "GroupId", gid, "CaptainId", str(captain, "Id"), "InviteeId", inviteeId, "Status", "Invited"));
    }

    /** The member's unanswered invitation to the team [gid], or null. */
    private JsonObject groupInvite(String gid, String uid) {
        for (JsonObject i : where(list("PeerInvites"), "GroupId", gid)) {
            if (uid.equals(str(i, "InviteeId")) && "Invited".equals(str(i, "Status"))) {
                return i;
            }
        }
        return null;
    }

    private void setInvite(String pid, String uid, String status) {
        for (JsonElement e : list("PeerInvites")) {
            JsonObject i = e.getAsJsonObject();
            if (pid.equalsIgnoreCase(str(i, "ProgramId")) && uid.equals(str(i, "InviteeId"))) {
                i.addProperty("Status", status);
            }
        }
    }

    private List<JsonObject> searchUsers(JsonObject me, String pid, String term) {
        List<JsonObject> res = new ArrayList<>();
        String t = term == null ? "" : term.toLowerCase();
        for (JsonElement e : s.users()) {
            JsonObject u = e.getAsJsonObject();
            String name = (str(u, "FirstName", "") + " " + str(u, "LastName", "")).toLowerCase();
            if (u == me || (pid != null && enrollment(str(u, "Id"), pid) != null)) {
                continue;
            }
            if (name.contains(t) || str(u, "Email", "").toLowerCase().contains(t)) {
                res.add(u);
            }
        }
        return res;
    }

    private String name(JsonObject u) {
        return str(u, "FirstName", "") + " " + str(u, "LastName", "");
    }

    private JsonArray invitedUsers(String pid) {
        JsonArray a = new JsonArray();
        JsonObject p = program(pid);
        if (p == null || !"Peer".equals(str(p, "ParticipationType"))) {
            return a;
        }
        for (JsonElement e : s.users()) {
            JsonObject u = e.getAsJsonObject();
            if (enrollment(str(u, "Id"), pid) != null) {
                a.add(obj("UserId", str(u, "Id"), "FirstName", str(u, "FirstName"), "LastName", str(u, "LastName"),
                        "ChallengeUserStatus", "Enrolled", "Coordinator", str(u, "Id").equals(str(p, "OwnerUserId"))));
            }
        }
        for (JsonObject i : where(list("PeerInvites"), "ProgramId", pid)) {
            JsonObject u = s.userById(str(i, "InviteeId"));
            if (u != null && "Invited".equals(str(i, "Status"))) {
                a.add(obj("UserId", str(u, "Id"), "FirstName", str(u, "FirstName"), "LastName", str(u, "LastName"),
                        "ChallengeUserStatus", "Invited", "Coordinator", false));
            }
        }
        return a;
    }

    private void groups() {
        s.add("POST", "/v3/programs/groups/create", r -> {
            JsonObject b = r.obj();
            String pid = str(b, "ProgramId", str(b, "ChallengeId"));
            String name = str(b, "GroupName", str(b, "Name", ""));
            if (name.isEmpty() || find(list("Groups"), "Name", name) != null) {
                return obj("Errors", arr(obj("Message", name.isEmpty() ? "A group name is required." : "That group name is taken.")));
            }
            JsonObject g = obj("Id", newId("group"), "ProgramId", pid, "Name", name, "Min", 1, "Max", num(b, "Max", 10), "Members", arr(),
                    "CoordinatorId", r.uid());
            list("Groups").add(g);
            JsonObject p = requireProgram(pid);
            join(r.user, p, str(g, "Id"), null);
            joinGroup(r.user, pid, str(g, "Id"));
            for (JsonElement id : arrOf(b, "UsersToInvite")) {
                // The creator, already in the team, is not invited to it.
                if (!id.getAsString().equals(r.uid())) {
                    invite(r.user, pid, id.getAsString(), str(g, "Id"));
                }
            }
            return obj("Errors", arr(), "Data", str(g, "Id"));
        });
        // A team invitation's answers: accepting joins the program in that team, declining drops the invitation.
        s.add("POST", "/v3/programs/groups/accept", r -> {
            JsonObject b = r.obj();
            JsonObject p = requireProgram(str(b, "ChallengeId"));
            JsonObject i = groupInvite(str(b, "GroupId"), r.uid());
            if (i == null) {
                throw new HttpError(400, obj("Error", "No invitation to that group"));
            }
            i.addProperty("Status", "Accepted");
            join(r.user, p, str(b, "GroupId"), null);
            joinGroup(r.user, str(p, "Id"), str(b, "GroupId"));
            return obj("Data", true);
        });
        s.add("POST", "/v3/programs/groups/decline", r -> {
            JsonObject i = groupInvite(str(r.obj(), "GroupId"), r.uid());
            if (i != null) {
                i.addProperty("Status", "Declined");
            }
            return obj("Data", true);
        });
        Handler switchGroup = r -> {
            JsonObject b = r.obj();
            String pid = str(b, "ChallengeId", str(b, "ProgramId"));
            String gid = str(b, "GroupId", str(b, "NewGroupId"));
            JsonObject p = requireProgram(pid);
            join(r.user, p, gid, null);
            joinGroup(r.user, pid, gid);
            return new JsonPrimitive(gid);
        };
        s.add("POST", "/v2/challenges/switchgroup", switchGroup);
        s.add("GET", "/v3/programs/groups/detail/{ownerId}/{programId}/{groupId}", r -> {
            JsonObject g = find(list("Groups"), "Id", r.p("groupId"));
            if (g == null) {
                throw new HttpError(404, obj("Error", "No group"));
            }
            JsonArray users = new JsonArray();
            for (JsonElement m : arrOf(g, "Members")) {
                JsonObject u = s.userById(m.getAsString());
                if (u != null) {
                    users.add(obj("UserId", str(u, "Id"), "FirstName", str(u, "FirstName"), "LastName", str(u, "LastName"),
                            "Name", name(u), "ProfileImage", profileImage(u)));
                }
            }
            return data(obj("GroupName", str(g, "Name"), "Max", num(g, "Max", 10), "Min", num(g, "Min", 1), "GroupUsers", users));
        });
        s.add("GET", "/v3/programs/{programId}/groupusersearch", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject u : searchUsers(r.user, null, r.q("search"))) {
                a.add(obj("UserId", str(u, "Id"), "FirstName", str(u, "FirstName"), "LastName", str(u, "LastName"), "Email", str(u, "Email")));
            }
            return data(a);
        });
        s.add("GET", "/v3/programs/{programId}/usersearch", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject u : searchUsers(r.user, r.p("programId"), r.q("search"))) {
                a.add(obj("value", str(u, "Id"), "Email", str(u, "Email"), "text", name(u)));
            }
            return data(a);
        });
        s.add("POST", "/v3/owners/{ownerId}/programs/{programId}/peerinvites/invite", r -> {
            for (JsonElement id : r.arr()) {
                invite(r.user, r.p("programId"), id.getAsString());
            }
            return data(obj("InvitedUsers", invitedUsers(r.p("programId"))));
        });
        s.add("POST", "/v3/owners/{ownerId}/programs/{programId}/peerinvites/remove", r -> {
            for (JsonElement id : r.arr()) {
                setInvite(r.p("programId"), id.getAsString(), "Removed");
                JsonObject en = enrollment(id.getAsString(), r.p("programId"));
                if (en != null) {
                    en.addProperty("QuitAt", Instant.now().toString());
                }
            }
            return data(obj("InvitedUsers", invitedUsers(r.p("programId"))));
        });
        s.add("POST", "/v3/owners/{ownerId}/programs/{programId}/peerinvites/accept", r -> {
            join(r.user, requireProgram(r.p("programId")), null, null);
            return obj("Data", true);
        });
        s.add("POST", "/v3/owners/{ownerId}/programs/{programId}/peerinvites/decline", r -> {
            setInvite(r.p("programId"), r.uid(), "Declined");
            return obj("Data", true);
        });
        // new host
        s.add("GET", "/api/programs/activities/{id}/p2p-participants", r -> {
            String pid = r.p("id");
            JsonArray part = new JsonArray();
            JsonArray inv = new JsonArray();
            String captain = str(requireProgram(pid), "OwnerUserId");
            for (JsonElement e : s.users()) {
                JsonObject u = e.getAsJsonObject();
                if (enrollment(str(u, "Id"), pid) != null) {
                    part.add(obj("UserId", str(u, "Id"), "FirstName", str(u, "FirstName"), "LastName", str(u, "LastName"), "ProfileImage", profileImage(u), "IsCaptain", str(u, "Id").equals(captain)));
                }
            }
            for (JsonObject i : where(list("PeerInvites"), "ProgramId", pid)) {
                JsonObject u = s.userById(str(i, "InviteeId"));
                if (u != null && "Invited".equals(str(i, "Status"))) {
                    inv.add(obj("UserId", str(u, "Id"), "FirstName", str(u, "FirstName"), "LastName", str(u, "LastName"), "ProfileImage", profileImage(u), "IsCaptain", false));
                }
            }
            return data(obj("CanEdit", r.uid().equals(captain), "Participating", part, "Invited", inv));
        });
        s.add("POST", "/api/programs/activities/{id}/p2p-invite", r -> {
            for (JsonElement id : arrOf(r.obj(), "InvitedUsers")) {
                invite(r.user, r.p("id"), id.getAsString());
            }
            return obj("Data", true);
        });
        s.add("POST", "/api/programs/activities/{id}/p2p-remove/{userId}", r -> {
            setInvite(r.p("id"), r.p("userId"), "Removed");
            JsonObject en = enrollment(r.p("userId"), r.p("id"));
            if (en != null) {
                en.addProperty("QuitAt", Instant.now().toString());
            }
            return obj("Data", true);
        });
        s.add("POST", "/api/programs/activities/{id}/p2p-accept", r -> {
            join(r.user, requireProgram(r.p("id")), null, null);
            return obj("Data", true);
        });
        s.add("POST", "/api/programs/activities/{id}/p2p-decline", r -> {
            setInvite(r.p("id"), r.uid(), "Declined");
            return obj("Data", true);
        });
        s.add("GET", "/api/programs/user-search/peer", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject u : searchUsers(r.user, r.q("activityId"), r.q("term"))) {
                a.add(obj("UserId", str(u, "Id"), "Name", name(u)));
            }
            return data(a);
        });
        // leaderboards
        s.add("GET", "/api/programs/leaderboard/{id}", r -> {
            JsonObject p = requireProgram(r.p("id"));
            List<JsonObject> rows = leaderboard(p);
            JsonArray users = new JsonArray();
            JsonObject me = null;
            for (JsonObject row : rows) {
                users.add(row);
                if (r.uid().equals(str(row, "UserId"))) {
                    me = row;
                }
            }
            return data(obj("Flags", arr(), "Individual", obj("Unit", str(p, "GoalUnit", "days"), "Users", users, "User", me),
                    "Group", obj("Unit", str(p, "GoalUnit", "days"), "Users", groupBoard(p), "User", null)));
        });
        s.add("GET", "/v2/challenges/{id}/leaderboard", r -> {
            JsonObject p = requireProgram(r.p("id"));
            JsonArray users = new JsonArray();
            for (JsonObject row : leaderboard(p)) {
                users.add(obj("Rank", num(row, "Place", 0), "UserId", str(row, "UserId"), "UserInfo", str(row, "Name"),
                        "UnitTotal", dbl(row, "UnitTracked", 0), "TotalDays", num(row, "DaysTracked", 0), "PhotoUri", str(row, "ProfileImage")));
            }
            JsonArray groups = new JsonArray();
            for (JsonElement g : groupBoard(p)) {
                JsonObject o = g.getAsJsonObject();
                groups.add(obj("Rank", num(o, "Place", 0), "UserInfo", str(o, "Name"), "UnitTotal", dbl(o, "UnitTracked", 0),
                        "TotalDays", num(o, "DaysTracked", 0), "PhotoUri", null, "UserId", str(o, "GroupId"), "OwnerId", ownerId(p),
                        "OwnerType", "Entity", "Direction", "Descending", "GroupUsers", arr()));
            }
            return obj("Groups", groups, "Users", users, "HasGroups", groups.size() > 0, "Units", str(p, "GoalUnit"));
        });
        s.add("GET", "/v2/challenges/leaderboard/challenge/{id}/group/{groupId}", r -> {
            JsonObject g = find(list("Groups"), "Id", r.p("groupId"));
            JsonArray a = new JsonArray();
            for (JsonObject row : leaderboard(requireProgram(r.p("id")))) {
                if (g != null && arrHas(arrOf(g, "Members"), str(row, "UserId"))) {
                    a.add(obj("Name", str(row, "Name"), "RankValue", (float) dbl(row, "UnitTracked", 0)));
                }
            }
            return a;
        });
    }

    private List<JsonObject> leaderboard(JsonObject p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.users()) {
            JsonObject u = e.getAsJsonObject();
            if (enrollment(str(u, "Id"), str(p, "Id")) == null || bool(u, "HideFromLeaderboards")) {
                continue;
            }
            Set<LocalDate> days = new HashSet<>();
            double total = 0;
            for (JsonElement t : arrOf(p, "TrackerIds")) {
                for (JsonObject en : entries(str(u, "Id"), t.getAsString(), start(p), end(p))) {
                    total += firstValue(en);
                    days.add(entryDay(en));
                }
            }
            rows.add(obj("UserId", str(u, "Id"), "Name", name(u), "ProfileImage", profileImage(u), "DaysTracked", days.size(),
                    "UnitTracked", total));
        }
        rows.sort((a, b) -> Double.compare(dbl(b, "UnitTracked", 0), dbl(a, "UnitTracked", 0)));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("Place", i + 1);
        }
        return rows;
    }

    private JsonArray groupBoard(JsonObject p) {
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> users = leaderboard(p);
        for (JsonObject g : where(list("Groups"), "ProgramId", str(p, "Id"))) {
            double total = 0;
            int days = 0;
            for (JsonObject row : users) {
                if (arrHas(arrOf(g, "Members"), str(row, "UserId"))) {
                    total += dbl(row, "UnitTracked", 0);
                    days += num(row, "DaysTracked", 0);
                }
            }
            rows.add(obj("GroupId", str(g, "Id"), "Name", str(g, "Name"), "ProfileImage", null, "DaysTracked", days, "UnitTracked", total));
        }
        rows.sort((a, b) -> Double.compare(dbl(b, "UnitTracked", 0), dbl(a, "UnitTracked", 0)));
        JsonArray a = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("Place", i + 1);
            a.add(rows.get(i));
        }
        return a;
    }

    // ================================================================ message boards and uploads

    private void messages() {
        s.add("GET", "/api/programs/messageboard/getmessages/{sourceId}", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : where(list("Messages"), "SourceId", r.p("sourceId"))) {
                JsonObject u = s.userById(str(m, "UserId"));
                a.add(obj("Id", str(m, "Id"), "UserId", str(m, "UserId"), "Name", u == null ? "" : name(u),
                        "ProfileImage", u == null ? null : profileImage(u), "ActivityId", str(m, "SourceId"), "Date", str(m, "Date"),
                        "Text", str(m, "Text"), "ImageThumbnail", str(m, "Image"), "Image", str(m, "Image"),
                        "Flags", r.uid().equals(str(m, "UserId")) ? arr("AllowDelete") : arr()));
            }
            return data(a);
        });
        s.add("POST", "/api/programs/messageboard/sendmessage", r -> {
            JsonObject b = r.obj();
            String key = str(b, "ImageS3Key");
            JsonObject m = obj("Id", newId("msg"), "SourceId", str(b, "ActivityId", str(b, "MessageSourceId")), "UserId", r.uid(),
                    "Date", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(), "Text", str(b, "Text", ""),
                    "Image", key == null || key.isEmpty() ? null : s.base + "/files/" + key);
            list("Messages").add(m);
            return data(obj("Id", str(m, "Id"), "UserId", r.uid(), "Name", name(r.user), "ProfileImage", profileImage(r.user),
                    "ActivityId", str(m, "SourceId"), "Date", str(m, "Date"), "Text", str(m, "Text"), "ImageThumbnail", str(m, "Image"),
                    "Image", str(m, "Image"), "Flags", arr("AllowDelete")));
        });
        s.add("DELETE", "/api/programs/messageboard/deletemessage/{sourceId}/{messageId}", r -> deleteMessage(r, r.p("messageId")));
        s.add("GET", "/messageboard/GetAllMessages/{sourceId}", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : where(list("Messages"), "SourceId", r.p("sourceId"))) {
                a.add(oldMessage(r, m));
            }
            return obj("IsSuccessful", true, "Error", null, "Data", a);
        });
        s.add("POST", "/messageboard/SendMessage", r -> {
            JsonObject b = r.obj();
            String image = null;
            if (str(b, "Image") != null && !str(b, "Image").isEmpty()) {
                String key = "messages/" + newId("img") + "-" + str(b, "UploadImageName", "image.jpg");
                s.blobs.put(key, java.util.Base64.getDecoder().decode(str(b, "Image").replaceAll("\\s", "")));
                image = s.base + "/files/" + key;
            }
            JsonObject m = obj("Id", newId("msg"), "SourceId", str(b, "SourceId"), "UserId", r.uid(),
                    "Date", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(), "Text", str(b, "Text", ""), "Image", image);
            list("Messages").add(m);
            return obj("IsSuccessful", true, "Data", oldMessage(r, m));
        });
        s.add("DELETE", "/messageboard/deleteMessage/{sourceId}/{messageId}", r -> deleteMessage(r, r.p("messageId")));
        s.add("POST", "/api/programs/presigned-url", r -> {
            JsonObject b = r.obj();
            String key = "uploads/" + newId("up") + "-" + str(b, "FileName", "file").replaceAll("[^A-Za-z0-9._-]", "_");
            return data(obj("Url", s.base + "/files/" + key, "S3Key", key));
        });
    }

    private JsonObject oldMessage(Req r, JsonObject m) {
        JsonObject u = s.userById(str(m, "UserId"));
        return obj("SourceId", str(m, "SourceId"), "MessageId", str(m, "Id"), "UserId", str(m, "UserId"), "Date", str(m, "Date"),
                "Name", u == null ? "" : name(u), "ProfileImage", u == null ? null : profileImage(u), "Text", str(m, "Text"),
                "Image", oldImage(m), "ImageThumbnail", oldImage(m), "UploadImageName", null,
                "AllowDelete", r.uid().equals(str(m, "UserId")));
    }

    // The old board composes an image's address from its host and the path sent here.
    private String oldImage(JsonObject m) {
        return str(m, "Image", "").replace(s.base + "/files/", "");
    }

    private JsonObject deleteMessage(Req r, String id) {
        JsonObject m = find(list("Messages"), "Id", id);
        if (m == null) {
            throw new HttpError(404, obj("Error", "No message"));
        }
        if (!r.uid().equals(str(m, "UserId"))) {
            throw new HttpError(403, obj("Error", "Only the author can delete a message"));
        }
        list("Messages").remove(m);
        return obj("Data", true);
    }

    // ================================================================ self report and alternatives

    private void selfReport() {
        s.add("GET", "/api/programs/activities/{id}/submissions", r -> {
            JsonObject p = requireProgram(r.p("id"));
            JsonObject cfg = objOf(p, "SelfReport");
            JsonArray subs = new JsonArray();
            for (JsonObject sr : where(list("SelfReportSubmissions"), "ProgramId", str(p, "Id"))) {
                if (r.uid().equals(str(sr, "UserId"))) {
                    subs.add(obj("Id", str(sr, "Id"), "Comment", str(sr, "Comment"), "Status", str(sr, "Status"),
                            "SubmittedDate", str(sr, "Date"), "ReviewComment", str(sr, "ReviewComment"), "Attachment", str(sr, "Attachment")));
                }
            }
            return data(obj("Flags", arrOf(cfg, "Flags"), "SubmissionFields", arrOf(cfg, "SubmissionFields"),
                    "Instructions", str(cfg, "Instructions", ""), "CheckboxText", str(cfg, "CheckboxText", ""),
                    "RequiredSubmissionCount", num(p, "Goal", 1), "Submissions", subs));
        });
        s.add("POST", "/api/programs/activities/{id}/submissions", r -> submit(r, requireProgram(r.p("id")), r.obj()));
        s.add("POST", "/v3/programs/selfreport", r -> submit(r, requireProgram(str(r.obj(), "ChallengeId")), r.obj()));
        Handler details = r -> {
            JsonObject p = requireProgram(r.p("programId"));
            JsonObject cfg = objOf(p, "SelfReport");
            JsonArray subs = new JsonArray();
            for (JsonObject sr : where(list("SelfReportSubmissions"), "ProgramId", str(p, "Id"))) {
                if (r.uid().equals(str(sr, "UserId"))) {
                    String key = str(sr, "Attachment");
                    subs.add(obj("UserComment", str(sr, "Comment"), "StatusDisplay", str(sr, "Status"), "SubmittedDate", str(sr, "Date"),
                            "Attachment", str(sr, "AttachmentName", key), "AttachmentUrl", key == null ? null : s.base + "/files/" + key,
                            "ReviewComments", null, "ReviewDate", null));
                }
            }
            return data(obj("Name", str(p, "Name"), "ReportingType", str(cfg, "ReportingType", "Checkbox"),
                    "ReportingInstructions", str(cfg, "Instructions", ""), "CheckboxText", str(cfg, "CheckboxText", ""),
                    "RequiresApproval", bool(cfg, "RequiresApproval"), "Document", objOf(cfg, "Document"), "UserSelfReports", subs));
        };
        s.add("GET", "/v3/programs/selfreport/{programId}", details);
        s.add("GET", "/api/programs/activities/{id}/alternative", r -> {
            JsonObject alt = objOf(requireProgram(r.p("id")), "Alternative");
            if (alt == null) {
                throw new HttpError(404, obj("Error", "No alternative"));
            }
            return data(obj("Text", str(alt, "Text"), "Options", arrOf(alt, "Options")));
        });
        s.add("POST", "/api/programs/activities/{id}/alternative/{answerId}", r -> data(answerAlternative(r, r.p("id"), r.p("answerId"))));
        s.add("GET", "/v3/programs/outcome-alt/self-report/{programId}", r -> {
            JsonObject p = requireProgram(r.p("programId"));
            JsonObject alt = objOf(p, "Alternative");
            JsonArray opts = new JsonArray();
            for (JsonElement o : arrOf(alt, "Options")) {
                JsonObject op = o.getAsJsonObject();
                opts.add(obj("Id", str(op, "Id"), "Text", str(op, "Text"), "RequiresAlternative", bool(op, "RequiresAlternative")));
            }
            return data(obj("Name", str(p, "Name"), "SelfReportOptions", opts, "SelfReportDescription", str(alt, "Text")));
        });
        s.add("POST", "/v3/programs/outcome-alt/self-report", r -> {
            JsonObject b = r.obj();
            return data(answerAlternative(r, str(b, "ProgramId"), str(b, "AnswerId")));
        });
    }

    private boolean answerAlternative(Req r, String pid, String answerId) {
        JsonObject p = requireProgram(pid);
        JsonObject opt = find(arrOf(objOf(p, "Alternative"), "Options"), "Id", answerId);
        if (opt == null) {
            throw new HttpError(404, obj("Error", "No answer " + answerId));
        }
        JsonObject en = join(r.user, p, null, null);
        boolean met = !bool(opt, "RequiresAlternative");
        en.addProperty("AlternativeMet", met);
        return met;
    }

    private JsonObject submit(Req r, JsonObject p, JsonObject b) {
        JsonObject cfg = objOf(p, "SelfReport");
        join(r.user, p, null, null);
        String attachment = str(b, "S3Key");
        if (attachment == null && str(b, "Attachment") != null && !str(b, "Attachment").isEmpty()) {
            attachment = "selfreport/" + newId("doc");
            s.blobs.put(attachment, java.util.Base64.getDecoder().decode(str(b, "Attachment").replaceAll("\\s", "")));
        }
        JsonObject sr = obj("Id", newId("sr"), "ProgramId", str(p, "Id"), "UserId", r.uid(), "Comment", str(b, "Comment", str(b, "UserComments", "")),
                "Status", bool(cfg, "RequiresApproval") ? "Pending" : "Approved", "Date", iso(today()), "Attachment", attachment,
                "AttachmentName", str(b, "AttachmentName"));
        list("SelfReportSubmissions").add(sr);
        return obj("Data", true);
    }

    // ================================================================ HRA and biometrics

    private JsonObject hraProgress(JsonObject u) {
        JsonObject pr = find(list("HraProgress"), "UserId", str(u, "Id"));
        if (pr == null) {
            JsonObject hra = objOf(s.entity(), "Hra");
            JsonArray pages = arrOf(hra, "Pages");
            pr = obj("Id", newId("uap"), "UserId", str(u, "Id"), "Status", "InProgress", "Answers", obj(),
                    "CurrentPageId", pages.size() > 0 ? str(pages.get(0).getAsJsonObject(), "PageId") : null);
            list("HraProgress").add(pr);
        }
        return pr;
    }

    private JsonObject hraPage(JsonObject pr, String pageId) {
        JsonObject hra = objOf(s.entity(), "Hra");
        JsonObject page = find(arrOf(hra, "Pages"), "PageId", pageId);
        if (page == null) {
            throw new HttpError(404, obj("Error", "No page " + pageId));
        }
        JsonObject out = page.deepCopy();
        JsonObject answers = objOf(pr, "Answers");
        for (JsonElement q : arrOf(out, "Contents")) {
            JsonObject qo = q.getAsJsonObject();
            objOf(qo, "Answer").add("UserAnswer", answers.get(str(qo, "Id")));
        }
        return out;
    }

    /** First stored answer to a question, or null when it has none. */
    private static String firstAnswer(JsonObject answers, String questionId) {
        JsonElement a = answers.get(questionId);
        if (a == null || !a.isJsonArray() || a.getAsJsonArray().size() == 0 || a.getAsJsonArray().get(0).isJsonNull()) {
            return null;
        }
        return a.getAsJsonArray().get(0).getAsString();
    }

    /** Risk of one scored condition from the user's answer: None when unanswered. */
    private static String hraRisk(JsonObject co, String answer) {
        if (answer == null || answer.isEmpty()) {
            return "None";
        }
        if (co.has("HighIf")) {
            return str(co, "HighIf").equalsIgnoreCase(answer) ? "High" : "Low";
        }
        double v = parse(answer);
        return v < dbl(co, "HighBelow", 0) ? "High" : v < dbl(co, "ModerateBelow", 0) ? "Moderate" : "Low";
    }

    private JsonObject hraGroup(String type, String label, JsonArray results) {
        JsonObject hra = objOf(s.entity(), "Hra");
        return obj("Type", type, "DisplayLabel", label, "Header", label, "Description", "", "Results", results,
                "RiskLegend", objOf(hra, "RiskLegend"));
    }

    private static JsonObject measurementResult(JsonObject m) {
        return obj("ConditionName", str(m, "Name"), "ConditionId", str(m, "Name"), "TargetValue", str(m, "Target"),
                "ActualValue", (str(m, "Value", "") + " " + str(m, "Unit", "")).trim(), "RiskLevel", str(m, "RiskLevel", "None"),
                "Overview", "", "Recommendations", "", "TrackerId", null,
                "LinkData", obj("AvailableCoursesCount", 0, "CompletedCoursesCount", 0, "CurriculumId", null, "HasHistory", false,
                        "HasChallenges", false, "ChallengeTags", arr()),
                "ConditionType", "Biometrics");
    }

    private void health() {
        s.add("GET", "/v3/health/assessment", r -> {
            JsonObject hra = objOf(s.entity(), "Hra");
            JsonObject pr = hraProgress(r.user);
            boolean submitted = "Submitted".equals(str(pr, "Status"));
            JsonArray hraPages = arrOf(hra, "Pages");
            int current = 0;
            for (int i = 0; i < hraPages.size(); i++) {
                if (str(hraPages.get(i).getAsJsonObject(), "PageId").equals(str(pr, "CurrentPageId"))) {
                    current = i;
                }
            }
            JsonArray pages = new JsonArray();
            for (int i = 0; i < hraPages.size(); i++) {
                JsonObject po = hraPages.get(i).getAsJsonObject();
                pages.add(obj("PageId", str(po, "PageId"), "IsVisible", true, "Name", str(po, "Name"), "Order", i + 1,
                        "IsComplete", submitted || i < current, "ShowPageFormula", null));
            }
            JsonArray formulaAnswers = new JsonArray();
            for (Map.Entry<String, JsonElement> e : objOf(pr, "Answers").entrySet()) {
                formulaAnswers.add(obj("QuestionId", e.getKey(), "Answer", e.getValue()));
            }
            return data(obj("AssessmentId", str(hra, "AssessmentId"), "UserAssessmentProgressId", str(pr, "Id"),
                    "AssessmentDateStatus", "InProgress", "UserAssessmentStatus", str(pr, "Status"), "Name", str(hra, "Name"),
                    "CurrentPageId", str(pr, "CurrentPageId"), "Pages", pages, "FormulaAnswers", formulaAnswers));
        });
        s.add("GET", "/v3/health/assessment/{progressId}/pages/{pageId}", r -> data(hraPage(hraProgress(r.user), r.p("pageId"))));
        s.add("POST", "/v3/health/assessment/{progressId}/pages/{pageId}", r -> {
            JsonObject pr = hraProgress(r.user);
            JsonObject answers = objOf(pr, "Answers");
            for (JsonElement q : r.arr()) {
                JsonObject qo = q.getAsJsonObject();
                answers.add(str(qo, "questionId"), get(qo, "answer"));
            }
            JsonArray pages = arrOf(objOf(s.entity(), "Hra"), "Pages");
            for (int i = 0; i < pages.size(); i++) {
                if (r.p("pageId").equals(str(pages.get(i).getAsJsonObject(), "PageId")) && i + 1 < pages.size()) {
                    pr.addProperty("CurrentPageId", str(pages.get(i + 1).getAsJsonObject(), "PageId"));
                }
            }
            if (!"Submitted".equals(str(pr, "Status"))) {
                pr.addProperty("Status", "InProgress");
            }
            return obj("Data", true);
        });
        s.add("POST", "/v3/health/assessment/{progressId}/submit", r -> {
            JsonObject pr = hraProgress(r.user);
            pr.addProperty("Status", "Submitted");
            pr.addProperty("SubmittedDate", iso(today()));
            pr.addProperty("PlanYearEntityId", currentPlanYearId());
            return obj("Data", true);
        });
        // Results are scored from the stored answers: each condition's risk, grouped by type, and a
        // health age that moves up with high and moderate risks and down with low ones.
        s.add("GET", "/v3/health/results", r -> {
            JsonObject pr = hraProgress(r.user);
            JsonObject answers = objOf(pr, "Answers");
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (String g : new String[]{"Biometrics", "Habits", "Dimensions", "Conditions"}) {
                groups.put(g, new JsonArray());
            }
            int ageShift = 0;
            for (JsonElement c : arrOf(objOf(s.entity(), "Hra"), "Conditions")) {
                JsonObject co = c.getAsJsonObject();
                String answer = firstAnswer(answers, str(co, "QuestionId"));
                String risk = hraRisk(co, answer);
                ageShift += "High".equals(risk) ? 3 : "Moderate".equals(risk) ? 1 : "Low".equals(risk) ? -1 : 0;
                String curriculumId = str(co, "CurriculumId");
                JsonObject curriculum = find(list("Curricula"), "CurriculumId", curriculumId);
                int available = 0;
                int completed = 0;
                if (curriculum != null) {
                    for (JsonElement id : arrOf(curriculum, "CourseIds")) {
                        available++;
                        completed += courseCompleted(r.uid(), id.getAsString()) ? 1 : 0;
                    }
                }
                JsonArray tags = arrOf(co, "ChallengeTags");
                groups.get(str(co, "Group")).add(obj("ConditionName", str(co, "Name"), "ConditionId", str(co, "QuestionId"),
                        "TargetValue", str(co, "Target"), "ActualValue", answer, "RiskLevel", risk,
                        "Overview", str(co, "Overview"), "Recommendations", str(co, "Recommendations"), "TrackerId", null,
                        "LinkData", obj("AvailableCoursesCount", available, "CompletedCoursesCount", completed,
                                "CurriculumId", curriculumId, "HasHistory", false, "HasChallenges", tags.size() > 0, "ChallengeTags", tags),
                        "ConditionType", str(co, "Group")));
            }
            JsonObject bio = find(list("Biometrics"), "UserId", r.uid());
            JsonObject latest = bio == null ? new JsonObject() : objOf(bio, "Latest");
            for (JsonElement m : bio == null ? new JsonArray() : arrOf(bio, "Measurements")) {
                groups.get("Biometrics").add(measurementResult(m.getAsJsonObject()));
            }
            int age = num(latest, "Age", 40);
            double weight = dbl(latest, "Weight", 0);
            JsonObject metrics = obj("AgeScore", age + ageShift, "DailyLimit", weight * 12, "DailyWeightLossLimit", Math.max(0, weight * 12 - 500),
                    "ShouldLoseWeight", false, "UserConvertedHeight", str(latest, "Height"),
                    "UserConvertedWeight", weight > 0 ? (int) weight + " lb" : null, "Gender", str(latest, "Gender"), "Age", age);
            JsonObject conditions = new JsonObject();
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                conditions.add(g.getKey(), hraGroup(g.getKey(), g.getKey(), g.getValue()));
            }
            conditions.add("ColumnHeaders", bio == null ? null : objOf(bio, "ColumnHeaders"));
            return data(obj("UserMetrics", metrics, "Conditions", conditions));
        });
        s.add("GET", "/v3/health/biometrics", r -> {
            JsonObject bio = find(list("Biometrics"), "UserId", r.uid());
            JsonArray results = new JsonArray();
            for (JsonElement m : bio == null ? new JsonArray() : arrOf(bio, "Measurements")) {
                results.add(measurementResult(m.getAsJsonObject()));
            }
            return data(obj("ColumnHeaders", bio == null ? null : objOf(bio, "ColumnHeaders"), "HasHistory", results.size() > 1,
                    "Measurements", hraGroup("Biometrics", "Biometrics", results)));
        });
        // A dropdown of copies: "Current Copy" is selected once the HRA is submitted, and each plan
        // year with a submission is listed by its id.
        s.add("GET", "/v3/health/submissions", r -> {
            JsonObject pr = hraProgress(r.user);
            boolean submitted = "Submitted".equals(str(pr, "Status"));
            JsonArray items = new JsonArray();
            if (submitted) {
                items.add(obj("Text", "Current", "Disabled", false, "Selected", true, "Value", "Current Copy"));
                items.add(obj("Text", str(pr, "SubmittedDate"), "Disabled", false, "Selected", false,
                        "Value", str(pr, "PlanYearEntityId", currentPlanYearId())));
            }
            return data(obj("Submissions", obj("Id", "hra-submissions", "Label", "Submissions", "Items", items,
                    "IsMultiSelect", false, "HasDefaultOption", false, "DefaultOptionText", null, "DefaultValue", null,
                    "MaxSelections", 1, "IsEnabled", true, "IsDefaultValueAll", false)));
        });
        s.add("GET", "/api/healthassessment/assessment", r -> data(obj("IsEligible", bool(r.user, "IsHraEnabled"),
                "IsSubmitted", "Submitted".equals(str(hraProgress(r.user), "Status")))));
        s.add("GET", "/api/biometrics/external-schedule", r -> data(str(s.entity(), "BiometricsScheduleUrl", "")));
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ================================================================ university

    private JsonObject courseProgress(String uid, String courseId) {
        for (JsonElement e : list("CourseProgress")) {
            JsonObject c = e.getAsJsonObject();
            if (uid.equals(str(c, "UserId")) && courseId.equalsIgnoreCase(str(c, "CourseId"))) {
                return c;
            }
        }
        JsonObject c = obj("UserId", uid, "CourseId", courseId, "CurrentPageId", null, "CompletedDates", arr());
        list("CourseProgress").add(c);
        return c;
    }

    private boolean courseCompleted(String uid, String courseId) {
        return arrOf(courseProgress(uid, courseId), "CompletedDates").size() > 0;
    }

    private JsonObject courseView(String uid, JsonObject c) {
        JsonObject pr = courseProgress(uid, str(c, "CourseId"));
        JsonObject o = c.deepCopy();
        o.add("CompletedDates", arrOf(pr, "CompletedDates"));
        o.addProperty("CurrentPageId", str(pr, "CurrentPageId"));
        o.addProperty("Status", courseCompleted(uid, str(c, "CourseId")) ? "Completed" : str(pr, "CurrentPageId") != null ? "InProgress" : "NotStarted");
        return o;
    }

    private JsonArray courseChallenges(JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject p : visiblePrograms(u)) {
            if ("University".equals(str(p, "SubType"))) {
                a.add(obj("Id", str(p, "Id"), "OwnerId", ownerId(p), "Name", str(p, "Name"), "CourseIds", arrOf(p, "CourseIds"),
                        "CoursesCompleted", (int) achieved(u, p), "CoursesRequired", num(p, "Goal", 1),
                        "IsJoined", enrollment(str(u, "Id"), str(p, "Id")) != null));
            }
        }
        return a;
    }

    private void university() {
        Handler all = r -> {
            JsonArray courses = new JsonArray();
            for (JsonElement c : list("Courses")) {
                courses.add(courseView(r.uid(), c.getAsJsonObject()));
            }
            return data(obj("Courses", courses, "Challenges", courseChallenges(r.user)));
        };
        s.add("GET", "/courses", all);
        // v3 shapes: CourseV3 {Id, Title, Description, Status None|InProgress|Completed, CurriculumId},
        // CurriculumV3 {Id, Name, Color, Icon}, CourseProgram {Challenge (a V3Program), CourseIds, ...}.
        s.add("GET", "/v3/university/courses", r -> {
            JsonArray courses = new JsonArray();
            for (JsonElement e : list("Courses")) {
                JsonObject c = courseView(r.uid(), e.getAsJsonObject());
                String status = str(c, "Status");
                courses.add(obj("Id", str(c, "CourseId"), "Title", str(c, "CourseTitle"), "Description", str(c, "CourseDescription", ""),
                        "Status", "NotStarted".equals(status) ? "None" : status, "CurriculumId", str(c, "CurriculumId")));
            }
            JsonArray curricula = new JsonArray();
            for (JsonElement e : list("Curricula")) {
                JsonObject c = e.getAsJsonObject();
                curricula.add(obj("Id", str(c, "CurriculumId"), "Name", str(c, "Name"), "Color", str(c, "Color", str(objOf(s.entity(), "Branding"), "Color")),
                        "Icon", str(c, "Icon", "")));
            }
            JsonArray challenges = new JsonArray();
            for (JsonObject p : visiblePrograms(r.user)) {
                if ("University".equals(str(p, "SubType"))) {
                    challenges.add(obj("Challenge", v3Program(r.user, p), "CourseIds", arrOf(p, "CourseIds"),
                            "CoursesCompleted", (int) achieved(r.user, p), "CourseCompletionTarget", num(p, "Goal", 1)));
                }
            }
            return data(obj("Courses", courses, "Curricula", curricula, "Challenges", challenges));
        });
        s.add("GET", "/curriculum/{curriculumId}/course/{courseId}", r -> {
            JsonObject c = find(list("Courses"), "CourseId", r.p("courseId"));
            if (c == null) {
                throw new HttpError(404, obj("Error", "No course"));
            }
            return data(courseView(r.uid(), c));
        });
        s.add("POST", "/courses", r -> {
            JsonObject b = r.obj();
            JsonObject pr = courseProgress(r.uid(), str(b, "CourseId"));
            pr.addProperty("CurrentPageId", str(b, "PageId", str(b, "CurrentPageId")));
            return obj("Data", true);
        });
        s.add("POST", "/courses/complete", r -> {
            JsonObject pr = courseProgress(r.uid(), str(r.obj(), "CourseId"));
            arrOf(pr, "CompletedDates").add(iso(today()));
            pr.add("CompletedDates", arrOf(pr, "CompletedDates"));
            return obj("Data", true);
        });
    }

    // ================================================================ coaching

    private JsonObject coach(String id) {
        return find(list("Coaches"), "UserId", id);
    }

    private void coaching() {
        s.add("GET", "/participant-scheduling/session-types", r -> data(list("SessionTypes")));
        s.add("GET", "/participant-scheduling/assigned-coaches/{typeId}", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : list("Coaches")) {
                JsonObject c = e.getAsJsonObject();
                if (arrHas(arrOf(c, "AssignedSessionTypes"), r.p("typeId"))) {
                    a.add(obj("ProfileImageUrl", str(c, "ProfileImageUrl"), "UserId", str(c, "UserId"), "FirstName", str(c, "FirstName"),
                            "LastName", str(c, "LastName"), "AssignedSessionTypes", arrOf(c, "AssignedSessionTypes")));
                }
            }
            return data(a);
        });
        s.add("POST", "/participant-scheduling/range/available-times", r -> {
            JsonObject b = r.obj();
            int len = num(b, "SessionLength", 30);
            LocalDate from = parseDay(str(b, "StartDate"));
            LocalDate to = parseDay(str(b, "EndDate"));
            JsonArray days = new JsonArray();
            for (LocalDate d = from; d != null && to != null && !d.isAfter(to); d = d.plusDays(1)) {
                if (d.getDayOfWeek().getValue() > 5 || d.isBefore(today())) {
                    continue;
                }
                // Each free start time lists the coaches who are free then.
                JsonObject times = new JsonObject();
                for (JsonElement id : arrOf(b, "Coaches")) {
                    JsonObject c = coach(id.getAsString());
                    for (String start : freeSlots(c, d, len)) {
                        if (!times.has(start)) {
                            times.add(start, new JsonArray());
                        }
                        times.getAsJsonArray(start).add(str(c, "UserId"));
                    }
                }
                days.add(obj("Date", iso(d), "AvailableTimes", times));
            }
            return data(days);
        });
        s.add("POST", "/participant-scheduling/book-session", r -> {
            JsonObject b = r.obj();
            String start = str(b, "SessionDate", "");
            start = start.length() > 19 ? start.substring(0, 19) : start;
            JsonObject type = find(list("SessionTypes"), "Id", str(b, "SessionType"));
            int len = type == null ? 30 : num(type, "SessionLength", 30);
            LocalDate day = start.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}") ? parseDay(start) : null;
            String coachId = str(b, "Coach", "");
            if (coachId.isEmpty()) {
                for (JsonElement e : list("Coaches")) {
                    JsonObject c = e.getAsJsonObject();
                    if (coachId.isEmpty() && arrHas(arrOf(c, "AssignedSessionTypes"), str(b, "SessionType")) && freeSlots(c, day, len).contains(start)) {
                        coachId = str(c, "UserId");
                    }
                }
            }
            JsonObject c = coach(coachId);
            // A session can only start at one of the coach's free slots.
            if (c == null || type == null || !freeSlots(c, day, len).contains(start)) {
                return data(obj("Session", null, "Successful", false, "FailureType", c == null || type == null ? 2 : 1));
            }
            String end = java.time.LocalDateTime.parse(start).plusMinutes(num(type, "SessionLength", 30)).toString();
            String id = newId("booking");
            JsonObject booking = obj("Id", id, "UserId", r.uid(), "CoachUserId", coachId, "SessionTypeId", str(type, "Id"),
                    "SessionTypeHeader", str(type, "Type"), "StartDate", start, "EndDate", end,
                    "CoachName", str(c, "FirstName") + " " + str(c, "LastName"), "CoachProfileImageUrl", str(c, "ProfileImageUrl"),
                    "TimeZone", str(b, "IANA", "America/Chicago"), "OutlookUrl", s.base + "/files/ics/" + id + ".ics",
                    "GoogleCalendarUrl", s.base + "/files/ics/" + id + ".ics", "SignedS3ICSUrl", s.base + "/files/ics/" + id + ".ics");
            s.blobs.put("ics/" + id + ".ics", ("BEGIN:VCALENDAR\nBEGIN:VEVENT\nSUMMARY:" + str(type, "Type") + "\nDTSTART:"
                    + start.replace("-", "").replace(":", "") + "\nEND:VEVENT\nEND:VCALENDAR\n").getBytes(StandardCharsets.UTF_8));
            list("Bookings").add(booking);
            return data(obj("Session", booking, "Successful", true, "FailureType", 0));
        });
        Handler upcoming = r -> {
            JsonArray a = new JsonArray();
            for (JsonObject bk : where(list("Bookings"), "UserId", r.uid())) {
                if (!parseDay(str(bk, "StartDate")).isBefore(today())) {
                    JsonObject o = bk.deepCopy();
                    o.addProperty("CoachUserId", str(bk, "CoachUserId"));
                    a.add(o);
                }
            }
            return data(a);
        };
        s.add("GET", "/participant-scheduling/coaching-sessions", upcoming);
        s.add("DELETE", "/participant-scheduling/{sessionId}", r -> {
            JsonObject bk = find(list("Bookings"), "Id", r.p("sessionId"));
            if (bk == null || !r.uid().equals(str(bk, "UserId"))) {
                return data(false);
            }
            list("Bookings").remove(bk);
            return data(true);
        });
    }

    /** The coach's free start times on a day: weekdays from today on, within working hours, not booked. */
    private List<String> freeSlots(JsonObject c, LocalDate d, int len) {
        List<String> free = new ArrayList<>();
        if (c == null || d == null || d.getDayOfWeek().getValue() > 5 || d.isBefore(today())) {
            return free;
        }
        for (int m = num(c, "StartHour", 9) * 60; m + len <= num(c, "EndHour", 17) * 60; m += len) {
            String start = d + "T" + String.format("%02d:%02d:00", m / 60, m % 60);
            if (!booked(str(c, "UserId"), start)) {
                free.add(start);
            }
        }
        return free;
    }

    private boolean booked(String coachId, String start) {
        if (coachId == null || start == null) {
            return false;
        }
        for (JsonObject bk : where(list("Bookings"), "CoachUserId", coachId)) {
            if (str(bk, "StartDate", "").startsWith(start.length() > 16 ? start.substring(0, 16) : start)) {
                return true;
            }
        }
        return false;
    }

    // ================================================================ events and calendar

    private JsonObject registrationFor(String uid, String eventId) {
        if (eventId == null) {
            return null;
        }
        for (JsonElement e : list("EventRegistrations")) {
            JsonObject reg = e.getAsJsonObject();
            if (uid.equals(str(reg, "UserId")) && eventId.equalsIgnoreCase(str(reg, "EventId"))) {
                return reg;
            }
        }
        return null;
    }

    private JsonObject event(String id) {
        // The old host asks by the event challenge's id.
        JsonObject byProgram = find(list("Programs"), "Id", id);
        JsonObject e = find(list("Events"), "EventId", byProgram != null ? str(byProgram, "AssociatedEventId") : id);
        if (e == null) {
            throw new HttpError(404, obj("Error", "No event " + id));
        }
        return e;
    }

    private JsonArray sessions(JsonObject uEvent, String uid) {
        JsonArray a = new JsonArray();
        for (JsonElement se : arrOf(uEvent, "Sessions")) {
            JsonObject so = se.getAsJsonObject().deepCopy();
            int taken = 0;
            boolean mine = false;
            for (JsonElement e : list("EventRegistrations")) {
                JsonObject reg = e.getAsJsonObject();
                if (str(so, "SessionId").equals(str(reg, "SessionId"))) {
                    taken++;
                    mine |= uid.equals(str(reg, "UserId"));
                }
            }
            so.addProperty("SessionDate", iso(day(so, "DayOffset")));
            so.addProperty("SessionIdStartDateTime", str(so, "SessionId") + "|" + day(so, "DayOffset") + "T" + str(so, "StartTime", "00:00"));
            so.addProperty("SeatsRemaining", num(so, "Seats", 0) - taken);
            so.addProperty("IsRegistered", mine);
            // The old host's fields: 1 open, 2 booked by the member, 0 full.
            so.addProperty("Status", mine ? 2 : num(so, "Seats", 0) - taken > 0 ? 1 : 0);
            so.addProperty("SessionName", str(uEvent, "Name"));
            so.addProperty("SessionDateDisplay", day(so, "DayOffset").format(java.time.format.DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", java.util.Locale.US)));
            so.addProperty("SessionTimeDisplay", str(so, "StartTime") + " - " + str(so, "EndTime"));
            so.addProperty("IsInPast", day(so, "DayOffset").isBefore(today()));
            a.add(so);
        }
        return a;
    }

    private void events() {
        s.add("GET", "/userevents/sessions/{eventId}", r -> {
            JsonObject ev = event(r.p("eventId"));
            return data(obj("Sessions", sessions(ev, r.uid()), "LocationName", str(ev, "LocationName"),
                    "IsLimitToOneSessionRegistration", bool(ev, "IsLimitToOneSessionRegistration"), "Description", str(ev, "Description"),
                    "LocationAddressCityStateZip", str(ev, "LocationAddressCityStateZip")));
        });
        s.add("GET", "/userevents/sessionSchedule/{eventId}", r -> {
            Map<String, JsonArray> days = new java.util.TreeMap<>();
            for (JsonElement se : sessions(event(r.p("eventId")), r.uid())) {
                JsonObject so = se.getAsJsonObject();
                days.computeIfAbsent(str(so, "SessionDate"), k -> new JsonArray()).add(so);
            }
            JsonArray a = new JsonArray();
            days.forEach((d, list) -> a.add(obj("Date", d, "DisplayDate", d, "Sessions", list,
                    "TimeSlots", arr(obj("SessionTime", d, "Sessions", list)))));
            return data(obj("Days", a));
        });
        s.add("POST", "/userevents/Register", r -> {
            JsonObject b = r.obj();
            JsonObject ev = event(str(b, "EventId"));
            String eventId = str(ev, "EventId");
            for (JsonElement ae : arrOf(b, "SessionActions")) {
                JsonObject a = ae.getAsJsonObject();
                String sid = str(a, "SessionIdStartDateTime", "").split("\\|")[0];
                String act = str(a, "Action", "Register");
                JsonObject mine = null;
                for (JsonElement e : list("EventRegistrations")) {
                    JsonObject reg = e.getAsJsonObject();
                    if (r.uid().equals(str(reg, "UserId")) && sid.equals(str(reg, "SessionId"))) {
                        mine = reg;
                    }
                }
                if ("Unregister".equalsIgnoreCase(act)) {
                    if (mine != null) {
                        list("EventRegistrations").remove(mine);
                    }
                } else if (mine == null) {
                    JsonObject so = find(sessions(ev, r.uid()), "SessionId", sid);
                    if (so == null || num(so, "SeatsRemaining", 0) <= 0) {
                        throw new HttpError(400, obj("Error", "The session is full"));
                    }
                    if (bool(ev, "IsLimitToOneSessionRegistration") && registrationFor(r.uid(), eventId) != null) {
                        throw new HttpError(400, obj("Error", "Only one session can be booked"));
                    }
                    list("EventRegistrations").add(obj("UserId", r.uid(), "EventId", eventId, "SessionId", sid));
                }
            }
            return obj("Data", true);
        });
        s.add("GET", "/userevents/DownloadFile", r -> {
            JsonObject doc = null;
            for (JsonElement e : list("Events")) {
                JsonObject found = find(arrOf(e.getAsJsonObject(), "Documents"), "S3FileName", r.q("s3FileName"));
                doc = found == null ? doc : found;
            }
            if (doc == null) {
                throw new HttpError(404, obj("Error", "No file"));
            }
            return new Bytes(doc.has("Base64") ? Base64.getDecoder().decode(str(doc, "Base64"))
                    : str(doc, "Content", "").getBytes(StandardCharsets.UTF_8), "application/octet-stream");
        });
        s.add("POST", "/api/events/event/{eventId}/join", r -> {
            // The new detail screen sends its activity's id; the event is the one the activity names.
            JsonObject byActivity = find(list("Programs"), "Id", r.p("eventId"));
            JsonObject ev = event(byActivity != null ? str(byActivity, "AssociatedEventId") : r.p("eventId"));
            JsonArray ss = sessions(ev, r.uid());
            if (registrationFor(r.uid(), str(ev, "EventId")) == null && ss.size() > 0) {
                list("EventRegistrations").add(obj("UserId", r.uid(), "EventId", str(ev, "EventId"),
                        "SessionId", str(ss.get(0).getAsJsonObject(), "SessionId")));
            }
            JsonObject p = find(list("Programs"), "AssociatedEventId", str(ev, "EventId"));
            if (p == null) {
                throw new HttpError(404, obj("Error", "No activity for event"));
            }
            join(r.user, p, null, null);
            return data(activity(r.user, p, true));
        });
        s.add("GET", "/v3/userevents/calendarevents/{date}/Android", r -> {
            LocalDate d = parseDay(r.p("date"));
            JsonArray events = new JsonArray();
            for (JsonElement e : list("Events")) {
                JsonObject ev = e.getAsJsonObject();
                JsonArray days = new JsonArray();
                for (JsonElement se : sessions(ev, r.uid())) {
                    JsonObject so = se.getAsJsonObject();
                    if (bool(so, "IsRegistered") && YearMonth.from(parseDay(str(so, "SessionDate"))).equals(YearMonth.from(d))) {
                        String at = str(so, "SessionIdStartDateTime");
                        days.add(obj("EventDay", str(so, "SessionDate"), "SessionIdStartDateTimes", arr(at), "Status", "Registered",
                                "RegisteredSessions", arr(obj("SessionIdStartDateTime", at, "StartTime", str(so, "StartTime"),
                                        "EndTime", str(so, "EndTime"), "LocationName", str(ev, "LocationName")))));
                    }
                }
                if (days.size() > 0) {
                    // A calendar event is an Event challenge: its Id is the challenge's, which the app opens.
                    JsonObject prog = find(list("Programs"), "AssociatedEventId", str(ev, "EventId"));
                    events.add(obj("Id", prog != null ? str(prog, "Id") : str(ev, "EventId"), "Title", str(ev, "Name"), "Type", "Event", "IsRegistrationClosed", false,
                            "RequiredCompletedSessions", 0, "Description", str(ev, "Description"), "EventDays", days));
                }
            }
            JsonArray coaching = new JsonArray();
            for (JsonObject bk : where(list("Bookings"), "UserId", r.uid())) {
                if (YearMonth.from(parseDay(str(bk, "StartDate"))).equals(YearMonth.from(d))) {
                    coaching.add(bk);
                }
            }
            return data(obj("Events", events, "CoachingSessions", coaching));
        });
    }

    // ================================================================ reminders

    private void reminders() {
        s.add("GET", "/api/sms/reminders/{trackerId}", r -> {
            JsonObject rem = null;
            for (JsonObject x : where(list("SmsReminders"), "UserId", r.uid())) {
                if (r.p("trackerId").equalsIgnoreCase(str(x, "TrackerId"))) {
                    rem = x;
                }
            }
            if (rem == null) {
                rem = obj("ActivityId", null, "AlwaysOn", false, "Enabled", false, "EnabledDays", arr(), "Intensity", null,
                        "Time", "09:00 AM", "TrackerId", r.p("trackerId"), "Unit", null, "UserId", r.uid());
            }
            String mobile = str(r.user, "MobileNumber");
            return data(obj("ReminderDto", rem, "MobileConfigured", mobile != null && !mobile.isEmpty()));
        });
        s.add("POST", "/api/sms/reminders", r -> {
            JsonObject b = r.obj().deepCopy();
            b.addProperty("UserId", r.uid());
            for (JsonObject x : where(list("SmsReminders"), "UserId", r.uid())) {
                if (str(b, "TrackerId", "").equalsIgnoreCase(str(x, "TrackerId"))) {
                    list("SmsReminders").remove(x);
                }
            }
            list("SmsReminders").add(b);
            return b;
        });
        s.add("GET", "/challenges/{challengeId}/reminders", r -> {
            for (JsonObject x : where(list("ProgramReminders"), "UserId", r.uid())) {
                if (r.p("challengeId").equalsIgnoreCase(str(x, "ChallengeId"))) {
                    return objOf(x, "Reminders");
                }
            }
            JsonObject p = requireProgram(r.p("challengeId"));
            String tracker = arrOf(p, "TrackerIds").size() > 0 ? arrOf(p, "TrackerIds").get(0).getAsString() : null;
            JsonObject off = obj("ChallengeId", str(p, "Id"), "ChallengeOwnerId", ownerId(p), "Days", obj(), "DefaultIntensity", null,
                    "IsEnabled", false, "RelatedUnit", str(p, "GoalUnit"), "Time", "09:00", "TrackerId", tracker);
            return obj("NotificationReminder", off, "SmsReminder", off.deepCopy());
        });
        s.add("POST", "/challenges/{challengeId}/reminders", r -> {
            for (JsonObject x : where(list("ProgramReminders"), "UserId", r.uid())) {
                if (r.p("challengeId").equalsIgnoreCase(str(x, "ChallengeId"))) {
                    list("ProgramReminders").remove(x);
                }
            }
            list("ProgramReminders").add(obj("UserId", r.uid(), "ChallengeId", r.p("challengeId"), "Reminders", r.obj()));
            return obj("Data", true);
        });
        s.add("POST", "/firebasemessage/reminder", r -> {
            if (str(r.user, "FirebaseTokenId", "").isEmpty()) {
                throw new HttpError(400, obj("Error", "No device token registered"));
            }
            // the push goes to the device the token names: its data are the post's fields
            s.pushes.put(str(r.user, "FirebaseTokenId"), r.obj());
            return obj("Data", true);
        });
    }

    // ================================================================ devices (health-data link)

    private void devices() {
        s.add("GET", "/api/devices/belnovel/user", r -> {
            JsonObject link = find(list("HealthDataLinks"), "UserId", r.uid());
            return data(link == null ? null : obj("Id", str(link, "Id"), "OrganizationId", str(link, "OrganizationId"),
                    "MarketplaceToken", str(link, "MarketplaceToken"), "MobileToken", str(link, "MobileToken"),
                    "ForceHistorical", bool(link, "ForceHistorical")));
        });
        s.add("POST", "/api/devices/belnovel/user", r -> {
            JsonObject link = find(list("HealthDataLinks"), "UserId", r.uid());
            if (link == null) {
                link = obj("UserId", r.uid(), "Id", newId("hd"), "OrganizationId", str(s.entity(), "HealthDataOrganizationId", "org-1"),
                        "MobileToken", newId("mtok"), "MarketplaceToken", newId("mkt"), "ForceHistorical", true);
                list("HealthDataLinks").add(link);
            }
            return data(true);
        });
        s.add("GET", "/api/devices/belnovel/user/devices", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : list("Devices")) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                d.addProperty("Status", arrHas(arrOf(r.user, "ConnectedDevices"), str(d, "Type")) ? "connected" : "disconnected");
                a.add(d);
            }
            return data(a);
        });
        s.add("POST", "/api/devices/belnovel/user/devices/mobile-permissions", r -> {
            JsonObject b = r.obj();
            setConnected(r.user, str(b, "Type", "healthconnect"), bool(b, "Enabled"));
            return obj("Data", true);
        });
        s.add("POST", "/api/devices/belnovel/user/devices/connections", r -> {
            JsonObject b = r.obj();
            list("DeviceAudit").add(obj("UserId", r.uid(), "Type", str(b, "Type"), "Action", str(b, "Action"), "Date", Instant.now().toString()));
            // A device linked on its maker's site (it has a connect URL) counts as linked once the app reports the
            // action; Health Connect is linked only through mobile-permissions.
            JsonObject d = find(list("Devices"), "Type", str(b, "Type"));
            if (d != null && !str(d, "ConnectUrl", "").isEmpty()) {
                setConnected(r.user, str(b, "Type"), "connected".equalsIgnoreCase(str(b, "Action")));
            }
            return obj("Data", true);
        });
    }

    private void setConnected(JsonObject u, String type, boolean on) {
        JsonArray a = arrOf(u, "ConnectedDevices");
        JsonArray out = new JsonArray();
        for (JsonElement e : a) {
            if (!e.getAsString().equalsIgnoreCase(type)) {
                out.add(e);
            }
        }
        if (on && type != null) {
            out.add(type);
        }
        u.add("ConnectedDevices", out);
    }

    // ================================================================ resources and quick links

    private void resources() {
        s.add("GET", "/api/entities/resources/user",
                r -> data(obj("Resources", list("Resources"), "UserResourceSection", list("ResourceSections"))));
        s.add("POST", "/api/entities/resources/download", r -> {
            JsonObject b = r.obj();
            String path = str(b, "PathWithoutEntityId", "");
            String key = "resources/" + path.replaceAll("[^A-Za-z0-9._-]", "_");
            if (!s.blobs.containsKey(key)) {
                Path dir = dataDir();
                Path file = dir == null ? null : dir.resolve("files").resolve(path);
                s.blobs.put(key, file != null && Files.exists(file) ? Files.readAllBytes(file)
                        : ("Document " + path).getBytes(StandardCharsets.UTF_8));
            }
            return data(s.base + "/files/" + key);
        });
        s.add("GET", "/v3/quicklinks", r -> data(list("QuickLinks")));
        missionStatements();
        oldDevices();
    }

    // ================================================================ devices on the old host (old You tab)

    /** The same devices as the new host's list, in the old host's names; linked means connected for this member. */
    private void oldDevices() {
        s.add("GET", "/BelnovelDevices/Get", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : list("Devices")) {
                JsonObject d = e.getAsJsonObject();
                a.add(obj("DeviceName", str(d, "Name", ""), "DeviceCompany", str(d, "Name", ""), "LogoUrl", str(d, "LogoUrl", ""),
                        "ActionUrl", "", "ConnectUrl", str(d, "ConnectUrl", ""), "UnsyncUrl", str(d, "DisconnectUrl", ""),
                        "IsDeviceLinkedToUser", arrHas(arrOf(r.user, "ConnectedDevices"), str(d, "Type")), "DevicePlatform", str(d, "Platform", "")));
            }
            return a;
        });
    }

    // ================================================================ mission statements (old You tab)

    /** The company and wellness statements from the data, and the member's own (Type 2), which the member edits. */
    private void missionStatements() {
        s.add("GET", "/missionstatement", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : list("MissionStatements")) {
                a.add(e.deepCopy());
            }
            a.add(personalMission(r.user));
            return data(a);
        });
        s.add("PUT", "/missionstatement", r -> {
            r.user.addProperty("MissionStatement", str(r.obj(), "Text", ""));
            return personalMission(r.user);
        });
    }

    private JsonObject personalMission(JsonObject u) {
        return obj("Type", 2, "Text", str(u, "MissionStatement", ""), "Editable", true, "Enabled", true);
    }
}
