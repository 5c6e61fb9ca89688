package com.cydatec.androidconsumer.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cydatec.androidconsumer.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

// temporary (s4): screenshots of the full-truck screens
public class S4ScratchShotsTest extends FullTruckSteps {
    static void shot(View root, String name) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        new File("/tmp/s4shots").mkdirs();
        try (FileOutputStream fos = new FileOutputStream("/tmp/s4shots/" + name + ".png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shots() throws Exception {
        android.content.Intent i = fareIntent("9876500099", ANDHERI, CONNAUGHT_PLACE);
        i.setClass(org.robolectric.RuntimeEnvironment.getApplication(), TruckShipmentActivity.class);
        TruckShipmentActivity truck = start(TruckShipmentActivity.class, i);
        waitFor("x", () -> true);
        shot(truck.getWindow().getDecorView(), "truck");
        click(truck, R.id.btnContinue);
        click(truck, R.id.llIndustryType);
        waitFor("x", () -> true);
        shot(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "industry");
        i.setClass(org.robolectric.RuntimeEnvironment.getApplication(), TruckShipmentFareActivity.class);
        TruckShipmentFareActivity fare = start(TruckShipmentFareActivity.class, i);
        waitFor("the fare", () -> fare.findViewById(R.id.txtFinalFare).getVisibility() == View.VISIBLE);
        click(fare, R.id.cbUseWallet);
        waitFor("x", () -> true);
        shot(fare.getWindow().getDecorView(), "fare");
        click(fare, R.id.btnApplyPromo);
        waitFor("x", () -> true);
        shot(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "promo");
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        fare.onBackPressed();
        waitFor("x", () -> true);
        shot(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "concern");
    }
}
