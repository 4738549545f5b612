/*
 * Fetches app listings and category lists from a remote service with Volley and hands the results
 * to the calling Context, which must implement the matching listener interface. Each fetch method
 * builds a URL from Globals and queues a GET on a fresh queue. It then stores the raw response
 * text under a fixed key through Globals.setPrefString. If the reply's "status" is true, the
 * paired SetXxxPropertiesFromJSONArray method turns its "data" array into model objects. Network
 * errors, a false status, missing keys and setup exceptions all end in a listener call with null.
 * Results arrive through Volley callbacks after the fetch method has returned.
 */
package renvomex.hdvideoplayer.SplashExit.parser;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import renvomex.hdvideoplayer.SplashExit.model.AppList;
import renvomex.hdvideoplayer.SplashExit.model.CategoryAppList;
import renvomex.hdvideoplayer.SplashExit.model.NewLaunchingAppList;
import renvomex.hdvideoplayer.SplashExit.model.ServerCategory;

/**
 * One instance can run several fetches. Each callback casts the Context it was given into the
 * matching listener field and then calls it.
 */
public class AppListJSONParser {

    /**
     * Each listener field holds the Context of the most recently delivered callback of its kind,
     * or null before any; it is reassigned just before every call.
     */
    private AppListListener objAppListListener;
    private ServerCategoryListener objServerCategoryListener;
    private FeatureCategoryListener objFeatureCategoryListener;
    private TopsCategoryListener objTopsCategoryListener;
    private NewLaunchingCategoryListener objNewLaunchingCategoryListener;

    /**
     * Implemented by the Context passed to SelectAllApps or NewLaunchingCategory1. The list is
     * null when the request fails, the server reports status false, or parsing throws. isExit is
     * the caller's flag passed back unchanged, so one receiver can tell whether the answer belongs
     * to the "exit_json" or the "splash_json" fetch.
     */
    public interface AppListListener  {
        void OnAppListReceived(ArrayList<AppList> mdOnAppList, boolean isExit);
    }

    /**
     * Receives the list built by SetServerCategoryPropertiesFromJSONArray, or null on any failure
     * path of ServerCategory.
     */
    public interface ServerCategoryListener {
        void OnServerCategoryReceived(ArrayList<ServerCategory> mdServerCategory);
    }

    /**
     * Fed by FeatureCategory, with the same null-on-failure rule as the other listeners.
     */
    public interface FeatureCategoryListener {
        void OnFeatureCategoryReceived(ArrayList<CategoryAppList> mdFeatureCategory);
    }

    /**
     * Fed by TopsCategory, with the same element type and field mapping as the feature list.
     */
    public interface TopsCategoryListener {
        void OnTopsCategoryReceived(ArrayList<CategoryAppList> mdTopsCategory);
    }

    /**
     * Fed by NewLaunchingCategory, not by NewLaunchingCategory1, which reports through
     * AppListListener instead.
     */
    public interface NewLaunchingCategoryListener {
        void OnNewLaunchingCategoryReceived(ArrayList<NewLaunchingAppList> mdNewLaunchingCategory);
    }

