/*
 * Builds a privacy consent dialog entirely in code. A dimmed frame holds a centred white card with
 * a title, a text naming the app with a link to the policy, a grey note on device data use, and
 * reject and agree buttons. The host receives the choice through PrivacyPolicyListener, which
 * onAttach picks up. The button listeners and the link span call back into this class through its
 * static helpers. No choice is stored here, so reacting to it is left to the host.
 */
package com.valmelor.android.flash.privacy;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valmelor.android.flash.util.DensityUtil;

public final class PrivacyPolicyFragment extends Fragment {

    /**
     * Card width in portrait, converted from 300 dp when the class is first loaded.
     */
    private static final int dialogWidth = DensityUtil.dpToPx(300.0F);
    /**
     * Shared with PrivacyLinkSpan for the link text; it also colours the app name, the reject text
     * and the agree button.
     */
    static final int linkColor = Color.parseColor("#2274FD");
    private static final int textColor = Color.parseColor("#333333");
    private static final int grayColor = Color.parseColor("#999999");

    /**
     * Stays null when the host does not implement the interface, and then both buttons do nothing.
     */
    private PrivacyPolicyListener listener;

    /**
     * Static so the package's click listener can reach the private listener field.
     */
    static void notifyAgreed(PrivacyPolicyFragment fragment) {
        PrivacyPolicyListener listener = fragment.listener;
        if (listener != null) {
            listener.onAgreedPrivacyPolicy();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Only a host context that implements the interface is used; a parent fragment is not
        // checked.
        if (context instanceof PrivacyPolicyListener) {
            listener = (PrivacyPolicyListener) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        Resources res = getResources();
        int width = dialogWidth;
        // In landscape the card follows the screen width instead: a display 2400 pixels wide gives
        // a card 1560 pixels wide.
        if (res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = (int) (res.getDisplayMetrics().widthPixels * 0.65F);
        }

        Context context = getContext();
        FrameLayout container = new FrameLayout(context);
        // Translucent black background that dims the area behind the card.
        container.setBackground(new ColorDrawable(Color.parseColor("#42000000")));

        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        // Padding and corner sizes are given in dp and converted to pixels, so the card keeps its
        // look across screen densities.
        int padding = DensityUtil.dpToPx(16.0F);
        mainLayout.setPadding(padding, padding, padding, padding);

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(DensityUtil.dpToPx(8.0F));
        background.setColor(Color.WHITE);
        mainLayout.setBackground(background);

        TextView titleView = new TextView(context);
        titleView.setText("个人信息保护指引");
        titleView.setTextColor(textColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);

        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.topMargin = DensityUtil.dpToPx(0);
        mainLayout.addView(titleView, titleLayoutParams);

        TextView contentView = new TextView(context);

        contentView.setText("");
        contentView.setTextColor(textColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5F);

        // Stays empty if the package lookup fails, so the dialog still shows, with empty brackets.
        String appName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The text is built in pieces because each span's range is computed from the builder
        // length right after its text is appended.
        SpannableStringBuilder contentSsb = new SpannableStringBuilder();
        contentSsb.append("尊敬的用户，欢迎使用");
        contentSsb.append("《");
        contentSsb.append(appName);
        contentSsb.append("》");

        // Highlight the app name together with its brackets.
        // The span covers the name plus its two brackets, measured back from the end. The prefix
        // is 10 characters, so a 4-character name spans 10 to 16.
        int gameNameLength = appName.length() + 2;
        // With an empty name, the span covers only the two brackets, from 10 to 12.
        int gameNameStart = contentSsb.length() - gameNameLength;

        int gameNameEnd = contentSsb.length();

        // Exclusive at both ends, so text appended later is not coloured.
        contentSsb.setSpan(new ForegroundColorSpan(linkColor),
                gameNameStart, gameNameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentSsb.append("。请在开始游戏前，阅读并同意");
        contentSsb.append("《隐私政策》。");

        // The last seven characters are the bracketed title just appended plus its closing full
        // stop, so that whole run becomes the clickable link.
        int policyStart = contentSsb.length() - 7;
        int policyEnd = contentSsb.length();
        contentSsb.setSpan(new PrivacyLinkSpan(this),
                policyStart, policyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentView.setText(contentSsb, TextView.BufferType.SPANNABLE);

        // Without a link movement method, the ClickableSpan would not receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        // Hides the highlight that would otherwise show over the link while it is pressed.
        contentView.setHighlightColor(Color.TRANSPARENT);

        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayoutParams.topMargin = DensityUtil.dpToPx(16);
        mainLayout.addView(contentView, contentLayoutParams);

        TextView grayView = new TextView(context);
        grayView.setText("我们会申请系统设备权限收集国际移动设备识别码，以及收集其他设备信息如安卓ID、OAID，用于识别设备，广告归因和账号安全，并申请存储权限，用于账号本地保存及共享。");
        grayView.setTextColor(grayColor);
        grayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5F);

        LinearLayout.LayoutParams grayLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        grayLayoutParams.topMargin = DensityUtil.dpToPx(10);
        mainLayout.addView(grayView, grayLayoutParams);

        // Holds reject, a fixed gap and agree side by side.
        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView rejectView = new TextView(context);
        rejectView.setText("拒绝");
        rejectView.setTextColor(linkColor);
        rejectView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        rejectView.setGravity(Gravity.CENTER);

        GradientDrawable rejectBackground = new GradientDrawable();
        rejectBackground.setShape(GradientDrawable.RECTANGLE);
        rejectBackground.setCornerRadius(DensityUtil.dpToPx(4.0F));

        rejectBackground.setColor(Color.parseColor("#F0F0F0"));
        rejectView.setBackground(rejectBackground);
        rejectView.setOnClickListener(new RejectClickListener(this));

        // Reject and agree each take half of the row left after the 16 dp gap, because both have
        // zero width and weight 1.
        LinearLayout.LayoutParams rejectLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        rejectLayoutParams.weight = 1.0F;
        buttonLayout.addView(rejectView, rejectLayoutParams);

        Space space = new Space(context);
        LinearLayout.LayoutParams spaceLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(16.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayout.addView(space, spaceLayoutParams);

        TextView agreeView = new TextView(context);
        agreeView.setText("同意");
        agreeView.setTextColor(Color.WHITE);
        agreeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        agreeView.setGravity(Gravity.CENTER);

        GradientDrawable agreeBackground = new GradientDrawable();
        agreeBackground.setShape(GradientDrawable.RECTANGLE);
        agreeBackground.setCornerRadius(DensityUtil.dpToPx(4.0F));
        agreeBackground.setColor(linkColor);
        agreeView.setBackground(agreeBackground);
        agreeView.setOnClickListener(new AgreeClickListener(this));

        LinearLayout.LayoutParams agreeLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        agreeLayoutParams.weight = 1.0F;
        buttonLayout.addView(agreeView, agreeLayoutParams);

        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.topMargin = DensityUtil.dpToPx(20);
        // Fixes the button row at 40 dp high, overriding the WRAP_CONTENT given above; the buttons
        // match this height.
        buttonLayoutParams.height = DensityUtil.dpToPx(40.0F);
        mainLayout.addView(buttonLayout, buttonLayoutParams);

        FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centres the card in the frame at the chosen width, with its height following its
        // content.
        mainParams.gravity = Gravity.CENTER;
        container.addView(mainLayout, mainParams);
        return container;
    }

    /**
     * Counterpart of notifyAgreed for the reject button.
     */
    static void notifyRejected(PrivacyPolicyFragment fragment) {
        PrivacyPolicyListener listener = fragment.listener;
        if (listener != null) {
            listener.onRejectPrivacyPolicy();
        }
    }

    /**
     * Implemented by the host to receive the user's choice; each method runs on a button click.
     */
    public interface PrivacyPolicyListener {
        void onAgreedPrivacyPolicy();

        void onRejectPrivacyPolicy();
    }
}
