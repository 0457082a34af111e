package com.rallerel.app.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindJsonTest {
    @Test
    public void gsonReadsQrPayloadAndBindReplies() {
        i5.n_2 gson = new i5.n_2();
        QrScanActivity.QrBindData qr = gson.b(QrScanActivity.QrBindData.class,
                "{\"type\":\"bind\",\"pc_id\":\"PC-7\",\"token\":\"a1b2\",\"ip\":\"127.0.0.1\"}");
        assertEquals(new QrScanActivity.QrBindData("bind", "PC-7", "a1b2", "127.0.0.1"), qr);

        QrScanActivity.BindResponse refused = gson.b(QrScanActivity.BindResponse.class,
                "{\"result\":\"fail\",\"reason\":\"令牌无效\"}");
        assertEquals("fail", refused.getResult());
        assertEquals("令牌无效", refused.getReason());
        assertFalse(refused.getBound());
        assertEquals("", gson.b(QrScanActivity.BindResponse.class, "{}").getResult());
        // An empty reply reads as null, which the callers take as offline.
        assertNull(gson.b(QrScanActivity.BindResponse.class, ""));

        assertEquals("{\"action\":\"status\"}", gson.e(Collections.singletonMap("action", "status")));
    }
}
