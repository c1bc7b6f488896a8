/*
 * Checks that starting the main screen with the first stored advert's skip location and value also
 * starts the product detail screen for product 1001.
 */
package com.example.zzproduct;

import android.content.Intent;

import com.example.zzproduct.ui.activity.PurchaseDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class MainActivitySkipTest extends AppTestCase {

    @Test
    public void splashAdvertTargetOpensOverMain() {
        login();
        JsonObject ad = server.db().getAsJsonArray("adverts").get(0).getAsJsonObject();
        MainActivity.start(RuntimeEnvironment.getApplication(), 0, ad.get("skipLocation").getAsString(), ad.get("skipValue").getAsString());
        // The main screen's own start comes first in the queue, so next consumes it before
        // nextIntent reads the detail intent.
        next(MainActivity.class);
        Intent detail = nextIntent();
        assertEquals(PurchaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("id"));
    }
}
