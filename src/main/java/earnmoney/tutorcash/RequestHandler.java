/*
 * Sends a form-encoded HTTP POST and returns the reply body as one string. sendPostRequest opens
 * the connection, writes the body that getPostDataString builds in UTF-8, and then reads the reply
 * line by line. Every failure, from a malformed URL to a timeout or a status other than 200,
 * becomes an empty string, so a caller cannot tell an error from a 200 reply with an empty body.
 */
package earnmoney.tutorcash;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RequestHandler {

    // Posts the params form-encoded to the url; the answer's body, or "" when the request fails or is not HTTP 200
    public String sendPostRequest(String requestURL, HashMap<String, String> postDataParams) {
        try {
            URL url = new URL(requestURL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Both timeouts are 15 seconds; when either runs out, the exception is caught below
            // and the method answers "".
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);

            OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
            writer.write(getPostDataString(postDataParams));
            writer.close();

            // getResponseCode is called only after the body has been written and the writer
            // closed. A 404 or 500 answers "" without its body being read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            String line;
            // readLine drops line breaks, so a reply of "a\nb" comes back as "ab".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Joins key=value pairs with '&', URL-encoding each side in UTF-8, in the HashMap's iteration
     * order rather than insertion order. For example, {"a b":"x&y"} gives "a+b=x%26y", and an
     * empty map gives "".
     */
    private String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }
}
