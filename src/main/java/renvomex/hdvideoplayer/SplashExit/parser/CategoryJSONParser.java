/*
 * Posts a category type to the category service with Volley and passes the resulting app list to
 * the calling Context through CategoryListener. InsertCategory sends "category_type" as a form
 * parameter and parses the string reply as JSON. When "status" is true, it records a flag with
 * Globals.setPrefBoolean and converts "data" with SetCategoryAppListPropertiesFromJSONArray.
 * Network errors, invalid JSON and a false status report null to the listener.
 */
package renvomex.hdvideoplayer.SplashExit.parser;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import renvomex.hdvideoplayer.SplashExit.model.CategoryAppList;

public class CategoryJSONParser {

    /**
     * Package-private and null until the first callback, then reassigned from the Context before
     * each one.
     */
    CategoryListener categoryListener;

    public interface CategoryListener  {
        void OnCategoryReceived(ArrayList<CategoryAppList> mArrayList);
    }

    /**
     * Same all-or-nothing mapping as the feature and top parsers: an empty array gives an empty
     * list, and any bad element gives null.
     */
    public ArrayList<CategoryAppList> SetCategoryAppListPropertiesFromJSONArray(JSONArray objResponseJsonArray) {
        ArrayList<CategoryAppList> objCategoryDataArray = new ArrayList<CategoryAppList>();

        try {
            for (int i = 0; i < objResponseJsonArray.length(); i++) {
                CategoryAppList objData = new CategoryAppList();
                objData.setAppName(objResponseJsonArray.getJSONObject(i).getString("application_name"));
                objData.setAppPackageName(objResponseJsonArray.getJSONObject(i).getString("package_name"));
                objData.setAppBanner(objResponseJsonArray.getJSONObject(i).getString("banner"));
                objCategoryDataArray.add(objData);
            }
            return objCategoryDataArray;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Asynchronous, and the Context must implement CategoryListener. categoryType travels in the
     * POST body, not in the URL.
     */
    public void InsertCategory(final Context context, String url, final String categoryType) {
        try {
            RequestQueue objRequestQueue = Volley.newRequestQueue(context);
            url = Globals.strURLCategory + url;
            StringRequest objStringRequest = new StringRequest(
                    Request.Method.POST,
                    url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            objRequestQueue.stop();

                            try {
                                Log.e("H Category", "  " + response);

                                if (response != null) {
                                    // The reply arrives as raw text. An invalid body makes this
                                    // constructor throw, which ends in a null callback; the
                                    // constructor never returns null.
                                    JSONObject jsonResponse = new JSONObject(response);
                                    if (jsonResponse != null) {
                                        if (jsonResponse.getBoolean("status")) {
                                            // The flag is set before "data" is read, so it stays
                                            // true even if the array is missing or fails to parse.
                                            // Unlike the other fetches, no response text is stored
                                            // by this class.
                                            Globals.setPrefBoolean(context, "server_category_get_json", true);
                                            JSONArray jsonArray = jsonResponse.getJSONArray("data");
                                            if (jsonArray != null) {
                                                categoryListener = ((CategoryListener) context);
                                                categoryListener.OnCategoryReceived(SetCategoryAppListPropertiesFromJSONArray(jsonArray));
                                            }

                                        } else {
                                            categoryListener = ((CategoryListener) context);
                                            categoryListener.OnCategoryReceived(null);
                                        }

                                    } else {
                                        categoryListener = ((CategoryListener) context);
                                        categoryListener.OnCategoryReceived(null);
                                    }

                                } else {
                                    categoryListener = ((CategoryListener) context);
                                    categoryListener.OnCategoryReceived(null);
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                                categoryListener = ((CategoryListener) context);
                                categoryListener.OnCategoryReceived(null);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            objRequestQueue.stop();
                            categoryListener = ((CategoryListener) context);
                            categoryListener.OnCategoryReceived(null);
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("category_type", categoryType);
                    return params;
                }
            };
            objRequestQueue.add(objStringRequest);
        } catch (Exception e) {
            // Reached only for exceptions while building or queuing the request. In that case the
            // listener is called before InsertCategory returns.
            e.printStackTrace();
            categoryListener = ((CategoryListener) context);
            categoryListener.OnCategoryReceived(null);
        }
    }
}
