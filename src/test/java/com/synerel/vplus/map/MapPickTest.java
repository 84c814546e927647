package com.synerel.vplus.map;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.synerel.vplus.Flows;
import com.synerel.vplus.R;
import com.synerel.vplus.chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10: the chat's location item picks the fix the device reports and sends it; a given point is shown without confirm. */
@RunWith(RobolectricTestRunner.class)
public class MapPickTest {
    @Test
    public void pickSendsTheReportedLocationAndShowModeHidesConfirm() {
        AppHost host = new AppHost();
        long id = Flows.loginByPhone(host, "13800000015");
        host.advance(500);
        host.top().findViewById(R.id.chat_button).performClick();
        host.advance(500);
        Flows.tap(host, "附件");
        host.advance(500);
        Flows.tap(host, "位置");
        View confirm = host.top().findViewById(R.id.button_confirm_location);
        assertTrue(host.describe(), host.describe().endsWith("+ dialog [正在确定你的位置…]"));
        assertFalse(confirm.isEnabled());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setTime(System.currentTimeMillis());
        Bundle address = new Bundle();
        address.putString("address", "中国北京市东城区东长安街1号");
        address.putString("country", "中国");
        fix.setExtras(address);
        shadowOf((LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        host.settle();
        assertNull(AppHost.dialog());
        confirm.performClick();
        host.advance(1000);
        assertTrue(host.top() instanceof ChatActivity);
        Map<String, Object> sent = AppHost.server().sentMessages(id).get(0);
        assertEquals("location 39.9087 116.3975 北京市东城区东长安街1号",
                sent.get("msgType") + " " + sent.get("latitude") + " " + sent.get("longitude") + " " + sent.get("label"));
        host.waitFor("static map in the row", () -> ((ImageView) host.top().findViewById(R.id.map_image)).getDrawable() != null);

        host.top().startActivity(new Intent(host.top(), MapActivity.class).putExtra("latitude", 31.23).putExtra("longitude", 121.47));
        host.settle();
        assertEquals(View.GONE, host.top().findViewById(R.id.button_confirm_location).getVisibility());
        assertNull(AppHost.dialog());
    }
}
