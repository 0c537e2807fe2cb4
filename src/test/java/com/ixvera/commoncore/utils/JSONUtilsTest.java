/*
 * Both tests run JSONUtils over one sample reply and a few literals: whole beans, lists, arrays
 * and objects under a key, and the text of a single key.
 */
package com.ixvera.commoncore.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixvera.guluclub.bean.AdvBean;

import org.junit.Test;

import java.util.List;

/** Reply payloads as the screens parse them. */
public class JSONUtilsTest {

    /**
     * The second ad has no thumb, "first" is a nested object, the price is a decimal and "empty"
     * is JSON null.
     */
    private static final String ADS = "{\"boot_ads\":[{\"name\":\"a\",\"thumb\":\"/a.png\"},{\"name\":\"b\"}],"
            + "\"first\":{\"name\":\"c\",\"type\":\"2\"},\"price\":1.50,\"title\":\"hi\",\"empty\":null}";

    @Test
    public void parsesBeansListsAndKeyedValues() {
        AdvBean bean = JSONUtils.jsonString2Bean("{\"name\":\"x\",\"href\":\"h\"}", AdvBean.class);
        assertEquals("x", bean.getName());
        assertEquals("h", bean.getHref());

        List<String> images = JSONUtils.jsonString2Beans("[\"1.jpg\",\"2.jpg\"]", String.class);
        assertEquals(2, images.size());
        assertEquals("2.jpg", images.get(1));

        List<AdvBean> ads = JSONUtils.parserArray(ADS, "boot_ads", AdvBean.class);
        assertEquals(2, ads.size());
        assertEquals("/a.png", ads.get(0).getThumb());
        assertEquals("b", ads.get(1).getName());
        assertEquals("2", JSONUtils.parserObject(ADS, "first", AdvBean.class).getType());
        // A missing key gives null, not an empty list.
        assertNull(JSONUtils.parserArray(ADS, "missing", AdvBean.class));
    }

    @Test
    public void noteJsonGivesPlainTextNestedJsonOrNull() {
        assertEquals("hi", JSONUtils.getNoteJson(ADS, "title"));
        // A number comes back as its text, trailing zero kept.
        assertEquals("1.50", JSONUtils.getNoteJson(ADS, "price"));
        // A nested object comes back as JSON text that can be parsed again.
        String first = JSONUtils.getNoteJson(ADS, "first");
        assertEquals("c", JSONUtils.getNoteJson(first, "name"));
        assertEquals(2, JSONUtils.jsonString2Beans(JSONUtils.getNoteJson(ADS, "boot_ads"), AdvBean.class).size());
        assertNull(JSONUtils.getNoteJson(ADS, "missing"));
        // JSON null and an empty input both give null, as a missing key does.
        assertNull(JSONUtils.getNoteJson(ADS, "empty"));
        assertNull(JSONUtils.getNoteJson("", "title"));
    }
}
