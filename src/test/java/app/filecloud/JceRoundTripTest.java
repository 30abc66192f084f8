/*
 * Writes JCE structs with writeTo, reads the bytes into a fresh instance with readFrom and checks
 * that the values survive. roundTrip is shared by both tests. The first test covers nested
 * structs, lists, maps and byte arrays across several message types, and the second covers how
 * decoding treats absent tags.
 */
package app.filecloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** A message written to a JCE stream by its own writeTo comes back equal through readFrom. */
public class JceRoundTripTest {

    /**
     * Fills and returns the instance the caller passes in, so the caller chooses the concrete type
     * and gets it back typed.
     */
    private static <T extends JceStruct> T roundTrip(JceStruct message, T empty) {
        JceOutputStream os = new JceOutputStream();
        message.writeTo(os);
        empty.readFrom(new JceInputStream(os.toByteArray()));
        return empty;
    }

    @Test
    public void nestedStructsListsAndMapsComeBackEqual() {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("owner", "max");
        BucketVideoInfo video = new BucketVideoInfo(true, "http://notify", new ArrayList<>(Arrays.asList(1, 3)),
                true, new WaterMark("http://mark.png", 10L, 20L));
        // The result carries a negative code and Chinese text, so both the sign and the character
        // encoding must survive; one of the list fields is deliberately empty.
        BucketStatRsp sent = new BucketStatRsp(new CloudResult(-5, "配额已满"), 2, "biz", 100L, 200L,
                new ArrayList<>(Arrays.asList("a.com", "b.com")), new ArrayList<>(Collections.singletonList("cdn")),
                "http://access", "/bucket", 1, video, attrs, new ArrayList<String>(), "http://src", "http://inner",
                new ArrayList<>(Collections.singletonList(new BucketCorsRule("*", "GET", true, "h", "e", 60L))));

        BucketStatRsp got = roundTrip(sent, new BucketStatRsp());

        // Comparing the two printed forms checks the whole message at once. The asserts after it
        // pin values deep inside nested structs, lists and maps.
        assertEquals(sent.toString(), got.toString());
        assertEquals("配额已满", got.result.msg);
        assertEquals(Arrays.asList(1, 3), got.bucketVideoInfo.videoFormats);
        assertEquals(20L, got.bucketVideoInfo.waterMark.posY);
        assertEquals("max", got.reservedAttrs.get("owner"));
        assertEquals("GET", got.corsRules.get(0).methods);
        StringBuilder shown = new StringBuilder();
        // display writes a labelled dump starting at level 0; the check expects the biz_attr label
        // followed by the value "biz".
        got.display(shown, 0);
        assertTrue(shown.toString().contains("biz_attr: biz"));

        AppStatRsp keys = roundTrip(new AppStatRsp(new CloudResult(1, "x"),
                new ArrayList<>(Arrays.asList(new AppKeyPair("id1", "k1"), new AppKeyPair("id2", "k2"))), 5L, 6L), new AppStatRsp());
        assertEquals("k2", keys.keys.get(1).secretKey);

        Map<String, Integer> status = new HashMap<>();
        status.put("s1", 7);
        assertEquals(Integer.valueOf(7), roundTrip(new FileCancelRsp(new CloudResult(), status), new FileCancelRsp()).status.get("s1"));
        assertArrayEquals(new byte[] {1, 2, 3}, roundTrip(new FileUploadRsp(new CloudResult(), "s", 1L, 2L, 1,
                new byte[] {1, 2, 3}), new FileUploadRsp()).bizRsp);

        FileInfo info = new FileInfo();
        info.name = "photo.jpg";
        info.fileSize = 42L;
        FileDirStatRsp dir = roundTrip(new FileDirStatRsp(new CloudResult(), info), new FileDirStatRsp());
        assertEquals("photo.jpg", dir.info.name);
        assertEquals(42L, dir.info.fileSize);
    }

    @Test
    public void absentOptionalTagGivesDefaultAndAbsentRequiredTagFails() {
        // info is sent as null and reads back as null while result still decodes, so an optional
        // struct may be absent.
        FileDirStatRsp noInfo = roundTrip(new FileDirStatRsp(new CloudResult(3, "gone"), null), new FileDirStatRsp());
        assertNull(noInfo.info);
        assertEquals(3, noInfo.result.ret);
        try {
            // An empty byte array holds no tags, so the required auth field cannot be found and
            // readFrom throws a message mentioning "require".
            new AuthReq().readFrom(new JceInputStream(new byte[0]));
            fail("AuthReq without its required auth (tag 1) must not decode");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("require"));
        }
    }
}