    /**
     * Maps each element to an AppList from its "application_name", "application_link" and
     * "icon_link" strings. An empty array yields an empty list, not null. Any exception, such as a
     * non-object element or a missing key, discards the items built so far and returns null, so
     * callers get all or nothing. A null array also ends in null, because length() throws inside
     * the try.
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray objResponseJsonArray) {
        ArrayList<AppList> objAppList = new ArrayList<AppList>();

        try {
            // Example: with three elements where the second lacks "icon_link", the first AppList
            // is added, getString throws at i = 1, and the method returns null rather than a
            // one-item list.
            for (int i = 0; i < objResponseJsonArray.length(); i++) {
                AppList objData = new AppList();
                objData.setAppName(objResponseJsonArray.getJSONObject(i).getString("application_name"));
                objData.setAppUrl(objResponseJsonArray.getJSONObject(i).getString("application_link"));
                objData.setAppImage(objResponseJsonArray.getJSONObject(i).getString("icon_link"));
                objAppList.add(objData);
            }
            return objAppList;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Starts an asynchronous GET for the app list and returns at once. The outcome arrives later
     * through AppListListener on the Context, which must implement it. isExit picks the cache key
     * and is passed through to the listener unchanged.
     */
    public void SelectAllApps(final Context context, String url, final boolean isExit) {
        try {
            // Volley.newRequestQueue builds and starts a new queue on every call. Both callbacks
            // stop it, as it carries only this request.
            RequestQueue objRequestQueue = Volley.newRequestQueue(context);
            // The url argument is a path segment placed between Globals.strURL and Globals.AppId.
            // For a url of "apps", the request goes to strURL + "apps/" + AppId.
            url = Globals.strURL + url + "/" + Globals.AppId;
            JsonObjectRequest objJsonObjectRequest = new JsonObjectRequest(
                    Request.Method.GET,
                    url,
                    new JSONObject(),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            objRequestQueue.stop();
                            try {
                                Log.e("reponse1", response.toString());
                                if (response != null) {

                                    // The raw JSON text is stored before the status is looked at,
                                    // so a status-false reply still replaces the copy previously
                                    // stored under that key.
                                    if (isExit) {
                                        Globals.setPrefString(context, "exit_json", response.toString());
                                    } else {
                                        Globals.setPrefString(context, "splash_json", response.toString());
                                    }

                                    // getBoolean throws if "status" is absent or not a boolean,
                                    // which lands in the catch below and reports null.
                                    if (response.getBoolean("status")) {
                                        // These two Globals fields are set only on a successful
                                        // reply. A missing "privacy_link" or "ac_link" throws at
                                        // this point, so the listener gets null even when "data"
                                        // is present.
                                        Globals.privacyPolicy = response.getString("privacy_link");
                                        Globals.accountLink = response.getString("ac_link");
                                        // org.json's getJSONArray throws rather than returning
                                        // null when "data" is missing or not an array, so that
                                        // case is reported as null through the catch block.
                                        JSONArray jsonArray = response.getJSONArray("data");
                                        if (jsonArray != null) {

                                            // The cast requires the Context to implement
                                            // AppListListener. The list passed on may itself be
                                            // null, because the parser swallows its own exceptions
                                            // and returns null instead of throwing here.
                                            objAppListListener = ((AppListListener) context);
                                            objAppListListener.OnAppListReceived(SetAppListPropertiesFromJSONArray(jsonArray), isExit);
                                        }

                                    } else {
                                        // A reply whose "status" is false is reported the same way
                                        // as a network error: a null list, with isExit still
                                        // passed through.
                                        objAppListListener = ((AppListListener) context);
                                        objAppListListener.OnAppListReceived(null, isExit);
                                    }

                                } else {
                                    objAppListListener = ((AppListListener) context);
                                    objAppListListener.OnAppListReceived(null, isExit);
                                }


                            } catch (Exception e) {
                                // Catches JSON errors, a failing cast, and exceptions thrown
                                // inside OnAppListReceived alike. In the last case the listener is
                                // called a second time, now with null.
                                e.printStackTrace();
                                objAppListListener = ((AppListListener) context);
                                objAppListListener.OnAppListReceived(null, isExit);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Volley calls this for timeouts, connection failures, error status
                            // codes and bodies that are not valid JSON. The cache is left
                            // untouched and the listener gets null.
                            objRequestQueue.stop();

                            objAppListListener = ((AppListListener) context);
                            objAppListListener.OnAppListReceived(null, isExit);
                        }
                    });
            // Queuing is the last step, so an exception while building the queue or the request is
            // caught below before anything is sent.
            objRequestQueue.add(objJsonObjectRequest);
        } catch (Exception e) {
            // This path runs synchronously, so here the listener is called before the method
            // returns, unlike the outcomes delivered by the Volley callbacks.
            e.printStackTrace();
            objAppListListener = ((AppListListener) context);
            objAppListListener.OnAppListReceived(null, isExit);
        }
    }

    /**
     * Behaves like SelectAllApps: the same URL shape with the AppId suffix, the same
     * "exit_json"/"splash_json" cache keys and the same AppListListener delivery. It does not
     * touch NewLaunchingCategoryListener or the "top_new_launches_json" key.
     */
    public void NewLaunchingCategory1(final Context context, String url, final boolean isExit) {
        try {
            RequestQueue objRequestQueue = Volley.newRequestQueue(context);
            url = Globals.strURL + url + "/" + Globals.AppId;
            JsonObjectRequest objJsonObjectRequest = new JsonObjectRequest(
                    Request.Method.GET,
                    url,
                    new JSONObject(),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            objRequestQueue.stop();
                            try {
                                Log.e("reponse1", response.toString());
                                if (response != null) {

                                    if (isExit) {
                                        Globals.setPrefString(context, "exit_json", response.toString());
                                    } else {
                                        Globals.setPrefString(context, "splash_json", response.toString());
                                    }

                                    if (response.getBoolean("status")) {
                                        Globals.privacyPolicy = response.getString("privacy_link");
                                        Globals.accountLink = response.getString("ac_link");
                                        JSONArray jsonArray = response.getJSONArray("data");
                                        if (jsonArray != null) {

                                            objAppListListener = ((AppListListener) context);
                                            objAppListListener.OnAppListReceived(SetAppListPropertiesFromJSONArray(jsonArray), isExit);
                                        }

                                    } else {
                                        objAppListListener = ((AppListListener) context);
                                        objAppListListener.OnAppListReceived(null, isExit);
                                    }

                                } else {
                                    objAppListListener = ((AppListListener) context);
                                    objAppListListener.OnAppListReceived(null, isExit);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                objAppListListener = ((AppListListener) context);
                                objAppListListener.OnAppListReceived(null, isExit);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            objRequestQueue.stop();

                            objAppListListener = ((AppListListener) context);
                            objAppListListener.OnAppListReceived(null, isExit);
                        }
                    });
            objRequestQueue.add(objJsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
            objAppListListener = ((AppListListener) context);
            objAppListListener.OnAppListReceived(null, isExit);
        }
    }


    /**
     * Builds ServerCategory items from "server_category_name" and "server_category_banner". It
     * follows the same all-or-nothing rule as the app-list parser: an empty array gives an empty
     * list, and any failing element gives null.
     */
    public ArrayList<ServerCategory> SetServerCategoryPropertiesFromJSONArray(JSONArray objResponseJsonArray) {
        ArrayList<ServerCategory> objServerCategory = new ArrayList<ServerCategory>();

        try {
            for (int i = 0; i < objResponseJsonArray.length(); i++) {
                ServerCategory objCategory = new ServerCategory();
                objCategory.setServerCategoryName(objResponseJsonArray.getJSONObject(i).getString("server_category_name"));
                objCategory.setServerCategoryImage(objResponseJsonArray.getJSONObject(i).getString("server_category_banner"));
                objServerCategory.add(objCategory);
            }
            return objServerCategory;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Fetches the server category list asynchronously and reports through ServerCategoryListener
     * on the Context. Unlike the app-list fetch, it adds no AppId suffix and leaves the privacy
     * and account globals alone.
     */
    public void ServerCategory(final Context context, String url) {
        try {
            RequestQueue objRequestQueue = Volley.newRequestQueue(context);
            // The base is Globals.strURLCategory, not strURL, and the url argument is appended as
            // is, with no separator added.
            url = Globals.strURLCategory + url;
            JsonObjectRequest objJsonObjectRequest = new JsonObjectRequest(
                    Request.Method.GET,
                    url,
                    new JSONObject(),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            objRequestQueue.stop();
                            try {
                                Log.e("reponseServerCat", response.toString());
                                if (response != null) {

                                    // Stored under "server_category_json" before the status check,
                                    // so even a status-false reply overwrites the stored copy.
                                    Globals.setPrefString(context, "server_category_json", response.toString());

                                    if (response.getBoolean("status")) {
                                        JSONArray jsonArray = response.getJSONArray("data");
                                        if (jsonArray != null) {

                                            objServerCategoryListener = ((ServerCategoryListener) context);
                                            // The cast requires the Context to implement
                                            // ServerCategoryListener. A parse failure inside the
                                            // helper arrives here as a null list rather than going
                                            // through the catch.
                                            objServerCategoryListener.OnServerCategoryReceived(SetServerCategoryPropertiesFromJSONArray(jsonArray));
                                        }

                                    } else {
                                        objServerCategoryListener = ((ServerCategoryListener) context);
                                        objServerCategoryListener.OnServerCategoryReceived(null);
                                    }

                                } else {
                                    objServerCategoryListener = ((ServerCategoryListener) context);
                                    objServerCategoryListener.OnServerCategoryReceived(null);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                objServerCategoryListener = ((ServerCategoryListener) context);
                                objServerCategoryListener.OnServerCategoryReceived(null);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            objRequestQueue.stop();

                            objServerCategoryListener = ((ServerCategoryListener) context);
                            objServerCategoryListener.OnServerCategoryReceived(null);
                        }
                    });
            objRequestQueue.add(objJsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
            objServerCategoryListener = ((ServerCategoryListener) context);
            objServerCategoryListener.OnServerCategoryReceived(null);
        }
    }


    /**
     * Reads "application_name", "package_name" and "banner" for each element. The mapping matches
     * SetTopsCategoryPropertiesFromJSONArray and CategoryJSONParser's parser, so a change to the
     * feed's keys must be made in all three.
     */
    public ArrayList<CategoryAppList> SetFeatureCategoryPropertiesFromJSONArray(JSONArray objResponseJsonArray) {
        ArrayList<CategoryAppList> objCategory = new ArrayList<CategoryAppList>();

        try {
            for (int i = 0; i < objResponseJsonArray.length(); i++) {
                CategoryAppList objData = new CategoryAppList();
                objData.setAppName(objResponseJsonArray.getJSONObject(i).getString("application_name"));
                objData.setAppPackageName(objResponseJsonArray.getJSONObject(i).getString("package_name"));
                objData.setAppBanner(objResponseJsonArray.getJSONObject(i).getString("banner"));
                objCategory.add(objData);
            }
            return objCategory;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same request flow as ServerCategory against strURLCategory + url. It reports through
     * FeatureCategoryListener and caches under "feature_category_json".
     */
    public void FeatureCategory(final Context context, String url) {
        try {
            RequestQueue objRequestQueue = Volley.newRequestQueue(context);
            url = Globals.strURLCategory + url;
            JsonObjectRequest objJsonObjectRequest = new JsonObjectRequest(
                    Request.Method.GET,
                    url,
                    new JSONObject(),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            objRequestQueue.stop();
                            try {
                                Log.e("reponseFeatureCat", response.toString());
                                if (response != null) {

                                    Globals.setPrefString(context, "feature_category_json", response.toString());

                                    // Only "data" is read from a successful reply; other top-level
                                    // fields survive only in the stored raw text.
                                    if (response.getBoolean("status")) {
                                        JSONArray jsonArray = response.getJSONArray("data");
                                        if (jsonArray != null) {

                                            objFeatureCategoryListener = ((FeatureCategoryListener) context);
                                            objFeatureCategoryListener.OnFeatureCategoryReceived(SetFeatureCategoryPropertiesFromJSONArray(jsonArray));
                                        }

                                    } else {
                                        objFeatureCategoryListener = ((FeatureCategoryListener) context);
                                        objFeatureCategoryListener.OnFeatureCategoryReceived(null);
                                    }

                                } else {
                                    objFeatureCategoryListener = ((FeatureCategoryListener) context);
                                    objFeatureCategoryListener.OnFeatureCategoryReceived(null);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                objFeatureCategoryListener = ((FeatureCategoryListener) context);
                                objFeatureCategoryListener.OnFeatureCategoryReceived(null);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            objRequestQueue.stop();

                            objFeatureCategoryListener = ((FeatureCategoryListener) context);
                            objFeatureCategoryListener.OnFeatureCategoryReceived(null);
                        }
                    });
            objRequestQueue.add(objJsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
            objFeatureCategoryListener = ((FeatureCategoryListener) context);
            objFeatureCategoryListener.OnFeatureCategoryReceived(null);
        }
    }

    /**
     * Same keys and all-or-nothing behavior as the feature parser, producing CategoryAppList items
     * for TopsCategoryListener.
     */
    public ArrayList<CategoryAppList> SetTopsCategoryPropertiesFromJSONArray(JSONArray objResponseJsonArray) {
        ArrayList<CategoryAppList> objCategory = new ArrayList<CategoryAppList>();

        try {
            for (int i = 0; i < objResponseJsonArray.length(); i++) {
                CategoryAppList objData = new CategoryAppList();
                objData.setAppName(objResponseJsonArray.getJSONObject(i).getString("application_name"));
                objData.setAppPackageName(objResponseJsonArray.getJSONObject(i).getString("package_name"));
                objData.setAppBanner(objResponseJsonArray.getJSONObject(i).getString("banner"));
                objCategory.add(objData);
            }
            return objCategory;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same flow as FeatureCategory, caching under "top_category_json" and reporting through
     * TopsCategoryListener.
     */
    public void TopsCategory(final Context context, String url) {
        try {
            RequestQueue objRequestQueue = Volley.newRequestQueue(context);
            url = Globals.strURLCategory + url;
            JsonObjectRequest objJsonObjectRequest = new JsonObjectRequest(
                    Request.Method.GET,
                    url,
                    new JSONObject(),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            objRequestQueue.stop();
                            try {
                                Log.e("reponseTopsCat", response.toString());
                                if (response != null) {

                                    Globals.setPrefString(context, "top_category_json", response.toString());

                                    if (response.getBoolean("status")) {
                                        JSONArray jsonArray = response.getJSONArray("data");
                                        if (jsonArray != null) {

                                            objTopsCategoryListener = ((TopsCategoryListener) context);
                                            objTopsCategoryListener.OnTopsCategoryReceived(SetTopsCategoryPropertiesFromJSONArray(jsonArray));
                                        }

                                    } else {
                                        objTopsCategoryListener = ((TopsCategoryListener) context);
                                        objTopsCategoryListener.OnTopsCategoryReceived(null);
                                    }

                                } else {
                                    objTopsCategoryListener = ((TopsCategoryListener) context);
                                    objTopsCategoryListener.OnTopsCategoryReceived(null);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                objTopsCategoryListener = ((TopsCategoryListener) context);
                                objTopsCategoryListener.OnTopsCategoryReceived(null);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            objRequestQueue.stop();

                            objTopsCategoryListener = ((TopsCategoryListener) context);
                            objTopsCategoryListener.OnTopsCategoryReceived(null);
                        }
                    });
            objRequestQueue.add(objJsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
            objTopsCategoryListener = ((TopsCategoryListener) context);
            objTopsCategoryListener.OnTopsCategoryReceived(null);
        }
    }

    /**
     * Unlike the category parsers, this reads "icon_link" instead of "banner" into setAppImage. A
     * missing key in any element still returns null for the whole list.
     */
    public ArrayList<NewLaunchingAppList> SetNewLaunchingCategoryPropertiesFromJSONArray(JSONArray objResponseJsonArray) {
        ArrayList<NewLaunchingAppList> objCategory = new ArrayList<NewLaunchingAppList>();

        try {
            for (int i = 0; i < objResponseJsonArray.length(); i++) {
                NewLaunchingAppList objData = new NewLaunchingAppList();
                objData.setAppName(objResponseJsonArray.getJSONObject(i).getString("application_name"));
                objData.setAppPackageName(objResponseJsonArray.getJSONObject(i).getString("package_name"));
                objData.setAppImage(objResponseJsonArray.getJSONObject(i).getString("icon_link"));
                objCategory.add(objData);
            }
            return objCategory;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * GETs the new-launch list and reports through NewLaunchingCategoryListener. Every error path
     * reached through the callbacks or the outer catch delivers null.
     */
    public void NewLaunchingCategory(final Context context, String url) {
        try {
            RequestQueue objRequestQueue = Volley.newRequestQueue(context);
            // Built on strURL like the app-list fetch, but without the "/" + AppId suffix that
            // SelectAllApps adds.
            url = Globals.strURL + url;
            JsonObjectRequest objJsonObjectRequest = new JsonObjectRequest(
                    Request.Method.GET,
                    url,
                    new JSONObject(),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            objRequestQueue.stop();
                            try {
                                Log.e("reponseNewLaunching", response.toString());
                                if (response != null) {

                                    // Cached under "top_new_launches_json", the key
                                    // FinalExitActivity reads to rebuild this list offline.
                                    Globals.setPrefString(context, "top_new_launches_json", response.toString());

                                    // As with the category fetches, only "status" and "data" are
                                    // read. A status-false reply still leaves the stored copy
                                    // updated by the step above.
                                    if (response.getBoolean("status")) {
                                        JSONArray jsonArray = response.getJSONArray("data");
                                        if (jsonArray != null) {

                                            objNewLaunchingCategoryListener = ((NewLaunchingCategoryListener) context);
                                            // The cast requires the Context to implement
                                            // NewLaunchingCategoryListener. A failed element parse
                                            // reaches it as null.
                                            objNewLaunchingCategoryListener.OnNewLaunchingCategoryReceived(SetNewLaunchingCategoryPropertiesFromJSONArray(jsonArray));
                                        }

                                    } else {
                                        objNewLaunchingCategoryListener = ((NewLaunchingCategoryListener) context);
                                        objNewLaunchingCategoryListener.OnNewLaunchingCategoryReceived(null);
                                    }

                                } else {
                                    objNewLaunchingCategoryListener = ((NewLaunchingCategoryListener) context);
                                    objNewLaunchingCategoryListener.OnNewLaunchingCategoryReceived(null);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                objNewLaunchingCategoryListener = ((NewLaunchingCategoryListener) context);
                                objNewLaunchingCategoryListener.OnNewLaunchingCategoryReceived(null);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            objRequestQueue.stop();

                            objNewLaunchingCategoryListener = ((NewLaunchingCategoryListener) context);
                            objNewLaunchingCategoryListener.OnNewLaunchingCategoryReceived(null);
                        }
                    });
            objRequestQueue.add(objJsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
            objNewLaunchingCategoryListener = ((NewLaunchingCategoryListener) context);
            objNewLaunchingCategoryListener.OnNewLaunchingCategoryReceived(null);
        }
    }

}
