/*
 * Keeps one lazily created shared instance and uploads an image file together with a user id as a
 * multipart form to a fixed endpoint, reporting the outcome as a boolean.
 */
package com.veltemex.betclan.net;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NetworkManager {
    protected static final String UTF8 = "utf-8";

    private static NetworkManager s_instance;
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static NetworkManager getManager()
    {
        if (s_instance == null)
        {
            s_instance = new NetworkManager();
        }
        synchronized (s_instance)
        {
            return s_instance;
        }
    }
    protected Map<String, Object> _reqParams = null;
    private NetworkManager()
    {
        _reqParams = new LinkedHashMap<String, Object>();
    }

    /**
     * Returns true only when the request finishes and the first response line parses as a JSON
     * object; an empty response makes get(0) throw, which also yields false.
     */
    public boolean upload(String strOriginPath, String userId) {
        File file = new File(strOriginPath);

        try {
            MultipartUtility multipart = new MultipartUtility("https://www.site.example/uploadAvatar.php", "UTF-8");

            multipart.addHeaderField("User-Agent", "CodeJava");
            multipart.addHeaderField("Test-Header", "Header-Value");

            multipart.addFormField("user_id", userId);

            // An IOException while attaching the file fails the upload.
            multipart.addFilePart("profile_img", file);

            List<String> response = multipart.finish();
            // fails with an exception if the response is not a JSON object
            new JSONObject(response.get(0));
            return true;
        } catch (IOException ex) {
            System.err.println(ex);
        } catch (Exception e) {
        }
        return false;

    }

}
