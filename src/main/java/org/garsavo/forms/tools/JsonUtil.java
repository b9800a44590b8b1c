package org.garsavo.forms.tools;

import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

public class JsonUtil {
    private final static String TAG = "JsonUtil";

    /**
     * Decode the JWT claims as an object
     */
    public static <T> T getTokenClaims(String token, Class<T> classType) {
        T claims = null;

        if(token != null) {
            // split the token into its parts
            String[] jwtContentParts = token.split("\\.");

            if(jwtContentParts.length > 1) {
                // decode base64 encoded login claims
                String jwtContent = JsonUtil.decodeBase64(jwtContentParts[1]);
                if (jwtContent != null) {
                    claims = JsonUtil.parse(jwtContent, classType);
                }
            }
        }
        return claims;
    }
    /**
     * Returns null for null or empty input or on any parse failure; errors are logged, not thrown.
     */
    public static <T> T parse(String jsonString, TypeToken<T> typeToken) {
        try {
            if(jsonString != null && !jsonString.isEmpty()) {
               return new Gson().fromJson(jsonString, typeToken.getType());
            }
        } catch(JsonSyntaxException e) {
            Log.e(TAG, "Error parsing JSON: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(TAG, "Exception occurred: " + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }
    /**
     * For a String target this returns the raw JSON text, so a JSON string keeps its quotes, e.g.
     * "\"abc\"".
     */
    public static <T> T parse(JsonElement json, Class<T> classType) {
        if(json != null) {
            if(classType == String.class) {
                return (T)json.toString();
            }
            return parse(json.toString(), classType);
        }
        return null;
    }

    /**
     * Parse a JSON string into object
     */
    public static <T> T parse(String data, Class<T> classType) {
        try {
            if(data != null && !data.isEmpty()) {
                return new Gson().fromJson(data, classType);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            Log.e(TAG, "JsonSyntaxException:\n" + e.getMessage());
        }
        return null;
    }

    // get string value for a member. return null if the json object is null or the member does not exists
    public static String getString(JsonObject json, String memberName) {
        // An explicit JSON null member is a JsonNull, not null, and getAsString throws on it.
        return json == null ? null : getString(json.get(memberName));
    }
    public static String getString(JsonElement jsonItem) {
        return jsonItem == null ? null : jsonItem.getAsString();
    }

    // get integer value for a member. return 0 if the json object is null or the member does not exists
    public static int getInt(JsonObject json, String memberName) {
        // A missing member gives 0. A non-numeric value throws, and so does an explicit JSON null
        // member.
        return json == null ? 0 : getInt(json.get(memberName));
    }
    public static int getInt(JsonElement jsonItem) {
        return jsonItem == null ? 0 : jsonItem.getAsInt();
    }


    /**
     * Decode base64 string
     */
    public static String decodeBase64(String encoded) {
        try {
            byte[] data = Base64.decode(encoded,Base64.URL_SAFE);
            return new String(data);
        }
        catch(Exception e) {
            e.printStackTrace();
            Log.e(TAG, "decodeBase64 Exception: " + e.getMessage());
            return null;
        }
    }
    /**
     * Builds a deep copy by serializing and reparsing, so edits to either object never reach the
     * other. A null argument throws.
     */
    public static JsonObject makeImmutable(JsonObject json) {
        return JsonParser.parseString(json.toString()).getAsJsonObject();
    }
}
