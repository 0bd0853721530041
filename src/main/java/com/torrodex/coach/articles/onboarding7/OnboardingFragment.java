/*
 * Shows one onboarding page with a title, a subtitle and an image, and flips the page layout for
 * right-to-left locales. The factory methods pack the values into an argument Bundle. onCreate
 * copies them into fields, and onViewBound writes them into the layout's views. The live variant
 * also sets a flag that adds extra padding around the page.
 */
package com.torrodex.coach.articles.onboarding7;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrodex.coach.articles.base.BaseFragment;
import com.torrodex.coach.articles.dialog.DensityUtils;
import com.torrodex.coach.articles.instabug5.SdkFacade;
import com.torrodex.coach.articles.settings.FeatureFlags;
import com.torrodex.coach.articles.instabug.ResourceUtils;
import com.instabug.library.R;

public class OnboardingFragment extends BaseFragment {

    private String title;
    private String subtitle;
    private int imageRes;
    private boolean showLivePadding = false;


    /**
     * The Bundle keys "img", "title" and "subtitle" must match the ones onCreate reads back. A
     * null title or subtitle is stored as is and later shown as empty text.
     */
    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    public static OnboardingFragment newStepFragment(int imageRes, String title, String subtitle) {
        Bundle args = new Bundle();
        args.putInt("img", imageRes);
        args.putString("title", title);
        args.putString("subtitle", subtitle);

        OnboardingFragment fragment = new OnboardingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * newStepFragment always sets a Bundle, so the null check passes and the flag is added to the
     * same arguments.
     */
    public static OnboardingFragment newLiveStepFragment(int imageRes, String title, String subtitle, boolean setLivePadding) {
        OnboardingFragment fragment = newStepFragment(  imageRes,   title,   subtitle);
        if(fragment.getArguments()!=null)
        fragment.getArguments().putBoolean("setLivePadding", setLivePadding);
        return fragment;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ib_core_lyt_onboarding_pager_fragment;
    }

    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    @Override
    protected void onViewBound(View view, Bundle savedInstanceState) {
        TextView tvTitle = (TextView) findView(R.id.ib_core_tv_title);
        TextView tvSubtitle = (TextView) findView(R.id.ib_core_tv_subtitle);
        ImageView imgOnboarding = (ImageView) findView(R.id.ib_core_img_onboarding);
        RelativeLayout lytOnboarding = (RelativeLayout) findView(R.id.ib_core_lyt_onboarding_pager_fragment);


        Context context = getContext();

        // Rotating the whole layout by 180 degrees mirrors it for right-to-left locales. The live
        // padding below is applied only when both the layout and a context are present.
        if (lytOnboarding != null && context != null) {
            //noinspection ConstantConditions
            if (ResourceUtils.isRightToLeft(FeatureFlags.getLocale(context)))
                lytOnboarding.setRotation(180.0f);
            if(showLivePadding){

                // Left, top, right and bottom are 16, 24, 16 and 16 dp, converted to pixels for
                // this screen's density.
                lytOnboarding.setPadding(DensityUtils.dpToPx(context, 16), DensityUtils.dpToPx(context, 24), DensityUtils.dpToPx(context, 16), DensityUtils.dpToPx(context, 16));
            }

        }
        if (tvTitle != null) tvTitle.setText(title);
        if (tvSubtitle != null) tvSubtitle.setText(subtitle);
        if (imgOnboarding != null) {
            try {
                imgOnboarding.setImageResource(imageRes);
                imgOnboarding.setBackgroundColor(SdkFacade.getInstance().getPrimaryColor());
                // A padding of minus 1 dp makes the image spill one dp past its bounds on every
                // side, over the primary-colour background.
                int padding = -DensityUtils.dpToPx(context, 1);
                imgOnboarding.setPadding(padding, padding, padding, padding);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields keep their defaults: null text, image 0 and no live
        // padding.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            subtitle = getArguments().getString("subtitle");
            imageRes = getArguments().getInt("img");
            // getBoolean returns false when the key is absent, so pages from newStepFragment never
            // get the live padding.
            showLivePadding = getArguments().getBoolean("setLivePadding");

        }
    }
}
