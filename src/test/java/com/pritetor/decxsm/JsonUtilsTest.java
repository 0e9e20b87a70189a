/*
 * Pins down JsonUtils on one sample. getJsonParam gives a key's value as text, and "" for a
 * missing key, a JSON null, or input that is empty, null, not JSON or not an object.
 * getJsonParamInt reads numbers and numeric strings and gives 0 otherwise. parse and parseList
 * give null for malformed input, and parseList also gives null for an object.
 */
package com.pritetor.decxsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritetor.decxsm.Utils.JsonUtils;
import com.pritetor.decxsm.bean.Login;
import com.pritetor.decxsm.bean.Ship;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class JsonUtilsTest {

    /**
     * The sample holds a number, a string, a null, a nested object and an array.
     */
    private static final String JSON = "{\"status\":1,\"message\":\"ok\",\"none\":null,"
            + "\"content\":{\"id\":\"101\",\"level\":5},\"list\":[{\"id\":\"1\"},{\"id\":\"2\"}]}";

    @Test
    public void getJsonParamReadsKeys() throws Exception {
        assertEquals("1", JsonUtils.getJsonParam(JSON, "status"));
        assertEquals("ok", JsonUtils.getJsonParam(JSON, "message"));
        assertEquals("", JsonUtils.getJsonParam(JSON, "absent"));
        assertEquals("", JsonUtils.getJsonParam(JSON, "none"));
        // A nested object comes back as JSON text that can be parsed again.
        assertEquals("101", new JSONObject(JsonUtils.getJsonParam(JSON, "content")).getString("id"));
        assertEquals("[{\"id\":\"1\"},{\"id\":\"2\"}]", JsonUtils.getJsonParam(JSON, "list"));
        assertEquals("", JsonUtils.getJsonParam("", "status"));
        assertEquals("", JsonUtils.getJsonParam(null, "status"));
        assertEquals("", JsonUtils.getJsonParam("<html>502</html>", "status"));
        assertEquals("", JsonUtils.getJsonParam("[1,2]", "status"));
    }

    @Test
    public void getJsonParamIntReadsNumbers() {
        assertEquals(1, JsonUtils.getJsonParamInt(JSON, "status"));
        // A quoted numeric string is read as a number too.
        assertEquals(2, JsonUtils.getJsonParamInt("{\"code\":\"2\"}", "code"));
        assertEquals(0, JsonUtils.getJsonParamInt(JSON, "absent"));
        // A non-numeric string gives 0 rather than an exception.
        assertEquals(0, JsonUtils.getJsonParamInt(JSON, "message"));
        assertEquals(0, JsonUtils.getJsonParamInt("not json", "code"));
        assertEquals(0, JsonUtils.getJsonParamInt("", "code"));
    }

    @Test
    public void parseBeansAndLists() {
        Login login = JsonUtils.parse(JsonUtils.getJsonParam(JSON, "content"), Login.class);
        assertEquals("101", login.getId());
        assertEquals(5, login.getLevel());
        assertNull(JsonUtils.parse("{\"id\":", Login.class));

        List<Ship> ships = JsonUtils.parseList(JsonUtils.getJsonParam(JSON, "list"), Ship.class);
        assertEquals(2, ships.size());
        assertEquals("2", ships.get(1).getId());
        // An object where an array is expected gives null, not a one-element list.
        assertNull(JsonUtils.parseList(JsonUtils.getJsonParam(JSON, "content"), Ship.class));
        assertNull(JsonUtils.parseList("[{\"id\":", Ship.class));
    }
}
