/*
 * Lets the user reach the game screen only after accepting an agreement dialog once. onCreate
 * reads the boolean "AGREE" from the "file" preferences. If it is true, the activity starts
 * AppActivity and finishes; otherwise it shows a dialog that cannot be cancelled. Agreeing saves
 * the flag and continues, and disagreeing ends the process.
 */
package com.tormenix.lczhh;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Objects;

import org.cocos2dx.javascript.AppActivity;

public class MainActivity extends Activity {

    Dialog privacyDialog;

    public void goToGame() {
        Intent intent = new Intent(this, AppActivity.class);
        // Finishing after startActivity removes this activity from the back stack, so back
        // navigation from the game does not return here.
        startActivity(intent);
        finish();
    }

    public void showPrivacyDialog() {


        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show, null);
        ((TextView) dialogView.findViewById(R.id.tv_title)).setText("用户协议与隐私保护");
        ((TextView) dialogView.findViewById(R.id.tv_content)).callOnClick();

        TextView tvAgree = dialogView.findViewById(R.id.tv_content2);
        String appPack = this.getApplicationContext().getPackageName();
        // Built as HTML with two anchors whose query carries the app's package name.
        // LinkMovementMethod makes the links tappable.
        String part1 = "为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《<a href='http://policy.example/user_policy?pack_name=" + appPack + "'>用户协议</a>";
        part1 += "》与《";
        part1 += "<a href='http://policy.example/privacy_agreement?pack_name=" + appPack + "'>隐私政策</a>";
        part1 += "》内的所有条款，尤其是:";
        tvAgree.setText(Html.fromHtml(part1));
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());

        privacyDialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .show();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The window is read after show(), and requireNonNull throws if it is null. Example: a
        // 1080x2340 screen gives a 972x2106 dialog, and the int cast truncates any fraction.
        WindowManager.LayoutParams params = Objects.requireNonNull(privacyDialog.getWindow()).getAttributes();
        params.width = (int) (dm.widthPixels * 0.9);
        params.height = (int) (dm.heightPixels * 0.9);
        // Back presses and taps outside the dialog cannot dismiss it, which leaves only the agree
        // and disagree handlers.
        privacyDialog.setCancelable(false);
        privacyDialog.getWindow().setAttributes(params);
        privacyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }


    public void  checkAgreement() {
        SharedPreferences prefs = getSharedPreferences("file", MODE_PRIVATE);
        boolean isAgree = prefs.getBoolean("AGREE", false);

        if (isAgree) {
            goToGame();
        } else {
            showPrivacyDialog();
        }
    }

    /**
     * Writing the flag with apply() makes later launches skip the dialog and go straight to the
     * game.
     */
    public void onClickAgree(View view) {
        privacyDialog.dismiss();
        SharedPreferences prefs = getSharedPreferences("file", MODE_PRIVATE);
        prefs.edit().putBoolean("AGREE", true).apply();
        goToGame();
    }

    // 不同意则退出应用
    public void onClickDisagree(View view) {
        System.exit(0);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkAgreement();
    }
}
