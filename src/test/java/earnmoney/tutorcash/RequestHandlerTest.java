/*
 * Runs RequestHandler against a real local Backend on a free port. A 200 reply comes back as its
 * body, while an unknown page (404) and a stopped server both give an empty string.
 */
package earnmoney.tutorcash;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.HashMap;

import backend.Backend;

public class RequestHandlerTest {

    @Test
    public void postsTheFormEncodedAndAnswersTheBodyOnlyForHttp200() throws IOException {
        // Port 0 lets the OS choose a free port, which port() then reports.
        Backend backend = new Backend(0, Paths.get("stubs/backend/links.properties"));
        String php = "http://127.0.0.1:" + backend.port() + "/php/";
        // The email holds '+', '&', '=', a space and a non-ASCII letter; the backend storing the
        // tasks under this same key shows the form encoding round-trips.
        String email = "a+b&c=d é@example.com";
        HashMap<String, String> form = new HashMap<>();
        form.put("email", email);
        form.put("TaskOne", "1");
        form.put("taskclk", "3");
        form.put("taskimp", "0");
        form.put("taskinstall", "0");

        assertEquals("{\"result\":[{\"status\":\"Updated\"}]}", new RequestHandler().sendPostRequest(php + "updatetask.php", form));
        assertEquals("Done", backend.tasks(email).get("TaskOne"));
        assertEquals("3", backend.tasks(email).get("taskclk"));

        assertEquals("", new RequestHandler().sendPostRequest(php + "nosuchpage.php", form));
        backend.stop();
        assertEquals("", new RequestHandler().sendPostRequest(php + "updatetask.php", form));
    }
}
